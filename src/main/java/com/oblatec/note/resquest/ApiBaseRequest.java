/*
 * Wraps a BaseRequest payload into a signed API call. instance serializes the payload with
 * fastjson, stamps the user id, the epoch-second time and the app version, then signs them with an
 * MD5 digest that also covers the endpoint path and App.config.token. instance_no_user builds the
 * same shape without reading App.config. get_map_info exposes the fields sent as parameters, and
 * getFull_url gives the address. Every field is fixed when a factory method runs; the setters
 * change single fields without recomputing data or sign.
 */
package com.oblatec.note.resquest;

import com.alibaba.fastjson.JSON;
import com.oblatec.note.App;

import common.LogUtil;

import app.ads.reward.Logger;

import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;

public class ApiBaseRequest {

    /**
     * Kept next to data, but replacing it through setT leaves data and sign still describing the
     * old payload.
     */
    private BaseRequest payload; // 原始数据
    private String url;
    private String full_url;
    private String user_uuid;
    private String sign;
    private String version;
    private String time;
    private String data;

    private ApiBaseRequest() {}

    public static ApiBaseRequest instance(BaseRequest payload, String apiUrl) {

        // Without App.config there is no user id or token to sign with, so this returns null and
        // callers must check for it.
        if (App.config == null) {
            return null;
        }
        ApiBaseRequest api_request = new ApiBaseRequest();
        api_request.payload = payload;
        api_request.data = JSON.toJSONString(payload);
        api_request.user_uuid = App.config.userId;
        // Whole seconds since the epoch, because integer division drops the milliseconds: 12345678
        // ms gives "12345".
        api_request.time = String.valueOf(System.currentTimeMillis() / 1000);
        api_request.version = LogUtil.getVersionName();
        // The signed text joins the fields in a fixed order, with the payload JSON under the key
        // date and the token last. The token itself is not stored in any field and is not in
        // get_map_info's map.
        String temp = "user_uuid="+ api_request.user_uuid +
                "&time="+ api_request.time +
                "&version="+ api_request.version +
                "&url="+ apiUrl +
                "&date="+ api_request.data +
                "&token="+ App.config.token;
        String sign = null;
        try {
            // Any failure in the digest or charset lookup is caught below, leaving sign null while
            // the request is still returned.
            byte[] bytes = MessageDigest.getInstance("MD5")
                    .digest(temp.getBytes("utf-8"));
            // MD5 yields 16 bytes, so a capacity of 32 holds two characters per byte without
            // resizing.
            StringBuilder ret = new StringBuilder(bytes.length << 1);
            int count = bytes.length;

            // 每个字节转成两位十六进制字符
            for(int i = 0; i < count; ++i) {
                // The shift keeps the sign of a negative byte, and masking with 15 keeps only the
                // high nibble. For byte -93 (0xA3), -93 >> 4 is -6 and -6 & 15 is 10; the next
                // line takes -93 & 15, which is 3.
                ret.append(Logger.NUMBER_TABLE[bytes[i] >> 4 & 15]);
                ret.append(Logger.NUMBER_TABLE[bytes[i] & 15]);
            }
            sign = ret.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        api_request.sign = sign;
        api_request.url = apiUrl;
        // Plain concatenation with no separator added, so App.apiHost and apiUrl must already fit
        // together.
        api_request.full_url = App.apiHost + apiUrl;
        return api_request;
    }

    /**
     * Skips the App.config check and the digest: user_uuid and sign are set to the literal strings
     * "user_uuid" and "sign". Because App.config is never read, this works even when App.config is
     * null.
     */
    public static ApiBaseRequest instance_no_user(BaseRequest payload, String apiUrl) {

        ApiBaseRequest api_request = new ApiBaseRequest();
        api_request.payload = payload;
        api_request.data = JSON.toJSONString(payload);
        api_request.time = String.valueOf(System.currentTimeMillis() / 1000);
        api_request.version = LogUtil.getVersionName();
        api_request.user_uuid = "user_uuid";
        api_request.sign = "sign";
        api_request.url = apiUrl;
        api_request.full_url = App.apiHost + apiUrl;
        return api_request;
    }

    /**
     * Holds only user_uuid, sign, time, version and data; url, full_url and the payload object are
     * left out. A new HashMap is built on every call, so changing it does not affect this object.
     */
    public Map<String, String> get_map_info() {
        Map<String, String> map = new HashMap<>();
        map.put("user_uuid", user_uuid);
        map.put("sign", sign);
        map.put("time", time);
        map.put("version", version);
        map.put("data", data);
        return map;
    }

    public String getData() {
        return data;
    }

    public String getFull_url() {
        return full_url;
    }

    public String getSign() {
        return sign;
    }

    public BaseRequest getT() {
        return payload;
    }

    public String getTime() {
        return time;
    }

    public String getUrl() {
        return url;
    }

    public String getUser_uuid() {
        return user_uuid;
    }

    public String getVersion() {
        return version;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setFull_url(String full_url) {
        this.full_url = full_url;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setT(BaseRequest payload) {
        this.payload = payload;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUser_uuid(String user_uuid) {
        this.user_uuid = user_uuid;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
