// Stand-in for the Pangle ad SDK's ad manager: makes the loaders; the test ads need no permission.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {
    TTAdManager() {}

    /** The test ads ask for nothing, so there is no permission to request. */
    public void requestPermissionIfNecessary(Context context) {
    }

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }
}
