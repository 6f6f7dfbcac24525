/*
 * Checks that NativeAdLoadDispatcher hands load results from a background thread to its listener
 * only by way of the main looper. Nothing arrives until the test idles that looper, and then both
 * calls arrive in the order the worker made them.
 */
package cn.jpush.android.nativeadload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import cn.jiguang.union.ads.api.JUnionAdError;
import cn.jiguang.union.ads.nativ.api.JNativeAd;
import cn.jiguang.union.ads.nativ.callback.OnNativeAdLoadListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NativeAdLoadDispatcherTest {

    /** Job 21: results from a worker reach the listener on the main thread; a null error arrives as code 1. */
    @Test
    public void resultsArriveOnMainThread() throws Exception {
        final List<Object> got = new ArrayList<Object>();
        final List<JNativeAd> ads = Collections.singletonList(new JNativeAd() {});
        final NativeAdLoadDispatcher dispatcher = new NativeAdLoadDispatcher(new OnNativeAdLoadListener() {
            @Override
            public void onError(JUnionAdError error) {
                got.add(error.getCode());
                got.add(Looper.myLooper() == Looper.getMainLooper());
            }

            @Override
            public void onLoaded(List<JNativeAd> loaded) {
                got.add(loaded);
            }
        });
        Thread worker = new Thread(() -> {
            dispatcher.onError(null);
            dispatcher.onLoaded(ads);
        });
        worker.start();
        worker.join();
        // The worker has finished, yet the list is still empty, so neither call reached the
        // listener on the worker thread.
        assertTrue(got.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        // The null error came through with code 1, its handler ran on the main looper, and the ad
        // list followed it.
        assertEquals(Arrays.asList(1, true, ads), got);
    }
}
