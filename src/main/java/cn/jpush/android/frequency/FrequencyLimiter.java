package cn.jpush.android.frequency;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.text.format.DateUtils;

import cn.jpush.android.core.Logger;
import cn.jpush.android.runtime.AppRuntimeState;

import java.util.TimeZone;

/**
 * Show counts (per local day) and last show times, for the app key, each ad position and each
 * page, kept in the app's preferences. A check gives 0 when allowed, -1 when the day's count is
 * reached, -2 when the interval since the last show has not passed, -3 when the records cannot be read.
 */
public final class FrequencyLimiter {

    private static final String TAG = "JFrequencyLimiter";
    private static final String APP_KEY = "app";
    /** A page schedules position shows at most once in this time. */
    private static final long PAGE_GAP = 10_000L;

    private FrequencyLimiter() {}

    /**
     * timeGap is compared in milliseconds. A count or gap of 0 turns that check off.
     */
    public static int checkLimit(Context context, int count, long timeGap) {
        return check(context, APP_KEY, count, timeGap);
    }

    public static int checkLimit(Context context, String positionId, int count, long timeGap) {
        return check(context, "pos_" + positionId, count, timeGap);
    }

    /** Counts one show for the app key and for its position (empty is "default"). */
    public static void recordShow(Context context, String positionId) {
        record(context, APP_KEY);
        record(context, "pos_" + (TextUtils.isEmpty(positionId) ? "default" : positionId));
    }

    /** True, and noted, when the page has not been allowed within the last 10 s. */
    public static synchronized boolean isAllowed(String pageName) {
        Context context = AppRuntimeState.getContext();
        // Count 0 means no daily limit here; only the 10 s gap applies.
        if (check(context, "page_" + pageName, 0, PAGE_GAP) != 0) {
            return false;
        }
        // The check and the record both hold the class lock, so two callers cannot both be allowed
        // for one page.
        record(context, "page_" + pageName);
        return true;
    }

    private static synchronized int check(Context context, String key, int count, long timeGap) {
        try {
            SharedPreferences prefs = prefs(context);
            long now = System.currentTimeMillis();
            // The count only applies when the stored day is today, so a count from an earlier day
            // never blocks.
            if (count > 0 && prefs.getLong(key + "_day", -1) == day(now) && prefs.getInt(key + "_count", 0) >= count) {
                return -1;
            }
            // A key never recorded has last show 0, so its gap has always passed.
            if (timeGap > 0 && now - prefs.getLong(key + "_last", 0) < timeGap) {
                return -2;
            }
            return 0;
        } catch (Throwable e) {
            Logger.warn(TAG, "read frequency records failed, error: " + e.getMessage());
            return -3;
        }
    }

    private static synchronized void record(Context context, String key) {
        SharedPreferences prefs = prefs(context);
        long now = System.currentTimeMillis();
        // On a new local day the count starts again at 1.
        int count = prefs.getLong(key + "_day", -1) == day(now) ? prefs.getInt(key + "_count", 0) : 0;
        // apply() updates the in-memory values at once, so the next check in this process already
        // sees them.
        prefs.edit().putLong(key + "_day", day(now)).putInt(key + "_count", count + 1).putLong(key + "_last", now).apply();
    }

    private static long day(long time) {
        // Local day number: the time is shifted by the zone offset, then divided by a day. In
        // UTC+8, 28,800,000 ms is added, so 16:00 UTC already falls in the next local day.
        return (time + TimeZone.getDefault().getOffset(time)) / DateUtils.DAY_IN_MILLIS;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("jg_inapp_frequency", Context.MODE_PRIVATE);
    }
}
