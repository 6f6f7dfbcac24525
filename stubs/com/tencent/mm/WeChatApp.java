/*
 * Stand-in for the WeChat app (package com.tencent.mm), which the WeChat SDK's IWXAPI talks to: the
 * SDK is served, the app is not. One WeChat account is signed in and grants every auth request:
 * sendReq answers a SendAuth.Req with an OK SendAuth.Resp carrying a fresh code, sent the way WeChat
 * answers, to the app's wxapi entry (the broadcast <package> + WechatAuth.ENTRY); handleIntent
 * reads it back. The server exchanges each code once for the account's openid (exchange).
 */
package com.tencent.mm;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.oblatec.note.App;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.SendReqCallback;
import com.tencent.mm.opensdk.utils.ILog;

import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import util.WechatAuth;

public final class WeChatApp implements IWXAPI {
    public final String openId = "o" + UUID.randomUUID().toString().replace("-", "");
    private final Set<String> codes = ConcurrentHashMap.newKeySet();

    /** The account's openid for a code this app handed out, once; null for any other code. */
    public String exchange(String code) {
        return code != null && codes.remove(code) ? openId : null;
    }

    @Override
    public boolean sendReq(BaseReq req) {
        if (!(req instanceof SendAuth.Req)) {
            return false;
        }
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = UUID.randomUUID().toString().replace("-", "");
        resp.state = ((SendAuth.Req) req).state;
        resp.transaction = req.transaction;
        codes.add(resp.code);
        Bundle extras = new Bundle();
        resp.toBundle(extras);
        Context app = App.context;
        app.sendBroadcast(new Intent(app.getPackageName() + WechatAuth.ENTRY).setPackage(app.getPackageName())
                .putExtras(extras));
        return true;
    }

    @Override
    public boolean sendReq(BaseReq req, SendReqCallback callback) {
        boolean sent = sendReq(req);
        callback.onSendFinish(sent);
        return sent;
    }

    @Override
    public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
        Bundle extras = intent.getExtras();
        if (extras == null) {
            return false;
        }
        // Reads any extras as an auth response; the SDK picks the response class the extras name.
        handler.onResp(new SendAuth.Resp(extras));
        return true;
    }

    @Override
    public boolean registerApp(String appId) {
        return true;
    }

    @Override
    public boolean registerApp(String appId, long flags) {
        return true;
    }

    @Override
    public void unregisterApp() {
    }

    /**
     * Always true here; the SDK reports whether WeChat is installed.
     */
    @Override
    public boolean isWXAppInstalled() {
        return true;
    }

    @Override
    public int getWXAppSupportAPI() {
        return 0x28000000;
    }

    @Override
    public boolean openWXApp() {
        return true;
    }

    @Override
    public boolean sendResp(BaseResp resp) {
        return false;
    }

    @Override
    public void detach() {
    }

    @Override
    public void setLogImpl(ILog log) {
    }
}
