package model;

import com.oblatec.note.resquest.UserInfoRequest;

/**
 * The signed-in user's data, kept in App.config and persisted by storage.CacheFiles.
 */
public class AppConfig {

    /**
     * Every field is null until set; there are no defaults.
     */
    public String userId;
    public String token;
    public String nickname;
    public String sex;
    public String phone;
    public String avatarUrl;
    public String registerId;
    public String invitePeopleName;
    public String invitePeopleCode;
    public String userInfo;
    public String backupUserInfo;
    public String moduleDefault;

    /**
     * Builds the user info update request from the user's current values.
     */
    public static UserInfoRequest toRequest(AppConfig config) {
        // Does the same as new UserInfoRequest(config).
        return new UserInfoRequest(config);
    }
}
