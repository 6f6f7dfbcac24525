/*
 * Turns an in-app download request into an Intent aimed at a service class looked up at runtime,
 * then starts that service to add, pause, resume or cancel the task. The four task methods differ
 * only in the download_action string they pass to buildCommonServiceIntent. Each of them skips
 * startService when the builder returns null, which happens when no service class name is found or
 * when building throws. The singleton keeps no state of its own.
 */
package cn.jpush.android.download;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cn.jpush.android.core.Logger;
import cn.jpush.android.download2.d;
import cn.jpush.android.report.AdEventReporter;
import cn.jpush.android.service.CommonServiceResolver;

public class InAppDownloadHelper {

    /**
     * Lazily created shared instance; the class has no other fields, so callers share nothing
     * through it.
     */
    private static InAppDownloadHelper instance;

    public static InAppDownloadHelper getInstance() {
        if (instance == null) {
            synchronized (InAppDownloadHelper.class) {
                if (instance == null) {
                    instance = new InAppDownloadHelper();
                }
            }
        }
        return instance;
    }

    /**
     * Copies every field of the entry into a Bundle under fixed string keys, together with fixed
     * sdk_type and internal_action values, and returns the intent; returns null when the resolved
     * class name is empty or when anything throws.
     */
    public Intent buildCommonServiceIntent(Context context, d entry, String downloadAction) {
        try {
            String serviceClass = CommonServiceResolver.getCommonServiceClass(context);
            if (TextUtils.isEmpty(serviceClass)) {
                // Status 1256 is reported against entry.a before returning, so this failure is
                // recorded even though no intent is built.
                AdEventReporter.reportStatus(context, entry.a, 1256, 0);
                Logger.warn(TAG, "not found commonServiceClass, download task error");
                return null;
            }
            Intent startIntent = new Intent();
            startIntent.setClass(context, Class.forName(serviceClass));
            startIntent.setAction("a3");
            Bundle bundle = new Bundle();
            bundle.putString("sdk_type", "JPUSH");
            bundle.putString("internal_action", "download_task");
            bundle.putString("download_action", downloadAction);
            bundle.putString("message_id", entry.a);
            bundle.putString("app_name", entry.c_3);
            bundle.putString("app_icon", entry.d);
            bundle.putString("app_pkg_name", entry.e);
            bundle.putString("download_url", entry.b);
            bundle.putBoolean("swipe_cancel", entry.f);
            bundle.putBoolean("use_range", entry.g);
            bundle.putInt("download_status", entry.h);
            startIntent.putExtras(bundle);
            return startIntent;
        } catch (Throwable e) {
            // Any Throwable lands here, including ClassNotFoundException from Class.forName or a
            // null entry, and the method falls through to return null.
            androidx.activity.result.a_2.i(e, androidx.activity.d.f("get common service intent error, "), TAG);
        }
        return null;
    }

    /**
     * 添加应用内下载任务
     *
     * @param context  Context
     * @param entry 下载参数集
     */
    public void addTask(Context context, d entry) {
        // Same flow as the pause, resume and cancel methods below, with download_add as the
        // action.
        Logger.debug(TAG, "add download task to service");
        Intent startIntent = buildCommonServiceIntent(context, entry, "download_add");
        // A null intent means no service could be targeted; the request is dropped without a
        // retry.
        if (null != startIntent) {
            context.startService(startIntent);
        }
    }

    /**
     * 暂停应用内下载任务
     *
     * @param context  Context
     * @param entry 下载参数集
     */
    public void pauseTask(Context context, d entry) {
        Logger.debug(TAG, "pause download task to service");
        // The whole entry is sent again, not just an identifier, so the service gets every field
        // on each action.
        Intent startIntent = buildCommonServiceIntent(context, entry, "download_pause");
        if (null != startIntent) {
            context.startService(startIntent);
        }
    }

    /**
     * 恢复应用内下载任务
     *
     * @param context  Context
     * @param entry 下载参数集
     */
    public void resumeTask(Context context, d entry) {
        Logger.debug(TAG, "resume download task to service");
        Intent startIntent = buildCommonServiceIntent(context, entry, "download_resume");
        if (null != startIntent) {
            context.startService(startIntent);
        }
    }

    /**
     * 取消应用内下载任务
     *
     * @param context  Context
     * @param entry 下载参数集
     */
    public void cancelTask(Context context, d entry) {
        Logger.debug(TAG, "cancel download task to service");
        Intent startIntent = buildCommonServiceIntent(context, entry, "download_cancel");
        if (null != startIntent) {
            context.startService(startIntent);
        }
    }

    private static final String TAG = "InAppDlManagerHelper";
}
