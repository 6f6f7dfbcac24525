package cn.jpush.android.o;

import android.content.Context;
import android.content.Intent;

import cn.jpush.android.service.CommonServiceResolver;

/**
 * Asks the common service to install a downloaded entry: the entry's JSON goes as "ad_data".
 */
public final class b_2 {

    private b_2() {
    }

    public static void b(Context context, String entryJson) {
        try {
            // Uses the same "a3" action as the download commands. The "ad_data" extra sends the
            // service down its install path instead.
            Intent intent = new Intent("a3").setClassName(context, CommonServiceResolver.getCommonServiceClass(context));
            intent.putExtra("ad_data", entryJson);
            context.startService(intent);
        } catch (Throwable e) {
            cn.jpush.android.r.b_2.f("InAppDlInstall", "start install by service failed, " + e.getMessage());
        }
    }
}
