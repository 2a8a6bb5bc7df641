/*
 * Parcelable options for a media picker: the media type, minimum and maximum selection counts, a
 * request code, and any already-picked items. Settings are chained through fluent methods that
 * each return this. Only type, min and max are written to and read from a Parcel, so a copy
 * rebuilt by CREATOR has the default request code and an empty pickerData list.
 */
package photograph.picture.edit.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class PickerMediaParameter implements Parcelable {
    /**
     * Values used to mark a successful pick, to identify a request when none is given, and as key
     * strings for passing these options and the picked data.
     */
    public static final int RESULT_OK = 1000;

    public static final int DEFAULT_REQUEST_CODE = 1001;
    public static final String PICKER_MEDIA = "PickerMediaOptions";
    public static final String PICKER_MEDIA_DATA = "PickerMedia";
    /**
     * The three media types used by picture, video and audio; type defaults to the picture type.
     */
    public static final int TYPE_PICTURE = 1;
    public static final int TYPE_VIDEO = 2;
    public static final int TYPE_AUDIO = 3;
    private int type = TYPE_PICTURE;
    /**
     * Both counts default to 1 and are stored without checks, so nothing enforces min <= max or
     * positive values.
     */
    private int min = 1;
    private int max = 1;
    private int requestCode = DEFAULT_REQUEST_CODE;
    private final ArrayList<MediaModel>pickerData = new ArrayList<>();

    public PickerMediaParameter() {
    }

    /**
     * Reads must follow the order used in writeToParcel: type, then min, then max. Any field not
     * read here keeps its field default.
     */
    protected PickerMediaParameter(Parcel in) {
        type = in.readInt();
        min = in.readInt();
        max = in.readInt();
    }

    public static final Creator<PickerMediaParameter> CREATOR = new Creator<PickerMediaParameter>() {
        @Override
        public PickerMediaParameter createFromParcel(Parcel in) {
            return new PickerMediaParameter(in);
        }

        @Override
        public PickerMediaParameter[] newArray(int size) {
            return new PickerMediaParameter[size];
        }
    };

    public int getType() {
        return type;
    }

    public int getMin() {
        return min;
    }

    public int getMax() {
        return max;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public ArrayList<MediaModel> getPickerData() {
        return pickerData;
    }

    public PickerMediaParameter picture(){
        this.type = TYPE_PICTURE;
        return this;
    }

    public PickerMediaParameter video(){
        this.type = TYPE_VIDEO;
        return this;
    }

    public PickerMediaParameter audio(){
        this.type = TYPE_AUDIO;
        return this;
    }

    public PickerMediaParameter min(int min){
        this.min = min;
        return this;
    }

    public PickerMediaParameter max(int max){
        this.max = max;
        return this;
    }

    /**
     * Copies the items into the owned list, replacing the previous contents. A null argument makes
     * addAll throw NullPointerException, and an empty list clears the selection.
     */
    public PickerMediaParameter pickerData(List<MediaModel> data){
        this.pickerData.clear();
        this.pickerData.addAll(data);
        return this;
    }

    public PickerMediaParameter requestCode(int requestCode){
        this.requestCode = requestCode;
        return this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes only these three ints; requestCode and pickerData do not survive a Parcel round trip.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeInt(min);
        dest.writeInt(max);
    }
}
