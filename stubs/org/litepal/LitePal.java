// Working replacement for the LitePal database library's entry point, written from the app's
// callers: only initialize is called.
package org.litepal;

import android.content.Context;

/** Keeps the application context that the database would open with. */
public final class LitePal {
    private static Context sContext;

    private LitePal() {
    }

    public static void initialize(Context context) {
        sContext = context.getApplicationContext();
    }
}
