/*
 * Records the finger-down and finger-up positions on an ad view and treats an up within 10 pixels
 * of the down, on both axes, as a click. A click first notifies the app's listener through
 * NativeAdClickReporter. It then sends one monitor-link event per link returned for type 2 and
 * reports event 24000 and the exposure-check result with the same extra JSON. Finally it hands
 * click handling to AdExposureChecker through the callback dispatcher. The four coordinate fields
 * are the only state that onTouch and performClick share.
 */
package cn.jpush.android.nativead;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import cn.jiguang.union.ads.nativ.callback.OnNativeAdEventListener;
import cn.jpush.android.core.AdRunnable;
import cn.jpush.android.core.Logger;
import cn.jpush.android.exposure.AdExposureChecker;
import cn.jpush.android.ac.MonitorLinkEvent;
import cn.jpush.android.ac.MonitorLinkInfo;
import cn.jpush.android.ac.MonitorLinkReporter;
import cn.jpush.android.ac.TouchCoordinate;
import cn.jpush.android.nativeadload.NativeAdClickReporter;
import cn.jpush.android.nativedata.NativeAdData;
import cn.jpush.android.report.AdCallbackDispatcher;
import cn.jpush.android.report.AdEventReporter;
import cn.jpush.android.stat.AdStatUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class NativeAdTouchListener implements View.OnTouchListener {

    private final NativeAdData adData;
    private final OnNativeAdEventListener eventListener;
    private final Context context;
    /**
     * View-relative positions, 0 until the first touch; a negative value, as an up beyond the left
     * or top edge can give, is left out of the report.
     */
    private int downX;
    private int downY;
    private int upX;
    private int upY;

    public void performClick(View view) {
        try {
            NativeAdClickReporter reporter = new NativeAdClickReporter(eventListener);
            reporter.onAdClicked(view, adData);
            // 点击区间
            TouchCoordinate touchCoordinate = new TouchCoordinate();
            JSONObject extraJSON = new JSONObject();
            // 触摸点
            if (downX >= 0 && downY >= 0) {
                JSONArray touchDown = new JSONArray();
                touchDown.put(downX);
                touchDown.put(downY);
                extraJSON.put("touch_down", touchDown);

                touchCoordinate.setTouchDownX(downX).setTouchDownY(downY);
            }
            if (upX >= 0 && upY >= 0) {
                JSONArray touchUp = new JSONArray();
                touchUp.put(upX);
                touchUp.put(upY);
                extraJSON.put("touch_up", touchUp);

                touchCoordinate.setTouchUpX(upX).setTouchUpY(upY);
            }
            // Milliseconds since the ad entity's exposure time, used both for the monitor-link
            // events and, in seconds, for the report below.
            long exposureDuration = System.currentTimeMillis() - adData.getAdEntity().exposureTime;
            boolean hasMonitorLink = false;
            int transferType = AdStatUtil.getTransferType(adData.getAdType());
            // Each returned link gets its own event carrying the same touch coordinates, duration
            // and transfer type.
            ArrayList<MonitorLinkInfo> monitorLinkT2 = AdStatUtil.getMonitorLinks(2, adData.getAdEntity().monitorLinks);
            if (monitorLinkT2 != null && !monitorLinkT2.isEmpty()) {
                for (MonitorLinkInfo info : monitorLinkT2) {
                    MonitorLinkEvent monitorLinkEvent = new MonitorLinkEvent()
                            .setLinkType(info.getLinkType())
                            .setMonitorLink(info.getMonitorLink())
                            .setExposureDuration(exposureDuration)
                            .setTransferType(transferType)
                            .setTouchCoordinate(touchCoordinate);
                    MonitorLinkReporter.reportEvent(context, monitorLinkEvent);
                    hasMonitorLink = true;
                }
            }
            // Added only when positive, and integer division truncates: 4500 ms becomes 4.
            if (exposureDuration > 0) {
                extraJSON.put("duration", exposureDuration / 1000);
            }
            if (hasMonitorLink) {
                extraJSON.put("use_monitor_link", 1);
            }
            Logger.debug(TAG, "ad clicked, report extraJSON: " + extraJSON + ", exposure duration: " + exposureDuration);
            AdEventReporter.report(context, adData.getAdEntity().messageId, 24000, "", adData.getAdEntity().adInfo, "", extraJSON);
            // The check result also serves as the event code of the second report, so an abnormal
            // result is still reported, just under its own code instead of 24999.
            int exposureCheckResult = AdExposureChecker.getInstance().checkExposure(context, view, 4);
            if (exposureCheckResult != 24999) {
                Logger.warn(TAG, "click success but exposure is abnormal");
            }
            AdEventReporter.report(context, adData.getAdEntity().messageId, exposureCheckResult, adData.getAdEntity().clickInfo, adData.getAdEntity().adInfo, "", extraJSON);

            // Runs through the dispatcher, and errors from handleClick are ignored so they cannot
            // affect the reports already sent.
            AdCallbackDispatcher.runAction(context, TAG, new AdRunnable() {
                @Override
                public void execute() {
                    try{
                        AdExposureChecker.getInstance().handleClick(context, adData);
                    }catch (Throwable ignored){}
                }
            });
        } catch (Throwable e) {
            androidx.activity.result.a_2.i(e, androidx.activity.d.f("performClick failed, error: "), TAG);
        }
    }


    public NativeAdTouchListener(final Context context, NativeAdData data, OnNativeAdEventListener eventListener) {
        this.context = context;
        this.adData = data;
        this.eventListener = eventListener;
    }

    /**
     * Returning true consumes every event, so the view's own onTouchEvent does not run and any
     * OnClickListener set on the view is not called.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        //获取到手指处的横坐标和纵坐标
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = (int) event.getX();
            downY = (int) event.getY();
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            upX = (int) event.getX();
            upY = (int) event.getY();
            // 判断点击事件发生的位置
            if (eventListener != null && (Math.abs(upX - downX) < 10) && (Math.abs(upY - downY) < 10)) {
                performClick(v);
            }
        }
        // 为了保证ACTION_UP方法能够触发，此处必须返回true
        return true;
    }

    private static final String TAG = "OnNativeAdTouchListener";
}
