package com.oblatec.note;

/**
 * String resource ids; the text comes from the resources for the active locale, so the same id can
 * yield a different string per language.
 */
public final class R$string {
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

    /**
     * Private constructor so this class only carries constants.
     */
    private R$string() {}
}
