/*
 * Registers one receiver for connectivity changes and added packages on create and removes it on
 * destroy, so those events reach the download helper only while the service exists. Each start is
 * routed by what its intent carries: an installer status extra first, then a3 commands with
 * extras, then notification actions. Anything else is ignored. Every start returns
 * START_NOT_STICKY.
 */
package cn.jpush.android.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInstaller;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.IBinder;

import cn.jpush.android.download2.InAppDownloadHelper;

/**
 * The SDK's common service. It takes the download commands ("a3" intents: add / pause / resume /
 * cancel, or "ad_data" to install), the notification taps ("download_internal_*") and the package
 * installer's answers, and while it runs it passes network changes and newly installed packages to
 * the download helper.
 */
public class CommonService extends Service {

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            InAppDownloadHelper helper = InAppDownloadHelper.getInstance(context.getApplicationContext());
            // Any intent other than PACKAGE_ADDED is handled as a connectivity change, since those
            // are the only two filters registered.
            if (Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction())) {
                helper.onApkInstalledCallback(intent.getDataString());
            } else {
                helper.onNetworkChanged(intent);
            }
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        IntentFilter added = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
        // Package broadcasts carry a package: data URI; without this scheme the filter matches
        // none of them.
        added.addDataScheme("package");
        registerReceiver(receiver, added);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent == null) {
            return START_NOT_STICKY;
        }
        InAppDownloadHelper helper = InAppDownloadHelper.getInstance(getApplicationContext());
        String action = intent.getAction();
        // Installer answers are checked first because h_2 builds them from an a3 intent too.
        // Checked later, they would fall into the download command branch.
        if (intent.hasExtra(PackageInstaller.EXTRA_STATUS)) {
            // the installer needs the user's confirmation: show its screen
            Intent confirm = intent.getParcelableExtra(Intent.EXTRA_INTENT);
            // Only STATUS_PENDING_USER_ACTION with a confirm intent is acted on. A missing status
            // defaults to STATUS_FAILURE, so it is dropped together with success and failure.
            if (confirm != null && intent.getIntExtra(PackageInstaller.EXTRA_STATUS, PackageInstaller.STATUS_FAILURE) == PackageInstaller.STATUS_PENDING_USER_ACTION) {
                // NEW_TASK is needed to start an activity from a service context.
                startActivity(confirm.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
        } else if ("a3".equals(action) && intent.getExtras() != null) {
            Bundle bundle = intent.getExtras();
            // ad_data comes from an install request that carries the entry's JSON; any other a3
            // bundle is an add, pause, resume or cancel command.
            if (bundle.containsKey("ad_data")) {
                helper.handleAdData(this, bundle);
            } else {
                helper.startCommand(bundle);
            }
        } else if (action != null && action.startsWith("download_internal_")) {
            helper.onNotificationClick(this, action, intent.getStringExtra("entity"));
        }
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        // One unregister call covers both filters, since they share the single receiver instance.
        unregisterReceiver(receiver);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
