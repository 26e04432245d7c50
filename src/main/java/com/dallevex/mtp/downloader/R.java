package com.dallevex.mtp.downloader;

public final class R {
    private R(){}

    public static final class color{
        private color(){}
        public static final int colorAccent=2131099712;
        public static final int colorPrimary=2131099713;
        public static final int colorPrimaryDark=2131099714;
    }

    public static final class dimen{
        private dimen(){}
        public static final int mtp_dp0=2131166137;

        public static final int mtp_dp0_half=2131166138;

        public static final int mtp_dp1=2131166139;

        public static final int mtp_dp1_half=2131166360;

        public static final int mtp_dp2=2131166361;

        public static final int mtp_dp2_half=2131166582;

        public static final int mtp_dp3=2131166583;

        public static final int mtp_dp3_half=2131166725;

        public static final int mtp_dp4=2131166726;

        public static final int mtp_dp4_half=2131166747;

        public static final int mtp_dp5=2131166748;

        public static final int mtp_dp5_half=2131166769;

        public static final int mtp_dp6=2131166770;

        public static final int mtp_dp6_half=2131166791;

        public static final int mtp_dp7=2131166792;

        public static final int mtp_dp7_half=2131166813;

        public static final int mtp_dp8=2131166814;

        public static final int mtp_dp8_half=2131166835;

        public static final int mtp_dp9=2131166836;

        public static final int mtp_dp9_half=2131166857;

        public static final int mtp_dp10=2131166140;

        public static final int mtp_dp10_half=2131166161;

        public static final int mtp_dp11=2131166162;

        public static final int mtp_dp11_half=2131166183;

        public static final int mtp_dp12=2131166184;

        public static final int mtp_dp12_half=2131166205;

        public static final int mtp_dp13=2131166206;

        public static final int mtp_dp13_half=2131166227;

        public static final int mtp_dp14=2131166228;

        public static final int mtp_dp14_half=2131166249;

        public static final int mtp_dp15=2131166250;

        public static final int mtp_dp15_half=2131166271;

        public static final int mtp_dp16=2131166272;

        public static final int mtp_dp16_half=2131166293;

        public static final int mtp_dp17=2131166294;

        public static final int mtp_dp17_half=2131166315;

        public static final int mtp_dp18=2131166316;

        public static final int mtp_dp18_half=2131166337;

        public static final int mtp_dp19=2131166338;

        public static final int mtp_dp19_half=2131166359;

        public static final int mtp_dp20=2131166362;

        public static final int mtp_dp20_half=2131166383;

        public static final int mtp_dp21=2131166384;

        public static final int mtp_dp21_half=2131166405;

        public static final int mtp_dp22=2131166406;

        public static final int mtp_dp22_half=2131166427;

        public static final int mtp_dp23=2131166428;

        public static final int mtp_dp23_half=2131166449;

        public static final int mtp_dp24=2131166450;

        public static final int mtp_dp24_half=2131166471;

        public static final int mtp_dp25=2131166472;

        public static final int mtp_dp25_half=2131166493;

        public static final int mtp_dp26=2131166494;

        public static final int mtp_dp26_half=2131166515;

        public static final int mtp_dp27=2131166516;

        public static final int mtp_dp27_half=2131166537;

        public static final int mtp_dp28=2131166538;

        public static final int mtp_dp28_half=2131166559;

        public static final int mtp_dp29=2131166560;

        public static final int mtp_dp29_half=2131166581;

        public static final int mtp_dp30=2131166584;

        public static final int mtp_dp30_half=2131166605;

        public static final int mtp_dp31=2131166606;

        public static final int mtp_dp31_half=2131166627;

        public static final int mtp_dp32=2131166628;

        public static final int mtp_dp32_half=2131166649;

        public static final int mtp_dp33=2131166650;

        public static final int mtp_dp33_half=2131166671;

        public static final int mtp_dp34=2131166672;

        public static final int mtp_dp34_half=2131166693;

        public static final int mtp_dp35=2131166694;

        public static final int mtp_dp35_half=2131166715;

        public static final int mtp_dp36=2131166716;

        public static final int mtp_dp36_half=2131166718;

        public static final int mtp_dp37=2131166719;

        public static final int mtp_dp37_half=2131166720;

        public static final int mtp_dp38=2131166721;

        public static final int mtp_dp38_half=2131166722;

        public static final int mtp_dp39=2131166723;

        public static final int mtp_dp39_half=2131166724;

        public static final int mtp_dp40=2131166727;

        public static final int mtp_dp40_half=2131166728;

        public static final int mtp_dp41=2131166729;

        public static final int mtp_dp41_half=2131166730;

        public static final int mtp_dp42=2131166731;

        public static final int mtp_dp42_half=2131166732;

        public static final int mtp_dp43=2131166733;

        public static final int mtp_dp43_half=2131166734;

        public static final int mtp_dp44=2131166735;

        public static final int mtp_dp44_half=2131166736;

        public static final int mtp_dp45=2131166737;

        public static final int mtp_dp45_half=2131166738;

        public static final int mtp_dp46=2131166739;

        public static final int mtp_dp46_half=2131166740;

        public static final int mtp_dp47=2131166741;

        public static final int mtp_dp47_half=2131166742;

        public static final int mtp_dp48=2131166743;

        public static final int mtp_dp48_half=2131166744;

        public static final int mtp_dp49=2131166745;

        public static final int mtp_dp49_half=2131166746;

        public static final int mtp_dp50=2131166749;

        public static final int mtp_dp50_half=2131166750;

        public static final int mtp_dp51=2131166751;

        public static final int mtp_dp51_half=2131166752;

        public static final int mtp_dp52=2131166753;

        public static final int mtp_dp52_half=2131166754;

        public static final int mtp_dp53=2131166755;

        public static final int mtp_dp53_half=2131166756;

        public static final int mtp_dp54=2131166757;

        public static final int mtp_dp54_half=2131166758;

        public static final int mtp_dp55=2131166759;

        public static final int mtp_dp55_half=2131166760;

        public static final int mtp_dp56=2131166761;

        public static final int mtp_dp56_half=2131166762;

        public static final int mtp_dp57=2131166763;

        public static final int mtp_dp57_half=2131166764;

        public static final int mtp_dp58=2131166765;

        public static final int mtp_dp58_half=2131166766;

        public static final int mtp_dp59=2131166767;

        public static final int mtp_dp59_half=2131166768;

        public static final int mtp_dp60=2131166771;

        public static final int mtp_dp60_half=2131166772;

        public static final int mtp_dp61=2131166773;

        public static final int mtp_dp61_half=2131166774;

        public static final int mtp_dp62=2131166775;

        public static final int mtp_dp62_half=2131166776;

        public static final int mtp_dp63=2131166777;

        public static final int mtp_dp63_half=2131166778;

        public static final int mtp_dp64=2131166779;

        public static final int mtp_dp64_half=2131166780;

        public static final int mtp_dp65=2131166781;

        public static final int mtp_dp65_half=2131166782;

        public static final int mtp_dp66=2131166783;

        public static final int mtp_dp66_half=2131166784;

        public static final int mtp_dp67=2131166785;

        public static final int mtp_dp67_half=2131166786;

        public static final int mtp_dp68=2131166787;

        public static final int mtp_dp68_half=2131166788;

        public static final int mtp_dp69=2131166789;

        public static final int mtp_dp69_half=2131166790;

        public static final int mtp_dp70=2131166793;

        public static final int mtp_dp70_half=2131166794;

        public static final int mtp_dp71=2131166795;

        public static final int mtp_dp71_half=2131166796;

        public static final int mtp_dp72=2131166797;

        public static final int mtp_dp72_half=2131166798;

        public static final int mtp_dp73=2131166799;

        public static final int mtp_dp73_half=2131166800;

        public static final int mtp_dp74=2131166801;

        public static final int mtp_dp74_half=2131166802;

        public static final int mtp_dp75=2131166803;

        public static final int mtp_dp75_half=2131166804;

        public static final int mtp_dp76=2131166805;

        public static final int mtp_dp76_half=2131166806;

        public static final int mtp_dp77=2131166807;

        public static final int mtp_dp77_half=2131166808;

        public static final int mtp_dp78=2131166809;

        public static final int mtp_dp78_half=2131166810;

        public static final int mtp_dp79=2131166811;

        public static final int mtp_dp79_half=2131166812;

        public static final int mtp_dp80=2131166815;

        public static final int mtp_dp80_half=2131166816;

        public static final int mtp_dp81=2131166817;

        public static final int mtp_dp81_half=2131166818;

        public static final int mtp_dp82=2131166819;

        public static final int mtp_dp82_half=2131166820;

        public static final int mtp_dp83=2131166821;

        public static final int mtp_dp83_half=2131166822;

        public static final int mtp_dp84=2131166823;

        public static final int mtp_dp84_half=2131166824;

        public static final int mtp_dp85=2131166825;

        public static final int mtp_dp85_half=2131166826;

        public static final int mtp_dp86=2131166827;

        public static final int mtp_dp86_half=2131166828;

        public static final int mtp_dp87=2131166829;

        public static final int mtp_dp87_half=2131166830;

        public static final int mtp_dp88=2131166831;

        public static final int mtp_dp88_half=2131166832;

        public static final int mtp_dp89=2131166833;

        public static final int mtp_dp89_half=2131166834;

        public static final int mtp_dp90=2131166837;

        public static final int mtp_dp90_half=2131166838;

        public static final int mtp_dp91=2131166839;

        public static final int mtp_dp91_half=2131166840;

        public static final int mtp_dp92=2131166841;

        public static final int mtp_dp92_half=2131166842;

        public static final int mtp_dp93=2131166843;

        public static final int mtp_dp93_half=2131166844;

        public static final int mtp_dp94=2131166845;

        public static final int mtp_dp94_half=2131166846;

        public static final int mtp_dp95=2131166847;

        public static final int mtp_dp95_half=2131166848;

        public static final int mtp_dp96=2131166849;

        public static final int mtp_dp96_half=2131166850;

        public static final int mtp_dp97=2131166851;

        public static final int mtp_dp97_half=2131166852;

        public static final int mtp_dp98=2131166853;

        public static final int mtp_dp98_half=2131166854;

        public static final int mtp_dp99=2131166855;

        public static final int mtp_dp99_half=2131166856;

        public static final int mtp_dp100=2131166141;

        public static final int mtp_dp100_half=2131166142;

        public static final int mtp_dp101=2131166143;

        public static final int mtp_dp101_half=2131166144;

        public static final int mtp_dp102=2131166145;

        public static final int mtp_dp102_half=2131166146;

        public static final int mtp_dp103=2131166147;

        public static final int mtp_dp103_half=2131166148;

        public static final int mtp_dp104=2131166149;

        public static final int mtp_dp104_half=2131166150;

        public static final int mtp_dp105=2131166151;

        public static final int mtp_dp105_half=2131166152;

        public static final int mtp_dp106=2131166153;

        public static final int mtp_dp106_half=2131166154;

        public static final int mtp_dp107=2131166155;

        public static final int mtp_dp107_half=2131166156;

        public static final int mtp_dp108=2131166157;

        public static final int mtp_dp108_half=2131166158;

        public static final int mtp_dp109=2131166159;

        public static final int mtp_dp109_half=2131166160;

        public static final int mtp_dp110=2131166163;

        public static final int mtp_dp110_half=2131166164;

        public static final int mtp_dp111=2131166165;

        public static final int mtp_dp111_half=2131166166;

        public static final int mtp_dp112=2131166167;

        public static final int mtp_dp112_half=2131166168;

        public static final int mtp_dp113=2131166169;

        public static final int mtp_dp113_half=2131166170;

        public static final int mtp_dp114=2131166171;

        public static final int mtp_dp114_half=2131166172;

        public static final int mtp_dp115=2131166173;

        public static final int mtp_dp115_half=2131166174;

        public static final int mtp_dp116=2131166175;

        public static final int mtp_dp116_half=2131166176;

        public static final int mtp_dp117=2131166177;

        public static final int mtp_dp117_half=2131166178;

        public static final int mtp_dp118=2131166179;

        public static final int mtp_dp118_half=2131166180;

        public static final int mtp_dp119=2131166181;

        public static final int mtp_dp119_half=2131166182;

        public static final int mtp_dp120=2131166185;

        public static final int mtp_dp120_half=2131166186;

        public static final int mtp_dp121=2131166187;

        public static final int mtp_dp121_half=2131166188;

        public static final int mtp_dp122=2131166189;

        public static final int mtp_dp122_half=2131166190;

        public static final int mtp_dp123=2131166191;

        public static final int mtp_dp123_half=2131166192;

        public static final int mtp_dp124=2131166193;

        public static final int mtp_dp124_half=2131166194;

        public static final int mtp_dp125=2131166195;

        public static final int mtp_dp125_half=2131166196;

        public static final int mtp_dp126=2131166197;

        public static final int mtp_dp126_half=2131166198;

        public static final int mtp_dp127=2131166199;

        public static final int mtp_dp127_half=2131166200;

        public static final int mtp_dp128=2131166201;

        public static final int mtp_dp128_half=2131166202;

        public static final int mtp_dp129=2131166203;

        public static final int mtp_dp129_half=2131166204;

        public static final int mtp_dp130=2131166207;

        public static final int mtp_dp130_half=2131166208;

        public static final int mtp_dp131=2131166209;

        public static final int mtp_dp131_half=2131166210;

        public static final int mtp_dp132=2131166211;

        public static final int mtp_dp132_half=2131166212;

        public static final int mtp_dp133=2131166213;

        public static final int mtp_dp133_half=2131166214;

        public static final int mtp_dp134=2131166215;

        public static final int mtp_dp134_half=2131166216;

        public static final int mtp_dp135=2131166217;

        public static final int mtp_dp135_half=2131166218;

        public static final int mtp_dp136=2131166219;

        public static final int mtp_dp136_half=2131166220;

        public static final int mtp_dp137=2131166221;

        public static final int mtp_dp137_half=2131166222;

        public static final int mtp_dp138=2131166223;

        public static final int mtp_dp138_half=2131166224;

        public static final int mtp_dp139=2131166225;

        public static final int mtp_dp139_half=2131166226;

        public static final int mtp_dp140=2131166229;

        public static final int mtp_dp140_half=2131166230;

        public static final int mtp_dp141=2131166231;

        public static final int mtp_dp141_half=2131166232;

        public static final int mtp_dp142=2131166233;

        public static final int mtp_dp142_half=2131166234;

        public static final int mtp_dp143=2131166235;

        public static final int mtp_dp143_half=2131166236;

        public static final int mtp_dp144=2131166237;

        public static final int mtp_dp144_half=2131166238;

        public static final int mtp_dp145=2131166239;

        public static final int mtp_dp145_half=2131166240;

        public static final int mtp_dp146=2131166241;

        public static final int mtp_dp146_half=2131166242;

        public static final int mtp_dp147=2131166243;

        public static final int mtp_dp147_half=2131166244;

        public static final int mtp_dp148=2131166245;

        public static final int mtp_dp148_half=2131166246;

        public static final int mtp_dp149=2131166247;

        public static final int mtp_dp149_half=2131166248;

        public static final int mtp_dp150=2131166251;

        public static final int mtp_dp150_half=2131166252;

        public static final int mtp_dp151=2131166253;

        public static final int mtp_dp151_half=2131166254;

        public static final int mtp_dp152=2131166255;

        public static final int mtp_dp152_half=2131166256;

        public static final int mtp_dp153=2131166257;

        public static final int mtp_dp153_half=2131166258;

        public static final int mtp_dp154=2131166259;

        public static final int mtp_dp154_half=2131166260;

        public static final int mtp_dp155=2131166261;

        public static final int mtp_dp155_half=2131166262;

        public static final int mtp_dp156=2131166263;

        public static final int mtp_dp156_half=2131166264;

        public static final int mtp_dp157=2131166265;

        public static final int mtp_dp157_half=2131166266;

        public static final int mtp_dp158=2131166267;

        public static final int mtp_dp158_half=2131166268;

        public static final int mtp_dp159=2131166269;

        public static final int mtp_dp159_half=2131166270;

        public static final int mtp_dp160=2131166273;

        public static final int mtp_dp160_half=2131166274;

        public static final int mtp_dp161=2131166275;

        public static final int mtp_dp161_half=2131166276;

        public static final int mtp_dp162=2131166277;

        public static final int mtp_dp162_half=2131166278;

        public static final int mtp_dp163=2131166279;

        public static final int mtp_dp163_half=2131166280;

        public static final int mtp_dp164=2131166281;

        public static final int mtp_dp164_half=2131166282;

        public static final int mtp_dp165=2131166283;

        public static final int mtp_dp165_half=2131166284;

        public static final int mtp_dp166=2131166285;

        public static final int mtp_dp166_half=2131166286;

        public static final int mtp_dp167=2131166287;

        public static final int mtp_dp167_half=2131166288;

        public static final int mtp_dp168=2131166289;

        public static final int mtp_dp168_half=2131166290;

        public static final int mtp_dp169=2131166291;

        public static final int mtp_dp169_half=2131166292;

        public static final int mtp_dp170=2131166295;

        public static final int mtp_dp170_half=2131166296;

        public static final int mtp_dp171=2131166297;

        public static final int mtp_dp171_half=2131166298;

        public static final int mtp_dp172=2131166299;

        public static final int mtp_dp172_half=2131166300;

        public static final int mtp_dp173=2131166301;

        public static final int mtp_dp173_half=2131166302;

        public static final int mtp_dp174=2131166303;

        public static final int mtp_dp174_half=2131166304;

        public static final int mtp_dp175=2131166305;

        public static final int mtp_dp175_half=2131166306;

        public static final int mtp_dp176=2131166307;

        public static final int mtp_dp176_half=2131166308;

        public static final int mtp_dp177=2131166309;

        public static final int mtp_dp177_half=2131166310;

        public static final int mtp_dp178=2131166311;

        public static final int mtp_dp178_half=2131166312;

        public static final int mtp_dp179=2131166313;

        public static final int mtp_dp179_half=2131166314;

        public static final int mtp_dp180=2131166317;

        public static final int mtp_dp180_half=2131166318;

        public static final int mtp_dp181=2131166319;

        public static final int mtp_dp181_half=2131166320;

        public static final int mtp_dp182=2131166321;

        public static final int mtp_dp182_half=2131166322;

        public static final int mtp_dp183=2131166323;

        public static final int mtp_dp183_half=2131166324;

        public static final int mtp_dp184=2131166325;

        public static final int mtp_dp184_half=2131166326;

        public static final int mtp_dp185=2131166327;

        public static final int mtp_dp185_half=2131166328;

        public static final int mtp_dp186=2131166329;

        public static final int mtp_dp186_half=2131166330;

        public static final int mtp_dp187=2131166331;

        public static final int mtp_dp187_half=2131166332;

        public static final int mtp_dp188=2131166333;

        public static final int mtp_dp188_half=2131166334;

        public static final int mtp_dp189=2131166335;

        public static final int mtp_dp189_half=2131166336;

        public static final int mtp_dp190=2131166339;

        public static final int mtp_dp190_half=2131166340;

        public static final int mtp_dp191=2131166341;

        public static final int mtp_dp191_half=2131166342;

        public static final int mtp_dp192=2131166343;

        public static final int mtp_dp192_half=2131166344;

        public static final int mtp_dp193=2131166345;

        public static final int mtp_dp193_half=2131166346;

        public static final int mtp_dp194=2131166347;

        public static final int mtp_dp194_half=2131166348;

        public static final int mtp_dp195=2131166349;

        public static final int mtp_dp195_half=2131166350;

        public static final int mtp_dp196=2131166351;

        public static final int mtp_dp196_half=2131166352;

        public static final int mtp_dp197=2131166353;

        public static final int mtp_dp197_half=2131166354;

        public static final int mtp_dp198=2131166355;

        public static final int mtp_dp198_half=2131166356;

        public static final int mtp_dp199=2131166357;

        public static final int mtp_dp199_half=2131166358;

        public static final int mtp_dp200=2131166363;

        public static final int mtp_dp200_half=2131166364;

        public static final int mtp_dp201=2131166365;

        public static final int mtp_dp201_half=2131166366;

        public static final int mtp_dp202=2131166367;

        public static final int mtp_dp202_half=2131166368;

        public static final int mtp_dp203=2131166369;

        public static final int mtp_dp203_half=2131166370;

        public static final int mtp_dp204=2131166371;

        public static final int mtp_dp204_half=2131166372;

        public static final int mtp_dp205=2131166373;

        public static final int mtp_dp205_half=2131166374;

        public static final int mtp_dp206=2131166375;

        public static final int mtp_dp206_half=2131166376;

        public static final int mtp_dp207=2131166377;

        public static final int mtp_dp207_half=2131166378;

        public static final int mtp_dp208=2131166379;

        public static final int mtp_dp208_half=2131166380;

        public static final int mtp_dp209=2131166381;

        public static final int mtp_dp209_half=2131166382;

        public static final int mtp_dp210=2131166385;

        public static final int mtp_dp210_half=2131166386;

        public static final int mtp_dp211=2131166387;

        public static final int mtp_dp211_half=2131166388;

        public static final int mtp_dp212=2131166389;

        public static final int mtp_dp212_half=2131166390;

        public static final int mtp_dp213=2131166391;

        public static final int mtp_dp213_half=2131166392;

        public static final int mtp_dp214=2131166393;

        public static final int mtp_dp214_half=2131166394;

        public static final int mtp_dp215=2131166395;

        public static final int mtp_dp215_half=2131166396;

        public static final int mtp_dp216=2131166397;

        public static final int mtp_dp216_half=2131166398;

        public static final int mtp_dp217=2131166399;

        public static final int mtp_dp217_half=2131166400;

        public static final int mtp_dp218=2131166401;

        public static final int mtp_dp218_half=2131166402;

        public static final int mtp_dp219=2131166403;

        public static final int mtp_dp219_half=2131166404;

        public static final int mtp_dp220=2131166407;

        public static final int mtp_dp220_half=2131166408;

        public static final int mtp_dp221=2131166409;

        public static final int mtp_dp221_half=2131166410;

        public static final int mtp_dp222=2131166411;

        public static final int mtp_dp222_half=2131166412;

        public static final int mtp_dp223=2131166413;

        public static final int mtp_dp223_half=2131166414;

        public static final int mtp_dp224=2131166415;

        public static final int mtp_dp224_half=2131166416;

        public static final int mtp_dp225=2131166417;

        public static final int mtp_dp225_half=2131166418;

        public static final int mtp_dp226=2131166419;

        public static final int mtp_dp226_half=2131166420;

        public static final int mtp_dp227=2131166421;

        public static final int mtp_dp227_half=2131166422;

        public static final int mtp_dp228=2131166423;

        public static final int mtp_dp228_half=2131166424;

        public static final int mtp_dp229=2131166425;

        public static final int mtp_dp229_half=2131166426;

        public static final int mtp_dp230=2131166429;

        public static final int mtp_dp230_half=2131166430;

        public static final int mtp_dp231=2131166431;

        public static final int mtp_dp231_half=2131166432;

        public static final int mtp_dp232=2131166433;

        public static final int mtp_dp232_half=2131166434;

        public static final int mtp_dp233=2131166435;

        public static final int mtp_dp233_half=2131166436;

        public static final int mtp_dp234=2131166437;

        public static final int mtp_dp234_half=2131166438;

        public static final int mtp_dp235=2131166439;

        public static final int mtp_dp235_half=2131166440;

        public static final int mtp_dp236=2131166441;

        public static final int mtp_dp236_half=2131166442;

        public static final int mtp_dp237=2131166443;

        public static final int mtp_dp237_half=2131166444;

        public static final int mtp_dp238=2131166445;

        public static final int mtp_dp238_half=2131166446;

        public static final int mtp_dp239=2131166447;

        public static final int mtp_dp239_half=2131166448;

        public static final int mtp_dp240=2131166451;

        public static final int mtp_dp240_half=2131166452;

        public static final int mtp_dp241=2131166453;

        public static final int mtp_dp241_half=2131166454;

        public static final int mtp_dp242=2131166455;

        public static final int mtp_dp242_half=2131166456;

        public static final int mtp_dp243=2131166457;

        public static final int mtp_dp243_half=2131166458;

        public static final int mtp_dp244=2131166459;

        public static final int mtp_dp244_half=2131166460;

        public static final int mtp_dp245=2131166461;

        public static final int mtp_dp245_half=2131166462;

        public static final int mtp_dp246=2131166463;

        public static final int mtp_dp246_half=2131166464;

        public static final int mtp_dp247=2131166465;

        public static final int mtp_dp247_half=2131166466;

        public static final int mtp_dp248=2131166467;

        public static final int mtp_dp248_half=2131166468;

        public static final int mtp_dp249=2131166469;

        public static final int mtp_dp249_half=2131166470;

        public static final int mtp_dp250=2131166473;

        public static final int mtp_dp250_half=2131166474;

        public static final int mtp_dp251=2131166475;

        public static final int mtp_dp251_half=2131166476;

        public static final int mtp_dp252=2131166477;

        public static final int mtp_dp252_half=2131166478;

        public static final int mtp_dp253=2131166479;

        public static final int mtp_dp253_half=2131166480;

        public static final int mtp_dp254=2131166481;

        public static final int mtp_dp254_half=2131166482;

        public static final int mtp_dp255=2131166483;

        public static final int mtp_dp255_half=2131166484;

        public static final int mtp_dp256=2131166485;

        public static final int mtp_dp256_half=2131166486;

        public static final int mtp_dp257=2131166487;

        public static final int mtp_dp257_half=2131166488;

        public static final int mtp_dp258=2131166489;

        public static final int mtp_dp258_half=2131166490;

        public static final int mtp_dp259=2131166491;

        public static final int mtp_dp259_half=2131166492;

        public static final int mtp_dp260=2131166495;

        public static final int mtp_dp260_half=2131166496;

        public static final int mtp_dp261=2131166497;

        public static final int mtp_dp261_half=2131166498;

        public static final int mtp_dp262=2131166499;

        public static final int mtp_dp262_half=2131166500;

        public static final int mtp_dp263=2131166501;

        public static final int mtp_dp263_half=2131166502;

        public static final int mtp_dp264=2131166503;

        public static final int mtp_dp264_half=2131166504;

        public static final int mtp_dp265=2131166505;

        public static final int mtp_dp265_half=2131166506;

        public static final int mtp_dp266=2131166507;

        public static final int mtp_dp266_half=2131166508;

        public static final int mtp_dp267=2131166509;

        public static final int mtp_dp267_half=2131166510;

        public static final int mtp_dp268=2131166511;

        public static final int mtp_dp268_half=2131166512;

        public static final int mtp_dp269=2131166513;

        public static final int mtp_dp269_half=2131166514;

        public static final int mtp_dp270=2131166517;

        public static final int mtp_dp270_half=2131166518;

        public static final int mtp_dp271=2131166519;

        public static final int mtp_dp271_half=2131166520;

        public static final int mtp_dp272=2131166521;

        public static final int mtp_dp272_half=2131166522;

        public static final int mtp_dp273=2131166523;

        public static final int mtp_dp273_half=2131166524;

        public static final int mtp_dp274=2131166525;

        public static final int mtp_dp274_half=2131166526;

        public static final int mtp_dp275=2131166527;

        public static final int mtp_dp275_half=2131166528;

        public static final int mtp_dp276=2131166529;

        public static final int mtp_dp276_half=2131166530;

        public static final int mtp_dp277=2131166531;

        public static final int mtp_dp277_half=2131166532;

        public static final int mtp_dp278=2131166533;

        public static final int mtp_dp278_half=2131166534;

        public static final int mtp_dp279=2131166535;

        public static final int mtp_dp279_half=2131166536;

        public static final int mtp_dp280=2131166539;

        public static final int mtp_dp280_half=2131166540;

        public static final int mtp_dp281=2131166541;

        public static final int mtp_dp281_half=2131166542;

        public static final int mtp_dp282=2131166543;

        public static final int mtp_dp282_half=2131166544;

        public static final int mtp_dp283=2131166545;

        public static final int mtp_dp283_half=2131166546;

        public static final int mtp_dp284=2131166547;

        public static final int mtp_dp284_half=2131166548;

        public static final int mtp_dp285=2131166549;

        public static final int mtp_dp285_half=2131166550;

        public static final int mtp_dp286=2131166551;

        public static final int mtp_dp286_half=2131166552;

        public static final int mtp_dp287=2131166553;

        public static final int mtp_dp287_half=2131166554;

        public static final int mtp_dp288=2131166555;

        public static final int mtp_dp288_half=2131166556;

        public static final int mtp_dp289=2131166557;

        public static final int mtp_dp289_half=2131166558;

        public static final int mtp_dp290=2131166561;

        public static final int mtp_dp290_half=2131166562;

        public static final int mtp_dp291=2131166563;

        public static final int mtp_dp291_half=2131166564;

        public static final int mtp_dp292=2131166565;

        public static final int mtp_dp292_half=2131166566;

        public static final int mtp_dp293=2131166567;

        public static final int mtp_dp293_half=2131166568;

        public static final int mtp_dp294=2131166569;

        public static final int mtp_dp294_half=2131166570;

        public static final int mtp_dp295=2131166571;

        public static final int mtp_dp295_half=2131166572;

        public static final int mtp_dp296=2131166573;

        public static final int mtp_dp296_half=2131166574;

        public static final int mtp_dp297=2131166575;

        public static final int mtp_dp297_half=2131166576;

        public static final int mtp_dp298=2131166577;

        public static final int mtp_dp298_half=2131166578;

        public static final int mtp_dp299=2131166579;

        public static final int mtp_dp299_half=2131166580;

        public static final int mtp_dp300=2131166585;

        public static final int mtp_dp300_half=2131166586;

        public static final int mtp_dp301=2131166587;

        public static final int mtp_dp301_half=2131166588;

        public static final int mtp_dp302=2131166589;

        public static final int mtp_dp302_half=2131166590;

        public static final int mtp_dp303=2131166591;

        public static final int mtp_dp303_half=2131166592;

        public static final int mtp_dp304=2131166593;

        public static final int mtp_dp304_half=2131166594;

        public static final int mtp_dp305=2131166595;

        public static final int mtp_dp305_half=2131166596;

        public static final int mtp_dp306=2131166597;

        public static final int mtp_dp306_half=2131166598;

        public static final int mtp_dp307=2131166599;

        public static final int mtp_dp307_half=2131166600;

        public static final int mtp_dp308=2131166601;

        public static final int mtp_dp308_half=2131166602;

        public static final int mtp_dp309=2131166603;

        public static final int mtp_dp309_half=2131166604;

        public static final int mtp_dp310=2131166607;

        public static final int mtp_dp310_half=2131166608;

        public static final int mtp_dp311=2131166609;

        public static final int mtp_dp311_half=2131166610;

        public static final int mtp_dp312=2131166611;

        public static final int mtp_dp312_half=2131166612;

        public static final int mtp_dp313=2131166613;

        public static final int mtp_dp313_half=2131166614;

        public static final int mtp_dp314=2131166615;

        public static final int mtp_dp314_half=2131166616;

        public static final int mtp_dp315=2131166617;

        public static final int mtp_dp315_half=2131166618;

        public static final int mtp_dp316=2131166619;

        public static final int mtp_dp316_half=2131166620;

        public static final int mtp_dp317=2131166621;

        public static final int mtp_dp317_half=2131166622;

        public static final int mtp_dp318=2131166623;

        public static final int mtp_dp318_half=2131166624;

        public static final int mtp_dp319=2131166625;

        public static final int mtp_dp319_half=2131166626;

        public static final int mtp_dp320=2131166629;

        public static final int mtp_dp320_half=2131166630;

        public static final int mtp_dp321=2131166631;

        public static final int mtp_dp321_half=2131166632;

        public static final int mtp_dp322=2131166633;

        public static final int mtp_dp322_half=2131166634;

        public static final int mtp_dp323=2131166635;

        public static final int mtp_dp323_half=2131166636;

        public static final int mtp_dp324=2131166637;

        public static final int mtp_dp324_half=2131166638;

        public static final int mtp_dp325=2131166639;

        public static final int mtp_dp325_half=2131166640;

        public static final int mtp_dp326=2131166641;

        public static final int mtp_dp326_half=2131166642;

        public static final int mtp_dp327=2131166643;

        public static final int mtp_dp327_half=2131166644;

        public static final int mtp_dp328=2131166645;

        public static final int mtp_dp328_half=2131166646;

        public static final int mtp_dp329=2131166647;

        public static final int mtp_dp329_half=2131166648;

        public static final int mtp_dp330=2131166651;

        public static final int mtp_dp330_half=2131166652;

        public static final int mtp_dp331=2131166653;

        public static final int mtp_dp331_half=2131166654;

        public static final int mtp_dp332=2131166655;

        public static final int mtp_dp332_half=2131166656;

        public static final int mtp_dp333=2131166657;

        public static final int mtp_dp333_half=2131166658;

        public static final int mtp_dp334=2131166659;

        public static final int mtp_dp334_half=2131166660;

        public static final int mtp_dp335=2131166661;

        public static final int mtp_dp335_half=2131166662;

        public static final int mtp_dp336=2131166663;

        public static final int mtp_dp336_half=2131166664;

        public static final int mtp_dp337=2131166665;

        public static final int mtp_dp337_half=2131166666;

        public static final int mtp_dp338=2131166667;

        public static final int mtp_dp338_half=2131166668;

        public static final int mtp_dp339=2131166669;

        public static final int mtp_dp339_half=2131166670;

        public static final int mtp_dp340=2131166673;

        public static final int mtp_dp340_half=2131166674;

        public static final int mtp_dp341=2131166675;

        public static final int mtp_dp341_half=2131166676;

        public static final int mtp_dp342=2131166677;

        public static final int mtp_dp342_half=2131166678;

        public static final int mtp_dp343=2131166679;

        public static final int mtp_dp343_half=2131166680;

        public static final int mtp_dp344=2131166681;

        public static final int mtp_dp344_half=2131166682;

        public static final int mtp_dp345=2131166683;

        public static final int mtp_dp345_half=2131166684;

        public static final int mtp_dp346=2131166685;

        public static final int mtp_dp346_half=2131166686;

        public static final int mtp_dp347=2131166687;

        public static final int mtp_dp347_half=2131166688;

        public static final int mtp_dp348=2131166689;

        public static final int mtp_dp348_half=2131166690;

        public static final int mtp_dp349=2131166691;

        public static final int mtp_dp349_half=2131166692;

        public static final int mtp_dp350=2131166695;

        public static final int mtp_dp350_half=2131166696;

        public static final int mtp_dp351=2131166697;

        public static final int mtp_dp351_half=2131166698;

        public static final int mtp_dp352=2131166699;

        public static final int mtp_dp352_half=2131166700;

        public static final int mtp_dp353=2131166701;

        public static final int mtp_dp353_half=2131166702;

        public static final int mtp_dp354=2131166703;

        public static final int mtp_dp354_half=2131166704;

        public static final int mtp_dp355=2131166705;

        public static final int mtp_dp355_half=2131166706;

        public static final int mtp_dp356=2131166707;

        public static final int mtp_dp356_half=2131166708;

        public static final int mtp_dp357=2131166709;

        public static final int mtp_dp357_half=2131166710;

        public static final int mtp_dp358=2131166711;

        public static final int mtp_dp358_half=2131166712;

        public static final int mtp_dp359=2131166713;

        public static final int mtp_dp359_half=2131166714;

        public static final int mtp_dp360=2131166717;

        public static final int mtp_n_dp14=2131166858;

        public static final int mtp_n_dp15=2131166859;
    }


    public static final class string{
        private string(){}


        public static final int mtp_app_name=2131821378;

        public static final int download_cancel=2131820927;

        public static final int download_compeleted=2131820928;

        public static final int download_failed=2131820929;

        public static final int download_file_not_exist=2131820930;

        public static final int download_md5_failed=2131820931;

        public static final int download_pause=2131820932;

        public static final int download_waiting=2131820933;


    }

    public static final class style{
        private style(){}

        public static final int AppTheme=2131886092;

        public static final int NotificationText=2131886375;

        public static final int NotificationTitle=2131886376;
    }

    public static final class drawable{
        private drawable(){}

        public static final int background_to_pause=2131230874;

        public static final int background_to_pause_selector=2131230875;

        public static final int background_to_resume=2131230876;

        public static final int background_to_resume_selector=2131230877;

        public static final int download_progress_horizontal=2131231175;

        public static final int mtp_huya_download_icon=2131232392;

        public static final int mtp_huya_notification_icon=2131232393;

        public static final int remoteviews_notification_icon=2131233089;

    }

    public static final class layout{

        private layout(){}

        public static final int remoteviews_download_notification=2131493804;
    }

    public static final class id{
        private id(){}

        public static final int download_progressbar = 2131296670;

        public static final int ibtn_download = 2131296897;

        public static final int iv_icon=2131297188;

        public static final int notification_container=2131297825;

        public static final int tv_detail=2131298398;

        public static final int tv_name=2131298518;

        public static final int tv_speed=2131298646;
    }

    public static final class xml{
        private xml(){}

        public static final int mtp_file_paths=2132017153;
    }
}
