package cn.jpush.android.p;

import android.app.Activity;
import android.content.Context;

import executor.ActivityHolder;

/**
 * The app's activity in front, for dialogs the SDK shows: the given context when it is one, else
 * the activity the app's ActivityHolder follows.
 */
public final class c {

    private c() {
    }

    /**
     * Falls back to the holder whenever the context is not an activity, such as an application or
     * service context.
     */
    public static Activity a(Context context) {
        if (context instanceof Activity) {
            return (Activity) context;
        }
        return ActivityHolder.getInstance().getCurrentActivity();
    }
}
