package cn.jpush.android.stat;

import android.content.Context;

import cn.jpush.android.ac.MonitorLinkInfo;
import cn.jpush.android.message.InAppMessage;
import cn.jpush.android.report.AdEventReporter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Report helpers: a status for a whole list of messages, the monitor links of a type, and the
 * interaction id that monitor links carry for an ad type.
 */
public final class AdStatUtil {

    private AdStatUtil() {}

    /** One report with every message id of the list; a null or empty list sends nothing. */
    public static void reportMessages(Context context, List<InAppMessage> messages, int code, int subCode) {
        if (messages == null || messages.isEmpty()) {
            return;
        }
        try {
            JSONArray ids = new JSONArray();
            for (InAppMessage message : messages) {
                ids.put(message.messageId);
            }
            // All ids go in one report instead of one report per message.
            AdEventReporter.send(context, new JSONObject().put("msg_ids", ids).put("code", code).put("sub_code", subCode));
        } catch (JSONException e) {
            androidx.activity.result.a_2.i(e, androidx.activity.d.f("build report failed, "), "JAdStatUtil");
        }
    }

    /** Ad types 1 (web page), 2 (app download) and 3 (deep link) are their own action ids; others have none (-1). */
    public static int getTransferType(int adType) {
        return adType >= 1 && adType <= 3 ? adType : -1;
    }

    /** The links of the given type from entries {"type": 1 or 2, "link": url}. */
    public static ArrayList<MonitorLinkInfo> getMonitorLinks(int type, JSONArray links) {
        ArrayList<MonitorLinkInfo> result = new ArrayList<MonitorLinkInfo>();
        // A null array gives an empty list.
        for (int i = 0; links != null && i < links.length(); i++) {
            JSONObject link = links.optJSONObject(i);
            // Entries that are not objects, or that have another type, are skipped; a missing type
            // reads as 0.
            if (link != null && link.optInt("type") == type) {
                // A missing link is stored as an empty string.
                result.add(new MonitorLinkInfo().setLinkType(type).setMonitorLink(link.optString("link")));
            }
        }
        return result;
    }
}
