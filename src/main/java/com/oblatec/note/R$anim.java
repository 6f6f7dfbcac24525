package com.oblatec.note;

/**
 * Resource ids for animations; each value is assigned by the Android resource build, so hand edits
 * fall out of step with the packaged resources.
 */
public final class R$anim {
    public static final int anim_pop = 0x7f01000c;

    /**
     * Private constructor so this holder of constants is never instantiated.
     */
    private R$anim() {}
}
