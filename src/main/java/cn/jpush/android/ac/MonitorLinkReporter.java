/*
 * Sends monitor-link reports over HTTP. reportEvent builds the final URL from an event's link
 * type, filling placeholders with interaction values for type 2. It then passes the request as an
 * AdRunnable to AdCallbackDispatcher.runAction, and reportList does this for each MonitorLinkInfo
 * in a list. Both the setup and the request catch every Throwable and log it, so no failure
 * reaches the caller.
 */
package cn.jpush.android.ac;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;

import cn.jpush.android.bi.HttpRequester;
import cn.jpush.android.report.AdCallbackDispatcher;
import cn.jpush.android.core.AdRunnable;
import cn.jpush.android.core.Logger;

public class MonitorLinkReporter {

    public static void reportEvent(Context context, MonitorLinkEvent event) {
        try {
            String monitorLink = event.getMonitorLink();
            // Stays empty for any type other than 1 or 2, and an empty link is never sent.
            String finalLink = "";

            int linkType = event.getLinkType();
            switch (linkType) {
                case 1:
                    finalLink = monitorLink;
                    break;

                case 2:
                    finalLink = monitorLink;
                    // transferType defaults to -1, so __ACTION_ID__ is only replaced when an
                    // action was set. For example, transferType 3 and exposure 1500 turn
                    // a=__ACTION_ID__&d=__IMPRESSION_DURATION__ into a=3&d=1500.
                    if(event.getTransferType() > 0) {
                        finalLink = finalLink.replace("__ACTION_ID__", event.getTransferType() + "");
                    }

                    finalLink = finalLink.replace("__IMPRESSION_DURATION__", event.getExposureDuration() + "");
                    // Unset coordinates come from a default TouchCoordinate and are written as -1.
                    finalLink = finalLink.replace("__DOWN_X__", event.getTouchCoordinate().getTouchDownX() + "");
                    finalLink = finalLink.replace("__DOWN_Y__", event.getTouchCoordinate().getTouchDownY() + "");
                    finalLink = finalLink.replace("__UP_X__", event.getTouchCoordinate().getTouchUpX() + "");
                    finalLink = finalLink.replace("__UP_Y__", event.getTouchCoordinate().getTouchUpY() + "");
                    break;

                default:
                    break;
            }

            Logger.debug("JMonitorLinkReporter", "monitor link report, type: " + linkType
                    + ", link: " + monitorLink
                    + ", reportLink: " + finalLink);

            // A null type-1 link also counts as empty and is skipped. For type 2, a null link
            // fails in replace and lands in the outer catch.
            if(!TextUtils.isEmpty(finalLink)) {
                // Copied to a final local because finalLink is reassigned, and the anonymous class
                // can only capture an effectively final variable.
                final String needReportLink = finalLink;
                AdCallbackDispatcher.runAction(context, "JMonitorLinkReporter", new AdRunnable() {
                    @Override
                    public void execute() {
                        try {
                            String response = HttpRequester.request(needReportLink, 3, 5 * 1000L);
                            Logger.debug("JMonitorLinkReporter", "onReport response: " + response);
                        } catch (Throwable throwable) {
                            androidx.activity.result.a_2.i(throwable,
                                    androidx.activity.d.f("monitor link report failed, error: "),
                                    "JMonitorLinkReporter");
                        }
                    }
                });
            }
        } catch (Throwable throwable) {
            androidx.activity.result.a_2.i(throwable, androidx.activity.d.f("report failed, error: "),
                    "JMonitorLinkReporter");
        }
    }

    public static void reportList(Context context, ArrayList<MonitorLinkInfo> monitorLinkInfos) {
        if(monitorLinkInfos == null || monitorLinkInfos.isEmpty()) {
            return;
        }

        for(MonitorLinkInfo info : monitorLinkInfos) {
            MonitorLinkEvent event = new MonitorLinkEvent()
                    .setLinkType(info.getLinkType())
                    .setMonitorLink(info.getMonitorLink());

            reportEvent(context, event);
        }
    }

}
