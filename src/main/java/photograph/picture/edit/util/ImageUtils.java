package photograph.picture.edit.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import photograph.picture.edit.App;

/**
 * Saves bitmaps to the app folders and makes blurred copies in plain Java.
 */
public class ImageUtils {

    /** JPEG (quality 90) in App.getAlbumDir(); absolute path, or null on failure. */
    public static String saveBitmapJPG(Context context, Bitmap bitmap) {
        return save(bitmap, App.getAlbumDir(), ".jpg", Bitmap.CompressFormat.JPEG);
    }

    /** PNG in the image folder, then media-scanned; path, or null on failure. */
    public static String saveBitmapPNG(Context context, Bitmap bitmap) {
        String path = save(bitmap, App.getContext().getImgPath(), ".png", Bitmap.CompressFormat.PNG);
        if (path != null) MediaScannerConnection.scanFile(context, new String[]{path}, null, null);
        return path;
    }

    private static String save(Bitmap bitmap, String dir, String ext, Bitmap.CompressFormat format) {
        // Named by current millis. Two saves with the same extension in one millisecond target the
        // same file.
        File file = new File(dir, System.currentTimeMillis() + ext);
        // The mkdirs result is ignored. A missing folder shows up as an IOException from the
        // stream.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Quality 90 affects only JPEG; PNG is lossless and ignores it.
            if (bitmap.compress(format, 90, out)) return file.getAbsolutePath();
        } catch (IOException ignored) {
        }
        // Reached when compress returns false or an IOException occurs. Removes the partial file.
        file.delete();
        return null;
    }

    /** New ARGB_8888 copy at 1/4 size, box-blurred (radius 8, 3 iterations); source unchanged. */
    public static Bitmap blur(Context context, Bitmap bitmap) {
        // A quarter of each side, at least 1 px. For example, 1000x750 gives 250x187.
        int w = Math.max(1, bitmap.getWidth() / 4), h = Math.max(1, bitmap.getHeight() / 4);
        // copy yields a mutable ARGB_8888 bitmap, so setPixels is allowed.
        Bitmap small = Bitmap.createScaledBitmap(bitmap, w, h, true)
                .copy(Bitmap.Config.ARGB_8888, true);
        int[] a = new int[w * h], b = new int[w * h];
        small.getPixels(a, 0, w, 0, 0, w, h);
        // Three box passes on each axis approximate a Gaussian blur.
        for (int i = 0; i < 3; i++) {
            pass(a, b, w, h, 8); // rows, written transposed
            pass(b, a, h, w, 8); // columns, transposed back
        }
        small.setPixels(a, 0, w, 0, 0, w, h);
        return small;
    }

    /** Horizontal box blur of src (w x h); the result is stored transposed in dst (h x w). */
    private static void pass(int[] src, int[] dst, int w, int h, int r) {
        // Window width: 17 pixels for radius 8.
        int d = 2 * r + 1;
        int[] sum = new int[4];
        for (int y = 0, row = 0; y < h; y++, row += w) {
            java.util.Arrays.fill(sum, 0);
            // Primes the window for x = 0. Positions outside the row repeat the edge pixel.
            for (int i = -r; i <= r; i++) add(sum, src[row + Math.min(Math.max(i, 0), w - 1)], 1);
            for (int x = 0; x < w; x++) {
                int v = 0;
                // Each 8-bit channel, alpha included, is averaged on its own. A sum is at most
                // 17*255, so nothing overflows.
                for (int c = 0; c < 4; c++) v |= (sum[c] / d) << (c * 8);
                // The transposed write lets the next pass blur columns as rows.
                dst[x * h + y] = v;
                // Slides the window: adds the pixel entering at x+r+1 and drops the one leaving at
                // x-r, both clamped to the row.
                add(sum, src[row + Math.min(x + r + 1, w - 1)], 1);
                add(sum, src[row + Math.max(x - r, 0)], -1);
            }
        }
    }

    private static void add(int[] sum, int pixel, int sign) {
        // Channel c is bits c*8..c*8+7; c = 3 is alpha.
        for (int c = 0; c < 4; c++) sum[c] += sign * ((pixel >>> (c * 8)) & 255);
    }
}
