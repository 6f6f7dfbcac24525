/*
 * Wraps the app's native ad listener so that onAdClicked reaches it on the main thread. A call
 * already on the main looper passes straight through, and any other call is posted to the main
 * handler.
 */
package cn.jpush.android.nativeadload;

import android.os.Looper;
import android.view.View;

import cn.jiguang.union.ads.nativ.api.JNativeAd;
import cn.jiguang.union.ads.nativ.callback.OnNativeAdEventListener;
import cn.jpush.android.thread.AdThreadPool;

/**
 * Hands native ad clicks to the app's listener on the main thread.
 */
public class NativeAdClickReporter extends OnNativeAdEventListener {

    private final OnNativeAdEventListener delegate;

    public NativeAdClickReporter(OnNativeAdEventListener delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onAdClicked(final View view, final JNativeAd ad) {
        // With no delegate, clicks are dropped.
        if (delegate == null) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            delegate.onAdClicked(view, ad);
        } else {
            AdThreadPool.getMainHandler().post(() -> delegate.onAdClicked(view, ad));
        }
    }
}
