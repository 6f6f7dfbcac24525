/*
 * Part of the API server stand-in (see ApiServer): the guest session for a device.
 */
package api;

import com.alibaba.fastjson.JSONObject;

public final class UserEndpoints {
    private UserEndpoints() {}

    static void register(ApiServer server) {
        // A device posts its DeviceBean; a device that had a user before (mine_uuid) gets that
        // user back, a new device gets a new guest user.
        server.route("/note_app/users/device_login", call -> {
            JSONObject user = server.users.get(call.data.getString("mine_uuid"));
            if (user == null) {
                user = server.newUser();
                user.put("name", "");
                user.put("device_model", call.data.getString("device_model"));
            }
            return AccountEndpoints.session(server, user);
        });
    }

    /** The LoginResponse form of a user. */
    public static JSONObject session(JSONObject user) {
        JSONObject data = new JSONObject();
        for (String key : new String[] {"user_uuid", "token", "name", "sex", "phone", "myheadimgurl",
                "invite_people_name", "invite_people_code", "user_info"}) {
            data.put(key, user.get(key));
        }
        data.put("total", user.getIntValue("total"));
        return data;
    }
}
