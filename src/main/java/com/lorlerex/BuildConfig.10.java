package com.lorlerex;

public final class BuildConfig {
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

}
