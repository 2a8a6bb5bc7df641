/*
 * Base class for list adapters that highlight one row, tracked by index in baseCheckPosition.
 * Subclasses compare each item's position with it in convert to draw the selected state.
 * updateCheckPosition moves the mark and redraws the old and new rows. updateCheckData replaces
 * the item at the marked row.
 */
package photograph.picture.edit.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public abstract class BaseCheckPositionAdapter<T, VH extends BaseViewHolder> extends BaseQuickAdapter<T, VH> {

    protected int baseCheckPosition;

    public BaseCheckPositionAdapter(int layoutResId, @Nullable List<T> data) {
        super(layoutResId, data);
    }

    public boolean updateCheckPosition(int position) {
        // Returns false when nothing changes, or when the position is at or past getItemCount(),
        // so callers can skip follow-up work.
        if (baseCheckPosition == position) {
            return false;
        } else {
            if (position > getItemCount() - 1) {
                return false;
            } else {
                int oldPosition = baseCheckPosition;
                baseCheckPosition = position;
                // The old row is refreshed too; without this it would keep showing as selected.
                notifyItemChanged(oldPosition);
                notifyItemChanged(baseCheckPosition);
                return true;
            }
        }
    }

    public void updateCheckData(T data) {
        if (baseCheckPosition >= 0) {
            setData(baseCheckPosition, data);
        }
    }

    public int getBaseCheckPosition() {
        return baseCheckPosition;
    }
}
