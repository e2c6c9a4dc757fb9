package com.lorlerex;

public final class BuildConfig
{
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
    
}
