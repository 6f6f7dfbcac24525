package com.oblatec.note.resquest;

/**
 * Login data: a phone number with its SMS code, or a WeChat auth code alone.
 */
public class LoginRequest extends BaseRequest {

    /**
     * Leaves phone null; that null is what sets a code-only login apart from a phone login.
     */
    public LoginRequest(String code) {
        this.code = code;
    }

    public LoginRequest(String phone, String code) {
        this.phone = phone;
        this.code = code;
    }

    private String phone;
    private String code;

    public String getPhone() {
        return phone;
    }

    public String getCode() {
        return code;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
