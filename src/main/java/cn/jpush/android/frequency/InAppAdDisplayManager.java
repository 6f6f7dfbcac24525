package cn.jpush.android.frequency;

import android.content.Context;

import cn.jpush.android.core.Logger;
import cn.jpush.android.inappbase.InAppAdTaskBase;
import cn.jpush.android.message.InAppMessage;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Shows in-app messages: a shown message holds its style for its show duration, counts towards
 * the frequency limits and is reported to its task as exposed (status 3).
 */
public class InAppAdDisplayManager {

    private static final InAppAdDisplayManager INSTANCE = new InAppAdDisplayManager();
    private final ConcurrentHashMap<Integer, Long> shownUntil = new ConcurrentHashMap<Integer, Long>();

    public static InAppAdDisplayManager getInstance() {
        return INSTANCE;
    }

    /**
     * A style never shown is free, and a shown style is free again once its show time has passed.
     */
    public boolean canDisplay(int style) {
        Long until = shownUntil.get(style);
        return until == null || until <= System.currentTimeMillis();
    }

    public void handleStatus(Context context, InAppMessage message, InAppAdTaskBase task) {
        long now = System.currentTimeMillis();
        message.exposureTime = now;
        // The duration is in seconds: 2.5 keeps the style busy for 2500 ms. A later show of the
        // same style replaces the end time.
        shownUntil.put(message.style, now + (long) (message.showDuration * 1000));
        // The show counts towards both the app limit and the position limit before the task hears
        // status 3.
        FrequencyLimiter.recordShow(context, message.posId);
        Logger.debug("JInAppAdDisplay", "show in-app message " + message.messageId + ", style: " + message.style);
        task.onInAppStatusChanged(context, message, 3);
    }
}
