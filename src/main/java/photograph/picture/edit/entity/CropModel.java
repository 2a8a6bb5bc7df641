/*
 * Supplies the fixed set of crop presets, each pairing a normal and a selected icon resource with
 * an aspect ratio. The presets live in one static list that is filled on the first call to
 * getModel and returned as the same instance afterwards. Each preset's float ratio is computed
 * once in the constructor from its two integer parts.
 */
package photograph.picture.edit.entity;

import java.util.ArrayList;

import photograph.picture.edit.R;

public class CropModel {
    private final int icon;
    private final int iconSelect;
    private final int aspectRatioX;
    private final int aspectRatioY;
    private final float ratio;
    /**
     * Shared by all callers of getModel, so changes made through the returned list affect every
     * later caller.
     */
    private final static ArrayList<CropModel> model = new ArrayList<>();

    public CropModel(int icon, int iconSelect, int aspectRatioX, int aspectRatioY) {
        this.icon = icon;
        this.iconSelect = iconSelect;

        this.aspectRatioX = aspectRatioX;
        this.aspectRatioY = aspectRatioY;
        // The cast makes this float division: 4 and 3 give about 1.333, and 9 and 16 give 0.5625.
        // A zero Y gives an infinite or NaN value and does not throw.
        this.ratio = (float)aspectRatioX/aspectRatioY;
    }

    public int getIcon() {
        return icon;
    }

    public int getIconSelect() {
        return iconSelect;
    }

    public float getRatio() {
        return ratio;
    }

    public int getAspectRatioY() {
        return aspectRatioY;
    }

    public int getAspectRatioX() {
        return aspectRatioX;
    }

    /**
     * Fills the list only while it is empty, so the five presets are added once and in a fixed
     * order that callers can index by. The first preset passes -1 as X, so its ratio is -1.0.
     */
    public static ArrayList<CropModel> getModel(){
        if (model.isEmpty()){
            model.add(new CropModel(R.mipmap.ic_crop01, R.mipmap.ic_crop01_select, -1, 1));
            model.add(new CropModel(R.mipmap.ic_crop02, R.mipmap.ic_crop02_select, 1, 1));
            model.add(new CropModel(R.mipmap.ic_crop03, R.mipmap.ic_crop03_select, 4, 3));
            model.add(new CropModel(R.mipmap.ic_crop04, R.mipmap.ic_crop04_select, 9, 16));
            model.add(new CropModel(R.mipmap.ic_crop05, R.mipmap.ic_crop05_select, 3, 4));
        }
        return model;
    }
}
