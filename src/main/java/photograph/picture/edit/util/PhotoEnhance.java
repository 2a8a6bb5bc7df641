package photograph.picture.edit.util;

import android.graphics.*;

/**
 * Brightness, contrast and saturation adjustment from seek-bar values 0..255, where 127 means
 * unchanged. The source bitmap is never modified.
 */
public class PhotoEnhance {
    public final int Enhance_Brightness = 0;
    public final int Enhance_Contrast = 1;
    public final int Enhance_Saturation = 2;

    private final Bitmap source;
    private int brightness = 127, contrast = 127, saturation = 127;

    public PhotoEnhance(Bitmap source) { this.source = source; }

    /** Adds {@code value - 127} to R, G and B. */
    public void setBrightness(int value) { brightness = value; }

    /** Scales R, G and B by {@code value / 127} around 128. */
    public void setContrast(int value) { contrast = value; }

    /** Sets the saturation to {@code value / 127}; 0 is grey. */
    public void setSaturation(int value) { saturation = value; }

    /** Returns a new bitmap with all current settings applied; {@code mode} does not limit them. */
    public Bitmap handleImage(int mode) {
        ColorMatrix cm = new ColorMatrix();
        // Saturation is applied first, then contrast and brightness on the result. A value of 127
        // gives factor 1.
        cm.setSaturation(saturation / 127f);
        // The offset keeps 128 fixed under contrast and adds brightness. Example: contrast 254
        // (c=2) with brightness 127 gives o=-128, so 128 stays 128 and 64 becomes 0.
        float c = contrast / 127f, o = 128 * (1 - c) + brightness - 127;
        cm.postConcat(new ColorMatrix(new float[] {c, 0, 0, 0, o, 0, c, 0, 0, o, 0, 0, c, 0, o, 0, 0, 0, 1, 0}));
        // A new output bitmap. Copying the source density keeps the displayed size.
        Bitmap out = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        out.setDensity(source.getDensity());
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(cm));
        new Canvas(out).drawBitmap(source, 0, 0, paint);
        return out;
    }
}
