package photograph.picture.edit.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import photograph.picture.edit.R;
import photograph.picture.edit.util.ThisUtils;

/**
 * Shows sticker drawables from ThisUtils.getStickerBig() in a row layout chosen by the caller.
 * That layout must contain R.id.iv_item, which receives each Integer as a resource id.
 */
public class StickerAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {

    public StickerAdapter(int layoutResId) {
        super(layoutResId, ThisUtils.getStickerBig());
    }


    @Override
    protected void convert(@NonNull BaseViewHolder helper, Integer item) {
        helper.setImageResource(R.id.iv_item, item);
    }

}
