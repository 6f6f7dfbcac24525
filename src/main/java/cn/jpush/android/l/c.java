package cn.jpush.android.l;

import android.content.Context;

import org.json.JSONObject;

import cn.jpush.android.report.AdEventReporter;

/**
 * Status reports of the download SDK: each code for a message goes to the SDK's event reporter.
 */
public final class c {

    private c() {
    }

    /**
     * Passes all four values unchanged.
     */
    public static void a(Context context, String msgId, int code, int subCode) {
        AdEventReporter.reportStatus(context, msgId, code, subCode);
    }

    /** A report with extra data; the event reporter's form has no sub code, the download SDK always gives 0. */
    public static void a(Context context, String msgId, int code, String clickInfo, int subCode, String detail, JSONObject extra) {
        // click_info, detail and extra go as given, and ad_info is always an empty string.
        AdEventReporter.report(context, msgId, code, clickInfo, "", detail, extra);
    }
}
