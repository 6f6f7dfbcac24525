package cn.jpush.android.message;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * One ad message: an in-app message of a batch, or the entity behind a native ad. Durations,
 * gaps and intervals are in seconds.
 */
public class InAppMessage {

    public String messageId;
    public int style;
    /** A fixed style never times out in the queue. */
    public boolean fixedStyle;
    public double showDuration;
    public int delayDuration;
    /** When the batch arrived (ms). */
    public long receiveTime;
    public String curPageName;
    public String posId;
    public int posGap;
    /** Shows a day and seconds between shows, for the app key and for the position; 0 is no limit. */
    public int limitCount;
    public int limitInterval;
    public int positionLimitCount;
    public int positionLimitInterval;

    /** Native ad entity: when it was exposed (ms), its report infos, landing page and monitor links. */
    public long exposureTime;
    public String adInfo;
    public String clickInfo;
    public String landingUrl;
    /**
     * Entries have the form {"type": 1 or 2, "link": url}, as AdStatUtil.getMonitorLinks reads
     * them.
     */
    public JSONArray monitorLinks;

    /**
     * Parses a batch, a JSON array of messages; returns null when the text is no such array.
     */
    public static List<InAppMessage> parse(String data) {
        try {
            JSONArray array = new JSONArray(data);
            // Every message of one batch gets the same receive time, taken once before the loop.
            long now = System.currentTimeMillis();
            List<InAppMessage> list = new ArrayList<InAppMessage>();
            for (int i = 0; i < array.length(); i++) {
                // One element that is not an object makes the whole batch null, not just that
                // element.
                JSONObject json = array.getJSONObject(i);
                InAppMessage message = new InAppMessage();
                // A missing field reads as an empty string, 0 or false. A non-numeric
                // show_duration reads as 0.
                message.messageId = json.optString("msg_id");
                message.style = json.optInt("style");
                message.fixedStyle = json.optBoolean("fixed_style");
                message.showDuration = json.optDouble("show_duration", 0);
                message.delayDuration = json.optInt("delay_duration");
                message.receiveTime = now;
                message.curPageName = json.optString("page");
                message.posId = json.optString("pos_id");
                message.posGap = json.optInt("pos_gap");
                message.limitCount = json.optInt("limit_count");
                message.limitInterval = json.optInt("limit_interval");
                message.positionLimitCount = json.optInt("pos_limit_count");
                message.positionLimitInterval = json.optInt("pos_limit_interval");
                list.add(message);
            }
            return list;
        } catch (JSONException e) {
            return null;
        }
    }
}
