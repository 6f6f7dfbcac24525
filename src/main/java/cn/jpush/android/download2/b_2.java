/*
 * One shared instance draws each download entry as a single notification whose id is the hash of
 * its url, so every update replaces the earlier one. The shown map records the last status and
 * percent posted for each url, which lets repeated progress calls skip unchanged redraws. Both
 * methods are synchronized on the instance, so the map and the posts stay in step. A cancelled
 * entry (status 6) goes to the removal method instead of being drawn.
 */
package cn.jpush.android.download2;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Locale;

import cn.jpush.android.service.CommonServiceResolver;

/**
 * The download notifications, one per entry: its status and progress with pause / resume / cancel
 * buttons while downloading, install once downloaded, open once installed. Taps go to the common
 * service as "download_internal_*" actions carrying the entry's JSON ("entity").
 */
public class b_2 {

    private static final b_2 INSTANCE = new b_2();
    private static final String CHANNEL = "jg_download";
    /** texts by status 1, 3, 4, 5, 7, 9, then the pause / resume / cancel buttons */
    private static final String[] EN = {"Waiting", "Downloading", "Paused", "Download failed",
            "Downloaded, tap to install", "Installed, tap to open", "Pause", "Resume", "Cancel"};
    private static final String[] ZH = {"等待下载", "下载中", "已暂停", "下载失败", "下载完成，点击安装",
            "安装完成，点击打开", "暂停", "继续", "取消"};

    /** what each entry's notification shows now (status:percent), by url */
    private final HashMap<String, String> shown = new HashMap<>();

    public static b_2 a() {
        return INSTANCE;
    }

    /** Shows or updates the entry's notification; unless forced, an unchanged one is not posted again. */
    public synchronized void a(Context context, d entry, boolean force) {
        if (entry.h == 6) {
            a(context, entry);
            return;
        }
        // The percentage is bytes done times 100 over the total; for example k=500 and j=2000 give
        // 25. An unknown total (j of -1) gives 0.
        int percent = entry.j > 0 ? (int) (entry.k * 100 / entry.j) : 0;
        // For example, status 3 at 25% gives the key "3:25".
        String state = entry.h + ":" + percent;
        if (!force && state.equals(shown.get(entry.b))) {
            return;
        }
        shown.put(entry.b, state);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // On Android O and later a builder needs an existing channel id, so the channel is
            // created before the builder.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL, "Download", NotificationManager.IMPORTANCE_LOW));
            builder = new Notification.Builder(context, CHANNEL);
        } else {
            builder = new Notification.Builder(context);
        }
        String[] text = Locale.getDefault().getLanguage().contains("zh") ? ZH : EN;
        // '0' + h is the character code of the status digit, so status 3 finds '3' at index 1
        // ("Downloading") and status 7 index 4. Any status missing from "134579" gives -1, which
        // is clamped to 0 ("Waiting").
        int index = Math.max(0, "134579".indexOf('0' + entry.h));
        boolean done = entry.h == 7 || entry.h == 9;
        // The title is the app name, or the file name from the url when there is none. Only
        // finished entries can be auto-cancelled. A notification that can be swiped away is never
        // ongoing, so the user can clear it.
        builder.setContentTitle(TextUtils.isEmpty(entry.c_3) ? entry.a() : entry.c_3)
                .setContentText(entry.h == 3 ? text[1] + " " + percent + "%" : text[index])
                .setSmallIcon(entry.h == 3 ? android.R.drawable.stat_sys_download : android.R.drawable.stat_sys_download_done)
                .setOnlyAlertOnce(true)
                .setOngoing(!done && !entry.f)
                .setAutoCancel(done)
                .setContentIntent(intent(context, entry, entry.h == 7 ? "download_internal_install"
                        : entry.h == 9 ? "download_internal_open" : "download_internal_click"));
        if (entry.h == 3 || entry.h == 4) {
            // The bar shows for status 3 and 4, and it is indeterminate when the total size is
            // unknown.
            builder.setProgress(100, percent, entry.j <= 0);
        }
        if (entry.h == 3) {
            builder.addAction(0, text[6], intent(context, entry, "download_internal_pause"));
        } else if (entry.h == 4 || entry.h == 5) {
            builder.addAction(0, text[7], intent(context, entry, "download_internal_resume"));
        }
        if (!done) {
            builder.addAction(0, text[8], intent(context, entry, "download_internal_cancel"));
            // For swipeable entries, dismissing the notification sends the same cancel action as
            // the button.
            if (entry.f) {
                builder.setDeleteIntent(intent(context, entry, "download_internal_cancel"));
            }
        }
        manager.notify(entry.b.hashCode(), builder.build());
    }

    /** Removes the entry's notification. */
    public synchronized void a(Context context, d entry) {
        // The entry is dropped from shown so that a later post of the same status is not skipped
        // as unchanged.
        shown.remove(entry.b);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.cancel(entry.b.hashCode());
    }

    private static PendingIntent intent(Context context, d entry, String action) {
        Intent intent = new Intent(action).setClassName(context, CommonServiceResolver.getCommonServiceClass(context));
        intent.putExtra("entity", entry.e());
        // The request code is the hash of url plus action, which gives each button of each entry
        // its own PendingIntent; FLAG_UPDATE_CURRENT replaces the entity extra with the entry's
        // current JSON.
        return PendingIntent.getService(context, (entry.b + action).hashCode(), intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }
}
