package cn.jpush.android.service;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import java.util.List;

/**
 * Finds the app's common service: the service its manifest declares for the "a3" action.
 */
public final class CommonServiceResolver {

    private CommonServiceResolver() {
    }

    /** The service's class name, or null when the manifest declares none. */
    public static String getCommonServiceClass(Context context) {
        // setPackage limits the query to this app's own services.
        Intent intent = new Intent("a3").setPackage(context.getPackageName());
        List<ResolveInfo> services = context.getPackageManager().queryIntentServices(intent, 0);
        // When several services match, the first one listed is taken.
        return services == null || services.isEmpty() ? null : services.get(0).serviceInfo.name;
    }
}
