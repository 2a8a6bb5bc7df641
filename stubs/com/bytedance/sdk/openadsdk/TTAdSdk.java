// Plain stand-in for the ad SDK's entry point (an ad service is not rebuilt here), written from
// the app's callers: init always succeeds, and the ads it serves are blank.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

/** Entry point of the ad SDK. */
public final class TTAdSdk {
    private static TTAdManager sManager;

    /** Told when initialisation ends. */
    public interface InitCallback {
        void success();

        void fail(int code, String message);
    }

    private TTAdSdk() {
    }

    public static void init(Context context, TTAdConfig config, InitCallback callback) {
        sManager = new TTAdManager();
        if (callback != null) {
            callback.success();
        }
    }

    public static TTAdManager getAdManager() {
        return sManager;
    }

    /** Takes the settings that may change while the SDK runs; the stand-in acts on none. */
    public static void updateAdConfig(TTAdConfig config) {
    }
}
