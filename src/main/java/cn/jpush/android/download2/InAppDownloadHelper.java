/*
 * Runs in-app APK downloads and tracks the installs that follow them. Commands arrive as Bundles
 * (startCommand) or notification clicks and are parsed into d entries. enqueueDownload starts an
 * entry only while no task is registered, and holds the rest in a FIFO wait queue that is drained
 * when a task finishes, is cancelled, or Wi-Fi comes back. DownloadHandler receives status
 * messages on a background looper, may install the file and start the next waiting entry, then
 * passes the entry to b_2 for display. Entries whose install has started are kept in a map
 * persisted to pkg.cfg.cache, where the install callback, foreground checks and the pre-install
 * sweep report on them and expire them after one day.
 */
package cn.jpush.android.download2;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.text.format.DateUtils;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;

import org.json.JSONException;
import org.json.JSONObject;

public class InAppDownloadHelper {

    /**
     * The context from the first getInstance call, kept for the singleton's lifetime and used for
     * tasks, notifications, reports and the cache file.
     */
    private Context context;
    /**
     * Registered tasks keyed by entry.b. enqueueDownload only starts a new task while this map is
     * empty, so through that path it holds at most one; its emptiness is what lets the next
     * waiting entry start.
     */
    private HashMap<String, f> downloadTasks;
    /**
     * FIFO of entries waiting for a free slot, polled from the head by startNextWaitingTask and
     * onTaskFinished; remove and contains match entries through d's own equality.
     */
    private LinkedBlockingQueue<d> waitQueue;
    /**
     * Entries whose install was started, keyed by a_2.d of the package name. Insertion order fixes
     * the order of the saved JSON and of the sweep. The constructor loads it from pkg.cfg.cache,
     * and every change is written back through saveInstallPkgConfig.
     */
    private LinkedHashMap<String, d> installedPkgs;
    /**
     * volatile so the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    private volatile  static InAppDownloadHelper instance = null;
    /**
     * Posts to the jg_thread_data_watcher thread's looper, or to the main looper when that thread
     * cannot be set up.
     */
    private Handler handler;
    /**
     * Time of the last foreground sweep. 0 makes the next onChangeToForeground sweep at once,
     * because the difference from now is then far above 600000 ms.
     */
    private long foregroundCheckTime = 0L;

    /**
     * Handles status messages whose obj is a d entry and whose what is a status code. Only codes
     * 4, 5, 7, 9 and 10 get special handling; every other code, including 0 and 2, reaches
     * default.
     */
    public class DownloadHandler extends Handler {

        public DownloadHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A message without an entry is dropped after logging, and any throwable below is
            // caught so the looper thread keeps running.
            try {
                d entry = (d) msg.obj;
                if (entry == null){
                    cn.jpush.android.r.b_2.f("InAppDlServiceHelper","update notify status failed, entry is null");
                    return;
                }
                boolean is_update;
                switch(msg.what) {
                    // The file is installed before onTaskFinished frees the slot and possibly
                    // starts the next waiting entry. onTaskFinished's result is ignored here
                    // because the fall-through into default sets is_update to true.
                    case 4:
                    case 9:
                        installApk(getContext(InAppDownloadHelper.this), entry);
                        onTaskFinished(InAppDownloadHelper.this, entry);
                        //安装后继续走default分支更新通知
                    default:
                        is_update = true;
                        break;
                    // The default label sits above these cases, but Java still dispatches 5 and 7
                    // here. is_update is true only when a waiting entry was started: with an empty
                    // queue, onTaskFinished returns false and the two-argument b_2 call is used.
                    case 5:
                    case 7:
                        is_update = onTaskFinished(InAppDownloadHelper.this, entry);
                        break;
                    // Code 10 is sent after an installed app has been opened, and always uses the
                    // two-argument call.
                    case 10:
                        is_update = false;
                        break;
                }

                // The third argument is true only for code 2, which handleDownloadClick sends
                // after showing the delete dialog.
                if (is_update) {
                    b_2.a().a(getContext(InAppDownloadHelper.this), entry, msg.what == 2);
                } else {
                    b_2.a().a(getContext(InAppDownloadHelper.this), entry);
                }

            } catch (Throwable e) {
                cn.jpush.android.r.b_2.f("InAppDlServiceHelper","handle notify action failed, " + e.getMessage());
            }

        }
    }

    /**
     * Static bridges that DownloadHandler uses to reach the outer instance's context, installApk
     * and onTaskFinished.
     */
    public static Context getContext(InAppDownloadHelper helper) {
        return helper.context;
    }

    public static void installApk(InAppDownloadHelper helper, Context context, d entry) {
        helper.installApk(context, entry);
    }

    public static boolean onTaskFinished(InAppDownloadHelper helper, d entry) {
        return helper.onTaskFinished(entry);
    }

    /**
     * 单例
     */
    public static InAppDownloadHelper getInstance(Context context) {
        // Double-checked locking: the unsynchronized read skips the lock once the instance exists,
        // and the second check inside the lock stops two threads from both constructing it.
        if (instance == null) {
            synchronized (InAppDownloadHelper.class) {
                if (instance == null) {
                    // Only the first caller's context is stored; contexts passed on later calls
                    // are ignored.
                    instance = new InAppDownloadHelper(context);
                }
            }
        }
        return instance;
    }

    /**
     * The cached install map is loaded before the handler exists, so the persisted state is in
     * place before any message can be handled.
     */
    private InAppDownloadHelper(final Context context) {
        this.context = context;
        this.downloadTasks = new HashMap<String, f>();
        this.waitQueue = new LinkedBlockingQueue<d>();
        //读取已安装的应用包名
        this.installedPkgs = loadInstalledPkgs(context);
        try {
            // getLooper waits until the started thread has a looper, and returns null if the
            // thread is not alive; both that case and any exception fall back to the main looper.
            HandlerThread t = new HandlerThread("jg_thread_data_watcher");
            t.start();
            Looper looper = t.getLooper();
            if (looper == null) {
                looper = Looper.getMainLooper();
            }
            this.handler = new DownloadHandler(looper);
        } catch (Throwable e) {
            cn.jpush.android.r.b_2.f("InAppDlServiceHelper", "create handler failed,error: " + e.getMessage());
            this.handler = new DownloadHandler(Looper.getMainLooper());
        }
    }

    public void startCommand(Bundle bundle) {
        try {
            // Both the action and a parsed entry are required. A missing value is logged and
            // nothing else happens, and an unknown action is silently ignored by the switch.
            String action = bundle.getString("download_action");
            d entry = parseDownloadEntry(context, bundle);
            if (entry == null || action == null) {
                cn.jpush.android.r.b_2.f("InAppDlServiceHelper", "start command occur null, action: " + action + ", entry: " + entry);
                return;
            }
            cn.jpush.android.r.b_2.b("InAppDlServiceHelper", "startCommand action: " + action);
            switch (action) {
                case "download_add":
                    enqueueDownload(entry);
                    break;
                case "download_pause":
                    pauseDownload(entry);
                    break;
                case "download_resume":
                    // 1 is the value enqueueDownload gives queued entries. For such an entry this
                    // only starts the head of the wait queue, and only when no task is registered,
                    // rather than starting the given entry.
                    if (entry.h == 1) {
                        //如果是等待下载,触发从等待队列开始下载
                        startNextWaitingTask();
                    } else {
                        resumeDownload(entry);
                    }
                    break;
                case "download_cancel":
                    cancelDownload(entry);
                    break;
            }
        } catch (Throwable e) {
            cn.jpush.android.r.b_2.f("InAppDlServiceHelper", "[startCommand] service handle action failed, " + e.getMessage());
        }

    }

    /**
     * Reacts only to connectivity broadcasts that carry available network info, and only a Wi-Fi
     * connection drains the wait queue. Since startNextWaitingTask does nothing while a task is
     * registered, a running download is not disturbed.
     */
    public void onNetworkChanged(Intent intent) {
        try {
            //监听网络变化，如果wifi链接切换，自动开始等待任务
            if (intent == null || !ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
                return;
            }

            NetworkInfo info = intent.getParcelableExtra(ConnectivityManager.EXTRA_NETWORK_INFO);
            if (info == null || !info.isAvailable()){
                cn.jpush.android.r.b_2.b("InAppDlServiceHelper","no network connect");
                return;
            }

            int type = info.getType();
            String name = info.getTypeName();
            cn.jpush.android.r.b_2.b("InAppDlServiceHelper","connect change, " + type + "--" + name);
            if (type == ConnectivityManager.TYPE_WIFI) {
                startNextWaitingTask();
            }

        } catch (Throwable e) {
            cn.jpush.android.r.b_2.f("InAppDlServiceHelper","network state listen error, " + e.getMessage());
        }
    }

    /**
     * Returns null unless message_id and download_url are both non-empty, or if anything throws.
     * Other fields may be missing: swipe_cancel and use_range default to false, and
     * download_status defaults to 0.
     */
    public static d parseDownloadEntry(Context context, Bundle bundle) {
        try {
            String id = bundle.getString("message_id");
            String name = bundle.getString("app_name");
            String icon = bundle.getString("app_icon");
            String pkgName = bundle.getString("app_pkg_name");
            String url = bundle.getString("download_url");
            boolean can_cancel = bundle.getBoolean("swipe_cancel");
            boolean use_range = bundle.getBoolean("use_range", false);
            int status = bundle.getInt("download_status");

            if (!TextUtils.isEmpty(id) && !TextUtils.isEmpty(url)){
                d entry = d.d()
                        .a(id)
                        .d(icon)
                        .c(name)
                        .b(url)
                        .e(pkgName)
                        .b(use_range)
                        .a(status)
                        .a(can_cancel)
                        .a();
                cn.jpush.android.r.b_2.b("InAppDlServiceHelper", "get Intent: parse download entry success: " + entry.e());
                return entry;
            }
        } catch (Throwable e) {
            cn.jpush.android.r.b_2.f("InAppDlServiceHelper","parse download entry from bundle failed, " + e.getMessage());
        }
        return null;
    }

    /**
     * The entity JSON is parsed into an entry first, and a parse failure ends the call. Pause,
     * resume and cancel are forwarded to the helper singleton in the cn.jpush.android.download
     * package, not to this instance.
     */
    public void onNotificationClick(Context context, String action, String entity_json) {
        //先解析为download entry
        d entry = d.a(entity_json);
        if (entry == null) {
            cn.jpush.android.r.b_2.f("InAppDlServiceHelper","onNotificationClick parse entity failed");
            return;
        }
        cn.jpush.android.r.b_2.b("InAppDlServiceHelper", "onNotifyClickOnMainProcess action: " + action);
        switch (action) {
            case "download_internal_click":
                handleDownloadClick(context, entry);
                break;

            case "download_internal_pause":
                cn.jpush.android.download.InAppDownloadHelper.getInstance().pauseTask(context, entry);
                break;

            case "download_internal_resume":
                cn.jpush.android.download.InAppDownloadHelper.getInstance().resumeTask(context, entry);
                break;

            case "download_internal_cancel":
            cn.jpush.android.download.InAppDownloadHelper.getInstance().cancelTask(context, entry);
                break;

            case "download_internal_install":
            case "download_internal_open":
                // This is the same a_2.d check that checkTimeoutInstallTasks stores as installed.
                // When false, the entry's JSON goes to o.b_2.b. Otherwise the app is opened
                // through its launch intent, and code 10 makes the handler refresh the entry with
                // the two-argument b_2 call.
                if (!cn.jpush.android.bv.a_2.d(context, entry.e)) {
                    cn.jpush.android.o.b_2.b(context, entry.e());
                } else {
                    jumpToApp(context, entry.e, true);
                    sendNotifyMessage(context, 10, entry);
                }
                break;
        }
    }

    /**
     * Sends the entry and a status code to DownloadHandler, so the follow-up work runs on the
     * handler's looper in message order. Nothing is sent if the handler is null.
     */
    private void sendNotifyMessage(Context context, int status, d entry) {
        if (handler != null) {
            Message message = handler.obtainMessage();
            message.what = status;
            message.obj = entry;
            handler.sendMessage(message);
        }
    }

    /**
     * @param pkgName   安装包的名称
     */
    public void jumpToApp(Context context, String pkgName, boolean onClickInstall) {
        // Does nothing when the package is not installed. With onClickInstall false it starts the
        // package's resolved launcher activity directly; with true, or when no launcher activity
        // resolves, it uses the package manager's launch intent.
        try {

            PackageInfo info = null;
            try {
                // getPackageInfo throws when the package is unknown; the exception is swallowed so
                // that info stays null and the check below logs the case.
                info = context.getPackageManager().getPackageInfo(pkgName, 0);
            } catch (Throwable e){
            }

            if (info == null) {
                cn.jpush.android.r.b_2.f("InAppDlServiceHelper", "Jump2App target app[" + pkgName + "] not install already");
                return;
            }

            // The flag is reused as a fallback switch. It is set to true first, so a failed
            // resolve falls through to the launch-intent path below, and it is cleared after a
            // successful explicit start, so the app is not launched twice.
            if (!onClickInstall) {
                onClickInstall = true;
                Intent intent = new Intent(Intent.ACTION_MAIN, null);
                intent.addCategory(Intent.CATEGORY_LAUNCHER);
                intent.setPackage(info.packageName);
                ResolveInfo resolveinfo = context.getPackageManager().resolveActivity(intent, 0);
                String className = null;
                if (resolveinfo != null) {
                    className = resolveinfo.activityInfo.name;
                    pkgName = resolveinfo.activityInfo.packageName;
                    Intent intent_activity = new Intent(Intent.ACTION_MAIN);
                    intent_activity.addCategory(Intent.CATEGORY_LAUNCHER);
                    intent_activity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                    ComponentName component = new ComponentName(pkgName, className);

                    intent_activity.setComponent(component);
                    context.startActivity(intent_activity);
                    cn.jpush.android.r.b_2.b("InAppDlServiceHelper", "start activity, className " + className);
                    onClickInstall = false;
                }
            }

            if (onClickInstall) {
                // If the package has no launch intent, this path throws, and the outer catch logs
                // the failure.
                Intent intent = context.getPackageManager().getLaunchIntentForPackage(pkgName);
                context.startActivity(intent);
                cn.jpush.android.r.b_2.b("InAppDlServiceHelper", "start app by launch intent, " + intent.getAction());
            }

        } catch (Throwable e) {
            cn.jpush.android.r.b_2.f("InAppDlServiceHelper", "Jump2App failed, " + e.getMessage());
        }
    }

    /**
     * synchronized so concurrent callbacks do not interleave their lookups, removals and cache
     * rewrites. msgId starts as a fixed fallback, and extra.install_errMsg holds the split package
     * name, so reports sent before an entry is matched still carry both.
     */
    public synchronized void onApkInstalledCallback(String packageName)  {
        //安装回调这里，package_name中会带有被安装的包名
        JSONObject extra = new JSONObject();
        String msgId = "msgI|chB|67190696282187262|c2d84b29e10ad922|cn.cloud.push|0b0f0486-f602-42d3-918e-eaeb75825531-222";
        try {
            // Takes the part after the first colon: "package:com.example.app" gives
            // "com.example.app". A value with no colon gives "" and ends with report 1470.
            String[] prefixTmp = packageName.split(":");
            String installPkgName = prefixTmp.length > 1 ? prefixTmp[1] : "";
            extra.put("install_errMsg", installPkgName);
            if (TextUtils.isEmpty(installPkgName)) {
                cn.jpush.android.r.b_2.f("InAppDlServiceHelper","apk install callback, split packageName is null, " + packageName);
                cn.jpush.android.l.c.a(context, "msgI|chB|67190696282187262|c2d84b29e10ad922|cn.cloud.push|0b0f0486-f602-42d3-918e-eaeb75825531-222", 1470, "",  0, "", extra);
                return;
            }
            String pkgMd5 = cn.jpush.android.bv.a_2.d(installPkgName);
            if (TextUtils.isEmpty(pkgMd5)) {
                cn.jpush.android.l.c.a(context, "msgI|chB|67190696282187262|c2d84b29e10ad922|cn.cloud.push|0b0f0486-f602-42d3-918e-eaeb75825531-222", 1471, "", 0, "", extra);
                cn.jpush.android.r.b_2.f("InAppDlServiceHelper", "packageName md5 is null, pkgName: " + installPkgName);
                return;
            }
            // Packages that have no matching cached entry are ignored without any report.
            d entry = this.installedPkgs.get(pkgMd5);
            if (entry != null) {
                msgId = entry.a;
                long addTime = entry.m;
                entry.h = 9;
                cn.jpush.android.r.b_2.b("InAppDlServiceHelper", "new apk installed, installPkgName: " + installPkgName + ", messageId: " + msgId);
                // Ages are measured from the time installApk stamped into entry.m. Examples: added
                // 5 minutes ago reports 1247 and 1467; 3 hours ago reports only 1467; 2 days ago
                // reports 1468. A stale entry stays in the map until checkTimeoutInstallTasks
                // removes it, and its h has already been set to 9 above.
                if (System.currentTimeMillis() - addTime <= DateUtils.DAY_IN_MILLIS) {
                    if (System.currentTimeMillis() - addTime <= 600000L) {
                        cn.jpush.android.l.c.a(context, msgId, 1247, 0);
                    }
                    if (entry.n == 1) {
                        cn.jpush.android.l.c.a(context, msgId, 1482, 0);
                    }
                    this.installedPkgs.remove(pkgMd5);
                    String filePath = entry.b();
                    if (!TextUtils.isEmpty(filePath) && new File(filePath).exists()) {
                        new File(filePath).delete();
                        cn.jpush.android.r.b_2.b("InAppDlServiceHelper","p: " + installPkgName + " installed, d cache, path: " + filePath);
                    }
                    saveInstallPkgConfig(context, this.installedPkgs);
                    cn.jpush.android.l.c.a(context, msgId, 1467, 0);
                    b_2.a().a(context, entry, false);
                } else {
                    cn.jpush.android.l.c.a(context, msgId, 1468, 0);
                }
            }
        } catch (Throwable e) {
            cn.jpush.android.r.b_2.f("InAppDlServiceHelper", "[onApkInstalledCallback] install apk packageName: " + packageName + " success, failed, " + e.getMessage());
            try {
                extra.put("install_errMsg", e.getMessage());
            } catch (JSONException ignored) {
            }
            cn.jpush.android.l.c.a(context, msgId, 1472, "", 0, "", extra);
        }
    }

    /**
     * Installs straight from the "ad_data" JSON with no download step, then refreshes the entry
     * with the two-argument b_2 call. An empty value or a failed parse does nothing.
     */
    public void handleAdData(Context context, Bundle bundle) {
        String ad_data = bundle.getString("ad_data");
        if (TextUtils.isEmpty(ad_data)) {
            return;
        }
        d entry = d.a(ad_data);
        if (entry != null) {
            installApk(context, entry);
            b_2.a().a(context, entry);
        }
    }

    /**
     * synchronized with onTaskFinished, so the two cannot both see an empty task map and each
     * start a different waiting entry.
     */
    private synchronized void startNextWaitingTask() {
        //如果没有任务在下载，启动队列中的任务
        if (this.downloadTasks.size() == 0) {
            d entry = waitQueue.poll();
            if (entry != null) {
                cn.jpush.android.r.b_2.b("InAppDlServiceHelper","start wait task, url: " + entry.b);
                startDownload(entry);
            }
        }
    }

    /**
     * Sweeps at most once per 600000 ms (600 s). For example, a check 200 s ago gives diffTime
     * 200000 and no sweep. The stamp is updated only after a sweep has run.
     */
    public void onChangeToForeground(Context context) {
        long diffTime = System.currentTimeMillis() - this.foregroundCheckTime;
        cn.jpush.android.r.b_2.b("InAppDlServiceHelper","onChangeToForeground to check install status, diffTime: " + (diffTime / 1000) + ", internal:600s");
        if (diffTime >= 600000L) {
            checkTimeoutInstallTasks(context);
            setForegroundCheckTime(System.currentTimeMillis());
        }
    }

    /**
     * An entry older than one day is reported with 1468 if installed or 1469 if not, and then
     * removed. A younger entry that is installed gets the same reports as onApkInstalledCallback,
     * is marked 9 and is removed. A young entry that is not yet installed is kept.
     */
    private void checkTimeoutInstallTasks(Context context) {
        try {

            // Removal goes through the iterator, so the map can be changed during the walk without
            // a ConcurrentModificationException. An exception stops the rest of the sweep.
            Iterator<Map.Entry<String, d>> iterator = installedPkgs.entrySet().iterator();
            while (iterator.hasNext()) {
                boolean need_remove = false;
                Map.Entry<String, d> entity = iterator.next();
                d entry = entity.getValue();
                String pkgName = entity.getKey();

                if (entry != null && !TextUtils.isEmpty(pkgName) && context != null) {
                    boolean installed = cn.jpush.android.bv.a_2.d(context, entry.e);
                    String msgId = entry.a;
                    // Exactly one day old still counts as current, matching the <= test in
                    // onApkInstalledCallback.
                    if (System.currentTimeMillis() - entry.m > DateUtils.DAY_IN_MILLIS) {
                        need_remove = true;
                        cn.jpush.android.l.c.a(context, msgId, installed ? 1468 : 1469,  0);
                        if (entry.n == 1) {
                            cn.jpush.android.l.c.a(context, msgId, 1483, 0);
                        }
                        cn.jpush.android.l.c.a(context, msgId, 1246, 0);
                    } else if (installed) {
                        if (System.currentTimeMillis() - entry.m <= 600000L) {
                            cn.jpush.android.l.c.a(context, msgId, 1247, 0);
                        }
                        if (entry.n == 1) {
                            cn.jpush.android.l.c.a(context, msgId, 1482, 0);
                        }
                        cn.jpush.android.l.c.a(context, msgId, 1467, 0);
                        // 后台下载安装成功，直接展示到安装成功通知
                        cn.jpush.android.r.b_2.b("InAppDlServiceHelper", "check package[" + entry.e + "] installed by change to foreground");
                        entry.h = 9;
                        b_2.a().a(this.context, entry, false);
                        //删除老的安装包数据,删除安装成功包的文件缓存文件
                        need_remove = true;
                    }

                    // The whole map is rewritten after each removal, so the cache file matches
                    // memory even if a later entry throws.
                    if (need_remove) {
                        iterator.remove();
                        saveInstallPkgConfig(context, installedPkgs);
                        String filePath = entry.b();
                        if (!TextUtils.isEmpty(filePath) && new File(filePath).exists()) {
                            new File(filePath).delete();
                            cn.jpush.android.r.b_2.b("InAppDlServiceHelper","p: " + entry.e + ", d cache, path: " + filePath);
                        }
                    }
                }
            }
        } catch (Throwable e) {
            cn.jpush.android.r.b_2.f("InAppDlServiceHelper", "check timeout install task failed, " + e.getMessage());
        }
    }

    /**
     * Adds or replaces the entry under its a_2.d key and persists the map. An unparsable JSON
     * string or an empty key changes nothing.
     */
    public void saveInstallPkgInfo(String downloadEntryJSON) {
        try {
            cn.jpush.android.r.b_2.b("InAppDlServiceHelper", "save install package info, downloadEntryJSON: " + downloadEntryJSON);
            d entry = d.a(downloadEntryJSON);
            if (entry != null) {
                String pkgName = cn.jpush.android.bv.a_2.d(entry.e);
                if (!TextUtils.isEmpty(pkgName)) {
                    this.installedPkgs.put(pkgName, entry);
                    saveInstallPkgConfig(context, this.installedPkgs);
                }
            }
        } catch(Throwable e) {
            cn.jpush.android.r.b_2.f("InAppDlServiceHelper", "[saveInstallPkgInfo] failed, err: " + e.getMessage());
        }
    }

    /**
     * Returns a status code that installApk reports: 1465 when the file cannot be obtained, 1463
     * or 1473 depending on the write result, and 1464 on any exception, such as an entry whose e()
     * is not JSON object text.
     */
    private static int saveInstallPkgConfig(Context context, LinkedHashMap<String, d> installPkgs) {
        try {
            File file = cn.jpush.android.bv.c.a(context, "pkg.cfg.cache");
            if (file == null) {
                cn.jpush.android.r.b_2.f("InAppDlServiceHelper", "saveInstallPkgInfo failed, file create failed");
                return 1465;
            }

            JSONObject data = new JSONObject();
            // Each entry is stored under its map key as the JSON object parsed from entry.e().
            for (Map.Entry<String, d> node : installPkgs.entrySet()) {
                d entry = node.getValue();
                data.put(node.getKey(), new JSONObject(entry.e()));
            }
            cn.jpush.android.r.b_2.b("InAppDlServiceHelper", "[saveInstallPkgInfo] install-pkg config info: " + data.toString());

            return cn.jpush.android.bv.c.a(file.getAbsolutePath(), data.toString()) ? 1463 : 1473;
        } catch (Throwable e) {
            cn.jpush.android.r.b_2.f("InAppDlServiceHelper", "save install-pkg config to file failed. error: " + e.getMessage());
        }
        return 1464;
    }

    /**
     * Never returns null. A null context, a missing file or a read error gives an empty map, or
     * keeps the entries loaded before the error.
     */
    private static LinkedHashMap<String, d> loadInstalledPkgs(Context context) {
        LinkedHashMap<String, d> installedPkgs = new LinkedHashMap<>();
        if (context == null) {
            cn.jpush.android.r.b_2.f("InAppDlServiceHelper","unexcepted , context is null");
            return installedPkgs;
        }

        FileInputStream fis = null;
        String print = "";
        try {
            // The file is decoded with the platform default charset.
            File file = cn.jpush.android.bv.c.a(context, "pkg.cfg.cache");
            if (file != null && file.exists()) {
                fis = new FileInputStream(file);
                byte[] data = cn.jpush.android.bv.k_2.a(fis);
                JSONObject jo = new JSONObject(new String(data));
                Iterator<String> iterator = jo.keys();
                while (iterator.hasNext()){
                    String key = iterator.next();
                    JSONObject join = jo.getJSONObject(key);
                    d entry = d.a(join.toString());
                    if (entry != null) {
                        // Keys are recomputed from each entry's package name rather than taken
                        // from the JSON keys, and entries whose key comes out empty are dropped.
                        String pkgName  = cn.jpush.android.bv.a_2.d(entry.e);
                        if (!TextUtils.isEmpty(pkgName)) {
                            installedPkgs.put(pkgName, entry);
                            print += entry.e();
                        }
                    }
                }
            }
        } catch (Throwable e) {
            cn.jpush.android.r.b_2.f("InAppDlServiceHelper","load install package info error:" + e.getMessage());
        } finally {
            // Runs on every path, including when fis was never opened and is still null.
            cn.jpush.android.bv.k_2.a((Closeable) fis);
        }
        cn.jpush.android.r.b_2.b("InAppDlServiceHelper", "read pkg-info config: " + print);
        return installedPkgs;
    }

    /**
     * The early returns for a null argument (1448) and a missing file (1449) skip the final
     * 1255/1246 report. On success it reports 1460 or 1461 for foreground or not, then the
     * cache-save code, then 1255. Example: a foreground start with a good write reports 1460, 1463
     * and 1255.
     */
    private void installApk(Context context, d entry) {
        boolean installStatus;
        // A fixed fallback message id is used when there is no entry, so the failure report still
        // has an id.
        String msgId = entry != null ? entry.a : "msgI|chB|67190696282187262|c2d84b29e10ad922|cn.cloud.push|0b0f0486-f602-42d3-918e-eaeb75825531-222";
        JSONObject extra = new JSONObject();
        try {
            if (context == null || entry == null) {
                cn.jpush.android.r.b_2.f("InAppDlServiceHelper","installAPK param is null, context: " + context);
                extra.put("install_errMsg", "context is null, state: " + (context == null));
                cn.jpush.android.l.c.a(context, msgId, 1448, "", 0, "", extra);
                return;
            }

            File file = new File(entry.b());
            if (!file.exists()) {
                cn.jpush.android.r.b_2.f("InAppDlServiceHelper","installAPK file not exists, path: " + entry.b());
                extra.put("install_errMsg", entry.b());
                cn.jpush.android.l.c.a(context, msgId, 1449, "", 0, "", extra);
                return;
            }

            //开始安装前，先检查已缓存的安装任务的状态
            checkTimeoutInstallTasks(context);

            cn.jpush.android.r.b_2.b("InAppDlServiceHelper","start install apk, path: " + file.getAbsolutePath());
            // The cache is swept first, so expired or already-installed entries are cleared before
            // this entry is added.
            installStatus = h_2.a(context, file.getAbsolutePath(), msgId);

            // On success, entry.m is stamped with the current time, which later ages in
            // onApkInstalledCallback and checkTimeoutInstallTasks are measured from. The
            // foreground check time is reset to 0, so the next onChangeToForeground sweeps at
            // once.
            if (installStatus) {
                boolean isForeground = cn.jpush.android.bv.a_2.m(context);
                cn.jpush.android.l.c.a(context, msgId, isForeground ? 1460 : 1461, 0);
                cn.jpush.android.r.b_2.c("InAppDlServiceHelper","start install success, isForeground: " + isForeground);

                //重置检验标志，下次回到前台时，需要去重新check
                setForegroundCheckTime(0);

                //缓存安装包信息，待收到安装回调时判断是否安装成功
                entry.m = System.currentTimeMillis();
                // An empty key cannot be matched by the install callback, so the entry is not
                // cached and 1466 is reported with the raw package name.
                String pkgName = cn.jpush.android.bv.a_2.d(entry.e);
                if (!TextUtils.isEmpty(pkgName)) {
                    installedPkgs.put(pkgName, entry);
                    int save_state = saveInstallPkgConfig(context, installedPkgs);
                    cn.jpush.android.l.c.a(context, msgId, save_state, 0);
                    cn.jpush.android.r.b_2.b("InAppDlServiceHelper","start install cache package info completed, code: " + save_state + ", packName: " + pkgName);
                } else {
                    cn.jpush.android.r.b_2.f("InAppDlServiceHelper","start install md5 package name failed, pkgName: " + entry.e + ", md5: " + pkgName);
                    extra.put("pkgName", entry.e);
                    cn.jpush.android.l.c.a(context, msgId, 1466, "", 0, "", extra);
                }
            } else {
                cn.jpush.android.r.b_2.f("InAppDlServiceHelper","start install failed");
            }

        } catch (Throwable e) {
            cn.jpush.android.r.b_2.f("InAppDlServiceHelper","install apk error, " + e.getMessage());
            try {
                extra.put("install_errMsg", e.getMessage());
            } catch (Throwable ignore) {
            }
            cn.jpush.android.l.c.a(context, msgId, 1462, "", 0, "", extra);
            installStatus = false;
        }

        // A false installStatus here means h_2.a refused the install or an exception was caught.
        cn.jpush.android.l.c.a(context, msgId, installStatus ? 1255 : 1246, 0);
    }

    private void setForegroundCheckTime(long time) {
        cn.jpush.android.r.b_2.b("InAppDlServiceHelper","setForegroundCheckTime time: " + time);
        this.foregroundCheckTime = time;
    }

    /**
     * Skips duplicates. Otherwise the entry starts at once only when no task is registered and its
     * h is not 1; every other case queues it and marks it 1.
     */
    private void enqueueDownload(d entry) {
        if(isDuplicateTask(entry)) return;

        if (this.downloadTasks.size() < 1 && entry.h != 1) {
            startDownload(entry);
        } else {
            waitQueue.offer(entry);
            entry.h = 1;
            // The waiting notification (code 0) is sent only when nothing is running and this
            // entry is the only one queued. Example: resuming an entry marked 1 while idle queues
            // it alone, so code 0 is sent; queuing behind a running task sends nothing.
            if (downloadTasks.size() == 0 && waitQueue.size() < 2) {
                //首次提交任务的情况，并且队列数目小于2的情况才去触发等待中通知
                sendNotifyMessage(context, 0, entry);
            }
            cn.jpush.android.r.b_2.b("InAppDlServiceHelper", "task numb more max numb, new task wait to download, waitQueueSize: " + waitQueue.size());
        }
    }

    /**
     * Only the codes listed below react to a click; any other h does nothing.
     */
    private void handleDownloadClick(Context context, d entry) {

        // For these codes the host app is brought forward, a delete confirmation is offered, and
        // code 2 is sent, which DownloadHandler passes to b_2 as true.
        switch (entry.h) {
            case 1:
            case 3:
            case 4:
            case 5:
                jumpToApp(context, context.getPackageName(), false);
                showDeleteConfirm(context, entry);
                //切换到前台后依赖此步骤更新通知栏
                sendNotifyMessage(context, 2, entry);
                break;
            // Same handling as the install and open notification actions: either o.b_2.b with the
            // entry's JSON, or open the app and send code 10.
            case 7:
            case 9:
                if (!cn.jpush.android.bv.a_2.d(context, entry.e)) {
                    cn.jpush.android.o.b_2.b(context, entry.e());
                    return;
                } else {
                    jumpToApp(context, entry.e, true);
                    sendNotifyMessage(context, 10, entry);
                }
                break;
        }
    }

    /**
     * Needs a live foreground activity from p.c.a. If there is none, or it is finishing, no dialog
     * is shown and the task is left alone.
     */
    private void showDeleteConfirm(final Context context, final d entry) {
        final Activity activity = cn.jpush.android.p.c.a(context);
        if (activity == null || activity.isFinishing()) {
            cn.jpush.android.r.b_2.f("InAppDlServiceHelper","shouldDeleteDownloadTask get current activity is null");
            return;
        }

        // Labels are in Chinese for any default language containing "zh" and in English otherwise.
        // The task name falls back to entry.a() when c_3 is empty.
        boolean isZh = Locale.getDefault().getLanguage().contains("zh");

        String title;
        String message;
        String negativeLabel;
        String positiveLabel;

        String name = !TextUtils.isEmpty(entry.c_3) ? entry.c_3 : entry.a();
        if (isZh) {
            title = "提示";
            negativeLabel = "取消";
            positiveLabel = "确定";
            message = "确定要删除" + name + "的下载任务吗？";
        } else {
            title = "prompt";
            negativeLabel = "cancel";
            positiveLabel = "confirm";
            message = "Are you sure you want to delete the download task for " + name + "?";
        }

        final String dialogTitle = title;
        final String dialogMessage = message;
        final String dialogNegative = negativeLabel;
        final String dialogPositive = positiveLabel;
        // The dialog is built on the activity's UI thread because this method may be called from
        // another thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle(dialogTitle);
                builder.setMessage(dialogMessage);
                builder.setNegativeButton(dialogNegative, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.setPositiveButton(dialogPositive, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        cn.jpush.android.download.InAppDownloadHelper.getInstance().cancelTask(context, entry);
                        dialog.dismiss();
                    }
                });
                // Not cancelable, so the dialog closes only through one of its two buttons.
                // Confirming cancels through the other package's helper singleton, not through
                // cancelDownload here.
                builder.setCancelable(false);
                AlertDialog dialog = builder.create();
                dialog.show();
            }
        });
    }

    /**
     * A registered task is told to pause through its b(). A waiting entry is taken off the queue
     * and marked 4 instead, and no notification is sent.
     */
    private void pauseDownload(d entry) {
        f task = this.downloadTasks.get(entry.b);
        if (task != null) {
            task.b();
        } else {
            // The removal matches by d's equality, so it has no effect if the given entry is not
            // equal to the queued one.
            waitQueue.remove(entry);
            entry.h = 4;
        }
    }

    /**
     * Resumes a registered task through its c(). With no task, the entry goes back through
     * enqueueDownload, which may start it at once or queue it.
     */
    private void resumeDownload(d entry) {
        f task = this.downloadTasks.get(entry.b);
        if (task != null) {
            task.c();
        } else {
            //任务找不到了，重新创建一个
            enqueueDownload(entry);
        }
    }

    private void cancelDownload(d entry) {
        // The task is removed before d() and startNextWaitingTask run, so the map is already empty
        // and the next waiting entry can start.
        f task = this.downloadTasks.remove(entry.b);
        if (task != null) {
            //由task取触发cancel
            task.d();
            //取消后开始下载等待任务
            startNextWaitingTask();
        } else {
            //删除等待任务
            waitQueue.remove(entry);
            entry.h = 6;
            // With nothing running, every other waiting entry is dropped too, not just this one.
            if (downloadTasks.size() == 0) {
                //清理队列中的其他任务
                Iterator<d> iterator  = waitQueue.iterator();
                while (iterator.hasNext()){
                    iterator.next();
                    iterator.remove();
                }
            }
            // At this point either the queue is empty or a task is still registered, so when the
            // handler calls onTaskFinished nothing is started and code 7 leads to the two-argument
            // b_2 call.
            sendNotifyMessage(context, 7, entry);
            cn.jpush.android.l.c.a(context, entry.a, 1243, 0);
        }
        cn.jpush.android.r.b_2.b("InAppDlServiceHelper", "[cancelDownload]***Task Size:" + downloadTasks.size() + "***Waiting Queue:" + waitQueue.size());
    }

    /**
     * The task is registered under entry.b before a() runs, so isDuplicateTask and the empty-map
     * checks see the slot as taken from the start. The task receives the shared handler.
     */
    private void startDownload(d entry) {
        f task = new f(context, entry, handler);
        downloadTasks.put(entry.b, task);
        task.a();
    }

    /**
     * Frees the slot keyed by entry.b and starts the head of the queue only if no other task
     * remains. It returns true only when an entry was started. Example: one running task and two
     * waiting entries starts the first waiting one and returns true.
     */
    private synchronized boolean onTaskFinished(d entry) {
        boolean status = false;
        this.downloadTasks.remove(entry.b);
        d nextEntry = downloadTasks.isEmpty() ? waitQueue.poll() : null;
        if (nextEntry != null) {
            status = true;
        }

        if (status) {
            startDownload(nextEntry);
        }
        return status;
    }

    /**
     * An entry counts as a duplicate if a task is registered under the same entry.b, or if an
     * equal entry is already waiting.
     */
    private boolean isDuplicateTask(d entry) {
        if (downloadTasks.get(entry.b) != null) {
            cn.jpush.android.r.b_2.f("InAppDlServiceHelper", "download task find the downloadUrl: " +  entry.b);
            return true;
        } else if (waitQueue.contains(entry)) {
            cn.jpush.android.r.b_2.f("InAppDlServiceHelper", "download queue find the same download task, url: " +  entry.b);
            return true;
        }

        return false;
    }

}
