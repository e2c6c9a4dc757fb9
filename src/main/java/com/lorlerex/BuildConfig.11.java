package com.lorlerex;

/**
 * URL and format string constants, each built at run time from a byte array.
 */
public final class BuildConfig {

    public static final String TOUR_TICKET_URL = new Object() {
        int t;
        public String toString() {
            byte[] buf = new byte[20];
            buf[0] = (byte) (-124215202 >>> 1);
            buf[1] = (byte) (-347677451 >>> 12);
            buf[2] = (byte) (1706992928 >>> 18);
            buf[3] = (byte) (-1410485958 >>> 7);
            buf[4] = (byte) (2036985044 >>> 16);
            buf[5] = (byte) (-261212637 >>> 7);
            buf[6] = (byte) (1844877663 >>> 6);
            buf[7] = (byte) (1443033159 >>> 12);
            buf[8] = (byte) (1496974147 >>> 15);
            buf[9] = (byte) (1219361266 >>> 13);
            buf[10] = (byte) (-1664897099 >>> 11);
            buf[11] = (byte) (928818672 >>> 14);
            buf[12] = (byte) (932805650 >>> 11);
            buf[13] = (byte) (796923723 >>> 4);
            buf[14] = (byte) (-2039883948 >>> 16);
            buf[15] = (byte) (1931215480 >>> 19);
            buf[16] = (byte) (451164992 >>> 22);
            buf[17] = (byte) (-1301973459 >>> 16);
            buf[18] = (byte) (-344580830 >>> 6);
            buf[19] = (byte) ((t = 1241430774) >>> 19);
            return new String(buf);
        }
    }.toString();
    public static final String TRANSFER_MAKEBOOKING_ACCOUNT_URL = new Object() {
        int t;
        public String toString() {
            byte[] buf = new byte[36];
            buf[0] = (byte) (802271972 >>> 24);
            buf[1] = (byte) (1807932243 >>> 6);
            buf[2] = (byte) (-1316095258 >>> 13);
            buf[3] = (byte) (1873903008 >>> 15);
            buf[4] = (byte) (-1397414490 >>> 2);
            buf[5] = (byte) (-408721883 >>> 11);
            buf[6] = (byte) (275070014 >>> 16);
            buf[7] = (byte) (1985003044 >>> 10);
            buf[8] = (byte) (862513555 >>> 19);
            buf[9] = (byte) (-1652276423 >>> 18);
            buf[10] = (byte) (649793558 >>> 20);
            buf[11] = (byte) (237934927 >>> 6);
            buf[12] = (byte) (522797730 >>> 8);
            buf[13] = (byte) (1966458614 >>> 4);
            buf[14] = (byte) (1541856934 >>> 9);
            buf[15] = (byte) (-2039347534 >>> 4);
            buf[16] = (byte) (5350459 >>> 10);
            buf[17] = (byte) (829304278 >>> 5);
            buf[18] = (byte) (1737204600 >>> 24);
            buf[19] = (byte) (-1944540719 >>> 9);
            buf[20] = (byte) (120248069 >>> 20);
            buf[21] = (byte) (905364424 >>> 9);
            buf[22] = (byte) (967689198 >>> 13);
            buf[23] = (byte) (26975909 >>> 11);
            buf[24] = (byte) (240858809 >>> 11);
            buf[25] = (byte) (1848812078 >>> 15);
            buf[26] = (byte) (939793594 >>> 6);
            buf[27] = (byte) (-1071078210 >>> 2);
            buf[28] = (byte) (-666093404 >>> 13);
            buf[29] = (byte) (-970084666 >>> 1);
            buf[30] = (byte) (562824547 >>> 18);
            buf[31] = (byte) (-118835247 >>> 7);
            buf[32] = (byte) (-1432496599 >>> 10);
            buf[33] = (byte) (1033767644 >>> 1);
            buf[34] = (byte) (693037991 >>> 3);
            buf[35] = (byte) ((t = 1025494623) >>> 15);
            return new String(buf);
        }
    }.toString();
    public static final String TRANSFER_MAKEBOOKING_URL = new Object() {
        int t;
        public String toString() {
            byte[] buf = new byte[28];
            buf[0] = (byte) (-1362762780 >>> 13);
            buf[1] = (byte) (728311885 >>> 19);
            buf[2] = (byte) (697759011 >>> 12);
            buf[3] = (byte) (324110839 >>> 10);
            buf[4] = (byte) (-749866294 >>> 19);
            buf[5] = (byte) (-350537479 >>> 14);
            buf[6] = (byte) (-649227135 >>> 10);
            buf[7] = (byte) (-1957358852 >>> 4);
            buf[8] = (byte) (1505224301 >>> 18);
            buf[9] = (byte) (1278383338 >>> 21);
            buf[10] = (byte) (1723215882 >>> 20);
            buf[11] = (byte) (-1777244796 >>> 8);
            buf[12] = (byte) (-1049983939 >>> 9);
            buf[13] = (byte) (-550451490 >>> 1);
            buf[14] = (byte) (843532025 >>> 4);
            buf[15] = (byte) (786542371 >>> 10);
            buf[16] = (byte) (-1959357887 >>> 12);
            buf[17] = (byte) (-1220951372 >>> 23);
            buf[18] = (byte) (-2081170979 >>> 6);
            buf[19] = (byte) (1421686562 >>> 24);
            buf[20] = (byte) (-1185876591 >>> 23);
            buf[21] = (byte) (1085170143 >>> 8);
            buf[22] = (byte) (-460645444 >>> 6);
            buf[23] = (byte) (-1997300531 >>> 11);
            buf[24] = (byte) (325451997 >>> 16);
            buf[25] = (byte) (1117149169 >>> 12);
            buf[26] = (byte) (776798379 >>> 21);
            buf[27] = (byte) ((t = 202701310) >>> 3);
            return new String(buf);
        }
    }.toString();
    public static final String TRANSFER_POINTAUTOCOMPLETE_URL = new Object() {
        int t;
        public String toString() {
            byte[] buf = new byte[37];
            buf[0] = (byte) (2128087231 >>> 2);
            buf[1] = (byte) (-1227877290 >>> 23);
            buf[2] = (byte) (-2040590872 >>> 5);
            buf[3] = (byte) (-624999658 >>> 3);
            buf[4] = (byte) (537739021 >>> 13);
            buf[5] = (byte) (517588849 >>> 17);
            buf[6] = (byte) (-2090323219 >>> 7);
            buf[7] = (byte) (-541773827 >>> 8);
            buf[8] = (byte) (-310856078 >>> 4);
            buf[9] = (byte) (-1296142020 >>> 23);
            buf[10] = (byte) (-1106089751 >>> 1);
            buf[11] = (byte) (-1872407731 >>> 10);
            buf[12] = (byte) (1917503507 >>> 24);
            buf[13] = (byte) (-665107612 >>> 22);
            buf[14] = (byte) (-1577601212 >>> 7);
            buf[15] = (byte) (1701715197 >>> 6);
            buf[16] = (byte) (-1284140374 >>> 23);
            buf[17] = (byte) (412883277 >>> 6);
            buf[18] = (byte) (306428233 >>> 7);
            buf[19] = (byte) (-1442571333 >>> 21);
            buf[20] = (byte) (935173061 >>> 6);
            buf[21] = (byte) (331507982 >>> 8);
            buf[22] = (byte) (-1100071432 >>> 16);
            buf[23] = (byte) (-1404799834 >>> 8);
            buf[24] = (byte) (-12469115 >>> 16);
            buf[25] = (byte) (-938963280 >>> 5);
            buf[26] = (byte) (-73000915 >>> 19);
            buf[27] = (byte) (532917748 >>> 5);
            buf[28] = (byte) (440625248 >>> 5);
            buf[29] = (byte) (881720818 >>> 13);
            buf[30] = (byte) (1552788631 >>> 13);
            buf[31] = (byte) (795894414 >>> 16);
            buf[32] = (byte) (190960096 >>> 19);
            buf[33] = (byte) (212918984 >>> 21);
            buf[34] = (byte) (-2092838726 >>> 10);
            buf[35] = (byte) (-1919600240 >>> 18);
            buf[36] = (byte) ((t = 257064930) >>> 9);
            return new String(buf);
        }
    }.toString();
    public static final String TRANSFER_RECOMMENDED_URL = new Object() {
        int t;
        public String toString() {
            byte[] buf = new byte[38];
            buf[0] = (byte) (1813181404 >>> 12);
            buf[1] = (byte) (766207800 >>> 21);
            buf[2] = (byte) (-1267781838 >>> 16);
            buf[3] = (byte) (-1338957342 >>> 15);
            buf[4] = (byte) (-1823547029 >>> 19);
            buf[5] = (byte) (1253443682 >>> 15);
            buf[6] = (byte) (697626032 >>> 18);
            buf[7] = (byte) (-1506306163 >>> 7);
            buf[8] = (byte) (-325239738 >>> 14);
            buf[9] = (byte) (724313893 >>> 4);
            buf[10] = (byte) (-1740474113 >>> 22);
            buf[11] = (byte) (-2014081588 >>> 5);
            buf[12] = (byte) (598636339 >>> 4);
            buf[13] = (byte) (1628648506 >>> 11);
            buf[14] = (byte) (-809997136 >>> 5);
            buf[15] = (byte) (1976279696 >>> 18);
            buf[16] = (byte) (1946876094 >>> 2);
            buf[17] = (byte) (-1490035412 >>> 20);
            buf[18] = (byte) (912157895 >>> 20);
            buf[19] = (byte) (833121822 >>> 23);
            buf[20] = (byte) (-1252911371 >>> 4);
            buf[21] = (byte) (1302335578 >>> 21);
            buf[22] = (byte) (-263863078 >>> 1);
            buf[23] = (byte) (26638544 >>> 18);
            buf[24] = (byte) (-239375557 >>> 18);
            buf[25] = (byte) (321025209 >>> 19);
            buf[26] = (byte) (-958854355 >>> 3);
            buf[27] = (byte) (848742708 >>> 9);
            buf[28] = (byte) (356839941 >>> 20);
            buf[29] = (byte) (388225041 >>> 20);
            buf[30] = (byte) (-1347523542 >>> 5);
            buf[31] = (byte) (-2023297557 >>> 12);
            buf[32] = (byte) (-801596208 >>> 6);
            buf[33] = (byte) (-280765645 >>> 3);
            buf[34] = (byte) (2089391448 >>> 10);
            buf[35] = (byte) (875772203 >>> 7);
            buf[36] = (byte) (833040729 >>> 12);
            buf[37] = (byte) ((t = -772090903) >>> 19);
            return new String(buf);
        }
    }.toString();
    public static final String TRANSFER_SEARCH_DETAIL_URL = new Object() {
        int t;
        public String toString() {
            byte[] buf = new byte[32];
            buf[0] = (byte) (1552673968 >>> 14);
            buf[1] = (byte) (-1689715204 >>> 22);
            buf[2] = (byte) (1872005376 >>> 24);
            buf[3] = (byte) (-1218920827 >>> 14);
            buf[4] = (byte) (440919375 >>> 22);
            buf[5] = (byte) (-1472175695 >>> 2);
            buf[6] = (byte) (-2092997027 >>> 4);
            buf[7] = (byte) (-821357380 >>> 2);
            buf[8] = (byte) (-1014399587 >>> 2);
            buf[9] = (byte) (1695241109 >>> 24);
            buf[10] = (byte) (666516023 >>> 7);
            buf[11] = (byte) (2126992545 >>> 8);
            buf[12] = (byte) (597059420 >>> 19);
            buf[13] = (byte) (-1776497350 >>> 20);
            buf[14] = (byte) (824632714 >>> 12);
            buf[15] = (byte) (-1170355304 >>> 3);
            buf[16] = (byte) (481663745 >>> 10);
            buf[17] = (byte) (1019961800 >>> 17);
            buf[18] = (byte) (-497244442 >>> 14);
            buf[19] = (byte) (-1947119878 >>> 10);
            buf[20] = (byte) (212968791 >>> 21);
            buf[21] = (byte) (751395167 >>> 8);
            buf[22] = (byte) (-1700935233 >>> 10);
            buf[23] = (byte) (-1939282620 >>> 21);
            buf[24] = (byte) (-1831830934 >>> 17);
            buf[25] = (byte) (-757133040 >>> 2);
            buf[26] = (byte) (-1530182309 >>> 17);
            buf[27] = (byte) (1855084581 >>> 21);
            buf[28] = (byte) (-1966963107 >>> 17);
            buf[29] = (byte) (-1438330051 >>> 9);
            buf[30] = (byte) (-1712661657 >>> 3);
            buf[31] = (byte) ((t = 1706041267) >>> 7);
            return new String(buf);
        }
    }.toString();
    public static final String TRANSFER_SEARCH_URL = new Object() {
        int t;
        public String toString() {
            byte[] buf = new byte[23];
            buf[0] = (byte) (1324750808 >>> 7);
            buf[1] = (byte) (1431153517 >>> 3);
            buf[2] = (byte) (-1310989686 >>> 14);
            buf[3] = (byte) (-1214741928 >>> 14);
            buf[4] = (byte) (-2070265669 >>> 14);
            buf[5] = (byte) (-1294337827 >>> 17);
            buf[6] = (byte) (899243297 >>> 14);
            buf[7] = (byte) (887802823 >>> 6);
            buf[8] = (byte) (-587448382 >>> 22);
            buf[9] = (byte) (1530054152 >>> 15);
            buf[10] = (byte) (1032289518 >>> 18);
            buf[11] = (byte) (752654122 >>> 4);
            buf[12] = (byte) (1668590191 >>> 24);
            buf[13] = (byte) (-2135211453 >>> 11);
            buf[14] = (byte) (1582625790 >>> 16);
            buf[15] = (byte) (1532290061 >>> 9);
            buf[16] = (byte) (-131396873 >>> 11);
            buf[17] = (byte) (-933730587 >>> 4);
            buf[18] = (byte) (-90544336 >>> 4);
            buf[19] = (byte) (-1597478094 >>> 3);
            buf[20] = (byte) (1417043911 >>> 12);
            buf[21] = (byte) (831581785 >>> 5);
            buf[22] = (byte) ((t = -50415782) >>> 18);
            return new String(buf);
        }
    }.toString();
    public static final String TRANSFER_THDCALLBACK_URL = new Object() {
        int t;
        public String toString() {
            byte[] buf = new byte[29];
            buf[0] = (byte) (-1001845763 >>> 6);
            buf[1] = (byte) (-1253667420 >>> 5);
            buf[2] = (byte) (864020884 >>> 19);
            buf[3] = (byte) (1646232653 >>> 24);
            buf[4] = (byte) (-1307117926 >>> 4);
            buf[5] = (byte) (-1119435800 >>> 12);
            buf[6] = (byte) (-1060530227 >>> 10);
            buf[7] = (byte) (1348365526 >>> 17);
            buf[8] = (byte) (61043660 >>> 19);
            buf[9] = (byte) (6928729 >>> 7);
            buf[10] = (byte) (-665738165 >>> 22);
            buf[11] = (byte) (1322900395 >>> 6);
            buf[12] = (byte) (-952160649 >>> 5);
            buf[13] = (byte) (1650887986 >>> 16);
            buf[14] = (byte) (1927046457 >>> 8);
            buf[15] = (byte) (-909512206 >>> 18);
            buf[16] = (byte) (-1976993649 >>> 11);
            buf[17] = (byte) (-1902582205 >>> 21);
            buf[18] = (byte) (-122874217 >>> 13);
            buf[19] = (byte) (-484122941 >>> 19);
            buf[20] = (byte) (-1299714034 >>> 17);
            buf[21] = (byte) (1657546381 >>> 13);
            buf[22] = (byte) (-1164056143 >>> 2);
            buf[23] = (byte) (-1628064854 >>> 10);
            buf[24] = (byte) (1648769281 >>> 24);
            buf[25] = (byte) (-100348221 >>> 1);
            buf[26] = (byte) (488354245 >>> 7);
            buf[27] = (byte) (-97144280 >>> 15);
            buf[28] = (byte) ((t = 831518572) >>> 14);
            return new String(buf);
        }
    }.toString();
    public static final String UNIQUE_DATE_FORMAT = new Object() {
        int t;
        public String toString() {
            byte[] buf = new byte[24];
            buf[0] = (byte) (-1765595462 >>> 11);
            buf[1] = (byte) (-954027497 >>> 7);
            buf[2] = (byte) (-804688066 >>> 5);
            buf[3] = (byte) (-959214108 >>> 2);
            buf[4] = (byte) (-148261805 >>> 10);
            buf[5] = (byte) (-190616933 >>> 11);
            buf[6] = (byte) (1731281362 >>> 20);
            buf[7] = (byte) (-910568909 >>> 15);
            buf[8] = (byte) (-769019051 >>> 22);
            buf[9] = (byte) (499458391 >>> 10);
            buf[10] = (byte) (1211424269 >>> 12);
            buf[11] = (byte) (957649773 >>> 6);
            buf[12] = (byte) (1564081618 >>> 15);
            buf[13] = (byte) (-1175351865 >>> 23);
            buf[14] = (byte) (1863461499 >>> 14);
            buf[15] = (byte) (-1285094268 >>> 4);
            buf[16] = (byte) (2031923823 >>> 24);
            buf[17] = (byte) (-2055643624 >>> 16);
            buf[18] = (byte) (446249596 >>> 14);
            buf[19] = (byte) (-1937958625 >>> 6);
            buf[20] = (byte) (-1831639322 >>> 14);
            buf[21] = (byte) (1785611182 >>> 19);
            buf[22] = (byte) (-1929005629 >>> 10);
            buf[23] = (byte) ((t = 557854140) >>> 5);
            return new String(buf);
        }
    }.toString();
    public static final String UPDATE_USERLOCATION_URL = new Object() {
        int t;
        public String toString() {
            byte[] buf = new byte[27];
            buf[0] = (byte) (-183000925 >>> 15);
            buf[1] = (byte) (1737335503 >>> 13);
            buf[2] = (byte) (855628753 >>> 6);
            buf[3] = (byte) (372649306 >>> 12);
            buf[4] = (byte) (1327944654 >>> 9);
            buf[5] = (byte) (-2051623318 >>> 7);
            buf[6] = (byte) (849742633 >>> 23);
            buf[7] = (byte) (-123342148 >>> 13);
            buf[8] = (byte) (613604688 >>> 6);
            buf[9] = (byte) (771803193 >>> 21);
            buf[10] = (byte) (1943216252 >>> 11);
            buf[11] = (byte) (796722715 >>> 4);
            buf[12] = (byte) (-18309586 >>> 17);
            buf[13] = (byte) (170704883 >>> 13);
            buf[14] = (byte) (1252704155 >>> 19);
            buf[15] = (byte) (-985849395 >>> 2);
            buf[16] = (byte) (-1678352604 >>> 12);
            buf[17] = (byte) (-399291164 >>> 1);
            buf[18] = (byte) (-1302116471 >>> 19);
            buf[19] = (byte) (-2037861509 >>> 3);
            buf[20] = (byte) (2024295551 >>> 5);
            buf[21] = (byte) (1062180972 >>> 6);
            buf[22] = (byte) (2125190609 >>> 2);
            buf[23] = (byte) (1221733788 >>> 17);
            buf[24] = (byte) (577436092 >>> 2);
            buf[25] = (byte) (-1837273410 >>> 8);
            buf[26] = (byte) ((t = 734215982) >>> 8);
            return new String(buf);
        }
    }.toString();
    public static final String UPDATE_USERPROFILE_URL = new Object() {
        int t;
        public String toString() {
            byte[] buf = new byte[26];
            buf[0] = (byte) (347892623 >>> 18);
            buf[1] = (byte) (1387482558 >>> 5);
            buf[2] = (byte) (1062989203 >>> 14);
            buf[3] = (byte) (202628490 >>> 2);
            buf[4] = (byte) (-694159924 >>> 20);
            buf[5] = (byte) (-1693371903 >>> 22);
            buf[6] = (byte) (-1773355739 >>> 13);
            buf[7] = (byte) (439312818 >>> 16);
            buf[8] = (byte) (2084366848 >>> 9);
            buf[9] = (byte) (324591974 >>> 9);
            buf[10] = (byte) (534615625 >>> 4);
            buf[11] = (byte) (1814158479 >>> 21);
            buf[12] = (byte) (977454990 >>> 23);
            buf[13] = (byte) (966061810 >>> 18);
            buf[14] = (byte) (111866991 >>> 15);
            buf[15] = (byte) (-294982537 >>> 21);
            buf[16] = (byte) (68868905 >>> 3);
            buf[17] = (byte) (1314326591 >>> 21);
            buf[18] = (byte) (1732498487 >>> 6);
            buf[19] = (byte) (-1183793925 >>> 23);
            buf[20] = (byte) (1963850388 >>> 13);
            buf[21] = (byte) (1516679291 >>> 16);
            buf[22] = (byte) (-1555103365 >>> 19);
            buf[23] = (byte) (1416084697 >>> 1);
            buf[24] = (byte) (-1295420776 >>> 23);
            buf[25] = (byte) ((t = -739168024) >>> 20);
            return new String(buf);
        }
    }.toString();
}
