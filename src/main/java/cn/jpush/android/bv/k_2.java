/*
 * Two static helpers: one reads a stream to the end, the other closes a closeable without ever
 * throwing.
 */
package cn.jpush.android.bv;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;

/**
 * Stream helpers: read a stream to its end, close quietly.
 */
public final class k_2 {

    private k_2() {
    }

    /**
     * Copies the stream in 8 KB chunks until read returns -1 and leaves the stream open, so the
     * caller still has to close it.
     */
    public static byte[] a(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) != -1; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /**
     * A null closeable is skipped, and any Throwable from close is swallowed.
     */
    public static void a(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Throwable ignored) {
            }
        }
    }
}
