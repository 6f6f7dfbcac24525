package cn.jpush.android.runtime;

import android.content.Context;

/**
 * Process-wide SDK state: the application context seen last and the running-process flag
 * (null until the first in-app task decides it).
 */
public final class AppRuntimeState {

    private static final AppRuntimeState CONFIG = new AppRuntimeState();
    private static volatile Context appContext;
    /**
     * Null means not decided yet, so callers must tell null apart from false.
     */
    private volatile Boolean allowRunningProcess;

    private AppRuntimeState() {}

    public static void attach(Context context) {
        if (context != null) {
            // Keeps the application context rather than the one given, so a passed activity is not
            // held. A null context keeps the earlier value.
            appContext = context.getApplicationContext();
        }
    }

    public static Context getContext() {
        return appContext;
    }

    public static AppRuntimeState getConfig() {
        return CONFIG;
    }

    public Boolean isAllowRunningProcess() {
        return allowRunningProcess;
    }

    public void setAllowRunningProcess(Boolean allow) {
        allowRunningProcess = allow;
    }
}
