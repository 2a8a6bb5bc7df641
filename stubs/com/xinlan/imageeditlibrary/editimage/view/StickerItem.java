// Working replacement for the image-editor library's sticker item, written from the app's callers.
package com.xinlan.imageeditlibrary.editimage.view;

import android.graphics.Bitmap;
import android.graphics.Matrix;

/** A sticker bitmap and its placement in view coordinates. */
public class StickerItem {
    public final Bitmap bitmap;
    public final Matrix matrix;

    StickerItem(Bitmap bitmap, Matrix matrix) {
        this.bitmap = bitmap;
        this.matrix = matrix;
    }
}
