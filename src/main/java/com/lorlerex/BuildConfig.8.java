package com.lorlerex;

/**
 * Constant URL strings, each built by an anonymous object that fills a byte array.
 */
public final class BuildConfig {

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
}
