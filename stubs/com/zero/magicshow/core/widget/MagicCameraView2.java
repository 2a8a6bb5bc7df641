// Plain stand-in for the camera library's camera view, written from the app's callers; a device camera is not rebuilt.
package com.zero.magicshow.core.widget;

import android.content.Context;
import android.view.SurfaceView;
import com.zero.magicshow.common.iface.TakePhotoListener;
import com.zero.magicshow.core.camera.CameraEngine2;

/** Camera preview surface; frames come from a {@link CameraEngine2}. */
public class MagicCameraView2 extends SurfaceView {
    private final CameraEngine2 engine = new CameraEngine2(this);
    private float ratio = 4 / 3f;
    private TakePhotoListener listener;

    public MagicCameraView2(Context context) { super(context); }

    /** Sets the frame's width/height ratio. */
    public void setRatio(float ratio) { if (ratio > 0) this.ratio = ratio; }

    public float getRatio() { return ratio; }

    public void setTakePhotoListener(TakePhotoListener l) { listener = l; }

    public TakePhotoListener getTakePhotoListener() { return listener; }

    /** Toggles back/front lens. */
    public void switchCamera() { engine.switchLens(); }

    public CameraEngine2 getCameraEngine2() { return engine; }
}
