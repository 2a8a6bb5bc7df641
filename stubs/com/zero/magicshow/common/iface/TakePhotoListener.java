// Plain stand-in for the camera library's photo callback, written from the app's callers; a device camera is not rebuilt.
package com.zero.magicshow.common.iface;

import android.graphics.Bitmap;

/** Receives a taken photo. */
public interface TakePhotoListener {
    void onTakePhoto(Bitmap bitmap);
}
