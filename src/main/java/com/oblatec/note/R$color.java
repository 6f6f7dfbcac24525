package com.oblatec.note;

/**
 * Color resource ids; the high byte 0x7f marks the app's own package, and the next byte is the
 * resource type shared by every entry here.
 */
public final class R$color {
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
    private R$color() {}
}
