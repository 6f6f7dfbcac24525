package util;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.oblatec.note.App;

/**
 * String checks and the manifest's meta-data values.
 */
public final class StringUtils {

    private StringUtils() {}

    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    /**
     * True for a mainland mobile number: 11 digits starting with 1 and 3 to 9.
     */
    public static boolean check(String phone) {
        // matches needs the whole string to fit, so a leading +86, spaces or dashes fail.
        return phone != null && phone.matches("1[3-9]\\d{9}");
    }

    /**
     * The application meta-data value under key, or null when the manifest has none.
     */
    public static String getMetaData(String key) {
        try {
            ApplicationInfo info = App.context.getPackageManager()
                    .getApplicationInfo(App.context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle data = info.metaData;
            Object value = data == null ? null : data.get(key);
            // Values that are not text come back as text, e.g. an integer 123 as "123".
            return value == null ? null : String.valueOf(value);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
