package com.oblatec.note;

/**
 * Layout resource ids, passed to setContentView or an inflater; each names one layout XML file.
 */
public final class R$layout {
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

    /**
     * Private constructor so no instance is ever made.
     */
    private R$layout() {}
}
