package com.oblatec.note;

/**
 * XML resource ids; these files are compiled into the package and read through an XML parser.
 */
public final class R$xml {
    public static final int backup_rules = 0x7f130000;
    public static final int file_paths = 0x7f130001;
    public static final int network_config = 0x7f130005;
    public static final int pangle_file_paths = 0x7f130006;

    /**
     * Private constructor keeps the class constants-only.
     */
    private R$xml() {}
}
