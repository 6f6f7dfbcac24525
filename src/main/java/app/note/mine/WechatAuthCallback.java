/*
 * Turns a WeChat auth answer into a server request. onResult maps the error code to a short
 * message and stops with a toast for anything other than ERR_OK. On ERR_OK it builds a
 * LoginRequest from the auth code, wraps it for the change_open_id path, and hands it to
 * IntegralLoadRunnable mode 1 on ActivityHolder's executor. onEvent posts ToastTask.instance to
 * the UI thread, and onCancel does nothing.
 */
package app.note.mine;

import com.oblatec.note.R;
import com.oblatec.note.activity.me.MineCenterActivity;
import com.oblatec.note.resquest.ApiBaseRequest;
import com.oblatec.note.resquest.LoginRequest;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import executor.ActivityHolder;
import callback.ResultCallback;
import util.ToastUtils;
import dialog.LoadingDialog;

import java.util.Map;

/**
 * Receives the WeChat SDK auth response for the mine-center screen and, on an OK result, starts the
 * open-id change request on a background worker.
 */
public final class WechatAuthCallback implements ResultCallback {
    public final MineCenterActivity activity;

    public WechatAuthCallback(MineCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Object result) {
        BaseResp baseResp = (BaseResp) result;
        MineCenterActivity activity = this.activity;
        // The default text stays in place for any code not listed in the switch, including unknown
        // codes.
        String errMsg = "失败";
        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                errMsg = "用户拒绝授权";
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                errMsg = "用户取消";
                break;
            case BaseResp.ErrCode.ERR_OK:
                errMsg = "登录成功";
                break;
            default:
                break;
        }
        if (baseResp.errCode != BaseResp.ErrCode.ERR_OK) {
            // The toast shows the numeric error code directly followed by the text chosen above,
            // so the user sees both.
            ToastUtils.showMessage(baseResp.errCode + errMsg);
            return;
        }

        // Only an OK answer gets here, so the cast below finds a SendAuth.Resp.
        LoadingDialog loadingDialog = LoadingDialog.create(activity, 1);
        loadingDialog.show();
        SendAuth.Resp resp = ((SendAuth.Resp) baseResp);
        String code = resp.code;
        LoginRequest loginRequest = new LoginRequest(code);
        ApiBaseRequest apiBaseRequest = ApiBaseRequest.instance(loginRequest, "/note_app/users/change_open_id");
        // If the request cannot be built, the dialog just opened is closed and no worker is
        // started.
        if (apiBaseRequest == null) {
            ToastUtils.showToast(R.string.param_err);
            loadingDialog.close();
            return;
        }
        // Mode 1 is required here: in that mode IntegralLoadRunnable casts its three arguments to
        // MineCenterActivity, ApiBaseRequest and LoadingDialog, which are exactly what is passed.
        IntegralLoadRunnable integralLoadRunnable = new IntegralLoadRunnable(activity, apiBaseRequest, loadingDialog, 1);
        ActivityHolder.execute(integralLoadRunnable);
    }

    @Override
    public void onEvent(String s, Map map) {
        // Any event, whatever its name or map, posts the same shared ToastTask instance to the UI
        // thread.
        activity.runOnUiThread(app.task.ToastTask.instance);
    }

    @Override
    public void onCancel() {
        // nothing
    }

}
