package cn.jpush.android.bv;

import android.content.Context;

import java.io.FileOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;

/**
 * The SDK's files: they live in the "jpush" folder of the app's files dir.
 */
public final class c {

    private c() {
    }

    /** The file of that name in the SDK's folder; null when the folder cannot be made. */
    public static File a(Context context, String name) {
        File dir = new File(context.getFilesDir(), "jpush");
        // An existing folder is reused. A plain file named "jpush" makes mkdirs fail, which gives
        // null.
        return dir.isDirectory() || dir.mkdirs() ? new File(dir, name) : null;
    }

    /** Writes the text to the file; false when it cannot be written. */
    public static boolean a(String path, String content) {
        try (FileOutputStream out = new FileOutputStream(path)) {
            // A null content throws here, and the catch below turns that into false.
            out.write(content.getBytes(StandardCharsets.UTF_8));
            return true;
        } catch (Throwable e) {
            return false;
        }
    }
}
