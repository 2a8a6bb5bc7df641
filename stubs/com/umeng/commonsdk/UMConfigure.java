// Plain stand-in for the Umeng statistics SDK's UMConfigure (a statistics service is not rebuilt
// here): the served aar's bytecode fails verification under Robolectric, so only preInit, the
// one member the app calls, stands here.
package com.umeng.commonsdk;

import android.content.Context;

/** Entry point of the statistics SDK. */
public final class UMConfigure {
    private UMConfigure() {
    }

    /** Nothing is collected or sent. */
    public static void preInit(Context context, String appKey, String channel) {
    }
}
