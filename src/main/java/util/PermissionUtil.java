package util;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Runtime permission checks and requests.
 */
public final class PermissionUtil {

    /**
     * Comes back in onRequestPermissionsResult to tell these requests apart.
     */
    public static final int REQUEST_CODE = 100;
    /** What the ad platforms need before an ad is loaded. */
    private static final List<String> AD_PERMISSIONS = Arrays.asList(
            Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION);

    private PermissionUtil() {}

    /**
     * True when the ad permissions are granted; otherwise asks for them when ask is true.
     */
    public static boolean checkPermissions(Activity activity, boolean ask) {
        return requestPermissions(activity, AD_PERMISSIONS, ask);
    }

    /**
     * True when every permission is granted; otherwise asks for the missing ones when ask is true.
     */
    public static boolean requestPermissions(Activity activity, List<String> permissions, boolean ask) {
        List<String> missing = new ArrayList<>();
        for (String p : permissions) {
            if (activity.checkSelfPermission(p) != PackageManager.PERMISSION_GRANTED) {
                missing.add(p);
            }
        }
        // An empty list counts as all granted.
        if (missing.isEmpty()) {
            return true;
        }
        if (ask) {
            // Only the missing permissions are asked for; the answer arrives later, so false is
            // returned now.
            activity.requestPermissions(missing.toArray(new String[0]), REQUEST_CODE);
        }
        return false;
    }

    /**
     * Opens the system settings page of this app; finish also closes the calling screen.
     */
    public static void openPermissionSettings(Activity activity, boolean finish) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
        // The settings page is started first, so it opens as this screen closes.
        if (finish) {
            activity.finish();
        }
    }
}
