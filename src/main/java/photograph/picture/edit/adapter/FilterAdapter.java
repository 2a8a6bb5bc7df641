/*
 * Shows filter previews, each as an icon with a title. Only the row at baseCheckPosition (0 at
 * first) makes its second image visible as the selection mark.
 */
package photograph.picture.edit.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import photograph.picture.edit.R;
import photograph.picture.edit.entity.FilterModel;

public class FilterAdapter extends BaseCheckPositionAdapter<FilterModel, BaseViewHolder> {

    public FilterAdapter(@Nullable List<FilterModel> data) {
        super(R.layout.item_filter, data);
        baseCheckPosition = 0;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, FilterModel item) {
        helper.setImageResource(R.id.iv_item1, item.getIcon());
        helper.setText(R.id.tv_item, item.getTitle());
        // When the item's position equals baseCheckPosition the mark is shown; otherwise it is
        // hidden, so rows that get reused never keep an old mark.
        helper.setVisible(R.id.iv_item2, baseCheckPosition == getItemPosition(item));
    }
}
