package com.oblatec.note;

/**
 * Dimension resource ids; resolve them through the platform resources to get pixel sizes for the
 * current display.
 */
public final class R$dimen {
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
    private R$dimen() {}
}
