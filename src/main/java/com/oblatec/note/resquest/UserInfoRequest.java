/*
 * Builds a profile payload from AppConfig, copying nickname, avatarUrl, sex and registerId into
 * name, myheadimgurl, sex and register_id.
 */
package com.oblatec.note.resquest;

import model.AppConfig;

public class UserInfoRequest extends BaseRequest {

    private String name;
    private String myheadimgurl;
    private String sex;
    private String register_id;

    /**
     * Reads the values once at construction, so later reassignments of the AppConfig fields are
     * not seen. A null user throws NullPointerException.
     */
    public UserInfoRequest(AppConfig user) {
        this.name = user.nickname;
        this.myheadimgurl = user.avatarUrl;
        this.sex = user.sex;
        this.register_id = user.registerId;
    }

    public String getMyheadimgurl() {
        return myheadimgurl;
    }

    public String getName() {
        return name;
    }

    public String getRegister_id() {
        return register_id;
    }

    public String getSex() {
        return sex;
    }

    public void setMyheadimgurl(String myheadimgurl) {
        this.myheadimgurl = myheadimgurl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRegister_id(String register_id) {
        this.register_id = register_id;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }
}
