package com.selveto.salesystem;

public final class R {
  private R() {}

  public static final class color {
    private color() {}

    public static int black = 2131034175;

    public static int purple_200 = 2131034873;

    public static int purple_500 = 2131034874;

    public static int purple_700 = 2131034875;

    public static int teal_200 = 2131034889;

    public static int teal_700 = 2131034890;

    public static int white = 2131034897;
  }

  public static final class dimen {
    private dimen() {}

    public static int dp0 = 2131099819;

    public static int dp1 = 2131099820;

    public static int dp10 = 2131099821;

    public static int dp100 = 2131099822;

    public static int dp1000 = 2131099823;

    public static int dp1001 = 2131099824;

    public static int dp1002 = 2131099825;

    public static int dp1003 = 2131099826;

    public static int dp1004 = 2131099827;

    public static int dp1005 = 2131099828;

    public static int dp1006 = 2131099829;

    public static int dp1007 = 2131099830;

    public static int dp1008 = 2131099831;

    public static int dp1009 = 2131099832;

    public static int dp101 = 2131099833;

    public static int dp1010 = 2131099834;

    public static int dp1011 = 2131099835;

    public static int dp1012 = 2131099836;

    public static int dp1013 = 2131099837;

    public static int dp1014 = 2131099838;

    public static int dp1015 = 2131099839;

    public static int dp1016 = 2131099840;

    public static int dp1017 = 2131099841;

    public static int dp1018 = 2131099842;

    public static int dp1019 = 2131099843;

    public static int dp102 = 2131099844;

    public static int dp1020 = 2131099845;

    public static int dp1021 = 2131099846;

    public static int dp1022 = 2131099847;

    public static int dp1023 = 2131099848;

    public static int dp1024 = 2131099849;

    public static int dp1025 = 2131099850;

    public static int dp1026 = 2131099851;

    public static int dp1027 = 2131099852;

    public static int dp1028 = 2131099853;

    public static int dp1029 = 2131099854;

    public static int dp103 = 2131099855;

    public static int dp1030 = 2131099856;

    public static int dp1031 = 2131099857;

    public static int dp1032 = 2131099858;

    public static int dp1033 = 2131099859;

    public static int dp1034 = 2131099860;

    public static int dp1035 = 2131099861;

    public static int dp1036 = 2131099862;

    public static int dp1037 = 2131099863;

    public static int dp1038 = 2131099864;

    public static int dp1039 = 2131099865;

    public static int dp104 = 2131099866;

    public static int dp1040 = 2131099867;

    public static int dp1041 = 2131099868;

    public static int dp1042 = 2131099869;

    public static int dp1043 = 2131099870;

    public static int dp1044 = 2131099871;

    public static int dp1045 = 2131099872;

    public static int dp1046 = 2131099873;

    public static int dp1047 = 2131099874;

    public static int dp1048 = 2131099875;

    public static int dp1049 = 2131099876;

    public static int dp105 = 2131099877;

    public static int dp1050 = 2131099878;

    public static int dp1051 = 2131099879;

    public static int dp1052 = 2131099880;

    public static int dp1053 = 2131099881;

    public static int dp1054 = 2131099882;

    public static int dp1055 = 2131099883;

    public static int dp1056 = 2131099884;

    public static int dp1057 = 2131099885;

    public static int dp1058 = 2131099886;

    public static int dp1059 = 2131099887;

    public static int dp106 = 2131099888;

    public static int dp1060 = 2131099889;

    public static int dp1061 = 2131099890;

    public static int dp1062 = 2131099891;

    public static int dp1063 = 2131099892;

    public static int dp1064 = 2131099893;

    public static int dp1065 = 2131099894;

    public static int dp1066 = 2131099895;

    public static int dp1067 = 2131099896;

    public static int dp1068 = 2131099897;

    public static int dp1069 = 2131099898;

    public static int dp107 = 2131099899;

    public static int dp1070 = 2131099900;

    public static int dp1071 = 2131099901;

    public static int dp1072 = 2131099902;

    public static int dp1073 = 2131099903;

    public static int dp1074 = 2131099904;

    public static int dp1075 = 2131099905;

    public static int dp1076 = 2131099906;

    public static int dp1077 = 2131099907;

    public static int dp1078 = 2131099908;

    public static int dp1079 = 2131099909;

    public static int dp108 = 2131099910;

    public static int dp1080 = 2131099911;

    public static int dp1081 = 2131099912;

    public static int dp1082 = 2131099913;

    public static int dp1083 = 2131099914;

    public static int dp1084 = 2131099915;

    public static int dp1085 = 2131099916;

    public static int dp1086 = 2131099917;

    public static int dp1087 = 2131099918;

    public static int dp1088 = 2131099919;

    public static int dp1089 = 2131099920;

    public static int dp109 = 2131099921;

    public static int dp1090 = 2131099922;

    public static int dp1091 = 2131099923;

    public static int dp1092 = 2131099924;

    public static int dp1093 = 2131099925;

    public static int dp1094 = 2131099926;

    public static int dp1095 = 2131099927;

    public static int dp1096 = 2131099928;

    public static int dp1097 = 2131099929;

    public static int dp1098 = 2131099930;

    public static int dp1099 = 2131099931;

    public static int dp11 = 2131099932;

    public static int dp110 = 2131099933;

    public static int dp1100 = 2131099934;

    public static int dp1101 = 2131099935;

    public static int dp1102 = 2131099936;

    public static int dp1103 = 2131099937;

    public static int dp1104 = 2131099938;

    public static int dp1105 = 2131099939;

    public static int dp1106 = 2131099940;

    public static int dp1107 = 2131099941;

    public static int dp1108 = 2131099942;

    public static int dp1109 = 2131099943;

    public static int dp111 = 2131099944;

    public static int dp1110 = 2131099945;

    public static int dp1111 = 2131099946;

    public static int dp1112 = 2131099947;

    public static int dp1113 = 2131099948;

    public static int dp1114 = 2131099949;

    public static int dp1115 = 2131099950;

    public static int dp1116 = 2131099951;

    public static int dp1117 = 2131099952;

    public static int dp1118 = 2131099953;

    public static int dp1119 = 2131099954;

    public static int dp112 = 2131099955;

    public static int dp1120 = 2131099956;

    public static int dp1121 = 2131099957;

    public static int dp1122 = 2131099958;

    public static int dp1123 = 2131099959;

    public static int dp1124 = 2131099960;

    public static int dp1125 = 2131099961;

    public static int dp1126 = 2131099962;

    public static int dp1127 = 2131099963;

    public static int dp1128 = 2131099964;

    public static int dp1129 = 2131099965;

    public static int dp113 = 2131099966;

    public static int dp1130 = 2131099967;

    public static int dp1131 = 2131099968;

    public static int dp1132 = 2131099969;

    public static int dp1133 = 2131099970;

    public static int dp1134 = 2131099971;

    public static int dp1135 = 2131099972;

    public static int dp1136 = 2131099973;

    public static int dp1137 = 2131099974;

    public static int dp1138 = 2131099975;

    public static int dp1139 = 2131099976;

    public static int dp114 = 2131099977;

    public static int dp1140 = 2131099978;

    public static int dp1141 = 2131099979;

    public static int dp1142 = 2131099980;

    public static int dp1143 = 2131099981;

    public static int dp1144 = 2131099982;

    public static int dp1145 = 2131099983;

    public static int dp1146 = 2131099984;

    public static int dp1147 = 2131099985;

    public static int dp1148 = 2131099986;

    public static int dp1149 = 2131099987;

    public static int dp115 = 2131099988;

    public static int dp1150 = 2131099989;

    public static int dp1151 = 2131099990;

    public static int dp1152 = 2131099991;

    public static int dp1153 = 2131099992;

    public static int dp1154 = 2131099993;

    public static int dp1155 = 2131099994;

    public static int dp1156 = 2131099995;

    public static int dp1157 = 2131099996;

    public static int dp1158 = 2131099997;

    public static int dp1159 = 2131099998;

    public static int dp116 = 2131099999;

    public static int dp1160 = 2131100000;

    public static int dp1161 = 2131100001;

    public static int dp1162 = 2131100002;

    public static int dp1163 = 2131100003;

    public static int dp1164 = 2131100004;

    public static int dp1165 = 2131100005;

    public static int dp1166 = 2131100006;

    public static int dp1167 = 2131100007;

    public static int dp1168 = 2131100008;

    public static int dp1169 = 2131100009;

    public static int dp117 = 2131100010;

    public static int dp1170 = 2131100011;

    public static int dp1171 = 2131100012;

    public static int dp1172 = 2131100013;

    public static int dp1173 = 2131100014;

    public static int dp1174 = 2131100015;

    public static int dp1175 = 2131100016;

    public static int dp1176 = 2131100017;

    public static int dp1177 = 2131100018;

    public static int dp1178 = 2131100019;

    public static int dp1179 = 2131100020;

    public static int dp118 = 2131100021;

    public static int dp1180 = 2131100022;

    public static int dp1181 = 2131100023;

    public static int dp1182 = 2131100024;

    public static int dp1183 = 2131100025;

    public static int dp1184 = 2131100026;

    public static int dp1185 = 2131100027;

    public static int dp1186 = 2131100028;

    public static int dp1187 = 2131100029;

    public static int dp1188 = 2131100030;

    public static int dp1189 = 2131100031;

    public static int dp119 = 2131100032;

    public static int dp1190 = 2131100033;

    public static int dp1191 = 2131100034;

    public static int dp1192 = 2131100035;

    public static int dp1193 = 2131100036;

    public static int dp1194 = 2131100037;

    public static int dp1195 = 2131100038;

    public static int dp1196 = 2131100039;

    public static int dp1197 = 2131100040;

    public static int dp1198 = 2131100041;

    public static int dp1199 = 2131100042;

    public static int dp12 = 2131100043;

    public static int dp120 = 2131100044;

    public static int dp1200 = 2131100045;

    public static int dp1201 = 2131100046;

    public static int dp1202 = 2131100047;

    public static int dp1203 = 2131100048;

    public static int dp1204 = 2131100049;

    public static int dp1205 = 2131100050;

    public static int dp1206 = 2131100051;

    public static int dp1207 = 2131100052;

    public static int dp1208 = 2131100053;

    public static int dp1209 = 2131100054;

    public static int dp121 = 2131100055;

    public static int dp1210 = 2131100056;

    public static int dp1211 = 2131100057;

    public static int dp1212 = 2131100058;

    public static int dp1213 = 2131100059;

    public static int dp1214 = 2131100060;

    public static int dp1215 = 2131100061;

    public static int dp1216 = 2131100062;

    public static int dp1217 = 2131100063;

    public static int dp1218 = 2131100064;

    public static int dp1219 = 2131100065;

    public static int dp122 = 2131100066;

    public static int dp1220 = 2131100067;

    public static int dp1221 = 2131100068;

    public static int dp1222 = 2131100069;

    public static int dp1223 = 2131100070;

    public static int dp1224 = 2131100071;

    public static int dp1225 = 2131100072;

    public static int dp1226 = 2131100073;

    public static int dp1227 = 2131100074;

    public static int dp1228 = 2131100075;

    public static int dp1229 = 2131100076;

    public static int dp123 = 2131100077;

    public static int dp1230 = 2131100078;

    public static int dp1231 = 2131100079;

    public static int dp1232 = 2131100080;

    public static int dp1233 = 2131100081;

    public static int dp1234 = 2131100082;

    public static int dp1235 = 2131100083;

    public static int dp1236 = 2131100084;

    public static int dp1237 = 2131100085;

    public static int dp1238 = 2131100086;

    public static int dp1239 = 2131100087;

    public static int dp124 = 2131100088;

    public static int dp1240 = 2131100089;

    public static int dp1241 = 2131100090;

    public static int dp1242 = 2131100091;

    public static int dp1243 = 2131100092;

    public static int dp1244 = 2131100093;

    public static int dp1245 = 2131100094;

    public static int dp1246 = 2131100095;

    public static int dp1247 = 2131100096;

    public static int dp1248 = 2131100097;

    public static int dp1249 = 2131100098;

    public static int dp125 = 2131100099;

    public static int dp1250 = 2131100100;

    public static int dp1251 = 2131100101;

    public static int dp1252 = 2131100102;

    public static int dp1253 = 2131100103;

    public static int dp1254 = 2131100104;

    public static int dp1255 = 2131100105;

    public static int dp1256 = 2131100106;

    public static int dp1257 = 2131100107;

    public static int dp1258 = 2131100108;

    public static int dp1259 = 2131100109;

    public static int dp126 = 2131100110;

    public static int dp1260 = 2131100111;

    public static int dp1261 = 2131100112;

    public static int dp1262 = 2131100113;

    public static int dp1263 = 2131100114;

    public static int dp1264 = 2131100115;

    public static int dp1265 = 2131100116;

    public static int dp1266 = 2131100117;

    public static int dp1267 = 2131100118;

    public static int dp1268 = 2131100119;

    public static int dp1269 = 2131100120;

    public static int dp127 = 2131100121;

    public static int dp1270 = 2131100122;

    public static int dp1271 = 2131100123;

    public static int dp1272 = 2131100124;

    public static int dp1273 = 2131100125;

    public static int dp1274 = 2131100126;

    public static int dp1275 = 2131100127;

    public static int dp1276 = 2131100128;

    public static int dp1277 = 2131100129;

    public static int dp1278 = 2131100130;

    public static int dp1279 = 2131100131;

    public static int dp128 = 2131100132;

    public static int dp1280 = 2131100133;

    public static int dp1281 = 2131100134;

    public static int dp1282 = 2131100135;

    public static int dp1283 = 2131100136;

    public static int dp1284 = 2131100137;

    public static int dp1285 = 2131100138;

    public static int dp1286 = 2131100139;

    public static int dp1287 = 2131100140;

    public static int dp1288 = 2131100141;

    public static int dp1289 = 2131100142;

    public static int dp129 = 2131100143;

    public static int dp1290 = 2131100144;

    public static int dp1291 = 2131100145;

    public static int dp1292 = 2131100146;

    public static int dp1293 = 2131100147;

    public static int dp1294 = 2131100148;

    public static int dp1295 = 2131100149;

    public static int dp1296 = 2131100150;

    public static int dp1297 = 2131100151;

    public static int dp1298 = 2131100152;

    public static int dp1299 = 2131100153;

    public static int dp13 = 2131100154;

    public static int dp130 = 2131100155;

    public static int dp1300 = 2131100156;

    public static int dp1301 = 2131100157;

    public static int dp1302 = 2131100158;

    public static int dp1303 = 2131100159;

    public static int dp1304 = 2131100160;

    public static int dp1305 = 2131100161;

    public static int dp1306 = 2131100162;

    public static int dp1307 = 2131100163;

    public static int dp1308 = 2131100164;

    public static int dp1309 = 2131100165;

    public static int dp131 = 2131100166;

    public static int dp1310 = 2131100167;

    public static int dp1311 = 2131100168;

    public static int dp1312 = 2131100169;

    public static int dp1313 = 2131100170;

    public static int dp1314 = 2131100171;

    public static int dp1315 = 2131100172;

    public static int dp1316 = 2131100173;

    public static int dp1317 = 2131100174;

    public static int dp1318 = 2131100175;

    public static int dp1319 = 2131100176;

    public static int dp132 = 2131100177;

    public static int dp1320 = 2131100178;

    public static int dp1321 = 2131100179;

    public static int dp1322 = 2131100180;

    public static int dp1323 = 2131100181;

    public static int dp1324 = 2131100182;

    public static int dp1325 = 2131100183;

    public static int dp1326 = 2131100184;

    public static int dp1327 = 2131100185;

    public static int dp1328 = 2131100186;

    public static int dp1329 = 2131100187;

    public static int dp133 = 2131100188;

    public static int dp1330 = 2131100189;

    public static int dp1331 = 2131100190;

    public static int dp1332 = 2131100191;

    public static int dp1333 = 2131100192;

    public static int dp1334 = 2131100193;

    public static int dp1335 = 2131100194;

    public static int dp1336 = 2131100195;

    public static int dp1337 = 2131100196;

    public static int dp1338 = 2131100197;

    public static int dp1339 = 2131100198;

    public static int dp134 = 2131100199;

    public static int dp1340 = 2131100200;

    public static int dp1341 = 2131100201;

    public static int dp1342 = 2131100202;

    public static int dp1343 = 2131100203;

    public static int dp1344 = 2131100204;

    public static int dp1345 = 2131100205;

    public static int dp1346 = 2131100206;

    public static int dp1347 = 2131100207;

    public static int dp1348 = 2131100208;

    public static int dp1349 = 2131100209;

    public static int dp135 = 2131100210;

    public static int dp1350 = 2131100211;

    public static int dp1351 = 2131100212;

    public static int dp1352 = 2131100213;

    public static int dp1353 = 2131100214;

    public static int dp1354 = 2131100215;

    public static int dp1355 = 2131100216;

    public static int dp1356 = 2131100217;

    public static int dp1357 = 2131100218;

    public static int dp1358 = 2131100219;

    public static int dp1359 = 2131100220;

    public static int dp136 = 2131100221;

    public static int dp1360 = 2131100222;

    public static int dp1361 = 2131100223;

    public static int dp1362 = 2131100224;

    public static int dp1363 = 2131100225;

    public static int dp1364 = 2131100226;

    public static int dp1365 = 2131100227;

    public static int dp1366 = 2131100228;

    public static int dp1367 = 2131100229;

    public static int dp1368 = 2131100230;

    public static int dp1369 = 2131100231;

    public static int dp137 = 2131100232;

    public static int dp1370 = 2131100233;

    public static int dp1371 = 2131100234;

    public static int dp1372 = 2131100235;

    public static int dp1373 = 2131100236;

    public static int dp1374 = 2131100237;

    public static int dp1375 = 2131100238;

    public static int dp1376 = 2131100239;

    public static int dp1377 = 2131100240;

    public static int dp1378 = 2131100241;

    public static int dp1379 = 2131100242;

    public static int dp138 = 2131100243;

    public static int dp1380 = 2131100244;

    public static int dp1381 = 2131100245;

    public static int dp1382 = 2131100246;

    public static int dp1383 = 2131100247;

    public static int dp1384 = 2131100248;

    public static int dp1385 = 2131100249;

    public static int dp1386 = 2131100250;

    public static int dp1387 = 2131100251;

    public static int dp1388 = 2131100252;

    public static int dp1389 = 2131100253;

    public static int dp139 = 2131100254;

    public static int dp1390 = 2131100255;

    public static int dp1391 = 2131100256;

    public static int dp1392 = 2131100257;

    public static int dp1393 = 2131100258;

    public static int dp1394 = 2131100259;

    public static int dp1395 = 2131100260;

    public static int dp1396 = 2131100261;

    public static int dp1397 = 2131100262;

    public static int dp1398 = 2131100263;

    public static int dp1399 = 2131100264;

    public static int dp14 = 2131100265;

    public static int dp140 = 2131100266;

    public static int dp1400 = 2131100267;

    public static int dp1401 = 2131100268;

    public static int dp1402 = 2131100269;

    public static int dp1403 = 2131100270;

    public static int dp1404 = 2131100271;

    public static int dp1405 = 2131100272;

    public static int dp1406 = 2131100273;

    public static int dp1407 = 2131100274;

    public static int dp1408 = 2131100275;

    public static int dp1409 = 2131100276;

    public static int dp141 = 2131100277;

    public static int dp1410 = 2131100278;

    public static int dp1411 = 2131100279;

    public static int dp1412 = 2131100280;

    public static int dp1413 = 2131100281;

    public static int dp1414 = 2131100282;

    public static int dp1415 = 2131100283;

    public static int dp1416 = 2131100284;

    public static int dp1417 = 2131100285;

    public static int dp1418 = 2131100286;

    public static int dp1419 = 2131100287;

    public static int dp142 = 2131100288;

    public static int dp1420 = 2131100289;

    public static int dp1421 = 2131100290;

    public static int dp1422 = 2131100291;

    public static int dp1423 = 2131100292;

    public static int dp1424 = 2131100293;

    public static int dp1425 = 2131100294;

    public static int dp1426 = 2131100295;

    public static int dp1427 = 2131100296;

    public static int dp1428 = 2131100297;

    public static int dp1429 = 2131100298;

    public static int dp143 = 2131100299;

    public static int dp1430 = 2131100300;

    public static int dp1431 = 2131100301;

    public static int dp1432 = 2131100302;

    public static int dp1433 = 2131100303;

    public static int dp1434 = 2131100304;

    public static int dp1435 = 2131100305;

    public static int dp1436 = 2131100306;

    public static int dp1437 = 2131100307;

    public static int dp1438 = 2131100308;

    public static int dp1439 = 2131100309;

    public static int dp144 = 2131100310;

    public static int dp1440 = 2131100311;

    public static int dp1441 = 2131100312;

    public static int dp1442 = 2131100313;

    public static int dp1443 = 2131100314;

    public static int dp1444 = 2131100315;

    public static int dp1445 = 2131100316;

    public static int dp1446 = 2131100317;

    public static int dp1447 = 2131100318;

    public static int dp1448 = 2131100319;

    public static int dp1449 = 2131100320;

    public static int dp145 = 2131100321;

    public static int dp1450 = 2131100322;

    public static int dp1451 = 2131100323;

    public static int dp1452 = 2131100324;

    public static int dp1453 = 2131100325;

    public static int dp1454 = 2131100326;

    public static int dp1455 = 2131100327;

    public static int dp1456 = 2131100328;

    public static int dp1457 = 2131100329;

    public static int dp1458 = 2131100330;

    public static int dp1459 = 2131100331;

    public static int dp146 = 2131100332;

    public static int dp1460 = 2131100333;

    public static int dp1461 = 2131100334;

    public static int dp1462 = 2131100335;

    public static int dp1463 = 2131100336;

    public static int dp1464 = 2131100337;

    public static int dp1465 = 2131100338;

    public static int dp1466 = 2131100339;

    public static int dp1467 = 2131100340;

    public static int dp1468 = 2131100341;

    public static int dp1469 = 2131100342;

    public static int dp147 = 2131100343;

    public static int dp1470 = 2131100344;

    public static int dp1471 = 2131100345;

    public static int dp1472 = 2131100346;

    public static int dp1473 = 2131100347;

    public static int dp1474 = 2131100348;

    public static int dp1475 = 2131100349;

    public static int dp1476 = 2131100350;

    public static int dp1477 = 2131100351;

    public static int dp1478 = 2131100352;

    public static int dp1479 = 2131100353;

    public static int dp148 = 2131100354;

    public static int dp1480 = 2131100355;

    public static int dp1481 = 2131100356;

    public static int dp1482 = 2131100357;

    public static int dp1483 = 2131100358;

    public static int dp1484 = 2131100359;

    public static int dp1485 = 2131100360;

    public static int dp1486 = 2131100361;

    public static int dp1487 = 2131100362;

    public static int dp1488 = 2131100363;

    public static int dp1489 = 2131100364;

    public static int dp149 = 2131100365;

    public static int dp1490 = 2131100366;

    public static int dp1491 = 2131100367;

    public static int dp1492 = 2131100368;

    public static int dp1493 = 2131100369;

    public static int dp1494 = 2131100370;

    public static int dp1495 = 2131100371;

    public static int dp1496 = 2131100372;

    public static int dp1497 = 2131100373;

    public static int dp1498 = 2131100374;

    public static int dp1499 = 2131100375;

    public static int dp15 = 2131100376;

    public static int dp150 = 2131100377;

    public static int dp1500 = 2131100378;

    public static int dp1501 = 2131100379;

    public static int dp1502 = 2131100380;

    public static int dp1503 = 2131100381;

    public static int dp1504 = 2131100382;

    public static int dp1505 = 2131100383;

    public static int dp1506 = 2131100384;

    public static int dp1507 = 2131100385;

    public static int dp1508 = 2131100386;

    public static int dp1509 = 2131100387;

    public static int dp151 = 2131100388;

    public static int dp1510 = 2131100389;

    public static int dp1511 = 2131100390;

    public static int dp1512 = 2131100391;

    public static int dp1513 = 2131100392;

    public static int dp1514 = 2131100393;

    public static int dp1515 = 2131100394;

    public static int dp1516 = 2131100395;

    public static int dp1517 = 2131100396;

    public static int dp1518 = 2131100397;

    public static int dp1519 = 2131100398;

    public static int dp152 = 2131100399;

    public static int dp1520 = 2131100400;

    public static int dp1521 = 2131100401;

    public static int dp1522 = 2131100402;

    public static int dp1523 = 2131100403;

    public static int dp1524 = 2131100404;

    public static int dp1525 = 2131100405;

    public static int dp1526 = 2131100406;

    public static int dp1527 = 2131100407;

    public static int dp1528 = 2131100408;

    public static int dp1529 = 2131100409;

    public static int dp153 = 2131100410;

    public static int dp1530 = 2131100411;

    public static int dp1531 = 2131100412;

    public static int dp1532 = 2131100413;

    public static int dp1533 = 2131100414;

    public static int dp1534 = 2131100415;

    public static int dp1535 = 2131100416;

    public static int dp1536 = 2131100417;

    public static int dp1537 = 2131100418;

    public static int dp1538 = 2131100419;

    public static int dp1539 = 2131100420;

    public static int dp154 = 2131100421;

    public static int dp1540 = 2131100422;

    public static int dp1541 = 2131100423;

    public static int dp1542 = 2131100424;

    public static int dp1543 = 2131100425;

    public static int dp1544 = 2131100426;

    public static int dp1545 = 2131100427;

    public static int dp1546 = 2131100428;

    public static int dp1547 = 2131100429;

    public static int dp1548 = 2131100430;

    public static int dp1549 = 2131100431;

    public static int dp155 = 2131100432;

    public static int dp1550 = 2131100433;

    public static int dp1551 = 2131100434;

    public static int dp1552 = 2131100435;

    public static int dp1553 = 2131100436;

    public static int dp1554 = 2131100437;

    public static int dp1555 = 2131100438;

    public static int dp1556 = 2131100439;

    public static int dp1557 = 2131100440;

    public static int dp1558 = 2131100441;

    public static int dp1559 = 2131100442;

    public static int dp156 = 2131100443;

    public static int dp1560 = 2131100444;

    public static int dp1561 = 2131100445;

    public static int dp1562 = 2131100446;

    public static int dp1563 = 2131100447;

    public static int dp1564 = 2131100448;

    public static int dp1565 = 2131100449;

    public static int dp1566 = 2131100450;

    public static int dp1567 = 2131100451;

    public static int dp1568 = 2131100452;

    public static int dp1569 = 2131100453;

    public static int dp157 = 2131100454;

    public static int dp1570 = 2131100455;

    public static int dp1571 = 2131100456;

    public static int dp1572 = 2131100457;

    public static int dp1573 = 2131100458;

    public static int dp1574 = 2131100459;

    public static int dp1575 = 2131100460;

    public static int dp1576 = 2131100461;

    public static int dp1577 = 2131100462;

    public static int dp1578 = 2131100463;

    public static int dp1579 = 2131100464;

    public static int dp158 = 2131100465;

    public static int dp1580 = 2131100466;

    public static int dp1581 = 2131100467;

    public static int dp1582 = 2131100468;

    public static int dp1583 = 2131100469;

    public static int dp1584 = 2131100470;

    public static int dp1585 = 2131100471;

    public static int dp1586 = 2131100472;

    public static int dp1587 = 2131100473;

    public static int dp1588 = 2131100474;

    public static int dp1589 = 2131100475;

    public static int dp159 = 2131100476;

    public static int dp1590 = 2131100477;

    public static int dp1591 = 2131100478;

    public static int dp1592 = 2131100479;

    public static int dp1593 = 2131100480;

    public static int dp1594 = 2131100481;

    public static int dp1595 = 2131100482;

    public static int dp1596 = 2131100483;

    public static int dp1597 = 2131100484;

    public static int dp1598 = 2131100485;

    public static int dp1599 = 2131100486;

    public static int dp16 = 2131100487;

    public static int dp160 = 2131100488;

    public static int dp1600 = 2131100489;

    public static int dp1601 = 2131100490;

    public static int dp1602 = 2131100491;

    public static int dp1603 = 2131100492;

    public static int dp1604 = 2131100493;

    public static int dp1605 = 2131100494;

    public static int dp1606 = 2131100495;

    public static int dp1607 = 2131100496;

    public static int dp1608 = 2131100497;

    public static int dp1609 = 2131100498;

    public static int dp161 = 2131100499;

    public static int dp1610 = 2131100500;

    public static int dp1611 = 2131100501;

    public static int dp1612 = 2131100502;

    public static int dp1613 = 2131100503;

    public static int dp1614 = 2131100504;

    public static int dp1615 = 2131100505;

    public static int dp1616 = 2131100506;

    public static int dp1617 = 2131100507;

    public static int dp1618 = 2131100508;

    public static int dp1619 = 2131100509;

    public static int dp162 = 2131100510;

    public static int dp1620 = 2131100511;

    public static int dp1621 = 2131100512;

    public static int dp1622 = 2131100513;

    public static int dp1623 = 2131100514;

    public static int dp1624 = 2131100515;

    public static int dp1625 = 2131100516;

    public static int dp1626 = 2131100517;

    public static int dp1627 = 2131100518;

    public static int dp1628 = 2131100519;

    public static int dp1629 = 2131100520;

    public static int dp163 = 2131100521;

    public static int dp1630 = 2131100522;

    public static int dp1631 = 2131100523;

    public static int dp1632 = 2131100524;

    public static int dp1633 = 2131100525;

    public static int dp1634 = 2131100526;

    public static int dp1635 = 2131100527;

    public static int dp1636 = 2131100528;

    public static int dp1637 = 2131100529;

    public static int dp1638 = 2131100530;

    public static int dp1639 = 2131100531;

    public static int dp164 = 2131100532;

    public static int dp1640 = 2131100533;

    public static int dp1641 = 2131100534;

    public static int dp1642 = 2131100535;

    public static int dp1643 = 2131100536;

    public static int dp1644 = 2131100537;

    public static int dp1645 = 2131100538;

    public static int dp1646 = 2131100539;

    public static int dp1647 = 2131100540;

    public static int dp1648 = 2131100541;

    public static int dp1649 = 2131100542;

    public static int dp165 = 2131100543;

    public static int dp1650 = 2131100544;

    public static int dp1651 = 2131100545;

    public static int dp1652 = 2131100546;

    public static int dp1653 = 2131100547;

    public static int dp1654 = 2131100548;

    public static int dp1655 = 2131100549;

    public static int dp1656 = 2131100550;

    public static int dp1657 = 2131100551;

    public static int dp1658 = 2131100552;

    public static int dp1659 = 2131100553;

    public static int dp166 = 2131100554;

    public static int dp1660 = 2131100555;

    public static int dp1661 = 2131100556;

    public static int dp1662 = 2131100557;

    public static int dp1663 = 2131100558;

    public static int dp1664 = 2131100559;

    public static int dp1665 = 2131100560;

    public static int dp1666 = 2131100561;

    public static int dp1667 = 2131100562;

    public static int dp1668 = 2131100563;

    public static int dp1669 = 2131100564;

    public static int dp167 = 2131100565;

    public static int dp1670 = 2131100566;

    public static int dp1671 = 2131100567;

    public static int dp1672 = 2131100568;

    public static int dp1673 = 2131100569;

    public static int dp1674 = 2131100570;

    public static int dp1675 = 2131100571;

    public static int dp1676 = 2131100572;

    public static int dp1677 = 2131100573;

    public static int dp1678 = 2131100574;

    public static int dp1679 = 2131100575;

    public static int dp168 = 2131100576;

    public static int dp1680 = 2131100577;

    public static int dp1681 = 2131100578;

    public static int dp1682 = 2131100579;

    public static int dp1683 = 2131100580;

    public static int dp1684 = 2131100581;

    public static int dp1685 = 2131100582;

    public static int dp1686 = 2131100583;

    public static int dp1687 = 2131100584;

    public static int dp1688 = 2131100585;

    public static int dp1689 = 2131100586;

    public static int dp169 = 2131100587;

    public static int dp1690 = 2131100588;

    public static int dp1691 = 2131100589;

    public static int dp1692 = 2131100590;

    public static int dp1693 = 2131100591;

    public static int dp1694 = 2131100592;

    public static int dp1695 = 2131100593;

    public static int dp1696 = 2131100594;

    public static int dp1697 = 2131100595;

    public static int dp1698 = 2131100596;

    public static int dp1699 = 2131100597;

    public static int dp17 = 2131100598;

    public static int dp170 = 2131100599;

    public static int dp1700 = 2131100600;

    public static int dp1701 = 2131100601;

    public static int dp1702 = 2131100602;

    public static int dp1703 = 2131100603;

    public static int dp1704 = 2131100604;

    public static int dp1705 = 2131100605;

    public static int dp1706 = 2131100606;

    public static int dp1707 = 2131100607;

    public static int dp1708 = 2131100608;

    public static int dp1709 = 2131100609;

    public static int dp171 = 2131100610;

    public static int dp1710 = 2131100611;

    public static int dp1711 = 2131100612;

    public static int dp1712 = 2131100613;

    public static int dp1713 = 2131100614;

    public static int dp1714 = 2131100615;

    public static int dp1715 = 2131100616;

    public static int dp1716 = 2131100617;

    public static int dp1717 = 2131100618;

    public static int dp1718 = 2131100619;

    public static int dp1719 = 2131100620;

    public static int dp172 = 2131100621;

    public static int dp1720 = 2131100622;

    public static int dp1721 = 2131100623;

    public static int dp1722 = 2131100624;

    public static int dp1723 = 2131100625;

    public static int dp1724 = 2131100626;

    public static int dp1725 = 2131100627;

    public static int dp1726 = 2131100628;

    public static int dp1727 = 2131100629;

    public static int dp1728 = 2131100630;

    public static int dp1729 = 2131100631;

    public static int dp173 = 2131100632;

    public static int dp1730 = 2131100633;

    public static int dp1731 = 2131100634;

    public static int dp1732 = 2131100635;

    public static int dp1733 = 2131100636;

    public static int dp1734 = 2131100637;

    public static int dp1735 = 2131100638;

    public static int dp1736 = 2131100639;

    public static int dp1737 = 2131100640;

    public static int dp1738 = 2131100641;

    public static int dp1739 = 2131100642;

    public static int dp174 = 2131100643;

    public static int dp1740 = 2131100644;

    public static int dp1741 = 2131100645;

    public static int dp1742 = 2131100646;

    public static int dp1743 = 2131100647;

    public static int dp1744 = 2131100648;

    public static int dp1745 = 2131100649;

    public static int dp1746 = 2131100650;

    public static int dp1747 = 2131100651;

    public static int dp1748 = 2131100652;

    public static int dp1749 = 2131100653;

    public static int dp175 = 2131100654;

    public static int dp1750 = 2131100655;

    public static int dp1751 = 2131100656;

    public static int dp1752 = 2131100657;

    public static int dp1753 = 2131100658;

    public static int dp1754 = 2131100659;

    public static int dp1755 = 2131100660;

    public static int dp1756 = 2131100661;

    public static int dp1757 = 2131100662;

    public static int dp1758 = 2131100663;

    public static int dp1759 = 2131100664;

    public static int dp176 = 2131100665;

    public static int dp1760 = 2131100666;

    public static int dp1761 = 2131100667;

    public static int dp1762 = 2131100668;

    public static int dp1763 = 2131100669;

    public static int dp1764 = 2131100670;

    public static int dp1765 = 2131100671;

    public static int dp1766 = 2131100672;

    public static int dp1767 = 2131100673;

    public static int dp1768 = 2131100674;

    public static int dp1769 = 2131100675;

    public static int dp177 = 2131100676;

    public static int dp1770 = 2131100677;

    public static int dp1771 = 2131100678;

    public static int dp1772 = 2131100679;

    public static int dp1773 = 2131100680;

    public static int dp1774 = 2131100681;

    public static int dp1775 = 2131100682;

    public static int dp1776 = 2131100683;

    public static int dp1777 = 2131100684;

    public static int dp1778 = 2131100685;

    public static int dp1779 = 2131100686;

    public static int dp178 = 2131100687;

    public static int dp1780 = 2131100688;

    public static int dp1781 = 2131100689;

    public static int dp1782 = 2131100690;

    public static int dp1783 = 2131100691;

    public static int dp1784 = 2131100692;

    public static int dp1785 = 2131100693;

    public static int dp1786 = 2131100694;

    public static int dp1787 = 2131100695;

    public static int dp1788 = 2131100696;

    public static int dp1789 = 2131100697;

    public static int dp179 = 2131100698;

    public static int dp1790 = 2131100699;

    public static int dp1791 = 2131100700;

    public static int dp1792 = 2131100701;

    public static int dp1793 = 2131100702;

    public static int dp1794 = 2131100703;

    public static int dp1795 = 2131100704;

    public static int dp1796 = 2131100705;

    public static int dp1797 = 2131100706;

    public static int dp1798 = 2131100707;

    public static int dp1799 = 2131100708;

    public static int dp18 = 2131100709;

    public static int dp180 = 2131100710;

    public static int dp1800 = 2131100711;

    public static int dp181 = 2131100712;

    public static int dp182 = 2131100713;

    public static int dp183 = 2131100714;

    public static int dp184 = 2131100715;

    public static int dp185 = 2131100716;

    public static int dp186 = 2131100717;

    public static int dp187 = 2131100718;

    public static int dp188 = 2131100719;

    public static int dp189 = 2131100720;

    public static int dp19 = 2131100721;

    public static int dp190 = 2131100722;

    public static int dp191 = 2131100723;

    public static int dp192 = 2131100724;

    public static int dp193 = 2131100725;

    public static int dp194 = 2131100726;

    public static int dp195 = 2131100727;

    public static int dp196 = 2131100728;

    public static int dp197 = 2131100729;

    public static int dp198 = 2131100730;

    public static int dp199 = 2131100731;

    public static int dp2 = 2131100732;

    public static int dp20 = 2131100733;

    public static int dp200 = 2131100734;

    public static int dp201 = 2131100735;

    public static int dp202 = 2131100736;

    public static int dp203 = 2131100737;

    public static int dp204 = 2131100738;

    public static int dp205 = 2131100739;

    public static int dp206 = 2131100740;

    public static int dp207 = 2131100741;

    public static int dp208 = 2131100742;

    public static int dp209 = 2131100743;

    public static int dp21 = 2131100744;

    public static int dp210 = 2131100745;

    public static int dp211 = 2131100746;

    public static int dp212 = 2131100747;

    public static int dp213 = 2131100748;

    public static int dp214 = 2131100749;

    public static int dp215 = 2131100750;

    public static int dp216 = 2131100751;

    public static int dp217 = 2131100752;

    public static int dp218 = 2131100753;

    public static int dp219 = 2131100754;

    public static int dp22 = 2131100755;

    public static int dp220 = 2131100756;

    public static int dp221 = 2131100757;

    public static int dp222 = 2131100758;

    public static int dp223 = 2131100759;

    public static int dp224 = 2131100760;

    public static int dp225 = 2131100761;

    public static int dp226 = 2131100762;

    public static int dp227 = 2131100763;

    public static int dp228 = 2131100764;

    public static int dp229 = 2131100765;

    public static int dp23 = 2131100766;

    public static int dp230 = 2131100767;

    public static int dp231 = 2131100768;

    public static int dp232 = 2131100769;

    public static int dp233 = 2131100770;

    public static int dp234 = 2131100771;

    public static int dp235 = 2131100772;

    public static int dp236 = 2131100773;

    public static int dp237 = 2131100774;

    public static int dp238 = 2131100775;

    public static int dp239 = 2131100776;

    public static int dp24 = 2131100777;

    public static int dp240 = 2131100778;

    public static int dp241 = 2131100779;

    public static int dp242 = 2131100780;

    public static int dp243 = 2131100781;

    public static int dp244 = 2131100782;

    public static int dp245 = 2131100783;

    public static int dp246 = 2131100784;

    public static int dp247 = 2131100785;

    public static int dp248 = 2131100786;

    public static int dp249 = 2131100787;

    public static int dp25 = 2131100788;

    public static int dp250 = 2131100789;

    public static int dp251 = 2131100790;

    public static int dp252 = 2131100791;

    public static int dp253 = 2131100792;

    public static int dp254 = 2131100793;

    public static int dp255 = 2131100794;

    public static int dp256 = 2131100795;

    public static int dp257 = 2131100796;

    public static int dp258 = 2131100797;

    public static int dp259 = 2131100798;

    public static int dp26 = 2131100799;

    public static int dp260 = 2131100800;

    public static int dp261 = 2131100801;

    public static int dp262 = 2131100802;

    public static int dp263 = 2131100803;

    public static int dp264 = 2131100804;

    public static int dp265 = 2131100805;

    public static int dp266 = 2131100806;

    public static int dp267 = 2131100807;

    public static int dp268 = 2131100808;

    public static int dp269 = 2131100809;

    public static int dp27 = 2131100810;

    public static int dp270 = 2131100811;

    public static int dp271 = 2131100812;

    public static int dp272 = 2131100813;

    public static int dp273 = 2131100814;

    public static int dp274 = 2131100815;

    public static int dp275 = 2131100816;

    public static int dp276 = 2131100817;

    public static int dp277 = 2131100818;

    public static int dp278 = 2131100819;

    public static int dp279 = 2131100820;

    public static int dp28 = 2131100821;

    public static int dp280 = 2131100822;

    public static int dp281 = 2131100823;

    public static int dp282 = 2131100824;

    public static int dp283 = 2131100825;

    public static int dp284 = 2131100826;

    public static int dp285 = 2131100827;

    public static int dp286 = 2131100828;

    public static int dp287 = 2131100829;

    public static int dp288 = 2131100830;

    public static int dp289 = 2131100831;

    public static int dp29 = 2131100832;

    public static int dp290 = 2131100833;

    public static int dp291 = 2131100834;

    public static int dp292 = 2131100835;

    public static int dp293 = 2131100836;

    public static int dp294 = 2131100837;

    public static int dp295 = 2131100838;

    public static int dp296 = 2131100839;

    public static int dp297 = 2131100840;

    public static int dp298 = 2131100841;

    public static int dp299 = 2131100842;

    public static int dp3 = 2131100843;

    public static int dp30 = 2131100844;

    public static int dp300 = 2131100845;

    public static int dp301 = 2131100846;

    public static int dp302 = 2131100847;

    public static int dp303 = 2131100848;

    public static int dp304 = 2131100849;

    public static int dp305 = 2131100850;

    public static int dp306 = 2131100851;

    public static int dp307 = 2131100852;

    public static int dp308 = 2131100853;

    public static int dp309 = 2131100854;

    public static int dp31 = 2131100855;

    public static int dp310 = 2131100856;

    public static int dp311 = 2131100857;

    public static int dp312 = 2131100858;

    public static int dp313 = 2131100859;

    public static int dp314 = 2131100860;

    public static int dp315 = 2131100861;

    public static int dp316 = 2131100862;

    public static int dp317 = 2131100863;

    public static int dp318 = 2131100864;

    public static int dp319 = 2131100865;

    public static int dp32 = 2131100866;

    public static int dp320 = 2131100867;

    public static int dp321 = 2131100868;

    public static int dp322 = 2131100869;

    public static int dp323 = 2131100870;

    public static int dp324 = 2131100871;

    public static int dp325 = 2131100872;

    public static int dp326 = 2131100873;

    public static int dp327 = 2131100874;

    public static int dp328 = 2131100875;

    public static int dp329 = 2131100876;

    public static int dp33 = 2131100877;

    public static int dp330 = 2131100878;

    public static int dp331 = 2131100879;

    public static int dp332 = 2131100880;

    public static int dp333 = 2131100881;

    public static int dp334 = 2131100882;

    public static int dp335 = 2131100883;

    public static int dp336 = 2131100884;

    public static int dp337 = 2131100885;

    public static int dp338 = 2131100886;

    public static int dp339 = 2131100887;

    public static int dp34 = 2131100888;

    public static int dp340 = 2131100889;

    public static int dp341 = 2131100890;

    public static int dp342 = 2131100891;

    public static int dp343 = 2131100892;

    public static int dp344 = 2131100893;

    public static int dp345 = 2131100894;

    public static int dp346 = 2131100895;

    public static int dp347 = 2131100896;

    public static int dp348 = 2131100897;

    public static int dp349 = 2131100898;

    public static int dp35 = 2131100899;

    public static int dp350 = 2131100900;

    public static int dp351 = 2131100901;

    public static int dp352 = 2131100902;

    public static int dp353 = 2131100903;

    public static int dp354 = 2131100904;

    public static int dp355 = 2131100905;

    public static int dp356 = 2131100906;

    public static int dp357 = 2131100907;

    public static int dp358 = 2131100908;

    public static int dp359 = 2131100909;

    public static int dp36 = 2131100910;

    public static int dp360 = 2131100911;

    public static int dp361 = 2131100912;

    public static int dp362 = 2131100913;

    public static int dp363 = 2131100914;

    public static int dp364 = 2131100915;

    public static int dp365 = 2131100916;

    public static int dp366 = 2131100917;

    public static int dp367 = 2131100918;

    public static int dp368 = 2131100919;

    public static int dp369 = 2131100920;

    public static int dp37 = 2131100921;

    public static int dp370 = 2131100922;

    public static int dp371 = 2131100923;

    public static int dp372 = 2131100924;

    public static int dp373 = 2131100925;

    public static int dp374 = 2131100926;

    public static int dp375 = 2131100927;

    public static int dp376 = 2131100928;

    public static int dp377 = 2131100929;

    public static int dp378 = 2131100930;

    public static int dp379 = 2131100931;

    public static int dp38 = 2131100932;

    public static int dp380 = 2131100933;

    public static int dp381 = 2131100934;

    public static int dp382 = 2131100935;

    public static int dp383 = 2131100936;

    public static int dp384 = 2131100937;

    public static int dp385 = 2131100938;

    public static int dp386 = 2131100939;

    public static int dp387 = 2131100940;

    public static int dp388 = 2131100941;

    public static int dp389 = 2131100942;

    public static int dp39 = 2131100943;

    public static int dp390 = 2131100944;

    public static int dp391 = 2131100945;

    public static int dp392 = 2131100946;

    public static int dp393 = 2131100947;

    public static int dp394 = 2131100948;

    public static int dp395 = 2131100949;

    public static int dp396 = 2131100950;

    public static int dp397 = 2131100951;

    public static int dp398 = 2131100952;

    public static int dp399 = 2131100953;

    public static int dp4 = 2131100954;

    public static int dp40 = 2131100955;

    public static int dp400 = 2131100956;

    public static int dp401 = 2131100957;

    public static int dp402 = 2131100958;

    public static int dp403 = 2131100959;

    public static int dp404 = 2131100960;

    public static int dp405 = 2131100961;

    public static int dp406 = 2131100962;

    public static int dp407 = 2131100963;

    public static int dp408 = 2131100964;

    public static int dp409 = 2131100965;

    public static int dp41 = 2131100966;

    public static int dp410 = 2131100967;

    public static int dp411 = 2131100968;

    public static int dp412 = 2131100969;

    public static int dp413 = 2131100970;

    public static int dp414 = 2131100971;

    public static int dp415 = 2131100972;

    public static int dp416 = 2131100973;

    public static int dp417 = 2131100974;

    public static int dp418 = 2131100975;

    public static int dp419 = 2131100976;

    public static int dp42 = 2131100977;

    public static int dp420 = 2131100978;

    public static int dp421 = 2131100979;

    public static int dp422 = 2131100980;

    public static int dp423 = 2131100981;

    public static int dp424 = 2131100982;

    public static int dp425 = 2131100983;

    public static int dp426 = 2131100984;

    public static int dp427 = 2131100985;

    public static int dp428 = 2131100986;

    public static int dp429 = 2131100987;

    public static int dp43 = 2131100988;

    public static int dp430 = 2131100989;

    public static int dp431 = 2131100990;

    public static int dp432 = 2131100991;

    public static int dp433 = 2131100992;

    public static int dp434 = 2131100993;

    public static int dp435 = 2131100994;

    public static int dp436 = 2131100995;

    public static int dp437 = 2131100996;

    public static int dp438 = 2131100997;

    public static int dp439 = 2131100998;

    public static int dp44 = 2131100999;

    public static int dp440 = 2131101000;

    public static int dp441 = 2131101001;

    public static int dp442 = 2131101002;

    public static int dp443 = 2131101003;

    public static int dp444 = 2131101004;

    public static int dp445 = 2131101005;

    public static int dp446 = 2131101006;

    public static int dp447 = 2131101007;

    public static int dp448 = 2131101008;

    public static int dp449 = 2131101009;

    public static int dp45 = 2131101010;

    public static int dp450 = 2131101011;

    public static int dp451 = 2131101012;

    public static int dp452 = 2131101013;

    public static int dp453 = 2131101014;

    public static int dp454 = 2131101015;

    public static int dp455 = 2131101016;

    public static int dp456 = 2131101017;

    public static int dp457 = 2131101018;

    public static int dp458 = 2131101019;

    public static int dp459 = 2131101020;

    public static int dp46 = 2131101021;

    public static int dp460 = 2131101022;

    public static int dp461 = 2131101023;

    public static int dp462 = 2131101024;

    public static int dp463 = 2131101025;

    public static int dp464 = 2131101026;

    public static int dp465 = 2131101027;

    public static int dp466 = 2131101028;

    public static int dp467 = 2131101029;

    public static int dp468 = 2131101030;

    public static int dp469 = 2131101031;

    public static int dp47 = 2131101032;

    public static int dp470 = 2131101033;

    public static int dp471 = 2131101034;

    public static int dp472 = 2131101035;

    public static int dp473 = 2131101036;

    public static int dp474 = 2131101037;

    public static int dp475 = 2131101038;

    public static int dp476 = 2131101039;

    public static int dp477 = 2131101040;

    public static int dp478 = 2131101041;

    public static int dp479 = 2131101042;

    public static int dp48 = 2131101043;

    public static int dp480 = 2131101044;

    public static int dp481 = 2131101045;

    public static int dp482 = 2131101046;

    public static int dp483 = 2131101047;

    public static int dp484 = 2131101048;

    public static int dp485 = 2131101049;

    public static int dp486 = 2131101050;

    public static int dp487 = 2131101051;

    public static int dp488 = 2131101052;

    public static int dp489 = 2131101053;

    public static int dp49 = 2131101054;

    public static int dp490 = 2131101055;

    public static int dp491 = 2131101056;

    public static int dp492 = 2131101057;

    public static int dp493 = 2131101058;

    public static int dp494 = 2131101059;

    public static int dp495 = 2131101060;

    public static int dp496 = 2131101061;

    public static int dp497 = 2131101062;

    public static int dp498 = 2131101063;

    public static int dp499 = 2131101064;

    public static int dp5 = 2131101065;

    public static int dp50 = 2131101066;

    public static int dp500 = 2131101067;

    public static int dp501 = 2131101068;

    public static int dp502 = 2131101069;

    public static int dp503 = 2131101070;

    public static int dp504 = 2131101071;

    public static int dp505 = 2131101072;

    public static int dp506 = 2131101073;

    public static int dp507 = 2131101074;

    public static int dp508 = 2131101075;

    public static int dp509 = 2131101076;

    public static int dp51 = 2131101077;

    public static int dp510 = 2131101078;

    public static int dp511 = 2131101079;

    public static int dp512 = 2131101080;

    public static int dp513 = 2131101081;

    public static int dp514 = 2131101082;

    public static int dp515 = 2131101083;

    public static int dp516 = 2131101084;

    public static int dp517 = 2131101085;

    public static int dp518 = 2131101086;

    public static int dp519 = 2131101087;

    public static int dp52 = 2131101088;

    public static int dp520 = 2131101089;

    public static int dp521 = 2131101090;

    public static int dp522 = 2131101091;

    public static int dp523 = 2131101092;

    public static int dp524 = 2131101093;

    public static int dp525 = 2131101094;

    public static int dp526 = 2131101095;

    public static int dp527 = 2131101096;

    public static int dp528 = 2131101097;

    public static int dp529 = 2131101098;

    public static int dp53 = 2131101099;

    public static int dp530 = 2131101100;

    public static int dp531 = 2131101101;

    public static int dp532 = 2131101102;

    public static int dp533 = 2131101103;

    public static int dp534 = 2131101104;

    public static int dp535 = 2131101105;

    public static int dp536 = 2131101106;

    public static int dp537 = 2131101107;

    public static int dp538 = 2131101108;

    public static int dp539 = 2131101109;

    public static int dp54 = 2131101110;

    public static int dp540 = 2131101111;

    public static int dp541 = 2131101112;

    public static int dp542 = 2131101113;

    public static int dp543 = 2131101114;

    public static int dp544 = 2131101115;

    public static int dp545 = 2131101116;

    public static int dp546 = 2131101117;

    public static int dp547 = 2131101118;

    public static int dp548 = 2131101119;

    public static int dp549 = 2131101120;

    public static int dp55 = 2131101121;

    public static int dp550 = 2131101122;

    public static int dp551 = 2131101123;

    public static int dp552 = 2131101124;

    public static int dp553 = 2131101125;

    public static int dp554 = 2131101126;

    public static int dp555 = 2131101127;

    public static int dp556 = 2131101128;

    public static int dp557 = 2131101129;

    public static int dp558 = 2131101130;

    public static int dp559 = 2131101131;

    public static int dp56 = 2131101132;

    public static int dp560 = 2131101133;

    public static int dp561 = 2131101134;

    public static int dp562 = 2131101135;

    public static int dp563 = 2131101136;

    public static int dp564 = 2131101137;

    public static int dp565 = 2131101138;

    public static int dp566 = 2131101139;

    public static int dp567 = 2131101140;

    public static int dp568 = 2131101141;

    public static int dp569 = 2131101142;

    public static int dp57 = 2131101143;

    public static int dp570 = 2131101144;

    public static int dp571 = 2131101145;

    public static int dp572 = 2131101146;

    public static int dp573 = 2131101147;

    public static int dp574 = 2131101148;

    public static int dp575 = 2131101149;

    public static int dp576 = 2131101150;

    public static int dp577 = 2131101151;

    public static int dp578 = 2131101152;

    public static int dp579 = 2131101153;

    public static int dp58 = 2131101154;

    public static int dp580 = 2131101155;

    public static int dp581 = 2131101156;

    public static int dp582 = 2131101157;

    public static int dp583 = 2131101158;

    public static int dp584 = 2131101159;

    public static int dp585 = 2131101160;

    public static int dp586 = 2131101161;

    public static int dp587 = 2131101162;

    public static int dp588 = 2131101163;

    public static int dp589 = 2131101164;

    public static int dp59 = 2131101165;

    public static int dp590 = 2131101166;

    public static int dp591 = 2131101167;

    public static int dp592 = 2131101168;

    public static int dp593 = 2131101169;

    public static int dp594 = 2131101170;

    public static int dp595 = 2131101171;

    public static int dp596 = 2131101172;

    public static int dp597 = 2131101173;

    public static int dp598 = 2131101174;

    public static int dp599 = 2131101175;

    public static int dp6 = 2131101176;

    public static int dp60 = 2131101177;

    public static int dp600 = 2131101178;

    public static int dp601 = 2131101179;

    public static int dp602 = 2131101180;

    public static int dp603 = 2131101181;

    public static int dp604 = 2131101182;

    public static int dp605 = 2131101183;

    public static int dp606 = 2131101184;

    public static int dp607 = 2131101185;

    public static int dp608 = 2131101186;

    public static int dp609 = 2131101187;

    public static int dp61 = 2131101188;

    public static int dp610 = 2131101189;

    public static int dp611 = 2131101190;

    public static int dp612 = 2131101191;

    public static int dp613 = 2131101192;

    public static int dp614 = 2131101193;

    public static int dp615 = 2131101194;

    public static int dp616 = 2131101195;

    public static int dp617 = 2131101196;

    public static int dp618 = 2131101197;

    public static int dp619 = 2131101198;

    public static int dp62 = 2131101199;

    public static int dp620 = 2131101200;

    public static int dp621 = 2131101201;

    public static int dp622 = 2131101202;

    public static int dp623 = 2131101203;

    public static int dp624 = 2131101204;

    public static int dp625 = 2131101205;

    public static int dp626 = 2131101206;

    public static int dp627 = 2131101207;

    public static int dp628 = 2131101208;

    public static int dp629 = 2131101209;

    public static int dp63 = 2131101210;

    public static int dp630 = 2131101211;

    public static int dp631 = 2131101212;

    public static int dp632 = 2131101213;

    public static int dp633 = 2131101214;

    public static int dp634 = 2131101215;

    public static int dp635 = 2131101216;

    public static int dp636 = 2131101217;

    public static int dp637 = 2131101218;

    public static int dp638 = 2131101219;

    public static int dp639 = 2131101220;

    public static int dp64 = 2131101221;

    public static int dp640 = 2131101222;

    public static int dp641 = 2131101223;

    public static int dp642 = 2131101224;

    public static int dp643 = 2131101225;

    public static int dp644 = 2131101226;

    public static int dp645 = 2131101227;

    public static int dp646 = 2131101228;

    public static int dp647 = 2131101229;

    public static int dp648 = 2131101230;

    public static int dp649 = 2131101231;

    public static int dp65 = 2131101232;

    public static int dp650 = 2131101233;

    public static int dp651 = 2131101234;

    public static int dp652 = 2131101235;

    public static int dp653 = 2131101236;

    public static int dp654 = 2131101237;

    public static int dp655 = 2131101238;

    public static int dp656 = 2131101239;

    public static int dp657 = 2131101240;

    public static int dp658 = 2131101241;

    public static int dp659 = 2131101242;

    public static int dp66 = 2131101243;

    public static int dp660 = 2131101244;

    public static int dp661 = 2131101245;

    public static int dp662 = 2131101246;

    public static int dp663 = 2131101247;

    public static int dp664 = 2131101248;

    public static int dp665 = 2131101249;

    public static int dp666 = 2131101250;

    public static int dp667 = 2131101251;

    public static int dp668 = 2131101252;

    public static int dp669 = 2131101253;

    public static int dp67 = 2131101254;

    public static int dp670 = 2131101255;

    public static int dp671 = 2131101256;

    public static int dp672 = 2131101257;

    public static int dp673 = 2131101258;

    public static int dp674 = 2131101259;

    public static int dp675 = 2131101260;

    public static int dp676 = 2131101261;

    public static int dp677 = 2131101262;

    public static int dp678 = 2131101263;

    public static int dp679 = 2131101264;

    public static int dp68 = 2131101265;

    public static int dp680 = 2131101266;

    public static int dp681 = 2131101267;

    public static int dp682 = 2131101268;

    public static int dp683 = 2131101269;

    public static int dp684 = 2131101270;

    public static int dp685 = 2131101271;

    public static int dp686 = 2131101272;

    public static int dp687 = 2131101273;

    public static int dp688 = 2131101274;

    public static int dp689 = 2131101275;

    public static int dp69 = 2131101276;

    public static int dp690 = 2131101277;

    public static int dp691 = 2131101278;

    public static int dp692 = 2131101279;

    public static int dp693 = 2131101280;

    public static int dp694 = 2131101281;

    public static int dp695 = 2131101282;

    public static int dp696 = 2131101283;

    public static int dp697 = 2131101284;

    public static int dp698 = 2131101285;

    public static int dp699 = 2131101286;

    public static int dp7 = 2131101287;

    public static int dp70 = 2131101288;

    public static int dp700 = 2131101289;

    public static int dp701 = 2131101290;

    public static int dp702 = 2131101291;

    public static int dp703 = 2131101292;

    public static int dp704 = 2131101293;

    public static int dp705 = 2131101294;

    public static int dp706 = 2131101295;

    public static int dp707 = 2131101296;

    public static int dp708 = 2131101297;

    public static int dp709 = 2131101298;

    public static int dp71 = 2131101299;

    public static int dp710 = 2131101300;

    public static int dp711 = 2131101301;

    public static int dp712 = 2131101302;

    public static int dp713 = 2131101303;

    public static int dp714 = 2131101304;

    public static int dp715 = 2131101305;

    public static int dp716 = 2131101306;

    public static int dp717 = 2131101307;

    public static int dp718 = 2131101308;

    public static int dp719 = 2131101309;

    public static int dp72 = 2131101310;

    public static int dp720 = 2131101311;

    public static int dp721 = 2131101312;

    public static int dp722 = 2131101313;

    public static int dp723 = 2131101314;

    public static int dp724 = 2131101315;

    public static int dp725 = 2131101316;

    public static int dp726 = 2131101317;

    public static int dp727 = 2131101318;

    public static int dp728 = 2131101319;

    public static int dp729 = 2131101320;

    public static int dp73 = 2131101321;

    public static int dp730 = 2131101322;

    public static int dp731 = 2131101323;

    public static int dp732 = 2131101324;

    public static int dp733 = 2131101325;

    public static int dp734 = 2131101326;

    public static int dp735 = 2131101327;

    public static int dp736 = 2131101328;

    public static int dp737 = 2131101329;

    public static int dp738 = 2131101330;

    public static int dp739 = 2131101331;

    public static int dp74 = 2131101332;

    public static int dp740 = 2131101333;

    public static int dp741 = 2131101334;

    public static int dp742 = 2131101335;

    public static int dp743 = 2131101336;

    public static int dp744 = 2131101337;

    public static int dp745 = 2131101338;

    public static int dp746 = 2131101339;

    public static int dp747 = 2131101340;

    public static int dp748 = 2131101341;

    public static int dp749 = 2131101342;

    public static int dp75 = 2131101343;

    public static int dp750 = 2131101344;

    public static int dp751 = 2131101345;

    public static int dp752 = 2131101346;

    public static int dp753 = 2131101347;

    public static int dp754 = 2131101348;

    public static int dp755 = 2131101349;

    public static int dp756 = 2131101350;

    public static int dp757 = 2131101351;

    public static int dp758 = 2131101352;

    public static int dp759 = 2131101353;

    public static int dp76 = 2131101354;

    public static int dp760 = 2131101355;

    public static int dp761 = 2131101356;

    public static int dp762 = 2131101357;

    public static int dp763 = 2131101358;

    public static int dp764 = 2131101359;

    public static int dp765 = 2131101360;

    public static int dp766 = 2131101361;

    public static int dp767 = 2131101362;

    public static int dp768 = 2131101363;

    public static int dp769 = 2131101364;

    public static int dp77 = 2131101365;

    public static int dp770 = 2131101366;

    public static int dp771 = 2131101367;

    public static int dp772 = 2131101368;

    public static int dp773 = 2131101369;

    public static int dp774 = 2131101370;

    public static int dp775 = 2131101371;

    public static int dp776 = 2131101372;

    public static int dp777 = 2131101373;

    public static int dp778 = 2131101374;

    public static int dp779 = 2131101375;

    public static int dp78 = 2131101376;

    public static int dp780 = 2131101377;

    public static int dp781 = 2131101378;

    public static int dp782 = 2131101379;

    public static int dp783 = 2131101380;

    public static int dp784 = 2131101381;

    public static int dp785 = 2131101382;

    public static int dp786 = 2131101383;

    public static int dp787 = 2131101384;

    public static int dp788 = 2131101385;

    public static int dp789 = 2131101386;

    public static int dp79 = 2131101387;

    public static int dp790 = 2131101388;

    public static int dp791 = 2131101389;

    public static int dp792 = 2131101390;

    public static int dp793 = 2131101391;

    public static int dp794 = 2131101392;

    public static int dp795 = 2131101393;

    public static int dp796 = 2131101394;

    public static int dp797 = 2131101395;

    public static int dp798 = 2131101396;

    public static int dp799 = 2131101397;

    public static int dp8 = 2131101398;

    public static int dp80 = 2131101399;

    public static int dp800 = 2131101400;

    public static int dp801 = 2131101401;

    public static int dp802 = 2131101402;

    public static int dp803 = 2131101403;

    public static int dp804 = 2131101404;

    public static int dp805 = 2131101405;

    public static int dp806 = 2131101406;

    public static int dp807 = 2131101407;

    public static int dp808 = 2131101408;

    public static int dp809 = 2131101409;

    public static int dp81 = 2131101410;

    public static int dp810 = 2131101411;

    public static int dp811 = 2131101412;

    public static int dp812 = 2131101413;

    public static int dp813 = 2131101414;

    public static int dp814 = 2131101415;

    public static int dp815 = 2131101416;

    public static int dp816 = 2131101417;

    public static int dp817 = 2131101418;

    public static int dp818 = 2131101419;

    public static int dp819 = 2131101420;

    public static int dp82 = 2131101421;

    public static int dp820 = 2131101422;

    public static int dp821 = 2131101423;

    public static int dp822 = 2131101424;

    public static int dp823 = 2131101425;

    public static int dp824 = 2131101426;

    public static int dp825 = 2131101427;

    public static int dp826 = 2131101428;

    public static int dp827 = 2131101429;

    public static int dp828 = 2131101430;

    public static int dp829 = 2131101431;

    public static int dp83 = 2131101432;

    public static int dp830 = 2131101433;

    public static int dp831 = 2131101434;

    public static int dp832 = 2131101435;

    public static int dp833 = 2131101436;

    public static int dp834 = 2131101437;

    public static int dp835 = 2131101438;

    public static int dp836 = 2131101439;

    public static int dp837 = 2131101440;

    public static int dp838 = 2131101441;

    public static int dp839 = 2131101442;

    public static int dp84 = 2131101443;

    public static int dp840 = 2131101444;

    public static int dp841 = 2131101445;

    public static int dp842 = 2131101446;

    public static int dp843 = 2131101447;

    public static int dp844 = 2131101448;

    public static int dp845 = 2131101449;

    public static int dp846 = 2131101450;

    public static int dp847 = 2131101451;

    public static int dp848 = 2131101452;

    public static int dp849 = 2131101453;

    public static int dp85 = 2131101454;

    public static int dp850 = 2131101455;

    public static int dp851 = 2131101456;

    public static int dp852 = 2131101457;

    public static int dp853 = 2131101458;

    public static int dp854 = 2131101459;

    public static int dp855 = 2131101460;

    public static int dp856 = 2131101461;

    public static int dp857 = 2131101462;

    public static int dp858 = 2131101463;

    public static int dp859 = 2131101464;

    public static int dp86 = 2131101465;

    public static int dp860 = 2131101466;

    public static int dp861 = 2131101467;

    public static int dp862 = 2131101468;

    public static int dp863 = 2131101469;

    public static int dp864 = 2131101470;

    public static int dp865 = 2131101471;

    public static int dp866 = 2131101472;

    public static int dp867 = 2131101473;

    public static int dp868 = 2131101474;

    public static int dp869 = 2131101475;

    public static int dp87 = 2131101476;

    public static int dp870 = 2131101477;

    public static int dp871 = 2131101478;

    public static int dp872 = 2131101479;

    public static int dp873 = 2131101480;

    public static int dp874 = 2131101481;

    public static int dp875 = 2131101482;

    public static int dp876 = 2131101483;

    public static int dp877 = 2131101484;

    public static int dp878 = 2131101485;

    public static int dp879 = 2131101486;

    public static int dp88 = 2131101487;

    public static int dp880 = 2131101488;

    public static int dp881 = 2131101489;

    public static int dp882 = 2131101490;

    public static int dp883 = 2131101491;

    public static int dp884 = 2131101492;

    public static int dp885 = 2131101493;

    public static int dp886 = 2131101494;

    public static int dp887 = 2131101495;

    public static int dp888 = 2131101496;

    public static int dp889 = 2131101497;

    public static int dp89 = 2131101498;

    public static int dp890 = 2131101499;

    public static int dp891 = 2131101500;

    public static int dp892 = 2131101501;

    public static int dp893 = 2131101502;

    public static int dp894 = 2131101503;

    public static int dp895 = 2131101504;

    public static int dp896 = 2131101505;

    public static int dp897 = 2131101506;

    public static int dp898 = 2131101507;

    public static int dp899 = 2131101508;

    public static int dp9 = 2131101509;

    public static int dp90 = 2131101510;

    public static int dp900 = 2131101511;

    public static int dp901 = 2131101512;

    public static int dp902 = 2131101513;

    public static int dp903 = 2131101514;

    public static int dp904 = 2131101515;

    public static int dp905 = 2131101516;

    public static int dp906 = 2131101517;

    public static int dp907 = 2131101518;

    public static int dp908 = 2131101519;

    public static int dp909 = 2131101520;

    public static int dp91 = 2131101521;

    public static int dp910 = 2131101522;

    public static int dp911 = 2131101523;

    public static int dp912 = 2131101524;

    public static int dp913 = 2131101525;

    public static int dp914 = 2131101526;

    public static int dp915 = 2131101527;

    public static int dp916 = 2131101528;

    public static int dp917 = 2131101529;

    public static int dp918 = 2131101530;

    public static int dp919 = 2131101531;

    public static int dp92 = 2131101532;

    public static int dp920 = 2131101533;

    public static int dp921 = 2131101534;

    public static int dp922 = 2131101535;

    public static int dp923 = 2131101536;

    public static int dp924 = 2131101537;

    public static int dp925 = 2131101538;

    public static int dp926 = 2131101539;

    public static int dp927 = 2131101540;

    public static int dp928 = 2131101541;

    public static int dp929 = 2131101542;

    public static int dp93 = 2131101543;

    public static int dp930 = 2131101544;

    public static int dp931 = 2131101545;

    public static int dp932 = 2131101546;

    public static int dp933 = 2131101547;

    public static int dp934 = 2131101548;

    public static int dp935 = 2131101549;

    public static int dp936 = 2131101550;

    public static int dp937 = 2131101551;

    public static int dp938 = 2131101552;

    public static int dp939 = 2131101553;

    public static int dp94 = 2131101554;

    public static int dp940 = 2131101555;

    public static int dp941 = 2131101556;

    public static int dp942 = 2131101557;

    public static int dp943 = 2131101558;

    public static int dp944 = 2131101559;

    public static int dp945 = 2131101560;

    public static int dp946 = 2131101561;

    public static int dp947 = 2131101562;

    public static int dp948 = 2131101563;

    public static int dp949 = 2131101564;

    public static int dp95 = 2131101565;

    public static int dp950 = 2131101566;

    public static int dp951 = 2131101567;

    public static int dp952 = 2131101568;

    public static int dp953 = 2131101569;

    public static int dp954 = 2131101570;

    public static int dp955 = 2131101571;

    public static int dp956 = 2131101572;

    public static int dp957 = 2131101573;

    public static int dp958 = 2131101574;

    public static int dp959 = 2131101575;

    public static int dp96 = 2131101576;

    public static int dp960 = 2131101577;

    public static int dp961 = 2131101578;

    public static int dp962 = 2131101579;

    public static int dp963 = 2131101580;

    public static int dp964 = 2131101581;

    public static int dp965 = 2131101582;

    public static int dp966 = 2131101583;

    public static int dp967 = 2131101584;

    public static int dp968 = 2131101585;

    public static int dp969 = 2131101586;

    public static int dp97 = 2131101587;

    public static int dp970 = 2131101588;

    public static int dp971 = 2131101589;

    public static int dp972 = 2131101590;

    public static int dp973 = 2131101591;

    public static int dp974 = 2131101592;

    public static int dp975 = 2131101593;

    public static int dp976 = 2131101594;

    public static int dp977 = 2131101595;

    public static int dp978 = 2131101596;

    public static int dp979 = 2131101597;

    public static int dp98 = 2131101598;

    public static int dp980 = 2131101599;

    public static int dp981 = 2131101600;

    public static int dp982 = 2131101601;

    public static int dp983 = 2131101602;

    public static int dp984 = 2131101603;

    public static int dp985 = 2131101604;

    public static int dp986 = 2131101605;

    public static int dp987 = 2131101606;

    public static int dp988 = 2131101607;

    public static int dp989 = 2131101608;

    public static int dp99 = 2131101609;

    public static int dp990 = 2131101610;

    public static int dp991 = 2131101611;

    public static int dp992 = 2131101612;

    public static int dp993 = 2131101613;

    public static int dp994 = 2131101614;

    public static int dp995 = 2131101615;

    public static int dp996 = 2131101616;

    public static int dp997 = 2131101617;

    public static int dp998 = 2131101618;

    public static int dp999 = 2131101619;

    public static int dpf1 = 2131101620;

    public static int dpf10 = 2131101621;

    public static int dpf100 = 2131101622;

    public static int dpf11 = 2131101623;

    public static int dpf12 = 2131101624;

    public static int dpf13 = 2131101625;

    public static int dpf14 = 2131101626;

    public static int dpf15 = 2131101627;

    public static int dpf16 = 2131101628;

    public static int dpf17 = 2131101629;

    public static int dpf18 = 2131101630;

    public static int dpf19 = 2131101631;

    public static int dpf2 = 2131101632;

    public static int dpf20 = 2131101633;

    public static int dpf21 = 2131101634;

    public static int dpf22 = 2131101635;

    public static int dpf23 = 2131101636;

    public static int dpf24 = 2131101637;

    public static int dpf25 = 2131101638;

    public static int dpf26 = 2131101639;

    public static int dpf27 = 2131101640;

    public static int dpf28 = 2131101641;

    public static int dpf29 = 2131101642;

    public static int dpf3 = 2131101643;

    public static int dpf30 = 2131101644;

    public static int dpf31 = 2131101645;

    public static int dpf32 = 2131101646;

    public static int dpf33 = 2131101647;

    public static int dpf34 = 2131101648;

    public static int dpf35 = 2131101649;

    public static int dpf36 = 2131101650;

    public static int dpf37 = 2131101651;

    public static int dpf38 = 2131101652;

    public static int dpf39 = 2131101653;

    public static int dpf4 = 2131101654;

    public static int dpf40 = 2131101655;

    public static int dpf41 = 2131101656;

    public static int dpf42 = 2131101657;

    public static int dpf43 = 2131101658;

    public static int dpf44 = 2131101659;

    public static int dpf45 = 2131101660;

    public static int dpf46 = 2131101661;

    public static int dpf47 = 2131101662;

    public static int dpf48 = 2131101663;

    public static int dpf49 = 2131101664;

    public static int dpf5 = 2131101665;

    public static int dpf50 = 2131101666;

    public static int dpf51 = 2131101667;

    public static int dpf52 = 2131101668;

    public static int dpf53 = 2131101669;

    public static int dpf54 = 2131101670;

    public static int dpf55 = 2131101671;

    public static int dpf56 = 2131101672;

    public static int dpf57 = 2131101673;

    public static int dpf58 = 2131101674;

    public static int dpf59 = 2131101675;

    public static int dpf6 = 2131101676;

    public static int dpf60 = 2131101677;

    public static int dpf61 = 2131101678;

    public static int dpf62 = 2131101679;

    public static int dpf63 = 2131101680;

    public static int dpf64 = 2131101681;

    public static int dpf65 = 2131101682;

    public static int dpf66 = 2131101683;

    public static int dpf67 = 2131101684;

    public static int dpf68 = 2131101685;

    public static int dpf69 = 2131101686;

    public static int dpf7 = 2131101687;

    public static int dpf70 = 2131101688;

    public static int dpf71 = 2131101689;

    public static int dpf72 = 2131101690;

    public static int dpf73 = 2131101691;

    public static int dpf74 = 2131101692;

    public static int dpf75 = 2131101693;

    public static int dpf76 = 2131101694;

    public static int dpf77 = 2131101695;

    public static int dpf78 = 2131101696;

    public static int dpf79 = 2131101697;

    public static int dpf8 = 2131101698;

    public static int dpf80 = 2131101699;

    public static int dpf81 = 2131101700;

    public static int dpf82 = 2131101701;

    public static int dpf83 = 2131101702;

    public static int dpf84 = 2131101703;

    public static int dpf85 = 2131101704;

    public static int dpf86 = 2131101705;

    public static int dpf87 = 2131101706;

    public static int dpf88 = 2131101707;

    public static int dpf89 = 2131101708;

    public static int dpf9 = 2131101709;

    public static int dpf90 = 2131101710;

    public static int dpf91 = 2131101711;

    public static int dpf92 = 2131101712;

    public static int dpf93 = 2131101713;

    public static int dpf94 = 2131101714;

    public static int dpf95 = 2131101715;

    public static int dpf96 = 2131101716;

    public static int dpf97 = 2131101717;

    public static int dpf98 = 2131101718;

    public static int dpf99 = 2131101719;

    public static int sp0 = 2131102370;

    public static int sp1 = 2131102371;

    public static int sp10 = 2131102372;

    public static int sp100 = 2131102373;

    public static int sp11 = 2131102374;

    public static int sp12 = 2131102375;

    public static int sp13 = 2131102376;

    public static int sp14 = 2131102377;

    public static int sp15 = 2131102378;

    public static int sp16 = 2131102379;

    public static int sp17 = 2131102380;

    public static int sp18 = 2131102381;

    public static int sp19 = 2131102382;

    public static int sp2 = 2131102383;

    public static int sp20 = 2131102384;

    public static int sp21 = 2131102385;

    public static int sp22 = 2131102386;

    public static int sp23 = 2131102387;

    public static int sp24 = 2131102388;

    public static int sp25 = 2131102389;

    public static int sp26 = 2131102390;

    public static int sp27 = 2131102391;

    public static int sp28 = 2131102392;

    public static int sp29 = 2131102393;

    public static int sp3 = 2131102394;

    public static int sp30 = 2131102395;

    public static int sp31 = 2131102396;

    public static int sp32 = 2131102397;

    public static int sp33 = 2131102398;

    public static int sp34 = 2131102399;

    public static int sp35 = 2131102400;

    public static int sp36 = 2131102401;

    public static int sp37 = 2131102402;

    public static int sp38 = 2131102403;

    public static int sp39 = 2131102404;

    public static int sp4 = 2131102405;

    public static int sp40 = 2131102406;

    public static int sp41 = 2131102407;

    public static int sp42 = 2131102408;

    public static int sp43 = 2131102409;

    public static int sp44 = 2131102410;

    public static int sp45 = 2131102411;

    public static int sp46 = 2131102412;

    public static int sp47 = 2131102413;

    public static int sp48 = 2131102414;

    public static int sp49 = 2131102415;

    public static int sp5 = 2131102416;

    public static int sp50 = 2131102417;

    public static int sp51 = 2131102418;

    public static int sp52 = 2131102419;

    public static int sp53 = 2131102420;

    public static int sp54 = 2131102421;

    public static int sp55 = 2131102422;

    public static int sp56 = 2131102423;

    public static int sp57 = 2131102424;

    public static int sp58 = 2131102425;

    public static int sp59 = 2131102426;

    public static int sp6 = 2131102427;

    public static int sp60 = 2131102428;

    public static int sp61 = 2131102429;

    public static int sp62 = 2131102430;

    public static int sp63 = 2131102431;

    public static int sp64 = 2131102432;

    public static int sp65 = 2131102433;

    public static int sp66 = 2131102434;

    public static int sp67 = 2131102435;

    public static int sp68 = 2131102436;

    public static int sp69 = 2131102437;

    public static int sp7 = 2131102438;

    public static int sp70 = 2131102439;

    public static int sp71 = 2131102440;

    public static int sp72 = 2131102441;

    public static int sp73 = 2131102442;

    public static int sp74 = 2131102443;

    public static int sp75 = 2131102444;

    public static int sp76 = 2131102445;

    public static int sp77 = 2131102446;

    public static int sp78 = 2131102447;

    public static int sp79 = 2131102448;

    public static int sp8 = 2131102449;

    public static int sp80 = 2131102450;

    public static int sp81 = 2131102451;

    public static int sp82 = 2131102452;

    public static int sp83 = 2131102453;

    public static int sp84 = 2131102454;

    public static int sp85 = 2131102455;

    public static int sp86 = 2131102456;

    public static int sp87 = 2131102457;

    public static int sp88 = 2131102458;

    public static int sp89 = 2131102459;

    public static int sp9 = 2131102460;

    public static int sp90 = 2131102461;

    public static int sp91 = 2131102462;

    public static int sp92 = 2131102463;

    public static int sp93 = 2131102464;

    public static int sp94 = 2131102465;

    public static int sp95 = 2131102466;

    public static int sp96 = 2131102467;

    public static int sp97 = 2131102468;

    public static int sp98 = 2131102469;

    public static int sp99 = 2131102470;
  }

  public static final class drawable {
    private drawable() {}

    public static int ic_launcher_background = 2131165324;

    public static int ic_launcher_foreground = 2131165325;

    public static int newland_npt = 2131165394;

    public static int popup_peripheral_discovery_bg = 2131165407;
  }

  public static final class id {
    private id() {}

    public static int btn_abort = 2131230809;

    public static int btn_abort_hce_tag = 2131230810;

    public static int btn_adjustment = 2131230811;

    public static int btn_card_payment = 2131230812;

    public static int btn_cash_payment = 2131230813;

    public static int btn_clear_remember = 2131230814;

    public static int btn_clear_text = 2131230815;

    public static int btn_esc_print = 2131230816;

    public static int btn_hce_tag = 2131230817;

    public static int btn_pre_auth = 2131230818;

    public static int btn_pre_auth_complete = 2131230819;

    public static int btn_pre_auth_reversal = 2131230820;

    public static int btn_print = 2131230821;

    public static int btn_qr_code_payment = 2131230822;

    public static int btn_refund = 2131230823;

    public static int btn_reprint = 2131230824;

    public static int btn_scan_code_payment = 2131230825;

    public static int btn_void = 2131230826;

    public static int tv_recieve_msg = 2131231184;

    public static int tv_recieve_msg_hint = 2131231185;

    public static int tv_send_msg = 2131231186;

    public static int tv_send_msg_hint = 2131231187;
  }

  public static final class layout {
    private layout() {}

    public static int activity_main = 2131427356;
  }

  public static final class mipmap {
    private mipmap() {}

    public static int ic_launcher = 2131558400;

    public static int ic_launcher_round = 2131558401;
  }

  public static final class string {
    private string() {}

    public static int app_name = 2131689500;
  }

  public static final class style {
    private style() {}

    public static int Theme_HiPOSDemo = 2131755609;

    public static int Theme_SwiftK = 2131755684;

    public static int TransChip = 2131755799;
  }

  public static final class xml {
    private xml() {}

    public static int network_security_config = 2131886080;
  }
}
