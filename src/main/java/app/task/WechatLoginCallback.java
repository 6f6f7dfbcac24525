/*
 * Handles the WeChat SDK authorization reply for LoginActivity. onResult maps the error code to a
 * short message, and only ERR_OK goes further. On ERR_OK it shows a LoadingDialog, reads the auth
 * code from the SendAuth response, and sends it to the wx_login_in endpoint on a new thread
 * through ResponseTask kind 0. An event shows the network-error toast on the UI thread, and
 * cancellation does nothing.
 */
package app.task;

import com.oblatec.note.R;
import com.oblatec.note.activity.LoginActivity;
import com.oblatec.note.resquest.ApiBaseRequest;
import com.oblatec.note.resquest.LoginRequest;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.util.Map;

import callback.ResultCallback;

import dialog.LoadingDialog;

import util.ToastUtils;

public final class WechatLoginCallback implements ResultCallback {
    public final LoginActivity activity;

    @Override
    public final void onEvent(String event, Map params) {
        activity.runOnUiThread(ToastTask.instance);
    }

    @Override
    public final void onCancel() {

    }

    @Override
    public final void onResult(Object result) {
        BaseResp resp = (BaseResp) result;
        int errCode = resp.errCode;
        String errMsg = "";
        // Each known code gets its own message, and every other code gets the generic failure
        // text.
        switch (errCode) {
            case BaseResp.ErrCode.ERR_OK:
                errMsg = "登录成功";
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                errMsg = "用户拒绝授权";
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                errMsg = "用户取消";
                break;
            default:
                errMsg = "失败";
                break;
        }

        // A non-zero code shows the code and a message, and no login request is sent.
        if (errCode != BaseResp.ErrCode.ERR_OK) {
            // Example: a user cancel shows the numeric code followed by its message, and the
            // method returns.
            ToastUtils.showMessage(errCode + errMsg);
            return;
        }

        // On success the reply must be a SendAuth.Resp, because its code field is read through
        // this cast.
        String code = ((SendAuth.Resp) resp).code;
        LoadingDialog dialog = LoadingDialog.create(activity, 100);
        dialog.show();
        ApiBaseRequest request = ApiBaseRequest.instance(
                new LoginRequest(code), "/note_app/users/wx_login_in");
        if (request == null) {
            ToastUtils.showToast(R.string.net_error);
            // The dialog was shown before the request was built, so it has to be closed here.
            dialog.close();
        } else {
            // ResponseTask kind 0 receives the dialog as extra. It closes the dialog on failure
            // and keeps it open for the sync on success.
            new Thread(new ResponseTask(activity, request, dialog, 0)).start();
        }
    }

    public WechatLoginCallback(LoginActivity activity) {
        this.activity = activity;
    }
}
