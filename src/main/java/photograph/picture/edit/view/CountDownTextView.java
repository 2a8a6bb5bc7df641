package photograph.picture.edit.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.TextView;

/** Shows a seconds countdown and reports when it ends. */
public class CountDownTextView extends TextView {
    /** Called one second after "1" is shown. */
    public interface OnCountDownListener { void onFinish(); }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnCountDownListener listener;
    private int left;

    private final Runnable tick = new Runnable() {
        @Override public void run() {
            // A start of zero or less calls onFinish at once and leaves the text unchanged.
            if (left <= 0) {
                if (listener != null) listener.onFinish();
                return;
            }
            // Shows the count, then decrements. From 3 it shows 3, 2, 1 a second apart, and
            // onFinish runs at 3 s.
            setText(String.valueOf(left--));
            handler.postDelayed(this, 1000);
        }
    };

    public CountDownTextView(Context c) { super(c); }

    public CountDownTextView(Context c, AttributeSet a) { super(c, a); }

    public void setListener(OnCountDownListener l) { listener = l; }

    /** Counts down from seconds, cancelling any running countdown. */
    public void downSecond(int seconds) {
        // Removing the pending tick first keeps two countdowns from running together.
        handler.removeCallbacks(tick);
        left = seconds;
        tick.run();
    }
}
