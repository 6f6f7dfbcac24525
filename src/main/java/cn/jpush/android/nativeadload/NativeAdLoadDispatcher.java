/*
 * Forwards load results to a wrapped listener. It calls the listener directly when already on the
 * main thread and posts to AdThreadPool's main handler otherwise. With a null delegate, both
 * callbacks do nothing.
 */
package cn.jpush.android.nativeadload;

import android.os.Looper;

import cn.jiguang.union.ads.api.JUnionAdError;
import cn.jiguang.union.ads.nativ.api.JNativeAd;
import cn.jiguang.union.ads.nativ.callback.OnNativeAdLoadListener;
import cn.jpush.android.thread.AdThreadPool;

import java.util.List;

/**
 * 信息流广告加载回调的包装。
 * <p>此包装将接口调用分发到主线程。</p>
 */
public class NativeAdLoadDispatcher extends OnNativeAdLoadListener {

    private OnNativeAdLoadListener delegate;

    public NativeAdLoadDispatcher(OnNativeAdLoadListener delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onError(JUnionAdError error) {
        if (delegate != null) {
            // A null error is replaced by JUnionAdError(1), so the delegate always receives a
            // non-null error.
            final JUnionAdError finalError = error != null ? error : new JUnionAdError(1);
            if (Looper.myLooper() == Looper.getMainLooper()) {
                delegate.onError(finalError);
            } else {
                AdThreadPool.getMainHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        delegate.onError(finalError);
                    }
                });
            }
        }
    }

    @Override
    public void onLoaded(final List<JNativeAd> ads) {
        if (delegate != null) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                delegate.onLoaded(ads);
            } else {
                AdThreadPool.getMainHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        delegate.onLoaded(ads);
                    }
                });
            }
        }
    }
}
