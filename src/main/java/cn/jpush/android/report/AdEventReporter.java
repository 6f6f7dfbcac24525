/*
 * Builds report JSON objects and hands them to send, which serialises each body at once and posts
 * it from the worker pool through HttpRequester. Build and post failures are logged under the
 * reporter's tag instead of being thrown to the caller.
 */
package cn.jpush.android.report;

import android.content.Context;

import cn.jpush.android.bi.HttpRequester;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends status and event reports as JSON to the SDK's report server, off the caller's thread.
 * The address is a setting: system property jpush.report.url, or set reportUrl.
 */
public final class AdEventReporter {

    /**
     * volatile so a value set on one thread is seen by the worker thread. It is read when each
     * report is posted, not when it is queued, so a change also applies to reports already
     * waiting.
     */
    public static volatile String reportUrl = System.getProperty("jpush.report.url", "http://127.0.0.1:8700/jpush/report");

    private static final String TAG = "JAdEventReporter";

    private AdEventReporter() {}

    public static void reportStatus(Context context, String messageId, int code, int subCode) {
        try {
            send(context, new JSONObject().put("msg_id", messageId).put("code", code).put("sub_code", subCode));
        } catch (JSONException e) {
            androidx.activity.result.a_2.i(e, androidx.activity.d.f("build status report failed, "), TAG);
        }
    }

    public static void report(Context context, String messageId, int code, String clickInfo, String adInfo,
                              String detail, JSONObject extra) {
        try {
            // JSONObject.put with a null value removes the key, so a null clickInfo, adInfo,
            // detail or extra is left out of the body.
            send(context, new JSONObject().put("msg_id", messageId).put("code", code).put("click_info", clickInfo)
                    .put("ad_info", adInfo).put("detail", detail).put("extra", extra));
        } catch (JSONException e) {
            androidx.activity.result.a_2.i(e, androidx.activity.d.f("build event report failed, "), TAG);
        }
    }

    public static void send(Context context, JSONObject body) {
        // Serialised on the caller's thread, so later changes to body do not alter the report that
        // is sent.
        final String json = body.toString();
        AdCallbackDispatcher.runTask(context, TAG, () -> {
            try {
                HttpRequester.post(reportUrl, json, 3, 5000L);
            } catch (Throwable e) {
                androidx.activity.result.a_2.i(e, androidx.activity.d.f("report failed, " + json + ", "), TAG);
            }
        });
    }
}
