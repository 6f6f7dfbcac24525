/*
 * Payload pairing a phone number with a use_method code, both set in the constructor; neither
 * value is checked.
 */
package com.oblatec.note.resquest;

public class SmsRequest extends BaseRequest {

    private String phone;

    private int use_method;

    public SmsRequest(String phone, int use_method) {
        this.phone = phone;
        this.use_method = use_method;
    }

    public String getPhone() {
        return phone;
    }

    public int getUse_method() {
        return use_method;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setUse_method(int use_method) {
        this.use_method = use_method;
    }
}
