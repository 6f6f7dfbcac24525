/*
 * Runs on a worker and streams the APK at url into the app's external files directory. Each
 * percentage goes to the bar, and on success the file goes to the package installer. Every UI
 * change goes through runOnUiThread. ProfileView.dismiss gets false after success and true after
 * any failure.
 */
package util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.ProgressBar;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import app.ads.reward.Logger;
import view.ProfileView;

/**
 * Downloads the update APK on a worker thread, showing the percentage done on the bar, then opens
 * the installer; the ProfileView is told when it ends.
 */
public final class ApkDownloadTask implements Runnable {
    public final Activity activity;
    public final String url;
    public final ProgressBar progressBar;
    public final ProfileView view;

    public ApkDownloadTask(Activity activity, String url, ProgressBar progressBar, ProfileView view) {
        this.activity = activity;
        this.url = url;
        this.progressBar = progressBar;
        this.view = view;
    }

    @Override
    public void run() {
        // The file is named after the URL's last path segment, so ".../files/app.apk" gives
        // "app.apk"; a URL without a slash uses the whole string.
        File apk = new File(activity.getExternalFilesDir(null), url.substring(url.lastIndexOf('/') + 1));
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(30000);
            // Any status but 200 is thrown, so the catch below deletes the file and reports
            // failure.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IllegalStateException("status " + conn.getResponseCode());
            }
            long total = conn.getContentLengthLong();
            long done = 0;
            activity.runOnUiThread(() -> progressBar.setMax(100));
            try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(apk)) {
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) != -1; ) {
                    out.write(buf, 0, n);
                    done += n;
                    // Long arithmetic keeps done * 100 from overflowing on large files, and 250000
                    // of 1000000 bytes gives 25. An unknown length (total -1) leaves the bar at 0
                    // until the success step sets 100.
                    int percent = total > 0 ? (int) (done * 100 / total) : 0;
                    activity.runOnUiThread(() -> progressBar.setProgress(percent));
                }
            }
            Intent install = new Intent(Intent.ACTION_VIEW);
            install.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
            install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.runOnUiThread(() -> {
                progressBar.setProgress(100);
                view.dismiss(false);
                activity.startActivity(install);
            });
        } catch (Exception e) {
            Logger.logError("版本更新", "下载失败 " + url, e);
            // Removes the partial file so no half-written APK stays behind.
            apk.delete();
            activity.runOnUiThread(() -> view.dismiss(true));
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
