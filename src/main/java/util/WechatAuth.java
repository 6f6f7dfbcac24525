package util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.oblatec.note.App;
import com.oblatec.note.R;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import callback.ResultCallback;

/**
 * Sends a WeChat auth request (SendAuth.Req) through the WeChat SDK and hands WeChat's answer, which
 * arrives at the app's wxapi entry (the broadcast ENTRY), to the waiting callback's onResult.
 */
public final class WechatAuth extends BroadcastReceiver implements IWXAPIEventHandler {
    public static final String APP_ID = "wx_note_app";
    /** Suffix of the package name: the action WeChat answers to. */
    public static final String ENTRY = ".wxapi.WXEntry";
    /** The WeChat API; WXAPIFactory's unless a sign-in service was put in. */
    public static IWXAPI api;

    private ResultCallback callback;
    private boolean waiting;

    public void request(ResultCallback callback) {
        // The API is created and registered only once, then kept in the static field for every
        // later request.
        if (api == null) {
            api = WXAPIFactory.createWXAPI(App.context, APP_ID, true);
            api.registerApp(APP_ID);
        }
        if (!api.isWXAppInstalled()) {
            ToastUtils.showToast(R.string.no_install_wx);
            return;
        }
        this.callback = callback;
        // waiting keeps the receiver registered at most once. A second request while waiting only
        // replaces the callback.
        if (!waiting) {
            waiting = true;
            // Exported, because WeChat's answer arrives as a broadcast whose action is the package
            // name plus ENTRY.
            App.context.registerReceiver(this, new IntentFilter(App.context.getPackageName() + ENTRY),
                    Context.RECEIVER_EXPORTED);
        }
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        // The send time in milliseconds makes the state differ from one request to the next.
        req.state = "note_" + System.currentTimeMillis();
        // If WeChat refuses the request, no answer will come. So the receiver is removed and the
        // callback hears send_failed.
        if (!api.sendReq(req)) {
            stopWaiting();
            callback.onEvent("send_failed", null);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Unregistered before handling, so one answer ends the wait and later broadcasts reach
        // nothing.
        stopWaiting();
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        callback.onResult(resp);
    }

    private void stopWaiting() {
        if (waiting) {
            waiting = false;
            App.context.unregisterReceiver(this);
        }
    }
}
