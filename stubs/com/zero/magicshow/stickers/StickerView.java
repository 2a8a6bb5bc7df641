// Plain stand-in for the camera library's sticker view, written from the app's callers; a device camera is not rebuilt.
package com.zero.magicshow.stickers;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/** Sticker layer; the app adds none, so nothing is drawn. */
public class StickerView extends FrameLayout {
    /** Receives every touch event. */
    public interface MyOnTouchListener { void onTouch(MotionEvent motionEvent); }

    /** A placed sticker. */
    public static class Sticker { }

    private MyOnTouchListener listener;

    public StickerView(Context c) { super(c); }

    public StickerView(Context c, AttributeSet a) { super(c, a); }

    public void setMyOnTouchListener(MyOnTouchListener l) { listener = l; }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (listener != null) listener.onTouch(e);
        return true;
    }

    /** No sticker to lock or remove: the app adds none. */
    public void setLocked(boolean locked) { }

    public void removeAllStickers() { }

    /** Selected sticker: always null, as the app adds none. */
    public Sticker getCurrentSticker() { return null; }
}
