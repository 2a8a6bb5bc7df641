package photograph.picture.edit.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import photograph.picture.edit.R;
import photograph.picture.edit.util.ThisUtils;

/**
 * Color swatches come from ThisUtils.getGraffitiColor(), and each Integer is used as a color
 * value, not a resource id. The swatch at baseCheckPosition (0 at first) shows an overlay view as
 * its selection mark.
 */
public class GraffitiColorAdapter extends BaseCheckPositionAdapter<Integer, BaseViewHolder> {

    public GraffitiColorAdapter() {
        super(R.layout.item_graffiti_color, ThisUtils.getGraffitiColor());
        baseCheckPosition = 0;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, Integer item) {
        helper.setBackgroundColor(R.id.v_item, item);
        helper.setVisible(R.id.qiv2_item, getItemPosition(item) == baseCheckPosition);
    }

}
