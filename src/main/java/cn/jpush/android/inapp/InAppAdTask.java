/*
 * Represents one in-app message being shown. startAd reports a start status, may schedule a
 * position display, sets the running-process flag if it is still unset, and hands an
 * InAppAdStatusListener to the callback dispatcher. That listener reports back through
 * onInAppStatusChanged. Statuses 0 and 3 go to the Handler given at construction, and status 2
 * goes to InAppAdDisplayManager. The Handler is the only route back to the queue owner, so when it
 * is null those updates are dropped with just a warning.
 */
package cn.jpush.android.inapp;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import androidx.activity.d;

import cn.jpush.android.action.ActionHelper;
import cn.jpush.android.core.Logger;
import cn.jpush.android.inappbase.InAppAdTaskBase;
import cn.jpush.android.frequency.FrequencyLimiter;
import cn.jpush.android.frequency.InAppAdDisplayManager;
import cn.jpush.android.frequency.InAppAdStatusListener;
import cn.jpush.android.message.InAppMessage;
import cn.jpush.android.report.AdCallbackDispatcher;
import cn.jpush.android.report.AdEventReporter;
import cn.jpush.android.runtime.AppRuntimeState;
import cn.jpush.android.schedule.AdShowScheduler;

public class InAppAdTask extends InAppAdTaskBase {

    private Context context;
    private InAppMessage message;
    private Handler handler;


    @Override
    public void onInAppStatusChanged(Context context, InAppMessage entity, int notifyMsg) {
        if (entity == null) {
            Logger.warn(TAG, "onInAppStatusChanged entity is null");
            return;
        }
        try {
            Logger.debug(TAG, "[onInAppStatusChanged], style: " + entity.style + ", status: " + notifyMsg + ", msgId: " + entity.messageId);
            switch (notifyMsg) {
                case 0:
                case 3:
                    notifyUpdate(entity, notifyMsg);
                    break;
                case 2:
                    InAppAdDisplayManager.getInstance().handleStatus(context, entity, this);
                    break;
            }
        } catch (Throwable e) {
            androidx.activity.result.a_2.i(e, d.f("handle inapp status change failed, "), TAG);
        }
    }

    public void startAd() {
        // Status 1446 is reported before any check, so it is recorded even when the page check
        // below fails.
        AdEventReporter.reportStatus(context, message.messageId, 1446, 0);
        // Scheduling happens only when a current page name is present and FrequencyLimiter allows
        // that page; the delay passed is 0.
        if (!TextUtils.isEmpty(message.curPageName) && FrequencyLimiter.isAllowed(message.curPageName)) {
            Logger.debug(TAG, "inapp message receive, call cmd3, posId: " + message.posId + ", posGap: " + message.posGap + ", curPageName: " + message.curPageName);
            AdShowScheduler.getInstance().schedule(context, message.posId, message.posGap, 0L);
        }
        // Only a null flag triggers this, so an explicit FALSE is left alone and ActionHelper is
        // notified just once.
        if (AppRuntimeState.getConfig().isAllowRunningProcess() == null) {
            AppRuntimeState.getConfig().setAllowRunningProcess(Boolean.TRUE);
            ActionHelper.updateRunningProcess(context, true);
        }
        // The listener receives this task, which is how its status changes come back into
        // onInAppStatusChanged.
        AdCallbackDispatcher.runTask(context, TAG, new InAppAdStatusListener(context, message, this));
    }

    public InAppAdTask(Context context, InAppMessage message, Handler handler) {
        this.context = context;
        this.message = message;
        this.handler = handler;
    }

    /**
     * Puts the status in what, the style in arg1 and the message in obj, which is the layout
     * AdMessageHandler.handleMessage reads.
     */
    private void notifyUpdate(InAppMessage entity, int notifyMsg) {
        if (handler != null) {
            Message message = handler.obtainMessage();
            message.what = notifyMsg;
            message.arg1 = entity.style;
            message.obj = entity;
            handler.sendMessage(message);
        } else {
            Logger.warn(TAG, "notifyUpdate handler is null");
        }
    }

    public InAppMessage getMessage() {
        return this.message;
    }

    private static final String TAG = "JInAppAdTask";
}
