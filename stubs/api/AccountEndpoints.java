/*
 * Part of the API server stand-in (see ApiServer): the account endpoints. The SMS code (one code per
 * phone, kept until a check uses it), phone and WeChat login, the WeChat bind, the phone change, the
 * user info update, the account-cancel notice and the cancel status. The WeChat app stand-in
 * (com.tencent.mm.WeChatApp) is put in as the app's WeChat API here, so it runs with this server;
 * its codes are exchanged for its openid. A login from a guest whose phone or WeChat has no user yet
 * makes the guest that user (its notes stay); otherwise it answers with the existing user.
 */
package api;

import com.alibaba.fastjson.JSONObject;
import com.tencent.mm.WeChatApp;

import java.security.SecureRandom;
import java.util.Base64;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import util.WechatAuth;

public final class AccountEndpoints {
    /** The cancel notice template; the app fills in $user.name, $user.user_info and $user.head_img. */
    public static final String NOTICE = "<p>Dear $user.name ($user.user_info), once the account is cancelled "
            + "its notes and points are deleted and cannot be restored.</p><p><img src=\"$user.head_img\"/></p>";
    /** A 1x1 PNG, every user's head image until one is uploaded. */
    static final byte[] DEFAULT_HEAD = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");
    private static final Map<ApiServer, Map<String, String>> SMS = new ConcurrentHashMap<>();
    private static final SecureRandom RANDOM = new SecureRandom();

    private AccountEndpoints() {}

    /** The SMS code last sent to phone (what the phone shows), or null. */
    public static String smsCode(ApiServer server, String phone) {
        return SMS.get(server).get(phone);
    }

    static void register(ApiServer server) {
        Map<String, String> sms = new ConcurrentHashMap<>();
        SMS.put(server, sms);
        WeChatApp wechat = new WeChatApp();
        WechatAuth.api = wechat;
        server.raw("/files/head_default.png", exchange -> ApiServer.send(exchange, 200, DEFAULT_HEAD));
        // SmsRequest: a new code for the phone replaces the one before.
        server.route("/note_app/users/send_sms", call -> {
            String phone = call.data.getString("phone");
            if (phone == null || !phone.matches("1[3-9]\\d{9}")) {
                throw new ApiServer.ApiError(400, "Wrong phone number");
            }
            sms.put(phone, String.format("%06d", RANDOM.nextInt(1000000)));
            return null;
        });
        // LoginRequest(phone, code)
        server.route("/note_app/users/phone_login_in", call -> {
            String phone = checkCode(sms, call.data);
            return login(server, call, "phone", phone);
        });
        // LoginRequest(code): a code from WeChat
        server.route("/note_app/users/wx_login_in", call -> login(server, call, "open_id", openId(wechat, call)));
        // LoginRequest(code): binds the signed user's WeChat
        server.route("/note_app/users/change_open_id", call -> {
            JSONObject user = PointsEndpoints.signed(call);
            String openId = openId(wechat, call);
            JSONObject owner = find(server, "open_id", openId);
            if (owner != null && owner != user) {
                throw new ApiServer.ApiError(400, "This WeChat is bound to another account");
            }
            user.put("open_id", openId);
            return session(server, user);
        });
        // LoginRequest(phone, code): the signed user's new phone
        server.route("/note_app/users/change_phone", call -> {
            JSONObject user = PointsEndpoints.signed(call);
            String phone = checkCode(sms, call.data);
            JSONObject owner = find(server, "phone", phone);
            if (owner != null && owner != user) {
                throw new ApiServer.ApiError(400, "This phone is bound to another account");
            }
            user.put("phone", phone);
            return session(server, user);
        });
        // UserInfoRequest: the user info as stored afterwards
        server.route("/note_app/users/update_user_info", call -> {
            JSONObject user = PointsEndpoints.signed(call);
            for (String key : new String[] {"name", "sex", "myheadimgurl", "register_id"}) {
                if (call.data.containsKey(key)) {
                    user.put(key, call.data.get(key));
                }
            }
            JSONObject info = session(server, user);
            info.remove("token");
            return info;
        });
        server.route("/note_app/users/get_cancel_user_notice", call -> {
            PointsEndpoints.signed(call);
            return new JSONObject().fluentPut("data", NOTICE);
        });
        // StatusRequest: status 100 cancels the account, which ends its session
        server.route("/note_app/users/update_my_user_del_status", call -> {
            JSONObject user = PointsEndpoints.signed(call);
            user.put("del_status", call.data.getIntValue("status"));
            if (call.data.getIntValue("status") == 100) {
                server.users.remove(user.getString("user_uuid"));
            }
            return new JSONObject().fluentPut("data", "cancelled");
        });
    }

    /** The phone of a LoginRequest whose code is the one sent to it; the code is used up. */
    static String checkCode(Map<String, String> sms, JSONObject data) {
        String phone = data.getString("phone");
        String code = data.getString("code");
        if (phone == null || code == null || !code.equals(sms.get(phone))) {
            throw new ApiServer.ApiError(400, "Wrong verification code");
        }
        sms.remove(phone);
        return phone;
    }

    static String openId(WeChatApp wechat, ApiServer.Call call) {
        String openId = wechat.exchange(call.data.getString("code"));
        if (openId == null) {
            throw new ApiServer.ApiError(400, "WeChat authorization failed");
        }
        return openId;
    }

    /** The user whose key is value: the existing one, else the calling guest, else a new user. */
    static JSONObject login(ApiServer server, ApiServer.Call call, String key, String value) {
        JSONObject user = find(server, key, value);
        if (user == null) {
            boolean guest = call.user != null && call.user.getString("phone") == null
                    && call.user.getString("open_id") == null;
            user = guest ? call.user : server.newUser();
            user.putIfAbsent("name", "");
            user.put(key, value);
        }
        return session(server, user);
    }

    static JSONObject find(ApiServer server, String key, String value) {
        for (JSONObject user : server.users.values()) {
            if (value.equals(user.getString(key))) {
                return user;
            }
        }
        return null;
    }

    /** The LoginResponse of user, with a head image and a user info line filled in when missing. */
    static JSONObject session(ApiServer server, JSONObject user) {
        if (user.getString("myheadimgurl") == null) {
            user.put("myheadimgurl", server.base() + "/files/head_default.png");
        }
        String phone = user.getString("phone");
        user.put("user_info", phone != null ? "phone " + phone.substring(0, 3) + "****" + phone.substring(7)
                : "ID " + user.getString("user_uuid").substring(0, 8));
        return UserEndpoints.session(user);
    }
}
