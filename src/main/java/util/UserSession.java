package util;

import com.alibaba.fastjson.JSON;
import com.oblatec.note.App;
import com.oblatec.note.R;
import com.oblatec.note.response.ApiResponse;
import com.oblatec.note.response.LoginResponse;
import com.oblatec.note.response.UserInfoResponse;
import com.oblatec.note.resquest.ApiBaseRequest;
import com.oblatec.note.resquest.DeviceBean;

import app.task.LoginResponseType;
import database.RecordQuery;
import executor.ActivityHolder;
import model.AppConfig;
import storage.CacheFiles;

/**
 * The session in App.config: the stored user, or else a guest session the server opens for this
 * device (DeviceBean). A guest has no phone number; a logged-in user has one.
 */
public final class UserSession {

    public static final String GUEST_URL = "/note_app/users/device_login";

    private UserSession() {}

    public static boolean isLoggedIn() {
        // A guest session has no phone number, so an empty phone means not logged in. A missing
        // config also counts as not logged in.
        return App.config != null && !StringUtils.isEmpty(App.config.phone);
    }

    /**
     * Loads the stored user into App.config, or opens a guest session when none is stored;
     * async runs it on a worker thread (the guest session is a blocking request).
     */
    public static void reload(boolean async) {
        if (async) {
            // Runs the synchronous branch on ActivityHolder's worker. The caller returns at once,
            // and App.config is set later.
            ActivityHolder.execute(() -> reload(false));
            return;
        }
        AppConfig stored = CacheFiles.read();
        // A stored session always wins. The server is asked for a guest session only when nothing
        // is stored.
        if (stored != null) {
            App.config = stored;
            return;
        }
        ApiBaseRequest request = ApiBaseRequest.instance_no_user(new DeviceBean(), GUEST_URL);
        ApiResponse<LoginResponse> response = JSON.parseObject(ToastUtils.post(request), new LoginResponseType());
        // Null means there was no answer, or one that did not parse. Any code other than 200 shows
        // the server's own error, and App.config stays as it was.
        if (response == null) {
            ToastUtils.showToast(R.string.net_error);
        } else if (response.getCode() != 200) {
            ToastUtils.showError(response);
        } else {
            signIn(response.getData());
        }
    }

    /**
     * Makes the session of a login answer the current one: App.config, the device's user record and
     * the stored copy.
     */
    public static AppConfig signIn(LoginResponse login) {
        AppConfig config = new AppConfig();
        config.userId = login.getUser_uuid();
        config.token = login.getToken();
        // LoginResponse is passed as user info, so the login answer also fills the profile fields.
        fill(config, login);
        config.backupUserInfo = login.getUser_uuid();
        // registerId and moduleDefault carry over from the config being replaced. On a first
        // sign-in they stay unset.
        if (App.config != null) {
            config.registerId = App.config.registerId;
            config.moduleDefault = App.config.moduleDefault;
        }
        App.config = config;
        RecordQuery.save(config.userId);
        CacheFiles.update(config, config.moduleDefault);
        return config;
    }

    /** Copies the user info the server answered with into config. */
    public static void fill(AppConfig config, UserInfoResponse info) {
        config.nickname = info.getName();
        config.sex = info.getSex();
        config.phone = info.getPhone();
        config.avatarUrl = info.getMyheadimgurl();
        config.invitePeopleName = info.getInvite_people_name();
        config.invitePeopleCode = info.getInvite_people_code();
        config.userInfo = info.getUser_info();
    }
}
