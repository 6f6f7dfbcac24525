// Stand-in for the JiGuang union-ads SDK's native ad type (ad service not served); called members only.
package cn.jiguang.union.ads.nativ.api;

public interface JNativeAd {
}
