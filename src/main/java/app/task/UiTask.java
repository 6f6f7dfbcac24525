/*
 * Runs six small jobs chosen by kind, casting target and payload for each. Kind 0 updates the
 * login countdown label and must run on the UI thread. Kinds 1 and 2 post a request on the current
 * thread, fill a text template's user placeholders from App.config, and load the avatar together
 * with that text. Kind 3 starts a profile image upload. Kind 4 posts a request and passes the raw
 * body to the UI thread. Any other kind forwards the String payload to a ResultCallback.
 */
package app.task;

import com.alibaba.fastjson.JSON;
import com.oblatec.note.App;
import com.oblatec.note.R;
import com.oblatec.note.activity.LoginActivity;
import com.oblatec.note.activity.me.CancelUserActivity;
import com.oblatec.note.response.ApiResponse;
import com.oblatec.note.response.OptionResponse;
import com.oblatec.note.resquest.ApiBaseRequest;

import java.io.File;

import app.note.mine.HeadImageUrlCallback;
import app.note.mine.OptionResponseRefB;
import app.note.mine.OptionResponseRef;

import callback.ResultCallback;

import points.EarnPointsHolder;
import view.ProfileView;

import util.ImagePathResolver;
import util.StringUtils;
import util.ToastUtils;

public final class UiTask implements Runnable {
    public final int kind;
    public final Object target;
    public final Object payload;

    @Override
    public final void run() {
        // Avatar used by kinds 1 and 2 when App.config has no avatarUrl.
        String defaultAvatarUrl = "https://app.notes.example/path=?img_men.png";
        switch (kind) {
            case 0: {
                LoginActivity activity = (LoginActivity) target;
                String countdown = (String) payload;
                activity.sendCodeButton.setTextColor(activity.getColor(R.color.second_text_main));
                // Example: a payload of 42s is appended to the already_send_sms text.
                String text = activity.getText(R.string.already_send_sms) + countdown;
                activity.sendCodeButton.setText(text);
                break;
            }
            case 1: {
                CancelUserActivity activity = (CancelUserActivity) target;
                ApiBaseRequest request = (ApiBaseRequest) payload;
                // Kinds 1 and 2 differ only in the type token passed to the parser.
                ApiResponse response = JSON.parseObject(ToastUtils.post(request), new OptionResponseRef());
                if (response == null) {
                    ToastUtils.showToast(R.string.net_error);
                } else if (response.getCode() != 200) {
                    ToastUtils.showMessage(response.getMsg());
                } else {
                    // String.replace swaps every occurrence. Each $user.name becomes the nickname,
                    // and each $user.user_info becomes userInfo, or backupUserInfo when userInfo
                    // is empty.
                    String content = ((OptionResponse) response.getData()).getData()
                            .replace("$user.name", App.config.nickname);
                    String userInfo = App.config.userInfo;
                    String text = content.replace("$user.user_info",
                            StringUtils.isEmpty(userInfo) ? App.config.backupUserInfo : userInfo);
                    // The finished text travels with the image load to HeadImageUrlCallback. An
                    // empty avatarUrl falls back to the default avatar.
                    String avatarUrl = App.config.avatarUrl;
                    ImagePathResolver.loadImage(!StringUtils.isEmpty(avatarUrl) ? avatarUrl : defaultAvatarUrl,
                            new HeadImageUrlCallback(activity, text));
                }
                break;
            }
            case 2: {
                CancelUserActivity activity = (CancelUserActivity) target;
                ApiBaseRequest request = (ApiBaseRequest) payload;
                ApiResponse response = JSON.parseObject(ToastUtils.post(request), new OptionResponseRefB());
                if (response == null) {
                    ToastUtils.showToast(R.string.net_error);
                } else if (response.getCode() != 200) {
                    ToastUtils.showMessage(response.getMsg());
                } else {
                    String content = ((OptionResponse) response.getData()).getData()
                            .replace("$user.name", App.config.nickname);
                    String userInfo = App.config.userInfo;
                    String text = content.replace("$user.user_info",
                            StringUtils.isEmpty(userInfo) ? App.config.backupUserInfo : userInfo);
                    String avatarUrl = App.config.avatarUrl;
                    ImagePathResolver.loadImage(!StringUtils.isEmpty(avatarUrl) ? avatarUrl : defaultAvatarUrl,
                            new HeadImageUrlCallback(activity, text));
                }
                break;
            }
            case 3: {
                ProfileView view = (ProfileView) target;
                // The file is stored on the view before uploadImage is called.
                view.imageFile = (File) payload;
                view.uploadImage();
                break;
            }
            case 4: {
                EarnPointsHolder holder = (EarnPointsHolder) target;
                ApiBaseRequest request = (ApiBaseRequest) payload;
                // The body, which may be null, is handed to the UI thread unparsed.
                String body = ToastUtils.post(request);
                holder.activity.runOnUiThread(new androidx.core.content.res.a_2(holder, body, 8));
                break;
            }
            // payload must be a String or null, because it is cast before onResult is called.
            default:
                ((ResultCallback) target).onResult((String) payload);
                break;
        }
    }

    public UiTask(Object target, Object payload, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }
}
