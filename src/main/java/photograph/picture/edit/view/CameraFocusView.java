/*
 * Draws a yellow outline square, 2dp wide, only while shown is set. setTouchFoucusRect positions
 * and shows it, disDrawTouchFocusRect hides it, and both invalidate so onDraw reflects the change.
 */
package photograph.picture.edit.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/** Draws a focus square around the touched point. */
public class CameraFocusView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Reused on every touch, so onDraw allocates nothing.
     */
    private final RectF rect = new RectF();
    private boolean shown;

    public CameraFocusView(Context c) { this(c, null); }

    public CameraFocusView(Context c, AttributeSet a) {
        super(c, a);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.YELLOW);
        paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    /** Shows a ~70dp square centred on (x, y). */
    public void setTouchFoucusRect(float x, float y) {
        // Half the side in pixels: at density 3 it is 105, so a touch at (200, 300) gives the
        // square (95, 195)-(305, 405).
        float h = 35 * getResources().getDisplayMetrics().density;
        rect.set(x - h, y - h, x + h, y + h);
        shown = true;
        invalidate();
    }

    /** Hides the square. */
    public void disDrawTouchFocusRect() {
        shown = false;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (shown) canvas.drawRect(rect, paint);
    }
}
