package util;

import android.content.Context;

import com.oblatec.note.App;

/**
 * Converts dp to pixels and keeps small settings in the "app_config" preferences.
 */
public final class DimensionUtils {
    private DimensionUtils() {}

    public static int dpToPx(Context context, float dp) {
        // E.g. 34 dp at density 2.75 is 93.5, rounded to 94 px.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static void saveString(String key, String value) {
        // apply() returns at once; the write to disk happens afterwards.
        App.context.getSharedPreferences("app_config", Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
