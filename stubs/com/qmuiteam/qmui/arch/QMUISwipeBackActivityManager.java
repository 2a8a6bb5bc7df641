// Plain stand-in for QMUI's arch module (not served): QMUISwipeBackActivityManager, written from
// the app's callers. No screen of the app swipes back, so nothing needs the activity stack.
package com.qmuiteam.qmui.arch;

import android.app.Application;

/** Would keep the stack of live activities for swipe-back; the app has no swipe-back screen. */
public final class QMUISwipeBackActivityManager {
    private QMUISwipeBackActivityManager() {
    }

    public static void init(Application application) {
    }
}
