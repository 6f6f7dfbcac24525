package com.oblatec.note;

/**
 * Style ids; in a name, an underscore stands where the resource uses a dot, since dots are not
 * allowed in Java identifiers.
 */
public final class R$style {
    public static final int AppTheme = 0x7f110008;
    public static final int MyEditTextStyle = 0x7f11012a;
    public static final int Theme_image_preview = 0x7f110265;
    public static final int Theme_main = 0x7f110266;
    public static final int Theme_splash = 0x7f110267;
    public static final int inputOneDialog = 0x7f110428;

    /**
     * Private constructor blocks instantiation.
     */
    private R$style() {}
}
