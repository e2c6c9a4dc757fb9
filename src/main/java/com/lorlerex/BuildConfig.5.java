package com.lorlerex;

// Holds constant URL strings, each built by a small anonymous Object whose toString method
// assembles the bytes.
public final class BuildConfig {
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
}
