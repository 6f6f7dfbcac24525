/*
 * Carries the outcome of an ad event: user_uuid, ad_type, ad_channel, a numeric result and a msg
 * text. All five are set in one constructor call and can be read or replaced through plain
 * accessors. As a BaseRequest it can be passed as the payload that ApiBaseRequest serializes.
 */
package com.oblatec.note.resquest;

public class AdBean extends BaseRequest {

    private String user_uuid;
    private int ad_type;
    private int ad_channel;
    private int result;
    private String msg;

    /**
     * No value is checked here, so null strings and any int codes are kept exactly as passed.
     */
    public AdBean(String user_uuid, int ad_type, int ad_channel, int result, String msg){
        this.user_uuid = user_uuid;
        this.ad_type = ad_type;
        this.ad_channel = ad_channel;
        this.result = result;
        this.msg = msg;
    }


    public int getAd_channel() {
        return ad_channel;
    }

    public int getAd_type() {
        return ad_type;
    }

    public String getMsg() {
        return msg;
    }

    public int getResult() {
        return result;
    }

    public String getUser_uuid() {
        return user_uuid;
    }

    public void setAd_channel(int ad_channel) {
        this.ad_channel = ad_channel;
    }

    public void setAd_type(int ad_type) {
        this.ad_type = ad_type;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public void setUser_uuid(String user_uuid) {
        this.user_uuid = user_uuid;
    }
}
