// Working replacement for the LitePal database library's entry point, written from the app's
// callers: only initialize is called, and the app stores no model, so no database is opened.
package org.litepal;

import android.content.Context;

/** Entry point of the database library. */
public final class LitePal {
    private LitePal() {
    }

    /**
     * Ignores the context, unlike LitePal, which stores it.
     */
    public static void initialize(Context context) {
    }
}
