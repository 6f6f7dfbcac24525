package com.oblatec.note.response;

/**
 * A session from a login (guest, phone or WeChat): the user and the number of notes to sync.
 */
public class LoginResponse extends UserInfoResponse {
    /**
     * The user fields come from UserInfoResponse; only the session fields are added here.
     */
    private String user_uuid;
    private String token;
    /**
     * The number of notes to sync after this login.
     */
    private int total;

    public String getUser_uuid() {
        return user_uuid;
    }

    public String getToken() {
        return token;
    }

    public int getTotal() {
        return total;
    }

    public void setUser_uuid(String user_uuid) {
        this.user_uuid = user_uuid;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
