/*
 * Carries the outcome of one picker request: the request code it belongs to, the chosen items, and
 * a flag that turns true once any data has been added.
 */
package photograph.picture.edit.entity;

import java.util.ArrayList;

public class PickerMediaResutl {
    private final int requestCode;
    private final ArrayList<MediaModel>resultData = new ArrayList<>();
    private boolean isPicker = false;

    public ArrayList<MediaModel> getResultData() {
        return resultData;
    }

    public PickerMediaResutl(int requestCode) {
        this.requestCode = requestCode;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public boolean isPicker() {
        return isPicker;
    }

    /**
     * Sets the flag even when the list is empty, so isPicker shows that a result arrived, not that
     * items were chosen. It replaces any earlier contents rather than adding to them.
     */
    public void addData(ArrayList<MediaModel> data){
        isPicker = true;
        this.resultData.clear();
        this.resultData.addAll(data);
    }
}
