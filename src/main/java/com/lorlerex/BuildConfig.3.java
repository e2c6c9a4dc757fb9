package com.lorlerex;

// URL string constants, each built at runtime from a byte array by an anonymous object's toString().
public final class BuildConfig {
  public static final String COUPON_USER_AVAILABLE_URL = new Object() {
    int value;

        @Override
        public String toString() {

            byte[] bytes = new byte[38];
            bytes[0] = (byte) (460557281 >>> 6);
            bytes[1] = (byte) (-613758483 >>> 22);
            bytes[2] = (byte) (-123998400 >>> 14);
            bytes[3] = (byte) (1280719854 >>> 21);
            bytes[4] = (byte) (-1963273396 >>> 3);
            bytes[5] = (byte) (-717857657 >>> 15);
            bytes[6] = (byte) (636761690 >>> 4);
            bytes[7] = (byte) (-1238794629 >>> 11);
            bytes[8] = (byte) (-1920102386 >>> 18);
            bytes[9] = (byte) (1788155634 >>> 4);
            bytes[10] = (byte) (1196996108 >>> 20);
            bytes[11] = (byte) (1938048435 >>> 19);
            bytes[12] = (byte) (-2127698930 >>> 13);
            bytes[13] = (byte) (1356658431 >>> 17);
            bytes[14] = (byte) (246357599 >>> 1);
            bytes[15] = (byte) (-743738655 >>> 19);
            bytes[16] = (byte) (241263751 >>> 21);
            bytes[17] = (byte) (1702784531 >>> 24);
            bytes[18] = (byte) (-2018788464 >>> 3);
            bytes[19] = (byte) (1272515075 >>> 22);
            bytes[20] = (byte) (740337450 >>> 21);
            bytes[21] = (byte) (1985946822 >>> 24);
            bytes[22] = (byte) (1272366003 >>> 9);
            bytes[23] = (byte) (-909732788 >>> 12);
            bytes[24] = (byte) (-575558663 >>> 18);
            bytes[25] = (byte) (962666709 >>> 16);
            bytes[26] = (byte) (829703308 >>> 23);
            bytes[27] = (byte) (764990116 >>> 21);
            bytes[28] = (byte) (1908583597 >>> 5);
            bytes[29] = (byte) (1660315377 >>> 20);
            bytes[30] = (byte) (-1520190964 >>> 16);
            bytes[31] = (byte) (552460323 >>> 13);
            bytes[32] = (byte) (649207122 >>> 6);
            bytes[33] = (byte) (1118844990 >>> 7);
            bytes[34] = (byte) (-1637419142 >>> 12);
            bytes[35] = (byte) (-26157926 >>> 9);
            bytes[36] = (byte) (1669114782 >>> 3);
            value = 127905237;
            bytes[37] = (byte) (127905237 >>> 15);
            
      return new String(bytes);
    }
  }.toString();
  public static final String COUPON_USER_URL = new Object() {
    int value;

        @Override
        public String toString() {

            byte[] bytes = new byte[20];
            bytes[0] = (byte) (-397931329 >>> 2);
            bytes[1] = (byte) (-2059888934 >>> 1);
            bytes[2] = (byte) (-1208776003 >>> 23);
            bytes[3] = (byte) (-516256702 >>> 5);
            bytes[4] = (byte) (1924450585 >>> 15);
            bytes[5] = (byte) (1455542314 >>> 20);
            bytes[6] = (byte) (1404135828 >>> 2);
            bytes[7] = (byte) (1062381662 >>> 1);
            bytes[8] = (byte) (-525573831 >>> 13);
            bytes[9] = (byte) (-1826886427 >>> 14);
            bytes[10] = (byte) (844315305 >>> 7);
            bytes[11] = (byte) (-1092541930 >>> 17);
            bytes[12] = (byte) (770254373 >>> 21);
            bytes[13] = (byte) (921616602 >>> 20);
            bytes[14] = (byte) (-1671430232 >>> 17);
            bytes[15] = (byte) (1121916374 >>> 2);
            bytes[16] = (byte) (925976454 >>> 20);
            bytes[17] = (byte) (713993403 >>> 5);
            bytes[18] = (byte) (976694977 >>> 12);
            value = 237497391;
            bytes[19] = (byte) (237497391 >>> 13);
            
      return new String(bytes);
    }
  }.toString();
  public static final String DIRECT_HOTEL_BY_COUNTRY_URL = new Object() {
    int value;

        @Override
        public String toString() {

            byte[] bytes = new byte[33];
            bytes[0] = (byte) (797262776 >>> 24);
            bytes[1] = (byte) (-1003640846 >>> 13);
            bytes[2] = (byte) (865351592 >>> 7);
            bytes[3] = (byte) (-1188680155 >>> 12);
            bytes[4] = (byte) (268593563 >>> 8);
            bytes[5] = (byte) (-537808025 >>> 10);
            bytes[6] = (byte) (-1132275345 >>> 6);
            bytes[7] = (byte) (158979426 >>> 19);
            bytes[8] = (byte) (1424602318 >>> 1);
            bytes[9] = (byte) (724449580 >>> 19);
            bytes[10] = (byte) (1954063282 >>> 24);
            bytes[11] = (byte) (1082987337 >>> 10);
            bytes[12] = (byte) (1270403616 >>> 9);
            bytes[13] = (byte) (379833939 >>> 5);
            bytes[14] = (byte) (1065769429 >>> 12);
            bytes[15] = (byte) (-1584609289 >>> 9);
            bytes[16] = (byte) (-1365431510 >>> 21);
            bytes[17] = (byte) (-1706926685 >>> 19);
            bytes[18] = (byte) (1873590543 >>> 24);
            bytes[19] = (byte) (1257481853 >>> 11);
            bytes[20] = (byte) (1429375262 >>> 15);
            bytes[21] = (byte) (1941317910 >>> 15);
            bytes[22] = (byte) (109165037 >>> 7);
            bytes[23] = (byte) (943990623 >>> 12);
            bytes[24] = (byte) (1232401059 >>> 9);
            bytes[25] = (byte) (-1584124581 >>> 23);
            bytes[26] = (byte) (921705165 >>> 20);
            bytes[27] = (byte) (820647702 >>> 17);
            bytes[28] = (byte) (-1224356494 >>> 23);
            bytes[29] = (byte) (1726480853 >>> 17);
            bytes[30] = (byte) (-1572514012 >>> 4);
            bytes[31] = (byte) (2044447886 >>> 11);
            value = 1237876440;
            bytes[32] = (byte) (1237876440 >>> 9);
            
      return new String(bytes);
    }
  }.toString();
  public static final String DIRECT_HOTEL_COUNTRIES_URL = new Object() {
    int value;

        @Override
        public String toString() {

            byte[] bytes = new byte[32];
            bytes[0] = (byte) (-1545210898 >>> 13);
            bytes[1] = (byte) (1083324098 >>> 7);
            bytes[2] = (byte) (-899953536 >>> 14);
            bytes[3] = (byte) (2050275720 >>> 2);
            bytes[4] = (byte) (-1768234053 >>> 20);
            bytes[5] = (byte) (-374331654 >>> 18);
            bytes[6] = (byte) (1696025607 >>> 24);
            bytes[7] = (byte) (1596978653 >>> 16);
            bytes[8] = (byte) (-471505026 >>> 8);
            bytes[9] = (byte) (850694204 >>> 23);
            bytes[10] = (byte) (954859454 >>> 17);
            bytes[11] = (byte) (1934692996 >>> 14);
            bytes[12] = (byte) (260790911 >>> 6);
            bytes[13] = (byte) (-576930180 >>> 14);
            bytes[14] = (byte) (-1573103257 >>> 6);
            bytes[15] = (byte) (-1021727300 >>> 19);
            bytes[16] = (byte) (-2145900724 >>> 4);
            bytes[17] = (byte) (408111199 >>> 8);
            bytes[18] = (byte) (1869014939 >>> 24);
            bytes[19] = (byte) (-2109496073 >>> 11);
            bytes[20] = (byte) (1268460744 >>> 11);
            bytes[21] = (byte) (907727553 >>> 23);
            bytes[22] = (byte) (1211277765 >>> 7);
            bytes[23] = (byte) (-126879975 >>> 16);
            bytes[24] = (byte) (-827459450 >>> 21);
            bytes[25] = (byte) (2083802555 >>> 2);
            bytes[26] = (byte) (1484028709 >>> 16);
            bytes[27] = (byte) (2128464635 >>> 10);
            bytes[28] = (byte) (-1259588110 >>> 23);
            bytes[29] = (byte) (2021169518 >>> 6);
            bytes[30] = (byte) (-679447730 >>> 8);
            value = 188726761;
            bytes[31] = (byte) (188726761 >>> 16);
            
      return new String(bytes);
    }
  }.toString();
  public static final String FLIGHT_CHARTER_PRICEDETAIL_URL = new Object() {
    int value;

        @Override
        public String toString() {

            byte[] bytes = new byte[38];
            bytes[0] = (byte) (-214933534 >>> 9);
            bytes[1] = (byte) (376663403 >>> 8);
            bytes[2] = (byte) (608097149 >>> 3);
            bytes[3] = (byte) (1657082206 >>> 17);
            bytes[4] = (byte) (1332177401 >>> 8);
            bytes[5] = (byte) (-1234184743 >>> 23);
            bytes[6] = (byte) (-1676463317 >>> 3);
            bytes[7] = (byte) (1271485613 >>> 22);
            bytes[8] = (byte) (1261499510 >>> 19);
            bytes[9] = (byte) (777727982 >>> 14);
            bytes[10] = (byte) (-1644179246 >>> 1);
            bytes[11] = (byte) (108082115 >>> 7);
            bytes[12] = (byte) (-1764213344 >>> 2);
            bytes[13] = (byte) (-583526788 >>> 22);
            bytes[14] = (byte) (-1943034121 >>> 16);
            bytes[15] = (byte) (-1047171671 >>> 5);
            bytes[16] = (byte) (-955467947 >>> 20);
            bytes[17] = (byte) (799960553 >>> 24);
            bytes[18] = (byte) (-933701443 >>> 14);
            bytes[19] = (byte) (1355189313 >>> 12);
            bytes[20] = (byte) (-1942293196 >>> 21);
            bytes[21] = (byte) (-802567762 >>> 10);
            bytes[22] = (byte) (293379816 >>> 1);
            bytes[23] = (byte) (-1298589494 >>> 1);
            bytes[24] = (byte) (-1316070541 >>> 13);
            bytes[25] = (byte) (1370571964 >>> 2);
            bytes[26] = (byte) (1866791809 >>> 3);
            bytes[27] = (byte) (-785617340 >>> 5);
            bytes[28] = (byte) (662727089 >>> 8);
            bytes[29] = (byte) (-565156982 >>> 8);
            bytes[30] = (byte) (321329487 >>> 6);
            bytes[31] = (byte) (1497680787 >>> 16);
            bytes[32] = (byte) (1703902981 >>> 24);
            bytes[33] = (byte) (1958342777 >>> 24);
            bytes[34] = (byte) (778117432 >>> 16);
            bytes[35] = (byte) (1559042682 >>> 6);
            bytes[36] = (byte) (-787599979 >>> 5);
            value = -1870140049;
            bytes[37] = (byte) (-1870140049 >>> 13);
            
      return new String(bytes);
    }
  }.toString();
  public static final String FLIGHT_DEALS_FILTER_URL = new Object() {
    int value;

        @Override
        public String toString() {

            byte[] bytes = new byte[27];
            bytes[0] = (byte) (407625979 >>> 14);
            bytes[1] = (byte) (1343868342 >>> 2);
            bytes[2] = (byte) (-2026383492 >>> 15);
            bytes[3] = (byte) (458015916 >>> 9);
            bytes[4] = (byte) (570685087 >>> 4);
            bytes[5] = (byte) (-77422243 >>> 19);
            bytes[6] = (byte) (-2117507653 >>> 8);
            bytes[7] = (byte) (1854661741 >>> 14);
            bytes[8] = (byte) (-1700466996 >>> 1);
            bytes[9] = (byte) (-1974549664 >>> 3);
            bytes[10] = (byte) (1339054701 >>> 6);
            bytes[11] = (byte) (1507104849 >>> 22);
            bytes[12] = (byte) (377887631 >>> 20);
            bytes[13] = (byte) (1954146411 >>> 24);
            bytes[14] = (byte) (-2024782739 >>> 8);
            bytes[15] = (byte) (-649028777 >>> 22);
            bytes[16] = (byte) (-172955307 >>> 15);
            bytes[17] = (byte) (-53429838 >>> 2);
            bytes[18] = (byte) (-1058007833 >>> 1);
            bytes[19] = (byte) (1008179856 >>> 15);
            bytes[20] = (byte) (-1179483338 >>> 3);
            bytes[21] = (byte) (-102020532 >>> 11);
            bytes[22] = (byte) (-423135727 >>> 20);
            bytes[23] = (byte) (244905889 >>> 21);
            bytes[24] = (byte) (191230354 >>> 16);
            bytes[25] = (byte) (-297044420 >>> 21);
            value = -1816838158;
            bytes[26] = (byte) (-1816838158 >>> 8);
            
      return new String(bytes);
    }
  }.toString();
  public static final String FLIGHT_DEALS_URL = new Object() {
    int value;

        @Override
        public String toString() {

            byte[] bytes = new byte[20];
            bytes[0] = (byte) (1582509990 >>> 8);
            bytes[1] = (byte) (230286620 >>> 21);
            bytes[2] = (byte) (-1377093760 >>> 21);
            bytes[3] = (byte) (-927452856 >>> 7);
            bytes[4] = (byte) (714761791 >>> 14);
            bytes[5] = (byte) (1650901392 >>> 12);
            bytes[6] = (byte) (-1946998123 >>> 11);
            bytes[7] = (byte) (-1152657416 >>> 14);
            bytes[8] = (byte) (-643905313 >>> 22);
            bytes[9] = (byte) (-337960126 >>> 14);
            bytes[10] = (byte) (461064601 >>> 11);
            bytes[11] = (byte) (-79893758 >>> 19);
            bytes[12] = (byte) (1118915860 >>> 5);
            bytes[13] = (byte) (659112946 >>> 20);
            bytes[14] = (byte) (862208101 >>> 12);
            bytes[15] = (byte) (-1043548926 >>> 13);
            bytes[16] = (byte) (1568951456 >>> 18);
            bytes[17] = (byte) (1529133491 >>> 22);
            bytes[18] = (byte) (389853510 >>> 20);
            value = -484150019;
            bytes[19] = (byte) (-484150019 >>> 2);
            
      return new String(bytes);
    }
  }.toString();
  public static final String FLIGHT_MAKERESERVATION_MONEYTRANSFER_URL = new Object() {
    int value;

        @Override
        public String toString() {

            byte[] bytes = new byte[48];
            bytes[0] = (byte) (-190448648 >>> 13);
            bytes[1] = (byte) (635679156 >>> 2);
            bytes[2] = (byte) (-1095305939 >>> 12);
            bytes[3] = (byte) (1735148316 >>> 13);
            bytes[4] = (byte) (696146642 >>> 1);
            bytes[5] = (byte) (1812184371 >>> 24);
            bytes[6] = (byte) (429365052 >>> 18);
            bytes[7] = (byte) (402327576 >>> 23);
            bytes[8] = (byte) (2104620641 >>> 4);
            bytes[9] = (byte) (-614335205 >>> 19);
            bytes[10] = (byte) (318915405 >>> 3);
            bytes[11] = (byte) (-1715410260 >>> 22);
            bytes[12] = (byte) (-422542803 >>> 17);
            bytes[13] = (byte) (231882032 >>> 18);
            bytes[14] = (byte) (-1172855338 >>> 15);
            bytes[15] = (byte) (-1309877481 >>> 9);
            bytes[16] = (byte) (1218182880 >>> 1);
            bytes[17] = (byte) (-1747897810 >>> 23);
            bytes[18] = (byte) (-852609323 >>> 4);
            bytes[19] = (byte) (-703230927 >>> 20);
            bytes[20] = (byte) (1639662427 >>> 3);
            bytes[21] = (byte) (-1296904028 >>> 15);
            bytes[22] = (byte) (1940476378 >>> 15);
            bytes[23] = (byte) (106395106 >>> 20);
            bytes[24] = (byte) (779583502 >>> 21);
            bytes[25] = (byte) (-861867147 >>> 21);
            bytes[26] = (byte) (-96652572 >>> 1);
            bytes[27] = (byte) (-1403085400 >>> 6);
            bytes[28] = (byte) (1639168277 >>> 24);
            bytes[29] = (byte) (366105179 >>> 18);
            bytes[30] = (byte) (1372248910 >>> 3);
            bytes[31] = (byte) (1144776437 >>> 4);
            bytes[32] = (byte) (-1112077860 >>> 15);
            bytes[33] = (byte) (1395732319 >>> 8);
            bytes[34] = (byte) (-996615438 >>> 9);
            bytes[35] = (byte) (-469059633 >>> 7);
            bytes[36] = (byte) (1363832337 >>> 8);
            bytes[37] = (byte) (169470666 >>> 1);
            bytes[38] = (byte) (-1455699530 >>> 11);
            bytes[39] = (byte) (571121295 >>> 13);
            bytes[40] = (byte) (2112949477 >>> 1);
            bytes[41] = (byte) (-971969128 >>> 20);
            bytes[42] = (byte) (-1220640232 >>> 23);
            bytes[43] = (byte) (389720738 >>> 20);
            bytes[44] = (byte) (1830498820 >>> 11);
            bytes[45] = (byte) (1130749448 >>> 16);
            bytes[46] = (byte) (1685242744 >>> 16);
            value = -1859650709;
            bytes[47] = (byte) (-1859650709 >>> 13);
            
      return new String(bytes);
    }
  }.toString();
  public static final String FLIGHT_MAKERESERVATION_URL = new Object() {
    int value;

        @Override
        public String toString() {

            byte[] bytes = new byte[34];
            bytes[0] = (byte) (-562146945 >>> 3);
            bytes[1] = (byte) (-925540134 >>> 1);
            bytes[2] = (byte) (1266207891 >>> 19);
            bytes[3] = (byte) (-1052453179 >>> 1);
            bytes[4] = (byte) (-2073480549 >>> 16);
            bytes[5] = (byte) (-2141343635 >>> 10);
            bytes[6] = (byte) (213317635 >>> 21);
            bytes[7] = (byte) (1247156125 >>> 7);
            bytes[8] = (byte) (860780318 >>> 23);
            bytes[9] = (byte) (2144941775 >>> 4);
            bytes[10] = (byte) (881092602 >>> 23);
            bytes[11] = (byte) (-736670465 >>> 5);
            bytes[12] = (byte) (-1632356140 >>> 15);
            bytes[13] = (byte) (-585235702 >>> 22);
            bytes[14] = (byte) (1958541774 >>> 18);
            bytes[15] = (byte) (2013959889 >>> 4);
            bytes[16] = (byte) (58970078 >>> 19);
            bytes[17] = (byte) (682831745 >>> 8);
            bytes[18] = (byte) (-335137143 >>> 7);
            bytes[19] = (byte) (585426463 >>> 4);
            bytes[20] = (byte) (-1245774895 >>> 23);
            bytes[21] = (byte) (425852968 >>> 22);
            bytes[22] = (byte) (-1932229652 >>> 14);
            bytes[23] = (byte) (-758501719 >>> 17);
            bytes[24] = (byte) (-534583754 >>> 9);
            bytes[25] = (byte) (-1457836726 >>> 11);
            bytes[26] = (byte) (859253223 >>> 12);
            bytes[27] = (byte) (903595041 >>> 18);
            bytes[28] = (byte) (1891812616 >>> 17);
            bytes[29] = (byte) (1494760004 >>> 7);
            bytes[30] = (byte) (-603315382 >>> 3);
            bytes[31] = (byte) (1190196000 >>> 20);
            bytes[32] = (byte) (920438073 >>> 17);
            value = 571924606;
            bytes[33] = (byte) (571924606 >>> 1);
            
      return new String(bytes);
    }
  }.toString();
  public static final String FLIGHT_MAKETICKET_ACCOUNT_URL = new Object() {
    int value;

        @Override
        public String toString() {

            byte[] bytes = new byte[36];
            bytes[0] = (byte) (395258505 >>> 23);
            bytes[1] = (byte) (1532290566 >>> 22);
            bytes[2] = (byte) (2057603516 >>> 2);
            bytes[3] = (byte) (-988604643 >>> 11);
            bytes[4] = (byte) (-1689479298 >>> 19);
            bytes[5] = (byte) (1089039381 >>> 8);
            bytes[6] = (byte) (-473614766 >>> 4);
            bytes[7] = (byte) (395120671 >>> 23);
            bytes[8] = (byte) (1590482821 >>> 17);
            bytes[9] = (byte) (-1807949392 >>> 2);
            bytes[10] = (byte) (-928348518 >>> 4);
            bytes[11] = (byte) (-2020180503 >>> 12);
            bytes[12] = (byte) (1583914690 >>> 16);
            bytes[13] = (byte) (-1756896352 >>> 20);
            bytes[14] = (byte) (446147728 >>> 15);
            bytes[15] = (byte) (1721107305 >>> 3);
            bytes[16] = (byte) (945251885 >>> 23);
            bytes[17] = (byte) (1561829322 >>> 15);
            bytes[18] = (byte) (-264857720 >>> 15);
            bytes[19] = (byte) (-583507677 >>> 8);
            bytes[20] = (byte) (-1247694320 >>> 23);
            bytes[21] = (byte) (847924501 >>> 23);
            bytes[22] = (byte) (1788223302 >>> 21);
            bytes[23] = (byte) (881849789 >>> 23);
            bytes[24] = (byte) (641443981 >>> 20);
            bytes[25] = (byte) (-2004366500 >>> 3);
            bytes[26] = (byte) (-1213036476 >>> 15);
            bytes[27] = (byte) (2146482801 >>> 7);
            bytes[28] = (byte) (-1684793322 >>> 12);
            bytes[29] = (byte) (-1694819734 >>> 11);
            bytes[30] = (byte) (-2009214184 >>> 3);
            bytes[31] = (byte) (-281166570 >>> 10);
            bytes[32] = (byte) (1043009203 >>> 5);
            bytes[33] = (byte) (1423772352 >>> 17);
            bytes[34] = (byte) (567496267 >>> 18);
            value = -931531524;
            bytes[35] = (byte) (-931531524 >>> 2);
            
      return new String(bytes);
    }
  }.toString();
  
 }
