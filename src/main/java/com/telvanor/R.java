package com.telvanor;

public final class R {
    public static final class anim {
        /** 关闭向下的动画
         */
        public static final int activity_close_down=0x7f040000;
        /** 关闭向做的动画
         */
        public static final int activity_close_left=0x7f040001;
        /** 关闭向右的动画
         */
        public static final int activity_close_right=0x7f040002;
        /** 关闭向上的动画
         */
        public static final int activity_close_up=0x7f040003;
        /** 启动向下的动画
         */
        public static final int activity_start_down=0x7f040004;
        /** 启动向左的动画
         */
        public static final int activity_start_left=0x7f040005;
        /** 启动向右的动画
         */
        public static final int activity_start_right=0x7f040006;
        /** 启动向上的动画
         */
        public static final int activity_start_up=0x7f040007;
        public static final int activity_start_water=0x7f040008;
        public static final int activity_start_water_close=0x7f040009;
        public static final int activity_translate_in=0x7f04000a;
        public static final int activity_translate_out=0x7f04000b;
        /** 显示view
         */
        public static final int animation_view_down=0x7f04000c;
        /** 隐藏view
         */
        public static final int animation_view_up=0x7f04000d;
        public static final int book_decelerate_interpolator=0x7f04000e;
        public static final int collistion_decelerate_interpolator=0x7f04000f;
        public static final int collistion_decelerate_interpolator2=0x7f040010;
        public static final int fade_in=0x7f040011;
        public static final int fade_out=0x7f040012;
        public static final int floating_anim=0x7f040013;
        public static final int menu_animation_text1=0x7f040014;
        public static final int menu_animation_text2=0x7f040015;
        public static final int menu_animation_text3=0x7f040016;
        public static final int menu_animation_text4=0x7f040017;
        public static final int menu_animation_text5=0x7f040018;
        public static final int menu_animation_text6=0x7f040019;
        /** 首页菜单按钮1_in
         */
        public static final int menu_button1_in=0x7f04001a;
        /** 首页菜单按钮1_out
         */
        public static final int menu_button1_out=0x7f04001b;
        /** 首页菜单按钮2_in
         */
        public static final int menu_button2_in=0x7f04001c;
        /** 首页菜单按钮2_out
         */
        public static final int menu_button2_out=0x7f04001d;
        public static final int menu_button3_in=0x7f04001e;
        public static final int menu_button3_out=0x7f04001f;
        public static final int menu_button4_in=0x7f040020;
        public static final int menu_button4_out=0x7f040021;
        public static final int menu_button5_in=0x7f040022;
        public static final int menu_button5_out=0x7f040023;
        public static final int menu_button6_in=0x7f040024;
        public static final int menu_button6_out=0x7f040025;
        /** 菜单动画_关闭
         */
        public static final int menu_close_up=0x7f040026;
        /** 菜单动画_启动
         */
        public static final int menu_start_up=0x7f040027;
        public static final int push_bottom_in=0x7f040028;
        public static final int push_bottom_in2=0x7f040029;
        public static final int push_bottom_out=0x7f04002a;
        public static final int push_center_in=0x7f04002b;
        public static final int push_center_out=0x7f04002c;
    }
    public static final class attr {
        public static final int absListViewStyle=2130771993;
        public static final int accessibilityFocusable=2130772065;
        public static final int addStatesFromChildren=2130772073;
        public static final int alpha=2130772049;
        public static final int alwaysDrawnWithCache=2130772072;
        public static final int animateLayoutChanges=2130772066;
        public static final int animationCache=2130772070;
        public static final int border_inside_color=2130771969;
        public static final int border_outside_color=2130771970;
        public static final int border_thickness=2130771968;
        public static final int cacheColorHint=2130772082;
        public static final int choiceMode=2130772085;
        public static final int clickable=2130772035;
        public static final int clipChildren=2130772067;
        public static final int clipToPadding=2130772068;
        public static final int contentDescription=2130772046;
        public static final int descendantFocusability=2130772074;
        public static final int dividerHeight=2130772087;
        public static final int drawSelectorOnTop=2130772077;
        public static final int drawingCacheQuality=2130772039;
        public static final int duplicateParentState=2130772041;
        public static final int fadeScrollbars=2130772017;
        public static final int fadingEdge=2130772027;
        public static final int fadingEdgeLength=2130772029;
        public static final int fastScrollAlwaysVisible=2130772086;
        public static final int fastScrollEnabled=2130772083;
        public static final int filterTouchesWhenObscured=2130772038;
        public static final int fitsSystemWindows=2130772013;
        public static final int focusable=2130772010;
        public static final int focusableInTouchMode=2130772011;
        public static final int footerDividersEnabled=2130772089;
        public static final int hapticFeedbackEnabled=2130772045;
        public static final int headerDividersEnabled=2130772088;
        public static final int id=2130771999;
        public static final int importantForAccessibility=2130772064;
        public static final int isScrollContainer=2130772016;
        public static final int keepScreenOn=2130772040;
        public static final int layerType=2130772060;
        public static final int layoutAnimation=2130772069;
        public static final int layoutDirection=2130772061;
        public static final int listSelector=2130772076;
        public static final int listViewStyle=2130771994;
        public static final int longClickable=2130772036;
        public static final int max=2130771990;
        public static final int minHeight=2130772042;
        public static final int minWidth=2130772043;
        public static final int nextFocusDown=2130772033;
        public static final int nextFocusForward=2130772034;
        public static final int nextFocusLeft=2130772030;
        public static final int nextFocusRight=2130772031;
        public static final int nextFocusUp=2130772032;
        public static final int onClick=2130772047;
        public static final int overScrollFooter=2130772091;
        public static final int overScrollHeader=2130772090;
        public static final int overScrollMode=2130772048;
        public static final int padding=2130772003;
        public static final int paddingBottom=2130772007;
        public static final int paddingEnd=2130772009;
        public static final int paddingLeft=2130772004;
        public static final int paddingRight=2130772006;
        public static final int paddingStart=2130772008;
        public static final int paddingTop=2130772005;
        public static final int persistentDrawingCache=2130772071;
        public static final int plaColumnNumber=2130771995;
        public static final int plaColumnPaddingLeft=2130771997;
        public static final int plaColumnPaddingRight=2130771998;
        public static final int plaLandscapeColumnNumber=2130771996;
        public static final int requiresFadingEdge=2130772028;
        public static final int rotation=2130772054;
        public static final int rotationX=2130772055;
        public static final int rotationY=2130772056;
        public static final int roundColor=2130771985;
        public static final int roundHeight=2130771972;
        public static final int roundProgressColor=2130771986;
        public static final int roundWidth=2130771971;
        public static final int roundWidth_pr=2130771987;
        public static final int rv_alpha=2130771973;
        public static final int rv_centered=2130771978;
        public static final int rv_color=2130771977;
        public static final int rv_framerate=2130771974;
        public static final int rv_inner_margin_radius=2130771984;
        public static final int rv_inner_radius=2130771983;
        public static final int rv_rippleDuration=2130771975;
        public static final int rv_ripplePadding=2130771980;
        public static final int rv_type=2130771979;
        public static final int rv_zoom=2130771981;
        public static final int rv_zoomDuration=2130771976;
        public static final int rv_zoomScale=2130771982;
        public static final int saveEnabled=2130772037;
        public static final int scaleX=2130772057;
        public static final int scaleY=2130772058;
        public static final int scrollX=2130772001;
        public static final int scrollY=2130772002;
        public static final int scrollbarAlwaysDrawHorizontalTrack=2130772025;
        public static final int scrollbarAlwaysDrawVerticalTrack=2130772026;
        public static final int scrollbarDefaultDelayBeforeFade=2130772019;
        public static final int scrollbarFadeDuration=2130772018;
        public static final int scrollbarSize=2130772020;
        public static final int scrollbarStyle=2130772015;
        public static final int scrollbarThumbHorizontal=2130772021;
        public static final int scrollbarThumbVertical=2130772022;
        public static final int scrollbarTrackHorizontal=2130772023;
        public static final int scrollbarTrackVertical=2130772024;
        public static final int scrollbars=2130772014;
        public static final int scrollingCache=2130772079;
        public static final int smoothScrollbar=2130772084;
        public static final int soundEffectsEnabled=2130772044;
        public static final int splitMotionEvents=2130772075;
        public static final int stackFromBottom=2130772078;
        public static final int style=2130771992;
        public static final int tag=2130772000;
        public static final int textAlignment=2130772063;
        public static final int textColor=2130771988;
        public static final int textDirection=2130772062;
        public static final int textFilterEnabled=2130772080;
        public static final int textIsDisplayable=2130771991;
        public static final int textSize=2130771989;
        public static final int transcriptMode=2130772081;
        public static final int transformPivotX=2130772052;
        public static final int transformPivotY=2130772053;
        public static final int translationX=2130772050;
        public static final int translationY=2130772051;
        public static final int verticalScrollbarPosition=2130772059;
        public static final int visibility=2130772012;
    }
    public static final class color {
        public static final int afrika_blue=2131165353;
        public static final int afrika_orange=2131165354;
        public static final int albumback=2131165336;
        public static final int aliceblue=2131165236;
        public static final int antiquewhite=2131165226;
        public static final int aqua=2131165320;
        public static final int aquamarine=2131165289;
        public static final int azure=2131165234;
        public static final int backgroung_color=2131165194;
        public static final int beige=2131165231;
        public static final int bisque=2131165207;
        public static final int black=2131165185;
        public static final int blanchedalmond=2131165205;
        public static final int blue=2131165192;
        public static final int blueviolet=2131165282;
        public static final int brown=2131165271;
        public static final int burlywood=2131165244;
        public static final int cadetblue=2131165303;
        public static final int cardbg=2131165337;
        public static final int chartreuse=2131165290;
        public static final int chocolate=2131165255;
        public static final int coral=2131165216;
        public static final int cornflowerblue=2131165302;
        public static final int cornsilk=2131165201;
        public static final int crimson=2131165247;
        public static final int cyan=2131165321;
        public static final int dak_blue=2131165346;
        public static final int dak_orange=2131165349;
        public static final int dak_red=2131165345;
        public static final int dak_red_black=2131165348;
        public static final int dakgreen=2131165342;
        public static final int daks_blue=2131165347;
        public static final int dark_blue=2131165351;
        public static final int dark_gree=2131165352;
        public static final int darkblue=2131165331;
        public static final int darkcyan=2131165327;
        public static final int darkgoldenrod=2131165262;
        public static final int darkgray=2131165269;
        public static final int darkgreen=2131165329;
        public static final int darkgrey=2131165270;
        public static final int darkkhaki=2131165259;
        public static final int darkmagenta=2131165280;
        public static final int darkolivegreen=2131165304;
        public static final int darkorange=2131165215;
        public static final int darkorchid=2131165273;
        public static final int darkred=2131165281;
        public static final int darksalmon=2131165241;
        public static final int darkseagreen=2131165278;
        public static final int darkslateblue=2131165307;
        public static final int darkslategray=2131165313;
        public static final int darkslategrey=2131165314;
        public static final int darkturquoise=2131165325;
        public static final int darkviolet=2131165275;
        public static final int deeppink=2131165220;
        public static final int deepskyblue=2131165326;
        public static final int dept_blue=2131165350;
        public static final int dimgray=2131165299;
        public static final int dimgrey=2131165300;
        public static final int dodgerblue=2131165318;
        public static final int europe_blue=2131165359;
        public static final int europe_green=2131165360;
        public static final int firebrick=2131165263;
        public static final int floralwhite=2131165199;
        public static final int forestgreen=2131165316;
        public static final int fuchsia=2131165221;
        public static final int gainsboro=2131165246;
        public static final int ghostwhite=2131165228;
        public static final int gold=2131165211;
        public static final int goldenrod=2131165249;
        public static final int gray=2131165191;
        public static final int green=2131165187;
        public static final int greenyellow=2131165267;
        public static final int grey=2131165285;
        public static final int honeydew=2131165235;
        public static final int hotpink=2131165217;
        public static final int indianred=2131165257;
        public static final int indigo=2131165305;
        public static final int ivory=2131165195;
        public static final int khaki=2131165237;
        public static final int lavender=2131165242;
        public static final int lavenderblush=2131165203;
        public static final int lawngreen=2131165291;
        public static final int lemonchiffon=2131165200;
        public static final int light_green=2131165343;
        public static final int lightblue=2131165268;
        public static final int lightcoral=2131165238;
        public static final int lightcyan=2131165243;
        public static final int lightgoldenrodyellow=2131165224;
        public static final int lightgray=2131165252;
        public static final int lightgreen=2131165277;
        public static final int lightgrey=2131165253;
        public static final int lightpink=2131165213;
        public static final int lightsalmon=2131165214;
        public static final int lightseagreen=2131165317;
        public static final int lightskyblue=2131165283;
        public static final int lightslategray=2131165293;
        public static final int lightslategrey=2131165294;
        public static final int lightsteelblue=2131165265;
        public static final int lightyellow=2131165196;
        public static final int lime=2131165323;
        public static final int limegreen=2131165312;
        public static final int linen=2131165225;
        public static final int magenta=2131165222;
        public static final int maintab_text_color=2131165362;
        public static final int maroon=2131165288;
        public static final int mediumaquamarine=2131165301;
        public static final int mediumblue=2131165330;
        public static final int mediumorchid=2131165261;
        public static final int mediumpurple=2131165276;
        public static final int mediumseagreen=2131165311;
        public static final int mediumslateblue=2131165292;
        public static final int mediumspringgreen=2131165324;
        public static final int mediumturquoise=2131165306;
        public static final int mediumvioletred=2131165258;
        public static final int midnightblue=2131165319;
        public static final int mintcream=2131165229;
        public static final int mistyrose=2131165206;
        public static final int moccasin=2131165208;
        public static final int navajowhite=2131165209;
        public static final int navy=2131165332;
        public static final int none_color=2131165334;
        public static final int northamerica_blue=2131165358;
        public static final int northamerica_red=2131165357;
        public static final int oldlace=2131165223;
        public static final int olive=2131165286;
        public static final int olivedrab=2131165297;
        public static final int orang_red=2131165344;
        public static final int orange=2131165188;
        public static final int orange_light=2131165189;
        public static final int orangered=2131165219;
        public static final int orchid=2131165250;
        public static final int palegoldenrod=2131165239;
        public static final int palegreen=2131165274;
        public static final int paleturquoise=2131165266;
        public static final int palevioletred=2131165248;
        public static final int papayawhip=2131165204;
        public static final int peachpuff=2131165210;
        public static final int peru=2131165256;
        public static final int pink=2131165212;
        public static final int plugin_camera_black=2131165335;
        public static final int plum=2131165245;
        public static final int powderblue=2131165264;
        public static final int progress_bg=2131165338;
        public static final int purple=2131165287;
        public static final int red=2131165186;
        public static final int rippelColor3=2131165341;
        public static final int rosybrown=2131165260;
        public static final int royalblue=2131165309;
        public static final int saddlebrown=2131165279;
        public static final int salmon=2131165227;
        public static final int sandybrown=2131165233;
        public static final int seaShell=2131165202;
        public static final int seagreen=2131165315;
        public static final int sienna=2131165272;
        public static final int silver=2131165190;
        public static final int skyblue=2131165284;
        public static final int slateblue=2131165298;
        public static final int slategray=2131165295;
        public static final int slategrey=2131165296;
        public static final int snow=2131165198;
        public static final int southamerica_green=2131165355;
        public static final int southamerica_orange=2131165356;
        public static final int springgreen=2131165322;
        public static final int steelblue=2131165308;
        public static final int style_divider_color=2131165340;
        public static final int style_red=2131165339;
        public static final int tan=2131165254;
        public static final int tb_munion_item_force=2131165361;
        public static final int teal=2131165328;
        public static final int thistle=2131165251;
        public static final int tomato=2131165218;
        public static final int transparent=2131165193;
        public static final int transparent2=2131165333;
        public static final int turquoise=2131165310;
        public static final int violet=2131165240;
        public static final int wheat=2131165232;
        public static final int white=2131165184;
        public static final int whitesmoke=2131165230;
        public static final int yellow=2131165197;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=2131230720;
        public static final int activity_vertical_margin=2131230721;
        public static final int headtag_width_and_height=2131230732;
        public static final int menu_scanner_btn=2131230733;
        public static final int textsize_10=2131230723;
        public static final int textsize_12=2131230724;
        public static final int textsize_13=2131230725;
        public static final int textsize_14=2131230726;
        public static final int textsize_15=2131230727;
        public static final int textsize_16=2131230728;
        public static final int textsize_17=2131230729;
        public static final int textsize_18=2131230730;
        public static final int textsize_20=2131230731;
        public static final int textsize_9=2131230722;
        public static final int xlistview_head_refersh_height=2131230734;
    }
    public static final class drawable {
        public static final int actionbar=2130837504;
        public static final int adddiver_blue_2x=2130837505;
        public static final int adddiver_blue_3x=2130837506;
        public static final int adddiver_gray_2x=2130837507;
        public static final int adddiver_gray_3x=2130837508;
        public static final int addlabel_select_bg=2130837509;
        public static final int addsystemphoto_select_bg=2130837510;
        public static final int addyaoqing_blue_2x=2130837511;
        public static final int addyaoqing_blue_3x=2130837512;
        public static final int addyaoqing_gray_2x=2130837513;
        public static final int addyaoqing_gray_3x=2130837514;
        public static final int afrika_icon=2130837515;
        public static final int alphabet_list_bg=2130837516;
        public static final int asia_icon=2130837517;
        /* 音频*/
        public static final int audio1_l=2130837518;
        public static final int audio2_l=2130837519;
        public static final int audio3_l=2130837520;
        public static final int audio_list_l=2130837521;
        public static final int auth_title_back=2130837522;
        public static final int authenticaion1_3x=2130837523;
        public static final int authenticaion2_3x=2130837524;
        public static final int authentication1_2x=2130837525;
        public static final int authentication2_2x=2130837526;
        public static final int authentication_2x=2130837527;
        public static final int authentication_3x=2130837528;
        public static final int baomingjieshu_2x=2130837529;
        public static final int baomingjieshu_3x=2130837530;
        public static final int bar_2x=2130837531;
        public static final int bar_3x=2130837532;
        public static final int bg_round_alpha=2130837533;
        public static final int bg_round_red=2130837534;
        public static final int bg_round_white=2130837535;
        public static final int bg_square_gray=2130837536;
        public static final int blue_borwse_3x=2130837537;
        public static final int blue_browse_2x=2130837538;
        public static final int blue_collect_2x=2130837539;
        public static final int blue_collect_3x=2130837540;
        public static final int blue_like_2x=2130837541;
        public static final int blue_like_3x=2130837542;
        public static final int blue_share_2x=2130837543;
        public static final int blue_share_3x=2130837544;
        public static final int blue_wodeguanzhu_2x=2130837545;
        public static final int blue_wodeguanzhu_3x=2130837546;
        public static final int blue_yaoqinghaoyou_2x=2130837547;
        public static final int blue_yaoqinghaoyou_3x=2130837548;
        public static final int bob_weight=2130837549;
        public static final int browse_2x=2130837550;
        public static final int browse_3x=2130837551;
        public static final int button_addbuddy=2130837552;
        public static final int button_bg_blue=2130837553;
        public static final int button_bg_gray=2130837554;
        public static final int button_bg_green=2130837555;
        public static final int button_bg_hollow_gray=2130837556;
        public static final int button_bg_hollow_green=2130837557;
        public static final int button_bg_orange=2130837558;
        public static final int card_list_bg=2130837559;
        public static final int card_list_bg1=2130837560;
        public static final int card_list_bg2=2130837561;
        public static final int chat_bq=2130837562;
        public static final int chatfrom_bg=2130837563;
        public static final int chatto_bg=2130837564;
        public static final int chatto_bg_focused=2130837565;
        public static final int chatto_bg_normal=2130837566;
        public static final int checkbook_nomal=2130837567;
        public static final int chuansu_2x=2130837568;
        public static final int chuansu_3x=2130837569;
        public static final int close=2130837570;
        public static final int close_gray=2130837571;
        public static final int close_round_2x=2130837572;
        public static final int close_round_3x=2130837573;
        public static final int collect=2130837574;
        public static final int comment=2130837575;
        public static final int comment_2x=2130837576;
        public static final int comment_3x=2130837577;
        public static final int commonsharelog_bg=2130837578;
        public static final int customratingbar=2130837579;
        public static final int d1=2130837580;
        public static final int d2=2130837581;
        public static final int delete_selector=2130837582;
        public static final int depth=2130837583;
        public static final int dialog_bg=2130837584;
        public static final int dialog_button_bg=2130837585;
        public static final int diver=2130837586;
        public static final int diveshop_2x=2130837587;
        public static final int diveshop_3x=2130837588;
        public static final int divider=2130837589;
        public static final int divinginformation_cmas_3=2130837590;
        public static final int divinginformation_gue_5=2130837591;
        public static final int divinginformation_padi_1=2130837592;
        public static final int divinginformation_psai_2=2130837593;
        public static final int divinginformation_ssi_4=2130837594;
        public static final int dot_focused=2130837595;
        public static final int dot_normal=2130837596;
        public static final int editdstn=2130837597;
        //the text bar
        public static final int edittext_back=2130837598;
        public static final int edittext_background=2130837599;
        public static final int email=2130837600;
        //faceImg
        public static final int emoji_1=2130837601;
        public static final int emoji_10=2130837602;
        public static final int emoji_11=2130837603;
        public static final int emoji_12=2130837604;
        public static final int emoji_13=2130837605;
        public static final int emoji_14=2130837606;
        public static final int emoji_15=2130837607;
        public static final int emoji_16=2130837608;
        public static final int emoji_17=2130837609;
        public static final int emoji_179=2130837610;
        public static final int emoji_18=2130837611;
        public static final int emoji_180=2130837612;
        public static final int emoji_181=2130837613;
        public static final int emoji_182=2130837614;
        public static final int emoji_183=2130837615;
        public static final int emoji_184=2130837616;
        public static final int emoji_185=2130837617;
        public static final int emoji_186=2130837618;
        public static final int emoji_187=2130837619;
        public static final int emoji_188=2130837620;
        public static final int emoji_189=2130837621;
        public static final int emoji_19=2130837622;
        public static final int emoji_190=2130837623;
        public static final int emoji_191=2130837624;
        public static final int emoji_192=2130837625;
        public static final int emoji_193=2130837626;
        public static final int emoji_194=2130837627;
        public static final int emoji_195=2130837628;
        public static final int emoji_196=2130837629;
        public static final int emoji_197=2130837630;
        public static final int emoji_198=2130837631;
        public static final int emoji_199=2130837632;
        public static final int emoji_2=2130837633;
        public static final int emoji_20=2130837634;
        public static final int emoji_200=2130837635;
        public static final int emoji_201=2130837636;
        public static final int emoji_202=2130837637;
        public static final int emoji_203=2130837638;
        public static final int emoji_204=2130837639;
        public static final int emoji_205=2130837640;
        public static final int emoji_206=2130837641;
        public static final int emoji_207=2130837642;
        public static final int emoji_208=2130837643;
        public static final int emoji_209=2130837644;
        public static final int emoji_21=2130837645;
        public static final int emoji_210=2130837646;
        public static final int emoji_211=2130837647;
        public static final int emoji_212=2130837648;
        public static final int emoji_213=2130837649;
        public static final int emoji_214=2130837650;
        public static final int emoji_215=2130837651;
        public static final int emoji_216=2130837652;
        public static final int emoji_217=2130837653;
        public static final int emoji_218=2130837654;
        public static final int emoji_219=2130837655;
        public static final int emoji_22=2130837656;
        public static final int emoji_220=2130837657;
        public static final int emoji_221=2130837658;
        public static final int emoji_222=2130837659;
        public static final int emoji_223=2130837660;
        public static final int emoji_224=2130837661;
        public static final int emoji_23=2130837662;
        public static final int emoji_24=2130837663;
        public static final int emoji_25=2130837664;
        public static final int emoji_26=2130837665;
        public static final int emoji_27=2130837666;
        public static final int emoji_28=2130837667;
        public static final int emoji_29=2130837668;
        public static final int emoji_3=2130837669;
        public static final int emoji_30=2130837670;
        public static final int emoji_31=2130837671;
        public static final int emoji_32=2130837672;
        public static final int emoji_33=2130837673;
        public static final int emoji_34=2130837674;
        public static final int emoji_35=2130837675;
        public static final int emoji_36=2130837676;
        public static final int emoji_37=2130837677;
        public static final int emoji_38=2130837678;
        public static final int emoji_39=2130837679;
        public static final int emoji_4=2130837680;
        public static final int emoji_40=2130837681;
        public static final int emoji_41=2130837682;
        public static final int emoji_42=2130837683;
        public static final int emoji_43=2130837684;
        public static final int emoji_44=2130837685;
        public static final int emoji_45=2130837686;
        public static final int emoji_46=2130837687;
        public static final int emoji_47=2130837688;
        public static final int emoji_48=2130837689;
        public static final int emoji_49=2130837690;
        public static final int emoji_5=2130837691;
        public static final int emoji_50=2130837692;
        public static final int emoji_51=2130837693;
        public static final int emoji_52=2130837694;
        public static final int emoji_53=2130837695;
        public static final int emoji_54=2130837696;
        public static final int emoji_55=2130837697;
        public static final int emoji_56=2130837698;
        public static final int emoji_57=2130837699;
        public static final int emoji_58=2130837700;
        public static final int emoji_59=2130837701;
        public static final int emoji_6=2130837702;
        public static final int emoji_60=2130837703;
        public static final int emoji_61=2130837704;
        public static final int emoji_62=2130837705;
        public static final int emoji_63=2130837706;
        public static final int emoji_64=2130837707;
        public static final int emoji_65=2130837708;
        public static final int emoji_66=2130837709;
        public static final int emoji_67=2130837710;
        public static final int emoji_68=2130837711;
        public static final int emoji_69=2130837712;
        public static final int emoji_7=2130837713;
        public static final int emoji_70=2130837714;
        public static final int emoji_71=2130837715;
        public static final int emoji_8=2130837716;
        public static final int emoji_9=2130837717;
        public static final int europe_icon=2130837718;
        public static final int exclamation_mark=2130837719;
        public static final int face_del_ico_dafeult=2130837720;
        public static final int face_del_ico_pressed=2130837721;
        public static final int facebook=2130837722;
        public static final int faqianxing=2130837723;
        public static final int farizhi=2130837724;
        public static final int favorites_2x=2130837725;
        public static final int favorites_3x=2130837726;
        public static final int favoritesed_2x=2130837727;
        public static final int favoritesed_3x=2130837728;
        public static final int filletbutton=2130837729;
        public static final int find_activityself=2130837730;
        public static final int find_diaryself=2130837731;
        public static final int find_huodong=2130837732;
        public static final int find_huodong_2x=2130837733;
        public static final int find_huodong_ok=2130837734;
        public static final int find_huodong_ok_2x=2130837735;
        public static final int find_qiandian=2130837736;
        public static final int find_qiandian_2x=2130837737;
        public static final int find_qiandian_ok=2130837738;
        public static final int find_qiandian_ok_2x=2130837739;
        public static final int find_qiandianspot=2130837740;
        public static final int find_qiandianspot_2x=2130837741;
        public static final int find_qiandianspot_ok_2x=2130837742;
        public static final int find_qiandianspotself=2130837743;
        public static final int find_qiandianspto_ok=2130837744;
        public static final int find_qianke=2130837745;
        public static final int find_qianke_2x=2130837746;
        public static final int find_qianke_ok=2130837747;
        public static final int find_qianke_ok_2x=2130837748;
        public static final int find_qinadianself=2130837749;
        public static final int find_radio_huodong=2130837750;
        public static final int find_radio_qiandian=2130837751;
        public static final int find_radio_qiandianspot=2130837752;
        public static final int find_radio_qianke=2130837753;
        public static final int find_radio_rizhi=2130837754;
        public static final int find_rizhi=2130837755;
        public static final int find_rizhi_2x=2130837756;
        public static final int find_rizhi_ok=2130837757;
        public static final int find_rizhi_ok_2x=2130837758;
        public static final int find_shangla=2130837759;
        public static final int find_xiala=2130837760;
        public static final int floating_img=2130837761;
        //floatview
        public static final int floating_textview_bg_2x=2130837762;
        public static final int floating_textview_bg_3x=2130837763;
        public static final int gender_man_2x=2130837764;
        public static final int gender_man_3x=2130837765;
        public static final int gender_woman_3x=2130837766;
        public static final int gender_women_2x=2130837767;
        public static final int godice512=2130837768;
        public static final int godive114=2130837769;
        public static final int godive120=2130837770;
        public static final int godive180=2130837771;
        public static final int godive29=2130837772;
        public static final int godive57=2130837773;
        public static final int godive58=2130837774;
        public static final int godive80=2130837775;
        public static final int gradient_bg=2130837776;
        public static final int gradient_bg_hover=2130837777;
        public static final int gray_emaill_2x=2130837778;
        public static final int gray_emaill_3x=2130837779;
        public static final int gray_phone_2x=2130837780;
        public static final int gray_phone_3x=2130837781;
        public static final int gray_point=2130837782;
        public static final int gray_qq_2x=2130837783;
        public static final int gray_qq_3x=2130837784;
        public static final int gray_wechat_2x=2130837785;
        public static final int gray_wechat_3x=2130837786;
        public static final int gray_wodeguanzhu_2x=2130837787;
        public static final int gray_wodeguanzhu_3x=2130837788;
        public static final int gray_yaoqinghaoyou_2x=2130837789;
        public static final int gray_yaoqinghaoyou_3x=2130837790;
        public static final int gree_background=2130837791;
        public static final int hide_2x=2130837792;
        public static final int hide_3x=2130837793;
        public static final int horn_2x=2130837794;
        public static final int horn_3x=2130837795;
        public static final int huodongriqi_2x=2130837796;
        public static final int huodongriqi_3x=2130837797;
        public static final int ic_delete=2130837798;
        public static final int ic_launcher=2130837799;
        public static final int ic_tab_destination=2130837800;
        public static final int ic_tab_dstn1=2130837801;
        public static final int ic_tab_dstn2=2130837802;
        public static final int ic_tab_find1=2130837803;
        public static final int ic_tab_find2=2130837804;
        public static final int ic_tab_found=2130837805;
        public static final int ic_tab_found1=2130837806;
        public static final int ic_tab_found2=2130837807;
        public static final int ic_tab_my=2130837808;
        public static final int ic_tab_my1=2130837809;
        public static final int ic_tab_my2=2130837810;
        public static final int ic_tab_stealth=2130837811;
        public static final int ic_tab_stealth1=2130837812;
        public static final int ic_tab_stealth2=2130837813;
        public static final int ic_tab_thelog=2130837814;
        public static final int ic_tab_thelog1=2130837815;
        public static final int ic_tab_thelog2=2130837816;
        public static final int icon=2130837817;
        public static final int icon_search_normal=2130837818;
        public static final int img_cancel=2130837819;
        public static final int infos_list_bg=2130837820;
        public static final int infos_list_bg1=2130837821;
        public static final int infos_list_bg2=2130837822;
        public static final int islands_collect=2130837823;
        public static final int islands_collected=2130837824;
        //乐岛
        public static final int islandsdetail_bj=2130837825;
        //点赞
        public static final int islandsdetail_like=2130837826;
        public static final int islandsdetail_liked=2130837827;
        public static final int item_myfans_and=2130837828;
        public static final int item_myfans_minus=2130837829;
        public static final int jiage_2x=2130837830;
        public static final int jiage_3x=2130837831;
        public static final int jiahao_3x=2130837832;
        public static final int jianhao_3x=2130837833;
        public static final int ketuikuan_2x=2130837834;
        public static final int ketuikuan_3x=2130837835;
        public static final int label=2130837836;
        public static final int label_2x=2130837837;
        public static final int label_3x=2130837838;
        public static final int layout_bg=2130837839;
        public static final int like=2130837840;
        public static final int like_2x=2130837841;
        public static final int like_3x=2130837842;
        public static final int likeed_2x=2130837843;
        public static final int likeed_3x=2130837844;
        public static final int linearlayout_border=2130837845;
        public static final int list_selector=2130837846;
        public static final int loadding_100x100=2130837847;
        public static final int loading_200x200=2130837848;
        public static final int loading_50x50=2130837849;
        public static final int loading_page_640x1136=2130837850;
        public static final int loading_page_640x960=2130837851;
        public static final int loading_page_750x1334=2130837852;
        public static final int location_blue_2x=2130837853;
        public static final int location_blue_3x=2130837854;
        public static final int log_detail_fenxiang=2130837855;
        public static final int log_detail_pinglun=2130837856;
        public static final int log_detail_shoucang=2130837857;
        public static final int log_detail_xiai=2130837858;
        public static final int log_fristsendlog_beilei1_3x=2130837859;
        public static final int log_fristsendlog_buru1_3x=2130837860;
        public static final int log_fristsendlog_haixing1_3x=2130837861;
        public static final int log_fristsendlog_pailei1_3x=2130837862;
        public static final int log_fristsendlog_puru1_3x=2130837863;
        public static final int log_fristsendlog_ruanti1_3x=2130837864;
        public static final int log_fristsendlog_sha1_3x=2130837865;
        public static final int log_fristsendlog_shadiyu1_3x=2130837866;
        public static final int log_fristsendlog_shanhu1_3x=2130837867;
        public static final int log_fristsendlog_texing1_3x=2130837868;
        public static final int log_fristsendlog_xiaoshanhuyu1_3x=2130837869;
        public static final int log_fristsendlog_xiaxie1_3x=2130837870;
        public static final int log_fristsendlog_zhangyu1_3x=2130837871;
        public static final int log_fristsendlog_zhongda1_3x=2130837872;
        public static final int logdeta_bottombg=2130837873;
        public static final int logdeta_diveshop_2x=2130837874;
        public static final int logdeta_diveshop_3x=2130837875;
        public static final int logdeta_label_2x=2130837876;
        public static final int logdeta_label_3x=2130837877;
        public static final int logdeta_sealife_2x=2130837878;
        public static final int logdeta_sealife_3x=2130837879;
        public static final int logdeta_signet_2x=2130837880;
        public static final int logdeta_signet_3x=2130837881;
        public static final int logdetails_divider=2130837882;
        public static final int login_bg=2130837883;
        public static final int loglocation_2x=2130837884;
        public static final int loglocation_3x=2130837885;
        public static final int logo=2130837886;
        public static final int logo_email=2130837887;
        public static final int logo_facebook=2130837888;
        public static final int logo_qq=2130837889;
        public static final int logo_qzone=2130837890;
        public static final int logo_sinaweibo=2130837891;
        public static final int logo_wechat=2130837892;
        public static final int logo_wechatmoments=2130837893;
        public static final int logtime_2x=2130837894;
        public static final int logtime_3x=2130837895;
        public static final int majorsharelog_bg=2130837896;
        public static final int majorsharelog_bg1=2130837897;
        public static final int majorsharelog_depth=2130837898;
        public static final int majorsharelog_dialog_bg=2130837899;
        public static final int majorsharelog_location=2130837900;
        public static final int majorsharelog_more=2130837901;
        public static final int majorsharelog_outtime=2130837902;
        public static final int majorsharelog_oxygenbottle=2130837903;
        public static final int majorsharelog_sanjiao=2130837904;
        public static final int majorsharelog_temp=2130837905;
        public static final int majorsharelog_textbg=2130837906;
        public static final int majorsharelog_time=2130837907;
        public static final int majorsharelog_totime=2130837908;
        public static final int majorsharelog_twbg=2130837909;
        public static final int majorsharelog_visibilty=2130837910;
        public static final int majorsharelog_wight=2130837911;
        public static final int map_back=2130837912;
        public static final int menu_coment_2x=2130837913;
        public static final int menu_coment_3x=2130837914;
        public static final int minge_2x=2130837915;
        public static final int minge_3x=2130837916;
        public static final int more_white=2130837917;
        public static final int my_attentionone=2130837918;
        public static final int my_attentionother=2130837919;
        public static final int my_cancleattention=2130837920;
        public static final int my_headbg=2130837921;
        public static final int my_letter=2130837922;
        public static final int my_mainbg=2130837923;
        public static final int my_man=2130837924;
        public static final int my_woman=2130837925;
        public static final int news_detail_bottom=2130837926;
        public static final int news_picture=2130837927;
        public static final int nickname=2130837928;
        public static final int nodata_activity=2130837929;
        public static final int nodata_card=2130837930;
        public static final int nohide_2x=2130837931;
        public static final int nohide_3x=2130837932;
        public static final int north_america_icon=2130837933;
        public static final int noshowhomepage_2x=2130837934;
        public static final int noshowhomepage_3x=2130837935;
        public static final int notselect=2130837936;
        public static final int oceania_icon=2130837937;
        public static final int orange_collected_2x=2130837938;
        public static final int orange_collected_3x=2130837939;
        public static final int oxygen_2x=2130837940;
        public static final int oxygen_3x=2130837941;
        public static final int pager1=2130837942;
        public static final int pager2=2130837943;
        public static final int pager3=2130837944;
        public static final int pager4=2130837945;
        public static final int password=2130837946;
        public static final int personal_dinving_minus=2130837947;
        public static final int personal_diving_add=2130837948;
        public static final int personal_diving_level=2130837949;
        public static final int photodelete=2130837950;
        public static final int pull_down1_2x=2130837951;
        public static final int pull_down1_3x=2130837952;
        public static final int pull_down2_2x=2130837953;
        public static final int pull_down2_3x=2130837954;
        public static final int qianshui_2x=2130837955;
        public static final int qianshui_3x=2130837956;
        public static final int radio_hot=2130837957;
        public static final int radio_hot_s=2130837958;
        public static final int radio_like=2130837959;
        public static final int radio_like_s=2130837960;
        public static final int radio_new=2130837961;
        public static final int radio_new_s=2130837962;
        public static final int ragintbar_star03_3x=2130837963;
        public static final int rating_star=2130837964;
        public static final int rating_star_gray=2130837965;
        public static final int ratingbaicon=2130837966;
        public static final int ratingbar_star01_2x=2130837967;
        public static final int ratingbar_star01_3x=2130837968;
        public static final int ratingbar_star02_2x=2130837969;
        public static final int ratingbar_star02_3x=2130837970;
        public static final int ratingbar_star03_2x=2130837971;
        public static final int recover_2x=2130837972;
        public static final int recover_3x=2130837973;
        public static final int red_likeed_2x=2130837974;
        public static final int red_likeed_3x=2130837975;
        public static final int review=2130837976;
        public static final int rizhirenzheng=2130837977;
        public static final int room_rating_bar=2130837978;
        public static final int round_blue_bg=2130837979;
        public static final int round_border_gry=2130837980;
        public static final int round_gray_bg=2130837981;
        public static final int round_red_bg=2130837982;
        public static final int safe_stop=2130837983;
        public static final int sdi_2x=2130837984;
        public static final int sdi_3x=2130837985;
        public static final int seal=2130837986;
        public static final int sealife_2x=2130837987;
        public static final int sealife_3x=2130837988;
        public static final int sealife_beilei_2x=2130837989;
        public static final int sealife_beilei_3x=2130837990;
        public static final int sealife_burulei_2x=2130837991;
        public static final int sealife_burulei_3x=2130837992;
        public static final int sealife_haixinghaishen_2x=2130837993;
        public static final int sealife_haixinghaishen_3x=2130837994;
        public static final int sealife_pangxie_2x=2130837995;
        public static final int sealife_pangxie_3x=2130837996;
        public static final int sealife_paxing_2x=2130837997;
        public static final int sealife_paxinglei_3x=2130837998;
        public static final int sealife_ruanti_2x=2130837999;
        public static final int sealife_ruanti_3x=2130838000;
        public static final int sealife_shadiyu_2x=2130838001;
        public static final int sealife_shadiyu_3x=2130838002;
        public static final int sealife_shanhu_2x=2130838003;
        public static final int sealife_shanhu_3x=2130838004;
        public static final int sealife_shanhuyu_2x=2130838005;
        public static final int sealife_shanhuyu_3x=2130838006;
        public static final int sealife_shayumanyu_2x=2130838007;
        public static final int sealife_shayumanyu_3x=2130838008;
        public static final int sealife_shuimu_2x=2130838009;
        public static final int sealife_shuimu_3x=2130838010;
        public static final int sealife_texingyu_2x=2130838011;
        public static final int sealife_texingyu_3x=2130838012;
        public static final int sealife_zhangyuyouyu_2x=2130838013;
        public static final int sealife_zhangyuyouyu_3x=2130838014;
        public static final int sealife_zhongdayu_2x=2130838015;
        public static final int sealife_zhongdayu_3x=2130838016;
        public static final int see=2130838017;
        public static final int see_2x=2130838018;
        public static final int see_3x=2130838019;
        public static final int seekbar_bg=2130838020;
        public static final int select=2130838021;
        public static final int select1=2130838022;
        public static final int selectdstn_select_bg=2130838023;
        public static final int selected=2130838024;
        public static final int selected_green_2x=2130838025;
        public static final int selected_green_3x=2130838026;
        public static final int selector_logifshow=2130838027;
        public static final int set_delete=2130838028;
        public static final int setting_bg_hover=2130838029;
        public static final int setting_list_selector=2130838030;
        public static final int setting_ok=2130838031;
        public static final int shape_progressbar=2130838032;
        public static final int share=2130838033;
        public static final int share_2x=2130838034;
        public static final int share_3x=2130838035;
        public static final int share_add=2130838036;
        public static final int share_date=2130838037;
        public static final int share_dstn=2130838038;
        public static final int share_edit=2130838039;
        public static final int share_label=2130838040;
        public static final int share_location=2130838041;
        public static final int share_more=2130838042;
        public static final int share_more_2=2130838043;
        public static final int share_no=2130838044;
        public static final int share_photo=2130838045;
        public static final int share_region=2130838046;
        public static final int share_voice=2130838047;
        public static final int share_voice1=2130838048;
        public static final int share_voice2=2130838049;
        public static final int share_vp_back=2130838050;
        public static final int shezhi=2130838051;
        public static final int showhomepage_2x=2130838052;
        public static final int showhomepage_3x=2130838053;
        public static final int signet_2x=2130838054;
        public static final int signet_3x=2130838055;
        public static final int sina=2130838056;
        public static final int sixin=2130838057;
        public static final int south_america_icon=2130838058;
        public static final int southeast_icon=2130838059;
        public static final int split_1=2130838060;
        public static final int ssdk_auth_title_back=2130838061;
        public static final int ssdk_back_arr=2130838062;
        public static final int ssdk_logo=2130838063;
        public static final int ssdk_oks_shake_to_share_back=2130838064;
        public static final int ssdk_oks_yaoyiyao=2130838065;
        public static final int ssdk_title_div=2130838066;
        public static final int stealthactivity_list_item=2130838067;
        public static final int tab_bg=2130838068;
        public static final int tabhost_collection_left1=2130838069;
        public static final int tabhost_collection_left2=2130838070;
        public static final int tabhost_collection_right1=2130838071;
        public static final int tabhost_collection_right2=2130838072;
        public static final int tb_munion_icon=2130838073;
        public static final int tb_munion_item_selector=2130838074;
        public static final int tdi_2x=2130838075;
        public static final int tdi_3x=2130838076;
        public static final int temp=2130838077;
        public static final int thelog_radio_hot=2130838078;
        public static final int thelog_radio_like=2130838079;
        public static final int thelog_radio_new=2130838080;
        public static final int thumb_bg=2130838081;
        public static final int tianjiahaoyou=2130838082;
        public static final int time=2130838083;
        public static final int timeline=2130838084;
        public static final int timeline_cicle=2130838085;
        public static final int title_back=2130838086;
        public static final int title_shadow=2130838087;
        public static final int toggle_btn=2130838088;
        public static final int toggle_btn_checked=2130838089;
        public static final int toggle_btn_unchecked=2130838090;
        public static final int top_button_pressed=2130838091;
        public static final int top_button_right_press=2130838092;
        public static final int tuijiandiverhuise_2x=2130838093;
        public static final int tuijiandiverhuise_3x=2130838094;
        public static final int tuijiandiverlanse_2x=2130838095;
        public static final int tuijiandiverlanse_3x=2130838096;
        public static final int umeng_common_gradient_green=2130838097;
        public static final int umeng_common_gradient_orange=2130838098;
        public static final int umeng_common_gradient_red=2130838099;
        public static final int umeng_update_btn_check_off_focused_holo_light=2130838100;
        public static final int umeng_update_btn_check_off_holo_light=2130838101;
        public static final int umeng_update_btn_check_off_pressed_holo_light=2130838102;
        public static final int umeng_update_btn_check_on_focused_holo_light=2130838103;
        public static final int umeng_update_btn_check_on_holo_light=2130838104;
        public static final int umeng_update_btn_check_on_pressed_holo_light=2130838105;
        public static final int umeng_update_button_cancel_bg_focused=2130838106;
        public static final int umeng_update_button_cancel_bg_normal=2130838107;
        public static final int umeng_update_button_cancel_bg_selector=2130838108;
        public static final int umeng_update_button_cancel_bg_tap=2130838109;
        public static final int umeng_update_button_check_selector=2130838110;
        public static final int umeng_update_button_close_bg_selector=2130838111;
        public static final int umeng_update_button_ok_bg_focused=2130838112;
        public static final int umeng_update_button_ok_bg_normal=2130838113;
        public static final int umeng_update_button_ok_bg_selector=2130838114;
        public static final int umeng_update_button_ok_bg_tap=2130838115;
        public static final int umeng_update_close_bg_normal=2130838116;
        public static final int umeng_update_close_bg_tap=2130838117;
        public static final int umeng_update_dialog_bg=2130838118;
        public static final int umeng_update_title_bg=2130838119;
        public static final int umeng_update_wifi_disable=2130838120;
        public static final int user_radiobtn_adddiver=2130838121;
        public static final int user_radiobtn_addyaoqing=2130838122;
        public static final int user_radiobtn_system=2130838123;
        public static final int user_radiobtn_system_nomal=2130838124;
        public static final int user_radiobtn_system_press=2130838125;
        public static final int user_radiobtn_yaoqing=2130838126;
        public static final int users_checkbox_selector=2130838127;
        public static final int users_radiobtn_foucs=2130838128;
        public static final int users_radiobtn_foucs_nomal=2130838129;
        public static final int users_radiobtn_foucs_press=2130838130;
        public static final int utd_2x=2130838131;
        public static final int utd_3x=2130838132;
        public static final int viewspot_release=2130838133;
        public static final int visitor=2130838134;
        public static final int voice0=2130838135;
        public static final int voice1=2130838136;
        public static final int voice10=2130838137;
        public static final int voice11=2130838138;
        public static final int voice12=2130838139;
        public static final int voice13=2130838140;
        public static final int voice2=2130838141;
        public static final int voice3=2130838142;
        public static final int voice4=2130838143;
        public static final int voice5=2130838144;
        public static final int voice6=2130838145;
        public static final int voice7=2130838146;
        public static final int voice8=2130838147;
        public static final int voice9=2130838148;
        public static final int voice_2x=2130838149;
        public static final int voice_3x=2130838150;
        public static final int voice_bg_2x=2130838151;
        public static final int voice_bg_3x=2130838152;
        public static final int voice_play=2130838153;
        public static final int voice_stop=2130838154;
        public static final int wather_duoyun=2130838155;
        public static final int wather_fenglang=2130838156;
        public static final int wather_qingtian=2130838157;
        public static final int wather_sunshine=2130838158;
        public static final int wather_yintian=2130838159;
        public static final int wather_youwu=2130838160;
        public static final int wather_yutian=2130838161;
        public static final int weather_bg=2130838162;
        public static final int weather_cloudy=2130838163;
        public static final int weather_raining=2130838164;
        public static final int weather_sunny=2130838165;
        public static final int weather_today=2130838166;
        public static final int wechat=2130838167;
        public static final int wetsuit=2130838168;
        public static final int wheel_val=2130838169;
        public static final int wheelview_item_bg=2130838170;
        public static final int white_point=2130838171;
        public static final int white_qq=2130838172;
        public static final int xlistview_arrow=2130838173;
        public static final int yijieshu_2x=2130838174;
        public static final int yijieshu_3x=2130838175;
        public static final int yuanquan=2130838176;
        public static final int zhengjizhong_2x=2130838177;
        public static final int zhengjizhong_3x=2130838178;
    }
    public static final class id {
        public static final int FILL=2131099656;
        public static final int FaceRelativeLayout=2131100331;
        public static final int ImageView01=2131099863;
        public static final int ImageView02=2131099860;
        public static final int ImageView03=2131099858;
        public static final int LinearLayout01=2131099911;
        public static final int LinearLayout1=2131099854;
        public static final int RelativeLayout1=2131099735;
        public static final int STROKE=2131099655;
        public static final int ScrollView1=2131099736;
        public static final int TextView01=2131099864;
        public static final int TextView02=2131099861;
        public static final int ad_image=2131100411;
        public static final int addbuddy_aListView=2131099708;
        public static final int afterDescendants=2131099697;
        public static final int all=2131099695;
        public static final int always=2131099671;
        public static final int alwaysScroll=2131099701;
        public static final int animation=2131099693;
        public static final int anyRtl=2131099684;
        public static final int arrow=2131100396;
        public static final int auto=2131099668;
        public static final int beforeDescendants=2131099696;
        public static final int blocksDescendants=2131099698;
        public static final int bottom_menu=2131100089;
        public static final int bottommenu_view=2131100118;
        public static final int bt_next=2131099737;
        public static final int bt_voice_record=2131099743;
        public static final int btnClose=2131100388;
        public static final int btn_addbuddy=2131100164;
        public static final int btn_agreement=2131099983;
        public static final int btn_autolocation_commit=2131100114;
        public static final int btn_bottom=2131099749;
        public static final int btn_cancel=2131100127;
        public static final int btn_cleanmsg=2131100026;
        public static final int btn_commentlog=2131100328;
        public static final int btn_count_cancle=2131100119;
        public static final int btn_count_commit=2131100120;
        public static final int btn_deletecomment=2131100330;
        public static final int btn_deletelog=2131100329;
        public static final int btn_dive_hour=2131100348;
        public static final int btn_dive_minute=2131100349;
        public static final int btn_divetime_commit=2131100347;
        public static final int btn_editlog=2131100327;
        public static final int btn_face=2131100333;
        public static final int btn_img=2131099750;
        public static final int btn_itemaddlabel_delete=2131100289;
        public static final int btn_itemaddsystemphoto_select=2131100169;
        public static final int btn_itemsharephoto_delete=2131100291;
        public static final int btn_logdataaudio=2131100448;
        public static final int btn_login=2131099984;
        public static final int btn_photograph=2131100123;
        public static final int btn_quit=2131100010;
        public static final int btn_recod=2131100142;
        public static final int btn_recover=2131100287;
        public static final int btn_register=2131099982;
        public static final int btn_retrievepassword=2131099871;
        public static final int btn_selectphonephoto=2131100124;
        public static final int btn_selectphonesystemphoto=2131100125;
        public static final int btn_selectsystemphoto=2131100126;
        public static final int btn_send=2131099751;
        public static final int btn_setdivetmep=2131100370;
        public static final int btn_time_cancle=2131100128;
        public static final int btn_time_commit=2131100129;
        public static final int btn_toregister=2131099872;
        public static final int btn_voice2again=2131100134;
        public static final int btn_voice2cancel=2131100136;
        public static final int btn_voice2delete=2131100135;
        public static final int btn_voice2play=2131100133;
        public static final int btn_voiceclean=2131100116;
        public static final int btn_voicesend=2131100117;
        public static final int buttomclose=2131099990;
        public static final int button1=2131099648;
        public static final int button2=2131099649;
        public static final int button3=2131099650;
        public static final int button4=2131099651;
        public static final int button5=2131099652;
        public static final int button6=2131099653;
        public static final int button7=2131099654;
        public static final int button_authenticationCommit=2131100183;
        public static final int button_authentication_delete=2131100234;
        public static final int button_authentication_finish=2131099851;
        public static final int button_authentication_logdetails=2131099853;
        public static final int button_authentication_share=2131099852;
        public static final int button_down=2131099845;
        public static final int button_foucs=2131100250;
        public static final int button_intosea_finish=2131100352;
        public static final int button_login=2131099870;
        public static final int button_outsea_finish=2131100355;
        public static final int button_oxygen_finish=2131100358;
        public static final int button_rest_cance=2131099988;
        public static final int button_rest_ok=2131099989;
        public static final int button_search_foucs=2131100407;
        public static final int button_search_sendmsg=2131100408;
        public static final int button_sendmsg=2131100251;
        public static final int button_up=2131099846;
        public static final int button_visibilty_finish=2131100361;
        public static final int button_weight_finish=2131100373;
        public static final int buttonsearch=2131099991;
        public static final int card_destdetail_ll=2131100107;
        public static final int card_listview1=2131100105;
        public static final int card_little_ll=2131100102;
        public static final int card_little_title=2131100103;
        public static final int card_nozuonodie_img=2131100104;
        public static final int card_pictures_gridview1=2131100106;
        public static final int cb=2131100087;
        public static final int center=2131099688;
        public static final int certificationlevel_tv=2131100197;
        public static final int checkBox_logifshow=2131099747;
        public static final int check_addlabel=2131100166;
        public static final int check_item_dstn=2131100281;
        public static final int check_selectsealife=2131100283;
        public static final int city_relative_touch=2131099770;
        public static final int collect_bt=2131100097;
        public static final int comment_bt=2131100091;
        public static final int content=2131100385;
        public static final int count=2131100121;
        public static final int day=2131100132;
        public static final int defaultPosition=2131099674;
        public static final int description=2131100398;
        public static final int destTips_edittipset=2131099714;
        public static final int destcity_backgroundImg=2131099769;
        public static final int destcity_item_destv=2131100187;
        public static final int destcity_item_ennametv=2131100185;
        public static final int destcity_item_nametv=2131100186;
        public static final int destcity_item_pictureimg=2131100184;
        public static final int destination=2131100320;
        public static final int destll=2131100203;
        public static final int destnation_introduce_contexttv=2131099915;
        public static final int destnation_introduce_pictureimg=2131099914;
        public static final int destpicture_nametv=2131099756;
        public static final int destpictures_gridview1=2131099758;
        public static final int desttips_praiseimg=2131100222;
        public static final int disabled=2131099699;
        public static final int diveshop_item_descriptiontv=2131100194;
        public static final int diveshop_item_nametv=2131100192;
        public static final int diveshop_item_pictureimg=2131100193;
        public static final int diveshop_item_pricetv=2131100195;
        public static final int diveshop_maptv=2131099789;
        public static final int diveshop_shopdetail_addresstv=2131099795;
        public static final int diveshop_shopdetail_descriptiontv=2131099793;
        public static final int diveshop_shopdetail_faxtv=2131099799;
        public static final int diveshop_shopdetail_nametv=2131099788;
        public static final int diveshop_shopdetail_officehourstv=2131099802;
        public static final int diveshop_shopdetail_phonetv=2131099797;
        public static final int diveshop_shopdetail_pictureimg=2131099792;
        public static final int divesite_item_difficultrb=2131100215;
        public static final int divesite_item_diverrb=2131100214;
        public static final int divesite_item_nametv=2131100212;
        public static final int divesite_item_pictureimg=2131100211;
        public static final int divesite_item_recommendrb=2131100216;
        public static final int divesite_item_sitedestv=2131100213;
        public static final int divingcertification_datell=2131099763;
        public static final int divingcertification_datetv=2131099764;
        public static final int divingcertification_levelll=2131099761;
        public static final int divingcertification_photo_img=2131099760;
        public static final int divingcertification_photoll=2131099759;
        public static final int divingcertificationlevel_listview=2131099732;
        public static final int divinginformation_cmas=2131099934;
        public static final int divinginformation_cmas_add=2131099932;
        public static final int divinginformation_cmas_minus=2131099933;
        public static final int divinginformation_dest=2131099956;
        public static final int divinginformation_dest_add=2131099957;
        public static final int divinginformation_dest_minus=2131099958;
        public static final int divinginformation_gue=2131099945;
        public static final int divinginformation_gue_add=2131099943;
        public static final int divinginformation_gue_minus=2131099944;
        public static final int divinginformation_padi=2131099928;
        public static final int divinginformation_padi_add=2131099926;
        public static final int divinginformation_padi_minus=2131099927;
        public static final int divinginformation_psai=2131099931;
        public static final int divinginformation_psai_add=2131099929;
        public static final int divinginformation_psai_minus=2131099930;
        public static final int divinginformation_sdi=2131099948;
        public static final int divinginformation_sdi_add=2131099946;
        public static final int divinginformation_sdi_minus=2131099947;
        public static final int divinginformation_signature_add=2131099960;
        public static final int divinginformation_signature_minus=2131099961;
        public static final int divinginformation_ssi=2131099942;
        public static final int divinginformation_ssi_add=2131099940;
        public static final int divinginformation_ssi_minus=2131099941;
        public static final int divinginformation_tdi=2131099938;
        public static final int divinginformation_tdi_add=2131099936;
        public static final int divinginformation_tdi_minus=2131099937;
        public static final int divinginformation_utd=2131099951;
        public static final int divinginformation_utd_add=2131099949;
        public static final int divinginformation_utd_minus=2131099950;
        public static final int divinglicense_datetv=2131100209;
        public static final int divinglicense_nametv=2131100208;
        public static final int divinglicense_statetv=2131100210;
        public static final int dstn_city_gallery=2131099784;
        public static final int dstn_city_hzsl=2131099783;
        public static final int dstn_dive_titlecontent=2131099785;
        public static final int dstn_iinfos_nationll=2131100144;
        public static final int dstn_infos_cityimg=2131100143;
        public static final int dstn_lv_divedetail=2131099786;
        public static final int dstn_main_city=2131099765;
        public static final int dstn_main_gallery=2131099767;
        public static final int dstn_main_hzsl=2131099766;
        public static final int dstn_nation_gallery=2131099812;
        public static final int dstn_nation_hzsl=2131099811;
        public static final int dstn_nation_img=2131099803;
        public static final int dstn_nation_list=2131099804;
        public static final int dstn_tips_listview1=2131099813;
        public static final int dstncity_chnametv=2131099772;
        public static final int dstncity_collectimg=2131099779;
        public static final int dstncity_ennametv=2131099771;
        public static final int dstncity_islandsintroductiontv=2131099773;
        public static final int dstncity_likeimg=2131099780;
        public static final int dstncity_likenumtv=2131099781;
        public static final int dstncity_main_linalayoutbg=2131099768;
        public static final int dstncity_temperaturareatv=2131099777;
        public static final int dstncity_temperaturdatetv=2131099778;
        public static final int dstncity_temperatureimg=2131099776;
        public static final int dstncity_temperaturetv=2131099775;
        public static final int dstnnation_chnametv=2131099809;
        public static final int dstnnation_ennametv=2131099808;
        public static final int dstnnation_islandsintroductiontv=2131099810;
        public static final int dstnnation_main_linalayoutbg=2131099805;
        public static final int dstntips_headimg=2131100217;
        public static final int dstntips_item_authortv=2131100218;
        public static final int dstntips_item_contexttv=2131100219;
        public static final int dstntips_item_datetv=2131100220;
        public static final int dstntips_item_deletetv=2131100224;
        public static final int dstntips_item_praisetv=2131100223;
        public static final int dstntips_item_statell=2131100221;
        public static final int editText_comentreply=2131099734;
        public static final int editdstn_layout=2131099820;
        public static final int editdstn_layout2=2131099822;
        public static final int edittext=2131099992;
        public static final int edittext_adddiveshops=2131099709;
        public static final int edittext_editdive=2131099823;
        public static final int edittext_editdstn=2131099821;
        public static final int edittext_email_login=2131099867;
        public static final int edittext_email_register=2131099976;
        public static final int edittext_email_rest=2131099987;
        public static final int edittext_nickname_register=2131099980;
        public static final int edittext_password_login=2131099869;
        public static final int edittext_password_register=2131099978;
        public static final int et_destination=2131099740;
        public static final int et_sendchatmessage=2131099752;
        public static final int et_sendmessage=2131100334;
        public static final int et_textmsg=2131099742;
        public static final int find_gaodemap=2131099824;
        public static final int find_layout=2131099826;
        public static final int find_radiofive=2131099832;
        public static final int find_radiofour=2131099831;
        public static final int find_radiogroup=2131099827;
        public static final int find_radioone=2131099828;
        public static final int find_radiothree=2131099830;
        public static final int find_radiotwo=2131099829;
        public static final int find_shangla=2131099835;
        public static final int find_xiala=2131099825;
        public static final int firstStrong=2131099683;
        public static final int framelayout=2131100167;
        public static final int gone=2131099660;
        public static final int gravity=2131099685;
        public static final int grid_label=2131099746;
        public static final int grid_photo=2131099744;
        public static final int grid_visibilty=2131099745;
        public static final int gridview_authentication=2131099850;
        public static final int gridview_viewspot=2131100077;
        public static final int gw_addlabel=2131099710;
        public static final int gw_addsystemphoto=2131099712;
        public static final int gw_addsystempics=2131099713;
        public static final int gw_addvisibilty=2131099715;
        public static final int gw_label=2131100027;
        public static final int gw_selectsealife=2131100000;
        public static final int hardware=2131099678;
        public static final int headlayout=2131100442;
        public static final int headtimelinelayout=2131100317;
        public static final int high=2131099670;
        public static final int horizontal=2131099662;
        public static final int ifContentScrolls=2131099672;
        public static final int image=2131100155;
        public static final int imageView1=2131099782;
        public static final int imageView2=2131100240;
        public static final int imageView3=2131099894;
        public static final int imageView34=2131099939;
        public static final int imageView35=2131099935;
        public static final int imageView_allcomenticon=2131100171;
        public static final int imageView_allcomentpic=2131100176;
        public static final int imageView_head=2131100318;
        public static final int imageView_stealthtype=2131100297;
        public static final int image_allcomentnotdata=2131099717;
        public static final int image_arrw=2131100402;
        public static final int image_authennotdata=2131099719;
        public static final int image_coloseagrement=2131099876;
        public static final int image_composechatlistnotdata=2131099755;
        public static final int image_gender=2131100252;
        public static final int image_icom_country=2131100403;
        public static final int image_notdata=2131100052;
        public static final int image_search_gender=2131100410;
        public static final int imagevie_bg=2131100030;
        public static final int imageview=2131100246;
        public static final int imageview_addbuddyhead=2131100161;
        public static final int imageview_authen_notices=2131100376;
        public static final int imageview_authentication=2131100233;
        public static final int imageview_chat_notices=2131100375;
        public static final int imageview_coment_notices=2131100377;
        public static final int imageview_head=2131100037;
        public static final int imageview_icon=2131100147;
        public static final int imageview_nearlog=2131100258;
        public static final int imageview_nearloghead=2131100257;
        public static final int imageview_nearshop=2131100263;
        public static final int imageview_nearsites=2131100267;
        public static final int imageview_search_head=2131100406;
        public static final int img_addbuddySex=2131100163;
        public static final int img_addvisibilty=2131100170;
        public static final int img_authentication=2131100178;
        public static final int img_autolocation_close=2131100112;
        public static final int img_base_close=2131099723;
        public static final int img_base_notics=2131099731;
        public static final int img_base_select=2131099724;
        public static final int img_base_switch=2131099730;
        public static final int img_chatIcon=2131100198;
        public static final int img_email_login=2131099866;
        public static final int img_email_register=2131099975;
        public static final int img_email_rest=2131099986;
        public static final int img_floatingcompose=2131100154;
        public static final int img_floatingstealth=2131100153;
        public static final int img_floatingswitch=2131100151;
        public static final int img_floatingthelog=2131100152;
        public static final int img_hidebutton=2131099844;
        public static final int img_item_majorsetwather=2131100235;
        public static final int img_itemaddsystemphoto=2131100168;
        public static final int img_itemsharephoto=2131100290;
        public static final int img_itemsharevisiblity=2131100292;
        public static final int img_itemstealthactivity_img=2131100293;
        public static final int img_itemstealthactivity_usericon=2131100299;
        public static final int img_itemstealthpic=2131100302;
        public static final int img_logaudio=2131100294;
        public static final int img_logdatacollect=2131100098;
        public static final int img_logdatacomment=2131100092;
        public static final int img_logdataicon=2131100439;
        public static final int img_logdatalike=2131100095;
        public static final int img_logdatavoice=2131100452;
        public static final int img_logdataweathe=2131100473;
        public static final int img_logdetahorn=2131100449;
        public static final int img_logdetailsicon=2131100229;
        public static final int img_logdetailsphoto1=2131100338;
        public static final int img_logdetailsphoto2=2131100339;
        public static final int img_logdetailsphoto3=2131100340;
        public static final int img_logdetailsphoto4=2131100341;
        public static final int img_logdetailsphoto5=2131100342;
        public static final int img_logdetailsphoto6=2131100343;
        public static final int img_logdetailsphoto7=2131100344;
        public static final int img_logdetailsphoto8=2131100345;
        public static final int img_logdetailsphoto9=2131100346;
        public static final int img_logdetailsphotolist=2131100196;
        public static final int img_logicon=2131100310;
        public static final int img_nickname_register=2131099979;
        public static final int img_password_login=2131099868;
        public static final int img_password_register=2131099977;
        public static final int img_selectsealife=2131100282;
        public static final int img_setwather=2131099882;
        public static final int img_sharevisibilty=2131100226;
        public static final int img_status=2131100227;
        public static final int img_stealthcollect=2131100043;
        public static final int img_stealthlike=2131100046;
        public static final int img_stealthsee=2131100049;
        public static final int img_voice=2131100139;
        public static final int img_voice_close=2131100138;
        public static final int import_container=2131100374;
        public static final int indicator=2131100158;
        public static final int inherit=2131099681;
        public static final int insideInset=2131099665;
        public static final int insideOverlay=2131099664;
        public static final int invisible=2131099659;
        public static final int item_iv_face=2131100225;
        public static final int item_logdetails=2131100228;
        public static final int item_myfans_andimg=2131100244;
        public static final int item_myfans_headimg=2131100242;
        public static final int item_myfans_nicknametv=2131100243;
        public static final int item_popupwindows_Photo=2131100276;
        public static final int item_popupwindows_camera=2131100275;
        public static final int item_popupwindows_cancel=2131100277;
        public static final int item_setting_blacklisttv=2131100286;
        public static final int item_setting_roundimg=2131100285;
        public static final int item_timeline_pictureimg=2131100188;
        public static final int item_timeline_pictureimg1=2131100315;
        public static final int item_timeline_pictureimg2=2131100236;
        public static final int iv_image=2131100337;
        public static final int iv_userhead=2131100109;
        public static final int layout_agreement=2131099875;
        public static final int layout_base_center=2131099728;
        public static final int layout_base_left=2131099722;
        public static final int layout_base_switch=2131099729;
        public static final int layout_base_titlebar=2131099720;
        public static final int layout_basetitle=2131099721;
        public static final int layout_dstn=2131100150;
        public static final int layout_duoyun=2131100362;
        public static final int layout_facebook=2131099862;
        public static final int layout_fenglang=2131100364;
        public static final int layout_index=2131100083;
        public static final int layout_intosea=2131099886;
        public static final int layout_label=2131100456;
        public static final int layout_left=2131100256;
        public static final int layout_list=2131099837;
        public static final int layout_logdatadivedepth=2131100464;
        public static final int layout_logdatadiveendBar=2131100477;
        public static final int layout_logdatadiveoxygen=2131100475;
        public static final int layout_logdatadiveshop=2131100460;
        public static final int layout_logdatadivestartBar=2131100479;
        public static final int layout_logdatadivetemp=2131100468;
        public static final int layout_logdatadivetime=2131100466;
        public static final int layout_logdatadivevisibilty=2131100470;
        public static final int layout_logdatadiveweight=2131100462;
        public static final int layout_logdataweathe=2131100472;
        public static final int layout_login=2131099856;
        public static final int layout_menu_image=2131099890;
        public static final int layout_menu_text=2131099891;
        public static final int layout_outsea=2131099888;
        public static final int layout_qingtian=2131100367;
        public static final int layout_qq=2131099857;
        public static final int layout_register=2131099873;
        public static final int layout_registercontent=2131099974;
        public static final int layout_restpasswod=2131099874;
        public static final int layout_sealife=2131100454;
        public static final int layout_search_dstn=2131100400;
        public static final int layout_search_userdata=2131100405;
        public static final int layout_sina=2131099865;
        public static final int layout_stealthlabel=2131100304;
        public static final int layout_user=2131100458;
        public static final int layout_user_contacts=2131100039;
        public static final int layout_voice=2131100450;
        public static final int layout_voiceset=2131100115;
        public static final int layout_weixin=2131099859;
        public static final int layout_yintian=2131100363;
        public static final int layout_youwu=2131100366;
        public static final int layout_yutian=2131100365;
        public static final int left=2131099675;
        public static final int like_bt=2131100094;
        public static final int linear_logdetails=2131100438;
        public static final int linebreak_label=2131100457;
        public static final int linebreak_see=2131100455;
        public static final int linebreak_user=2131100459;
        public static final int listView_allcoment=2131099716;
        public static final int listView_stealth=2131100036;
        public static final int list_view=2131099834;
        public static final int listview=2131099819;
        public static final int listview_activities=2131099843;
        public static final int listview_buddies=2131099839;
        public static final int listview_composechat=2131099753;
        public static final int listview_diveShops=2131099841;
        public static final int listview_diveSites=2131099840;
        public static final int listview_logs=2131099842;
        public static final int ll_facechoose=2131100335;
        public static final int ll_popup=2131100274;
        public static final int loading=2131100156;
        public static final int locale=2131099682;
        public static final int logdetails_close_img=2131100437;
        public static final int logdetails_comment_msg_tw=2131100232;
        public static final int logdetails_comment_name_tw=2131100230;
        public static final int logdetails_comment_time_tw=2131100231;
        public static final int logdetails_list=2131099849;
        public static final int logdetails_scrollview=2131099847;
        public static final int low=2131099669;
        public static final int ltr=2131099679;
        public static final int lw_activity=2131100028;
        public static final int lw_select_destination=2131099999;
        public static final int mainView=2131100082;
        public static final int menu_layout=2131100122;
        public static final int month=2131100131;
        public static final int multipleChoice=2131099703;
        public static final int multipleChoiceModal=2131099704;
        public static final int my_main_comment=2131099901;
        public static final int my_main_gallery=2131099906;
        public static final int my_main_head=2131099907;
        public static final int my_main_headimage=2131099895;
        public static final int my_main_praise=2131099903;
        public static final int my_main_share=2131099900;
        public static final int my_relativelayout=2131099892;
        public static final int my_sharecomment_listview=2131099908;
        public static final int mycertification_leveltv=2131099762;
        public static final int mycontact_phoneet=2131099917;
        public static final int mycontact_phoneisopentv=2131099918;
        public static final int mycontact_phonetb=2131099919;
        public static final int mycontact_qqet=2131099923;
        public static final int mycontact_qqisopentv=2131099924;
        public static final int mycontact_qqtb=2131099925;
        public static final int mycontact_weichartet=2131099920;
        public static final int mycontact_weichartisopentv=2131099921;
        public static final int mycontact_weicharttb=2131099922;
        public static final int mydest_descriptiontv=2131100206;
        public static final int mydest_nametv=2131100205;
        public static final int mydest_picimg=2131100204;
        public static final int mydiary_listView=2131099909;
        public static final int mymain_attentionimg=2131099904;
        public static final int mymain_backgroundimg=2131099893;
        public static final int mymain_divinginformationimg=2131099898;
        public static final int mymain_letterimg=2131099905;
        public static final int mymain_nicknametv=2131099896;
        public static final int mymain_oxygenTv=2131099902;
        public static final int mymain_personaldestv=2131099899;
        public static final int mymian_seximg=2131099897;
        public static final int myoutline_listview=2131099916;
        public static final int mypictures_listview=2131099912;
        public static final int mytimeline_listview=2131099913;
        public static final int myview=2131099884;
        public static final int nation_relative_touch=2131099807;
        public static final int nationcity_listview=2131099733;
        public static final int nationdetail_backgroundImg=2131099806;
        public static final int never=2131099673;
        public static final int no=2131099692;
        public static final int nodata_activity=2131099910;
        public static final int none=2131099661;
        public static final int normal=2131099700;
        public static final int outline_num=2131100241;
        public static final int outsideInset=2131099667;
        public static final int outsideOverlay=2131099666;
        public static final int pager=2131100157;
        public static final int parent=2131100273;
        public static final int personal_diving_bottlell=2131099952;
        public static final int personal_diving_certificationdeleteimage=2131100207;
        public static final int personal_diving_depthll=2131099954;
        public static final int personal_diving_signatureimage=2131099959;
        public static final int personal_introduce_edit=2131099962;
        public static final int personal_introduce_edit_num=2131099963;
        public static final int personal_pwd_new=2131099966;
        public static final int personal_pwd_newagain=2131099967;
        public static final int personal_pwd_old=2131099965;
        public static final int personal_headimage=2131100014;
        public static final int personaldetail_nametv=2131100013;
        public static final int popupwindow_btn=2131100326;
        public static final int progressBar=2131100386;
        public static final int progress_bar=2131100397;
        public static final int progress_frame=2131100413;
        public static final int promoter_frame=2131100412;
        public static final int ptr_id_header=2131100389;
        public static final int ptr_id_image=2131100390;
        public static final int ptr_id_last_updated=2131100394;
        public static final int ptr_id_spinner=2131100391;
        public static final int ptr_id_text=2131100393;
        public static final int ptr_id_textwrapper=2131100392;
        public static final int pull_to_refresh_head=2131100395;
        public static final int radioGroup_base=2131099726;
        public static final int radiobtn_addfoucs=2131099706;
        public static final int radiobtn_addyaoqing=2131099707;
        public static final int radiobtn_foucs=2131100057;
        public static final int radiobtn_user=2131100058;
        public static final int radiobtn_yaoqing=2131100059;
        public static final int radiogroup=2131100056;
        public static final int radiogroup_add=2131099705;
        public static final int ratbar_nearsiteshuiliu=2131100269;
        public static final int ratbar_nearsitesnandu=2131100270;
        public static final int ratbar_nearsitestuijian=2131100271;
        public static final int ratingBar1=2131100080;
        public static final int refreshable_view=2131099833;
        public static final int relative_logdetails=2131100436;
        public static final int right=2131099676;
        public static final int rl_bottom=2131099748;
        public static final int rl_input=2131100332;
        public static final int roundProgressBar1=2131099885;
        public static final int roundProgressBar_voice=2131100140;
        public static final int rtl=2131099680;
        public static final int scrapped_view=2131099657;
        public static final int scrollView1=2131099787;
        public static final int scrolling=2131099694;
        public static final int scrollview=2131099855;
        public static final int seekBar_intosea=2131100351;
        public static final int seekBar_outsea=2131100354;
        public static final int seekBar_oxygen=2131100357;
        public static final int seekBar_visibilty=2131100360;
        public static final int seekBar_wathertemp=2131100369;
        public static final int seekBar_weight=2131100372;
        public static final int senddiary_img=2131100316;
        public static final int setting_abouthikerll=2131100007;
        public static final int setting_blacklist_ll=2131100006;
        public static final int setting_blacklistv_listview=2131100011;
        public static final int setting_cleanCache=2131100005;
        public static final int setting_headimg=2131100003;
        public static final int setting_nicknameet=2131099964;
        public static final int setting_nicknametv=2131100004;
        public static final int setting_personal_contactll=2131100023;
        public static final int setting_personal_divinginformationll=2131100024;
        public static final int setting_personal_emailtv=2131100015;
        public static final int setting_personal_headll=2131100012;
        public static final int setting_personal_introducell=2131100020;
        public static final int setting_personal_introducetv=2131100021;
        public static final int setting_personal_ll=2131100002;
        public static final int setting_personal_nicknamell=2131100016;
        public static final int setting_personal_nicknametv=2131100017;
        public static final int setting_personal_passwordll=2131100022;
        public static final int setting_personal_sexll=2131100018;
        public static final int setting_personal_sextv=2131100019;
        public static final int setting_sex_man=2131099970;
        public static final int setting_sex_man_ok=2131099969;
        public static final int setting_sex_man_rl=2131099968;
        public static final int setting_sex_woman=2131099973;
        public static final int setting_sex_woman_ok=2131099972;
        public static final int setting_sex_woman_rl=2131099971;
        public static final int setting_versionsdetection=2131100008;
        public static final int share=2131100090;
        public static final int shopdetail_textview1=2131099794;
        public static final int shopdetail_textview2=2131099800;
        public static final int singleChoice=2131099702;
        public static final int software=2131099677;
        public static final int status_msg=2131100414;
        public static final int stealthbottom_menu=2131100040;
        public static final int stealthcollect_bt=2131100042;
        public static final int stealthlike_bt=2131100045;
        public static final int stealthreserve_bt=2131100051;
        public static final int stealthsee_bt=2131100048;
        public static final int stealthshare=2131100041;
        public static final int tai_first_alpha=2131100086;
        public static final int tai_name=2131100088;
        public static final int tal_alphabet_view=2131100085;
        public static final int tal_list_view=2131100084;
        public static final int text1=2131100378;
        public static final int text2=2131100379;
        public static final int text3=2131100380;
        public static final int text4=2131100381;
        public static final int text5=2131100383;
        public static final int text6=2131100384;
        public static final int text7=2131100382;
        public static final int textEnd=2131099687;
        public static final int textStart=2131099686;
        public static final int textView1=2131099818;
        public static final int textView2=2131099757;
        public static final int textView3=2131099985;
        public static final int textView4=2131099796;
        public static final int textView5=2131099798;
        public static final int textView6=2131099801;
        public static final int textView_allcomentdstn=2131100177;
        public static final int textView_allcomentnickname=2131100172;
        public static final int textView_allcomentreplayinfo=2131100175;
        public static final int textView_allcomentreply=2131100174;
        public static final int textView_allcomenttime=2131100173;
        public static final int textView_authenticationDiveTime=2131100181;
        public static final int textView_authenticationDstn=2131100180;
        public static final int textView_authenticationName=2131100179;
        public static final int textView_authenticationTime=2131100182;
        public static final int textView_carddestinationName=2131100190;
        public static final int textView_carddiveshopName=2131100191;
        public static final int textView_cardstartdate=2131100189;
        public static final int textView_chatCount=2131100202;
        public static final int textView_chatMsg=2131100201;
        public static final int textView_chatName=2131100199;
        public static final int textView_chatTime=2131100200;
        public static final int textView_conutry1=2131100146;
        public static final int textView_conutry2=2131100145;
        public static final int textView_date=2131100325;
        public static final int textView_destinationName=2131100238;
        public static final int textView_distance=2131100255;
        public static final int textView_diveSiteName=2131100239;
        public static final int textView_enddate=2131100314;
        public static final int textView_nandu=2131100069;
        public static final int textView_nearshoptitle=2131100262;
        public static final int textView_nearsitesdistance=2131100272;
        public static final int textView_nearsitestitle=2131100268;
        public static final int textView_nengjiandu=2131100070;
        public static final int textView_nickname=2131100319;
        public static final int textView_pingfen=2131100065;
        public static final int textView_pingshuyaoqiu=2131100072;
        public static final int textView_qianshuijibie=2131100067;
        public static final int textView_shendu=2131100071;
        public static final int textView_shuiliuqiangdu=2131100068;
        public static final int textView_shuiwen=2131100066;
        public static final int textView_startdate=2131100237;
        public static final int textView_title=2131100245;
        public static final int textView_weather=2131100324;
        public static final int textView_weizhimiaoshu=2131100073;
        public static final int text_title=2131099725;
        public static final int text_view=2131100278;
        public static final int textview_action_time=2131100031;
        public static final int textview_date=2131100248;
        public static final int textview_des=2131100247;
        public static final int textview_dscount=2131100404;
        public static final int textview_endtime=2131100032;
        public static final int textview_joinnum=2131100249;
        public static final int textview_ketuikuan=2131100034;
        public static final int textview_message=2131100387;
        public static final int textview_name=2131100148;
        public static final int textview_name_detail=2131100149;
        public static final int textview_nearlogdstn=2131100260;
        public static final int textview_nearlogname=2131100259;
        public static final int textview_nearlogstime=2131100261;
        public static final int textview_nearshopdes=2131100264;
        public static final int textview_nearshopdistance=2131100266;
        public static final int textview_nearshopprice=2131100265;
        public static final int textview_number=2131100035;
        public static final int textview_price=2131100033;
        public static final int textview_residentname=2131100254;
        public static final int textview_rz=2131100253;
        public static final int textview_search_username=2131100409;
        public static final int textview_tip=2131099993;
        public static final int textview_title=2131099838;
        public static final int textview_username=2131100038;
        public static final int textview_version=2131100009;
        public static final int thelog_img=2131100306;
        public static final int thelog_list_hot=2131100054;
        public static final int thelog_list_my=2131100055;
        public static final int thelog_list_new=2131100053;
        public static final int themaxdepth=2131099955;
        public static final int title_close=2131100415;
        public static final int title_close_gray=2131100417;
        public static final int title_imageView1=2131100416;
        public static final int title_tv_middle=2131100418;
        public static final int title_tv_right=2131100419;
        public static final int toggleButton_settingmsg=2131100025;
        public static final int totalbottle=2131099953;
        public static final int tsc_aListView=2131100060;
        public static final int tsc_aListView_sys=2131100061;
        public static final int tv_chatcontent=2131100110;
        public static final int tv_sendtime=2131100108;
        public static final int tv_time=2131100111;
        public static final int tw_activity_logcomment=2131100296;
        public static final int tw_activity_logviews=2131100295;
        public static final int tw_addbuddyName=2131100162;
        public static final int tw_addlabel_name=2131100165;
        public static final int tw_addlabel_size=2131099711;
        public static final int tw_addsealife_size=2131100001;
        public static final int tw_autolocation=2131099741;
        public static final int tw_autolocation1=2131100113;
        public static final int tw_base_right=2131099727;
        public static final int tw_count=2131099739;
        public static final int tw_diveshops=2131099878;
        public static final int tw_divetime=2131099879;
        public static final int tw_first_alpha=2131100160;
        public static final int tw_indicatorName=2131100159;
        public static final int tw_infoseashow=2131100350;
        public static final int tw_intosea=2131099887;
        public static final int tw_item_dstn_name=2131100280;
        public static final int tw_item_selectdiveshop=2131100279;
        public static final int tw_itemaddlabel=2131100288;
        public static final int tw_itemstealthactivity_name=2131100298;
        public static final int tw_itemstealthactivity_time=2131100301;
        public static final int tw_itemstealthactivity_username=2131100300;
        public static final int tw_itemstealthname=2131100303;
        public static final int tw_logcomment=2131100308;
        public static final int tw_logdatacollect=2131100099;
        public static final int tw_logdatacomment=2131100093;
        public static final int tw_logdatacontent=2131100447;
        public static final int tw_logdatadivedate=2131100445;
        public static final int tw_logdatadivedepth=2131100465;
        public static final int tw_logdatadiveendBar=2131100478;
        public static final int tw_logdatadiveoxygen=2131100476;
        public static final int tw_logdatadiveshop=2131100461;
        public static final int tw_logdatadivesite=2131100444;
        public static final int tw_logdatadivestartBar=2131100480;
        public static final int tw_logdatadivetemp=2131100469;
        public static final int tw_logdatadivetime=2131100467;
        public static final int tw_logdatadivevisibilty=2131100471;
        public static final int tw_logdatadiveweight=2131100463;
        public static final int tw_logdatadstn=2131100443;
        public static final int tw_logdataedit=2131100446;
        public static final int tw_logdatalike=2131100096;
        public static final int tw_logdatalogtime=2131100453;
        public static final int tw_logdatausername=2131100440;
        public static final int tw_logdatauserpersonalDes=2131100441;
        public static final int tw_logdatavistor=2131100101;
        public static final int tw_logdataweathe=2131100474;
        public static final int tw_logdetailslistmsg=2131099848;
        public static final int tw_logdetavoice=2131100451;
        public static final int tw_logdivedstn=2131100312;
        public static final int tw_logdivemsg=2131100309;
        public static final int tw_logdivetime=2131100313;
        public static final int tw_logusername=2131100311;
        public static final int tw_logviews=2131100307;
        public static final int tw_outsea=2131099889;
        public static final int tw_outseashow=2131100353;
        public static final int tw_oxygenshow=2131100356;
        public static final int tw_prompt=2131099981;
        public static final int tw_selectdstn1=2131099995;
        public static final int tw_selectdstn2=2131099996;
        public static final int tw_selectdstn3=2131099997;
        public static final int tw_selectdstn4=2131099998;
        public static final int tw_selectsealife_name=2131100284;
        public static final int tw_stealthcollect=2131100044;
        public static final int tw_stealthlabel=2131100305;
        public static final int tw_stealthlike=2131100047;
        public static final int tw_stealthsee=2131100050;
        public static final int tw_time=2131099738;
        public static final int tw_visibilty=2131099881;
        public static final int tw_visibiltyshow=2131100359;
        public static final int tw_voicetime=2131100141;
        public static final int tw_wathertemp=2131099883;
        public static final int tw_wathertempshow=2131100368;
        public static final int tw_weight=2131099880;
        public static final int tw_weightshow=2131100371;
        public static final int type=2131100401;
        public static final int umeng_common_icon_view=2131100420;
        public static final int umeng_common_notification=2131100424;
        public static final int umeng_common_notification_controller=2131100421;
        public static final int umeng_common_progress_bar=2131100427;
        public static final int umeng_common_progress_text=2131100426;
        public static final int umeng_common_rich_notification_cancel=2131100423;
        public static final int umeng_common_rich_notification_continue=2131100422;
        public static final int umeng_common_title=2131100425;
        public static final int umeng_update_content=2131100431;
        public static final int umeng_update_frame=2131100428;
        public static final int umeng_update_id_cancel=2131100434;
        public static final int umeng_update_id_check=2131100432;
        public static final int umeng_update_id_close=2131100430;
        public static final int umeng_update_id_ignore=2131100435;
        public static final int umeng_update_id_ok=2131100433;
        public static final int umeng_update_wifi_indicator=2131100429;
        public static final int updated_at=2131100399;
        public static final int vertical=2131099663;
        public static final int viewEnd=2131099690;
        public static final int viewGroup=2131099791;
        public static final int viewStart=2131099689;
        public static final int viewpager_close=2131099814;
        public static final int viewpager_discription=2131100482;
        public static final int viewpager_img=2131100481;
        public static final int viewpager_viewscan=2131099815;
        public static final int viewspot_descriptiontv=2131100075;
        public static final int viewspot_item_img=2131100321;
        public static final int viewspot_item_tv=2131100322;
        public static final int viewspot_releasetv=2131100062;
        public static final int viewspot_scanback=2131099816;
        public static final int viewspot_scanimg=2131099817;
        public static final int viewspot_sitelocationimg=2131100064;
        public static final int viewspot_title1tv=2131100063;
        public static final int viewspot_title2tv=2131100074;
        public static final int viewspot_title3=2131100076;
        public static final int visible=2131099658;
        public static final int vistor_bt=2131100100;
        public static final int voice_layout=2131100137;
        public static final int vp=2131099790;
        public static final int vp_contains=2131100336;
        public static final int weahter_nametv=2131100079;
        public static final int weather_day=2131100323;
        public static final int weather_ennametv=2131100078;
        public static final int weather_listview=2131100081;
        public static final int weather_onclick=2131099774;
        public static final int webView_stealth=2131100029;
        public static final int webview=2131099836;
        public static final int webview_agreement=2131099877;
        public static final int xListView_authentication=2131099718;
        public static final int xListView_composechatlist=2131099754;
        public static final int xListview_divesite=2131099994;
        public static final int xlistview_footer_content=2131100483;
        public static final int xlistview_footer_hint_textview=2131100485;
        public static final int xlistview_footer_progressbar=2131100484;
        public static final int xlistview_header_arrow=2131100487;
        public static final int xlistview_header_content=2131100486;
        public static final int xlistview_header_hint_textview=2131100490;
        public static final int xlistview_header_progressbar=2131100488;
        public static final int xlistview_header_time_textview=2131100489;
        public static final int year=2131100130;
        public static final int yes=2131099691;
    }
    public static final class layout {
        public static final int activity_addbuddy=0x7f030000;
        public static final int activity_adddiveshops=0x7f030001;
        public static final int activity_addlabel=0x7f030002;
        public static final int activity_addsystemfilephoto=0x7f030003;
        public static final int activity_addsystemphoto=0x7f030004;
        public static final int activity_addsystempics=0x7f030005;
        public static final int activity_addtips=0x7f030006;
        public static final int activity_addvisibilty=0x7f030007;
        public static final int activity_allcoment=0x7f030008;
        public static final int activity_authentication=0x7f030009;
        public static final int activity_base=0x7f03000a;
        public static final int activity_certificationlevel=0x7f03000b;
        public static final int activity_citylist=0x7f03000c;
        public static final int activity_coment=0x7f03000d;
        public static final int activity_commonshare=0x7f03000e;
        public static final int activity_composechat=0x7f03000f;
        public static final int activity_composechatlist=0x7f030010;
        public static final int activity_dest_pictures=0x7f030011;
        public static final int activity_divingcertification=0x7f030012;
        public static final int activity_dstn=0x7f030013;
        public static final int activity_dstn_city=0x7f030014;
        public static final int activity_dstn_divedetail=0x7f030015;
        public static final int activity_dstn_diveshopdetail=0x7f030016;
        public static final int activity_dstn_nation=0x7f030017;
        public static final int activity_dstn_nationdetail=0x7f030018;
        public static final int activity_dstn_tips=0x7f030019;
        public static final int activity_dstn_views=0x7f03001a;
        public static final int activity_dstn_viewscan=0x7f03001b;
        public static final int activity_dstnnation_list=0x7f03001c;
        public static final int activity_editdstn=0x7f03001d;
        public static final int activity_find=0x7f03001e;
        public static final int activity_find_diary=0x7f03001f;
        public static final int activity_find_new=0x7f030020;
        public static final int activity_found=0x7f030021;
        public static final int activity_html=0x7f030022;
        public static final int activity_loding=0x7f030023;
        public static final int activity_logdetails=0x7f030024;
        public static final int activity_logfinish=0x7f030025;
        public static final int activity_login=0x7f030026;
        public static final int activity_majorsharelog=0x7f030027;
        public static final int activity_maps=0x7f030028;
        public static final int activity_menu=0x7f030029;
        public static final int activity_my=0x7f03002a;
        public static final int activity_my_headimage=0x7f03002b;
        public static final int activity_my_share_comment=0x7f03002c;
        public static final int activity_mydiary=0x7f03002d;
        public static final int activity_myoutline=0x7f03002e;
        public static final int activity_mypictures=0x7f03002f;
        public static final int activity_mytimeline=0x7f030030;
        public static final int activity_nationintroduction=0x7f030031;
        public static final int activity_outlinedemo=0x7f030032;
        public static final int activity_personal_contact=0x7f030033;
        public static final int activity_personal_divinginformation=0x7f030034;
        public static final int activity_personal_introduction=0x7f030035;
        public static final int activity_personal_nickname=0x7f030036;
        public static final int activity_personal_password=0x7f030037;
        public static final int activity_personal_sex=0x7f030038;
        public static final int activity_register=0x7f030039;
        public static final int activity_retrievepassword=0x7f03003a;
        public static final int activity_search=0x7f03003b;
        public static final int activity_selectdiveshops=0x7f03003c;
        public static final int activity_selectdstn=0x7f03003d;
        public static final int activity_selectsealife=0x7f03003e;
        public static final int activity_set=0x7f03003f;
        public static final int activity_setting_blacklist=0x7f030040;
        public static final int activity_setting_personal=0x7f030041;
        public static final int activity_settingmsg=0x7f030042;
        public static final int activity_stealth=0x7f030043;
        public static final int activity_stealth_detail=0x7f030044;
        public static final int activity_tabmain=0x7f030045;
        public static final int activity_thelog=0x7f030046;
        public static final int activity_userinfo_list=0x7f030047;
        public static final int activity_viewspot=0x7f030048;
        public static final int activity_weather=0x7f030049;
        public static final int activity_welcomepager=0x7f03004a;
        public static final int alphabet_list=0x7f03004b;
        public static final int alphalistview_item=0x7f03004c;
        public static final int bottombar_tab_dstn=0x7f03004d;
        public static final int bottombar_tab_find=0x7f03004e;
        public static final int bottombar_tab_found=0x7f03004f;
        public static final int bottombar_tab_my=0x7f030050;
        public static final int bottombar_tab_stealth=0x7f030051;
        public static final int bottombar_tab_thelog=0x7f030052;
        public static final int bottombutton_view=0x7f030053;
        public static final int card_mydiary=0x7f030054;
        public static final int chatting_item_msg_text_left=0x7f030055;
        public static final int chatting_item_msg_text_right=0x7f030056;
        public static final int commonshare_autolocation=0x7f030057;
        public static final int commonshare_count_menu=0x7f030058;
        public static final int commonshare_photo_menu=0x7f030059;
        public static final int commonshare_time_menu=0x7f03005a;
        public static final int commonshare_voice2_menu=0x7f03005b;
        public static final int commonshare_voice_menu=0x7f03005c;
        public static final int dstn_infos_city=0x7f03005d;
        public static final int dstn_infos_nation=0x7f03005e;
        public static final int dstn_item=0x7f03005f;
        public static final int floating_view=0x7f030060;
        public static final int head_view_divinginformation=0x7f030061;
        public static final int image_detail_fragment=0x7f030062;
        public static final int image_detail_pager=0x7f030063;
        public static final int item_addbuddy=0x7f030064;
        public static final int item_addlabel=0x7f030065;
        public static final int item_addsystemfilephoto=0x7f030066;
        public static final int item_addsystemphoto=0x7f030067;
        public static final int item_addvisibilty=0x7f030068;
        public static final int item_allcoment=0x7f030069;
        public static final int item_authentication=0x7f03006a;
        public static final int item_card_destdetail=0x7f03006b;
        public static final int item_card_destlist=0x7f03006c;
        public static final int item_card_diary=0x7f03006d;
        public static final int item_card_diveshop=0x7f03006e;
        public static final int item_card_divesite=0x7f03006f;
        public static final int item_card_picture=0x7f030070;
        public static final int item_certificationlevel=0x7f030071;
        public static final int item_composechatlist=0x7f030072;
        public static final int item_dest=0x7f030073;
        public static final int item_destcity=0x7f030074;
        public static final int item_divinginformation_level=0x7f030075;
        public static final int item_dstn_divedetail=0x7f030076;
        public static final int item_dstn_diveshop=0x7f030077;
        public static final int item_dstn_tips=0x7f030078;
        public static final int item_face=0x7f030079;
        public static final int item_finddiary=0x7f03007a;
        public static final int item_linebreak=0x7f03007b;
        public static final int item_logdetails=0x7f03007c;
        public static final int item_logdetailsphotolist=0x7f03007d;
        public static final int item_logfinish=0x7f03007e;
        public static final int item_majorsetwather=0x7f03007f;
        public static final int item_mydiary=0x7f030080;
        public static final int item_myoutline=0x7f030081;
        public static final int item_myshare_comment=0x7f030082;
        public static final int item_nearactivity=0x7f030083;
        public static final int item_nearbybuddies=0x7f030084;
        public static final int item_nearlogs=0x7f030085;
        public static final int item_nearshop=0x7f030086;
        public static final int item_nearsites=0x7f030087;
        public static final int item_popupwindows=0x7f030088;
        public static final int item_pullrefresh=0x7f030089;
        public static final int item_selectdiveshop=0x7f03008a;
        public static final int item_selectdstn=0x7f03008b;
        public static final int item_selectsealife=0x7f03008c;
        public static final int item_setting_blacklist=0x7f03008d;
        public static final int item_sharelabel=0x7f03008e;
        public static final int item_sharephoto=0x7f03008f;
        public static final int item_sharevisibilty=0x7f030090;
        public static final int item_stealthactivity=0x7f030091;
        public static final int item_stealthdetails=0x7f030092;
        public static final int item_stealthlabel=0x7f030093;
        public static final int item_thelog_list=0x7f030094;
        public static final int item_timeline=0x7f030095;
        public static final int item_timelinetitle=0x7f030096;
        public static final int item_viewsport=0x7f030097;
        public static final int item_weather=0x7f030098;
        public static final int layout_overlay=0x7f030099;
        public static final int layout_popupwindow=0x7f03009a;
        public static final int logdetails_bottom_menu=0x7f03009b;
        public static final int logdetails_comment_view=0x7f03009c;
        public static final int logdetails_imglayout=0x7f03009d;
        public static final int majorsetdivetime_menu=0x7f03009e;
        public static final int majorsetintosea_menu=0x7f03009f;
        public static final int majorsetoutsea_menu=0x7f0300a0;
        public static final int majorsetoxygen_menu=0x7f0300a1;
        public static final int majorsetvisibilty_menu=0x7f0300a2;
        public static final int majorsetwather_menu=0x7f0300a3;
        public static final int majorsetwathertemp_menu=0x7f0300a4;
        public static final int majorsetweight_menu=0x7f0300a5;
        public static final int menu_image_layout=0x7f0300a6;
        public static final int menu_text_layout=0x7f0300a7;
        public static final int progress_dialog=0x7f0300a8;
        public static final int ptr_header=0x7f0300a9;
        public static final int pull_to_refresh=0x7f0300aa;
        public static final int search_item=0x7f0300ab;
        public static final int selectdivetime_menu=0x7f0300ac;
        public static final int tb_munion_aditem=0x7f0300ad;
        public static final int tb_munion_adview=0x7f0300ae;
        public static final int title_bar=0x7f0300af;
        public static final int title_graystyle=0x7f0300b0;
        public static final int title_whitestyle=0x7f0300b1;
        public static final int umeng_common_download_notification=0x7f0300b2;
        public static final int umeng_update_dialog=0x7f0300b3;
        public static final int view_logdatalayout1=0x7f0300b4;
        public static final int view_logdatalayout2=0x7f0300b5;
        public static final int view_logdetailsdiveinfo=0x7f0300b6;
        public static final int viewpager_views=0x7f0300b7;
        public static final int xlistview_footer=0x7f0300b8;
        public static final int xlistview_header=0x7f0300b9;
    }
    public static final class raw {
        /**常用表情的正则表达式
         */
        public static final int regexplist=0x7f050000;
    }
    public static final class string {
        public static final int UMAppUpdate=2131296377;
        public static final int UMBreak_Network=2131296369;
        public static final int UMDialog_InstallAPK=2131296381;
        public static final int UMGprsCondition=2131296375;
        public static final int UMIgnore=2131296379;
        public static final int UMNewVersion=2131296371;
        public static final int UMNotNow=2131296378;
        public static final int UMTargetSize=2131296374;
        public static final int UMToast_IsUpdating=2131296380;
        public static final int UMUpdateCheck=2131296382;
        public static final int UMUpdateContent=2131296372;
        public static final int UMUpdateNow=2131296376;
        public static final int UMUpdateSize=2131296373;
        public static final int UMUpdateTitle=2131296370;
        public static final int app_exit_tip=2131296351;
        public static final int app_name=2131296332;
        public static final int bluetooth=2131296316;
        public static final int cancel=2131296257;
        public static final int douban=2131296297;
        public static final int dropbox=2131296307;
        public static final int email=2131296292;
        public static final int evernote=2131296299;
        public static final int facebook=2131296288;
        public static final int facebookmessenger=2131296325;
        public static final int finish=2131296258;
        public static final int flickr=2131296305;
        public static final int foursquare=2131296302;
        public static final int google_plus_client_inavailable=2131296273;
        public static final int googleplus=2131296301;
        public static final int instagram=2131296309;
        public static final int instagram_client_inavailable=2131296276;
        public static final int instapager_email_or_password_incorrect=2131296324;
        public static final int instapager_login_html=2131296256;
        public static final int instapaper=2131296319;
        public static final int instapaper_email=2131296320;
        public static final int instapaper_login=2131296322;
        public static final int instapaper_logining=2131296323;
        public static final int instapaper_pwd=2131296321;
        public static final int kaixin=2131296291;
        public static final int kakaostory=2131296314;
        public static final int kakaostory_client_inavailable=2131296280;
        public static final int kakaotalk=2131296313;
        public static final int kakaotalk_client_inavailable=2131296279;
        public static final int line=2131296315;
        public static final int line_client_inavailable=2131296278;
        public static final int linkedin=2131296300;
        public static final int list_friends=2131296265;
        public static final int logdetails_bottom_menu_shared=2131296338;
        public static final int mingdao=2131296312;
        public static final int mingdao_share_content=2131296328;
        public static final int multi_share=2131296261;
        public static final int neteasemicroblog=2131296296;
        public static final int not_updated_yet=2131296347;
        public static final int pinterest=2131296304;
        public static final int pinterest_client_inavailable=2131296275;
        public static final int pocket=2131296318;
        public static final int pull_to_refresh=2131296344;
        public static final int qq=2131296303;
        public static final int qq_client_inavailable=2131296274;
        public static final int qzone=2131296284;
        public static final int refreshing=2131296346;
        public static final int release_to_refresh=2131296345;
        public static final int renren=2131296290;
        public static final int select_a_friend=2131296268;
        public static final int select_one_plat_at_least=2131296264;
        public static final int shake2share=2131296267;
        public static final int share_canceled=2131296263;
        public static final int share_completed=2131296262;
        public static final int share_failed=2131296266;
        public static final int share_to=2131296260;
        public static final int share_to_mingdao=2131296329;
        public static final int share_to_qq=2131296327;
        public static final int share_to_qzone=2131296326;
        public static final int share_to_qzone_default=2131296330;
        public static final int sharing=2131296259;
        public static final int shortmessage=2131296293;
        public static final int sinaweibo=2131296282;
        public static final int sohumicroblog=2131296294;
        public static final int sohusuishenkan=2131296295;
        public static final int tab_My=2131296337;
        public static final int tab_destination=2131296334;
        public static final int tab_find=2131296336;
        public static final int tab_stealth=2131296335;
        public static final int tab_thelog=2131296333;
        public static final int tb_munion_tip_download_prefix=2131296353;
        public static final int tencentweibo=2131296283;
        public static final int time_error=2131296350;
        public static final int tumblr=2131296306;
        public static final int twitter=2131296289;
        public static final int umeng_common_action_cancel=2131296358;
        public static final int umeng_common_action_continue=2131296357;
        public static final int umeng_common_action_info_exist=2131296354;
        public static final int umeng_common_action_pause=2131296356;
        public static final int umeng_common_download_failed=2131296364;
        public static final int umeng_common_download_finish=2131296365;
        public static final int umeng_common_download_notification_prefix=2131296359;
        public static final int umeng_common_icon=2131296368;
        public static final int umeng_common_info_interrupt=2131296355;
        public static final int umeng_common_network_break_alert=2131296363;
        public static final int umeng_common_patch_finish=2131296366;
        public static final int umeng_common_pause_notification_prefix=2131296360;
        public static final int umeng_common_silent_download_finish=2131296367;
        public static final int umeng_common_start_download_notification=2131296361;
        public static final int umeng_common_start_patch_notification=2131296362;
        public static final int updated_at=2131296348;
        public static final int updated_just_now=2131296349;
        public static final int use_login_button=2131296331;
        public static final int viewpager_indicator=2131296352;
        public static final int vkontakte=2131296308;
        public static final int website=2131296270;
        public static final int wechat=2131296285;
        public static final int wechat_client_inavailable=2131296272;
        public static final int wechatfavorite=2131296287;
        public static final int wechatmoments=2131296286;
        public static final int weibo_oauth_regiseter=2131296269;
        public static final int weibo_upload_content=2131296271;
        public static final int whatsapp=2131296317;
        public static final int whatsapp_client_inavailable=2131296281;
        public static final int xlistview_footer_hint_normal=2131296343;
        public static final int xlistview_header_hint_loading=2131296341;
        public static final int xlistview_header_hint_normal=2131296339;
        public static final int xlistview_header_hint_ready=2131296340;
        public static final int xlistview_header_last_time=2131296342;
        public static final int yixin=2131296310;
        public static final int yixin_client_inavailable=2131296277;
        public static final int yixinmoments=2131296311;
        public static final int youdao=2131296298;
    }
    public static final class style {
        public static final int AnimBottom=2131361804;
        /** 与动画相关的样式定义
         */
        public static final int AnimCenter=2131361807;
        public static final int AnimationPreview=2131361805;
        public static final int AppBaseTheme=2131361819;
        public static final int MajorSetWatherLayout=2131361812;
        public static final int MyRatingBar=2131361792;
        public static final int SetLinearLayout=2131361800;
        public static final int Thelog_infos_item=2131361803;
        public static final int Theme_Dialog=2131361817;
        public static final int Transparent=2131361806;
        public static final int chat_content_date_style=2131361814;
        public static final int chat_text_date_style=2131361813;
        public static final int chat_text_name_style=2131361815;
        public static final int commonsharelog_edittext=2131361809;
        public static final int logdeta_textview_background=2131361816;
        public static final int majorsharelog_edittext=2131361810;
        public static final int ptr_arrow=2131361795;
        /** PullToRefresh attributes
         */
        public static final int ptr_header=2131361794;
        public static final int ptr_headerContainer=2131361793;
        public static final int ptr_last_updated=2131361799;
        public static final int ptr_spinner=2131361796;
        public static final int ptr_text=2131361798;
        public static final int ptr_textwrapper=2131361797;
        public static final int roomRatingBar=2131361801;
        public static final int sharelog_icon=2131361808;
        public static final int sharelog_linearlayout=2131361811;
        public static final int style_edittext=2131361818;
        public static final int textThelog=2131361802;
    }
    public static final class styleable {
        /**
          * <p>This symbol is the offset where the {@link com.telvanor.R.attr#cacheColorHint}
          * attribute's value can be found in the {@link #AbsListView} array.
          * <p>此符号是抵消，这里是{@link com.telvanor.R.attr#cacheColorHint}
          * 属性的值可以在{@link #AbsListView}数组中找到
          * @attr name com.telvanor:cacheColorHint
          */
        public static final int AbsListView_cacheColorHint=0x00000006;
        /**
          * <p>This symbol is the offset where the {@link com.telvanor.R.attr#choiceMode}
          * attribute's value can be found in the {@link #AbsListView} array.
          * <p>此符号是抵消，这里是{@link com.telvanor.R.attr#choiceMode}
          * 属性的值可以在{@link #AbsListView}数组中找到
          * @attr name com.telvanor:choiceMode
          */
        public static final int AbsListView_choiceMode=0x00000009;
        /**
          * <p>This symbol is the offset where the {@link com.telvanor.R.attr#drawSelectorOnTop}
          * attribute's value can be found in the {@link #AbsListView} array.
          * <p>此符号是抵消，这里是{@link com.telvanor.R.attr#drawSelectorOnTop}
          * 属性的值可以在{@link #AbsListView}数组中找到
          * @attr name com.telvanor:drawSelectorOnTop
          */
        public static final int AbsListView_drawSelectorOnTop=0x00000001;
        /**
          * <p>This symbol is the offset where the {@link com.telvanor.R.attr#fastScrollAlwaysVisible}
          * attribute's value can be found in the {@link #AbsListView} array.
          * <p>此符号是抵消，这里是{@link com.telvanor.R.attr#fastScrollAlwaysVisible}
          * 属性的值可以在{@link #AbsListView}数组中找到
          * @attr name com.telvanor:fastScrollAlwaysVisible
          */
        public static final int AbsListView_fastScrollAlwaysVisible=0x0000000a;
        /**
          * <p>This symbol is the offset where the {@link com.telvanor.R.attr#fastScrollEnabled}
          * attribute's value can be found in the {@link #AbsListView} array.
          * <p>此符号是抵消，这里是{@link com.telvanor.R.attr#fastScrollEnabled}
          * 属性的值可以在{@link #AbsListView}数组中找到
          * @attr name com.telvanor:fastScrollEnabled
          */
        public static final int AbsListView_fastScrollEnabled=0x00000007;
        /**
          * <p>This symbol is the offset where the {@link com.telvanor.R.attr#listSelector}
          * attribute's value can be found in the {@link #AbsListView} array.
          * <p>此符号是抵消，这里是{@link com.telvanor.R.attr#listSelector}
          * 属性的值可以在{@link #AbsListView}数组中找到
          * @attr name com.telvanor:listSelector
          */
        public static final int AbsListView_listSelector=0x00000000;
        /**
          * <p>This symbol is the offset where the {@link com.telvanor.R.attr#scrollingCache}
          * attribute's value can be found in the {@link #AbsListView} array.
          * <p>此符号是抵消，这里是{@link com.telvanor.R.attr#scrollingCache}
          * 属性的值可以在{@link #AbsListView}数组中找到
          * @attr name com.telvanor:scrollingCache
          */
        public static final int AbsListView_scrollingCache=0x00000003;
        /**
          * <p>This symbol is the offset where the {@link com.telvanor.R.attr#smoothScrollbar}
          * attribute's value can be found in the {@link #AbsListView} array.
          * <p>此符号是抵消，这里是{@link com.telvanor.R.attr#smoothScrollbar}
          * 属性的值可以在{@link #AbsListView}数组中找到
          * @attr name com.telvanor:smoothScrollbar
          */
        public static final int AbsListView_smoothScrollbar=0x00000008;
        /**
          * <p>This symbol is the offset where the {@link com.telvanor.R.attr#stackFromBottom}
          * attribute's value can be found in the {@link #AbsListView} array.
          * <p>此符号是抵消，这里是{@link com.telvanor.R.attr#stackFromBottom}
          * 属性的值可以在{@link #AbsListView}数组中找到
          * @attr name com.telvanor:stackFromBottom
          */
        public static final int AbsListView_stackFromBottom=0x00000002;
        /**
          * <p>This symbol is the offset where the {@link com.telvanor.R.attr#textFilterEnabled}
          * attribute's value can be found in the {@link #AbsListView} array.
          * <p>此符号是抵消，这里是{@link com.telvanor.R.attr#textFilterEnabled}
          * 属性的值可以在{@link #AbsListView}数组中找到
          * @attr name com.telvanor:textFilterEnabled
          */
        public static final int AbsListView_textFilterEnabled=0x00000004;
        /**
          * <p>This symbol is the offset where the {@link com.telvanor.R.attr#transcriptMode}
          * attribute's value can be found in the {@link #AbsListView} array.
          * <p>此符号是抵消，这里是{@link com.telvanor.R.attr#transcriptMode}
          * 属性的值可以在{@link #AbsListView}数组中找到
          * @attr name com.telvanor:transcriptMode
          */
        public static final int AbsListView_transcriptMode=0x00000005;
        /**
          * <p>This symbol is the offset where the {@link com.telvanor.R.attr#dividerHeight}
          * attribute's value can be found in the {@link #ListView} array.
          * <p>此符号是抵消，这里是{@link com.telvanor.R.attr#dividerHeight}
          * 属性的值可以在{@link #ListView}数组中找到
          * @attr name com.telvanor:dividerHeight
          */
        public static final int ListView_dividerHeight=0x00000000;
        /**
          * <p>This symbol is the offset where the {@link com.telvanor.R.attr#footerDividersEnabled}
          * attribute's value can be found in the {@link #ListView} array.
          * <p>此符号是抵消，这里是{@link com.telvanor.R.attr#footerDividersEnabled}
          * 属性的值可以在{@link #ListView}数组中找到
          * @attr name com.telvanor:footerDividersEnabled
          */
        public static final int ListView_footerDividersEnabled=0x00000002;
        /**
          * <p>This symbol is the offset where the {@link com.telvanor.R.attr#headerDividersEnabled}
          * attribute's value can be found in the {@link #ListView} array.
          * <p>此符号是抵消，这里是{@link com.telvanor.R.attr#headerDividersEnabled}
          * 属性的值可以在{@link #ListView}数组中找到
          * @attr name com.telvanor:headerDividersEnabled
          */
        public static final int ListView_headerDividersEnabled=0x00000001;
        /**
          * <p>This symbol is the offset where the {@link com.telvanor.R.attr#overScrollFooter}
          * attribute's value can be found in the {@link #ListView} array.
          * <p>此符号是抵消，这里是{@link com.telvanor.R.attr#overScrollFooter}
          * 属性的值可以在{@link #ListView}数组中找到
          * @attr name com.telvanor:overScrollFooter
          */
        public static final int ListView_overScrollFooter=0x00000004;
        /**
          * <p>This symbol is the offset where the {@link com.telvanor.R.attr#overScrollHeader}
          * attribute's value can be found in the {@link #ListView} array.
          * <p>此符号是抵消，这里是{@link com.telvanor.R.attr#overScrollHeader}
          * 属性的值可以在{@link #ListView}数组中找到
          * @attr name com.telvanor:overScrollHeader
          */
        public static final int ListView_overScrollHeader=0x00000003;
        /** <p>This symbol is the offset where the {@link com.telvanor.R.attr#plaColumnNumber}
         * attribute's value can be found in the {@link #PinterestLikeAdapterView}
         * array.
         * <p>此符号是抵消，这里是 {@link com.telvanor.R.attr#plaColumnNumber}
         * 属性的值可以在{@link #PinterestLikeAdapterView}数组中找到
         * @attr name com.telvanor:plaColumnNumber
         */
        public static final int PinterestLikeAdapterView_plaColumnNumber=0x00000000;
        /** <p>This symbol is the offset where the {@link com.telvanor.R.attr#plaColumnPaddingLeft}
         * attribute's value can be found in the {@link #PinterestLikeAdapterView}
         * array.
         * <p>此符号是抵消,这里是 {@link com.telvanor.R.attr#plaColumnPaddingLeft} 属性的值可以在{@link #PinterestLikeAdapterView}数组中找到
         * @attr name com.telvanor:plaColumnPaddingLeft
         */
        public static final int PinterestLikeAdapterView_plaColumnPaddingLeft=0x00000002;
        /** <p>This symbol is the offset where the {@link com.telvanor.R.attr#plaColumnPaddingRight}
         * attribute's value can be found in the {@link #PinterestLikeAdapterView}
         * array.
         * <p>此符号是抵消,这里是{@link com.telvanor.R.attr#plaColumnPaddingRight}属性的值可以在{@link #PinterestLikeAdapterView}数组中找到
         * @attr name com.telvanor:plaColumnPaddingRight
         */
        public static final int PinterestLikeAdapterView_plaColumnPaddingRight=0x00000003;
        /** <p>This symbol is the offset where the {@link com.telvanor.R.attr#plaLandscapeColumnNumber}
         * attribute's value can be found in the {@link #PinterestLikeAdapterView}
         * array.
         * <p>此符号是抵消,这里是{@link com.telvanor.R.attr#plaLandscapeColumnNumber}属性的值可以在{@link #PinterestLikeAdapterView}数组中找到
         * @attr name com.telvanor:plaLandscapeColumnNumber
         */
        public static final int PinterestLikeAdapterView_plaLandscapeColumnNumber=0x00000001;
        /**
          * <p>This symbol is the offset where the {@link com.telvanor.R.attr#rv_alpha}
          * attribute's value can be found in the {@link #RippleView} array.
          * <p>此符号是抵消，这里是{@link com.telvanor.R.attr#rv_alpha}
          * 属性的值可以在{@link #RippleView}数组中找到
          * @attr name com.telvanor:rv_alpha
          */
        public static final int RippleView_rv_alpha=0x00000000;
        /**
          * <p>This symbol is the offset where the {@link com.telvanor.R.attr#rv_centered}
          * attribute's value can be found in the {@link #RippleView} array.
          * <p>此符号是抵消，这里是{@link com.telvanor.R.attr#rv_centered}
          * 属性的值可以在{@link #RippleView}数组中找到
          * @attr name com.telvanor:rv_centered
          */
        public static final int RippleView_rv_centered=0x00000005;
        /**
          * <p>This symbol is the offset where the {@link com.telvanor.R.attr#rv_color}
          * attribute's value can be found in the {@link #RippleView} array.
          * <p>此符号是抵消，这里是{@link com.telvanor.R.attr#rv_color}
          * 属性的值可以在{@link #RippleView}数组中找到
          * @attr name com.telvanor:rv_color
          */
        public static final int RippleView_rv_color=0x00000004;
        /**
          * <p>This symbol is the offset where the {@link com.telvanor.R.attr#rv_framerate}
          * attribute's value can be found in the {@link #RippleView} array.
          * <p>此符号是抵消，这里是{@link com.telvanor.R.attr#rv_framerate}
          * 属性的值可以在{@link #RippleView}数组中找到
          * @attr name com.telvanor:rv_framerate
          */
        public static final int RippleView_rv_framerate=0x00000001;
        /**
          * <p>This symbol is the offset where the {@link com.telvanor.R.attr#rv_rippleDuration}
          * attribute's value can be found in the {@link #RippleView} array.
          * <p>此符号是抵消，这里是{@link com.telvanor.R.attr#rv_rippleDuration}
          * 属性的值可以在{@link #RippleView}数组中找到
          * @attr name com.telvanor:rv_rippleDuration
          */
        public static final int RippleView_rv_rippleDuration=0x00000002;
        /** <p>This symbol is the offset where the {@link com.telvanor.R.attr#rv_ripplePadding}
          * attribute's value can be found in the {@link #RippleView} array.
          * <p>此符号是抵消，这里是{@link com.telvanor.R.attr#rv_ripplePadding}
          * 属性的值可以在{@link #RippleView}数组中找到
          * @attr name com.telvanor:rv_ripplePadding
          */
        public static final int RippleView_rv_ripplePadding=0x00000007;
        /**
          * <p>This symbol is the offset where the {@link com.telvanor.R.attr#rv_type}
          * attribute's value can be found in the {@link #RippleView} array.
          * <p>此符号是抵消，这里是{@link com.telvanor.R.attr#rv_type}
          * 属性的值可以在{@link #RippleView}数组中找到
          * @attr name com.telvanor:rv_type
          */
        public static final int RippleView_rv_type=0x00000006;
        /**
          * <p>This symbol is the offset where the {@link com.telvanor.R.attr#rv_zoom}
          * attribute's value can be found in the {@link #RippleView} array.
          * <p>此符号是抵消，这里是{@link com.telvanor.R.attr#rv_zoom}
          * 属性的值可以在{@link #RippleView}数组中找到
          * @attr name com.telvanor:rv_zoom
          */
        public static final int RippleView_rv_zoom=0x00000008;
        /**
          * <p>This symbol is the offset where the {@link com.telvanor.R.attr#rv_zoomDuration}
          * attribute's value can be found in the {@link #RippleView} array.
          *<p>此符号是抵消，这里是{@link com.telvanor.R.attr#rv_zoomDuration}
          * 属性的值可以在{@link #RippleView}数组中找到
          * @attr name com.telvanor:rv_zoomDuration
          */
        public static final int RippleView_rv_zoomDuration=0x00000003;
        /** <p>This symbol is the offset where the {@link com.telvanor.R.attr#rv_zoomScale}
          * attribute's value can be found in the {@link #RippleView} array.
          *<p>此符号是抵消，这里是{@link com.telvanor.R.attr#rv_zoomScale}
          * 属性的值可以在{@link #RippleView}数组中找到
          * @attr name com.telvanor:rv_zoomScale
          */
        public static final int RippleView_rv_zoomScale=0x00000009;
        /** <p>This symbol is the offset where the {@link com.telvanor.R.attr#rv_inner_radius}
          * attribute's value can be found in the {@link #RippleView} array.
          * <p>此符号是抵消，这里是{@link com.telvanor.R.attr#rv_inner_radius}
          * 属性的值可以在{@link #RippleView}数组中找到
          * @attr name com.telvanor:rv_inner_radius
          */
        public static final int RippleView_rv_inner_radius=0x0000000a;
        /** <p>This symbol is the offset where the {@link com.telvanor.R.attr#rv_inner_margin_radius}
          * attribute's value can be found in the {@link #RippleView} array.
          * <p>此符号是抵消，这里是{@link com.telvanor.R.attr#rv_inner_margin_radius}
          * 属性的值可以在{@link #RippleView}数组中找到
          * @attr name com.telvanor:rv_inner_margin_radius
          */
        public static final int RippleView_rv_inner_margin_radius=0x0000000b;
        /**
          * <p>This symbol is the offset where the {@link com.telvanor.R.attr#roundHeight}
          *<p>此符号是抵消，这里是{@link com.telvanor.R.attr#roundHeight}
          * attribute's value can be found in the {@link #RoundAngleImageView} array.
          *
          */
        public static final int RoundAngleImageView_roundHeight=0x00000001;
        /**
          * <p>This symbol is the offset where the {@link com.telvanor.R.attr#roundWidth}
          *<p>此符号是抵消，这里是{@link com.telvanor.R.attr#roundWidth}
          * attribute's value can be found in the {@link #RoundAngleImageView} array.
          *
          */
        public static final int RoundAngleImageView_roundWidth=0x00000000;
        /**
          * <p>This symbol is the offset where the {@link com.telvanor.R.attr#max}
          * attribute's value can be found in the {@link #RoundProgressBar} array.
          * <p>此符号是抵消，这里是{@link com.telvanor.R.attr#max}
          * 属性的值可以在{@link #RoundProgressBar}数组中被找到
          * @attr name com.telvanor:max
          */
        public static final int RoundProgressBar_max=0x00000005;
        /**
          * <p>This symbol is the offset where the {@link com.telvanor.R.attr#roundColor}
          * attribute's value can be found in the {@link #RoundProgressBar} array.
          * <p>此符号是抵消，这里是{@link com.telvanor.R.attr#roundColor}
          * 属性的值可以在{@link #RoundProgressBar}数组中被找到
          * @attr name com.telvanor:roundColor
          */
        public static final int RoundProgressBar_roundColor=0x00000000;
        /**
          * <p>This symbol is the offset where the {@link com.telvanor.R.attr#roundProgressColor}
          * attribute's value can be found in the {@link #RoundProgressBar} array.
          * <p>此符号是抵消，这里是{@link com.telvanor.R.attr#roundProgressColor}
          * 属性的值可以在{@link #RoundProgressBar}数组中被找到
          * @attr name com.telvanor:roundProgressColor
          */
        public static final int RoundProgressBar_roundProgressColor=0x00000001;
        /**
          * <p>This symbol is the offset where the {@link com.telvanor.R.attr#roundWidth_pr}
          * attribute's value can be found in the {@link #RoundProgressBar} array.
          * <p>此符号是抵消，这里是{@link com.telvanor.R.attr#roundWidth_pr}
          * 属性的值可以在{@link #RoundProgressBar}数组中被找到
          * @attr name com.telvanor:roundWidth_pr
          */
        public static final int RoundProgressBar_roundWidth_pr=0x00000002;
        /**
          * <p>This symbol is the offset where the {@link com.telvanor.R.attr#style}
          * attribute's value can be found in the {@link #RoundProgressBar} array.
          * <p>此符号是抵消，这里是{@link com.telvanor.R.attr#style}
          * 属性的值可以在{@link #RoundProgressBar}数组中被找到
          * @attr name com.telvanor:style
          */
        public static final int RoundProgressBar_style=0x00000007;
        /**
          * <p>This symbol is the offset where the {@link com.telvanor.R.attr#textColor}
          * attribute's value can be found in the {@link #RoundProgressBar} array.
          * <p>此符号是抵消，这里是{@link com.telvanor.R.attr#textColor}
          * 属性的值可以在{@link #RoundProgressBar}数组中被找到
          * @attr name com.telvanor:textColor
          */
        public static final int RoundProgressBar_textColor=0x00000003;
        /**
          * <p>This symbol is the offset where the {@link com.telvanor.R.attr#textIsDisplayable}
          * attribute's value can be found in the {@link #RoundProgressBar} array.
          * <p>此符号是抵消，这里是{@link com.telvanor.R.attr#textIsDisplayable}
          * 属性的值可以在{@link #RoundProgressBar}数组中被找到
          * @attr name com.telvanor:textIsDisplayable
          */
        public static final int RoundProgressBar_textIsDisplayable=0x00000006;
        /**
          * <p>This symbol is the offset where the {@link com.telvanor.R.attr#textSize}
          * attribute's value can be found in the {@link #RoundProgressBar} array.
          * <p>此符号是抵消，这里是{@link com.telvanor.R.attr#textSize}
          * 属性的值可以在{@link #RoundProgressBar}数组中被找到
          * @attr name com.telvanor:textSize
          */
        public static final int RoundProgressBar_textSize=0x00000004;
        /** <p>This symbol is the offset where the {@link com.telvanor.R.attr#addStatesFromChildren}
         * attribute's value can be found in the {@link #ViewGroup} array.
         * <p>此符号是抵消，这里是{@link com.telvanor.R.attr#addStatesFromChildren}
         * 属性的值可以在{@link #ViewGroup}数组中找到
         * @attr name com.telvanor:addStatesFromChildren
         */
        public static final int ViewGroup_addStatesFromChildren=0x00000007;
        /** <p>This symbol is the offset where the {@link com.telvanor.R.attr#alwaysDrawnWithCache}
         * attribute's value can be found in the {@link #ViewGroup} array.
         * <p>此符号是抵消，这里是{@link com.telvanor.R.attr#alwaysDrawnWithCache}
         * 属性的值可以在{@link #ViewGroup}数组中找到
         * @attr name com.telvanor:alwaysDrawnWithCache
         */
        public static final int ViewGroup_alwaysDrawnWithCache=0x00000006;
        /** <p>This symbol is the offset where the {@link com.telvanor.R.attr#animateLayoutChanges}
         * attribute's value can be found in the {@link #ViewGroup} array.
         * <p>此符号是抵消，这里是{@link com.telvanor.R.attr#animateLayoutChanges}
         * 属性的值可以在{@link #ViewGroup}数组中找到
         * @attr name com.telvanor:animateLayoutChanges
         */
        public static final int ViewGroup_animateLayoutChanges=0x00000000;
        /** <p>This symbol is the offset where the {@link com.telvanor.R.attr#animationCache}
         * attribute's value can be found in the {@link #ViewGroup} array.
         * <p>此符号是抵消，这里是{@link com.telvanor.R.attr#animationCache}
         * 属性的值可以在{@link #ViewGroup}数组中找到
         * @attr name com.telvanor:animationCache
         */
        public static final int ViewGroup_animationCache=0x00000004;
        /** <p>This symbol is the offset where the {@link com.telvanor.R.attr#clipChildren}
         * attribute's value can be found in the {@link #ViewGroup} array.
         * <p>此符号是抵消，这里是{@link com.telvanor.R.attr#clipChildren}
         * 属性的值可以在{@link #ViewGroup}数组中找到
         * @attr name com.telvanor:clipChildren
         */
        public static final int ViewGroup_clipChildren=0x00000001;
        /** <p>This symbol is the offset where the {@link com.telvanor.R.attr#clipToPadding}
         * attribute's value can be found in the {@link #ViewGroup} array.
         * <p>此符号是抵消，这里是{@link com.telvanor.R.attr#clipToPadding}
         * 属性的值可以在{@link #ViewGroup}数组中找到
         * @attr name com.telvanor:clipToPadding
         */
        public static final int ViewGroup_clipToPadding=0x00000002;
        /** <p>This symbol is the offset where the {@link com.telvanor.R.attr#layoutAnimation}
         * attribute's value can be found in the {@link #ViewGroup} array.
         * <p>此符号是抵消，这里是{@link com.telvanor.R.attr#layoutAnimation}
         * 属性的值可以在{@link #ViewGroup}数组中找到
         * @attr name com.telvanor:layoutAnimation
         */
        public static final int ViewGroup_layoutAnimation=0x00000003;
        /** <p>This symbol is the offset where the {@link com.telvanor.R.attr#persistentDrawingCache}
         * attribute's value can be found in the {@link #ViewGroup} array.
         * <p>此符号是抵消，这里是{@link com.telvanor.R.attr#persistentDrawingCache}
         * 属性的值可以在{@link #ViewGroup}数组中找到
         * @attr name com.telvanor:persistentDrawingCache
         */
        public static final int ViewGroup_persistentDrawingCache=0x00000005;
        /** <p>This symbol is the offset where the {@link com.telvanor.R.attr#descendantFocusability}
         * attribute's value can be found in the {@link #ViewGroup} array.
         *<p>此符号是抵消，这里是{@link com.telvanor.R.attr#descendantFocusability}
         * 属性的值可以在{@link #ViewGroup} 数据中找到
         * @attr name com.telvanor:descendantFocusability
         */
        public static final int ViewGroup_descendantFocusability=0x00000008;
        /** <p>This symbol is the offset where the {@link com.telvanor.R.attr#splitMotionEvents}
         * attribute's value can be found in the {@link #ViewGroup} array.
         * <p>此符号是抵消，这里是{@link com.telvanor.R.attr#splitMotionEvents}
         * 属性的值可以在{@link #ViewGroup}数组中找到
         * @attr name com.telvanor:splitMotionEvents
         */
        public static final int ViewGroup_splitMotionEvents=0x00000009;
        /**
          * <p>This symbol is the offset where the {@link com.telvanor.R.attr#accessibilityFocusable}
          * attribute's value can be found in the {@link #View} array.
          *<p>此符号是抵消，这里是{@link com.telvanor.R.attr#accessibilityFocusable}
          * 属性的值可以在{@link #View} 数据中找到
          * @attr name com.telvanor:accessibilityFocusable
          */
        public static final int View_accessibilityFocusable=0x00000042;
        /** <p>This symbol is the offset where the {@link com.telvanor.R.attr#alpha}
         * attribute's value can be found in the {@link #View} array.
         * <p>此符号是抵消，这里是{@link com.telvanor.R.attr#alpha}
         * 属性的值可以在{@link #View} 数据中找到
         */
        public static final int View_alpha=0x00000032;
        /** <p>This symbol is the offset where the {@link com.telvanor.R.attr#clickable}
         * attribute's value can be found in the {@link #View} array.
         * <p>此符号是抵消，这里是{@link com.telvanor.R.attr#clickable}
         * 属性的值可以在{@link #View} 数据中找到
         * @attr name com.telvanor:clickable
         */
        public static final int View_clickable=0x00000024;
        /** <p>This symbol is the offset where the {@link com.telvanor.R.attr#contentDescription}
         * attribute's value can be found in the {@link #View} array.
         * <p>此符号是抵消，这里是{@link com.telvanor.R.attr#contentDescription}
         * 属性的值可以在{@link #View} 数据中找到
         * @attr name com.telvanor:contentDescription
         */
        public static final int View_contentDescription=0x0000002f;
        /**
          * <p>This symbol is the offset where the {@link com.telvanor.R.attr#drawingCacheQuality}
          * attribute's value can be found in the {@link #View} array.
          * <p>此符号是抵消，这里是{@link com.telvanor.R.attr#drawingCacheQuality}
          * 属性的值可以在{@link #View} 数据中找到
          * @attr name com.telvanor:drawingCacheQuality
          */
        public static final int View_drawingCacheQuality=0x00000028;
        /**
          * <p>This symbol is the offset where the {@link com.telvanor.R.attr#duplicateParentState}
          * attribute's value can be found in the {@link #View} array.
          * <p>此符号是抵消，这里是{@link com.telvanor.R.attr#duplicateParentState}
          * 属性的值可以在{@link #View} 数据中找到
          * @attr name com.telvanor:duplicateParentState
          */
        public static final int View_duplicateParentState=0x0000002a;
        /** <p>This symbol is the offset where the {@link com.telvanor.R.attr#fadeScrollbars}
         * attribute's value can be found in the {@link #View} array.
         * <p>此符号是抵消，这里是{@link com.telvanor.R.attr#fadeScrollbars}
         * 属性的值可以在{@link #View} 数据中找到
         * @attr name com.telvanor:fadeScrollbars
         */
        public static final int View_fadeScrollbars=0x00000012;
        /**
          * <p>This symbol is the offset where the {@link com.telvanor.R.attr#fadingEdge}
          * attribute's value can be found in the {@link #View} array.
          * <p>此符号是抵消，这里是{@link com.telvanor.R.attr#fadingEdge}
          * 属性的值可以在{@link #View} 数据中找到
          * @attr name com.telvanor:fadingEdge
          */
        public static final int View_fadingEdge=0x0000001c;
        /** <p>This symbol is the offset where the {@link com.telvanor.R.attr#fadingEdgeLength}
         * attribute's value can be found in the {@link #View} array.
         * <p>此符号是抵消，这里是{@link com.telvanor.R.attr#fadingEdgeLength}
         * 属性的值可以在{@link #View} 数据中找到
         * @attr name com.telvanor:fadingEdgeLength
         */
        public static final int View_fadingEdgeLength=0x0000001e;
        /**
          * <p>This symbol is the offset where the {@link com.telvanor.R.attr#filterTouchesWhenObscured}
          * attribute's value can be found in the {@link #View} array.
          * <p>此符号是抵消，这里是{@link com.telvanor.R.attr#filterTouchesWhenObscured}
          * 属性的值可以在{@link #View} 数据中找到
          * @attr name com.telvanor:filterTouchesWhenObscured
          */
        public static final int View_filterTouchesWhenObscured=0x00000027;
        /**
          * <p>This symbol is the offset where the {@link com.telvanor.R.attr#fitsSystemWindows}
          * attribute's value can be found in the {@link #View} array.
          * <p>此符号是抵消，这里是{@link com.telvanor.R.attr#fitsSystemWindows}
          * 属性的值可以在{@link #View} 数据中找到
          * @attr name com.telvanor:fitsSystemWindows
          */
        public static final int View_fitsSystemWindows=0x0000000e;
        /** <p>This symbol is the offset where the {@link com.telvanor.R.attr#focusable}
         * attribute's value can be found in the {@link #View} array.
         * <p>此符号是抵消，这里是{@link com.telvanor.R.attr#focusable}
         * 属性的值可以在{@link #View} 数据中找到
         * @attr name com.telvanor:focusable
         */
        public static final int View_focusable=0x0000000b;
        /** <p>This symbol is the offset where the {@link com.telvanor.R.attr#focusableInTouchMode}
         * attribute's value can be found in the {@link #View} array.
         * <p>此符号是抵消，这里是{@link com.telvanor.R.attr#focusableInTouchMode}
         * 属性的值可以在{@link #View} 数据中找到
         * @attr name com.telvanor:focusableInTouchMode
         */
        public static final int View_focusableInTouchMode=0x0000000c;
        /** <p>This symbol is the offset where the {@link com.telvanor.R.attr#hapticFeedbackEnabled}
         * attribute's value can be found in the {@link #View} array.
         * <p>此符号是抵消，这里是{@link com.telvanor.R.attr#hapticFeedbackEnabled}
         * 属性的值可以在{@link #View} 数据中找到
         * @attr name com.telvanor:hapticFeedbackEnabled
         */
        public static final int View_hapticFeedbackEnabled=0x0000002e;
        /** <p>This symbol is the offset where the {@link com.telvanor.R.attr#id}
         * attribute's value can be found in the {@link #View} array.
         * <p>此符号是抵消，这里是{@link com.telvanor.R.attr#id}
         * 属性的值可以在{@link #View} 数据中找到
         * @attr name com.telvanor:id
         */
        public static final int View_id=0x00000000;
        /**
          * <p>This symbol is the offset where the {@link com.telvanor.R.attr#importantForAccessibility}
          * attribute's value can be found in the {@link #View} array.
          * <p>此符号是抵消，这里是{@link com.telvanor.R.attr#importantForAccessibility}
          * 属性的值可以在{@link #View} 数据中找到
          * @attr name com.telvanor:importantForAccessibility
          */
        public static final int View_importantForAccessibility=0x00000041;
        /** <p>This symbol is the offset where the {@link com.telvanor.R.attr#isScrollContainer}
         * attribute's value can be found in the {@link #View} array.
         * <p>此符号是抵消，这里是{@link com.telvanor.R.attr#isScrollContainer}
         * 属性的值可以在{@link #View} 数据中找到
         * @attr name com.telvanor:isScrollContainer
         */
        public static final int View_isScrollContainer=0x00000011;
        /** <p>This symbol is the offset where the {@link com.telvanor.R.attr#keepScreenOn}
         * attribute's value can be found in the {@link #View} array.
         * <p>此符号是抵消，这里是{@link com.telvanor.R.attr#keepScreenOn}
         * 属性的值可以在{@link #View} 数据中找到
         * @attr name com.telvanor:keepScreenOn
         */
        public static final int View_keepScreenOn=0x00000029;
        /**
          * <p>This symbol is the offset where the {@link com.telvanor.R.attr#layerType}
          * attribute's value can be found in the {@link #View} array.
          * <p>此符号是抵消，这里是{@link com.telvanor.R.attr#layerType}
          * 属性的值可以在{@link #View} 数据中找到
          * @attr name com.telvanor:layerType
          */
        public static final int View_layerType=0x0000003d;
        /**
          * <p>This symbol is the offset where the {@link com.telvanor.R.attr#layoutDirection}
          * attribute's value can be found in the {@link #View} array.
          * <p>此符号是抵消，这里是{@link com.telvanor.R.attr#layoutDirection}
          * 属性的值可以在{@link #View} 数据中找到
          * @attr name com.telvanor:layoutDirection
          */
        public static final int View_layoutDirection=0x0000003e;
        /**
          * <p>This symbol is the offset where the {@link com.telvanor.R.attr#longClickable}
          * attribute's value can be found in the {@link #View} array.
          * <p>此符号是抵消，这里是{@link com.telvanor.R.attr#longClickable}
          * 属性的值可以在{@link #View} 数据中找到
          * @attr name com.telvanor:longClickable
          */
        public static final int View_longClickable=0x00000025;
        /** <p>This symbol is the offset where the {@link com.telvanor.R.attr#minHeight}
         * attribute's value can be found in the {@link #View} array.
         * <p>此符号是抵消，这里是{@link com.telvanor.R.attr#minHeight}
         * 属性的值可以在{@link #View} 数据中找到
         * @attr name com.telvanor:minHeight
         */
        public static final int View_minHeight=0x0000002b;
        /** <p>This symbol is the offset where the {@link com.telvanor.R.attr#minWidth}
         * attribute's value can be found in the {@link #View} array.
         * <p>此符号是抵消，这里是{@link com.telvanor.R.attr#minWidth}
         *属性的值可以在{@link #View} 数据中找到
         * @attr name com.telvanor:minWidth
         */
        public static final int View_minWidth=0x0000002c;
        /**
          * <p>This symbol is the offset where the {@link com.telvanor.R.attr#nextFocusDown}
          * attribute's value can be found in the {@link #View} array.
          * <p>此符号是抵消，这里是{@link com.telvanor.R.attr#nextFocusDown}
          * 属性的值可以在{@link #View} 数据中找到
          * @attr name com.telvanor:nextFocusDown
          */
        public static final int View_nextFocusDown=0x00000022;
        /**
          * <p>This symbol is the offset where the {@link com.telvanor.R.attr#nextFocusForward}
          * attribute's value can be found in the {@link #View} array.
          * <p>此符号是抵消，这里是{@link com.telvanor.R.attr#nextFocusForward}
          * 属性的值可以在{@link #View} 数据中找到
          * @attr name com.telvanor:nextFocusForward
          */
        public static final int View_nextFocusForward=0x00000023;
        /** <p>This symbol is the offset where the {@link com.telvanor.R.attr#nextFocusLeft}
         * attribute's value can be found in the {@link #View} array.
         * <p>此符号是抵消，这里是{@link com.telvanor.R.attr#nextFocusLeft}
         * 属性的值可以在{@link #View} 数据中找到
         * @attr name com.telvanor:nextFocusLeft
         */
        public static final int View_nextFocusLeft=0x0000001f;
        /**
          * <p>This symbol is the offset where the {@link com.telvanor.R.attr#nextFocusRight}
          * attribute's value can be found in the {@link #View} array.
          * <p>此符号是抵消，这里是{@link com.telvanor.R.attr#nextFocusRight}
          * 属性的值可以在{@link #View} 数据中找到
          * @attr name com.telvanor:nextFocusRight
          */
        public static final int View_nextFocusRight=0x00000020;
        /**
          * <p>This symbol is the offset where the {@link com.telvanor.R.attr#nextFocusUp}
          * attribute's value can be found in the {@link #View} array.
          * <p>此符号是抵消，这里是{@link com.telvanor.R.attr#nextFocusUp}
          * 属性的值可以在{@link #View} 数据中找到
          * @attr name com.telvanor:nextFocusUp
          */
        public static final int View_nextFocusUp=0x00000021;
        /**
          * <p>This symbol is the offset where the {@link com.telvanor.R.attr#onClick}
          * attribute's value can be found in the {@link #View} array.
          * <p>此符号是抵消，这里是{@link com.telvanor.R.attr#onClick}
          * 属性的值可以在{@link #View} 数据中找到
          * @attr name com.telvanor:onClick
          */
        public static final int View_onClick=0x00000030;
        /** <p>This symbol is the offset where the {@link com.telvanor.R.attr#overScrollMode}
         * attribute's value can be found in the {@link #View} array.
         * <p>此符号是抵消，这里是{@link com.telvanor.R.attr#overScrollMode}
         * 属性的值可以在{@link #View} 数据中找到
         * @attr name com.telvanor:overScrollMode
         */
        public static final int View_overScrollMode=0x00000031;
        /**
          * <p>This symbol is the offset where the {@link com.telvanor.R.attr#padding}
          * attribute's value can be found in the {@link #View} array.
          * <p>此符号是抵消，这里是{@link com.telvanor.R.attr#padding}
          * 属性的值可以在{@link #View} 数据中找到
          * @attr name com.telvanor:padding
          */
        public static final int View_padding=0x00000004;
        /**
          * <p>This symbol is the offset where the {@link com.telvanor.R.attr#paddingBottom}
          * attribute's value can be found in the {@link #View} array.
          * <p>此符号是抵消，这里是{@link com.telvanor.R.attr#paddingBottom}
          * 属性的值可以在{@link #View} 数据中找到
          * @attr name com.telvanor:paddingBottom
          */
        public static final int View_paddingBottom=0x00000008;
        /** <p>This symbol is the offset where the {@link com.telvanor.R.attr#paddingEnd}
         * attribute's value can be found in the {@link #View} array.
         * <p>此符号是抵消，这里是{@link com.telvanor.R.attr#paddingEnd}
         * 属性的值可以在{@link #View} 数据中找到
         * @attr name com.telvanor:paddingEnd
         */
        public static final int View_paddingEnd=0x0000000a;
        /** <p>This symbol is the offset where the {@link com.telvanor.R.attr#paddingLeft}
         * attribute's value can be found in the {@link #View} array.
         * <p>此符号是抵消，这里是{@link com.telvanor.R.attr#paddingLeft}
         * 属性的值可以在{@link #View} 数据中找到
         * @attr name com.telvanor:paddingLeft
         */
        public static final int View_paddingLeft=0x00000005;
        /** <p>This symbol is the offset where the {@link com.telvanor.R.attr#paddingRight}
         * attribute's value can be found in the {@link #View} array.
         * <p>此符号是抵消，这里是{@link com.telvanor.R.attr#paddingRight}
         * 属性的值可以在{@link #View} 数据中找到
         * @attr name com.telvanor:paddingRight
         */
        public static final int View_paddingRight=0x00000007;
        /** <p>This symbol is the offset where the {@link com.telvanor.R.attr#paddingStart}
         * attribute's value can be found in the {@link #View} array.
         * <p>此符号是抵消，这里是{@link com.telvanor.R.attr#paddingStart}
         * 属性的值可以在{@link #View} 数据中找到
         * @attr name com.telvanor:paddingStart
         */
        public static final int View_paddingStart=0x00000009;
        /**
          * <p>This symbol is the offset where the {@link com.telvanor.R.attr#paddingTop}
          * attribute's value can be found in the {@link #View} array.
          * <p>此符号是抵消，这里是{@link com.telvanor.R.attr#paddingTop}
          * 值可以在位置{@link #View} 数组中找到
          * @attr name com.telvanor:paddingTop
          */
        public static final int View_paddingTop=0x00000006;
        /**
          * <p>This symbol is the offset where the {@link com.telvanor.R.attr#requiresFadingEdge}
          * attribute's value can be found in the {@link #View} array.
          * <p>此符号是抵消，这里是{@link com.telvanor.R.attr#requiresFadingEdge}
          * 值可以在位置{@link #View} 数组中找到
          * @attr name com.telvanor:requiresFadingEdge
          */
        public static final int View_requiresFadingEdge=0x0000001d;
        /**
          * <p>This symbol is the offset where the {@link com.telvanor.R.attr#rotation}
          * attribute's value can be found in the {@link #View} array.
          * <p>此符号是抵消，这里是{@link com.telvanor.R.attr#rotation}
          * 值可以在位置{@link #View} 数组中找到
          * @attr name com.telvanor:rotation
          */
        public static final int View_rotation=0x00000037;
        /**
          * <p>This symbol is the offset where the {@link com.telvanor.R.attr#rotationX}
          * attribute's value can be found in the {@link #View} array.
          * <p>此符号是抵消，这里是{@link com.telvanor.R.attr#rotationX}
          * 值可以在位置{@link #View} 数组中找到
          * @attr name com.telvanor:rotationX
          */
        public static final int View_rotationX=0x00000038;
        /**
          * <p>This symbol is the offset where the {@link com.telvanor.R.attr#rotationY}
          * attribute's value can be found in the {@link #View} array.
          * <p>此符号是抵消，这里是{@link com.telvanor.R.attr#rotationY}
          * 值可以在位置{@link #View} 数组中找到
          * @attr name com.telvanor:rotationY
          */
        public static final int View_rotationY=0x00000039;
        /** <p>This symbol is the offset where the {@link com.telvanor.R.attr#saveEnabled}
         * attribute's value can be found in the {@link #View} array.
         * <p>此符号是抵消，这里是{@link com.telvanor.R.attr#saveEnabled}
         * 值可以在位置{@link #View} 数组中找到
         * @attr name com.telvanor:saveEnabled
         */
        public static final int View_saveEnabled=0x00000026;
        /**
          * <p>This symbol is the offset where the {@link com.telvanor.R.attr#scaleX}
          * attribute's value can be found in the {@link #View} array.
          * <p>此符号是抵消，这里是{@link com.telvanor.R.attr#scaleX}
          * 值可以在位置{@link #View} 数组中找到
          * @attr name com.telvanor:scaleX
          */
        public static final int View_scaleX=0x0000003a;
        /**
          * <p>This symbol is the offset where the {@link com.telvanor.R.attr#scaleY}
          * attribute's value can be found in the {@link #View} array.
          * <p>此符号是抵消，这里是{@link com.telvanor.R.attr#scaleY}
          * 值可以在位置{@link #View} 数组中找到
          * @attr name com.telvanor:scaleY
          */
        public static final int View_scaleY=0x0000003b;
        /**
          * <p>This symbol is the offset where the {@link com.telvanor.R.attr#scrollX}
          * attribute's value can be found in the {@link #View} array.
          * <p>此符号是抵消，这里是{@link com.telvanor.R.attr#scrollX}
          * 值可以在位置{@link #View} 数组中找到
          * @attr name com.telvanor:scrollX
          */
        public static final int View_scrollX=0x00000002;
        /**
          * <p>This symbol is the offset where the {@link com.telvanor.R.attr#scrollY}
          * attribute's value can be found in the {@link #View} array.
          * <p>此符号是抵消，这里是{@link com.telvanor.R.attr#scrollY}
          * 值可以在位置{@link #View} 数组中找到
          * @attr name com.telvanor:scrollY
          */
        public static final int View_scrollY=0x00000003;
        /** <p>This symbol is the offset where the {@link com.telvanor.R.attr#scrollbarAlwaysDrawHorizontalTrack}
         * attribute's value can be found in the {@link #View} array.
         * <p>此符号是抵消，这里是{@link com.telvanor.R.attr#scrollbarAlwaysDrawHorizontalTrack}
         * 值可以在位置{@link #View} 数组中找到
         * @attr name com.telvanor:scrollbarAlwaysDrawHorizontalTrack
         */
        public static final int View_scrollbarAlwaysDrawHorizontalTrack=0x0000001a;
        /**
          * <p>This symbol is the offset where the {@link com.telvanor.R.attr#scrollbarAlwaysDrawVerticalTrack}
          * attribute's value can be found in the {@link #View} array.
          * <p>此符号是抵消，这里是{@link com.telvanor.R.attr#scrollbarAlwaysDrawVerticalTrack}
          * 值可以在位置{@link #View} 数组中找到
          * @attr name com.telvanor:scrollbarAlwaysDrawVerticalTrack
          */
        public static final int View_scrollbarAlwaysDrawVerticalTrack=0x0000001b;
        /** <p>This symbol is the offset where the {@link com.telvanor.R.attr#scrollbarDefaultDelayBeforeFade}
         * attribute's value can be found in the {@link #View} array.
         * <p>此符号是抵消，这里是{@link com.telvanor.R.attr#scrollbarDefaultDelayBeforeFade}
         * 值可以在位置{@link #View} 数组中找到
         * @attr name com.telvanor:scrollbarDefaultDelayBeforeFade
         */
        public static final int View_scrollbarDefaultDelayBeforeFade=0x00000014;
        /**
          * <p>This symbol is the offset where the {@link com.telvanor.R.attr#scrollbarFadeDuration}
          * attribute's value can be found in the {@link #View} array.
          * <p>此符号是抵消，这里是{@link com.telvanor.R.attr#scrollbarFadeDuration}
          * 值可以在位置{@link #View} 数组中找到
          * @attr name com.telvanor:scrollbarFadeDuration
          */
        public static final int View_scrollbarFadeDuration=0x00000013;
        /**
          * <p>This symbol is the offset where the {@link com.telvanor.R.attr#scrollbarSize}
          * attribute's value can be found in the {@link #View} array.
          * <p>此符号是抵消，这里是{@link com.telvanor.R.attr#scrollbarSize}
          * 值可以在位置{@link #View} 数组中找到
          * @attr name com.telvanor:scrollbarSize
          */
        public static final int View_scrollbarSize=0x00000015;
        /**
          * <p>This symbol is the offset where the {@link com.telvanor.R.attr#scrollbarThumbHorizontal}
          * attribute's value can be found in the {@link #View} array.
          * <p>此符号是抵消，这里是{@link com.telvanor.R.attr#scrollbarThumbHorizontal}
          * 值可以在位置{@link #View} 数组中找到
          * @attr name com.telvanor:scrollbarThumbHorizontal
          */
        public static final int View_scrollbarThumbHorizontal=0x00000016;
        /** <p>This symbol is the offset where the {@link com.telvanor.R.attr#scrollbarThumbVertical}
         * attribute's value can be found in the {@link #View} array.
         * <p>此符号是抵消，这里是{@link com.telvanor.R.attr#scrollbarThumbVertical}
         * 值可以在位置{@link #View} 数组中找到
         * @attr name com.telvanor:scrollbarThumbVertical
         */
        public static final int View_scrollbarThumbVertical=0x00000017;
        /** <p>This symbol is the offset where the {@link com.telvanor.R.attr#scrollbarTrackHorizontal}
         * attribute's value can be found in the {@link #View} array.
         * <p>此符号是抵消，这里是{@link com.telvanor.R.attr#scrollbarTrackHorizontal}
         * 值可以在位置{@link #View} 数组中找到
         * @attr name com.telvanor:scrollbarTrackHorizontal
         */
        public static final int View_scrollbarTrackHorizontal=0x00000018;
        /**
          * <p>This symbol is the offset where the {@link com.telvanor.R.attr#scrollbarTrackVertical}
          * attribute's value can be found in the {@link #View} array.
          * <p>此符号是抵消，这里是{@link com.telvanor.R.attr#scrollbarTrackVertical}
          * 值可以在位置{@link #View} 数组中找到
          * @attr name com.telvanor:scrollbarTrackVertical
          */
        public static final int View_scrollbarTrackVertical=0x00000019;
        /** <p>This symbol is the offset where the {@link com.telvanor.R.attr#scrollbars}
         * attribute's value can be found in the {@link #View} array.
         * <p>此符号是抵消，这里是{@link com.telvanor.R.attr#scrollbars}
         * 值可以在位置{@link #View} 数组中找到
         * @attr name com.telvanor:scrollbars
         */
        public static final int View_scrollbars=0x0000000f;
        /**
          * <p>This symbol is the offset where the {@link com.telvanor.R.attr#scrollbarStyle}
          * attribute's value can be found in the {@link #View} array.
          * <p>此符号是抵消，这里是{@link com.telvanor.R.attr#scrollbarStyle}
          * 值可以在位置{@link #View} 数组中找到
          * @attr name com.telvanor:scrollbarStyle
          */
        public static final int View_scrollbarStyle=0x00000010;
        /**
          * <p>This symbol is the offset where the {@link com.telvanor.R.attr#soundEffectsEnabled}
          * attribute's value can be found in the {@link #View} array.
          * <p>此符号是抵消，这里是{@link com.telvanor.R.attr#soundEffectsEnabled}
          * 值可以在位置{@link #View} 数组中找到
          * @attr name com.telvanor:soundEffectsEnabled
          */
        public static final int View_soundEffectsEnabled=0x0000002d;
        /** <p>This symbol is the offset where the {@link com.telvanor.R.attr#tag}
         * attribute's value can be found in the {@link #View} array.
         * <p>此符号是抵消，这里是{@link com.telvanor.R.attr#tag}
         * 值可以在位置{@link #View} 数组中找到
         * @attr name com.telvanor:tag
         */
        public static final int View_tag=0x00000001;
        /**
          * <p>This symbol is the offset where the {@link com.telvanor.R.attr#textAlignment}
          * attribute's value can be found in the {@link #View} array.
          * <p>此符号是抵消，这里是{@link com.telvanor.R.attr#textAlignment}
          * 值可以在位置{@link #View} 数组中找到
          * @attr name com.telvanor:textAlignment
          */
        public static final int View_textAlignment=0x00000040;
        /**
          * <p>This symbol is the offset where the {@link com.telvanor.R.attr#textDirection}
          * attribute's value can be found in the {@link #View} array.
          * <p>此符号是抵消，这里是{@link com.telvanor.R.attr#textDirection}
          * 值可以在位置{@link #View} 数组中找到
          * @attr name com.telvanor:textDirection
          */
        public static final int View_textDirection=0x0000003f;
        /**
          * <p>This symbol is the offset where the {@link com.telvanor.R.attr#transformPivotX}
          * attribute's value can be found in the {@link #View} array.
          * <p>此符号是抵消，这里是{@link com.telvanor.R.attr#transformPivotX}
          * 值可以在位置{@link #View} 数组中找到
          * @attr name com.telvanor:transformPivotX
          */
        public static final int View_transformPivotX=0x00000035;
        /**
          * <p>This symbol is the offset where the {@link com.telvanor.R.attr#transformPivotY}
          * attribute's value can be found in the {@link #View} array.
          * <p>此符号是抵消，这里是{@link com.telvanor.R.attr#transformPivotY}
          * 值可以在位置{@link #View} 数组中找到
          * @attr name com.telvanor:transformPivotY
          */
        public static final int View_transformPivotY=0x00000036;
        /**
          * <p>This symbol is the offset where the {@link com.telvanor.R.attr#translationX}
          * attribute's value can be found in the {@link #View} array.
          * <p>此符号是抵消，这里是{@link com.telvanor.R.attr#translationX}
          * 值可以在位置{@link #View} 数组中找到
          * @attr name com.telvanor:translationX
          */
        public static final int View_translationX=0x00000033;
        /** <p>This symbol is the offset where the {@link com.telvanor.R.attr#translationY}
         * attribute's value can be found in the {@link #View} array.
         * <p>此符号是抵消，这里是{@link com.telvanor.R.attr#translationY}
         * 值可以在位置{@link #View} 数组中找到
         * @attr name com.telvanor:translationY
         */
        public static final int View_translationY=0x00000034;
        /**
          * <p>This symbol is the offset where the {@link com.telvanor.R.attr#verticalScrollbarPosition}
          * attribute's value can be found in the {@link #View} array.
          * <p>此符号是抵消，这里是{@link com.telvanor.R.attr#verticalScrollbarPosition}
          * 值可以在位置{@link #View} 数组中找到
          * @attr name com.telvanor:verticalScrollbarPosition
          */
        public static final int View_verticalScrollbarPosition=0x0000003c;
        /** <p>This symbol is the offset where the {@link com.telvanor.R.attr#visibility}
         * attribute's value can be found in the {@link #View} array.
         * <p>此符号是抵消，这里是{@link com.telvanor.R.attr#visibility}
         * 值可以在位置{@link #View} 数组中找到
         * @attr name com.telvanor:visibility
         */
        public static final int View_visibility=0x0000000d;
        /**
          * <p>This symbol is the offset where the {@link com.telvanor.R.attr#border_inside_color}
          * attribute's value can be found in the {@link #roundedimageview} array.
          * <p>此符号是抵消，这里是{@link com.telvanor.R.attr#border_inside_color}
          * 值可以在位置{@link #roundedimageview} 数组中找到
          */
        public static final int roundedimageview_border_inside_color=0x00000001;
        /**
          * <p>This symbol is the offset where the {@link com.telvanor.R.attr#border_outside_color}
          * attribute's value can be found in the {@link #roundedimageview} array.
          * <p>此符号是抵消，这里是{@link com.telvanor.R.attr#border_outside_color}
          * 值可以在位置{@link #roundedimageview} 数组中找到
          */
        public static final int roundedimageview_border_outside_color=0x00000002;
        /**
          * <p>This symbol is the offset where the {@link com.telvanor.R.attr#border_thickness}
          * attribute's value can be found in the {@link #roundedimageview} array.
          * <p>此符号是抵消，这里是{@link com.telvanor.R.attr#border_thickness}
          * 值可以在位置{@link #roundedimageview} 数组中找到
          */
        public static final int roundedimageview_border_thickness=0x00000000;
        /** Attributes that can be used with a AbsListView.
          * @see #AbsListView_cacheColorHint
          * @see #AbsListView_choiceMode
          * @see #AbsListView_drawSelectorOnTop
          * @see #AbsListView_fastScrollAlwaysVisible
          * @see #AbsListView_fastScrollEnabled
          * @see #AbsListView_listSelector
          * @see #AbsListView_scrollingCache
          * @see #AbsListView_smoothScrollbar
          * @see #AbsListView_stackFromBottom
          * @see #AbsListView_textFilterEnabled
          * @see #AbsListView_transcriptMode
          */
        public static final int[] AbsListView={
        2130772076, 2130772077, 2130772078, 2130772079,
        2130772080, 2130772081, 2130772082, 2130772083,
        2130772084, 2130772085, 2130772086
        };
        /** Attributes that can be used with a ListView.
          * @see #ListView_dividerHeight
          * @see #ListView_footerDividersEnabled
          * @see #ListView_headerDividersEnabled
          * @see #ListView_overScrollFooter
          * @see #ListView_overScrollHeader
          */
        public static final int[] ListView={
        2130772087, 2130772088, 2130772089, 2130772090,
        2130772091
        };
        /** Attributes that can be used with a PinterestLikeAdapterView.
          * @see #PinterestLikeAdapterView_plaColumnNumber
          * @see #PinterestLikeAdapterView_plaColumnPaddingLeft
          * @see #PinterestLikeAdapterView_plaColumnPaddingRight
          * @see #PinterestLikeAdapterView_plaLandscapeColumnNumber
          */
        public static final int[] PinterestLikeAdapterView={
        2130771995, 2130771996, 2130771997, 2130771998
        };
        /** Attributes that can be used with a RippleView.
          * @see #RippleView_rv_alpha
          * @see #RippleView_rv_centered
          * @see #RippleView_rv_color
          * @see #RippleView_rv_framerate
          * @see #RippleView_rv_inner_margin_radius
          * @see #RippleView_rv_inner_radius
          * @see #RippleView_rv_ripplePadding
          * @see #RippleView_rv_rippleDuration
          * @see #RippleView_rv_type
          * @see #RippleView_rv_zoom
          * @see #RippleView_rv_zoomDuration
          * @see #RippleView_rv_zoomScale
          */
        public static final int[] RippleView={
            2130771973, 2130771974, 2130771975, 2130771976,
            2130771977, 2130771978, 2130771979, 2130771980,
            2130771981, 2130771982, 2130771983, 2130771984
        };
        /** Attributes that can be used with a RoundAngleImageView.
          * @see #RoundAngleImageView_roundHeight
          * @see #RoundAngleImageView_roundWidth
          */
        public static final int[] RoundAngleImageView={
            2130771971, 2130771972
        };
        /** Attributes that can be used with a RoundProgressBar.
          * @see #RoundProgressBar_max
          * @see #RoundProgressBar_roundColor
          * @see #RoundProgressBar_roundProgressColor
          * @see #RoundProgressBar_roundWidth_pr
          * @see #RoundProgressBar_style
          * @see #RoundProgressBar_textColor
          * @see #RoundProgressBar_textIsDisplayable
          * @see #RoundProgressBar_textSize
          */
        public static final int[] RoundProgressBar={
            2130771985, 2130771986, 2130771987, 2130771988,
            2130771989, 2130771990, 2130771991, 2130771992
        };
        /** Attributes that can be used with a View.
          * @see #View_id
          * @see #View_tag
          * @see #View_scrollX
          * @see #View_scrollY
          * @see #View_padding
          * @see #View_paddingBottom
          * @see #View_paddingLeft
          * @see #View_paddingRight
          * @see #View_paddingStart
          * @see #View_paddingEnd
          * @see #View_paddingTop
          * @see #View_requiresFadingEdge
          * @see #View_fadingEdgeLength
          * @see #View_nextFocusLeft
          * @see #View_nextFocusRight
          * @see #View_nextFocusUp
          * @see #View_nextFocusDown
          * @see #View_nextFocusForward
          * @see #View_clickable
          * @see #View_longClickable
          * @see #View_saveEnabled
          * @see #View_filterTouchesWhenObscured
          * @see #View_drawingCacheQuality
          * @see #View_keepScreenOn
          * @see #View_duplicateParentState
          * @see #View_minHeight
          * @see #View_minWidth
          * @see #View_soundEffectsEnabled
          * @see #View_hapticFeedbackEnabled
          * @see #View_contentDescription
          * @see #View_onClick
          * @see #View_overScrollMode
          * @see #View_alpha
          * @see #View_transformPivotX
          * @see #View_transformPivotY
          * @see #View_translationX
          * @see #View_translationY
          * @see #View_rotation
          * @see #View_rotationX
          * @see #View_rotationY
          * @see #View_scaleX
          * @see #View_scaleY
          * @see #View_verticalScrollbarPosition
          * @see #View_layerType
          * @see #View_layoutDirection
          * @see #View_textDirection
          * @see #View_textAlignment
          * @see #View_importantForAccessibility
          * @see #View_accessibilityFocusable
          * @see #View_fitsSystemWindows
          * @see #View_focusable
          * @see #View_focusableInTouchMode
          * @see #View_visibility
          * @see #View_isScrollContainer
          * @see #View_scrollbars
          * @see #View_scrollbarStyle
          * @see #View_fadeScrollbars
          * @see #View_scrollbarDefaultDelayBeforeFade
          * @see #View_scrollbarFadeDuration
          * @see #View_scrollbarSize
          * @see #View_scrollbarThumbHorizontal
          * @see #View_scrollbarThumbVertical
          * @see #View_scrollbarTrackHorizontal
          * @see #View_scrollbarTrackVertical
          * @see #View_scrollbarAlwaysDrawHorizontalTrack
          * @see #View_scrollbarAlwaysDrawVerticalTrack
          * @see #View_fadingEdge
          */
        public static final int[] View={
        2130771999, 2130772000, 2130772001, 2130772002,
        2130772003, 2130772004, 2130772005, 2130772006,
        2130772007, 2130772008, 2130772009, 2130772010,
        2130772011, 2130772012, 2130772013, 2130772014,
        2130772015, 2130772016, 2130772017, 2130772018,
        2130772019, 2130772020, 2130772021, 2130772022,
        2130772023, 2130772024, 2130772025, 2130772026,
        2130772027, 2130772028, 2130772029, 2130772030,
        2130772031, 2130772032, 2130772033, 2130772034,
        2130772035, 2130772036, 2130772037, 2130772038,
        2130772039, 2130772040, 2130772041, 2130772042,
        2130772043, 2130772044, 2130772045, 2130772046,
        2130772047, 2130772048, 2130772049, 2130772050,
        2130772051, 2130772052, 2130772053, 2130772054,
        2130772055, 2130772056, 2130772057, 2130772058,
        2130772059, 2130772060, 2130772061, 2130772062,
        2130772063, 2130772064, 2130772065
        };
        /** Attributes that can be used with a ViewGroup.
          * @see #ViewGroup_animateLayoutChanges
          * @see #ViewGroup_clipChildren
          * @see #ViewGroup_clipToPadding
          * @see #ViewGroup_layoutAnimation
          * @see #ViewGroup_animationCache
          * @see #ViewGroup_persistentDrawingCache
          * @see #ViewGroup_alwaysDrawnWithCache
          * @see #ViewGroup_addStatesFromChildren
          * @see #ViewGroup_descendantFocusability
          * @see #ViewGroup_splitMotionEvents
          */
        public static final int[] ViewGroup={
        2130772066, 2130772067, 2130772068, 2130772069,
        2130772070, 2130772071, 2130772072, 2130772073,
        2130772074, 2130772075
        };
        /** Attributes that can be used with a roundedimageview.
          * @see #roundedimageview_border_thickness
          * @see #roundedimageview_border_inside_color
          * @see #roundedimageview_border_outside_color
          */
        public static final int[] roundedimageview={
        2130771968, 2130771969, 2130771970
        };
    }
}
