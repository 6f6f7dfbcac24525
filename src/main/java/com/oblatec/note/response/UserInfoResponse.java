/*
 * Carries the user's profile values as plain get/set properties, one pair per field, with no
 * checks or conversion between them.
 */
package com.oblatec.note.response;

/**
 * The user info the server holds after an update.
 */
public class UserInfoResponse {
    /**
     * Every field starts null and stays null until its setter runs, so reading a value the
     * response never filled gives null, not an empty string.
     */
    private String name;
    private String sex;
    private String phone;
    private String myheadimgurl;
    private String invite_people_name;
    private String invite_people_code;
    private String user_info;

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

    /**
     * Stores the info text exactly as given; no setter here validates its input, so null or empty
     * values are kept unchanged.
     */
    public void setUser_info(String user_info) {
        this.user_info = user_info;
    }
}
