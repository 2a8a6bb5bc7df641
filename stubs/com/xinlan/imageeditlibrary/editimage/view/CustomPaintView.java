// Working replacement for the image-editor library's paint panel, written from the app's callers.
package com.xinlan.imageeditlibrary.editimage.view;

import android.content.Context;
import android.graphics.*;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/** Finger painting or erasing into a transparent bitmap the size of the view. */
public class CustomPaintView extends View {
    private static final Xfermode CLEAR = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private Bitmap paintBit;
    private Canvas bitCanvas;
    private int color = Color.RED;
    private float paintWidth = 20f, eraserWidth = 40f, lastX, lastY, midX, midY;
    private boolean eraser;

    public CustomPaintView(Context context) { this(context, null); }

    public CustomPaintView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
    }

    public void setColor(int color) { this.color = color; }
    public void setPaintWidth(float width) { paintWidth = width; }
    public void setEraserWidth(float width) { eraserWidth = width; }
    public float getPaintWidth() { return paintWidth; }
    public float getEraserWidth() { return eraserWidth; }
    public void setEraser(boolean eraser) { this.eraser = eraser; }
    public boolean isEraser() { return eraser; }

    /** Returns the strokes in view coordinates, or null before the view has a size. */
    public Bitmap getPaintBit() { return paintBit; }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        if (w <= 0 || h <= 0) return;
        Bitmap old = paintBit;
        paintBit = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitCanvas = new Canvas(paintBit);
        if (old != null) bitCanvas.drawBitmap(old, 0, 0, null);
    }

    /** Hiding the panel ends the graffiti session, so its strokes are cleared. */
    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (visibility == GONE && bitCanvas != null) bitCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (paintBit != null) canvas.drawBitmap(paintBit, 0, 0, null);
    }

    /** Draws each move as a quadratic segment between midpoints straight into the bitmap. */
    @Override
    public boolean onTouchEvent(MotionEvent e) {
        float x = e.getX(), y = e.getY();
        int action = e.getActionMasked();
        if (action != MotionEvent.ACTION_DOWN && action != MotionEvent.ACTION_MOVE && action != MotionEvent.ACTION_UP) return true;
        path.reset();
        if (action == MotionEvent.ACTION_DOWN) {
            midX = x; midY = y;
            lastX = x; lastY = y;
        }
        path.moveTo(midX, midY);
        if (action == MotionEvent.ACTION_MOVE) {
            midX = (x + lastX) / 2; midY = (y + lastY) / 2;
            path.quadTo(lastX, lastY, midX, midY);
        } else {
            path.lineTo(x, y);
        }
        lastX = x; lastY = y;
        if (bitCanvas != null) {
            paint.setColor(color);
            paint.setStrokeWidth(eraser ? eraserWidth : paintWidth);
            paint.setXfermode(eraser ? CLEAR : null);
            bitCanvas.drawPath(path, paint);
            invalidate();
        }
        return true;
    }
}
