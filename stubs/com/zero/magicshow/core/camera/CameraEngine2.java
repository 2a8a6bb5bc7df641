// Plain stand-in for the camera library's camera engine, written from the app's callers; a device camera is not rebuilt.
package com.zero.magicshow.core.camera;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import com.zero.magicshow.common.iface.TakePhotoListener;
import com.zero.magicshow.core.widget.MagicCameraView2;

/** Generates plain frames for its {@link MagicCameraView2}. */
public class CameraEngine2 {
    private final MagicCameraView2 view;
    private boolean front;

    public CameraEngine2(MagicCameraView2 view) { this.view = view; }

    /** "Focuses" and posts the callback on the main looper. */
    public void clickFocus(float x, float y, Runnable callback) {
        if (callback != null) new Handler(Looper.getMainLooper()).post(callback);
    }

    /** Delivers a solid grey frame to the listener from a background thread. */
    public void takePicture() {
        new Thread(() -> {
            int w = view.getWidth() > 0 ? view.getWidth() : 480;
            Bitmap b = Bitmap.createBitmap(w, Math.max(1, Math.round(w / view.getRatio())),
                    Bitmap.Config.ARGB_8888);
            // This stub sends a plain grey frame, not a picture from the device camera.
            b.eraseColor(0xFF808080);
            TakePhotoListener l = view.getTakePhotoListener();
            if (l != null) l.onTakePhoto(b);
        }).start();
    }

    /** Sets the flash on the back lens; the front lens has none. */
    public boolean switchFlash(boolean on) { return !front && on; }

    /** Toggles the lens. */
    public void switchLens() { front = !front; }

    /** No device to release. */
    public void releaseCamera() { }

    /** No camera thread to stop. */
    public void releaseThread() { }
}
