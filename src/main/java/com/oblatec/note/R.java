package com.oblatec.note;

/**
 * The app's resource ids, one nested class per resource type; the values match res/values/public.xml.
 */
public final class R {
    /**
     * Resource ids for animations; each value is assigned by the Android resource build, so hand edits
     * fall out of step with the packaged resources.
     */
    public static final class anim {
        public static final int anim_pop = 0x7f01000c;

        /**
         * Private constructor so this holder of constants is never instantiated.
         */
        private anim() {}
    }

    /**
     * Color resource ids; the high byte 0x7f marks the app's own package, and the next byte is the
     * resource type shared by every entry here.
     */
    public static final class color {
        /**
         * Ids ascend in name order within each type, so new entries shift later values when the
         * resources are rebuilt; never persist these numbers.
         */
        public static final int add_normal_item_bg = 0x7f06001b;
        public static final int black = 0x7f060022;
        public static final int confirm_cancel_line = 0x7f060030;
        public static final int default_bg = 0x7f060031;
        public static final int default_bg_2 = 0x7f060032;
        public static final int default_bg_2_press = 0x7f060033;
        public static final int down_progress_back = 0x7f06005e;
        public static final int down_progress_progress = 0x7f06005f;
        public static final int forbid = 0x7f060062;
        public static final int home_line = 0x7f060067;
        public static final int home_text_main = 0x7f060068;
        public static final int input_cancel_bg = 0x7f060069;
        public static final int input_cancel_bg_press = 0x7f06006a;
        public static final int integral_time = 0x7f06006b;
        public static final int list_item = 0x7f06006c;
        public static final int list_item_divider = 0x7f06006d;
        public static final int list_item_press = 0x7f06006e;
        public static final int login_jump_bg = 0x7f06006f;
        public static final int login_wx_bg = 0x7f060070;
        /**
         * A jump in the ids between neighbouring names leaves room for colors that are not listed
         * here, so gaps are expected.
         */
        public static final int mine_list_item_bg = 0x7f060217;
        public static final int mine_list_item_divider = 0x7f060218;
        public static final int mine_list_item_press = 0x7f060219;
        public static final int no_bind_phone = 0x7f06024d;
        public static final int picture_operation = 0x7f060250;
        public static final int picture_operation_no_select_bg = 0x7f060251;
        public static final int picture_operation_preview_bg = 0x7f060252;
        public static final int pro_main_color = 0x7f06025b;
        public static final int pro_main_color_press = 0x7f06025c;
        public static final int purple_200 = 0x7f06025d;
        public static final int purple_500 = 0x7f06025e;
        public static final int purple_700 = 0x7f06025f;
        public static final int red = 0x7f060261;
        public static final int reward_color = 0x7f060262;
        public static final int second_text_main = 0x7f060265;
        public static final int teal_200 = 0x7f060270;
        public static final int teal_700 = 0x7f060271;
        public static final int toast_bg = 0x7f060275;
        public static final int toast_color = 0x7f060276;
        public static final int update_btn_cancel = 0x7f060281;
        public static final int update_content = 0x7f060282;
        public static final int update_title = 0x7f060283;
        public static final int white = 0x7f060284;

        /**
         * Private constructor so this class only ever serves as a namespace for constants.
         */
        private color() {}
    }

    /**
     * Dimension resource ids; resolve them through the platform resources to get pixel sizes for the
     * current display.
     */
    public static final class dimen {
        public static final int add_item_no_select = 0x7f070052;
        public static final int add_item_select = 0x7f070053;
        public static final int default_txt = 0x7f070062;
        public static final int edit_dialog_title = 0x7f070095;
        public static final int integral_details = 0x7f0700a0;
        public static final int integral_value = 0x7f0700a1;
        public static final int note_content = 0x7f07022e;
        public static final int note_content_1 = 0x7f07022f;
        public static final int note_content_2 = 0x7f070230;
        public static final int note_type_txt = 0x7f070231;
        public static final int time = 0x7f07024e;
        public static final int update_next_title = 0x7f070257;

        /**
         * Private constructor blocks instantiation.
         */
        private dimen() {}
    }

    /**
     * Drawable resource ids; the third byte is the type and the low half is the entry index within the
     * type.
     */
    public static final class drawable {
        public static final int add_new = 0x7f080055;
        public static final int add_no_select = 0x7f080056;
        public static final int add_normal_edit_bg = 0x7f080057;
        public static final int add_normal_item_bg = 0x7f080058;
        public static final int add_normal_rel_bg = 0x7f080059;
        public static final int add_select = 0x7f08005a;
        public static final int big_picture = 0x7f08005d;
        public static final int bord_underline = 0x7f08005e;
        public static final int btn_bg_task = 0x7f080060;
        public static final int calendar = 0x7f08006b;
        public static final int calendar_select = 0x7f08006c;
        public static final int cancel = 0x7f08006d;
        public static final int cancel_user = 0x7f08006e;
        public static final int category_add = 0x7f08006f;
        /**
         * Names such as this one are resource file names and must match the file under the drawable
         * folders exactly.
         */
        public static final int che_hui_jian_yue = 0x7f080070;
        public static final int close = 0x7f080071;
        public static final int copy = 0x7f080072;
        public static final int date = 0x7f080074;
        public static final int del_confirm = 0x7f080075;
        public static final int dialog_reward_bottom_1 = 0x7f08007b;
        public static final int dialog_reward_bottom_2 = 0x7f08007c;
        public static final int dialog_reward_bottom_3 = 0x7f08007d;
        public static final int dow_load = 0x7f08007e;
        public static final int down = 0x7f08007f;
        public static final int down_progress = 0x7f080080;
        public static final int edit = 0x7f080081;
        public static final int edit_normal = 0x7f080082;
        public static final int edit_picture_item_bg_no_select = 0x7f080083;
        public static final int edit_picture_item_bg_select = 0x7f080084;
        public static final int edt_black_color = 0x7f080085;
        public static final int feed_back = 0x7f080086;
        public static final int ge_xing_hua = 0x7f0800a4;
        public static final int get_vip = 0x7f0800a5;
        public static final int home_me_update_btn_bg = 0x7f0800a6;
        public static final int home_me_update_cancel_bg = 0x7f0800a7;
        public static final int home_note_type_item_bg = 0x7f0800a8;
        public static final int ic_pop_bg = 0x7f0800b4;
        public static final int img_del = 0x7f0800b8;
        public static final int img_men = 0x7f0800b9;
        public static final int input_one_dialog_bg = 0x7f0800ba;
        public static final int input_one_dialog_bg_no_bottom_radius = 0x7f0800bb;
        public static final int invitation_code = 0x7f0800bc;
        public static final int invitation_name = 0x7f0800bd;
        public static final int jifen = 0x7f0800be;
        /**
         * Entries from 0x7f0800b4 onward keep ascending order; the gap before this one holds unlisted
         * drawables.
         */
        public static final int launcher_1920 = 0x7f0800c7;
        public static final int launcher_new = 0x7f0800c8;
        public static final int left = 0x7f0800c9;
        public static final int list_item_bg = 0x7f0800ca;
        public static final int login_bg = 0x7f0800cb;
        public static final int login_check_box_no_select = 0x7f0800cc;
        public static final int login_check_box_select = 0x7f0800cd;
        public static final int login_checkbox = 0x7f0800ce;
        public static final int login_input_underline = 0x7f0800cf;
        public static final int login_jump_bg = 0x7f0800d0;
        public static final int login_wx_login_bg = 0x7f0800d1;
        public static final int look_video = 0x7f0800d2;
        public static final int mine_item_bg = 0x7f0800e5;
        public static final int mine_no_select = 0x7f0800e6;
        public static final int mine_select = 0x7f0800e7;
        public static final int more = 0x7f0800e8;
        public static final int move = 0x7f0800e9;
        public static final int note_home = 0x7f0800f5;
        public static final int note_home_no = 0x7f0800f6;
        public static final int ok = 0x7f080103;
        public static final int picture = 0x7f080104;
        public static final int picture_add = 0x7f080105;
        public static final int preview = 0x7f080106;
        public static final int privacy_policy = 0x7f080107;
        public static final int privacy_policy_setting = 0x7f080108;
        public static final int progress_bar_ct = 0x7f080109;
        public static final int replace = 0x7f08010a;
        public static final int right = 0x7f08010b;
        public static final int save = 0x7f08010c;
        public static final int setting = 0x7f08010d;
        public static final int shouquan = 0x7f08010e;
        public static final int sign_in = 0x7f08010f;
        public static final int star = 0x7f080110;
        public static final int task_center = 0x7f080111;
        public static final int task_center_select = 0x7f080112;
        public static final int text = 0x7f080115;
        public static final int time = 0x7f080117;
        public static final int toast_bg = 0x7f080118;
        public static final int toast_cancel_bg = 0x7f080119;
        public static final int toast_ok_bg = 0x7f08011a;
        public static final int txt_corn_cancel = 0x7f08012f;
        public static final int txt_corn_sure = 0x7f080130;
        public static final int update_bg = 0x7f080131;
        public static final int update_cancel = 0x7f080132;
        public static final int user_agreement = 0x7f080133;
        public static final int vip = 0x7f080134;
        public static final int vip_2 = 0x7f080135;
        public static final int wx = 0x7f080136;
        public static final int yes_no = 0x7f080137;
        public static final int bg_top_round = 0x7f080138;
        public static final int confirm_logout_icon = 0x7f080139;
        public static final int theme_background = 0x7f08013a;
        public static final int theme_input_dialog_background = 0x7f08013b;

        /**
         * Private constructor so the class holds constants only.
         */
        private drawable() {}
    }

    /**
     * View ids used with findViewById; one id can appear in several layouts, so a lookup returns the
     * view only from the layout currently inflated.
     */
    public static final class id {
        /**
         * Every value shares the 0x7f09 prefix, so all of these are of the id type in the app package.
         */
        public static final int add_item_2_task = 0x7f09004d;
        public static final int add_item_3_clock = 0x7f09004e;
        public static final int calendarView = 0x7f090078;
        public static final int del_1 = 0x7f0900ab;
        public static final int del_2 = 0x7f0900ac;
        public static final int del_3 = 0x7f0900ad;
        public static final int dialog_confirm_cancel = 0x7f0900b6;
        public static final int dialog_confirm_sure = 0x7f0900b7;
        public static final int edt_content = 0x7f0900d3;
        public static final int edt_feed_back_content = 0x7f0900d4;
        public static final int edt_feed_back_title = 0x7f0900d5;
        public static final int edt_name = 0x7f0900d6;
        public static final int edt_sms = 0x7f0900d7;
        public static final int edt_title = 0x7f0900d8;
        public static final int edt_user_phone = 0x7f0900d9;
        public static final int frame_list = 0x7f0900f5;
        public static final int hor_scroll = 0x7f090107;
        public static final int img_1 = 0x7f090111;
        public static final int img_2 = 0x7f090112;
        public static final int img_3 = 0x7f090113;
        public static final int img_add = 0x7f090114;
        public static final int img_address = 0x7f090115;
        public static final int img_avatar = 0x7f090116;
        public static final int img_bg = 0x7f090117;
        public static final int img_camera = 0x7f090118;
        public static final int img_cancel = 0x7f090119;
        public static final int img_check_box = 0x7f09011a;
        public static final int img_check_version = 0x7f09011b;
        public static final int img_content = 0x7f09011c;
        public static final int img_date = 0x7f09011d;
        public static final int img_del = 0x7f09011e;
        public static final int img_delete = 0x7f09011f;
        public static final int img_edit = 0x7f090120;
        public static final int img_feed_back = 0x7f090121;
        public static final int img_invitation_code = 0x7f090122;
        public static final int img_invitation_code_right = 0x7f090123;
        public static final int img_invitation_name = 0x7f090124;
        public static final int img_invitation_name_right = 0x7f090125;
        public static final int img_invitation_people = 0x7f090126;
        public static final int img_invitation_people_jf = 0x7f090127;
        public static final int img_item = 0x7f090128;
        public static final int img_item_content = 0x7f090129;
        public static final int img_left = 0x7f09012a;
        public static final int img_look_video = 0x7f09012b;
        public static final int img_look_video_jf = 0x7f09012c;
        public static final int img_men = 0x7f09012d;
        public static final int img_move = 0x7f09012e;
        public static final int img_ok = 0x7f09012f;
        public static final int img_phone = 0x7f090130;
        public static final int img_picture = 0x7f090131;
        public static final int img_preview = 0x7f090132;
        public static final int img_privacy_policy = 0x7f090133;
        public static final int img_privacy_policy_setting = 0x7f090134;
        public static final int img_redeem_1 = 0x7f090135;
        public static final int img_redeem_2 = 0x7f090136;
        public static final int img_redeem_jf_1 = 0x7f090137;
        public static final int img_redeem_jf_2 = 0x7f090138;
        public static final int img_replace = 0x7f090139;
        public static final int img_right = 0x7f09013a;
        public static final int img_save = 0x7f09013b;
        public static final int img_sign_in = 0x7f09013c;
        public static final int img_sign_in_jf = 0x7f09013d;
        public static final int img_star = 0x7f09013e;
        public static final int img_txt = 0x7f09013f;
        public static final int img_user_agreement = 0x7f090140;
        public static final int img_vip = 0x7f090141;
        public static final int img_wx = 0x7f090142;
        public static final int item_1_all = 0x7f090149;
        public static final int item_1_note = 0x7f09014a;
        public static final int lin_before_yesterday = 0x7f090167;
        public static final int lin_before_yesterday_content = 0x7f090168;
        public static final int lin_check_box = 0x7f090169;
        public static final int lin_content = 0x7f09016a;
        public static final int lin_content2 = 0x7f09016b;
        public static final int lin_content_list = 0x7f09016c;
        public static final int lin_good = 0x7f09016d;
        public static final int lin_invitation_name_right = 0x7f09016e;
        public static final int lin_title = 0x7f09016f;
        public static final int lin_today = 0x7f090170;
        public static final int lin_today_content = 0x7f090171;
        public static final int lin_top = 0x7f090172;
        public static final int lin_yesterday = 0x7f090173;
        public static final int lin_yesterday_content = 0x7f090174;
        public static final int line = 0x7f090175;
        public static final int line4 = 0x7f090178;
        /**
         * Ids are ordered by name, so a gap such as the one before this entry means other ids exist in
         * between but are not listed.
         */
        public static final int local_url = 0x7f09017e;
        public static final int lst_note = 0x7f09017f;
        /**
         * The jump from 0x7f09017f to 0x7f0901eb leaves room for ids that are not listed here.
         */
        public static final int private_url = 0x7f0901eb;
        public static final int progress_1 = 0x7f0901ed;
        public static final int recyclerView = 0x7f090215;
        public static final int refreshLayout = 0x7f090216;
        public static final int rel_address = 0x7f090217;
        public static final int rel_avatar = 0x7f090218;
        public static final int rel_calendar = 0x7f090219;
        public static final int rel_camera = 0x7f09021a;
        public static final int rel_cancel = 0x7f09021b;
        public static final int rel_category = 0x7f09021c;
        public static final int rel_category_content = 0x7f09021d;
        public static final int rel_change = 0x7f09021e;
        public static final int rel_check_version = 0x7f09021f;
        public static final int rel_content = 0x7f090220;
        public static final int rel_day = 0x7f090221;
        public static final int rel_del = 0x7f090222;
        public static final int rel_delete = 0x7f090223;
        public static final int rel_edit = 0x7f090224;
        public static final int rel_ex_login = 0x7f090225;
        public static final int rel_exit = 0x7f090226;
        public static final int rel_feed_back = 0x7f090227;
        public static final int rel_feed_back_content = 0x7f090228;
        public static final int rel_feed_back_picture = 0x7f090229;
        public static final int rel_feed_back_title = 0x7f09022a;
        public static final int rel_finish = 0x7f09022b;
        public static final int rel_home = 0x7f09022c;
        public static final int rel_img_1 = 0x7f09022d;
        public static final int rel_img_2 = 0x7f09022e;
        public static final int rel_img_3 = 0x7f09022f;
        public static final int rel_img_content = 0x7f090230;
        public static final int rel_img_info = 0x7f090231;
        public static final int rel_individuation_content = 0x7f090232;
        public static final int rel_individuation_gd = 0x7f090233;
        public static final int rel_integral_total = 0x7f090234;
        public static final int rel_invitation_code = 0x7f090235;
        public static final int rel_invitation_name = 0x7f090236;
        public static final int rel_left = 0x7f090237;
        public static final int rel_login = 0x7f090238;
        public static final int rel_men = 0x7f090239;
        public static final int rel_menu = 0x7f09023a;
        public static final int rel_mine = 0x7f09023b;
        public static final int rel_more = 0x7f09023c;
        public static final int rel_name = 0x7f09023d;
        public static final int rel_note_type = 0x7f09023e;
        public static final int rel_note_type_item = 0x7f09023f;
        public static final int rel_phone = 0x7f090240;
        public static final int rel_phone_login = 0x7f090241;
        public static final int rel_picture_item = 0x7f090242;
        public static final int rel_picture_three = 0x7f090243;
        public static final int rel_privacy_policy = 0x7f090244;
        public static final int rel_privacy_policy_setting = 0x7f090245;
        public static final int rel_replace = 0x7f090246;
        public static final int rel_right = 0x7f090247;
        public static final int rel_save_picture = 0x7f090248;
        public static final int rel_sex = 0x7f090249;
        public static final int rel_sure = 0x7f09024a;
        public static final int rel_task_center = 0x7f09024b;
        public static final int rel_title = 0x7f09024c;
        public static final int rel_top = 0x7f09024d;
        public static final int rel_top_content = 0x7f09024e;
        public static final int rel_user_agreement = 0x7f09024f;
        public static final int rel_verification_code = 0x7f090250;
        public static final int rel_vip = 0x7f090251;
        public static final int rel_women = 0x7f090252;
        public static final int rel_wx = 0x7f090253;
        public static final int scroll_view = 0x7f09026a;
        public static final int splash_container = 0x7f09028d;
        public static final int switch_individuation_content = 0x7f0902aa;
        public static final int switch_individuation_gd = 0x7f0902ab;
        public static final int tab_img_calendar = 0x7f0902ad;
        public static final int tab_img_home = 0x7f0902ae;
        public static final int tab_img_mine = 0x7f0902af;
        public static final int tab_img_task_center = 0x7f0902b0;
        public static final int tab_text_calendar = 0x7f0902b1;
        public static final int tab_text_home = 0x7f0902b2;
        public static final int tab_text_mine = 0x7f0902b3;
        public static final int tab_text_task_center = 0x7f0902b4;
        public static final int title = 0x7f0902d7;
        public static final int top_home = 0x7f0902de;
        public static final int txt_address = 0x7f090305;
        public static final int txt_address_explain = 0x7f090306;
        public static final int txt_back_down = 0x7f090307;
        public static final int txt_camera = 0x7f090308;
        public static final int txt_camera_explain = 0x7f090309;
        public static final int txt_category_name = 0x7f09030a;
        public static final int txt_change_login_method = 0x7f09030b;
        public static final int txt_change_vip_1 = 0x7f09030c;
        public static final int txt_change_vip_2 = 0x7f09030d;
        public static final int txt_content = 0x7f09030e;
        public static final int txt_date = 0x7f09030f;
        public static final int txt_day_sign_in_tile = 0x7f090310;
        public static final int txt_feed_back_content = 0x7f090311;
        public static final int txt_feed_back_content_length = 0x7f090312;
        public static final int txt_feed_back_picture = 0x7f090313;
        public static final int txt_feed_back_title = 0x7f090314;
        public static final int txt_i_know = 0x7f090315;
        public static final int txt_individuation_content = 0x7f090316;
        public static final int txt_individuation_content_explain = 0x7f090317;
        public static final int txt_individuation_gd = 0x7f090318;
        public static final int txt_individuation_gd_explain = 0x7f090319;
        public static final int txt_integral_title = 0x7f09031a;
        public static final int txt_integral_value = 0x7f09031b;
        public static final int txt_invitation_people_jf_add = 0x7f09031c;
        public static final int txt_invitation_people_title = 0x7f09031d;
        public static final int txt_invite_code = 0x7f09031e;
        public static final int txt_invite_people = 0x7f09031f;
        public static final int txt_item_content = 0x7f090320;
        public static final int txt_jf_value = 0x7f090321;
        public static final int txt_left = 0x7f090322;
        public static final int txt_look_video = 0x7f090323;
        public static final int txt_look_video_jf_add = 0x7f090324;
        public static final int txt_look_video_title = 0x7f090325;
        public static final int txt_next_title = 0x7f090326;
        public static final int txt_nick_name = 0x7f090327;
        public static final int txt_normal_content = 0x7f090328;
        public static final int txt_normal_date = 0x7f090329;
        public static final int txt_normal_date2 = 0x7f09032a;
        public static final int txt_normal_title = 0x7f09032b;
        public static final int txt_note_type_content = 0x7f09032c;
        public static final int txt_now_update = 0x7f09032d;
        public static final int txt_phone = 0x7f09032e;
        public static final int txt_phone_explain = 0x7f09032f;
        public static final int txt_picture_count = 0x7f090330;
        public static final int txt_privacy_policy = 0x7f090331;
        public static final int txt_red_start_1 = 0x7f090332;
        public static final int txt_red_start_2 = 0x7f090333;
        public static final int txt_red_start_3 = 0x7f090334;
        public static final int txt_red_start_4 = 0x7f090335;
        public static final int txt_redeem = 0x7f090336;
        public static final int txt_redeem_1 = 0x7f090337;
        public static final int txt_redeem_jf_add_1 = 0x7f090338;
        public static final int txt_redeem_jf_add_2 = 0x7f090339;
        public static final int txt_reward_1 = 0x7f09033a;
        public static final int txt_reward_2 = 0x7f09033b;
        public static final int txt_send_code = 0x7f09033c;
        public static final int txt_sex = 0x7f09033d;
        public static final int txt_show_3_day = 0x7f09033e;
        public static final int txt_sign_in = 0x7f09033f;
        public static final int txt_sign_in_jf_add = 0x7f090340;
        public static final int txt_sure = 0x7f090341;
        public static final int txt_title = 0x7f090342;
        public static final int txt_user_agreement = 0x7f090343;
        public static final int txt_user_del = 0x7f090344;
        public static final int txt_user_name = 0x7f090345;
        public static final int txt_user_phone = 0x7f090346;
        public static final int txt_verification_code = 0x7f090347;
        public static final int txt_vip = 0x7f090348;
        public static final int txt_welcome = 0x7f090349;
        public static final int txt_wx = 0x7f09034a;
        public static final int version_name = 0x7f090351;
        public static final int view_left_1 = 0x7f090353;
        public static final int view_left_2 = 0x7f090354;
        public static final int view_line = 0x7f090355;
        public static final int view_page = 0x7f090357;
        public static final int web_url = 0x7f090362;
        public static final int bottom_dialog_close = 0x7f090363;
        public static final int input_dialog_cancel = 0x7f090364;
        public static final int input_dialog_confirm = 0x7f090365;
        public static final int photo_choose_camera = 0x7f090366;
        public static final int photo_choose_gallery = 0x7f090367;

        /**
         * Private constructor keeps this a constants-only holder.
         */
        private id() {}
    }

    /**
     * Layout resource ids, passed to setContentView or an inflater; each names one layout XML file.
     */
    public static final class layout {
        public static final int activity_splash = 0x7f0c001f;
        public static final int add_all = 0x7f0c0023;
        public static final int add_normal = 0x7f0c0024;
        public static final int add_normal_item_1 = 0x7f0c0025;
        public static final int add_normal_item_2 = 0x7f0c0026;
        public static final int add_normal_item_3 = 0x7f0c0027;
        public static final int add_normal_title_left = 0x7f0c0028;
        public static final int agreement_dialog = 0x7f0c0029;
        public static final int app_permission_setting = 0x7f0c002a;
        public static final int appconst = 0x7f0c002b;
        public static final int cancel_user = 0x7f0c002c;
        public static final int change_phone = 0x7f0c002d;
        public static final int edit_normal = 0x7f0c0040;
        public static final int edit_normal_title_left = 0x7f0c0041;
        public static final int edit_one_dialog = 0x7f0c0042;
        public static final int edit_picture = 0x7f0c0043;
        public static final int edit_picture_item = 0x7f0c0044;
        public static final int edit_picture_title = 0x7f0c0045;
        public static final int feed_back = 0x7f0c0046;
        public static final int home = 0x7f0c0047;
        public static final int home_calendar = 0x7f0c0048;
        public static final int home_home = 0x7f0c0049;
        public static final int home_home_normal_note_list_item_picture = 0x7f0c004a;
        public static final int home_mine = 0x7f0c004b;
        public static final int home_mine_update = 0x7f0c004c;
        public static final int home_task = 0x7f0c004d;
        public static final int image_prview = 0x7f0c004e;
        public static final int individuation_setting = 0x7f0c004f;
        public static final int integral_change_dialog = 0x7f0c0050;
        public static final int integral_details = 0x7f0c0051;
        public static final int integral_details_list_model_1 = 0x7f0c0052;
        public static final int item_pop = 0x7f0c0053;
        public static final int login_layout = 0x7f0c0057;
        public static final int login_title_left = 0x7f0c0058;
        public static final int look_normal = 0x7f0c0059;
        public static final int look_normal_title_left = 0x7f0c005a;
        /**
         * The jump before this entry leaves room for layouts that are not listed here.
         */
        public static final int menu_image_preview_dialog = 0x7f0c006d;
        public static final int menu_sex_dialog = 0x7f0c006e;
        public static final int mine_center = 0x7f0c006f;
        public static final int note_type_list_item = 0x7f0c008e;
        public static final int notice_dialog = 0x7f0c008f;
        public static final int notice_more = 0x7f0c0090;
        public static final int pop_window = 0x7f0c0097;
        public static final int preview_normal = 0x7f0c0098;
        public static final int preview_normal_item_1 = 0x7f0c0099;
        public static final int preview_normal_item_2 = 0x7f0c009a;
        public static final int preview_normal_title_left = 0x7f0c009b;
        public static final int privacy_policy = 0x7f0c009c;
        public static final int privacy_policy_setting = 0x7f0c009d;
        public static final int reward_dialog = 0x7f0c00a2;
        public static final int setting = 0x7f0c00a6;
        public static final int title = 0x7f0c00ba;
        public static final int title_right_img = 0x7f0c00bb;
        public static final int toast_layout = 0x7f0c00bc;
        public static final int url_progress_dialog = 0x7f0c00c3;
        public static final int user_agreement = 0x7f0c00c4;
        public static final int content_progress_dialog = 0x7f0c00c5;

        /**
         * Private constructor so no instance is ever made.
         */
        private layout() {}
    }

    /**
     * Launcher icon ids taken from the mipmap folders, which keep every density in the package.
     */
    public static final class mipmap {
        public static final int ic_launcher = 0x7f0d0000;
        public static final int ic_launcher_round = 0x7f0d0001;

        /**
         * Private constructor blocks instantiation.
         */
        private mipmap() {}
    }

    /**
     * Raw resource ids, opened as streams through openRawResource; the file bytes are kept
     * unprocessed.
     */
    public static final class raw {
        public static final int agree_agreement = 0x7f0f0000;
        public static final int base = 0x7f0f0001;

        /**
         * Private constructor keeps this a namespace only.
         */
        private raw() {}
    }

    /**
     * String resource ids; the text comes from the resources for the active locale, so the same id can
     * yield a different string per language.
     */
    public static final class string {
        /**
         * Names are case-sensitive resource names, so this capitalised entry sorts ahead of the
         * lowercase ones.
         */
        public static final int Feedback = 0x7f100000;
        public static final int add_category = 0x7f10001c;
        public static final int add_error = 0x7f10001d;
        public static final int add_item_1_note = 0x7f10001e;
        public static final int add_item_3_clock = 0x7f10001f;
        public static final int add_time_2_task = 0x7f100020;
        public static final int agree_ment = 0x7f100021;
        public static final int all = 0x7f100022;
        public static final int allow_get_address_info = 0x7f100023;
        public static final int allow_get_address_info_explain = 0x7f100024;
        public static final int allow_get_camera_info = 0x7f100025;
        public static final int allow_get_camera_info_explain = 0x7f100026;
        public static final int allow_get_individuation_content_info = 0x7f100027;
        public static final int allow_get_individuation_content_info_explain = 0x7f100028;
        public static final int allow_get_individuation_gd_info = 0x7f100029;
        public static final int allow_get_individuation_gd_info_explain = 0x7f10002a;
        public static final int allow_get_phone_info = 0x7f10002b;
        public static final int allow_get_phone_info_explain = 0x7f10002c;
        public static final int already_copy = 0x7f10002d;
        public static final int already_expired = 0x7f10002e;
        public static final int already_have_invitation_name = 0x7f10002f;
        public static final int already_save_system_camera = 0x7f100030;
        public static final int already_send_sms = 0x7f100031;
        public static final int already_sign_in = 0x7f100032;
        public static final int and = 0x7f100033;
        public static final int app_name = 0x7f100035;
        public static final int avatar = 0x7f100037;
        public static final int back_down = 0x7f100038;
        public static final int before_yesterday = 0x7f100039;
        public static final int calendar = 0x7f10003c;
        public static final int cancel = 0x7f10003d;
        public static final int cancel_confirm_delete_user = 0x7f10003e;
        public static final int cancel_privacy_policy = 0x7f10003f;
        public static final int cancel_privacy_policy_title = 0x7f100040;
        public static final int cancel_user = 0x7f100041;
        public static final int category = 0x7f100042;
        public static final int category_exist = 0x7f100043;
        public static final int category_miss = 0x7f100044;
        public static final int category_no_exist = 0x7f100045;
        public static final int category_or = 0x7f100046;
        public static final int change_category = 0x7f100047;
        public static final int change_phone = 0x7f100048;
        public static final int check_version = 0x7f10004c;
        public static final int click_add_txt = 0x7f10004f;
        public static final int click_img_login = 0x7f100050;
        public static final int click_me_add_nick_name = 0x7f100051;
        public static final int come_back_tomorrow = 0x7f100052;
        public static final int confirm_delete = 0x7f100053;
        public static final int confirm_delete_user = 0x7f100054;
        public static final int consume = 0x7f100055;
        public static final int currency_integral = 0x7f100056;
        public static final int currency_is_now = 0x7f100057;
        public static final int currency_time_value = 0x7f100058;
        public static final int data_update_ing = 0x7f10005a;
        public static final int date_str = 0x7f10005b;
        public static final int day_sign_in = 0x7f10005c;
        public static final int day_sign_in_jf_value = 0x7f10005d;
        public static final int day_sign_in_value = 0x7f10005e;
        public static final int day_task = 0x7f10005f;
        public static final int default_str = 0x7f100060;
        public static final int del = 0x7f100061;
        public static final int del_note = 0x7f100062;
        public static final int down_faile = 0x7f100063;
        public static final int down_select = 0x7f100064;
        public static final int edit_invitation_name = 0x7f100065;
        public static final int edit_name = 0x7f100066;
        public static final int edit_note = 0x7f100067;
        public static final int edit_picture = 0x7f100068;
        public static final int empty = 0x7f100069;
        public static final int ems_is_empty = 0x7f10006a;
        public static final int exit_have_data = 0x7f10006c;
        public static final int exit_login = 0x7f10006d;
        public static final int exit_yes_no = 0x7f10006e;
        public static final int feed_back_content = 0x7f100072;
        public static final int feed_back_title = 0x7f100073;
        public static final int find_new_version = 0x7f100074;
        public static final int finish = 0x7f100075;
        public static final int ge_xing_hua_tui_jian = 0x7f100077;
        public static final int home = 0x7f100079;
        public static final int i_know = 0x7f10007a;
        public static final int input_category = 0x7f10007c;
        public static final int input_content = 0x7f10007d;
        public static final int input_feed_back_content = 0x7f10007e;
        public static final int input_feed_back_title = 0x7f10007f;
        public static final int input_phone = 0x7f100080;
        public static final int input_title = 0x7f100081;
        public static final int input_txt = 0x7f100082;
        public static final int input_user_phone = 0x7f100083;
        public static final int input_verification_code = 0x7f100084;
        public static final int input_you_name = 0x7f100085;
        public static final int integral = 0x7f100086;
        public static final int integral_details = 0x7f100087;
        public static final int integral_value_enough = 0x7f100088;
        public static final int invitation_code = 0x7f100089;
        public static final int invitation_code_is_empty = 0x7f10008a;
        public static final int invitation_people = 0x7f10008b;
        public static final int invitation_people_jf_value = 0x7f10008c;
        public static final int invitation_people_value = 0x7f10008d;
        public static final int invite_code = 0x7f10008e;
        public static final int invite_people = 0x7f10008f;
        public static final int jf = 0x7f100091;
        public static final int jump_go_main = 0x7f100096;
        public static final int later_to_try = 0x7f100098;
        public static final int local_user_error = 0x7f100099;
        public static final int login = 0x7f10009a;
        public static final int login_good_left_1 = 0x7f10009b;
        public static final int login_good_left_2 = 0x7f10009c;
        public static final int look_video = 0x7f10009d;
        public static final int look_video_jf_value = 0x7f10009e;
        public static final int look_video_value = 0x7f10009f;
        /**
         * The jump from 0x7f1000a0 onward leaves room for strings that are not listed here.
         */
        public static final int men = 0x7f1000c3;
        public static final int mine = 0x7f1000c4;
        public static final int mine_center = 0x7f1000c5;
        public static final int month = 0x7f1000c7;
        public static final int msg_miss = 0x7f1000c8;
        public static final int my_read_and_agree = 0x7f1000ed;
        public static final int name = 0x7f1000ee;
        public static final int name_no_is_empty = 0x7f1000ef;
        public static final int need_ad_permission = 0x7f1000f0;
        public static final int need_go_to_login = 0x7f1000f1;
        public static final int net_error = 0x7f1000f2;
        public static final int nick_name = 0x7f1000f3;
        public static final int no_bing_phone = 0x7f1000f4;
        public static final int no_init = 0x7f1000f5;
        public static final int no_input_invite_code = 0x7f1000f6;
        public static final int no_input_invite_people = 0x7f1000f7;
        public static final int no_install_wx = 0x7f1000f8;
        public static final int no_login = 0x7f1000f9;
        public static final int no_set_clock = 0x7f1000fa;
        public static final int no_set_task = 0x7f1000fb;
        public static final int no_title = 0x7f1000fc;
        public static final int note_look = 0x7f1000fd;
        public static final int note_preview = 0x7f1000fe;
        public static final int now_change = 0x7f1000ff;
        public static final int now_update = 0x7f100100;
        public static final int permission_give = 0x7f100106;
        public static final int phone = 0x7f100107;
        public static final int phone_is_empty = 0x7f100108;
        public static final int phone_login = 0x7f100109;
        public static final int picture = 0x7f10010a;
        public static final int picture_look = 0x7f10010b;
        public static final int please_login = 0x7f10010c;
        public static final int preview = 0x7f10010d;
        public static final int privacy_policy = 0x7f10010e;
        public static final int privacy_policy_or = 0x7f10010f;
        public static final int privacy_policy_setting = 0x7f100110;
        public static final int receive_award = 0x7f100111;
        public static final int redeem = 0x7f100112;
        public static final int redeem_jf_value_1 = 0x7f100113;
        public static final int redeem_jf_value_2 = 0x7f100114;
        public static final int redeem_value = 0x7f100115;
        public static final int redeem_value_2 = 0x7f100116;
        public static final int replace = 0x7f100117;
        public static final int save_picture = 0x7f100119;
        public static final int save_picture_fail = 0x7f10011a;
        public static final int send_invite = 0x7f100129;
        public static final int send_sms = 0x7f10012a;
        public static final int setting = 0x7f10012b;
        public static final int sex = 0x7f10012c;
        public static final int show_info = 0x7f10012d;
        public static final int show_last_integral_details = 0x7f10012e;
        public static final int sign_in = 0x7f10012f;
        public static final int sign_in_success = 0x7f100130;
        public static final int star = 0x7f100142;
        public static final int sure = 0x7f100145;
        public static final int task_center = 0x7f100146;
        public static final int text = 0x7f100147;
        public static final int today = 0x7f100149;
        public static final int txt_jf_value = 0x7f10017c;
        public static final int txt_jf_value_jf = 0x7f10017d;
        public static final int update_content = 0x7f10017e;
        public static final int upload_picture = 0x7f10017f;
        public static final int user_agreement = 0x7f100180;
        public static final int user_agreement_or = 0x7f100181;
        public static final int user_del = 0x7f100182;
        public static final int user_del_ing = 0x7f100183;
        public static final int user_phone = 0x7f100184;
        public static final int usr_count_is_empty = 0x7f100185;
        public static final int usr_name_is_empty = 0x7f100186;
        public static final int usr_phone_is_empty = 0x7f100187;
        public static final int usr_title_is_empty = 0x7f100188;
        /**
         * Resource names must be valid Java identifiers, so this name starts with a letter before the
         * digits.
         */
        public static final int v1850 = 0x7f100189;
        public static final int verification_code = 0x7f10018a;
        public static final int vip = 0x7f10018b;
        public static final int vip_10000 = 0x7f10018c;
        public static final int vip_10100 = 0x7f10018d;
        public static final int welcome_in_note = 0x7f10018f;
        public static final int welcome_used_note = 0x7f100190;
        public static final int welcome_used_note_content = 0x7f100191;
        public static final int welcome_used_note_content1 = 0x7f100192;
        public static final int women = 0x7f100193;
        public static final int wx = 0x7f100194;
        public static final int wx_login = 0x7f100195;
        public static final int wx_login_str = 0x7f100196;
        public static final int year = 0x7f100197;
        public static final int yesterday = 0x7f100198;
        public static final int config_app_pixie_password = 0x7f100199;
        public static final int confirm_logout = 0x7f10019a;
        public static final int continue_sign = 0x7f10019b;
        public static final int error_api_request_signature = 0x7f10019c;
        public static final int error_connect = 0x7f10019d;
        public static final int hint_invitation_code_required = 0x7f10019e;
        public static final int hint_required_field = 0x7f10019f;
        public static final int invite_friends = 0x7f1001a0;
        public static final int nickname_alipay_empty = 0x7f1001a1;
        public static final int nickname_modify = 0x7f1001a2;
        public static final int param_err = 0x7f1001a3;
        public static final int point = 0x7f1001a4;
        public static final int praise = 0x7f1001a5;
        public static final int reward = 0x7f1001a6;
        public static final int signed = 0x7f1001a7;
        public static final int text_order_by_view = 0x7f1001a8;
        public static final int title_delete_confirm = 0x7f1001a9;

        /**
         * Private constructor so this class only carries constants.
         */
        private string() {}
    }

    /**
     * Style ids; in a name, an underscore stands where the resource uses a dot, since dots are not
     * allowed in Java identifiers.
     */
    public static final class style {
        public static final int AppTheme = 0x7f110008;
        public static final int MyEditTextStyle = 0x7f11012a;
        public static final int Theme_image_preview = 0x7f110265;
        public static final int Theme_main = 0x7f110266;
        public static final int Theme_splash = 0x7f110267;
        public static final int inputOneDialog = 0x7f110428;

        /**
         * Private constructor blocks instantiation.
         */
        private style() {}
    }

    /**
     * XML resource ids; these files are compiled into the package and read through an XML parser.
     */
    public static final class xml {
        public static final int backup_rules = 0x7f130000;
        public static final int file_paths = 0x7f130001;
        public static final int network_config = 0x7f130005;
        public static final int pangle_file_paths = 0x7f130006;

        /**
         * Private constructor keeps the class constants-only.
         */
        private xml() {}
    }

    private R() {}
}
