package testutil;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.Arrays;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.regex.Pattern;

/** Lets worker threads run while the main looper is idled, until a condition holds (10 s unless told). */
public final class Wait {
    /** Classes that are not the app's, its SDK parts' or their stand-ins' (the API stand-ins serve, they post nothing). */
    private static final Pattern OUTSIDE = Pattern.compile(
            "(java|javax|jdk|sun|com\\.sun|org|android|com\\.android|libcore|dalvik|api|downloads)\\.");

    /**
     * Only static helpers.
     */
    private Wait() {}

    /**
     * Waits until no thread runs the app's work any more (a worker, an upload, an image load, a
     * report) and the main looper has run what it posted, so that none of it reaches the next test.
     */
    public static void settled() {
        // Needs five quiet checks in a row, 20 ms apart (about 100 ms). Any busy check resets the
        // count to 0.
        int quiet = 0;
        long end = System.currentTimeMillis() + 10000;
        while (quiet < 5) {
            shadowOf(Looper.getMainLooper()).idle();
            String busy = busy();
            quiet = busy == null ? quiet + 1 : 0;
            if (System.currentTimeMillis() > end) {
                throw new AssertionError(busy + " still runs after 10 s");
            }
            pause();
        }
        // One last idle runs whatever the last workers posted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String busy() {
        for (Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet()) {
            String stack = Arrays.toString(thread.getValue());
            // an idle looper, pool thread or reference cleaner waits for work
            if (thread.getKey() == Thread.currentThread() || stack.contains("nativePollOnce") || stack.contains("getTask")
                    || stack.contains("ReferenceQueue.remove")) {
                continue;
            }
            for (StackTraceElement frame : thread.getValue()) {
                // The topmost frame outside those packages names the thread as busy. lookingAt
                // matches only at the start of the class name, so "org" covers org.junit and
                // org.robolectric.
                if (!OUTSIDE.matcher(frame.getClassName()).lookingAt()) {
                    return thread.getKey().getName() + " " + frame;
                }
            }
        }
        return null;
    }

    public static void until(BooleanSupplier condition) {
        until(condition, 10);
    }

    public static void until(BooleanSupplier condition, int seconds) {
        // Computed as a long, so large second counts cannot overflow an int.
        long end = System.currentTimeMillis() + seconds * 1000L;
        while (true) {
            // Idled before every check, so results that workers post to the main thread are
            // applied first.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in " + seconds + " s");
            }
            pause();
        }
    }

    private static void pause() {
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            // An interrupted wait fails the test instead of being ignored.
            throw new AssertionError(e);
        }
    }
}
