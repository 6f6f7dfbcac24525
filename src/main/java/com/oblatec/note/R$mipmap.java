package com.oblatec.note;

/**
 * Launcher icon ids taken from the mipmap folders, which keep every density in the package.
 */
public final class R$mipmap {
    public static final int ic_launcher = 0x7f0d0000;
    public static final int ic_launcher_round = 0x7f0d0001;

    /**
     * Private constructor blocks instantiation.
     */
    private R$mipmap() {}
}
