// Stand-in for the JiGuang union-ads SDK's native ad load callback (ad service not served); called members only.
package cn.jiguang.union.ads.nativ.callback;

import cn.jiguang.union.ads.api.JUnionAdError;
import cn.jiguang.union.ads.nativ.api.JNativeAd;

import java.util.List;

public abstract class OnNativeAdLoadListener {

    public abstract void onError(JUnionAdError error);

    public abstract void onLoaded(List<JNativeAd> ads);
}
