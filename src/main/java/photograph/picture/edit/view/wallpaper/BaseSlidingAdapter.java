package photograph.picture.edit.view.wallpaper;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Adapter for SlidingRecyclerView; told which page settled in view.
 */
public abstract class BaseSlidingAdapter<VH extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<VH> {

    /**
     * Called once for each newly settled position, with the view that shows it.
     */
    public abstract void onPageSelected(int position, View view);
}
