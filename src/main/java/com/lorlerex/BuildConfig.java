package com.lorlerex;

/**
 * Build constants. The URL and token strings are stored encoded and are
 * decoded when the class is initialized.
 */
public final class BuildConfig {
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
    public static final boolean ISDEBUG = false;
    public static final String LIBRARY_PACKAGE_NAME = "com.lorlerex";

    public static final String ABOUT_URL = new Object() {
        int key;

        @Override
        public String toString() {
            byte[] stringBytes = new byte[14];
            stringBytes[0] = (byte) (1141885893 >>> 6);
            stringBytes[1] = (byte) (421115296 >>> 10);
            stringBytes[2] = (byte) (-2039534888 >>> 16);
            stringBytes[3] = (byte) (-1010152686 >>> 3);
            stringBytes[4] = (byte) (-677909682 >>> 3);
            stringBytes[5] = (byte) (2033597239 >>> 15);
            stringBytes[6] = (byte) (-483562089 >>> 19);
            stringBytes[7] = (byte) (615708192 >>> 12);
            stringBytes[8] = (byte) (1030503253 >>> 13);
            stringBytes[9] = (byte) (1284924019 >>> 8);
            stringBytes[10] = (byte) (-1598585425 >>> 15);
            stringBytes[11] = (byte) (387801349 >>> 14);
            stringBytes[12] = (byte) (-2015628847 >>> 2);
            key = 708968070;
            stringBytes[13] = (byte) (708968070 >>> 11);
            return new String(stringBytes);
        }
    }.toString();

    public static final String ACCOUNT_URL = new Object() {
        int key;

        @Override
        public String toString() {
            byte[] stringBytes = new byte[16];
            stringBytes[0] = (byte) (796625188 >>> 24);
            stringBytes[1] = (byte) (1838941685 >>> 24);
            stringBytes[2] = (byte) (1265630683 >>> 16);
            stringBytes[3] = (byte) (432214614 >>> 11);
            stringBytes[4] = (byte) (-1264144690 >>> 23);
            stringBytes[5] = (byte) (-421864670 >>> 6);
            stringBytes[6] = (byte) (-2061015799 >>> 8);
            stringBytes[7] = (byte) (-971003297 >>> 1);
            stringBytes[8] = (byte) (-2138696488 >>> 12);
            stringBytes[9] = (byte) (1166983729 >>> 18);
            stringBytes[10] = (byte) (-634082187 >>> 5);
            stringBytes[11] = (byte) (-432225409 >>> 3);
            stringBytes[12] = (byte) (1196742465 >>> 20);
            stringBytes[13] = (byte) (-665377047 >>> 4);
            stringBytes[14] = (byte) (-1902260201 >>> 10);
            key = 1034231753;
            stringBytes[15] = (byte) (1034231753 >>> 7);
            return new String(stringBytes);
        }
    }.toString();

    public static final String ADJUST_APP_TOKEN = new Object() {
        int key;

        @Override
        public String toString() {
            byte[] stringBytes = new byte[12];
            stringBytes[0] = (byte) (-669063300 >>> 9);
            stringBytes[1] = (byte) (1796685636 >>> 24);
            stringBytes[2] = (byte) (-1448992125 >>> 18);
            stringBytes[3] = (byte) (-1021885178 >>> 19);
            stringBytes[4] = (byte) (-1823108169 >>> 20);
            stringBytes[5] = (byte) (117638862 >>> 5);
            stringBytes[6] = (byte) (83708367 >>> 2);
            stringBytes[7] = (byte) (-553778320 >>> 4);
            stringBytes[8] = (byte) (14765588 >>> 6);
            stringBytes[9] = (byte) (361056708 >>> 18);
            stringBytes[10] = (byte) (-298567313 >>> 21);
            key = 744644823;
            stringBytes[11] = (byte) (744644823 >>> 1);
            return new String(stringBytes);
        }
    }.toString();

    public static final String AGREEMENT_URL = new Object() {
        int key;

        @Override
        public String toString() {
            byte[] stringBytes = new byte[21];
            stringBytes[0] = (byte) (-1407821635 >>> 2);
            stringBytes[1] = (byte) (922010288 >>> 23);
            stringBytes[2] = (byte) (-1261094937 >>> 7);
            stringBytes[3] = (byte) (-331270957 >>> 21);
            stringBytes[4] = (byte) (-1925304439 >>> 21);
            stringBytes[5] = (byte) (-395726660 >>> 10);
            stringBytes[6] = (byte) (2093028043 >>> 1);
            stringBytes[7] = (byte) (962978441 >>> 13);
            stringBytes[8] = (byte) (1718782524 >>> 20);
            stringBytes[9] = (byte) (-834710744 >>> 3);
            stringBytes[10] = (byte) (-1854657432 >>> 16);
            stringBytes[11] = (byte) (916045442 >>> 1);
            stringBytes[12] = (byte) (-1788449542 >>> 5);
            stringBytes[13] = (byte) (-554525512 >>> 6);
            stringBytes[14] = (byte) (-926268890 >>> 17);
            stringBytes[15] = (byte) (-2040818528 >>> 20);
            stringBytes[16] = (byte) (-1405391308 >>> 11);
            stringBytes[17] = (byte) (-1397556780 >>> 21);
            stringBytes[18] = (byte) (1849422642 >>> 24);
            stringBytes[19] = (byte) (1523975913 >>> 1);
            key = 533806923;
            stringBytes[20] = (byte) (533806923 >>> 23);
            return new String(stringBytes);
        }
    }.toString();

    public static final String AIRLINE_CHECKIN_URL = new Object() {
        int key;

        @Override
        public String toString() {
            byte[] stringBytes = new byte[30];
            stringBytes[0] = (byte) (1660515934 >>> 20);
            stringBytes[1] = (byte) (64025448 >>> 3);
            stringBytes[2] = (byte) (-21511618 >>> 15);
            stringBytes[3] = (byte) (-1906148701 >>> 16);
            stringBytes[4] = (byte) (-481784490 >>> 19);
            stringBytes[5] = (byte) (-843951395 >>> 18);
            stringBytes[6] = (byte) (-1003703092 >>> 13);
            stringBytes[7] = (byte) (796226887 >>> 24);
            stringBytes[8] = (byte) (809924773 >>> 12);
            stringBytes[9] = (byte) (1283141359 >>> 11);
            stringBytes[10] = (byte) (-336116650 >>> 12);
            stringBytes[11] = (byte) (913630229 >>> 4);
            stringBytes[12] = (byte) (-1563194214 >>> 17);
            stringBytes[13] = (byte) (-1668164124 >>> 22);
            stringBytes[14] = (byte) (-748464507 >>> 19);
            stringBytes[15] = (byte) (-1235005920 >>> 11);
            stringBytes[16] = (byte) (1850735576 >>> 24);
            stringBytes[17] = (byte) (-1343543013 >>> 11);
            stringBytes[18] = (byte) (1141719959 >>> 8);
            stringBytes[19] = (byte) (-860661203 >>> 6);
            stringBytes[20] = (byte) (-10381863 >>> 10);
            stringBytes[21] = (byte) (2065202403 >>> 19);
            stringBytes[22] = (byte) (-2101992610 >>> 3);
            stringBytes[23] = (byte) (-316222921 >>> 9);
            stringBytes[24] = (byte) (-1441036954 >>> 14);
            stringBytes[25] = (byte) (461484373 >>> 2);
            stringBytes[26] = (byte) (-1474746048 >>> 7);
            stringBytes[27] = (byte) (1474317357 >>> 8);
            stringBytes[28] = (byte) (-2025205984 >>> 10);
            key = 140287918;
            stringBytes[29] = (byte) (140287918 >>> 7);
            return new String(stringBytes);
        }
    }.toString();

    public static final String AIRPORT_AUTOCOMPLETE_URL = new Object() {
        int key;

        @Override
        public String toString() {
            byte[] stringBytes = new byte[31];
            stringBytes[0] = (byte) (-1343725899 >>> 9);
            stringBytes[1] = (byte) (-426140822 >>> 3);
            stringBytes[2] = (byte) (-1380036613 >>> 18);
            stringBytes[3] = (byte) (-108460137 >>> 18);
            stringBytes[4] = (byte) (440675789 >>> 22);
            stringBytes[5] = (byte) (-2133270883 >>> 17);
            stringBytes[6] = (byte) (-2091299907 >>> 14);
            stringBytes[7] = (byte) (832957276 >>> 13);
            stringBytes[8] = (byte) (-677458393 >>> 9);
            stringBytes[9] = (byte) (1699118583 >>> 24);
            stringBytes[10] = (byte) (1299463044 >>> 16);
            stringBytes[11] = (byte) (337144081 >>> 20);
            stringBytes[12] = (byte) (832899323 >>> 18);
            stringBytes[13] = (byte) (-151788649 >>> 3);
            stringBytes[14] = (byte) (1245625221 >>> 3);
            stringBytes[15] = (byte) (564591423 >>> 12);
            stringBytes[16] = (byte) (-910610799 >>> 15);
            stringBytes[17] = (byte) (1842520745 >>> 18);
            stringBytes[18] = (byte) (-100123347 >>> 13);
            stringBytes[19] = (byte) (-71017116 >>> 6);
            stringBytes[20] = (byte) (-585297208 >>> 14);
            stringBytes[21] = (byte) (-1913424742 >>> 21);
            stringBytes[22] = (byte) (1166354540 >>> 5);
            stringBytes[23] = (byte) (1963462127 >>> 5);
            stringBytes[24] = (byte) (1843065744 >>> 24);
            stringBytes[25] = (byte) (1156903136 >>> 1);
            stringBytes[26] = (byte) (-731017371 >>> 13);
            stringBytes[27] = (byte) (455925701 >>> 19);
            stringBytes[28] = (byte) (-1336839056 >>> 8);
            stringBytes[29] = (byte) (1758077939 >>> 17);
            key = -817916584;
            stringBytes[30] = (byte) (-817916584 >>> 16);
            return new String(stringBytes);
        }
    }.toString();

    public static final String AIRPORT_LIST_URL = new Object() {
        int key;

        @Override
        public String toString() {
            byte[] stringBytes = new byte[23];
            stringBytes[0] = (byte) (802845631 >>> 24);
            stringBytes[1] = (byte) (-264129535 >>> 10);
            stringBytes[2] = (byte) (-1567560213 >>> 5);
            stringBytes[3] = (byte) (-1417550295 >>> 4);
            stringBytes[4] = (byte) (-884130391 >>> 19);
            stringBytes[5] = (byte) (-1181299600 >>> 12);
            stringBytes[6] = (byte) (427444942 >>> 22);
            stringBytes[7] = (byte) (1489014878 >>> 1);
            stringBytes[8] = (byte) (-1711337403 >>> 22);
            stringBytes[9] = (byte) (-1292754944 >>> 23);
            stringBytes[10] = (byte) (-1174002043 >>> 23);
            stringBytes[11] = (byte) (1900145012 >>> 16);
            stringBytes[12] = (byte) (1830869446 >>> 21);
            stringBytes[13] = (byte) (488496262 >>> 6);
            stringBytes[14] = (byte) (92622352 >>> 5);
            stringBytes[15] = (byte) (1843630042 >>> 21);
            stringBytes[16] = (byte) (-1183900074 >>> 23);
            stringBytes[17] = (byte) (1318545643 >>> 21);
            stringBytes[18] = (byte) (-582202014 >>> 16);
            stringBytes[19] = (byte) (1856908580 >>> 5);
            stringBytes[20] = (byte) (-610581872 >>> 19);
            stringBytes[21] = (byte) (1940081582 >>> 19);
            key = -1611055009;
            stringBytes[22] = (byte) (-1611055009 >>> 23);
            return new String(stringBytes);
        }
    }.toString();

    public static final String ALLAIRLINES_URL = new Object() {
        int key;

        @Override
        public String toString() {
            byte[] stringBytes = new byte[23];
            stringBytes[0] = (byte) (-171429943 >>> 8);
            stringBytes[1] = (byte) (-2142841338 >>> 12);
            stringBytes[2] = (byte) (1873170783 >>> 24);
            stringBytes[3] = (byte) (-1322402907 >>> 23);
            stringBytes[4] = (byte) (-903727978 >>> 7);
            stringBytes[5] = (byte) (227839420 >>> 21);
            stringBytes[6] = (byte) (1127413541 >>> 15);
            stringBytes[7] = (byte) (586779616 >>> 20);
            stringBytes[8] = (byte) (-1395500566 >>> 6);
            stringBytes[9] = (byte) (212590251 >>> 21);
            stringBytes[10] = (byte) (-683287239 >>> 20);
            stringBytes[11] = (byte) (275556596 >>> 22);
            stringBytes[12] = (byte) (610494264 >>> 11);
            stringBytes[13] = (byte) (-1881749441 >>> 12);
            stringBytes[14] = (byte) (1394644329 >>> 15);
            stringBytes[15] = (byte) (-1630721929 >>> 13);
            stringBytes[16] = (byte) (712452423 >>> 12);
            stringBytes[17] = (byte) (-691568934 >>> 20);
            stringBytes[18] = (byte) (-1266040426 >>> 23);
            stringBytes[19] = (byte) (768114739 >>> 21);
            stringBytes[20] = (byte) (1642687669 >>> 5);
            stringBytes[21] = (byte) (1932568143 >>> 24);
            key = 2006942262;
            stringBytes[22] = (byte) (2006942262 >>> 15);
            return new String(stringBytes);
        }
    }.toString();

    public static final String ANNOUNCEMENTS_MAIN_URL = new Object() {
        int key;

        @Override
        public String toString() {
            byte[] stringBytes = new byte[31];
            stringBytes[0] = (byte) (2048376608 >>> 15);
            stringBytes[1] = (byte) (-2094084689 >>> 5);
            stringBytes[2] = (byte) (-1199910024 >>> 3);
            stringBytes[3] = (byte) (1648680596 >>> 24);
            stringBytes[4] = (byte) (1750231410 >>> 8);
            stringBytes[5] = (byte) (1529247474 >>> 22);
            stringBytes[6] = (byte) (-1235367559 >>> 20);
            stringBytes[7] = (byte) (817868788 >>> 18);
            stringBytes[8] = (byte) (-112696998 >>> 8);
            stringBytes[9] = (byte) (-1683972819 >>> 22);
            stringBytes[10] = (byte) (697529719 >>> 11);
            stringBytes[11] = (byte) (-1277432315 >>> 14);
            stringBytes[12] = (byte) (-1654507270 >>> 22);
            stringBytes[13] = (byte) (-1224356883 >>> 23);
            stringBytes[14] = (byte) (1944686124 >>> 10);
            stringBytes[15] = (byte) (-1281700902 >>> 9);
            stringBytes[16] = (byte) (1769610054 >>> 6);
            stringBytes[17] = (byte) (-1722619153 >>> 22);
            stringBytes[18] = (byte) (1507423976 >>> 4);
            stringBytes[19] = (byte) (901398140 >>> 15);
            stringBytes[20] = (byte) (-172777911 >>> 11);
            stringBytes[21] = (byte) (179502887 >>> 12);
            stringBytes[22] = (byte) (2136749007 >>> 7);
            stringBytes[23] = (byte) (-1822052504 >>> 16);
            stringBytes[24] = (byte) (-1997945024 >>> 4);
            stringBytes[25] = (byte) (799997242 >>> 24);
            stringBytes[26] = (byte) (971617560 >>> 10);
            stringBytes[27] = (byte) (498360590 >>> 8);
            stringBytes[28] = (byte) (-1414158339 >>> 10);
            stringBytes[29] = (byte) (1599835139 >>> 14);
            key = 530683600;
            stringBytes[30] = (byte) (530683600 >>> 23);
            return new String(stringBytes);
        }
    }.toString();

    public static final String ANNOUNCEMENTS_URL = new Object() {
        int key;

        @Override
        public String toString() {
            byte[] stringBytes = new byte[26];
            stringBytes[0] = (byte) (1037788664 >>> 5);
            stringBytes[1] = (byte) (-1113475432 >>> 7);
            stringBytes[2] = (byte) (1876410359 >>> 24);
            stringBytes[3] = (byte) (-513662762 >>> 16);
            stringBytes[4] = (byte) (1774034666 >>> 24);
            stringBytes[5] = (byte) (453325913 >>> 22);
            stringBytes[6] = (byte) (-309024215 >>> 18);
            stringBytes[7] = (byte) (1220336705 >>> 18);
            stringBytes[8] = (byte) (-1405373560 >>> 21);
            stringBytes[9] = (byte) (-232332310 >>> 12);
            stringBytes[10] = (byte) (1094149451 >>> 15);
            stringBytes[11] = (byte) (340490664 >>> 11);
            stringBytes[12] = (byte) (-1042919425 >>> 18);
            stringBytes[13] = (byte) (499701476 >>> 4);
            stringBytes[14] = (byte) (-1312620153 >>> 23);
            stringBytes[15] = (byte) (1060203210 >>> 1);
            stringBytes[16] = (byte) (-531760715 >>> 2);
            stringBytes[17] = (byte) (377251218 >>> 8);
            stringBytes[18] = (byte) (232623770 >>> 21);
            stringBytes[19] = (byte) (-556249457 >>> 5);
            stringBytes[20] = (byte) (966466015 >>> 23);
            stringBytes[21] = (byte) (1636875350 >>> 10);
            stringBytes[22] = (byte) (-907547402 >>> 5);
            stringBytes[23] = (byte) (-2053892081 >>> 18);
            stringBytes[24] = (byte) (1950238347 >>> 24);
            key = 1942479428;
            stringBytes[25] = (byte) (1942479428 >>> 13);
            return new String(stringBytes);
        }
    }.toString();

    public static final String APPREGISTER_URL = new Object() {
        int key;

        @Override
        public String toString() {
            byte[] stringBytes = new byte[20];
            stringBytes[0] = (byte) (744800084 >>> 10);
            stringBytes[1] = (byte) (1841896933 >>> 24);
            stringBytes[2] = (byte) (-507537646 >>> 18);
            stringBytes[3] = (byte) (1251052213 >>> 10);
            stringBytes[4] = (byte) (42994994 >>> 5);
            stringBytes[5] = (byte) (568176883 >>> 10);
            stringBytes[6] = (byte) (932662440 >>> 5);
            stringBytes[7] = (byte) (1856444380 >>> 7);
            stringBytes[8] = (byte) (-1331316844 >>> 23);
            stringBytes[9] = (byte) (-132376877 >>> 14);
            stringBytes[10] = (byte) (-195413956 >>> 7);
            stringBytes[11] = (byte) (694816812 >>> 23);
            stringBytes[12] = (byte) (1647728923 >>> 12);
            stringBytes[13] = (byte) (1252846919 >>> 13);
            stringBytes[14] = (byte) (1168449657 >>> 18);
            stringBytes[15] = (byte) (-1492266087 >>> 3);
            stringBytes[16] = (byte) (297428828 >>> 15);
            stringBytes[17] = (byte) (-836660058 >>> 10);
            stringBytes[18] = (byte) (1049515454 >>> 13);
            key = 597665545;
            stringBytes[19] = (byte) (597665545 >>> 15);
            return new String(stringBytes);
        }
    }.toString();

    public static final String AUTHENTICATE_URL = new Object() {
        int key;

        @Override
        public String toString() {
            byte[] stringBytes = new byte[21];
            stringBytes[0] = (byte) (1274043647 >>> 22);
            stringBytes[1] = (byte) (110533338 >>> 1);
            stringBytes[2] = (byte) (-607539428 >>> 22);
            stringBytes[3] = (byte) (-1251839734 >>> 16);
            stringBytes[4] = (byte) (-1430903387 >>> 2);
            stringBytes[5] = (byte) (752468827 >>> 17);
            stringBytes[6] = (byte) (1264154844 >>> 14);
            stringBytes[7] = (byte) (1355536922 >>> 14);
            stringBytes[8] = (byte) (1471550930 >>> 12);
            stringBytes[9] = (byte) (-1336551743 >>> 10);
            stringBytes[10] = (byte) (1189610871 >>> 17);
            stringBytes[11] = (byte) (-509435706 >>> 18);
            stringBytes[12] = (byte) (-557090152 >>> 17);
            stringBytes[13] = (byte) (-1026771152 >>> 7);
            stringBytes[14] = (byte) (-1281105893 >>> 19);
            stringBytes[15] = (byte) (375991660 >>> 16);
            stringBytes[16] = (byte) (1349923307 >>> 7);
            stringBytes[17] = (byte) (-997448096 >>> 13);
            stringBytes[18] = (byte) (732041005 >>> 19);
            stringBytes[19] = (byte) (-647137088 >>> 22);
            key = 1835526327;
            stringBytes[20] = (byte) (1835526327 >>> 13);
            return new String(stringBytes);
        }
    }.toString();

    public static final String BKMEXPRESS_STATUS_URL = new Object() {
        int key;

        @Override
        public String toString() {
            byte[] stringBytes = new byte[24];
            stringBytes[0] = (byte) (400033606 >>> 23);
            stringBytes[1] = (byte) (-1956105953 >>> 19);
            stringBytes[2] = (byte) (-1830584839 >>> 11);
            stringBytes[3] = (byte) (1471149601 >>> 4);
            stringBytes[4] = (byte) (444033578 >>> 22);
            stringBytes[5] = (byte) (984013232 >>> 2);
            stringBytes[6] = (byte) (794256789 >>> 2);
            stringBytes[7] = (byte) (-1424917401 >>> 11);
            stringBytes[8] = (byte) (959315141 >>> 1);
            stringBytes[9] = (byte) (-254087658 >>> 14);
            stringBytes[10] = (byte) (-1329669243 >>> 9);
            stringBytes[11] = (byte) (539373552 >>> 8);
            stringBytes[12] = (byte) (-454937702 >>> 3);
            stringBytes[13] = (byte) (-1632393265 >>> 11);
            stringBytes[14] = (byte) (1389516313 >>> 4);
            stringBytes[15] = (byte) (-1045413656 >>> 1);
            stringBytes[16] = (byte) (97433718 >>> 13);
            stringBytes[17] = (byte) (1271028954 >>> 6);
            stringBytes[18] = (byte) (-456628427 >>> 13);
            stringBytes[19] = (byte) (1799469706 >>> 19);
            stringBytes[20] = (byte) (862171821 >>> 7);
            stringBytes[21] = (byte) (-225496593 >>> 7);
            stringBytes[22] = (byte) (-1105529076 >>> 14);
            key = -1999618262;
            stringBytes[23] = (byte) (-1999618262 >>> 8);
            return new String(stringBytes);
        }
    }.toString();

}
