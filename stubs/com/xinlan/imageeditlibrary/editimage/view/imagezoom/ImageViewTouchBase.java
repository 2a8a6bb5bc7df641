// Working replacement for the image-editor library's zoomable image view base, written from the app's callers.
package com.xinlan.imageeditlibrary.editimage.view.imagezoom;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/** Image view that fits its bitmap to the view, with a user zoom applied on top of the fit. */
public class ImageViewTouchBase extends ImageView {
    /** How a bitmap is fitted (always centred): unscaled, scaled to fit, or only shrunk to fit. */
    public enum DisplayType { NONE, FIT_TO_SCREEN, FIT_IF_BIGGER }

    private final Matrix base = new Matrix(), zoom = new Matrix();
    private DisplayType displayType = DisplayType.FIT_IF_BIGGER;

    public ImageViewTouchBase(Context context) { this(context, null); }

    public ImageViewTouchBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
    }

    public void setDisplayType(DisplayType type) {
        displayType = type;
        fit();
    }

    /** Shows {@code bm} fitted to the view, with the zoom reset. */
    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        zoom.reset();
        fit();
    }

    /** Returns the displayed bitmap's bounds in view coordinates, or null without a drawable. */
    public RectF getBitmapRect() {
        Drawable d = getDrawable();
        if (d == null) return null;
        RectF r = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        getImageViewMatrix().mapRect(r);
        return r;
    }

    /** Returns a new matrix: the fit followed by the user zoom. */
    public Matrix getImageViewMatrix() {
        Matrix m = new Matrix(base);
        m.postConcat(zoom);
        return m;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (changed) fit();
    }

    /** Multiplies the zoom by {@code f} around (x, y), keeping it within 1x..4x. */
    void zoomBy(float f, float x, float y) {
        float[] v = new float[9];
        zoom.getValues(v);
        float t = Math.max(1f, Math.min(4f, v[Matrix.MSCALE_X] * f));
        if (t == 1f) zoom.reset();
        else zoom.postScale(t / v[Matrix.MSCALE_X], t / v[Matrix.MSCALE_X], x, y);
        setImageMatrix(getImageViewMatrix());
    }

    private void fit() {
        Drawable d = getDrawable();
        float vw = getWidth(), vh = getHeight();
        base.reset();
        if (d != null && vw > 0 && vh > 0 && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0) {
            float dw = d.getIntrinsicWidth(), dh = d.getIntrinsicHeight();
            float s = displayType == DisplayType.NONE ? 1f : Math.min(vw / dw, vh / dh);
            if (displayType == DisplayType.FIT_IF_BIGGER) s = Math.min(s, 1f);
            base.setScale(s, s);
            base.postTranslate((vw - dw * s) / 2, (vh - dh * s) / 2);
        }
        setImageMatrix(getImageViewMatrix());
    }
}
