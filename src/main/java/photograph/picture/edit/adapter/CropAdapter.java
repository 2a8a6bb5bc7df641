package photograph.picture.edit.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import photograph.picture.edit.R;
import photograph.picture.edit.entity.CropModel;

//裁剪
public class CropAdapter extends BaseCheckPositionAdapter<CropModel, BaseViewHolder> {

    /**
     * Crop options come from CropModel.getModel(), and the first one starts selected.
     */
    public CropAdapter() {
        super(R.layout.item_crop, CropModel.getModel());
        baseCheckPosition = 0;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, CropModel item) {
        // The row at baseCheckPosition shows its selected icon. Every other row shows its normal
        // icon, so updateCheckPosition's two row refreshes swap the icons.
        if (baseCheckPosition == getItemPosition(item)) {
            helper.setImageResource(R.id.iv_item, item.getIconSelect());
        } else {
            helper.setImageResource(R.id.iv_item, item.getIcon());
        }
    }



}
