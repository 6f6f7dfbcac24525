// Stand-in for the Pangle ad SDK's constants: the scene a reward video is shown in.
package com.bytedance.sdk.openadsdk;

public final class TTAdConstant {
    private TTAdConstant() {}

    public enum RitScenes {
        CUSTOMIZE_SCENES
    }
}
