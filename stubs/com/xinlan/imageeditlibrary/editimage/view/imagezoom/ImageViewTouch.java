// Working replacement for the image-editor library's pinch-zoom image view, written from the app's callers.
package com.xinlan.imageeditlibrary.editimage.view.imagezoom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

/** Image view with pinch zoom between 1x and 4x. */
public class ImageViewTouch extends ImageViewTouchBase {
    private final ScaleGestureDetector detector;
    private boolean scaleEnabled = true;

    public ImageViewTouch(Context context) { this(context, null); }

    public ImageViewTouch(Context context, AttributeSet attrs) {
        super(context, attrs);
        detector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector d) {
                zoomBy(d.getScaleFactor(), d.getFocusX(), d.getFocusY());
                return true;
            }
        });
    }

    /** Turns pinch zoom on or off; when off, touches are not consumed. */
    public void setScaleEnabled(boolean enabled) { scaleEnabled = enabled; }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return scaleEnabled && detector.onTouchEvent(event);
    }
}
