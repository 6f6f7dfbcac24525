package com.oblatec.note;

/**
 * Raw resource ids, opened as streams through openRawResource; the file bytes are kept
 * unprocessed.
 */
public final class R$raw {
    public static final int agree_agreement = 0x7f0f0000;
    public static final int base = 0x7f0f0001;

    /**
     * Private constructor keeps this a namespace only.
     */
    private R$raw() {}
}
