package com.oblatec.note;

/**
 * Drawable resource ids; the third byte is the type and the low half is the entry index within the
 * type.
 */
public final class R$drawable {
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

    /**
     * Private constructor so the class holds constants only.
     */
    private R$drawable() {}
}
