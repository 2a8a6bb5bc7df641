// Working replacement for the image-editor library's sticker panel, written from the app's callers.
package com.xinlan.imageeditlibrary.editimage.view;

import android.content.Context;
import android.graphics.*;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import java.util.LinkedHashMap;

/** Stickers drawn over the image; the touched one can be dragged. */
public class StickerView extends View {
    private final LinkedHashMap<Integer, StickerItem> bank = new LinkedHashMap<>();
    private int counter;
    private StickerItem dragged;
    private float lastX, lastY;

    public StickerView(Context context) { this(context, null); }

    public StickerView(Context context, AttributeSet attrs) { super(context, attrs); }

    /** Adds a sticker centred in the view, scaled down to at most half the view's width. */
    public void addBitImage(Bitmap bitmap) {
        int w = getWidth();
        float s = w > 0 ? Math.min(1f, w / 2f / bitmap.getWidth()) : 1f;
        Matrix m = new Matrix();
        m.setScale(s, s);
        m.postTranslate((w - bitmap.getWidth() * s) / 2, (getHeight() - bitmap.getHeight() * s) / 2);
        bank.put(++counter, new StickerItem(bitmap, m));
        invalidate();
    }

    /** Returns the stickers in drawing order, keyed by an increasing id. */
    public LinkedHashMap<Integer, StickerItem> getBank() { return bank; }

    public void clear() {
        bank.clear();
        dragged = null;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (StickerItem item : bank.values()) canvas.drawBitmap(item.bitmap, item.matrix, null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        float x = e.getX(), y = e.getY();
        int action = e.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            dragged = null;
            Matrix inv = new Matrix();
            for (StickerItem item : bank.values()) { // the last hit is the topmost
                float[] p = {x, y};
                if (!item.matrix.invert(inv)) continue;
                inv.mapPoints(p);
                if (p[0] >= 0 && p[1] >= 0 && p[0] <= item.bitmap.getWidth() && p[1] <= item.bitmap.getHeight()) dragged = item;
            }
        } else if (action == MotionEvent.ACTION_MOVE && dragged != null) {
            dragged.matrix.postTranslate(x - lastX, y - lastY);
            invalidate();
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            dragged = null;
        }
        lastX = x; lastY = y;
        return dragged != null || action != MotionEvent.ACTION_DOWN;
    }
}
