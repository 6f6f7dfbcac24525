/*
 * Writes a downloaded package file into a new PackageInstaller session as base.apk, syncs it and
 * commits the session. The installer's answer goes back to the common service through a
 * PendingIntent that carries the message id. Any failure is logged and gives false.
 */
package cn.jpush.android.download2;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInstaller;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;

import cn.jpush.android.service.CommonServiceResolver;

/**
 * Starts the package install of a downloaded file: the file is written into a PackageInstaller
 * session and committed; the installer's answer (asking the user to confirm) goes to the common
 * service.
 */
public class h_2 {

    public static boolean a(Context context, String path, String msgId) {
        try {
            PackageInstaller installer = context.getPackageManager().getPackageInstaller();
            // MODE_FULL_INSTALL takes a whole package, so the one file written below must be the
            // complete APK. The session id is reused as the PendingIntent request code, so each
            // session keeps its own intent under FLAG_UPDATE_CURRENT.
            int id = installer.createSession(new PackageInstaller.SessionParams(PackageInstaller.SessionParams.MODE_FULL_INSTALL));
            try (PackageInstaller.Session session = installer.openSession(id)) {
                try (InputStream in = new FileInputStream(path);
                     OutputStream out = session.openWrite("base.apk", 0, new File(path).length())) {
                    byte[] buf = new byte[65536];
                    for (int n; (n = in.read(buf)) != -1; ) {
                        out.write(buf, 0, n);
                    }
                    // fsync before the stream closes makes sure every written byte is stored
                    // before commit reads the session.
                    session.fsync(out);
                }
                Intent status = new Intent("a3").setClassName(context, CommonServiceResolver.getCommonServiceClass(context));
                status.putExtra("message_id", msgId);
                session.commit(PendingIntent.getService(context, id, status,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE).getIntentSender());
            }
            // true means only that the session was committed; the install outcome arrives later at
            // the common service.
            return true;
        } catch (Throwable e) {
            cn.jpush.android.r.b_2.f("InAppDlInstaller", "install session failed, path: " + path + ", " + e.getMessage());
            return false;
        }
    }
}
