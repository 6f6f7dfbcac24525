// Stand-in for the Pangle ad SDK's load type: an ad loaded to be shown now.
package com.bytedance.sdk.openadsdk;

public enum TTAdLoadType {
    LOAD
}
