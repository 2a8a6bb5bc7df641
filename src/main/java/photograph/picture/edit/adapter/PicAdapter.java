package photograph.picture.edit.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;

import java.util.List;

import photograph.picture.edit.R;
import photograph.picture.edit.entity.MediaModel;

/**
 * Read-only media grid that reuses the picker row layout. Each thumbnail is loaded from the
 * model's path with Glide. The checkbox is always hidden, and the duration label shows only for
 * models whose flag is not 0.
 */
public class PicAdapter extends BaseQuickAdapter<MediaModel, BaseViewHolder> {


    public PicAdapter(@Nullable List<MediaModel> data) {
        super(R.layout.item_picker_media, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, MediaModel model) {
        QMUIRadiusImageView2 qmuiRadiusImageView2 = helper.getView(R.id.qiv2_item);
        Glide.with(getContext()).load(model.getPath()).into(qmuiRadiusImageView2);

        CheckBox checkBox = helper.getView(R.id.cb_item);
        // The layout is shared with PickerMediaAdapter, whose rows are selectable, so the checkbox
        // is hidden here to make the grid display-only.
        checkBox.setVisibility(View.GONE);


        TextView textView = helper.getView(R.id.tv_item);
        // Flag 0 hides the label; any other flag shows getDuration() as text.
        if (model.getFlag() == 0) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
            textView.setText(model.getDuration());
        }

    }
}
