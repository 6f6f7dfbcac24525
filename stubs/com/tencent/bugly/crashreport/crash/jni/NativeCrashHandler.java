// Stand-in for the crash reporter's (Bugly) native crash handler: the members m3.NativeRecordTask uses.
package com.tencent.bugly.crashreport.crash.jni;

import android.content.Context;

import com.tencent.bugly.crashreport.crash.CrashDetailBean;

import java.util.ArrayList;
import java.util.List;

import n3.CrashStrategy;

/**
 * Holds the context, the native record directory and the strategy, and the store crashes go to.
 */
public class NativeCrashHandler {
    /** The directory the native side writes its record files to. */
    public static String l;

    public final Context a;
    public final CrashStrategy d;
    public final CrashStore i = new CrashStore();

    public NativeCrashHandler(Context context, String recordDir, CrashStrategy strategy) {
        this.a = context;
        this.d = strategy;
        l = recordDir;
    }

    /**
     * The crashes handed on to the reporter.
     */
    public static class CrashStore {
        public final List<CrashDetailBean> crashes = new ArrayList<>();

        /** True when the crash is already stored (same type, time and stack), so it is not stored again. */
        public synchronized boolean j(CrashDetailBean bean, boolean checkStored) {
            if (checkStored) {
                for (CrashDetailBean c : crashes) {
                    if (c.time == bean.time && eq(c.type, bean.type) && eq(c.stack, bean.stack)) {
                        return true;
                    }
                }
            }
            return false;
        }

        /** Stores the crash; sendNow marks it for sending now instead of with the next upload. */
        public synchronized void n(CrashDetailBean bean, boolean sendNow) {
            bean.sendNow = sendNow;
            crashes.add(bean);
        }

        private static boolean eq(Object x, Object y) {
            return x == null ? y == null : x.equals(y);
        }
    }
}
