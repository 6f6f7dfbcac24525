// Stand-in for the JiGuang union-ads SDK's native ad event callback (ad service not served); called members only.
package cn.jiguang.union.ads.nativ.callback;

import android.view.View;

import cn.jiguang.union.ads.nativ.api.JNativeAd;

public abstract class OnNativeAdEventListener {

    public abstract void onAdClicked(View view, JNativeAd ad);
}
