package n3;

import android.content.Context;

import com.tencent.bugly.crashreport.crash.CrashDetailBean;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Reads the native side's crash record: a sequence of strings, each a 4-byte little-endian
 * length followed by that many UTF-8 bytes; turns its key/value pairs into a crash bean.
 */
public final class NativeRecordUtil {
    /** Record files queued for deletion once their crash was handed on. */
    public static final List<File> recordFiles = new ArrayList<>();

    private NativeRecordUtil() {}

    /** The next string of the record, or null at the end of the stream or on a short entry. */
    public static String readString(InputStream in) throws IOException {
        byte[] len = new byte[4];
        // Fewer than 4 bytes, including none, means the record has ended.
        if (readFully(in, len) < 4) {
            return null;
        }
        // Little-endian: the bytes 05 00 00 00 give 5. A top bit set in the last byte makes n
        // negative, and that is read as the end.
        int n = (len[0] & 0xff) | (len[1] & 0xff) << 8 | (len[2] & 0xff) << 16 | (len[3] & 0xff) << 24;
        if (n < 0) {
            return null;
        }
        byte[] data = new byte[n];
        if (readFully(in, data) < n) {
            return null;
        }
        return new String(data, StandardCharsets.UTF_8);
    }

    /**
     * read may return fewer bytes than asked, so this loops until buf is full or the stream ends,
     * and returns the count read.
     */
    private static int readFully(InputStream in, byte[] buf) throws IOException {
        int off = 0;
        while (off < buf.length) {
            int r = in.read(buf, off, buf.length - off);
            if (r < 0) {
                break;
            }
            off += r;
        }
        return off;
    }

    /**
     * Builds the crash bean from the record's pairs (type, message, stack, time, process, thread),
     * stamped with the app's package and the strategy's version and channel; null when the record
     * names no crash type or its time is not a number.
     */
    public static CrashDetailBean parseRecord(Context context, Map<String, String> map, CrashStrategy strategy) {
        String type = map.get("type");
        if (type == null) {
            h4.Logger.warn("record has no crash type");
            return null;
        }
        CrashDetailBean bean = new CrashDetailBean();
        bean.type = type;
        bean.message = map.get("message");
        bean.stack = map.get("stack");
        try {
            String time = map.get("time");
            // A missing time takes the current time; a present but unreadable one drops the whole
            // record. Spaces around the number are allowed.
            bean.time = time == null ? FileLockUtil.getCurrentTime() : Long.parseLong(time.trim());
        } catch (NumberFormatException e) {
            h4.Logger.warn("record time unreadable: %s", map.get("time"));
            return null;
        }
        bean.processName = map.get("process");
        bean.threadName = map.get("thread");
        // The package comes from this app, not from the record.
        bean.packageName = context.getPackageName();
        bean.appVersion = strategy.appVersion;
        bean.appChannel = strategy.appChannel;
        bean.isNative = true;
        return bean;
    }
}
