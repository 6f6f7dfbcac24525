/*
 * Shows short toasts from any thread by running them on the main looper. It also sends an API
 * request as a URL-encoded form POST and blocks until the body arrives. post logs every failure
 * (exception or non-200 status) and returns null, so callers need only a null check. showError
 * turns a failed ApiResponse into its message or the generic network error.
 */
package util;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.oblatec.note.App;
import com.oblatec.note.R;
import com.oblatec.note.response.ApiResponse;
import com.oblatec.note.resquest.ApiBaseRequest;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

import app.ads.reward.Logger;

/**
 * Toasts (from any thread) and the blocking form POST of an API request.
 */
public final class ToastUtils {

    /**
     * One handler on the main looper, created with the class, carries toasts posted from worker
     * threads.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private ToastUtils() {}

    public static void showToast(int resId) {
        onMain(() -> Toast.makeText(App.context, resId, Toast.LENGTH_SHORT).show());
    }

    public static void showMessage(String message) {
        onMain(() -> Toast.makeText(App.context, message, Toast.LENGTH_SHORT).show());
    }

    /**
     * Shows the message of a failed response; a response with code 200 shows nothing.
     */
    public static void showError(ApiResponse response) {
        if (response.getCode() == 200) {
            return;
        }
        // A missing or empty server message falls back to the generic network error text.
        if (StringUtils.isEmpty(response.getMsg())) {
            showToast(R.string.net_error);
        } else {
            showMessage(response.getMsg());
        }
    }

    /**
     * Posts the request's form (get_map_info) to its full URL and blocks until the answer
     * arrives; returns the body, or null when the call fails or the status is not 200.
     */
    public static String post(ApiBaseRequest request) {
        HttpURLConnection conn = null;
        try {
            StringBuilder form = new StringBuilder();
            for (Map.Entry<String, String> e : request.get_map_info().entrySet()) {
                // Null values are left out of the form entirely: {a=1, b=null, c=x y} gives the
                // body "a=1&c=x+y", in the map's iteration order.
                if (e.getValue() == null) {
                    continue;
                }
                if (form.length() > 0) {
                    form.append('&');
                }
                form.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(e.getValue(), "UTF-8"));
            }
            byte[] bytes = form.toString().getBytes("UTF-8");
            conn = (HttpURLConnection) new URL(request.getFull_url()).openConnection();
            conn.setRequestMethod("POST");
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(30000);
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            // Declaring the exact byte count sends the form with a Content-Length header instead
            // of chunked.
            conn.setFixedLengthStreamingMode(bytes.length);
            try (OutputStream out = conn.getOutputStream()) {
                out.write(bytes);
            }
            // A non-200 status is logged and gives null without reading the body.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                Logger.logWarn("网络请求", request.getUrl() + " status " + conn.getResponseCode());
                return null;
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = conn.getInputStream()) {
                ImagePathResolver.copy(in, body);
            }
            return body.toString("UTF-8");
        } catch (Exception e) {
            Logger.logError("网络请求", "请求失败 " + request.getUrl(), e);
            return null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /**
     * On the main thread the toast shows at once; on any other thread it is queued on MAIN and
     * shown later.
     */
    private static void onMain(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            MAIN.post(r);
        }
    }
}
