// Plain stand-in for the camera library's MagicParams, written from the app's callers; a device camera is not rebuilt.
package com.zero.magicshow.common.utils;

import android.content.Context;

/** Shared library parameters. */
public class MagicParams {
    /** Application context, set by the app. */
    public static Context context;
}
