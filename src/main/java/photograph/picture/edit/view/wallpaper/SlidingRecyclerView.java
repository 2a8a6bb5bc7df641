/*
 * A horizontal RecyclerView with a PagerSnapHelper that reports the centred page to a
 * BaseSlidingAdapter whenever scrolling settles, or whenever a layout pass ends while idle.
 * lastPosition filters repeats so each page change is reported once. setAdapter resets it so that
 * a new adapter also hears about its first page.
 */
package photograph.picture.edit.view.wallpaper;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Horizontal list that snaps one page at a time and reports each newly settled page to a
 * BaseSlidingAdapter, including the first page after layout.
 */
public class SlidingRecyclerView extends RecyclerView {
    private final LinearLayoutManager layoutManager;
    private final PagerSnapHelper snapHelper = new PagerSnapHelper();
    private int lastPosition = NO_POSITION;

    public SlidingRecyclerView(Context context) {
        this(context, null);
    }

    public SlidingRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        setLayoutManager(layoutManager);
        snapHelper.attachToRecyclerView(this);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        lastPosition = NO_POSITION;
        super.setAdapter(adapter);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Layout is the only hook that sees the first page, since no scroll happens before it; the
        // idle check avoids reporting in the middle of a scroll.
        if (getScrollState() == SCROLL_STATE_IDLE) reportPage();
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == SCROLL_STATE_IDLE) reportPage();
    }

    /** Calls onPageSelected when the snapped page differs from the last one reported. */
    private void reportPage() {
        View view = snapHelper.findSnapView(layoutManager);
        if (view == null) return;
        int position = getChildAdapterPosition(view);
        // A view not yet bound to an adapter position, or the same page as the last report, is
        // ignored.
        if (position == NO_POSITION || position == lastPosition) return;
        lastPosition = position;
        // The position is recorded even for other adapter types, which are simply not told.
        if (getAdapter() instanceof BaseSlidingAdapter) {
            ((BaseSlidingAdapter<?>) getAdapter()).onPageSelected(position, view);
        }
    }
}
