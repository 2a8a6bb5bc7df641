// Working replacement for the image-editor library's bitmap loader, written from the app's callers.
package com.xinlan.imageeditlibrary.editimage.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/** Bitmap loading helpers. */
public final class BitmapUtils {
    private BitmapUtils() {}

    /** Decodes {@code path} power-of-two subsampled to no less than the asked size; null on failure. */
    public static Bitmap getSampledBitmap(String path, int reqWidth, int reqHeight) {
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, o);
        int s = 1;
        while (o.outWidth / (s * 2) >= Math.max(1, reqWidth) && o.outHeight / (s * 2) >= Math.max(1, reqHeight)) s *= 2;
        o.inSampleSize = s;
        o.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, o);
    }
}
