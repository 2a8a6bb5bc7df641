package photograph.picture.edit.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cc.shinichi.library.view.photoview.PhotoView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

import photograph.picture.edit.R;
import photograph.picture.edit.entity.MediaModel;
import photograph.picture.edit.view.wallpaper.BaseSlidingAdapter;

/**
 * Paged full-screen image viewer built on BaseSlidingAdapter. setData replaces the adapter's own
 * list, and onBindViewHolder loads each item's path into a zoomable PhotoView through Glide. When
 * the pager reports a page through onPageSelected, that item becomes mCurrentData and its path
 * goes to the optional OnPageChangeListener. getCurrentData reads that same field, so it works
 * only after onPageSelected has run at least once, because mCurrentData starts as null.
 */
public class ImageDetailsAdapter extends BaseSlidingAdapter<ImageDetailsAdapter.ViewHolder> {
    private final Context mContext;
    private final List<MediaModel> imgList;
    private OnPageChangeListener mOnPageChangeListener;
    /**
     * Last page reported by onPageSelected; null until the first page is selected.
     */
    private MediaModel mCurrentData;

    public ImageDetailsAdapter(Context context) {
        mContext = context;
        imgList = new ArrayList<>();
    }

    @Override
    public ImageDetailsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_image_details, parent, false);
        return new ImageDetailsAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ImageDetailsAdapter.ViewHolder holder, int position) {
        // RESOURCE makes Glide write the decoded result to disk rather than the source data, so
        // paging back to an image can reuse it.
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);

        Glide.with(mContext).load(imgList.get(position).getPath()).apply(options).into(holder.img);
    }

    @Override
    public int getItemCount() {
        return imgList.size();
    }


    @Override
    public void onPageSelected(int position, View view) {
        // The item is stored before the listener runs, so getCurrentData called inside onChange
        // already returns this page's path.
        mCurrentData = imgList.get(position);
        if (mOnPageChangeListener != null) {
            mOnPageChangeListener.onChange(mCurrentData.getPath());
        }
    }

    public String getCurrentData() {
        return mCurrentData.getPath();
    }

    /**
     * The list is cleared and then refilled, so each call replaces the contents instead of adding
     * to them. Because the elements are copied into the adapter's own list, later changes to the
     * caller's list do not reach the adapter.
     */
    public void setData(List<MediaModel> data) {
        imgList.clear();
        imgList.addAll(data);
        notifyDataSetChanged();
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        public PhotoView img;

        ViewHolder(View view) {
            super(view);
            img = view.findViewById(R.id.photo_view);
        }
    }


    public void setOnPageChangeListener(OnPageChangeListener onPageChangeListener) {
        mOnPageChangeListener = onPageChangeListener;
    }

    public interface OnPageChangeListener {
        void onChange(String path);
    }
}
