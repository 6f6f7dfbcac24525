package com.oblatec.note.response;

/**
 * A session from a login (guest, phone or WeChat): the user and the number of notes to sync.
 */
public class LoginResponse {
    private String user_uuid;
    private String token;
    private String name;
    private String sex;
    private String phone;
    private String myheadimgurl;
    private String invite_people_name;
    private String invite_people_code;
    private String user_info;
    private int total;

    public String getUser_uuid() {
        return user_uuid;
    }

    public String getToken() {
        return token;
    }

    public String getName() {
        return name;
    }

    public String getSex() {
        return sex;
    }

    public String getPhone() {
        return phone;
    }

    public String getMyheadimgurl() {
        return myheadimgurl;
    }

    public String getInvite_people_name() {
        return invite_people_name;
    }

    public String getInvite_people_code() {
        return invite_people_code;
    }

    public String getUser_info() {
        return user_info;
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

    public void setName(String name) {
        this.name = name;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setMyheadimgurl(String myheadimgurl) {
        this.myheadimgurl = myheadimgurl;
    }

    public void setInvite_people_name(String invite_people_name) {
        this.invite_people_name = invite_people_name;
    }

    public void setInvite_people_code(String invite_people_code) {
        this.invite_people_code = invite_people_code;
    }

    public void setUser_info(String user_info) {
        this.user_info = user_info;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
