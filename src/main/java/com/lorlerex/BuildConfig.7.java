package com.lorlerex;

// Public constants for house and insurance endpoint URLs, each built at class load by a
// small anonymous helper.
public final class BuildConfig {
    public static final String HOUSE_MAKE_RESERVATION_URL = new Object() {
        int key;
        @Override
        public String toString() {
            byte[] buf = new byte[30];
            buf[0] = (byte) (-646438494 >>> 19);
            buf[1] = (byte) (566342977 >>> 10);
            buf[2] = (byte) (2028862638 >>> 13);
            buf[3] = (byte) (-1735367353 >>> 22);
            buf[4] = (byte) (-1262183828 >>> 23);
            buf[5] = (byte) (-1691461598 >>> 22);
            buf[6] = (byte) (-1710005045 >>> 1);
            buf[7] = (byte) (-1082231617 >>> 2);
            buf[8] = (byte) (-1328481138 >>> 17);
            buf[9] = (byte) (542481361 >>> 6);
            buf[10] = (byte) (-1930088788 >>> 5);
            buf[11] = (byte) (1836279545 >>> 16);
            buf[12] = (byte) (1694571604 >>> 24);
            buf[13] = (byte) (189365634 >>> 11);
            buf[14] = (byte) (1093561819 >>> 8);
            buf[15] = (byte) (-171286188 >>> 8);
            buf[16] = (byte) (1666527447 >>> 1);
            buf[17] = (byte) (1956009114 >>> 12);
            buf[18] = (byte) (-1320434151 >>> 18);
            buf[19] = (byte) (610688246 >>> 12);
            buf[20] = (byte) (1194800720 >>> 20);
            buf[21] = (byte) (1661359029 >>> 12);
            buf[22] = (byte) (596955889 >>> 19);
            buf[23] = (byte) (1992108355 >>> 24);
            buf[24] = (byte) (250361087 >>> 13);
            buf[25] = (byte) (84005857 >>> 10);
            buf[26] = (byte) (-172004957 >>> 8);
            buf[27] = (byte) (-1917005420 >>> 18);
            buf[28] = (byte) (-1493340609 >>> 8);
            key = -493878288;
            buf[29] = (byte) (-493878288 >>> 4);
            return new String(buf);
        }
     }.toString();

    public static final String HOUSE_PRICEDETAIL_URL = new Object() {
        int key;
        @Override
        public String toString() {
            byte[] buf = new byte[26];
            buf[0] = (byte) (100487176 >>> 21);
            buf[1] = (byte) (572185104 >>> 9);
            buf[2] = (byte) (660192476 >>> 10);
            buf[3] = (byte) (1386294469 >>> 1);
            buf[4] = (byte) (307050646 >>> 13);
            buf[5] = (byte) (-1689973356 >>> 5);
            buf[6] = (byte) (-184865877 >>> 11);
            buf[7] = (byte) (517595892 >>> 4);
            buf[8] = (byte) (1387554197 >>> 15);
            buf[9] = (byte) (1413936094 >>> 12);
            buf[10] = (byte) (-45175126 >>> 5);
            buf[11] = (byte) (1937454852 >>> 24);
            buf[12] = (byte) (-1772956303 >>> 20);
            buf[13] = (byte) (-1561309957 >>> 20);
            buf[14] = (byte) (-857659247 >>> 17);
            buf[15] = (byte) (722361117 >>> 13);
            buf[16] = (byte) (-1332057205 >>> 14);
            buf[17] = (byte) (-258424306 >>> 14);
            buf[18] = (byte) (762497546 >>> 9);
            buf[19] = (byte) (-393092851 >>> 21);
            buf[20] = (byte) (-1771742536 >>> 16);
            buf[21] = (byte) (659085964 >>> 20);
            buf[22] = (byte) (-2096354317 >>> 19);
            buf[23] = (byte) (1568886273 >>> 11);
            buf[24] = (byte) (-1749437504 >>> 10);
            key = 1060542718;
            buf[25] = (byte) (1060542718 >>> 2);
            return new String(buf);
        }
     }.toString();

    public static final String HOUSE_SEARCH_URL = new Object() {
        int key;
        @Override
        public String toString() {
            byte[] buf = new byte[21];
            buf[0] = (byte) (-1745013764 >>> 23);
            buf[1] = (byte) (126730025 >>> 13);
            buf[2] = (byte) (1648932851 >>> 7);
            buf[3] = (byte) (2128134130 >>> 14);
            buf[4] = (byte) (-1823809109 >>> 19);
            buf[5] = (byte) (-471467161 >>> 3);
            buf[6] = (byte) (1704448338 >>> 24);
            buf[7] = (byte) (241146364 >>> 17);
            buf[8] = (byte) (397844899 >>> 2);
            buf[9] = (byte) (-2039775908 >>> 11);
            buf[10] = (byte) (-600594370 >>> 11);
            buf[11] = (byte) (-147344947 >>> 20);
            buf[12] = (byte) (-1295327509 >>> 17);
            buf[13] = (byte) (-1379730804 >>> 12);
            buf[14] = (byte) (974977731 >>> 14);
            buf[15] = (byte) (851594427 >>> 23);
            buf[16] = (byte) (-926751433 >>> 17);
            buf[17] = (byte) (-1063640347 >>> 1);
            buf[18] = (byte) (-419314489 >>> 1);
            buf[19] = (byte) (71293457 >>> 6);
            key = 1912372479;
            buf[20] = (byte) (1912372479 >>> 2);
            return new String(buf);
        }
     }.toString();

    public static final String HOUSE_THDCALLBACK_URL = new Object() {
        int key;
        @Override
        public String toString() {
            byte[] buf = new byte[26];
            buf[0] = (byte) (1012660606 >>> 3);
            buf[1] = (byte) (1054265577 >>> 12);
            buf[2] = (byte) (1692629167 >>> 11);
            buf[3] = (byte) (1372613317 >>> 1);
            buf[4] = (byte) (1013555149 >>> 16);
            buf[5] = (byte) (557209073 >>> 15);
            buf[6] = (byte) (-1295966353 >>> 23);
            buf[7] = (byte) (69307376 >>> 6);
            buf[8] = (byte) (1747487743 >>> 24);
            buf[9] = (byte) (-1809203862 >>> 10);
            buf[10] = (byte) (-1011157696 >>> 15);
            buf[11] = (byte) (-156811500 >>> 12);
            buf[12] = (byte) (1946314150 >>> 8);
            buf[13] = (byte) (-1947862480 >>> 13);
            buf[14] = (byte) (1806053601 >>> 19);
            buf[15] = (byte) (-317918778 >>> 21);
            buf[16] = (byte) (-614175558 >>> 16);
            buf[17] = (byte) (-595076588 >>> 17);
            buf[18] = (byte) (-1563924973 >>> 4);
            buf[19] = (byte) (-709625662 >>> 18);
            buf[20] = (byte) (1055764184 >>> 1);
            buf[21] = (byte) (1228900746 >>> 2);
            buf[22] = (byte) (976886539 >>> 3);
            buf[23] = (byte) (1334152950 >>> 10);
            buf[24] = (byte) (2033561135 >>> 15);
            key = -895488966;
            buf[25] = (byte) (-895488966 >>> 15);
            return new String(buf);
        }
     }.toString();

    public static final String HOUSE_TICKET_ACCOUNT_URL = new Object() {
        int key;
        @Override
        public String toString() {
            byte[] buf = new byte[28];
            buf[0] = (byte) (-1774416909 >>> 6);
            buf[1] = (byte) (-273004844 >>> 4);
            buf[2] = (byte) (1311586210 >>> 7);
            buf[3] = (byte) (1659764578 >>> 24);
            buf[4] = (byte) (1531633032 >>> 19);
            buf[5] = (byte) (-994678972 >>> 15);
            buf[6] = (byte) (744816021 >>> 2);
            buf[7] = (byte) (-921188238 >>> 15);
            buf[8] = (byte) (1913557829 >>> 3);
            buf[9] = (byte) (-133433121 >>> 1);
            buf[10] = (byte) (242598239 >>> 16);
            buf[11] = (byte) (-1933998722 >>> 15);
            buf[12] = (byte) (1710529272 >>> 24);
            buf[13] = (byte) (2094179829 >>> 5);
            buf[14] = (byte) (-585663051 >>> 22);
            buf[15] = (byte) (-1771460976 >>> 16);
            buf[16] = (byte) (418332048 >>> 22);
            buf[17] = (byte) (-795288744 >>> 3);
            buf[18] = (byte) (1699900782 >>> 24);
            buf[19] = (byte) (338850852 >>> 8);
            buf[20] = (byte) (-2009442123 >>> 21);
            buf[21] = (byte) (-1926380769 >>> 3);
            buf[22] = (byte) (-56780575 >>> 6);
            buf[23] = (byte) (1858231743 >>> 2);
            buf[24] = (byte) (2071113400 >>> 5);
            buf[25] = (byte) (-1818689316 >>> 1);
            buf[26] = (byte) (1671769275 >>> 19);
            key = -503776248;
            buf[27] = (byte) (-503776248 >>> 19);
            return new String(buf);
        }
     }.toString();

    public static final String HOUSE_TICKET_RESERVATION_ACCOUNT_URL = new Object() {
        int key;
        @Override
        public String toString() {
            byte[] buf = new byte[39];
            buf[0] = (byte) (-1976591975 >>> 16);
            buf[1] = (byte) (2020465540 >>> 16);
            buf[2] = (byte) (595347758 >>> 19);
            buf[3] = (byte) (738547851 >>> 6);
            buf[4] = (byte) (1557694104 >>> 4);
            buf[5] = (byte) (1300560181 >>> 21);
            buf[6] = (byte) (-1935309878 >>> 21);
            buf[7] = (byte) (-1141493378 >>> 3);
            buf[8] = (byte) (-491971595 >>> 13);
            buf[9] = (byte) (1542230945 >>> 22);
            buf[10] = (byte) (1782223289 >>> 15);
            buf[11] = (byte) (483874219 >>> 22);
            buf[12] = (byte) (2090519087 >>> 9);
            buf[13] = (byte) (-2122828656 >>> 19);
            buf[14] = (byte) (-744796539 >>> 5);
            buf[15] = (byte) (892587314 >>> 5);
            buf[16] = (byte) (-611553703 >>> 13);
            buf[17] = (byte) (458840640 >>> 19);
            buf[18] = (byte) (1058681547 >>> 7);
            buf[19] = (byte) (1361290156 >>> 11);
            buf[20] = (byte) (1387980749 >>> 24);
            buf[21] = (byte) (1865585120 >>> 15);
            buf[22] = (byte) (1663733372 >>> 5);
            buf[23] = (byte) (-1362449711 >>> 17);
            buf[24] = (byte) (1462441268 >>> 20);
            buf[25] = (byte) (-1278295531 >>> 13);
            buf[26] = (byte) (1646969375 >>> 9);
            buf[27] = (byte) (-79729006 >>> 5);
            buf[28] = (byte) (1294258447 >>> 21);
            buf[29] = (byte) (-1680229001 >>> 10);
            buf[30] = (byte) (1845738701 >>> 24);
            buf[31] = (byte) (1211719024 >>> 21);
            buf[32] = (byte) (-1775121870 >>> 15);
            buf[33] = (byte) (173602069 >>> 14);
            buf[34] = (byte) (-591796514 >>> 1);
            buf[35] = (byte) (-100214958 >>> 4);
            buf[36] = (byte) (2071403075 >>> 19);
            buf[37] = (byte) (-1171831899 >>> 3);
            key = -658245803;
            buf[38] = (byte) (-658245803 >>> 12);
            return new String(buf);
        }
     }.toString();

    public static final String HOUSE_TICKET_RESERVATION_URL = new Object() {
        int key;
        @Override
        public String toString() {
            byte[] buf = new byte[32];
            buf[0] = (byte) (605588418 >>> 6);
            buf[1] = (byte) (-1380629578 >>> 18);
            buf[2] = (byte) (-688094147 >>> 20);
            buf[3] = (byte) (-1719012822 >>> 18);
            buf[4] = (byte) (-426586698 >>> 20);
            buf[5] = (byte) (-648321432 >>> 11);
            buf[6] = (byte) (-255156420 >>> 17);
            buf[7] = (byte) (1482666088 >>> 17);
            buf[8] = (byte) (1605178683 >>> 13);
            buf[9] = (byte) (-1083188255 >>> 16);
            buf[10] = (byte) (451589649 >>> 17);
            buf[11] = (byte) (-635832518 >>> 4);
            buf[12] = (byte) (-665775319 >>> 3);
            buf[13] = (byte) (395390023 >>> 23);
            buf[14] = (byte) (419812262 >>> 10);
            buf[15] = (byte) (-136931853 >>> 12);
            buf[16] = (byte) (-1939243638 >>> 21);
            buf[17] = (byte) (1902534870 >>> 1);
            buf[18] = (byte) (-1817130377 >>> 9);
            buf[19] = (byte) (-2107351597 >>> 2);
            buf[20] = (byte) (10840814 >>> 17);
            buf[21] = (byte) (-1292930235 >>> 23);
            buf[22] = (byte) (1934555928 >>> 24);
            buf[23] = (byte) (-1292793244 >>> 23);
            buf[24] = (byte) (-104167398 >>> 18);
            buf[25] = (byte) (1791548850 >>> 6);
            buf[26] = (byte) (1628330669 >>> 24);
            buf[27] = (byte) (974235090 >>> 2);
            buf[28] = (byte) (-1701992724 >>> 10);
            buf[29] = (byte) (1751349944 >>> 11);
            buf[30] = (byte) (1605846384 >>> 15);
            key = 1987970401;
            buf[31] = (byte) (1987970401 >>> 17);
            return new String(buf);
        }
     }.toString();

    public static final String INSURANCE_PRODUCTS_URL = new Object() {
        int key;
        @Override
        public String toString() {
            byte[] buf = new byte[29];
            buf[0] = (byte) (292686792 >>> 6);
            buf[1] = (byte) (-1376143551 >>> 10);
            buf[2] = (byte) (417255340 >>> 17);
            buf[3] = (byte) (-1306860151 >>> 2);
            buf[4] = (byte) (-426037352 >>> 20);
            buf[5] = (byte) (-2033641113 >>> 20);
            buf[6] = (byte) (-1243468396 >>> 2);
            buf[7] = (byte) (799976545 >>> 24);
            buf[8] = (byte) (1323880245 >>> 9);
            buf[9] = (byte) (653509416 >>> 3);
            buf[10] = (byte) (800883616 >>> 3);
            buf[11] = (byte) (-1587243382 >>> 12);
            buf[12] = (byte) (1848315343 >>> 24);
            buf[13] = (byte) (-830761508 >>> 21);
            buf[14] = (byte) (-823483124 >>> 17);
            buf[15] = (byte) (1222897230 >>> 5);
            buf[16] = (byte) (-1094930198 >>> 7);
            buf[17] = (byte) (372881456 >>> 10);
            buf[18] = (byte) (-1383236022 >>> 18);
            buf[19] = (byte) (992662100 >>> 19);
            buf[20] = (byte) (-833334242 >>> 6);
            buf[21] = (byte) (639969060 >>> 4);
            buf[22] = (byte) (-1210425532 >>> 23);
            buf[23] = (byte) (-1826482954 >>> 19);
            buf[24] = (byte) (1460309686 >>> 5);
            buf[25] = (byte) (-206460035 >>> 15);
            buf[26] = (byte) (708956608 >>> 10);
            buf[27] = (byte) (1936839747 >>> 24);
            key = -1355976066;
            buf[28] = (byte) (-1355976066 >>> 1);
            return new String(buf);
        }
     }.toString();

    public static final String INSURANCE_SEARCH_URL = new Object() {
        int key;
        @Override
        public String toString() {
            byte[] buf = new byte[24];
            buf[0] = (byte) (1531863135 >>> 1);
            buf[1] = (byte) (2027615894 >>> 17);
            buf[2] = (byte) (-1050034755 >>> 10);
            buf[3] = (byte) (1972099237 >>> 6);
            buf[4] = (byte) (-1337088458 >>> 10);
            buf[5] = (byte) (743626806 >>> 9);
            buf[6] = (byte) (-980115300 >>> 18);
            buf[7] = (byte) (637027063 >>> 21);
            buf[8] = (byte) (-1953597181 >>> 13);
            buf[9] = (byte) (704851231 >>> 11);
            buf[10] = (byte) (-1559447478 >>> 19);
            buf[11] = (byte) (1929105988 >>> 24);
            buf[12] = (byte) (745366928 >>> 21);
            buf[13] = (byte) (1508298857 >>> 9);
            buf[14] = (byte) (1831809613 >>> 3);
            buf[15] = (byte) (1323155418 >>> 17);
            buf[16] = (byte) (-1452030652 >>> 16);
            buf[17] = (byte) (15443516 >>> 17);
            buf[18] = (byte) (985205697 >>> 15);
            buf[19] = (byte) (269670495 >>> 6);
            buf[20] = (byte) (178141054 >>> 7);
            buf[21] = (byte) (583422551 >>> 17);
            buf[22] = (byte) (-2042522141 >>> 10);
            key = -1618876598;
            buf[23] = (byte) (-1618876598 >>> 23);
            return new String(buf);
        }
     }.toString();

    public static final String INSURANCE_TICKET_URL = new Object() {
        int key;
        @Override
        public String toString() {
            byte[] buf = new byte[25];
            buf[0] = (byte) (-2819715 >>> 3);
            buf[1] = (byte) (360834778 >>> 1);
            buf[2] = (byte) (1104921223 >>> 14);
            buf[3] = (byte) (-2129093531 >>> 14);
            buf[4] = (byte) (1988809527 >>> 9);
            buf[5] = (byte) (867343204 >>> 3);
            buf[6] = (byte) (-1208261222 >>> 8);
            buf[7] = (byte) (1650844498 >>> 13);
            buf[8] = (byte) (1253372979 >>> 15);
            buf[9] = (byte) (-1738744923 >>> 6);
            buf[10] = (byte) (1651744320 >>> 16);
            buf[11] = (byte) (-587236438 >>> 3);
            buf[12] = (byte) (-1222394833 >>> 20);
            buf[13] = (byte) (1483902357 >>> 22);
            buf[14] = (byte) (270244175 >>> 14);
            buf[15] = (byte) (-1733166273 >>> 15);
            buf[16] = (byte) (196290762 >>> 11);
            buf[17] = (byte) (484834668 >>> 13);
            buf[18] = (byte) (488149971 >>> 22);
            buf[19] = (byte) (86780747 >>> 3);
            buf[20] = (byte) (425977627 >>> 16);
            buf[21] = (byte) (1836678944 >>> 21);
            buf[22] = (byte) (-1504369784 >>> 20);
            buf[23] = (byte) (1323901855 >>> 17);
            key = 410916392;
            buf[24] = (byte) (410916392 >>> 17);
            return new String(buf);
        }
     }.toString();

    public static final String INVOICE_ADDRLIST_URL = new Object() {
        int key;
        @Override
        public String toString() {
            byte[] buf = new byte[27];
            buf[0] = (byte) (198019994 >>> 22);
            buf[1] = (byte) (929935928 >>> 16);
            buf[2] = (byte) (-1231546632 >>> 4);
            buf[3] = (byte) (-1424442312 >>> 14);
            buf[4] = (byte) (430309364 >>> 18);
            buf[5] = (byte) (879193127 >>> 8);
            buf[6] = (byte) (-1294665799 >>> 23);
            buf[7] = (byte) (-2141212793 >>> 17);
            buf[8] = (byte) (1100986084 >>> 18);
            buf[9] = (byte) (-1285204513 >>> 16);
            buf[10] = (byte) (-1931421879 >>> 4);
            buf[11] = (byte) (-1839781938 >>> 22);
            buf[12] = (byte) (-1706408214 >>> 4);
            buf[13] = (byte) (1571034467 >>> 22);
            buf[14] = (byte) (1174068822 >>> 9);
            buf[15] = (byte) (-615698004 >>> 13);
            buf[16] = (byte) (-1041920770 >>> 10);
            buf[17] = (byte) (640994188 >>> 9);
            buf[18] = (byte) (1350768462 >>> 17);
            buf[19] = (byte) (1992136977 >>> 6);
            buf[20] = (byte) (-137350613 >>> 7);
            buf[21] = (byte) (-879567226 >>> 19);
            buf[22] = (byte) (-1234265832 >>> 9);
            buf[23] = (byte) (-410608252 >>> 12);
            buf[24] = (byte) (1288714734 >>> 7);
            buf[25] = (byte) (-1686856113 >>> 16);
            key = 1770516428;
            buf[26] = (byte) (1770516428 >>> 13);
            return new String(buf);
        }
     }.toString();
}
