package cn.jpush.android.inappbase;

import android.content.Context;

import cn.jpush.android.message.InAppMessage;

/**
 * A running in-app message task; the display side tells it each status change of its message
 * (0 done without exposure, 2 shown, 3 exposed).
 */
public abstract class InAppAdTaskBase {

    /**
     * Status 3 comes only after the show is counted in the frequency records.
     */
    public abstract void onInAppStatusChanged(Context context, InAppMessage entity, int notifyMsg);
}
