package n3;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileLock;
import java.nio.channels.OverlappingFileLockException;
import java.util.HashMap;
import java.util.Map;

/**
 * Named locks on files in the app's files directory, so that one run at a time (in this or
 * another process) works on shared files; also the reporter's clock.
 */
public final class FileLockUtil {
    /**
     * The locks held, by name. The check below also stops a second tryLock in this process, which
     * the OS lock would answer with OverlappingFileLockException.
     */
    private static final Map<String, FileLock> locks = new HashMap<>();

    private FileLockUtil() {}

    /** Takes the lock called name; false when another run holds it. */
    public static synchronized boolean tryLock(Context context, String name) {
        if (locks.containsKey(name)) {
            return false;
        }
        FileOutputStream out = null;
        try {
            // Opening creates or empties the file; it serves only as a lock target and is never
            // deleted here.
            out = new FileOutputStream(new File(context.getFilesDir(), name + ".lock"));
            FileLock lock = out.getChannel().tryLock();
            // A null lock means another process holds it; the stream is then closed below.
            if (lock != null) {
                locks.put(name, lock);
                return true;
            }
        } catch (IOException | OverlappingFileLockException e) {
            h4.Logger.warn("lock %s failed: %s", name, e);
        }
        close(out);
        return false;
    }

    /** Releases the lock called name if this run holds it. */
    public static synchronized void unlock(Context context, String name) {
        FileLock lock = locks.remove(name);
        if (lock != null) {
            try {
                lock.release();
            } catch (IOException e) {
                h4.Logger.warn("unlock %s failed: %s", name, e);
            }
            // Closing the channel also closes the stream that tryLock opened.
            close(lock.channel());
        }
    }

    public static long getCurrentTime() {
        return System.currentTimeMillis();
    }

    private static void close(java.io.Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException ignored) {
            }
        }
    }
}
