package cn.jpush.android.download2;

import android.text.TextUtils;

import org.json.JSONObject;

/**
 * One in-app download entry: the message it came from, the app to fetch, its status and its local
 * file. Entries with the same download url are equal; e() and a(String) give its JSON form.
 */
public class d {
    /** message id */
    public String a;
    /** download url */
    public String b;
    /** app name */
    public String c_3;
    /** app icon url */
    public String d;
    /** app package name */
    public String e;
    /** the notification may be swiped away, which cancels the download */
    public boolean f;
    /** an interrupted download goes on with an HTTP Range request */
    public boolean g;
    /** status: 1 waiting, 3 downloading, 4 paused, 5 failed, 6 cancelled, 7 downloaded, 9 installed */
    public int h;
    /** local file path */
    public String i;
    /** total bytes (-1 unknown) and bytes downloaded */
    public long j = -1, k;
    /** time the install was started */
    public long m;
    /** 1 when the file was already complete on disk and nothing was fetched again */
    public int n;

    public static a d() {
        return new a();
    }

    /** The display name: the last part of the download url. */
    public String a() {
        String path = b == null ? "" : b.split("[?#]")[0];
        return path.substring(path.lastIndexOf('/') + 1);
    }

    /** The local file path. */
    public String b() {
        return i;
    }

    /** The JSON form. */
    public String e() {
        try {
            return new JSONObject().put("message_id", a).put("download_url", b).put("app_name", c_3)
                    .put("app_icon", d).put("app_pkg_name", e).put("swipe_cancel", f).put("use_range", g)
                    .put("download_status", h).put("file_path", i).put("total_size", j).put("download_size", k)
                    .put("install_time", m).put("from_cache", n).toString();
        } catch (Throwable ex) {
            // "{}" has no url, so a(String) turns it back into null.
            return "{}";
        }
    }

    /** Parses the JSON form; null when it is not valid or has no download url. */
    public static d a(String json) {
        try {
            JSONObject o = new JSONObject(json);
            d entry = new d();
            // put with a null value leaves the key out, and optString with a null default reads
            // such a key back as null.
            entry.a = o.optString("message_id", null);
            entry.b = o.optString("download_url", null);
            entry.c_3 = o.optString("app_name", null);
            entry.d = o.optString("app_icon", null);
            entry.e = o.optString("app_pkg_name", null);
            entry.f = o.optBoolean("swipe_cancel");
            entry.g = o.optBoolean("use_range");
            entry.h = o.optInt("download_status");
            entry.i = o.optString("file_path", null);
            // A missing total reads as -1, unknown, matching the field's default.
            entry.j = o.optLong("total_size", -1);
            entry.k = o.optLong("download_size");
            entry.m = o.optLong("install_time");
            entry.n = o.optInt("from_cache");
            // An entry without a url is rejected, because equality and the notification id both
            // rest on the url.
            return TextUtils.isEmpty(entry.b) ? null : entry;
        } catch (Throwable ex) {
            return null;
        }
    }

    @Override
    public boolean equals(Object o) {
        // Entries are equal by url alone, so two entries for one url with different statuses count
        // as the same entry.
        return o instanceof d && TextUtils.equals(b, ((d) o).b);
    }

    @Override
    public int hashCode() {
        // This agrees with equals: a null url gives 0.
        return b == null ? 0 : b.hashCode();
    }

    /** Builds an entry. */
    public static class a {
        private final d entry = new d();

        public a a(String messageId) { entry.a = messageId; return this; }
        public a b(String url) { entry.b = url; return this; }
        public a c(String name) { entry.c_3 = name; return this; }
        public a d(String icon) { entry.d = icon; return this; }
        public a e(String pkgName) { entry.e = pkgName; return this; }
        public a a(boolean swipeCancel) { entry.f = swipeCancel; return this; }
        public a b(boolean useRange) { entry.g = useRange; return this; }
        public a a(int status) { entry.h = status; return this; }
        /**
         * The same entry comes back on every call, so setters used afterwards change an entry
         * already handed out.
         */
        public d a() { return entry; }
    }
}
