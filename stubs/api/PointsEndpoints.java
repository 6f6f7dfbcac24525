/*
 * Stand-in for the app server's points, profile and ad-report endpoints: the points page (integral,
 * earn and redeem lists per user), the reward for a watched ad (sign in, or an invite), redeem, the
 * invite link (handing it out counts the praise), the invitation code, the version check with its
 * APK file and the reward-ad reports. A user's points state lives in the user's
 * JSONObject.
 */
package api;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;

public final class PointsEndpoints {
    /** The newest app version the check reports. */
    public static final String LATEST_VERSION = "1.1.0";
    /** Earn ways: type, maximum, points each. */
    static final int[][] EARN = {{100, 7, 10}, {200, 10, 50}, {300, 1, 20}};
    /** Rewards: type, points they take. */
    static final int[][] REDEEM = {{10000, 100}, {10100, 300}};

    private PointsEndpoints() {}

    public static void register(ApiServer server) {
        server.route("/integral/get_integral_option", call -> {
            JSONObject user = signed(call);
            JSONObject option = new JSONObject();
            option.put("integral", user.getIntValue("integral"));
            JSONArray earn = new JSONArray();
            for (int[] e : EARN) {
                earn.add(new JSONObject().fluentPut("integral_type", e[0]).fluentPut("currency_people", done(user, e[0]))
                        .fluentPut("max_people", e[1]).fluentPut("add_integral_value", e[2]));
            }
            JSONArray redeem = new JSONArray();
            for (int[] r : REDEEM) {
                redeem.add(new JSONObject().fluentPut("integral_type", r[0]).fluentPut("integral_sub_value", r[1]));
            }
            option.put("earn_list", earn);
            option.put("redeem_list", redeem);
            return option;
        });
        // A watched reward ad signs the user in for today; once signed in, it claims one invite.
        server.route("/integral/ad_reward", call -> {
            JSONObject user = signed(call);
            String today = LocalDate.now().toString();
            if (!today.equals(user.getString("sign_date")) && done(user, 100) < EARN[0][1]) {
                boolean running = LocalDate.now().minusDays(1).toString().equals(user.getString("sign_date"));
                user.put("sign_days", (running ? done(user, 100) : 0) + 1);
                user.put("sign_date", today);
                return add(user, EARN[0][2], "Signed in");
            }
            if (done(user, 200) < Math.min(user.getIntValue("invited"), EARN[1][1])) {
                user.put("invite_claimed", done(user, 200) + 1);
                return add(user, EARN[1][2], "Invite reward received");
            }
            throw new ApiServer.ApiError(300, "Already signed in today, come back tomorrow");
        });
        server.route("/integral/redeem", call -> {
            JSONObject user = signed(call);
            int type = call.data.getIntValue("status");
            for (int[] r : REDEEM) {
                if (r[0] == type) {
                    if (user.getIntValue("integral") < r[1]) {
                        throw new ApiServer.ApiError(300, "Not enough points");
                    }
                    user.put("integral", user.getIntValue("integral") - r[1]);
                    user.computeIfAbsent("redeemed", k -> new JSONArray());
                    user.getJSONArray("redeemed").add(type);
                    return "Redeemed";
                }
            }
            throw new ApiServer.ApiError(300, "No such reward");
        });
        // The link the praise task opens (the app's page with the user's invite code); handing it out
        // counts the praise.
        server.route("/integral/get_invite_people_url", call -> {
            JSONObject user = signed(call);
            if (done(user, 300) < EARN[2][1]) {
                user.put("praised", done(user, 300) + 1);
                add(user, EARN[2][2], "Praised");
            }
            return "https://app.notes.example/invite?code=" + code(user);
        });
        server.route("/note_app/users/edit_invitation_code", call -> {
            JSONObject user = signed(call);
            String code = call.data.getString("invitation_code");
            if (user.getString("invite_people_code") != null) {
                throw new ApiServer.ApiError(300, "An invitation code is already set");
            }
            for (JSONObject other : server.users.values()) {
                if (other != user && code != null && code.equalsIgnoreCase(code(other))) {
                    other.put("invited", other.getIntValue("invited") + 1);
                    user.put("invite_people_code", code(other));
                    String name = other.getString("name");
                    user.put("invite_people_name", name == null || name.isEmpty() ? code(other) : name);
                    return new JSONObject().fluentPut("invite_people_code", user.getString("invite_people_code"))
                            .fluentPut("invite_people_name", user.getString("invite_people_name"));
                }
            }
            throw new ApiServer.ApiError(300, "No such invitation code");
        });
        server.route("/note_app/version/check_version", call -> new JSONObject()
                .fluentPut("version_name", LATEST_VERSION)
                .fluentPut("content", "Faster saving and fixes.")
                .fluentPut("down_url", server.base() + "/files/apk/note-" + LATEST_VERSION + ".apk"));
        server.raw("/files/apk/", exchange -> {
            // The APK's bytes: a zip header and then its name repeated, 64 KB in all.
            byte[] name = exchange.getRequestURI().getPath().getBytes(StandardCharsets.UTF_8);
            byte[] apk = new byte[64 * 1024];
            for (int i = 0; i < apk.length; i++) {
                apk[i] = i < 4 ? new byte[] {'P', 'K', 3, 4}[i] : name[i % name.length];
            }
            exchange.getResponseHeaders().set("Content-Type", "application/vnd.android.package-archive");
            ApiServer.send(exchange, 200, apk);
        });
        server.route("/note_app/ad/add_ad_info", call -> {
            JSONObject user = signed(call);
            user.computeIfAbsent("ad_info", k -> new JSONArray());
            user.getJSONArray("ad_info").add(call.data);
            return null;
        });
    }

    static JSONObject signed(ApiServer.Call call) {
        if (call.user == null) {
            throw new ApiServer.ApiError(401, "Please log in");
        }
        return call.user;
    }

    /** How often the user has done an earn way: sign-in days in a row, invites claimed, praises. */
    static int done(JSONObject user, int type) {
        return user.getIntValue(type == 100 ? "sign_days" : type == 200 ? "invite_claimed" : "praised");
    }

    static String add(JSONObject user, int points, String what) {
        user.put("integral", user.getIntValue("integral") + points);
        return what + ", points +" + points;
    }

    /** The user's own invitation code. */
    public static String code(JSONObject user) {
        return user.getString("user_uuid").replace("-", "").substring(0, 6).toUpperCase();
    }
}
