package androidx.activity.result;

import cn.jpush.android.core.Logger;

/**
 * Merged failure logger: the message built so far plus the failure's message, as a warning under the tag.
 */
public final class a_2 {

    private a_2() {}

    public static void i(Throwable e, StringBuilder message, String tag) {
        // A null failure message is appended as "null". The builder passed in is changed.
        Logger.warn(tag, message.append(e.getMessage()).toString());
    }
}
