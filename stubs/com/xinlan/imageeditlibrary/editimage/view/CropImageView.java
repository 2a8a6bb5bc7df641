// Working replacement for the image-editor library's crop panel, written from the app's callers.
package com.xinlan.imageeditlibrary.editimage.view;

import android.content.Context;
import android.graphics.*;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/** A crop frame, draggable within the last given bounds, with the area outside it dimmed. */
public class CropImageView extends View {
    private final RectF crop = new RectF(), bounds = new RectF();
    private final Paint dim = new Paint(), frame = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean dragging;
    private float lastX, lastY;

    public CropImageView(Context context) { this(context, null); }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        dim.setColor(0x99000000);
        frame.setColor(Color.WHITE);
        frame.setStyle(Paint.Style.STROKE);
        frame.setStrokeWidth(4f);
    }

    /** Sets the frame and its bounds to a copy of {@code rect}; null is ignored. */
    public void setCropRect(RectF rect) { setRatioCropRect(rect, -1f); }

    /**
     * Sets the bounds to {@code rect} and the frame to the whole rect if {@code ratio} &lt; 0, else to
     * the largest centred rect with width/height == ratio. Null is ignored.
     */
    public void setRatioCropRect(RectF rect, float ratio) {
        if (rect == null) return;
        bounds.set(rect);
        crop.set(rect);
        if (ratio > 0 && rect.height() > 0) {
            float w = Math.min(rect.width(), rect.height() * ratio) / 2, h = w / ratio;
            crop.set(rect.centerX() - w, rect.centerY() - h, rect.centerX() + w, rect.centerY() + h);
        }
        invalidate();
    }

    /** Returns a copy of the frame in view coordinates. */
    public RectF getCropRect() { return new RectF(crop); }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth(), h = getHeight();
        canvas.drawRect(0, 0, w, crop.top, dim);
        canvas.drawRect(0, crop.bottom, w, h, dim);
        canvas.drawRect(0, crop.top, crop.left, crop.bottom, dim);
        canvas.drawRect(crop.right, crop.top, w, crop.bottom, dim);
        canvas.drawRect(crop, frame);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        float x = e.getX(), y = e.getY();
        int action = e.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            dragging = crop.contains(x, y);
        } else if (action == MotionEvent.ACTION_MOVE && dragging) {
            crop.offset(Math.max(bounds.left - crop.left, Math.min(bounds.right - crop.right, x - lastX)),
                    Math.max(bounds.top - crop.top, Math.min(bounds.bottom - crop.bottom, y - lastY)));
            invalidate();
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            dragging = false;
        }
        lastX = x; lastY = y;
        return dragging || action != MotionEvent.ACTION_DOWN;
    }
}
