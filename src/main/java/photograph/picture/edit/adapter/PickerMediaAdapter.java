package photograph.picture.edit.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;

import java.util.ArrayList;
import java.util.List;

import photograph.picture.edit.R;
import photograph.picture.edit.entity.MediaModel;

/**
 * Media picker grid in which tapping a row toggles it in checkModels, the selection list kept in
 * tap order. convert ticks a row's checkbox when checkModels contains its model. The adapter
 * registers itself as its own click listener, so onItemClick is the only place the selection
 * changes. With maxCheckSize 1 a new tap replaces the current choice. With a larger limit, a tap
 * once the list is full only calls Listener.maxPickerPrompt. getCheckModels hands out the live
 * list, not a copy.
 */
public class PickerMediaAdapter extends BaseQuickAdapter<MediaModel, BaseViewHolder> implements OnItemClickListener {
    private Listener mListener;

    private final ArrayList<MediaModel> checkModels = new ArrayList<>();

    private final int maxCheckSize;

    public PickerMediaAdapter(@Nullable List<MediaModel> data, int maxCheckSize) {
        super(R.layout.item_picker_media, data);
        setOnItemClickListener(this);
        this.maxCheckSize = maxCheckSize;
    }

    /**
     * Starts with a copy of the given selection, so rows for those models show as checked on first
     * bind.
     */
    public PickerMediaAdapter(@Nullable List<MediaModel> data, int maxCheckSize, ArrayList<MediaModel> checkModels) {
        super(R.layout.item_picker_media, data);
        setOnItemClickListener(this);
        this.maxCheckSize = maxCheckSize;
        this.checkModels.clear();
        this.checkModels.addAll(checkModels);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, MediaModel model) {
        QMUIRadiusImageView2 qmuiRadiusImageView2 = helper.getView(R.id.qiv2_item);
        // Flag 1 shows a centered audio icon instead of loading the path. Every other flag loads
        // the path with Glide, cropped to fill.
        if (model.getFlag() == 1) {
            qmuiRadiusImageView2.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            qmuiRadiusImageView2.setImageResource(R.drawable.icon_audio);
        } else {
            qmuiRadiusImageView2.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Glide.with(getContext()).load(model.getPath()).into(qmuiRadiusImageView2);
        }

        CheckBox checkBox = helper.getView(R.id.cb_item);
        checkBox.clearFocus();
        // Set on every bind because rows are reused; otherwise a recycled row could keep another
        // item's tick.
        checkBox.setChecked(checkModels.contains(model));


        TextView textView = helper.getView(R.id.tv_item);
        // Flag 0 hides the duration label; other flags show it.
        if (model.getFlag() == 0) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
            textView.setText(model.getDuration());
        }

    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        MediaModel model = getItem(position);
        // Tapping a selected row removes it and redraws only that row.
        if (checkModels.contains(model)) {
            checkModels.remove(model);
            notifyItemChanged(position);
        } else {
            // single-choice mode: replace the current selection
            if (maxCheckSize == 1 && checkModels.size() == maxCheckSize) {
                // The old row's position is looked up before clearing, because afterwards the
                // previous model is no longer in checkModels to read. Example: with A selected,
                // tapping B clears A, redraws A's row, then adds B and redraws B's row.
                int oldPosition = getItemPosition(checkModels.get(0));
                checkModels.clear();
                notifyItemChanged(oldPosition);
                checkModels.add(model);
                notifyItemChanged(position);
            } else {
                // For example, with maxCheckSize 3 and three models already chosen, a fourth tap
                // changes nothing and only shows the prompt, if a listener is set.
                if (checkModels.size() == maxCheckSize) {
                    if (mListener != null) {
                        mListener.maxPickerPrompt();
                    }
                } else {
                    checkModels.add(model);
                    notifyItemChanged(position);
                }
            }

        }
    }

    /**
     * Returns the adapter's own list, so callers that change it also change what the next bind
     * shows as checked.
     */
    public ArrayList<MediaModel> getCheckModels() {
        return checkModels;
    }

    public void setListener(Listener listener) {
        mListener = listener;
    }

    public interface Listener {
        void maxPickerPrompt();
    }
}
