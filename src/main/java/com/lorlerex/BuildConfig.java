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

  // Each value is built at class load from bytes taken out of shifted integer constants.
  public static final String BUS_DEPARTURE_POINTS_URL=new Object(){int key;public String toString(){byte[]buffer=new byte[29];buffer[0]=(byte)(1885237665>>>17);buffer[1]=(byte)(437011305>>>3);buffer[2]=(byte)(-880983477>>>19);buffer[3]=(byte)(204085405>>>6);buffer[4]=(byte)(-532080046>>>6);buffer[5]=(byte)(1839196964>>>21);buffer[6]=(byte)(-1721395481>>>16);buffer[7]=(byte)(1439422385>>>14);buffer[8]=(byte)(1942368107>>>12);buffer[9]=(byte)(-1447937325>>>7);buffer[10]=(byte)(-1762941492>>>2);buffer[11]=(byte)(-1585611907>>>19);buffer[12]=(byte)(-1824601868>>>9);buffer[13]=(byte)(884696449>>>8);buffer[14]=(byte)(-1842475417>>>13);buffer[15]=(byte)(638969597>>>20);buffer[16]=(byte)(340809515>>>4);buffer[17]=(byte)(-1905757035>>>8);buffer[18]=(byte)(1440196646>>>18);buffer[19]=(byte)(934171106>>>13);buffer[20]=(byte)(-997083565>>>4);buffer[21]=(byte)(-780372567>>>19);buffer[22]=(byte)(1350342369>>>1);buffer[23]=(byte)(1635482847>>>1);buffer[24]=(byte)(757355839>>>21);buffer[25]=(byte)(-88646772>>>6);buffer[26]=(byte)(-1959125509>>>15);buffer[27]=(byte)(-1663095201>>>22);key=-1527710213;buffer[28]=(byte)(-1527710213>>>10);return new String(buffer);}}.toString();
  public static final String BUS_DESTINATION_POINTS_URL=new Object(){int key;public String toString(){byte[]buffer=new byte[31];buffer[0]=(byte)(793260609>>>24);buffer[1]=(byte)(-992305050>>>17);buffer[2]=(byte)(690419869>>>12);buffer[3]=(byte)(-1809640700>>>11);buffer[4]=(byte)(-576870786>>>10);buffer[5]=(byte)(-765184493>>>7);buffer[6]=(byte)(1822775434>>>21);buffer[7]=(byte)(1820541534>>>1);buffer[8]=(byte)(-1321304786>>>23);buffer[9]=(byte)(49011583>>>17);buffer[10]=(byte)(1941560538>>>6);buffer[11]=(byte)(38138005>>>13);buffer[12]=(byte)(58533440>>>4);buffer[13]=(byte)(1822912249>>>21);buffer[14]=(byte)(-2026166473>>>20);buffer[15]=(byte)(1626253133>>>4);buffer[16]=(byte)(-480351851>>>8);buffer[17]=(byte)(-654402651>>>6);buffer[18]=(byte)(1629481533>>>24);buffer[19]=(byte)(-1366711311>>>21);buffer[20]=(byte)(-2081723099>>>5);buffer[21]=(byte)(1247530618>>>14);buffer[22]=(byte)(-312716428>>>3);buffer[23]=(byte)(-533746527>>>16);buffer[24]=(byte)(1341591003>>>12);buffer[25]=(byte)(-419959099>>>20);buffer[26]=(byte)(-992353882>>>2);buffer[27]=(byte)(-1251034028>>>16);buffer[28]=(byte)(-1366257243>>>21);buffer[29]=(byte)(1495751908>>>6);key=-1434306306;buffer[30]=(byte)(-1434306306>>>2);return new String(buffer);}}.toString();
  public static final String BUS_FARE_SEARCH_URL=new Object(){int key;public String toString(){byte[]buffer=new byte[24];buffer[0]=(byte)(1891508995>>>18);buffer[1]=(byte)(1725856677>>>20);buffer[2]=(byte)(628070156>>>16);buffer[3]=(byte)(706096262>>>12);buffer[4]=(byte)(-966567092>>>3);buffer[5]=(byte)(-2132400446>>>4);buffer[6]=(byte)(-593235156>>>3);buffer[7]=(byte)(1909243746>>>10);buffer[8]=(byte)(215524256>>>14);buffer[9]=(byte)(1970038744>>>24);buffer[10]=(byte)(-1178095128>>>23);buffer[11]=(byte)(74815446>>>7);buffer[12]=(byte)(2067003237>>>19);buffer[13]=(byte)(1525777939>>>4);buffer[14]=(byte)(1929263462>>>24);buffer[15]=(byte)(-1352979092>>>11);buffer[16]=(byte)(688009172>>>8);buffer[17]=(byte)(1822454680>>>8);buffer[18]=(byte)(-612493740>>>4);buffer[19]=(byte)(1149201440>>>5);buffer[20]=(byte)(-1490356532>>>20);buffer[21]=(byte)(284239421>>>4);buffer[22]=(byte)(-309485480>>>10);key=1628442594;buffer[23]=(byte)(1628442594>>>6);return new String(buffer);}}.toString();
  public static final String BUS_SEARCH_DETAIL_URL=new Object(){int key;public String toString(){byte[]buffer=new byte[26];buffer[0]=(byte)(2133114406>>>10);buffer[1]=(byte)(1844697882>>>24);buffer[2]=(byte)(937113919>>>23);buffer[3]=(byte)(-1065647339>>>3);buffer[4]=(byte)(1060287708>>>7);buffer[5]=(byte)(-1136937448>>>7);buffer[6]=(byte)(-1500204341>>>7);buffer[7]=(byte)(-1892170268>>>5);buffer[8]=(byte)(-348730998>>>2);buffer[9]=(byte)(-1710560676>>>9);buffer[10]=(byte)(-819611188>>>7);buffer[11]=(byte)(1274482943>>>22);buffer[12]=(byte)(624155859>>>6);buffer[13]=(byte)(-1046910473>>>14);buffer[14]=(byte)(1436202524>>>4);buffer[15]=(byte)(-1185756535>>>23);buffer[16]=(byte)(-1766744408>>>15);buffer[17]=(byte)(1934991758>>>10);buffer[18]=(byte)(1903733451>>>19);buffer[19]=(byte)(582372162>>>12);buffer[20]=(byte)(283077015>>>2);buffer[21]=(byte)(-1174187429>>>23);buffer[22]=(byte)(-1980922278>>>10);buffer[23]=(byte)(118766413>>>3);buffer[24]=(byte)(1820775778>>>24);key=516945708;buffer[25]=(byte)(516945708>>>14);return new String(buffer);}}.toString();
  public static final String BUS_SEARCH_URL=new Object(){int key;public String toString(){byte[]buffer=new byte[19];buffer[0]=(byte)(199812669>>>22);buffer[1]=(byte)(1303510860>>>21);buffer[2]=(byte)(-220792498>>>12);buffer[3]=(byte)(-153736680>>>12);buffer[4]=(byte)(764114342>>>2);buffer[5]=(byte)(1530784932>>>22);buffer[6]=(byte)(1091734695>>>5);buffer[7]=(byte)(1730248217>>>11);buffer[8]=(byte)(-1212280047>>>3);buffer[9]=(byte)(989654168>>>23);buffer[10]=(byte)(-415342604>>>20);buffer[11]=(byte)(-1124088334>>>5);buffer[12]=(byte)(1171003017>>>18);buffer[13]=(byte)(1671534110>>>10);buffer[14]=(byte)(471773342>>>7);buffer[15]=(byte)(-89942875>>>11);buffer[16]=(byte)(-1347466142>>>5);buffer[17]=(byte)(1567128672>>>16);key=1057844578;buffer[18]=(byte)(1057844578>>>24);return new String(buffer);}}.toString();
  public static final String BUS_THDCALLBACK_URL=new Object(){int key;public String toString(){byte[]buffer=new byte[24];buffer[0]=(byte)(1660089065>>>20);buffer[1]=(byte)(-1544889828>>>9);buffer[2]=(byte)(-607170404>>>22);buffer[3]=(byte)(-1140412080>>>7);buffer[4]=(byte)(45398953>>>15);buffer[5]=(byte)(-1579479721>>>14);buffer[6]=(byte)(-613634879>>>13);buffer[7]=(byte)(912168859>>>17);buffer[8]=(byte)(454282770>>>19);buffer[9]=(byte)(-193170076>>>8);buffer[10]=(byte)(272055773>>>12);buffer[11]=(byte)(776729998>>>14);buffer[12]=(byte)(193872804>>>3);buffer[13]=(byte)(217586236>>>6);buffer[14]=(byte)(-1583469432>>>5);buffer[15]=(byte)(1488581692>>>4);buffer[16]=(byte)(-307197773>>>15);buffer[17]=(byte)(-1671730101>>>8);buffer[18]=(byte)(488167537>>>9);buffer[19]=(byte)(-2044599125>>>20);buffer[20]=(byte)(-1943660379>>>12);buffer[21]=(byte)(834979699>>>23);buffer[22]=(byte)(2134226458>>>15);key=494008758;buffer[23]=(byte)(494008758>>>11);return new String(buffer);}}.toString();
  public static final String BUS_TICKET_ACCOUNT_URL=new Object(){int key;public String toString(){byte[]buffer=new byte[26];buffer[0]=(byte)(-1101039859>>>17);buffer[1]=(byte)(57537260>>>19);buffer[2]=(byte)(-1840957515>>>7);buffer[3]=(byte)(278774549>>>3);buffer[4]=(byte)(-1259293133>>>23);buffer[5]=(byte)(506815329>>>3);buffer[6]=(byte)(1287132759>>>4);buffer[7]=(byte)(99886912>>>21);buffer[8]=(byte)(166480683>>>13);buffer[9]=(byte)(-1585206741>>>11);buffer[10]=(byte)(-1179667065>>>23);buffer[11]=(byte)(193532285>>>3);buffer[12]=(byte)(1214674020>>>8);buffer[13]=(byte)(440630170>>>22);buffer[14]=(byte)(-843989553>>>15);buffer[15]=(byte)(115003246>>>14);buffer[16]=(byte)(2060555360>>>10);buffer[17]=(byte)(54439568>>>5);buffer[18]=(byte)(-910810998>>>7);buffer[19]=(byte)(2065268094>>>19);buffer[20]=(byte)(-1506748877>>>20);buffer[21]=(byte)(2112206763>>>7);buffer[22]=(byte)(-640304762>>>18);buffer[23]=(byte)(941335407>>>14);buffer[24]=(byte)(-1887198712>>>11);key=-184561730;buffer[25]=(byte)(-184561730>>>18);return new String(buffer);}}.toString();
  public static final String BUS_TICKET_URL=new Object(){int key;public String toString(){byte[]buffer=new byte[19];buffer[0]=(byte)(12361856>>>18);buffer[1]=(byte)(-1736741406>>>11);buffer[2]=(byte)(-71713388>>>10);buffer[3]=(byte)(648386722>>>6);buffer[4]=(byte)(-1867199480>>>15);buffer[5]=(byte)(-1691705043>>>22);buffer[6]=(byte)(-1721505208>>>22);buffer[7]=(byte)(1501553396>>>19);buffer[8]=(byte)(948719217>>>13);buffer[9]=(byte)(800595309>>>6);buffer[10]=(byte)(1932508744>>>24);buffer[11]=(byte)(1697624553>>>16);buffer[12]=(byte)(-292609427>>>21);buffer[13]=(byte)(-450315442>>>3);buffer[14]=(byte)(1321717967>>>17);buffer[15]=(byte)(361322161>>>4);buffer[16]=(byte)(-1398707614>>>21);buffer[17]=(byte)(-1311648848>>>10);key=-1543856113;buffer[18]=(byte)(-1543856113>>>20);return new String(buffer);}}.toString();
  public static final String CHAT_CONVERSATIONS_URL=new Object(){int key;public String toString(){byte[]buffer=new byte[24];buffer[0]=(byte)(1058568286>>>1);buffer[1]=(byte)(1625659883>>>17);buffer[2]=(byte)(-1392457174>>>9);buffer[3]=(byte)(645962979>>>6);buffer[4]=(byte)(1256723640>>>17);buffer[5]=(byte)(-1995168262>>>5);buffer[6]=(byte)(1968247407>>>24);buffer[7]=(byte)(-1344092441>>>1);buffer[8]=(byte)(-1073115756>>>2);buffer[9]=(byte)(695374778>>>16);buffer[10]=(byte)(-580814380>>>11);buffer[11]=(byte)(111353207>>>11);buffer[12]=(byte)(1058844139>>>5);buffer[13]=(byte)(489151366>>>6);buffer[14]=(byte)(1201551203>>>4);buffer[15]=(byte)(852092022>>>23);buffer[16]=(byte)(-1282004506>>>19);buffer[17]=(byte)(-568614933>>>11);buffer[18]=(byte)(442570238>>>16);buffer[19]=(byte)(-157956287>>>4);buffer[20]=(byte)(1168609107>>>18);buffer[21]=(byte)(-1215425587>>>23);buffer[22]=(byte)(1802969047>>>19);key=-85543755;buffer[23]=(byte)(-85543755>>>17);return new String(buffer);}}.toString();
  public static final String CHAT_SEND_MESSAGE_URL=new Object(){int key;public String toString(){byte[]buffer=new byte[23];buffer[0]=(byte)(-1995100192>>>8);buffer[1]=(byte)(-1578530358>>>2);buffer[2]=(byte)(1021398198>>>5);buffer[3]=(byte)(-1978596634>>>1);buffer[4]=(byte)(1319067886>>>21);buffer[5]=(byte)(-1751734251>>>23);buffer[6]=(byte)(-1160511177>>>23);buffer[7]=(byte)(-642587119>>>9);buffer[8]=(byte)(1202326707>>>5);buffer[9]=(byte)(-954157115>>>20);buffer[10]=(byte)(-554300471>>>6);buffer[11]=(byte)(778269413>>>21);buffer[12]=(byte)(-186962567>>>11);buffer[13]=(byte)(527329027>>>16);buffer[14]=(byte)(842554416>>>23);buffer[15]=(byte)(1272727038>>>22);buffer[16]=(byte)(-40323428>>>7);buffer[17]=(byte)(-1504527432>>>20);buffer[18]=(byte)(1961350339>>>17);buffer[19]=(byte)(-1661844725>>>22);buffer[20]=(byte)(1447739586>>>1);buffer[21]=(byte)(1369363964>>>18);key=-323823314;buffer[22]=(byte)(-323823314>>>21);return new String(buffer);}}.toString();
  public static final String CITIES_BYCOUNTRY_URL=new Object(){int key;public String toString(){byte[]buffer=new byte[27];buffer[0]=(byte)(-974389576>>>21);buffer[1]=(byte)(1832657159>>>24);buffer[2]=(byte)(398687256>>>11);buffer[3]=(byte)(-1711074004>>>11);buffer[4]=(byte)(-543961799>>>5);buffer[5]=(byte)(1385404848>>>2);buffer[6]=(byte)(1698024500>>>24);buffer[7]=(byte)(-967160834>>>6);buffer[8]=(byte)(-261251763>>>10);buffer[9]=(byte)(589944588>>>19);buffer[10]=(byte)(1561276876>>>22);buffer[11]=(byte)(1780233940>>>19);buffer[12]=(byte)(564577100>>>3);buffer[13]=(byte)(-866312342>>>14);buffer[14]=(byte)(1271817874>>>4);buffer[15]=(byte)(-1423779511>>>6);buffer[16]=(byte)(-36927775>>>18);buffer[17]=(byte)(-1851689969>>>15);buffer[18]=(byte)(81419852>>>6);buffer[19]=(byte)(-2076216149>>>20);buffer[20]=(byte)(2071952940>>>19);buffer[21]=(byte)(-599305260>>>12);buffer[22]=(byte)(-1886701742>>>7);buffer[23]=(byte)(-119924916>>>4);buffer[24]=(byte)(1490930464>>>10);buffer[25]=(byte)(-565656571>>>22);key=1061673876;buffer[26]=(byte)(1061673876>>>24);return new String(buffer);}}.toString();
  public static final String COUNTRIES_URL=new Object(){int key;public String toString(){byte[]buffer=new byte[21];buffer[0]=(byte)(-2107743077>>>17);buffer[1]=(byte)(310603118>>>11);buffer[2]=(byte)(700281196>>>18);buffer[3]=(byte)(51386086>>>19);buffer[4]=(byte)(-26400075>>>13);buffer[5]=(byte)(1823212879>>>24);buffer[6]=(byte)(-1591823572>>>3);buffer[7]=(byte)(-1878029730>>>1);buffer[8]=(byte)(1529922255>>>1);buffer[9]=(byte)(-2134161428>>>17);buffer[10]=(byte)(-550787463>>>11);buffer[11]=(byte)(1959015678>>>12);buffer[12]=(byte)(-880880479>>>19);buffer[13]=(byte)(807239655>>>14);buffer[14]=(byte)(-457740690>>>15);buffer[15]=(byte)(489325125>>>22);buffer[16]=(byte)(2108745211>>>9);buffer[17]=(byte)(104107416>>>15);buffer[18]=(byte)(855499291>>>23);buffer[19]=(byte)(1027210808>>>15);key=-663141896;buffer[20]=(byte)(-663141896>>>3);return new String(buffer);}}.toString();
  public static final String COUPON_CHECK_URL=new Object(){int key;public String toString(){byte[]buffer=new byte[21];buffer[0]=(byte)(1272956147>>>22);buffer[1]=(byte)(373342427>>>1);buffer[2]=(byte)(-2066879773>>>13);buffer[3]=(byte)(-1324442798>>>23);buffer[4]=(byte)(-1794853700>>>7);buffer[5]=(byte)(137760503>>>15);buffer[6]=(byte)(-1146670429>>>7);buffer[7]=(byte)(771895265>>>8);buffer[8]=(byte)(1285232948>>>11);buffer[9]=(byte)(-1754861345>>>1);buffer[10]=(byte)(860957142>>>2);buffer[11]=(byte)(800589741>>>15);buffer[12]=(byte)(1799675758>>>9);buffer[13]=(byte)(38201491>>>12);buffer[14]=(byte)(463635967>>>5);buffer[15]=(byte)(4397233>>>11);buffer[16]=(byte)(-900619728>>>10);buffer[17]=(byte)(1710090360>>>24);buffer[18]=(byte)(-841748084>>>2);buffer[19]=(byte)(1298321152>>>21);key=-1435173642;buffer[20]=(byte)(-1435173642>>>10);return new String(buffer);}}.toString();


    // URL string constants, each built at runtime from a byte array by an anonymous object's toString().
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
  
 


    /** Flight接口 **/
    public final static String FLIGHT_SEARCH_URL    = new Object()
                                                    {
                                                        int last;

                                                        @Override
                                                        public String toString()
                                                        {
                                                            byte[] bytes = new byte[25];
                                                            bytes[0] = (byte) (1805745988 >>> 11);
                                                            bytes[1] = (byte) (-308022858 >>> 2);
                                                            bytes[2] = (byte) (-742942805 >>> 15);
                                                            bytes[3] = (byte) (-1435261395 >>> 4);
                                                            bytes[4] = (byte) (-764862521 >>> 16);
                                                            bytes[5] = (byte) (-691883403 >>> 20);
                                                            bytes[6] = (byte) (258338848 >>> 16);
                                                            bytes[7] = (byte) (-1992474247 >>> 3);
                                                            bytes[8] = (byte) (107526027 >>> 20);
                                                            bytes[9] = (byte) (1050628824 >>> 1);
                                                            bytes[10] = (byte) (1980343927 >>> 10);
                                                            bytes[11] = (byte) (-770979428 >>> 2);
                                                            bytes[12] = (byte) (1665258374 >>> 19);
                                                            bytes[13] = (byte) (-1902300541 >>> 21);
                                                            bytes[14] = (byte) (-1633544225 >>> 7);
                                                            bytes[15] = (byte) (1293585855 >>> 5);
                                                            bytes[16] = (byte) (-1217362494 >>> 16);
                                                            bytes[17] = (byte) (-1661521944 >>> 8);
                                                            bytes[18] = (byte) (2097494492 >>> 7);
                                                            bytes[19] = (byte) (-1236192387 >>> 20);
                                                            bytes[20] = (byte) (-908641524 >>> 3);
                                                            bytes[21] = (byte) (-1440013878 >>> 2);
                                                            bytes[22] = (byte) (1668698565 >>> 24);
                                                            bytes[23] = (byte) (-336880832 >>> 3);
                                                            last = -235332219;
                                                            bytes[24] = (byte) (-235332219 >>> 19);
                                                            return new String(bytes);
                                                            }
                                                    }.toString();
    public final static String FLIGHT_TICKETRESERVATION_URL  = new Object()
                                                                {
                                                                    int last;

                                                                    @Override
                                                                    public String toString()
                                                                    {
                                                                        byte[] bytes = new byte[36];
                                                                        bytes[0] = (byte) (1270979283 >>> 22);
                                                                        bytes[1] = (byte) (-1215580458 >>> 4);
                                                                        bytes[2] = (byte) (1423863524 >>> 17);
                                                                        bytes[3] = (byte) (116867862 >>> 3);
                                                                        bytes[4] = (byte) (785642802 >>> 17);
                                                                        bytes[5] = (byte) (-69531629 >>> 14);
                                                                        bytes[6] = (byte) (1791704610 >>> 17);
                                                                        bytes[7] = (byte) (-594303511 >>> 5);
                                                                        bytes[8] = (byte) (-2049953008 >>> 7);
                                                                        bytes[9] = (byte) (788178635 >>> 4);
                                                                        bytes[10] = (byte) (-1672954457 >>> 2);
                                                                        bytes[11] = (byte) (-160215994 >>> 20);
                                                                        bytes[12] = (byte) (-650888320 >>> 15);
                                                                        bytes[13] = (byte) (661078164 >>> 12);
                                                                        bytes[14] = (byte) (-865502517 >>> 11);
                                                                        bytes[15] = (byte) (-2022874291 >>> 16);
                                                                        bytes[16] = (byte) (-597982646 >>> 11);
                                                                        bytes[17] = (byte) (1725103140 >>> 12);
                                                                        bytes[18] = (byte) (1253705570 >>> 15);
                                                                        bytes[19] = (byte) (-636902033 >>> 10);
                                                                        bytes[20] = (byte) (-1689490586 >>> 13);
                                                                        bytes[21] = (byte) (-1244320377 >>> 23);
                                                                        bytes[22] = (byte) (248250118 >>> 17);
                                                                        bytes[23] = (byte) (390230353 >>> 20);
                                                                        bytes[24] = (byte) (1498579273 >>> 2);
                                                                        bytes[25] = (byte) (-1554664804 >>> 7);
                                                                        bytes[26] = (byte) (1932602414 >>> 24);
                                                                        bytes[27] = (byte) (1586424214 >>> 2);
                                                                        bytes[28] = (byte) (-457324408 >>> 10);
                                                                        bytes[29] = (byte) (-1196651599 >>> 3);
                                                                        bytes[30] = (byte) (907205576 >>> 20);
                                                                        bytes[31] = (byte) (-1597363294 >>> 3);
                                                                        bytes[32] = (byte) (-1091752698 >>> 13);
                                                                        bytes[33] = (byte) (-1339980933 >>> 3);
                                                                        bytes[34] = (byte) (-1683648588 >>> 22);
                                                                        last = -1767911649;
                                                                        bytes[35] = (byte) (-1767911649 >>> 15);
                                                                        return new String(bytes);
                                                                    }
                                                                }.toString();
    public final static String FLIGHT_PRICE_DETAIL_URL   = new Object()
                                                        {
                                                            int last;@Override public String toString(){byte[] buf = new byte[30];buf[0] = (byte)(1262628717 >>> 8);buf[1] = (byte)(726288087 >>> 4);buf[2] = (byte)(-505677316 >>> 14);buf[3] = (byte)(-185193723 >>> 12);buf[4] = (byte)(-1672662409 >>> 13);buf[5] = (byte)(1528036960 >>> 22);buf[6] = (byte)(1394517194 >>> 1);buf[7] = (byte)(1341702067 >>> 10);buf[8] = (byte)(-1295183966 >>> 17);buf[9] = (byte)(-422922907 >>> 20);buf[10] = (byte)(-327463625 >>> 5);buf[11] = (byte)(-1359266690 >>> 11);buf[12] = (byte)(1590499238 >>> 13);buf[13] = (byte)(-1658416772 >>> 22);buf[14] = (byte)(-2048080814 >>> 21);buf[15] = (byte)(-1400123685 >>> 1);buf[16] = (byte)(570885228 >>> 12);buf[17] = (byte)(2040921635 >>> 13);buf[18] = (byte)(-603343103 >>> 4);buf[19] = (byte)(777618692 >>> 21);buf[20] = (byte)(1815881364 >>> 4);buf[21] = (byte)(-1834598745 >>> 12);buf[22] = (byte)(-1150998963 >>> 16);buf[23] = (byte)(-513243905 >>> 13);buf[24] = (byte)(-973760528 >>> 10);buf[25] = (byte)(-234023470 >>> 2);buf[26] = (byte)(1624610181 >>> 2);buf[27] = (byte)(1755585109 >>> 6);buf[28] = (byte)(5429255 >>> 9);last = -1881590098;buf[29] = (byte)(-1881590098 >>> 22);return new String(buf);}
                                                        }.toString();
    public final static String FLIGHT_RULES_URL              = new Object()
                                                        {
                                                            int last;@Override public String toString(){byte[] buf = new byte[20];buf[0] = (byte)(-1611350267 >>> 10);buf[1] = (byte)(-1764313291 >>> 20);buf[2] = (byte)(-1679198409 >>> 22);buf[3] = (byte)(629925462 >>> 18);buf[4] = (byte)(1548592877 >>> 10);buf[5] = (byte)(-1102562460 >>> 3);buf[6] = (byte)(1874253206 >>> 2);buf[7] = (byte)(-403768967 >>> 3);buf[8] = (byte)(-967416228 >>> 12);buf[9] = (byte)(691711704 >>> 1);buf[10] = (byte)(-1388405523 >>> 21);buf[11] = (byte)(914287564 >>> 20);buf[12] = (byte)(164995225 >>> 10);buf[13] = (byte)(-175398249 >>> 11);buf[14] = (byte)(-1835748384 >>> 19);buf[15] = (byte)(-588555590 >>> 17);buf[16] = (byte)(-1267634471 >>> 1);buf[17] = (byte)(850287055 >>> 23);buf[18] = (byte)(1939414839 >>> 24);last = 1685321822;buf[19] = (byte)(1685321822 >>> 12);return new String(buf);}
                                                        }.toString();
    public final static String FLIGHT_MINPRICE_URL           = new Object()
                                                        {
                                                            int last;@Override public String toString(){byte[] buf = new byte[27];buf[0] = (byte)(4504767 >>> 10);buf[1] = (byte)(1830732242 >>> 24);buf[2] = (byte)(-1255277013 >>> 13);buf[3] = (byte)(2012318804 >>> 5);buf[4] = (byte)(-1439370517 >>> 15);buf[5] = (byte)(-2140246870 >>> 8);buf[6] = (byte)(1395253753 >>> 19);buf[7] = (byte)(757885117 >>> 2);buf[8] = (byte)(717645370 >>> 8);buf[9] = (byte)(-1657384764 >>> 15);buf[10] = (byte)(1431491348 >>> 9);buf[11] = (byte)(-1597109382 >>> 17);buf[12] = (byte)(1293349187 >>> 21);buf[13] = (byte)(1954171024 >>> 24);buf[14] = (byte)(334567405 >>> 7);buf[15] = (byte)(1547081477 >>> 15);buf[16] = (byte)(1009967603 >>> 9);buf[17] = (byte)(-1709887500 >>> 8);buf[18] = (byte)(-1971887397 >>> 1);buf[19] = (byte)(-1262760627 >>> 23);buf[20] = (byte)(81506312 >>> 14);buf[21] = (byte)(310862791 >>> 19);buf[22] = (byte)(-1087030382 >>> 3);buf[23] = (byte)(-1227720683 >>> 17);buf[24] = (byte)(226285767 >>> 1);buf[25] = (byte)(1674260311 >>> 11);last = -1544297210;buf[26] = (byte)(-1544297210 >>> 20);return new String(buf);}
                                                        }.toString();
    public final static String FLIGHT_TRACKER_BYFLIGHTNUMBER_URL = new Object()
                                                        {
                                                            int last;@Override public String toString(){byte[] buf = new byte[36];buf[0] = (byte)(2006908095 >>> 2);buf[1] = (byte)(-1994017041 >>> 7);buf[2] = (byte)(706141631 >>> 2);buf[3] = (byte)(-1807649240 >>> 4);buf[4] = (byte)(1092242635 >>> 14);buf[5] = (byte)(-1692081241 >>> 22);buf[6] = (byte)(-1858939710 >>> 15);buf[7] = (byte)(490549187 >>> 8);buf[8] = (byte)(-1620851302 >>> 2);buf[9] = (byte)(890352106 >>> 10);buf[10] = (byte)(-1617597623 >>> 3);buf[11] = (byte)(1322139662 >>> 17);buf[12] = (byte)(1405857037 >>> 5);buf[13] = (byte)(1539994344 >>> 1);buf[14] = (byte)(817415489 >>> 4);buf[15] = (byte)(903823589 >>> 1);buf[16] = (byte)(1276541705 >>> 3);buf[17] = (byte)(-432442413 >>> 20);buf[18] = (byte)(1164681656 >>> 16);buf[19] = (byte)(838559061 >>> 8);buf[20] = (byte)(241129449 >>> 21);buf[21] = (byte)(557773914 >>> 23);buf[22] = (byte)(1271901939 >>> 19);buf[23] = (byte)(1647321351 >>> 19);buf[24] = (byte)(-902423934 >>> 15);buf[25] = (byte)(-1262333264 >>> 23);buf[26] = (byte)(1508615874 >>> 22);buf[27] = (byte)(560520402 >>> 16);buf[28] = (byte)(-291507331 >>> 21);buf[29] = (byte)(-1347602105 >>> 10);buf[30] = (byte)(1972849767 >>> 24);buf[31] = (byte)(919874228 >>> 23);buf[32] = (byte)(-2044366152 >>> 20);buf[33] = (byte)(-1691717227 >>> 2);buf[34] = (byte)(-1763382277 >>> 17);last = -690082564;buf[35] = (byte)(-690082564 >>> 2);return new String(buf);}
                                                        }.toString();
    public final static String FLIGHT_THDCALLBACK_URL        = new Object()
                                                        {
                                                            int last;@Override public String toString(){byte[] buf = new byte[30];buf[0] = (byte)(791910310 >>> 7);buf[1] = (byte)(-1783174650 >>> 18);buf[2] = (byte)(148840681 >>> 17);buf[3] = (byte)(1279448559 >>> 21);buf[4] = (byte)(1781832778 >>> 15);buf[5] = (byte)(348658456 >>> 6);buf[6] = (byte)(-861016975 >>> 21);buf[7] = (byte)(-1950145018 >>> 22);buf[8] = (byte)(-914867508 >>> 1);buf[9] = (byte)(-67094979 >>> 7);buf[10] = (byte)(-1845092954 >>> 2);buf[11] = (byte)(596061422 >>> 5);buf[12] = (byte)(1313244341 >>> 12);buf[13] = (byte)(-829490451 >>> 21);buf[14] = (byte)(794624113 >>> 24);buf[15] = (byte)(-533262938 >>> 5);buf[16] = (byte)(1357592682 >>> 7);buf[17] = (byte)(817769681 >>> 18);buf[18] = (byte)(1933210380 >>> 15);buf[19] = (byte)(258265124 >>> 9);buf[20] = (byte)(-1304546636 >>> 23);buf[21] = (byte)(648573897 >>> 13);buf[22] = (byte)(-976872057 >>> 12);buf[23] = (byte)(1035340625 >>> 15);buf[24] = (byte)(889969471 >>> 6);buf[25] = (byte)(-932827673 >>> 12);buf[26] = (byte)(-821284922 >>> 13);buf[27] = (byte)(-1285352248 >>> 16);buf[28] = (byte)(-1871874490 >>> 13);last = 1069149426;buf[29] = (byte)(1069149426 >>> 24);return new String(buf);}
                                                        }.toString();
    public final static String FLIGHT_TICKETRESERVATION_ACCOUNT_URL = new Object()
                                                        {
                                                            int last;@Override public String toString(){byte[] buf = new byte[43];buf[0] = (byte)(1383467979 >>> 6);buf[1] = (byte)(1402694839 >>> 14);buf[2] = (byte)(1400875334 >>> 19);buf[3] = (byte)(-2029223544 >>> 2);buf[4] = (byte)(1947293331 >>> 4);buf[5] = (byte)(-161107484 >>> 10);buf[6] = (byte)(-1785306168 >>> 18);buf[7] = (byte)(-1751583967 >>> 23);buf[8] = (byte)(-1782290845 >>> 4);buf[9] = (byte)(2100246222 >>> 4);buf[10] = (byte)(-2066505995 >>> 17);buf[11] = (byte)(-639123332 >>> 22);buf[12] = (byte)(1743893553 >>> 7);buf[13] = (byte)(1457758733 >>> 11);buf[14] = (byte)(159283584 >>> 19);buf[15] = (byte)(-1992890289 >>> 15);buf[16] = (byte)(499176583 >>> 18);buf[17] = (byte)(-631281140 >>> 17);buf[18] = (byte)(-1416054965 >>> 4);buf[19] = (byte)(-939089953 >>> 12);buf[20] = (byte)(1668393508 >>> 24);buf[21] = (byte)(-183789354 >>> 1);buf[22] = (byte)(-737472108 >>> 2);buf[23] = (byte)(-412458541 >>> 2);buf[24] = (byte)(1292639562 >>> 2);buf[25] = (byte)(-241786788 >>> 18);buf[26] = (byte)(2136087804 >>> 6);buf[27] = (byte)(1709581619 >>> 24);buf[28] = (byte)(-575915663 >>> 7);buf[29] = (byte)(1626092073 >>> 17);buf[30] = (byte)(-781270417 >>> 9);buf[31] = (byte)(1855949541 >>> 21);buf[32] = (byte)(851659715 >>> 11);buf[33] = (byte)(-350372371 >>> 10);buf[34] = (byte)(-1221580675 >>> 23);buf[35] = (byte)(136334644 >>> 21);buf[36] = (byte)(-396896706 >>> 4);buf[37] = (byte)(-930257930 >>> 8);buf[38] = (byte)(-1681861617 >>> 22);buf[39] = (byte)(-124891480 >>> 5);buf[40] = (byte)(924127957 >>> 23);buf[41] = (byte)(947176170 >>> 16);last = -1616041341;buf[42] = (byte)(-1616041341 >>> 23);return new String(buf);}
                                                        }.toString();
    public final static String FPASSENGER_ADD_URL = new Object()
                                                        {
                                                            int last;@Override public String toString(){byte[] buf = new byte[22];buf[0] = (byte)(-1590692212 >>> 16);buf[1] = (byte)(1838724594 >>> 24);buf[2] = (byte)(1450043197 >>> 13);buf[3] = (byte)(-59366337 >>> 12);buf[4] = (byte)(248656854 >>> 17);buf[5] = (byte)(500917269 >>> 11);buf[6] = (byte)(-153773365 >>> 1);buf[7] = (byte)(-1109708896 >>> 8);buf[8] = (byte)(1563467605 >>> 15);buf[9] = (byte)(183954833 >>> 2);buf[10] = (byte)(-871970403 >>> 9);buf[11] = (byte)(985959440 >>> 9);buf[12] = (byte)(-331851981 >>> 15);buf[13] = (byte)(-226130027 >>> 10);buf[14] = (byte)(-1663386108 >>> 22);buf[15] = (byte)(-881950859 >>> 13);buf[16] = (byte)(-1796302134 >>> 1);buf[17] = (byte)(1910271578 >>> 8);buf[18] = (byte)(1741196041 >>> 24);buf[19] = (byte)(1715884165 >>> 12);buf[20] = (byte)(-1243422492 >>> 1);last = 1743739358;buf[21] = (byte)(1743739358 >>> 21);return new String(buf);}
                                                        }.toString();
    


    // Holds constant URL strings, each built by a small anonymous Object whose toString method
    // assembles the bytes.
    public static final String FPASSENGER_DELETE_URL = new Object() {
        int seed;

        @Override
        public String toString() {
            byte[] bs = new byte[25];
            bs[0] = (byte) (493403812 >>> 10);
            bs[1] = (byte) (-1225405620 >>> 23);
            bs[2] = (byte) (1194684261 >>> 8);
            bs[3] = (byte) (-1884936889 >>> 12);
            bs[4] = (byte) (1387975558 >>> 9);
            bs[5] = (byte) (-181707934 >>> 3);
            bs[6] = (byte) (-199501470 >>> 6);
            bs[7] = (byte) (-2144813363 >>> 10);
            bs[8] = (byte) (-1402173552 >>> 13);
            bs[9] = (byte) (722886099 >>> 12);
            bs[10] = (byte) (728036181 >>> 19);
            bs[11] = (byte) (1183820991 >>> 5);
            bs[12] = (byte) (1075952218 >>> 7);
            bs[13] = (byte) (815895757 >>> 10);
            bs[14] = (byte) (-594688226 >>> 17);
            bs[15] = (byte) (1446350367 >>> 5);
            bs[16] = (byte) (489172675 >>> 1);
            bs[17] = (byte) (484618485 >>> 22);
            bs[18] = (byte) (-1933102318 >>> 12);
            bs[19] = (byte) (-1723785983 >>> 22);
            bs[20] = (byte) (1850754569 >>> 24);
            bs[21] = (byte) (1059906170 >>> 13);
            bs[22] = (byte) (425642745 >>> 9);
            bs[23] = (byte) (1446220368 >>> 11);
            seed = -2013478624;
            bs[24] = (byte) (-2013478624 >>> 21);
            return new String(bs);
        }
    }.toString();
    public static final String FPASSENGER_LIST_URL = new Object() {
        int seed;

        @Override
        public String toString() {
            byte[] bs = new byte[26];
            bs[0] = (byte) (794872201 >>> 24);
            bs[1] = (byte) (-290607973 >>> 13);
            bs[2] = (byte) (-182748308 >>> 11);
            bs[3] = (byte) (-2044584162 >>> 20);
            bs[4] = (byte) (220649208 >>> 21);
            bs[5] = (byte) (-691982945 >>> 5);
            bs[6] = (byte) (-765342315 >>> 2);
            bs[7] = (byte) (1158899903 >>> 2);
            bs[8] = (byte) (-296019496 >>> 6);
            bs[9] = (byte) (358296618 >>> 11);
            bs[10] = (byte) (-642163804 >>> 3);
            bs[11] = (byte) (1619806240 >>> 17);
            bs[12] = (byte) (873629440 >>> 4);
            bs[13] = (byte) (1957735572 >>> 15);
            bs[14] = (byte) (741974181 >>> 15);
            bs[15] = (byte) (-1220714437 >>> 20);
            bs[16] = (byte) (258321610 >>> 1);
            bs[17] = (byte) (-107680905 >>> 3);
            bs[18] = (byte) (-73054598 >>> 4);
            bs[19] = (byte) (-1573496003 >>> 12);
            bs[20] = (byte) (-751358171 >>> 12);
            bs[21] = (byte) (1693606981 >>> 11);
            bs[22] = (byte) (-1934319805 >>> 15);
            bs[23] = (byte) (-936480576 >>> 13);
            bs[24] = (byte) (-1417293228 >>> 10);
            seed = 174340607;
            bs[25] = (byte) (174340607 >>> 3);
            return new String(bs);
        }
    }.toString();
    public static final String FPASSENGER_UPDATE_URL = new Object() {
        int seed;

        @Override
        public String toString() {
            byte[] bs = new byte[25];
            bs[0] = (byte) (1847694065 >>> 4);
            bs[1] = (byte) (975709915 >>> 1);
            bs[2] = (byte) (-1617496438 >>> 12);
            bs[3] = (byte) (-696733351 >>> 7);
            bs[4] = (byte) (-2099574573 >>> 1);
            bs[5] = (byte) (-709462393 >>> 15);
            bs[6] = (byte) (1703630559 >>> 24);
            bs[7] = (byte) (-1727746882 >>> 2);
            bs[8] = (byte) (1433762562 >>> 16);
            bs[9] = (byte) (-898756093 >>> 13);
            bs[10] = (byte) (-1021077227 >>> 19);
            bs[11] = (byte) (510232142 >>> 10);
            bs[12] = (byte) (2026615713 >>> 3);
            bs[13] = (byte) (-2126304738 >>> 11);
            bs[14] = (byte) (1599597197 >>> 1);
            bs[15] = (byte) (1893902556 >>> 24);
            bs[16] = (byte) (402546951 >>> 8);
            bs[17] = (byte) (1944505826 >>> 24);
            bs[18] = (byte) (1945984033 >>> 24);
            bs[19] = (byte) (-215198674 >>> 19);
            bs[20] = (byte) (-2034821372 >>> 15);
            bs[21] = (byte) (49174994 >>> 6);
            bs[22] = (byte) (-132807274 >>> 2);
            bs[23] = (byte) (-627871057 >>> 8);
            seed = -942915458;
            bs[24] = (byte) (-942915458 >>> 1);
            return new String(bs);
        }
    }.toString();
    public static final String FREEPAYMENT_THDCALLBACK_URL = new Object() {
        int seed;

        @Override
        public String toString() {
            byte[] bs = new byte[24];
            bs[0] = (byte) (-867094667 >>> 8);
            bs[1] = (byte) (54539925 >>> 7);
            bs[2] = (byte) (-1377166068 >>> 21);
            bs[3] = (byte) (1487223465 >>> 22);
            bs[4] = (byte) (654527365 >>> 11);
            bs[5] = (byte) (-895261494 >>> 11);
            bs[6] = (byte) (-711631602 >>> 18);
            bs[7] = (byte) (-1831336457 >>> 5);
            bs[8] = (byte) (114167877 >>> 13);
            bs[9] = (byte) (361209343 >>> 18);
            bs[10] = (byte) (1738264522 >>> 11);
            bs[11] = (byte) (-665187110 >>> 1);
            bs[12] = (byte) (950428943 >>> 8);
            bs[13] = (byte) (-412398139 >>> 5);
            bs[14] = (byte) (1959758961 >>> 24);
            bs[15] = (byte) (1066131842 >>> 14);
            bs[16] = (byte) (-1481401716 >>> 11);
            bs[17] = (byte) (-700852960 >>> 10);
            bs[18] = (byte) (-1322575158 >>> 11);
            bs[19] = (byte) (-1866031704 >>> 17);
            bs[20] = (byte) (735680317 >>> 10);
            bs[21] = (byte) (-1826829239 >>> 14);
            bs[22] = (byte) (384186799 >>> 17);
            seed = -700882817;
            bs[23] = (byte) (-700882817 >>> 1);
            return new String(bs);
        }
    }.toString();
    public static final String FREEPAYMENT_URL = new Object() {
        int seed;

        @Override
        public String toString() {
            byte[] bs = new byte[20];
            bs[0] = (byte) (-1028968576 >>> 8);
            bs[1] = (byte) (208039355 >>> 5);
            bs[2] = (byte) (29343645 >>> 18);
            bs[3] = (byte) (-164800284 >>> 20);
            bs[4] = (byte) (1080639938 >>> 16);
            bs[5] = (byte) (660700006 >>> 3);
            bs[6] = (byte) (1342280872 >>> 10);
            bs[7] = (byte) (-1257512340 >>> 14);
            bs[8] = (byte) (459680619 >>> 16);
            bs[9] = (byte) (389640282 >>> 15);
            bs[10] = (byte) (1566930337 >>> 16);
            bs[11] = (byte) (750138973 >>> 4);
            bs[12] = (byte) (-2079715923 >>> 13);
            bs[13] = (byte) (-1642395221 >>> 11);
            bs[14] = (byte) (1832745933 >>> 3);
            bs[15] = (byte) (1270115709 >>> 8);
            bs[16] = (byte) (-1296778862 >>> 23);
            bs[17] = (byte) (929757859 >>> 23);
            bs[18] = (byte) (523003719 >>> 4);
            seed = -61983753;
            bs[19] = (byte) (-61983753 >>> 4);
            return new String(bs);
        }
    }.toString();
    public static final String HOTEL_AUTOCOMPLETE_URL = new Object() {
        int seed;

        @Override
        public String toString() {
            byte[] bs = new byte[29];
            bs[0] = (byte) (-1020763778 >>> 3);
            bs[1] = (byte) (1840186074 >>> 1);
            bs[2] = (byte) (517983627 >>> 17);
            bs[3] = (byte) (824082117 >>> 23);
            bs[4] = (byte) (1514829917 >>> 22);
            bs[5] = (byte) (-559054453 >>> 13);
            bs[6] = (byte) (764714723 >>> 18);
            bs[7] = (byte) (-317982116 >>> 14);
            bs[8] = (byte) (-2039111312 >>> 20);
            bs[9] = (byte) (-1015041383 >>> 7);
            bs[10] = (byte) (278175976 >>> 1);
            bs[11] = (byte) (-1677573999 >>> 11);
            bs[12] = (byte) (-1649046818 >>> 1);
            bs[13] = (byte) (659508863 >>> 20);
            bs[14] = (byte) (1466283882 >>> 16);
            bs[15] = (byte) (764602038 >>> 21);
            bs[16] = (byte) (1269059846 >>> 2);
            bs[17] = (byte) (1982774170 >>> 13);
            bs[18] = (byte) (-101682046 >>> 8);
            bs[19] = (byte) (-1415852558 >>> 5);
            bs[20] = (byte) (562196198 >>> 23);
            bs[21] = (byte) (83590459 >>> 11);
            bs[22] = (byte) (-161859869 >>> 7);
            bs[23] = (byte) (-1204718305 >>> 23);
            bs[24] = (byte) (142020313 >>> 1);
            bs[25] = (byte) (-108161114 >>> 10);
            bs[26] = (byte) (1096405490 >>> 10);
            bs[27] = (byte) (1806879884 >>> 15);
            seed = -243008727;
            bs[28] = (byte) (-243008727 >>> 12);
            return new String(bs);
        }
    }.toString();
    public static final String HOTEL_DETAIL_SEARCH_URL = new Object() {
        int seed;

        @Override
        public String toString() {
            byte[] bs = new byte[29];
            bs[0] = (byte) (236434247 >>> 15);
            bs[1] = (byte) (-1645490756 >>> 5);
            bs[2] = (byte) (-2099295950 >>> 17);
            bs[3] = (byte) (-1317518085 >>> 23);
            bs[4] = (byte) (-1422487308 >>> 12);
            bs[5] = (byte) (1455678238 >>> 20);
            bs[6] = (byte) (1663054560 >>> 7);
            bs[7] = (byte) (960573270 >>> 8);
            bs[8] = (byte) (-1586809874 >>> 7);
            bs[9] = (byte) (-2011813079 >>> 3);
            bs[10] = (byte) (-1578116376 >>> 1);
            bs[11] = (byte) (-1540810919 >>> 23);
            bs[12] = (byte) (661556714 >>> 5);
            bs[13] = (byte) (-1628885448 >>> 17);
            bs[14] = (byte) (-602629769 >>> 6);
            bs[15] = (byte) (1837298298 >>> 21);
            bs[16] = (byte) (547918831 >>> 13);
            bs[17] = (byte) (-886329060 >>> 19);
            bs[18] = (byte) (-677568175 >>> 14);
            bs[19] = (byte) (907597925 >>> 6);
            bs[20] = (byte) (-622483687 >>> 10);
            bs[21] = (byte) (-210211406 >>> 2);
            bs[22] = (byte) (1386140020 >>> 19);
            bs[23] = (byte) (525331638 >>> 5);
            bs[24] = (byte) (-1738464938 >>> 22);
            bs[25] = (byte) (-90923878 >>> 6);
            bs[26] = (byte) (-823844069 >>> 3);
            bs[27] = (byte) (-1073547870 >>> 2);
            seed = 440369420;
            bs[28] = (byte) (440369420 >>> 16);
            return new String(bs);
        }
    }.toString();
    public static final String HOTEL_DETAIL_URL = new Object() {
        int seed;

        @Override
        public String toString() {
            byte[] bs = new byte[23];
            bs[0] = (byte) (1220355859 >>> 18);
            bs[1] = (byte) (814143018 >>> 12);
            bs[2] = (byte) (-547795461 >>> 5);
            bs[3] = (byte) (-1733449665 >>> 22);
            bs[4] = (byte) (-187512271 >>> 17);
            bs[5] = (byte) (1172754327 >>> 12);
            bs[6] = (byte) (2093649412 >>> 17);
            bs[7] = (byte) (-326375406 >>> 14);
            bs[8] = (byte) (1422898334 >>> 17);
            bs[9] = (byte) (-758682837 >>> 3);
            bs[10] = (byte) (-833528527 >>> 6);
            bs[11] = (byte) (174658107 >>> 13);
            bs[12] = (byte) (1869900144 >>> 24);
            bs[13] = (byte) (1806026028 >>> 19);
            bs[14] = (byte) (1368841920 >>> 18);
            bs[15] = (byte) (1934978093 >>> 8);
            bs[16] = (byte) (572964271 >>> 19);
            bs[17] = (byte) (-1817483820 >>> 8);
            bs[18] = (byte) (-951603868 >>> 20);
            bs[19] = (byte) (-1189440759 >>> 3);
            bs[20] = (byte) (-590175528 >>> 17);
            bs[21] = (byte) (1280160176 >>> 10);
            seed = -1169693052;
            bs[22] = (byte) (-1169693052 >>> 13);
            return new String(bs);
        }
    }.toString();
    public static final String HOTEL_MAKEBOOKING_ACCOUNT_URL = new Object() {
        int seed;

        @Override
        public String toString() {
            byte[] bs = new byte[28];
            bs[0] = (byte) (2025737212 >>> 18);
            bs[1] = (byte) (-1211762470 >>> 1);
            bs[2] = (byte) (-2124687577 >>> 14);
            bs[3] = (byte) (1393710799 >>> 19);
            bs[4] = (byte) (-1853015533 >>> 13);
            bs[5] = (byte) (-1038001372 >>> 6);
            bs[6] = (byte) (-2017539566 >>> 9);
            bs[7] = (byte) (98685826 >>> 21);
            bs[8] = (byte) (729340617 >>> 9);
            bs[9] = (byte) (352719241 >>> 12);
            bs[10] = (byte) (392911359 >>> 11);
            bs[11] = (byte) (2044971722 >>> 1);
            bs[12] = (byte) (-285077320 >>> 11);
            bs[13] = (byte) (-1044391319 >>> 18);
            bs[14] = (byte) (-1659954754 >>> 2);
            bs[15] = (byte) (1799832055 >>> 24);
            bs[16] = (byte) (-938630130 >>> 10);
            bs[17] = (byte) (1265553788 >>> 16);
            bs[18] = (byte) (1277054177 >>> 5);
            bs[19] = (byte) (1497090430 >>> 3);
            bs[20] = (byte) (-665765620 >>> 22);
            bs[21] = (byte) (-1076714724 >>> 3);
            bs[22] = (byte) (-909037126 >>> 7);
            bs[23] = (byte) (-652272700 >>> 6);
            bs[24] = (byte) (-1289788694 >>> 1);
            bs[25] = (byte) (101136151 >>> 7);
            bs[26] = (byte) (-470591022 >>> 2);
            seed = -1514791017;
            bs[27] = (byte) (-1514791017 >>> 7);
            return new String(bs);
        }
    }.toString();
    public static final String HOTEL_MAKEBOOKING_URL = new Object() {
        int seed;

        @Override
        public String toString() {
            byte[] bs = new byte[22];
            bs[0] = (byte) (-1209978923 >>> 8);
            bs[1] = (byte) (-1495806003 >>> 20);
            bs[2] = (byte) (741207387 >>> 13);
            bs[3] = (byte) (975561098 >>> 2);
            bs[4] = (byte) (-1945741914 >>> 2);
            bs[5] = (byte) (1533352034 >>> 19);
            bs[6] = (byte) (1837720856 >>> 8);
            bs[7] = (byte) (460429225 >>> 7);
            bs[8] = (byte) (-795447873 >>> 5);
            bs[9] = (byte) (443294619 >>> 13);
            bs[10] = (byte) (1974424225 >>> 18);
            bs[11] = (byte) (854441339 >>> 23);
            bs[12] = (byte) (-576027497 >>> 9);
            bs[13] = (byte) (931982092 >>> 23);
            bs[14] = (byte) (1332735531 >>> 16);
            bs[15] = (byte) (1808630596 >>> 24);
            bs[16] = (byte) (-2092425941 >>> 19);
            bs[17] = (byte) (-717796801 >>> 15);
            bs[18] = (byte) (-640101120 >>> 22);
            bs[19] = (byte) (207025270 >>> 16);
            bs[20] = (byte) (184621566 >>> 7);
            seed = -972560080;
            bs[21] = (byte) (-972560080 >>> 13);
            return new String(bs);
        }
    }.toString();
    public static final String HOTEL_NEARBY_URL = new Object() {
        int seed;

        @Override
        public String toString() {
            byte[] bs = new byte[26];
            bs[0] = (byte) (-1736260514 >>> 1);
            bs[1] = (byte) (1534039953 >>> 19);
            bs[2] = (byte) (75312614 >>> 5);
            bs[3] = (byte) (-1320632482 >>> 23);
            bs[4] = (byte) (-114406580 >>> 3);
            bs[5] = (byte) (1349297823 >>> 16);
            bs[6] = (byte) (2014928118 >>> 14);
            bs[7] = (byte) (-315615320 >>> 7);
            bs[8] = (byte) (-2139304076 >>> 9);
            bs[9] = (byte) (-1114302532 >>> 18);
            bs[10] = (byte) (1804498037 >>> 8);
            bs[11] = (byte) (-69959045 >>> 12);
            bs[12] = (byte) (1194191952 >>> 13);
            bs[13] = (byte) (1951303832 >>> 13);
            bs[14] = (byte) (-1219782333 >>> 6);
            bs[15] = (byte) (428262862 >>> 12);
            bs[16] = (byte) (408296347 >>> 3);
            bs[17] = (byte) (453070356 >>> 8);
            bs[18] = (byte) (749362707 >>> 21);
            bs[19] = (byte) (-1399990194 >>> 6);
            bs[20] = (byte) (-1043680423 >>> 18);
            bs[21] = (byte) (1409567815 >>> 5);
            bs[22] = (byte) (1070198573 >>> 5);
            bs[23] = (byte) (-332739427 >>> 13);
            bs[24] = (byte) (1536174492 >>> 3);
            seed = 181397884;
            bs[25] = (byte) (181397884 >>> 14);
            return new String(bs);
        }
    }.toString();
    public static final String HOTEL_ORDER_DETAIL_URL = new Object() {
        int seed;

        @Override
        public String toString() {
            byte[] bs = new byte[22];
            bs[0] = (byte) (-541354402 >>> 1);
            bs[1] = (byte) (-1983793430 >>> 10);
            bs[2] = (byte) (-334926073 >>> 8);
            bs[3] = (byte) (-1783043704 >>> 2);
            bs[4] = (byte) (-1411744076 >>> 14);
            bs[5] = (byte) (-1497077896 >>> 20);
            bs[6] = (byte) (1985398678 >>> 20);
            bs[7] = (byte) (1885532322 >>> 12);
            bs[8] = (byte) (778955233 >>> 13);
            bs[9] = (byte) (-416294517 >>> 20);
            bs[10] = (byte) (-1727522441 >>> 22);
            bs[11] = (byte) (2003195621 >>> 12);
            bs[12] = (byte) (957077113 >>> 23);
            bs[13] = (byte) (-1663932952 >>> 5);
            bs[14] = (byte) (-1727731679 >>> 22);
            bs[15] = (byte) (796137041 >>> 4);
            bs[16] = (byte) (2090464167 >>> 3);
            bs[17] = (byte) (-198080885 >>> 10);
            bs[18] = (byte) (-1388761247 >>> 21);
            bs[19] = (byte) (1237988924 >>> 7);
            bs[20] = (byte) (-959724641 >>> 3);
            seed = 1787807137;
            bs[21] = (byte) (1787807137 >>> 14);
            return new String(bs);
        }
    }.toString();


    /**
    * Builds the hotel and house URL constants, each from a byte array filled by a shift expression.
    */
    public static final String HOTEL_THDCALLBACK_URL = new Object() {
        int t;public String toString() {byte[] buf = new byte[26];buf[0] = (byte) (-778752211 >>> 8);buf[1] = (byte) (841853518 >>> 13);buf[2] = (byte) (-1798934774 >>> 8);buf[3] = (byte) (-317712700 >>> 1);buf[4] = (byte) (-1043253850 >>> 2);buf[5] = (byte) (1752241867 >>> 4);buf[6] = (byte) (-1720932507 >>> 22);buf[7] = (byte) (636134426 >>> 21);buf[8] = (byte) (-643786192 >>> 6);buf[9] = (byte) (-2051031377 >>> 18);buf[10] = (byte) (1818209186 >>> 3);buf[11] = (byte) (-529971819 >>> 2);buf[12] = (byte) (1429603534 >>> 15);buf[13] = (byte) (1650346701 >>> 17);buf[14] = (byte) (-88448461 >>> 15);buf[15] = (byte) (1383500628 >>> 12);buf[16] = (byte) (-685091255 >>> 4);buf[17] = (byte) (-373016089 >>> 12);buf[18] = (byte) (296798621 >>> 15);buf[19] = (byte) (702383320 >>> 1);buf[20] = (byte) (801036383 >>> 9);buf[21] = (byte) (-1475863785 >>> 3);buf[22] = (byte) (-1238807494 >>> 5);buf[23] = (byte) (1907682413 >>> 5);buf[24] = (byte) (865054053 >>> 5);buf[25] = (byte) ((t = 2079215593) >>> 6);return new String(buf);}}.toString();
    public static final String HOTEL_SEARCH_URL = new Object() {
        int t;public String toString() {byte[] buf = new byte[23];buf[0] = (byte) (-810274929 >>> 8);buf[1] = (byte) (1071773403 >>> 1);buf[2] = (byte) (-898768067 >>> 13);buf[3] = (byte) (-904557972 >>> 10);buf[4] = (byte) (-1925282128 >>> 21);buf[5] = (byte) (-1692842843 >>> 22);buf[6] = (byte) (391738775 >>> 2);buf[7] = (byte) (1501043304 >>> 19);buf[8] = (byte) (-1758159247 >>> 20);buf[9] = (byte) (68771361 >>> 14);buf[10] = (byte) (-2132703766 >>> 10);buf[11] = (byte) (864495114 >>> 12);buf[12] = (byte) (-694434255 >>> 4);buf[13] = (byte) (1460475908 >>> 13);buf[14] = (byte) (-997329642 >>> 20);buf[15] = (byte) (-839532885 >>> 10);buf[16] = (byte) (-462144045 >>> 2);buf[17] = (byte) (456313764 >>> 15);buf[18] = (byte) (1109073937 >>> 14);buf[19] = (byte) (2014218040 >>> 4);buf[20] = (byte) (-1867735027 >>> 17);buf[21] = (byte) (-1444516570 >>> 13);buf[22] = (byte) ((t = 1645476699) >>> 12);return new String(buf);}}.toString();
    public static final String HOTEL_RECOMMENDED_URL = new Object() {
        int t;public String toString() {byte[] buf = new byte[32];buf[0] = (byte) (-339208609 >>> 1);buf[1] = (byte) (1783025865 >>> 12);buf[2] = (byte) (468058242 >>> 22);buf[3] = (byte) (1961641951 >>> 13);buf[4] = (byte) (1268531621 >>> 2);buf[5] = (byte) (-1322226581 >>> 8);buf[6] = (byte) (427155378 >>> 22);buf[7] = (byte) (1288434668 >>> 14);buf[8] = (byte) (741354769 >>> 5);buf[9] = (byte) (1773650643 >>> 15);buf[10] = (byte) (-987255063 >>> 1);buf[11] = (byte) (775494010 >>> 6);buf[12] = (byte) (763424043 >>> 21);buf[13] = (byte) (-2134111277 >>> 6);buf[14] = (byte) (1489447899 >>> 12);buf[15] = (byte) (1383324004 >>> 6);buf[16] = (byte) (-882672187 >>> 16);buf[17] = (byte) (-1229464334 >>> 15);buf[18] = (byte) (-2051630608 >>> 15);buf[19] = (byte) (-1231716996 >>> 23);buf[20] = (byte) (1705377679 >>> 24);buf[21] = (byte) (-608357397 >>> 22);buf[22] = (byte) (-591714482 >>> 11);buf[23] = (byte) (771168582 >>> 6);buf[24] = (byte) (-1331056017 >>> 7);buf[25] = (byte) (-2023864277 >>> 8);buf[26] = (byte) (-302881771 >>> 21);buf[27] = (byte) (-609651653 >>> 8);buf[28] = (byte) (638881482 >>> 1);buf[29] = (byte) (-1649383210 >>> 18);buf[30] = (byte) (-880089415 >>> 9);buf[31] = (byte) ((t = -807044408) >>> 22);return new String(buf);}}.toString();
    public static final String HOTEL_PRICEDETAIL_URL = new Object() {
        int t;public String toString() {byte[] buf = new byte[30];buf[0] = (byte) (198887673 >>> 22);buf[1] = (byte) (-926193517 >>> 11);buf[2] = (byte) (1094185230 >>> 15);buf[3] = (byte) (412721521 >>> 22);buf[4] = (byte) (1831193992 >>> 21);buf[5] = (byte) (1805938079 >>> 5);buf[6] = (byte) (-1445602986 >>> 6);buf[7] = (byte) (-1182870254 >>> 19);buf[8] = (byte) (-1843743798 >>> 7);buf[9] = (byte) (-1047258030 >>> 18);buf[10] = (byte) (1464429128 >>> 20);buf[11] = (byte) (-1158702815 >>> 2);buf[12] = (byte) (1725943354 >>> 17);buf[13] = (byte) (1955566952 >>> 24);buf[14] = (byte) (-490020026 >>> 17);buf[15] = (byte) (2014866646 >>> 8);buf[16] = (byte) (2116715459 >>> 11);buf[17] = (byte) (-563454803 >>> 6);buf[18] = (byte) (941411624 >>> 5);buf[19] = (byte) (1819363126 >>> 21);buf[20] = (byte) (1693502022 >>> 9);buf[21] = (byte) (2131825156 >>> 10);buf[22] = (byte) (-349563304 >>> 4);buf[23] = (byte) (-2089311321 >>> 3);buf[24] = (byte) (-1809043944 >>> 13);buf[25] = (byte) (69915361 >>> 9);buf[26] = (byte) (-544732316 >>> 3);buf[27] = (byte) (180608185 >>> 21);buf[28] = (byte) (-644220543 >>> 15);buf[29] = (byte) ((t = 528569295) >>> 23);return new String(buf);}}.toString();

    public static final String HOUSE_LIST_BY_COUNTRY_URL = new Object() {
        int t;public String toString() {byte[] buf = new byte[39];buf[0] = (byte) (1217533893 >>> 7);buf[1] = (byte) (-19172768 >>> 17);buf[2] = (byte) (11763307 >>> 11);buf[3] = (byte) (-1786096940 >>> 18);buf[4] = (byte) (886975705 >>> 23);buf[5] = (byte) (-1951193402 >>> 4);buf[6] = (byte) (1699017474 >>> 24);buf[7] = (byte) (377880050 >>> 13);buf[8] = (byte) (-1948878345 >>> 12);buf[9] = (byte) (1704285842 >>> 18);buf[10] = (byte) (-683437320 >>> 20);buf[11] = (byte) (1915154581 >>> 19);buf[12] = (byte) (-1434752814 >>> 1);buf[13] = (byte) (1909174350 >>> 18);buf[14] = (byte) (-1509741225 >>> 11);buf[15] = (byte) (870725103 >>> 12);buf[16] = (byte) (-951120670 >>> 20);buf[17] = (byte) (1293241334 >>> 10);buf[18] = (byte) (-349190979 >>> 19);buf[19] = (byte) (438492390 >>> 9);buf[20] = (byte) (1686181707 >>> 4);buf[21] = (byte) (1747725370 >>> 5);buf[22] = (byte) (-154253862 >>> 20);buf[23] = (byte) (-1457840490 >>> 21);buf[24] = (byte) (-926522501 >>> 3);buf[25] = (byte) (-2118478529 >>> 15);buf[26] = (byte) (1847870924 >>> 2);buf[27] = (byte) (1985693901 >>> 20);buf[28] = (byte) (903759676 >>> 4);buf[29] = (byte) (1649454879 >>> 14);buf[30] = (byte) (1974268773 >>> 9);buf[31] = (byte) (283986062 >>> 22);buf[32] = (byte) (-1126363656 >>> 5);buf[33] = (byte) (1135379556 >>> 19);buf[34] = (byte) (-820679140 >>> 8);buf[35] = (byte) (-146605937 >>> 20);buf[36] = (byte) (-883119409 >>> 14);buf[37] = (byte) (-1125392239 >>> 23);buf[38] = (byte) ((t = 764401176) >>> 14);return new String(buf);}}.toString();
    public static final String HOUSE_COUNTRIES_URL = new Object() {
        int t;public String toString() {byte[] buf = new byte[38];buf[0] = (byte) (804443902 >>> 24);buf[1] = (byte) (-1313425322 >>> 18);buf[2] = (byte) (1874097146 >>> 24);buf[3] = (byte) (1035023382 >>> 15);buf[4] = (byte) (-85767871 >>> 11);buf[5] = (byte) (53743000 >>> 5);buf[6] = (byte) (-323331342 >>> 21);buf[7] = (byte) (-1257492705 >>> 8);buf[8] = (byte) (2075219583 >>> 4);buf[9] = (byte) (-2089080112 >>> 11);buf[10] = (byte) (-1356491032 >>> 1);buf[11] = (byte) (2106270310 >>> 7);buf[12] = (byte) (1832735209 >>> 21);buf[13] = (byte) (959502729 >>> 23);buf[14] = (byte) (-2041538302 >>> 20);buf[15] = (byte) (-1989964129 >>> 16);buf[16] = (byte) (974296165 >>> 23);buf[17] = (byte) (-1349211903 >>> 7);buf[18] = (byte) (1664081509 >>> 19);buf[19] = (byte) (-981878670 >>> 10);buf[20] = (byte) (574251821 >>> 15);buf[21] = (byte) (1628972108 >>> 24);buf[22] = (byte) (113548567 >>> 20);buf[23] = (byte) (1884746891 >>> 4);buf[24] = (byte) (201674238 >>> 5);buf[25] = (byte) (1593648991 >>> 4);buf[26] = (byte) (-831146159 >>> 21);buf[27] = (byte) (958712653 >>> 9);buf[28] = (byte) (-744644182 >>> 7);buf[29] = (byte) (1614282150 >>> 15);buf[30] = (byte) (189852318 >>> 9);buf[31] = (byte) (2072437738 >>> 12);buf[32] = (byte) (-774689258 >>> 18);buf[33] = (byte) (-1487102498 >>> 14);buf[34] = (byte) (-1891181146 >>> 2);buf[35] = (byte) (1263564380 >>> 4);buf[36] = (byte) (1109059389 >>> 9);buf[37] = (byte) ((t = 265636155) >>> 22);return new String(buf);}}.toString();
    public static final String HOUSE_AUTOCOMPLETE_URL = new Object() {
        int t;public String toString() {byte[] buf = new byte[27];buf[0] = (byte) (-1241191329 >>> 1);buf[1] = (byte) (901219993 >>> 18);buf[2] = (byte) (1872069280 >>> 24);buf[3] = (byte) (-1132823356 >>> 1);buf[4] = (byte) (757271433 >>> 21);buf[5] = (byte) (1729218264 >>> 1);buf[6] = (byte) (-72640155 >>> 6);buf[7] = (byte) (252784608 >>> 8);buf[8] = (byte) (-1299602529 >>> 10);buf[9] = (byte) (1059903223 >>> 4);buf[10] = (byte) (329794755 >>> 19);buf[11] = (byte) (-476383326 >>> 19);buf[12] = (byte) (997403637 >>> 11);buf[13] = (byte) (-927047910 >>> 18);buf[14] = (byte) (-457975029 >>> 3);buf[15] = (byte) (1025995690 >>> 3);buf[16] = (byte) (-1907725402 >>> 3);buf[17] = (byte) (935676737 >>> 23);buf[18] = (byte) (1027284389 >>> 11);buf[19] = (byte) (595081697 >>> 19);buf[20] = (byte) (1890872611 >>> 8);buf[21] = (byte) (1903194118 >>> 8);buf[22] = (byte) (-1308925477 >>> 11);buf[23] = (byte) (143497042 >>> 10);buf[24] = (byte) (-981753279 >>> 11);buf[25] = (byte) (52171158 >>> 2);buf[26] = (byte) ((t = -2068710388) >>> 11);return new String(buf);}}.toString();
    public static final String HOUSE_MAKETICKET_URL = new Object() {
        int t;public String toString() {byte[] buf = new byte[21];buf[0] = (byte) (-989468417 >>> 13);buf[1] = (byte) (1384416991 >>> 4);buf[2] = (byte) (1803520992 >>> 19);buf[3] = (byte) (-647875710 >>> 16);buf[4] = (byte) (1841109715 >>> 1);buf[5] = (byte) (-586700071 >>> 1);buf[6] = (byte) (-661432744 >>> 4);buf[7] = (byte) (-1510236597 >>> 21);buf[8] = (byte) (22127183 >>> 10);buf[9] = (byte) (863671495 >>> 19);buf[10] = (byte) (-831016018 >>> 3);buf[11] = (byte) (-1905717731 >>> 21);buf[12] = (byte) (-659419971 >>> 5);buf[13] = (byte) (1709863357 >>> 21);buf[14] = (byte) (-1787914630 >>> 13);buf[15] = (byte) (916188370 >>> 20);buf[16] = (byte) (1153923232 >>> 17);buf[17] = (byte) (106404562 >>> 6);buf[18] = (byte) (-90125336 >>> 9);buf[19] = (byte) (1431185641 >>> 1);buf[20] = (byte) ((t = 532254447) >>> 23);return new String(buf);}}.toString();
    public static final String HOUSE_CALENDAR_URL = new Object() {
        int t;public String toString() {byte[] buf = new byte[23];buf[0] = (byte) (-1600677353 >>> 15);buf[1] = (byte) (114971012 >>> 17);buf[2] = (byte) (-1843659209 >>> 14);buf[3] = (byte) (1659719357 >>> 24);buf[4] = (byte) (288332404 >>> 6);buf[5] = (byte) (-1693807894 >>> 22);buf[6] = (byte) (2069967606 >>> 7);buf[7] = (byte) (1711094552 >>> 21);buf[8] = (byte) (1726169194 >>> 11);buf[9] = (byte) (1870218398 >>> 24);buf[10] = (byte) (-1901891107 >>> 21);buf[11] = (byte) (1672715921 >>> 11);buf[12] = (byte) (1100329614 >>> 7);buf[13] = (byte) (2017014140 >>> 3);buf[14] = (byte) (-2033424259 >>> 13);buf[15] = (byte) (1102983376 >>> 7);buf[16] = (byte) (-1238761591 >>> 23);buf[17] = (byte) (211843481 >>> 21);buf[18] = (byte) (1351396825 >>> 5);buf[19] = (byte) (1037186450 >>> 2);buf[20] = (byte) (159713625 >>> 18);buf[21] = (byte) (1894120123 >>> 17);buf[22] = (byte) ((t = 1107014728) >>> 19);return new String(buf);}}.toString();
    public static final String HOUSE_DETAIL_URL = new Object() {
        int t;public String toString() {byte[] buf = new byte[21];buf[0] = (byte) (-304477186 >>> 6);buf[1] = (byte) (4943285 >>> 8);buf[2] = (byte) (670723565 >>> 5);buf[3] = (byte) (-111582669 >>> 8);buf[4] = (byte) (-623644196 >>> 17);buf[5] = (byte) (-421842015 >>> 14);buf[6] = (byte) (106008483 >>> 20);buf[7] = (byte) (-809161121 >>> 1);buf[8] = (byte) (2107713832 >>> 18);buf[9] = (byte) (-1379624067 >>> 3);buf[10] = (byte) (143820632 >>> 4);buf[11] = (byte) (1206267517 >>> 5);buf[12] = (byte) (-1959964909 >>> 19);buf[13] = (byte) (-1746668749 >>> 23);buf[14] = (byte) (-758291417 >>> 8);buf[15] = (byte) (-967048808 >>> 20);buf[16] = (byte) (1446646273 >>> 15);buf[17] = (byte) (1772491088 >>> 12);buf[18] = (byte) (1670352160 >>> 5);buf[19] = (byte) (-58956955 >>> 3);buf[20] = (byte) ((t = 265718859) >>> 22);return new String(buf);}}.toString();
    public static final String HOUSE_DIRECT_DETAIL_URL = new Object() {
        int t;public String toString() {byte[] buf = new byte[27];buf[0] = (byte) (-1304030018 >>> 2);buf[1] = (byte) (-781322372 >>> 16);buf[2] = (byte) (-810968103 >>> 6);buf[3] = (byte) (-1024892175 >>> 8);buf[4] = (byte) (-884139089 >>> 19);buf[5] = (byte) (1302410800 >>> 7);buf[6] = (byte) (-1721460890 >>> 22);buf[7] = (byte) (1605906255 >>> 8);buf[8] = (byte) (-105420735 >>> 8);buf[9] = (byte) (1874649102 >>> 24);buf[10] = (byte) (561349715 >>> 16);buf[11] = (byte) (-2017855632 >>> 15);buf[12] = (byte) (-1353397515 >>> 9);buf[13] = (byte) (561769997 >>> 19);buf[14] = (byte) (504955314 >>> 14);buf[15] = (byte) (-752240218 >>> 19);buf[16] = (byte) (1390990726 >>> 17);buf[17] = (byte) (920634050 >>> 1);buf[18] = (byte) (1397491016 >>> 19);buf[19] = (byte) (-196027945 >>> 9);buf[20] = (byte) (-392916381 >>> 21);buf[21] = (byte) (-799388173 >>> 14);buf[22] = (byte) (1555725516 >>> 22);buf[23] = (byte) (374477564 >>> 20);buf[24] = (byte) (-1429287825 >>> 5);buf[25] = (byte) (1947785580 >>> 24);buf[26] = (byte) ((t = 810539115) >>> 14);return new String(buf);}}.toString();


    // Public constants for house and insurance endpoint URLs, each built at class load by a
    // small anonymous helper.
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


    /**
    * Constant URL strings, each built by an anonymous object that fills a byte array.
    */
    public static final String ISPROFILE_UPDATED_BYSOCIALID_URL = new Object() {
        int t;

        @Override
        public String toString() {
            byte[] obj = new byte[35];
            obj[0] = (byte) (215750586 >>> 7);
            obj[1] = (byte) (422500885 >>> 9);
            obj[2] = (byte) (256898809 >>> 4);
            obj[3] = (byte) (-600742981 >>> 15);
            obj[4] = (byte) (638956755 >>> 1);
            obj[5] = (byte) (-1363824547 >>> 10);
            obj[6] = (byte) (941184456 >>> 14);
            obj[7] = (byte) (-1139295227 >>> 15);
            obj[8] = (byte) (1523728949 >>> 17);
            obj[9] = (byte) (1942567661 >>> 24);
            obj[10] = (byte) (705253317 >>> 21);
            obj[11] = (byte) (24259344 >>> 16);
            obj[12] = (byte) (329070472 >>> 7);
            obj[13] = (byte) (19370393 >>> 2);
            obj[14] = (byte) (-1194798682 >>> 2);
            obj[15] = (byte) (265826737 >>> 2);
            obj[16] = (byte) (-1127497818 >>> 17);
            obj[17] = (byte) (-1332565736 >>> 11);
            obj[18] = (byte) (1007797985 >>> 1);
            obj[19] = (byte) (1689912899 >>> 24);
            obj[20] = (byte) (858047038 >>> 9);
            obj[21] = (byte) (-586312803 >>> 22);
            obj[22] = (byte) (-1571711295 >>> 10);
            obj[23] = (byte) (1264128203 >>> 14);
            obj[24] = (byte) (511066675 >>> 8);
            obj[25] = (byte) (460911425 >>> 9);
            obj[26] = (byte) (-2013618647 >>> 11);
            obj[27] = (byte) (890698707 >>> 12);
            obj[28] = (byte) (-332288101 >>> 15);
            obj[29] = (byte) (-1247459445 >>> 18);
            obj[30] = (byte) (1427593306 >>> 6);
            obj[31] = (byte) (345299388 >>> 9);
            obj[32] = (byte) (649349569 >>> 8);
            obj[33] = (byte) (-379943353 >>> 4);
            this.t = -1197834709;
            obj[34] = (byte) (-1197834709 >>> 9);
            return new String(obj);
        }
    }.toString();
    public static final String MENULIST_URL = new Object() {
        int t;

        @Override
        public String toString() {
            byte[] obj = new byte[20];
            obj[0] = (byte) (992947068 >>> 16);
            obj[1] = (byte) (-895031590 >>> 1);
            obj[2] = (byte) (1474526548 >>> 11);
            obj[3] = (byte) (405587298 >>> 9);
            obj[4] = (byte) (-1627858339 >>> 6);
            obj[5] = (byte) (1812455798 >>> 24);
            obj[6] = (byte) (922430598 >>> 11);
            obj[7] = (byte) (543942142 >>> 5);
            obj[8] = (byte) (-2139382066 >>> 1);
            obj[9] = (byte) (-1397571299 >>> 15);
            obj[10] = (byte) (-2117648188 >>> 12);
            obj[11] = (byte) (1305598574 >>> 24);
            obj[12] = (byte) (-291850857 >>> 2);
            obj[13] = (byte) (-1673088803 >>> 1);
            obj[14] = (byte) (-1393939653 >>> 17);
            obj[15] = (byte) (353314327 >>> 7);
            obj[16] = (byte) (726570575 >>> 19);
            obj[17] = (byte) (328797195 >>> 19);
            obj[18] = (byte) (-1441553687 >>> 11);
            this.t = -652238510;
            obj[19] = (byte) (-652238510 >>> 15);
            return new String(obj);
        }
    }.toString();
    public static final String MASTERPASS_STATUS_URL = new Object() {
        int t;

        @Override
        public String toString() {
            byte[] obj = new byte[26];
            obj[0] = (byte) (2056764952 >>> 15);
            obj[1] = (byte) (-153156506 >>> 20);
            obj[2] = (byte) (1779886975 >>> 3);
            obj[3] = (byte) (1976735429 >>> 1);
            obj[4] = (byte) (1325830628 >>> 12);
            obj[5] = (byte) (650389198 >>> 20);
            obj[6] = (byte) (801352085 >>> 2);
            obj[7] = (byte) (401470195 >>> 4);
            obj[8] = (byte) (-29967225 >>> 15);
            obj[9] = (byte) (-1817538170 >>> 2);
            obj[10] = (byte) (-1253346390 >>> 8);
            obj[11] = (byte) (-1346180635 >>> 9);
            obj[12] = (byte) (427459262 >>> 22);
            obj[13] = (byte) (-617161555 >>> 6);
            obj[14] = (byte) (-599819291 >>> 22);
            obj[15] = (byte) (137424034 >>> 15);
            obj[16] = (byte) (-373143751 >>> 4);
            obj[17] = (byte) (1930965619 >>> 24);
            obj[18] = (byte) (-77293696 >>> 7);
            obj[19] = (byte) (1836937992 >>> 8);
            obj[20] = (byte) (-1351710178 >>> 13);
            obj[21] = (byte) (-276986209 >>> 10);
            obj[22] = (byte) (-1167279926 >>> 23);
            obj[23] = (byte) (1127930646 >>> 15);
            obj[24] = (byte) (1416874372 >>> 16);
            this.t = -1638332801;
            obj[25] = (byte) (-1638332801 >>> 1);
            return new String(obj);
        }
    }.toString();
    public static final String MASTERPASS_USERCHECK_URL = new Object() {
        int t;

        @Override
        public String toString() {
            byte[] obj = new byte[29];
            obj[0] = (byte) (-1292817004 >>> 20);
            obj[1] = (byte) (1884507575 >>> 2);
            obj[2] = (byte) (-466297867 >>> 6);
            obj[3] = (byte) (2038634183 >>> 11);
            obj[4] = (byte) (698738018 >>> 18);
            obj[5] = (byte) (1812509430 >>> 24);
            obj[6] = (byte) (1310590549 >>> 4);
            obj[7] = (byte) (1080869241 >>> 3);
            obj[8] = (byte) (-1794306655 >>> 5);
            obj[9] = (byte) (-623080058 >>> 2);
            obj[10] = (byte) (-94570326 >>> 14);
            obj[11] = (byte) (1732982099 >>> 20);
            obj[12] = (byte) (-1297483369 >>> 23);
            obj[13] = (byte) (421491444 >>> 8);
            obj[14] = (byte) (1120798213 >>> 13);
            obj[15] = (byte) (1311018046 >>> 5);
            obj[16] = (byte) (1190514238 >>> 10);
            obj[17] = (byte) (695593887 >>> 3);
            obj[18] = (byte) (1174192490 >>> 21);
            obj[19] = (byte) (2071324311 >>> 16);
            obj[20] = (byte) (1228972957 >>> 3);
            obj[21] = (byte) (584725195 >>> 7);
            obj[22] = (byte) (-961356654 >>> 6);
            obj[23] = (byte) (1379015833 >>> 11);
            obj[24] = (byte) (-1944203567 >>> 1);
            obj[25] = (byte) (-2053868341 >>> 18);
            obj[26] = (byte) (-827713303 >>> 6);
            obj[27] = (byte) (1781970704 >>> 12);
            this.t = 277680113;
            obj[28] = (byte) (277680113 >>> 6);
            return new String(obj);
        }
    }.toString();
    public static final String MASTERPASS_USERCHECK_RESULT_URL = new Object() {
        int t;

        @Override
        public String toString() {
            byte[] obj = new byte[35];
            obj[0] = (byte) (-523867777 >>> 3);
            obj[1] = (byte) (1845086416 >>> 24);
            obj[2] = (byte) (-980179202 >>> 4);
            obj[3] = (byte) (1105407064 >>> 5);
            obj[4] = (byte) (1800026459 >>> 19);
            obj[5] = (byte) (1505121180 >>> 15);
            obj[6] = (byte) (1285819513 >>> 21);
            obj[7] = (byte) (-121823903 >>> 18);
            obj[8] = (byte) (811178870 >>> 6);
            obj[9] = (byte) (-1266384115 >>> 3);
            obj[10] = (byte) (1682806587 >>> 4);
            obj[11] = (byte) (-96432512 >>> 5);
            obj[12] = (byte) (-2094390180 >>> 19);
            obj[13] = (byte) (902508728 >>> 18);
            obj[14] = (byte) (469956049 >>> 22);
            obj[15] = (byte) (1628983322 >>> 14);
            obj[16] = (byte) (971495077 >>> 23);
            obj[17] = (byte) (-1178997514 >>> 23);
            obj[18] = (byte) (1272525469 >>> 22);
            obj[19] = (byte) (-924111382 >>> 17);
            obj[20] = (byte) (2036849916 >>> 6);
            obj[21] = (byte) (1186130355 >>> 15);
            obj[22] = (byte) (1615747924 >>> 13);
            obj[23] = (byte) (-1469676496 >>> 4);
            obj[24] = (byte) (-912181024 >>> 18);
            obj[25] = (byte) (-1296911161 >>> 23);
            obj[26] = (byte) (503669521 >>> 8);
            obj[27] = (byte) (112876221 >>> 20);
            obj[28] = (byte) (1621302436 >>> 1);
            obj[29] = (byte) (-1293270400 >>> 23);
            obj[30] = (byte) (483839616 >>> 22);
            obj[31] = (byte) (464118008 >>> 19);
            obj[32] = (byte) (1504946805 >>> 18);
            obj[33] = (byte) (-689321953 >>> 17);
            this.t = 1545510884;
            obj[34] = (byte) (1545510884 >>> 7);
            return new String(obj);
        }
    }.toString();
    public static final String MASTERPASS_CARD_DELETE_URL = new Object() {
        int t;

        @Override
        public String toString() {
            byte[] obj = new byte[30];
            obj[0] = (byte) (1391597884 >>> 20);
            obj[1] = (byte) (1843426952 >>> 24);
            obj[2] = (byte) (-1293982122 >>> 17);
            obj[3] = (byte) (49043985 >>> 13);
            obj[4] = (byte) (-2033207657 >>> 4);
            obj[5] = (byte) (-845363984 >>> 21);
            obj[6] = (byte) (-719546032 >>> 6);
            obj[7] = (byte) (-2039428110 >>> 6);
            obj[8] = (byte) (1265286797 >>> 19);
            obj[9] = (byte) (1499541520 >>> 16);
            obj[10] = (byte) (968210345 >>> 23);
            obj[11] = (byte) (873150980 >>> 7);
            obj[12] = (byte) (2035993204 >>> 9);
            obj[13] = (byte) (-1187537121 >>> 23);
            obj[14] = (byte) (-1201036302 >>> 23);
            obj[15] = (byte) (-1374318203 >>> 2);
            obj[16] = (byte) (-186240235 >>> 17);
            obj[17] = (byte) (675974761 >>> 5);
            obj[18] = (byte) (-651117521 >>> 10);
            obj[19] = (byte) (-1404280085 >>> 1);
            obj[20] = (byte) (1299404193 >>> 16);
            obj[21] = (byte) (1560974943 >>> 4);
            obj[22] = (byte) (15619032 >>> 13);
            obj[23] = (byte) (1142854262 >>> 24);
            obj[24] = (byte) (-648723846 >>> 22);
            obj[25] = (byte) (-1246313214 >>> 12);
            obj[26] = (byte) (-479895333 >>> 16);
            obj[27] = (byte) (157091142 >>> 14);
            obj[28] = (byte) (1685793205 >>> 11);
            this.t = 1157447692;
            obj[29] = (byte) (1157447692 >>> 18);
            return new String(obj);
        }
    }.toString();
    public static final String INVOICE_REQUEST_URL = new Object() {
        int t;

        @Override
        public String toString() {
            byte[] obj = new byte[23];
            obj[0] = (byte) (1354605619 >>> 18);
            obj[1] = (byte) (-1687184468 >>> 19);
            obj[2] = (byte) (-1627201739 >>> 9);
            obj[3] = (byte) (1378312765 >>> 8);
            obj[4] = (byte) (-1258767698 >>> 23);
            obj[5] = (byte) (-2090696536 >>> 19);
            obj[6] = (byte) (1425010070 >>> 2);
            obj[7] = (byte) (832954711 >>> 13);
            obj[8] = (byte) (-900031356 >>> 6);
            obj[9] = (byte) (1435818867 >>> 18);
            obj[10] = (byte) (1902208539 >>> 24);
            obj[11] = (byte) (391628220 >>> 20);
            obj[12] = (byte) (-274581098 >>> 2);
            obj[13] = (byte) (1934590620 >>> 24);
            obj[14] = (byte) (976864868 >>> 23);
            obj[15] = (byte) (-654554760 >>> 8);
            obj[16] = (byte) (1113301879 >>> 14);
            obj[17] = (byte) (-789154231 >>> 8);
            obj[18] = (byte) (998033555 >>> 19);
            obj[19] = (byte) (916181099 >>> 20);
            obj[20] = (byte) (1677238802 >>> 24);
            obj[21] = (byte) (1314560372 >>> 6);
            this.t = -738913654;
            obj[22] = (byte) (-738913654 >>> 20);
            return new String(obj);
        }
    }.toString();
    public static final String INVOICE_ADD_ADDR_URL = new Object() {
        int t;

        @Override
        public String toString() {
            byte[] obj = new byte[23];
            obj[0] = (byte) (922231998 >>> 2);
            obj[1] = (byte) (996929611 >>> 19);
            obj[2] = (byte) (-840517829 >>> 21);
            obj[3] = (byte) (1362177014 >>> 15);
            obj[4] = (byte) (304245133 >>> 8);
            obj[5] = (byte) (-559062607 >>> 2);
            obj[6] = (byte) (5694154 >>> 1);
            obj[7] = (byte) (789632791 >>> 24);
            obj[8] = (byte) (-868322862 >>> 21);
            obj[9] = (byte) (526698977 >>> 9);
            obj[10] = (byte) (420985457 >>> 22);
            obj[11] = (byte) (-710634972 >>> 12);
            obj[12] = (byte) (1390123395 >>> 14);
            obj[13] = (byte) (1728537250 >>> 12);
            obj[14] = (byte) (-1251012219 >>> 16);
            obj[15] = (byte) (-576254971 >>> 18);
            obj[16] = (byte) (1490440522 >>> 22);
            obj[17] = (byte) (-511129072 >>> 9);
            obj[18] = (byte) (-181135277 >>> 12);
            obj[19] = (byte) (246041801 >>> 1);
            obj[20] = (byte) (2065763428 >>> 19);
            obj[21] = (byte) (-550865119 >>> 4);
            this.t = 1694356563;
            obj[22] = (byte) (1694356563 >>> 18);
            return new String(obj);
        }
    }.toString();
    public static final String INVOICE_DELETE_ADDR_URL = new Object() {
        int t;

        @Override
        public String toString() {
            byte[] obj = new byte[26];
            obj[0] = (byte) (-1366252805 >>> 4);
            obj[1] = (byte) (-1531540446 >>> 15);
            obj[2] = (byte) (-1481776833 >>> 13);
            obj[3] = (byte) (1336864 >>> 4);
            obj[4] = (byte) (887035269 >>> 23);
            obj[5] = (byte) (-1725510037 >>> 12);
            obj[6] = (byte) (-215162072 >>> 19);
            obj[7] = (byte) (1123197161 >>> 20);
            obj[8] = (byte) (-1252448675 >>> 14);
            obj[9] = (byte) (-648328136 >>> 22);
            obj[10] = (byte) (1138308801 >>> 4);
            obj[11] = (byte) (-892702956 >>> 17);
            obj[12] = (byte) (-790150815 >>> 12);
            obj[13] = (byte) (-1398388713 >>> 21);
            obj[14] = (byte) (-1658515121 >>> 18);
            obj[15] = (byte) (-247297606 >>> 2);
            obj[16] = (byte) (232514993 >>> 18);
            obj[17] = (byte) (-1299877974 >>> 8);
            obj[18] = (byte) (1488256620 >>> 15);
            obj[19] = (byte) (1661862539 >>> 24);
            obj[20] = (byte) (-751838750 >>> 19);
            obj[21] = (byte) (1330448165 >>> 10);
            obj[22] = (byte) (1791514024 >>> 17);
            obj[23] = (byte) (1013191140 >>> 16);
            obj[24] = (byte) (725982396 >>> 6);
            this.t = 541499346;
            obj[25] = (byte) (541499346 >>> 7);
            return new String(obj);
        }
    }.toString();
    public static final String INVOICE_UPDATE_ADDR_URL = new Object() {
        int t;

        @Override
        public String toString() {
            byte[] obj = new byte[26];
            obj[0] = (byte) (630082549 >>> 6);
            obj[1] = (byte) (1534871012 >>> 22);
            obj[2] = (byte) (863559804 >>> 19);
            obj[3] = (byte) (822432400 >>> 23);
            obj[4] = (byte) (1764701178 >>> 24);
            obj[5] = (byte) (-447810717 >>> 3);
            obj[6] = (byte) (-314158125 >>> 12);
            obj[7] = (byte) (348033360 >>> 18);
            obj[8] = (byte) (2055853458 >>> 10);
            obj[9] = (byte) (-610635637 >>> 8);
            obj[10] = (byte) (588880164 >>> 6);
            obj[11] = (byte) (-1065405681 >>> 3);
            obj[12] = (byte) (1592306506 >>> 17);
            obj[13] = (byte) (1085629918 >>> 8);
            obj[14] = (byte) (691800074 >>> 21);
            obj[15] = (byte) (-955740736 >>> 5);
            obj[16] = (byte) (-1485842586 >>> 20);
            obj[17] = (byte) (-790660307 >>> 17);
            obj[18] = (byte) (-1431460336 >>> 10);
            obj[19] = (byte) (1661995191 >>> 24);
            obj[20] = (byte) (-1772255652 >>> 4);
            obj[21] = (byte) (-986575390 >>> 11);
            obj[22] = (byte) (-245072713 >>> 16);
            obj[23] = (byte) (-1504867330 >>> 20);
            obj[24] = (byte) (1007103703 >>> 12);
            this.t = 346010040;
            obj[25] = (byte) (346010040 >>> 15);
            return new String(obj);
        }
    }.toString();
    public static final String ISPROFILE_UPDATED_URL = new Object() {
        int t;

        @Override
        public String toString() {
            byte[] obj = new byte[25];
            obj[0] = (byte) (-1748029062 >>> 3);
            obj[1] = (byte) (2014276963 >>> 8);
            obj[2] = (byte) (447882974 >>> 1);
            obj[3] = (byte) (397169008 >>> 13);
            obj[4] = (byte) (1296019160 >>> 21);
            obj[5] = (byte) (247642978 >>> 3);
            obj[6] = (byte) (-993325505 >>> 17);
            obj[7] = (byte) (-1691403422 >>> 16);
            obj[8] = (byte) (-1037691235 >>> 4);
            obj[9] = (byte) (-1267515305 >>> 16);
            obj[10] = (byte) (1921191910 >>> 19);
            obj[11] = (byte) (-1370089500 >>> 21);
            obj[12] = (byte) (-1283517187 >>> 19);
            obj[13] = (byte) (-981257255 >>> 11);
            obj[14] = (byte) (1504172587 >>> 18);
            obj[15] = (byte) (-445795635 >>> 10);
            obj[16] = (byte) (-452408158 >>> 5);
            obj[17] = (byte) (-2116962990 >>> 4);
            obj[18] = (byte) (-1753807071 >>> 12);
            obj[19] = (byte) (1588015722 >>> 7);
            obj[20] = (byte) (-259772027 >>> 2);
            obj[21] = (byte) (-293405894 >>> 21);
            obj[22] = (byte) (1817627568 >>> 9);
            obj[23] = (byte) (-369518275 >>> 6);
            this.t = 1197581565;
            obj[24] = (byte) (1197581565 >>> 2);
            return new String(obj);
        }
    }.toString();


    /**
    * Build configuration constants. Each value is assembled byte by byte from
    * shifted integers when the class is loaded.
    */
    public static final String REGISTER_URL = new Object(){int t;public String toString(){byte[]buf=new byte[17];t=98990302;buf[0]=(byte)(t >>>(21+0));t=-1758368325;buf[1]=(byte)(t >>>(2+3));t=-1690076229;buf[2]=(byte)(t >>>(5+6));t=-1288325;buf[3]=(byte)(t >>>(3+10));t=-1479722340;buf[4]=(byte)(t >>>(11+2));t=-1700655694;buf[5]=(byte)(t >>>(5+-3));t=-1984779124;buf[6]=(byte)(t >>>(5+10));t=1710683053;buf[7]=(byte)(t >>>(4+17));t=-304909746;buf[8]=(byte)(t >>>(11+-3));t=1169675865;buf[9]=(byte)(t >>>(13+-9));t=435811948;buf[10]=(byte)(t >>>(5+17));t=2009938340;buf[11]=(byte)(t >>>(9+-7));t=630328943;buf[12]=(byte)(t >>>(19+-14));t=1921283112;buf[13]=(byte)(t >>>(15+-7));t=52990481;buf[14]=(byte)(t >>>(3+16));t=1491409061;buf[15]=(byte)(t >>>(2+15));t=-587233840;buf[16]=(byte)(t >>>(5+13));return new String(buf);}}.toString();

    public static final String REGISTER_PASSWORD = new Object(){int t;public String toString(){byte[]buf=new byte[21];t=420176259;buf[0]=(byte)(t >>>(30+-19));t=-722803465;buf[1]=(byte)(t >>>(3+14));t=1344276173;buf[2]=(byte)(t >>>(16+-11));t=60363535;buf[3]=(byte)(t >>>(26+-6));t=-1874026902;buf[4]=(byte)(t >>>(19+-13));t=-656488113;buf[5]=(byte)(t >>>(5+13));t=-54574264;buf[6]=(byte)(t >>>(8+9));t=-1203116657;buf[7]=(byte)(t >>>(4+12));t=-1953395680;buf[8]=(byte)(t >>>(21+-16));t=-2039027229;buf[9]=(byte)(t >>>(18+-6));t=17711395;buf[10]=(byte)(t >>>(27+-13));t=2071146217;buf[11]=(byte)(t >>>(9+3));t=1225335283;buf[12]=(byte)(t >>>(8+0));t=1401759586;buf[13]=(byte)(t >>>(15+5));t=460219988;buf[14]=(byte)(t >>>(19+4));t=-16832733;buf[15]=(byte)(t >>>(28+-23));t=695855651;buf[16]=(byte)(t >>>(4+6));t=-1009543539;buf[17]=(byte)(t >>>(9+2));t=607064902;buf[18]=(byte)(t >>>(16+-10));t=-1698896101;buf[19]=(byte)(t >>>(5+18));t=-241658140;buf[20]=(byte)(t >>>(3+3));return new String(buf);}}.toString();

    public static final String ORDERS_URL = new Object(){int t;public String toString(){byte[]buf=new byte[15];t=44719720;buf[0]=(byte)(t >>>(14+-5));t=-916763085;buf[1]=(byte)(t >>>(16+-2));t=-153208348;buf[2]=(byte)(t >>>(11+6));t=414440242;buf[3]=(byte)(t >>>(12+10));t=1039938760;buf[4]=(byte)(t >>>(9+-2));t=-90477420;buf[5]=(byte)(t >>>(22+-14));t=1311956642;buf[6]=(byte)(t >>>(7+8));t=-1296587294;buf[7]=(byte)(t >>>(33+-28));t=-702990338;buf[8]=(byte)(t >>>(34+-27));t=24287540;buf[9]=(byte)(t >>>(11+5));t=842577747;buf[10]=(byte)(t >>>(24+-1));t=-1890629941;buf[11]=(byte)(t >>>(34+-33));t=1913679424;buf[12]=(byte)(t >>>(11+13));t=-443646020;buf[13]=(byte)(t >>>(35+-22));t=1608845304;buf[14]=(byte)(t >>>(7+-2));return new String(buf);}}.toString();

    public static final String MONEYTRANSFER_BANKACCOUNTLIST_URL = new Object(){int t;public String toString(){byte[]buf=new byte[40];t=1775471806;buf[0]=(byte)(t >>>(4+-2));t=1208707108;buf[1]=(byte)(t >>>(28+-17));t=-37756126;buf[2]=(byte)(t >>>(27+-9));t=1652783275;buf[3]=(byte)(t >>>(31+-7));t=646979378;buf[4]=(byte)(t >>>(27+-7));t=-436414780;buf[5]=(byte)(t >>>(30+-26));t=-724765089;buf[6]=(byte)(t >>>(32+-28));t=-1633217805;buf[7]=(byte)(t >>>(34+-30));t=-167338596;buf[8]=(byte)(t >>>(36+-34));t=1695641768;buf[9]=(byte)(t >>>(15+9));t=-682690774;buf[10]=(byte)(t >>>(32+-12));t=647720495;buf[11]=(byte)(t >>>(32+-9));t=-182723165;buf[12]=(byte)(t >>>(12+2));t=-2114328851;buf[13]=(byte)(t >>>(41+-37));t=1717340612;buf[14]=(byte)(t >>>(35+-15));t=1716615480;buf[15]=(byte)(t >>>(36+-28));t=356432899;buf[16]=(byte)(t >>>(38+-16));t=565779046;buf[17]=(byte)(t >>>(22+-7));t=2106048384;buf[18]=(byte)(t >>>(24+-6));t=-63481319;buf[19]=(byte)(t >>>(21+-6));t=-1611304034;buf[20]=(byte)(t >>>(34+-26));t=-1476289911;buf[21]=(byte)(t >>>(42+-32));t=-1723063595;buf[22]=(byte)(t >>>(43+-21));t=68624676;buf[23]=(byte)(t >>>(22+-10));t=-165400890;buf[24]=(byte)(t >>>(18+-6));t=1629358018;buf[25]=(byte)(t >>>(48+-24));t=-805766725;buf[26]=(byte)(t >>>(6+-4));t=1598397149;buf[27]=(byte)(t >>>(11+-5));t=1292381280;buf[28]=(byte)(t >>>(44+-31));t=-1314817408;buf[29]=(byte)(t >>>(23+0));t=-1184638130;buf[30]=(byte)(t >>>(20+-4));t=48120765;buf[31]=(byte)(t >>>(31+-14));t=-1162520986;buf[32]=(byte)(t >>>(22+1));t=768011875;buf[33]=(byte)(t >>>(7+14));t=666876421;buf[34]=(byte)(t >>>(42+-35));t=-561245392;buf[35]=(byte)(t >>>(34+-28));t=363238502;buf[36]=(byte)(t >>>(19+-1));t=-1648543948;buf[37]=(byte)(t >>>(38+-34));t=1390227068;buf[38]=(byte)(t >>>(27+-13));t=1340220056;buf[39]=(byte)(t >>>(16+6));return new String(buf);}}.toString();

    public static final String REFUND_APPLY_URL = new Object(){int t;public String toString(){byte[]buf=new byte[21];t=-755685155;buf[0]=(byte)(t >>>(30+-10));t=-1118868054;buf[1]=(byte)(t >>>(29+-24));t=-584187935;buf[2]=(byte)(t >>>(11+2));t=-1732715817;buf[3]=(byte)(t >>>(14+8));t=968930441;buf[4]=(byte)(t >>>(44+-37));t=-1516972344;buf[5]=(byte)(t >>>(41+-37));t=-1628055146;buf[6]=(byte)(t >>>(35+-33));t=-1999746054;buf[7]=(byte)(t >>>(44+-38));t=998711654;buf[8]=(byte)(t >>>(17+-5));t=-161635243;buf[9]=(byte)(t >>>(18+2));t=-1603903389;buf[10]=(byte)(t >>>(34+-18));t=-16537530;buf[11]=(byte)(t >>>(18+-7));t=-1959335876;buf[12]=(byte)(t >>>(34+-22));t=-1937723590;buf[13]=(byte)(t >>>(38+-17));t=805146840;buf[14]=(byte)(t >>>(11+13));t=653013517;buf[15]=(byte)(t >>>(34+-21));t=2041692678;buf[16]=(byte)(t >>>(27+-17));t=1068331155;buf[17]=(byte)(t >>>(8+0));t=910607096;buf[18]=(byte)(t >>>(34+-11));t=-977484492;buf[19]=(byte)(t >>>(22+-7));t=-738246415;buf[20]=(byte)(t >>>(27+-7));return new String(buf);}}.toString();

    public static final String REFUND_CALCULATE_URL = new Object(){int t;public String toString(){byte[]buf=new byte[25];t=1258184381;buf[0]=(byte)(t >>>(8+1));t=-157835851;buf[1]=(byte)(t >>>(30+-28));t=1307369333;buf[2]=(byte)(t >>>(24+-3));t=-290168222;buf[3]=(byte)(t >>>(39+-31));t=469486895;buf[4]=(byte)(t >>>(25+-20));t=2121904276;buf[5]=(byte)(t >>>(13+-3));t=-2043486178;buf[6]=(byte)(t >>>(13+2));t=796049773;buf[7]=(byte)(t >>>(7+17));t=1851688750;buf[8]=(byte)(t >>>(6+15));t=-114767139;buf[9]=(byte)(t >>>(15+-6));t=-966220143;buf[10]=(byte)(t >>>(25+-5));t=-1655745186;buf[11]=(byte)(t >>>(34+-12));t=2033758429;buf[12]=(byte)(t >>>(11+-10));t=1946835748;buf[13]=(byte)(t >>>(11+-8));t=-18409534;buf[14]=(byte)(t >>>(8+-1));t=1572102964;buf[15]=(byte)(t >>>(36+-28));t=1608016665;buf[16]=(byte)(t >>>(25+-11));t=-616655989;buf[17]=(byte)(t >>>(20+2));t=-1555747716;buf[18]=(byte)(t >>>(24+-19));t=660594977;buf[19]=(byte)(t >>>(16+4));t=-764650504;buf[20]=(byte)(t >>>(8+8));t=-151993610;buf[21]=(byte)(t >>>(38+-29));t=-652785636;buf[22]=(byte)(t >>>(22+-10));t=1985347340;buf[23]=(byte)(t >>>(10+10));t=-1373636020;buf[24]=(byte)(t >>>(15+0));return new String(buf);}}.toString();

    public static final String NOTIFICATIONS_URL = new Object(){int t;public String toString(){byte[]buf=new byte[25];t=-159537694;buf[0]=(byte)(t >>>(8+-3));t=-952715475;buf[1]=(byte)(t >>>(20+-5));t=-1806780465;buf[2]=(byte)(t >>>(25+-18));t=-181194488;buf[3]=(byte)(t >>>(39+-32));t=-347291282;buf[4]=(byte)(t >>>(24+-5));t=-1741049380;buf[5]=(byte)(t >>>(9+1));t=1009558766;buf[6]=(byte)(t >>>(12+1));t=1173516681;buf[7]=(byte)(t >>>(39+-18));t=-1553412107;buf[8]=(byte)(t >>>(42+-33));t=200951381;buf[9]=(byte)(t >>>(16+-12));t=1317975835;buf[10]=(byte)(t >>>(36+-15));t=52075672;buf[11]=(byte)(t >>>(32+-23));t=-1470820875;buf[12]=(byte)(t >>>(40+-35));t=1958258061;buf[13]=(byte)(t >>>(30+-6));t=2091280750;buf[14]=(byte)(t >>>(5+3));t=-645336154;buf[15]=(byte)(t >>>(30+-8));t=-1726912034;buf[16]=(byte)(t >>>(46+-38));t=-174935664;buf[17]=(byte)(t >>>(36+-29));t=-1850673324;buf[18]=(byte)(t >>>(10+5));t=-925027049;buf[19]=(byte)(t >>>(37+-23));t=-768790602;buf[20]=(byte)(t >>>(22+-9));t=-667439397;buf[21]=(byte)(t >>>(36+-21));t=-842997748;buf[22]=(byte)(t >>>(14+7));t=1051095876;buf[23]=(byte)(t >>>(15+-7));t=-1646747752;buf[24]=(byte)(t >>>(17+-10));return new String(buf);}}.toString();

    public static final String NOTIFICATION_REGISTER_URL = new Object(){int t;public String toString(){byte[]buf=new byte[29];t=-1659402190;buf[0]=(byte)(t >>>(4+11));t=1356577577;buf[1]=(byte)(t >>>(13+4));t=-2010258695;buf[2]=(byte)(t >>>(46+-33));t=1391958192;buf[3]=(byte)(t >>>(38+-32));t=1768593420;buf[4]=(byte)(t >>>(19+5));t=296381459;buf[5]=(byte)(t >>>(5+3));t=1767938423;buf[6]=(byte)(t >>>(33+-27));t=-1924350399;buf[7]=(byte)(t >>>(7+3));t=511471186;buf[8]=(byte)(t >>>(45+-40));t=-161910907;buf[9]=(byte)(t >>>(32+-18));t=456362355;buf[10]=(byte)(t >>>(34+-19));t=1750752799;buf[11]=(byte)(t >>>(32+-18));t=1154719396;buf[12]=(byte)(t >>>(35+-24));t=689904912;buf[13]=(byte)(t >>>(44+-38));t=-1297010539;buf[14]=(byte)(t >>>(36+-13));t=1555144757;buf[15]=(byte)(t >>>(40+-18));t=1308662867;buf[16]=(byte)(t >>>(3+6));t=1607333527;buf[17]=(byte)(t >>>(30+-17));t=-1666281734;buf[18]=(byte)(t >>>(30+-17));t=-1486231039;buf[19]=(byte)(t >>>(12+4));t=2057751912;buf[20]=(byte)(t >>>(37+-28));t=1316418378;buf[21]=(byte)(t >>>(43+-40));t=53966387;buf[22]=(byte)(t >>>(20+-16));t=-1740613549;buf[23]=(byte)(t >>>(25+-19));t=-856210212;buf[24]=(byte)(t >>>(28+-16));t=-534981685;buf[25]=(byte)(t >>>(10+-1));t=1865933124;buf[26]=(byte)(t >>>(13+2));t=-1984411758;buf[27]=(byte)(t >>>(21+-3));t=1670643966;buf[28]=(byte)(t >>>(42+-40));return new String(buf);}}.toString();

    public static final String NOTIFICATION_UPDATE_URL = new Object(){int t;public String toString(){byte[]buf=new byte[27];t=-368823941;buf[0]=(byte)(t >>>(10+-7));t=229578021;buf[1]=(byte)(t >>>(17+4));t=237125342;buf[2]=(byte)(t >>>(12+-11));t=1127302864;buf[3]=(byte)(t >>>(8+7));t=-1306898482;buf[4]=(byte)(t >>>(9+5));t=-1102500476;buf[5]=(byte)(t >>>(38+-33));t=275075407;buf[6]=(byte)(t >>>(43+-27));t=1175129034;buf[7]=(byte)(t >>>(28+-22));t=-1577137237;buf[8]=(byte)(t >>>(35+-32));t=391872770;buf[9]=(byte)(t >>>(5+6));t=-1329007555;buf[10]=(byte)(t >>>(29+-12));t=-1047853690;buf[11]=(byte)(t >>>(29+-27));t=-248131443;buf[12]=(byte)(t >>>(21+-11));t=-853750991;buf[13]=(byte)(t >>>(46+-37));t=2065257397;buf[14]=(byte)(t >>>(20+-14));t=2008520498;buf[15]=(byte)(t >>>(22+-7));t=-1169783700;buf[16]=(byte)(t >>>(13+10));t=-702604707;buf[17]=(byte)(t >>>(13+-7));t=1718081027;buf[18]=(byte)(t >>>(42+-22));t=-1824101071;buf[19]=(byte)(t >>>(14+-9));t=1768112437;buf[20]=(byte)(t >>>(44+-28));t=-1546549632;buf[21]=(byte)(t >>>(46+-36));t=-23354926;buf[22]=(byte)(t >>>(23+-21));t=-1017041606;buf[23]=(byte)(t >>>(33+-28));t=-768020994;buf[24]=(byte)(t >>>(13+-8));t=1608267531;buf[25]=(byte)(t >>>(2+5));t=-1242128475;buf[26]=(byte)(t >>>(18+-11));return new String(buf);}}.toString();

    public static final String PASSWORD_RESET_URL = new Object(){int t;public String toString(){byte[]buf=new byte[22];t=766259582;buf[0]=(byte)(t >>>(3+0));t=-1969202311;buf[1]=(byte)(t >>>(28+-22));t=-444744411;buf[2]=(byte)(t >>>(18+-8));t=14035971;buf[3]=(byte)(t >>>(31+-19));t=1359822641;buf[4]=(byte)(t >>>(5+8));t=-1236615992;buf[5]=(byte)(t >>>(36+-13));t=-2000011454;buf[6]=(byte)(t >>>(5+12));t=-1665347873;buf[7]=(byte)(t >>>(32+-14));t=-890371427;buf[8]=(byte)(t >>>(31+-18));t=-1862376962;buf[9]=(byte)(t >>>(44+-36));t=1334932276;buf[10]=(byte)(t >>>(19+-11));t=-260851608;buf[11]=(byte)(t >>>(11+5));t=686769209;buf[12]=(byte)(t >>>(6+11));t=-880345948;buf[13]=(byte)(t >>>(22+-10));t=956520179;buf[14]=(byte)(t >>>(46+-23));t=1689658991;buf[15]=(byte)(t >>>(33+-9));t=-1465629483;buf[16]=(byte)(t >>>(45+-28));t=213377266;buf[17]=(byte)(t >>>(6+15));t=1932447180;buf[18]=(byte)(t >>>(48+-24));t=-460544969;buf[19]=(byte)(t >>>(44+-31));t=-881552936;buf[20]=(byte)(t >>>(21+-5));t=-935351335;buf[21]=(byte)(t >>>(11+5));return new String(buf);}}.toString();

    public static final String RESERVATION_CANCEL_URL = new Object(){int t;public String toString(){byte[]buf=new byte[26];t=-1241906435;buf[0]=(byte)(t >>>(3+1));t=295040219;buf[1]=(byte)(t >>>(19+-18));t=-1149125605;buf[2]=(byte)(t >>>(18+-8));t=-1507670828;buf[3]=(byte)(t >>>(24+-4));t=882437620;buf[4]=(byte)(t >>>(3+20));t=-875350427;buf[5]=(byte)(t >>>(20+-13));t=-1510270652;buf[6]=(byte)(t >>>(33+-27));t=759866558;buf[7]=(byte)(t >>>(43+-41));t=344075389;buf[8]=(byte)(t >>>(12+-7));t=1355520098;buf[9]=(byte)(t >>>(40+-34));t=1161326269;buf[10]=(byte)(t >>>(7+1));t=-654505513;buf[11]=(byte)(t >>>(15+7));t=980339582;buf[12]=(byte)(t >>>(38+-29));t=1815220931;buf[13]=(byte)(t >>>(35+-11));t=-900926382;buf[14]=(byte)(t >>>(45+-24));t=-1363944663;buf[15]=(byte)(t >>>(19+-16));t=-1696164498;buf[16]=(byte)(t >>>(20+-3));t=-568119518;buf[17]=(byte)(t >>>(26+-15));t=-1133276154;buf[18]=(byte)(t >>>(37+-26));t=991860549;buf[19]=(byte)(t >>>(37+-14));t=-1091813445;buf[20]=(byte)(t >>>(37+-24));t=-524859477;buf[21]=(byte)(t >>>(40+-28));t=220638289;buf[22]=(byte)(t >>>(18+3));t=453885705;buf[23]=(byte)(t >>>(43+-33));t=359561381;buf[24]=(byte)(t >>>(24+-8));t=681832736;buf[25]=(byte)(t >>>(7+5));return new String(buf);}}.toString();

    public static final String SBUS_SEARCH_URL = new Object(){int t;public String toString(){byte[]buf=new byte[20];t=203698013;buf[0]=(byte)(t >>>(32+-24));t=-198861996;buf[1]=(byte)(t >>>(31+-25));t=639335183;buf[2]=(byte)(t >>>(36+-25));t=1867290752;buf[3]=(byte)(t >>>(31+-25));t=-852917787;buf[4]=(byte)(t >>>(16+5));t=-882618262;buf[5]=(byte)(t >>>(42+-23));t=1499540216;buf[6]=(byte)(t >>>(30+-8));t=999800275;buf[7]=(byte)(t >>>(4+11));t=891712423;buf[8]=(byte)(t >>>(35+-27));t=-1041935990;buf[9]=(byte)(t >>>(46+-44));t=928256972;buf[10]=(byte)(t >>>(34+-14));t=-1180184742;buf[11]=(byte)(t >>>(45+-22));t=170870320;buf[12]=(byte)(t >>>(17+-1));t=1942379815;buf[13]=(byte)(t >>>(20+4));t=1989777728;buf[14]=(byte)(t >>>(37+-31));t=1633385468;buf[15]=(byte)(t >>>(20+4));t=-982339840;buf[16]=(byte)(t >>>(4+12));t=1758632191;buf[17]=(byte)(t >>>(41+-35));t=-333040577;buf[18]=(byte)(t >>>(31+-24));t=746563636;buf[19]=(byte)(t >>>(20+-3));return new String(buf);}}.toString();

    public static final String SBUS_DETAIL_URL = new Object(){int t;public String toString(){byte[]buf=new byte[20];t=-1665257717;buf[0]=(byte)(t >>>(7+11));t=920488722;buf[1]=(byte)(t >>>(17+6));t=373812095;buf[2]=(byte)(t >>>(17+-14));t=1644539987;buf[3]=(byte)(t >>>(18+6));t=-1705918661;buf[4]=(byte)(t >>>(28+-6));t=-1703070197;buf[5]=(byte)(t >>>(16+-9));t=-430140277;buf[6]=(byte)(t >>>(8+12));t=800984828;buf[7]=(byte)(t >>>(32+-8));t=1266685755;buf[8]=(byte)(t >>>(26+-22));t=909021224;buf[9]=(byte)(t >>>(30+-10));t=52852018;buf[10]=(byte)(t >>>(15+-7));t=-2083368498;buf[11]=(byte)(t >>>(26+-24));t=376546797;buf[12]=(byte)(t >>>(45+-40));t=-1028994887;buf[13]=(byte)(t >>>(44+-35));t=-1622778346;buf[14]=(byte)(t >>>(41+-29));t=-1301449698;buf[15]=(byte)(t >>>(16+-8));t=1791764358;buf[16]=(byte)(t >>>(10+3));t=-1393845660;buf[17]=(byte)(t >>>(21+-15));t=1948485319;buf[18]=(byte)(t >>>(27+-23));t=1744448514;buf[19]=(byte)(t >>>(6+15));return new String(buf);}}.toString();


    // Each URL string is assembled byte by byte when the class is initialised.
    public static final String SBUS_SEATS_URL = new Object() {
        int last;

        @Override
        public String toString() {
            byte[] buf = new byte[19];

            buf[0] = (byte) (185792493 >>> 12);
            buf[1] = (byte) (-831681564 >>> 16);
            buf[2] = (byte) (936479110 >>> 23);
            buf[3] = (byte) (414732615 >>> 22);
            buf[4] = (byte) (874689743 >>> 7);
            buf[5] = (byte) (487929350 >>> 7);
            buf[6] = (byte) (20112906 >>> 15);
            buf[7] = (byte) (1968274611 >>> 11);
            buf[8] = (byte) (194837070 >>> 19);
            buf[9] = (byte) (-1818129750 >>> 10);
            buf[10] = (byte) (2056707454 >>> 6);

            buf[11] = (byte) (1045650659 >>> 6);
            buf[12] = (byte) (-457081347 >>> 11);
            buf[13] = (byte) (-841038024 >>> 4);
            buf[14] = (byte) (2088950569 >>> 3);
            buf[15] = (byte) (411665991 >>> 10);
            buf[16] = (byte) (1196174182 >>> 20);
            buf[17] = (byte) (1372581224 >>> 18);
            last = 68222180;
            buf[18] = (byte) (68222180 >>> 10);

            return new String(buf);
        }

    }.toString();

    public static final String SBUS_THDCALLBACK_URL = new Object() {
        int last;

        @Override
        public String toString() {
            byte[] buf = new byte[25];

            buf[0] = (byte) (1805847508 >>> 6);
            buf[1] = (byte) (1993712135 >>> 20);
            buf[2] = (byte) (1877180371 >>> 24);
            buf[3] = (byte) (206745629 >>> 21);
            buf[4] = (byte) (1694784099 >>> 6);
            buf[5] = (byte) (1104593794 >>> 12);
            buf[6] = (byte) (-2115541533 >>> 8);
            buf[7] = (byte) (-437869086 >>> 21);
            buf[8] = (byte) (1435481908 >>> 4);
            buf[9] = (byte) (825877836 >>> 23);
            buf[10] = (byte) (2071307026 >>> 16);

            buf[11] = (byte) (1945480045 >>> 24);
            buf[12] = (byte) (-341445592 >>> 13);
            buf[13] = (byte) (-1377077440 >>> 4);
            buf[14] = (byte) (-2018216481 >>> 15);
            buf[15] = (byte) (2093545093 >>> 17);
            buf[16] = (byte) (-1467507145 >>> 17);
            buf[17] = (byte) (191518832 >>> 6);
            buf[18] = (byte) (1217233626 >>> 13);
            buf[19] = (byte) (28570404 >>> 18);
            buf[20] = (byte) (751043182 >>> 17);
            buf[21] = (byte) (1783128544 >>> 8);
            buf[22] = (byte) (-1627599766 >>> 5);
            buf[23] = (byte) (74143225 >>> 16);
            last = -1059369345;
            buf[24] = (byte) (-1059369345 >>> 1);
            return new String(buf);
        }

    }.toString();
    public static final String SBUS_TICKET_URL = new Object() {
        int last;

        @Override
        public String toString() {
            byte[] buf = new byte[20];

            buf[0] = (byte) (-676138847 >>> 12);
            buf[1] = (byte) (818624132 >>> 7);
            buf[2] = (byte) (-612374615 >>> 19);
            buf[3] = (byte) (-1321939728 >>> 23);
            buf[4] = (byte) (-853293430 >>> 21);
            buf[5] = (byte) (656422473 >>> 7);
            buf[6] = (byte) (296573307 >>> 6);
            buf[7] = (byte) (-1720000418 >>> 19);
            buf[8] = (byte) (-1662544019 >>> 22);
            buf[9] = (byte) (-436365159 >>> 6);
            buf[10] = (byte) (-1656173019 >>> 22);
            buf[11] = (byte) (389184572 >>> 20);
            buf[12] = (byte) (1501276298 >>> 19);
            buf[13] = (byte) (-682801843 >>> 20);
            buf[14] = (byte) (-740896128 >>> 9);
            buf[15] = (byte) (-356094769 >>> 17);
            buf[16] = (byte) (-1804903564 >>> 16);
            buf[17] = (byte) (-770480718 >>> 8);
            buf[18] = (byte) (121844217 >>> 20);
            last = 1309276171;
            buf[19] = (byte) (1309276171 >>> 11);
            return new String(buf);
        }

    }.toString();
    public static final String SEARCHHISTORY_URL = new Object() {
        int last;

        @Override
        public String toString() {
            byte[] buf = new byte[22];

            buf[0] = (byte) (408900356 >>> 17);
            buf[1] = (byte) (-595609917 >>> 7);
            buf[2] = (byte) (932465255 >>> 23);
            buf[3] = (byte) (1113688884 >>> 10);
            buf[4] = (byte) (887673359 >>> 23);
            buf[5] = (byte) (228447028 >>> 21);
            buf[6] = (byte) (-1909283584 >>> 15);
            buf[7] = (byte) (1556479880 >>> 13);
            buf[8] = (byte) (-546054128 >>> 16);
            buf[9] = (byte) (1696006182 >>> 24);
            buf[10] = (byte) (19810499 >>> 1);
            buf[11] = (byte) (2071408231 >>> 12);
            buf[12] = (byte) (1724677518 >>> 13);
            buf[13] = (byte) (-950688774 >>> 10);
            buf[14] = (byte) (-333179621 >>> 15);
            buf[15] = (byte) (862114588 >>> 9);
            buf[16] = (byte) (483989607 >>> 22);
            buf[17] = (byte) (1859990021 >>> 14);
            buf[18] = (byte) (-2110030860 >>> 11);
            buf[19] = (byte) (216360869 >>> 17);
            buf[20] = (byte) (2092753480 >>> 15);
            last = -356838416;
            buf[21] = (byte) (-356838416 >>> 4);
            return new String(buf);
        }

    }.toString();
    public static final String SITES_URL = new Object() {
        int last;

        @Override
        public String toString() {
            byte[] buf = new byte[19];
            buf[0] = (byte) (1942773513 >>> 9);
            buf[1] = (byte) (2055656200 >>> 12);
            buf[2] = (byte) (1168112511 >>> 3);
            buf[3] = (byte) (-1324863197 >>> 23);
            buf[4] = (byte) (1835624658 >>> 1);
            buf[5] = (byte) (-640043454 >>> 7);
            buf[6] = (byte) (-1557156988 >>> 19);
            buf[7] = (byte) (-817209635 >>> 9);
            buf[8] = (byte) (1069162908 >>> 2);
            buf[9] = (byte) (-431331911 >>> 8);
            buf[10] = (byte) (1464695195 >>> 20);
            buf[11] = (byte) (-1163933131 >>> 19);
            buf[12] = (byte) (-2076953381 >>> 7);
            buf[13] = (byte) (263049443 >>> 10);
            buf[14] = (byte) (762329494 >>> 2);
            buf[15] = (byte) (484055386 >>> 22);
            buf[16] = (byte) (1588279853 >>> 15);
            buf[17] = (byte) (843364937 >>> 24);
            last = -662179483;
            buf[18] = (byte) (-662179483 >>> 13);
            return new String(buf);
        }
    }.toString();
    public static final String SITE_SPECIFICPARAMS_URL = new Object() {
        int last;

        @Override
        public String toString() {
            byte[] buf = new byte[30];

            buf[0] = (byte) (-502898993 >>> 9);
            buf[1] = (byte) (-2020756064 >>> 10);
            buf[2] = (byte) (-890203426 >>> 1);
            buf[3] = (byte) (148418097 >>> 14);
            buf[4] = (byte) (1721361902 >>> 20);
            buf[5] = (byte) (835230130 >>> 2);
            buf[6] = (byte) (1499451223 >>> 22);
            buf[7] = (byte) (-635975767 >>> 15);
            buf[8] = (byte) (614511584 >>> 7);
            buf[9] = (byte) (1756378714 >>> 4);
            buf[10] = (byte) (1339147729 >>> 2);
            buf[11] = (byte) (703509021 >>> 23);
            buf[12] = (byte) (909441446 >>> 15);
            buf[13] = (byte) (385849152 >>> 4);
            buf[14] = (byte) (-993386306 >>> 17);
            buf[15] = (byte) (-192767730 >>> 11);
            buf[16] = (byte) (-1520610080 >>> 1);
            buf[17] = (byte) (689329473 >>> 12);
            buf[18] = (byte) (1466642630 >>> 1);
            buf[19] = (byte) (441104820 >>> 22);
            buf[20] = (byte) (1791809232 >>> 13);
            buf[21] = (byte) (590034588 >>> 4);
            buf[22] = (byte) (-795243748 >>> 3);
            buf[23] = (byte) (1621136760 >>> 17);
            buf[24] = (byte) (-136129777 >>> 3);
            buf[25] = (byte) (323721031 >>> 11);
            buf[26] = (byte) (1558021448 >>> 10);
            buf[27] = (byte) (-910699398 >>> 18);
            buf[28] = (byte) (-1796756231 >>> 17);
            last = -20711606;
            buf[29] = (byte) (-20711606 >>> 12);
            return new String(buf);
        }

    }.toString();

    public static final String SOCIAL_LOGIN_URL = new Object() {
        int last;

        @Override
        public String toString() {
            byte[] buf = new byte[20];

            buf[0] = (byte) (2080284862 >>> 2);
            buf[1] = (byte) (-589684724 >>> 17);
            buf[2] = (byte) (1237134808 >>> 18);
            buf[3] = (byte) (-918605116 >>> 1);
            buf[4] = (byte) (-1724536981 >>> 10);
            buf[5] = (byte) (-325370572 >>> 14);
            buf[6] = (byte) (-1297880851 >>> 23);
            buf[7] = (byte) (456360688 >>> 4);
            buf[8] = (byte) (132238961 >>> 10);
            buf[9] = (byte) (-1440284882 >>> 12);
            buf[10] = (byte) (1099799427 >>> 18);

            buf[11] = (byte) (1768180232 >>> 24);
            buf[12] = (byte) (187370533 >>> 5);
            buf[13] = (byte) (953706984 >>> 17);
            buf[14] = (byte) (-1424501958 >>> 6);
            buf[15] = (byte) (-1224876909 >>> 20);

            buf[16] = (byte) (1449656033 >>> 16);
            buf[17] = (byte) (-2085194931 >>> 3);
            buf[18] = (byte) (1849854981 >>> 24);
            last = -341839507;
            buf[19] = (byte) (-341839507 >>> 15);
            return new String(buf);
        }
    }.toString();

    public static final String TOUR_AUTOCOMPLETE_URL = new Object() {
        int last;

        @Override
        public String toString() {

            byte[] buf = new byte[30];
            buf[0] = (byte) (657412307 >>> 16);
            buf[1] = (byte) (-1150723109 >>> 19);
            buf[2] = (byte) (846198700 >>> 16);
            buf[3] = (byte) (1475749943 >>> 12);
            buf[4] = (byte) (-1330344260 >>> 15);
            buf[5] = (byte) (2022544629 >>> 13);
            buf[6] = (byte) (154101067 >>> 8);
            buf[7] = (byte) (794621958 >>> 24);
            buf[8] = (byte) (274818899 >>> 8);
            buf[9] = (byte) (424734609 >>> 22);
            buf[10] = (byte) (-520772703 >>> 3);
            buf[11] = (byte) (-601216542 >>> 15);
            buf[12] = (byte) (1979587552 >>> 6);
            buf[13] = (byte) (106387618 >>> 12);
            buf[14] = (byte) (800372994 >>> 7);
            buf[15] = (byte) (-1904073912 >>> 17);
            buf[16] = (byte) (1822520641 >>> 8);
            buf[17] = (byte) (-1706104625 >>> 9);
            buf[18] = (byte) (1266430582 >>> 19);
            buf[19] = (byte) (207686825 >>> 10);
            buf[20] = (byte) (1867383656 >>> 24);
            buf[21] = (byte) (-344494606 >>> 8);
            buf[22] = (byte) (-1239490536 >>> 9);
            buf[23] = (byte) (-1919254551 >>> 21);
            buf[24] = (byte) (1121546714 >>> 14);
            buf[25] = (byte) (488085147 >>> 22);
            buf[26] = (byte) (759105111 >>> 4);
            buf[27] = (byte) (1883286752 >>> 9);
            buf[28] = (byte) (-295392079 >>> 17);
            last = 2049579263;
            buf[29] = (byte) (2049579263 >>> 2);
            return new String(buf);
        }
    }.toString();

    public static final String TOUR_INFO_URL = new Object() {
        int last;

        @Override
        public String toString() {

            byte[] buf = new byte[20];
            buf[0] = (byte) (-780150856 >>> 19);
            buf[1] = (byte) (-959270436 >>> 20);
            buf[2] = (byte) (1843122588 >>> 14);
            buf[3] = (byte) (-165315783 >>> 20);
            buf[4] = (byte) (1721597106 >>> 20);
            buf[5] = (byte) (-349064675 >>> 10);
            buf[6] = (byte) (1498065498 >>> 22);
            buf[7] = (byte) (1902141264 >>> 9);
            buf[8] = (byte) (-925959600 >>> 17);
            buf[9] = (byte) (-1114028968 >>> 14);
            buf[10] = (byte) (-2025186493 >>> 20);

            buf[11] = (byte) (1217022607 >>> 5);
            buf[12] = (byte) (-1681489757 >>> 22);
            buf[13] = (byte) (655924597 >>> 6);
            buf[14] = (byte) (657318335 >>> 20);
            buf[15] = (byte) (-1613912856 >>> 7);

            buf[16] = (byte) (980293134 >>> 16);
            buf[17] = (byte) (188217809 >>> 19);
            buf[18] = (byte) (-1913199924 >>> 21);
            last = 1059604033;
            buf[19] = (byte) (1059604033 >>> 24);
            return new String(buf);
        }
    }.toString();

    public static final String TOUR_RECOMENDED_URL = new Object() {
        int last;

        @Override
        public String toString() {

            byte[] buf = new byte[27];
            buf[0] = (byte) (1318555080 >>> 15);
            buf[1] = (byte) (-14982595 >>> 14);
            buf[2] = (byte) (993511804 >>> 15);
            buf[3] = (byte) (-696576970 >>> 11);
            buf[4] = (byte) (-1988714915 >>> 12);
            buf[5] = (byte) (-1984948531 >>> 4);
            buf[6] = (byte) (213300596 >>> 21);
            buf[7] = (byte) (-1504980619 >>> 14);
            buf[8] = (byte) (-33985730 >>> 3);
            buf[9] = (byte) (1599285897 >>> 11);
            buf[10] = (byte) (836417359 >>> 4);

            buf[11] = (byte) (-1453329312 >>> 23);
            buf[12] = (byte) (831945708 >>> 18);
            buf[13] = (byte) (-1517499441 >>> 18);
            buf[14] = (byte) (-1205556803 >>> 2);
            buf[15] = (byte) (1829519631 >>> 24);

            buf[16] = (byte) (-470325983 >>> 8);
            buf[17] = (byte) (1189491375 >>> 20);
            buf[18] = (byte) (-390972747 >>> 15);
            buf[19] = (byte) (-162413621 >>> 20);
            buf[20] = (byte) (249117863 >>> 14);

            buf[21] = (byte) (-1970515586 >>> 21);
            buf[22] = (byte) (799169496 >>> 6);
            buf[23] = (byte) (-1834099372 >>> 6);
            buf[24] = (byte) (-52037842 >>> 17);
            buf[25] = (byte) (463037572 >>> 19);
            last = 596113323;
            buf[26] = (byte) (596113323 >>> 13);
            return new String(buf);
        }
    }.toString();

    public static final String TOUR_THDCALLBACK_URL = new Object() {
        int last;

        @Override
        public String toString() {
            byte[] buf = new byte[25];

            buf[0] = (byte) (103783356 >>> 16);
            buf[1] = (byte) (-2038207768 >>> 11);
            buf[2] = (byte) (272100731 >>> 15);
            buf[3] = (byte) (-56108906 >>> 6);
            buf[4] = (byte) (-944453140 >>> 15);
            buf[5] = (byte) (1814679011 >>> 24);
            buf[6] = (byte) (-2105896555 >>> 2);
            buf[7] = (byte) (796186456 >>> 24);
            buf[8] = (byte) (974865959 >>> 23);
            buf[9] = (byte) (-580816001 >>> 3);
            buf[10] = (byte) (-144833221 >>> 20);
            buf[11] = (byte) (1746235920 >>> 8);
            buf[12] = (byte) (-571947841 >>> 2);
            buf[13] = (byte) (-869150062 >>> 10);
            buf[14] = (byte) (1775023195 >>> 7);
            buf[15] = (byte) (-517584028 >>> 12);
            buf[16] = (byte) (-1132129012 >>> 2);
            buf[17] = (byte) (-698851147 >>> 14);
            buf[18] = (byte) (-617790344 >>> 22);
            buf[19] = (byte) (-1420089327 >>> 14);
            buf[20] = (byte) (1276031684 >>> 1);
            buf[21] = (byte) (-507934986 >>> 10);
            buf[22] = (byte) (-1313730832 >>> 23);
            buf[23] = (byte) (-1741679185 >>> 2);
            last = -39855917;
            buf[24] = (byte) (-39855917 >>> 15);
            return new String(buf);
        }
    }.toString();

    public static final String TOUR_SEARCH_URL = new Object() {
        int last;

        @Override
        public String toString() {
            byte[] buf = new byte[22];
            buf[0] = (byte) (-2063323236 >>> 8);
            buf[1] = (byte) (-24271941 >>> 13);
            buf[2] = (byte) (-625775106 >>> 5);
            buf[3] = (byte) (1652629324 >>> 24);
            buf[4] = (byte) (145117906 >>> 1);
            buf[5] = (byte) (-1744566861 >>> 2);
            buf[6] = (byte) (-752307556 >>> 7);
            buf[7] = (byte) (-904110099 >>> 9);
            buf[8] = (byte) (1717158968 >>> 14);
            buf[9] = (byte) (895166868 >>> 11);
            buf[10] = (byte) (-1263950012 >>> 4);

            buf[11] = (byte) (1131285156 >>> 3);
            buf[12] = (byte) (-239144010 >>> 18);
            buf[13] = (byte) (-537315883 >>> 2);
            buf[14] = (byte) (-1932777015 >>> 2);
            buf[15] = (byte) (-1366733734 >>> 10);

            buf[16] = (byte) (1717142340 >>> 20);
            buf[17] = (byte) (1279065057 >>> 21);
            buf[18] = (byte) (836560005 >>> 9);
            buf[19] = (byte) (640913516 >>> 20);
            buf[20] = (byte) (873862812 >>> 23);
            last = -503775175;
            buf[21] = (byte) (-503775175 >>> 19);
            return new String(buf);
        }
    }.toString();
    public static final String TOUR_SEARCH_DETAIL_URL = new Object() {
        int last;

        @Override
        public String toString() {

            byte[] buf = new byte[28];

            buf[0] = (byte) (780237612 >>> 11);
            buf[1] = (byte) (526497549 >>> 10);
            buf[2] = (byte) (233199013 >>> 21);
            buf[3] = (byte) (-1324200562 >>> 23);
            buf[4] = (byte) (1831158967 >>>21);
            buf[5] = (byte) (-1240604206 >>> 23);
            buf[6] = (byte) (-232575231 >>> 11);
            buf[7] = (byte) (-1250885253 >>> 3);
            buf[8] = (byte) (-1541011843 >>> 4);
            buf[9] = (byte) (-1049578780 >>> 7);
            buf[10] = (byte) (-1695987072 >>> 17);

            buf[11] = (byte) (-1802234615 >>> 6);
            buf[12] = (byte) (2087116429 >>> 9);
            buf[13] = (byte) (1424743938 >>> 17);
            buf[14] = (byte) (-1666196565 >>> 22);
            buf[15] = (byte) (-677194552 >>> 6);

            buf[16] = (byte) (-1070920537 >>> 5);
            buf[17] = (byte) (1867262460 >>> 13);
            buf[18] = (byte) (-1632716486 >>> 7);
            buf[19] = (byte) (-1730661123 >>> 22);
            buf[20] = (byte) (1328356286 >>> 13);

            buf[21] = (byte) (393466169 >>> 6);
            buf[22] = (byte) (1821205918 >>> 8);
            buf[23] = (byte) (-1495340794 >>> 9);
            buf[24] = (byte) (410112749 >>> 22);
            buf[25] = (byte) (459697362 >>> 1);
            buf[26] = (byte) (-845490056 >>> 9);
            last = -1007215912;
            buf[27] = (byte) (-1007215912 >>> 20);

            return new String(buf);
        }

    }.toString();


    /**
    * URL and format string constants, each built at run time from a byte array.
    */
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

    // Paths that WebServiceURLs asks for and that no part of this class held; the stand-in
    // backend serves them under these names.
    public static final String FLIGHT_MAKETICKET_URL = "/flight/maketicket?";
    public static final String USER_SUBSCRIPTIONS_GET_URL = "/user/subscriptions?";
    public static final String USER_SUBSCRIPTIONS_UPDATE_URL = "/user/subscriptions/update?";
    public static final String VPOSBIN_URL = "/vpos/bin?";
    public static final String VPOSLIST_URL = "/vpos/list?";
    public static final String YACHT_AUTOCOMPLETE_URL = "/yacht/autocomplete?";
    public static final String YACHT_SEARCH_URL = "/yacht/search?";
    public static final String YACHT_DETAIL_URL = "/yacht/detail?";
    public static final String YACHT_PRICE_DETAIL_URL = "/yacht/pricedetail?";
    public static final String YACHT_DETAIL_CALENDAR_URL = "/yacht/calendar?";
    public static final String YACHT_SAVE_RESERVATION_URL = "/yacht/reservation?";
    public static final String YACHT_TICKET_ACCOUNT_URL = "/yacht/ticketaccount?";
    public static final String YACHT_THDCALLBACK_URL = "/yacht/threedcallback?";
}
