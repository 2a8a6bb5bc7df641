// Working replacement for the image-editor library's photo filters, written from the app's callers.
package com.xinlan.imageeditlibrary.editimage.fliter;

import android.graphics.Bitmap;
import android.graphics.ColorMatrix;
import java.util.Arrays;

/** Pixel filters picked by position 1..12. */
public final class PhotoProcessing {
    private PhotoProcessing() {}

    /** Filters {@code b} in place (copying it first if immutable) and returns the result. */
    public static Bitmap filterPhoto(Bitmap b, int position) {
        if (!b.isMutable()) b = b.copy(Bitmap.Config.ARGB_8888, true);
        int w = b.getWidth(), h = b.getHeight();
        int[] p = new int[w * h];
        b.getPixels(p, 0, w, 0, 0, w, h);
        switch (position) {
            case 1: int[] t = new int[p.length]; blur(p, t, h, w, 1, w); blur(t, p, w, h, w, 1); break;
            case 2: apply(p, cm(0.65f, 0, 1, 0, 0, 0)); break;
            case 3: apply(p, cm(1.12f, 128, 1, 12, 4, -10)); break;
            case 4: apply(p, cm(1.05f, 128, 1.6f, 0, 0, 0)); break;
            case 5: apply(p, new float[] {.393f, .769f, .189f, 0, 0, .349f, .686f, .168f, 0, 0, .272f, .534f, .131f, 0, 0}); break;
            case 6: apply(p, cm(1, 0, 0, 0, 0, 0)); break;
            case 7: apply(p, cm(1.3f, 128, 1.1f, -6, 0, 10)); break;
            case 8: apply(p, cm(0.75f, 0, 0.45f, 50, 48, 40)); break;
            case 9: apply(p, cm(0.8f, 0, 0.75f, 60, 58, 62)); break;
            case 10: apply(p, cm(1, 0, 0.85f, 20, 12, -25)); break;
            case 11: // glow: v + 0.4 v²/255 lifts highlights most
                for (int i = 0; i < p.length; i++) {
                    int c = p[i];
                    p[i] = c & 0xff000000 | glow(c >> 16 & 255) << 16 | glow(c >> 8 & 255) << 8 | glow(c & 255);
                }
                break;
            case 12: // mosaic: each n x n block takes its centre pixel
                int n = Math.max(2, w / 40);
                for (int y = 0; y < h; y += n) for (int x = 0; x < w; x += n) {
                    int ye = Math.min(h, y + n), xe = Math.min(w, x + n), c = p[(y + ye) / 2 * w + (x + xe) / 2];
                    for (int yy = y; yy < ye; yy++) Arrays.fill(p, yy * w + x, yy * w + xe, c);
                }
                break;
            default: return b;
        }
        b.setPixels(p, 0, w, 0, 0, w, h);
        return b;
    }

    /** Saturation {@code sat}, then scale {@code k} around {@code pivot}, then RGB offsets. */
    private static float[] cm(float k, float pivot, float sat, float dr, float dg, float db) {
        ColorMatrix m = new ColorMatrix();
        m.setSaturation(sat);
        float o = pivot * (1 - k);
        m.postConcat(new ColorMatrix(new float[] {k, 0, 0, 0, o + dr, 0, k, 0, 0, o + dg, 0, 0, k, 0, o + db, 0, 0, 0, 1, 0}));
        return m.getArray();
    }

    /** Applies the RGB rows of a 4x5 colour matrix, keeping alpha. */
    private static void apply(int[] p, float[] m) {
        for (int i = 0; i < p.length; i++) {
            int c = p[i], r = c >> 16 & 255, g = c >> 8 & 255, b = c & 255;
            p[i] = c & 0xff000000 | clamp(m[0] * r + m[1] * g + m[2] * b + m[4]) << 16
                    | clamp(m[5] * r + m[6] * g + m[7] * b + m[9]) << 8 | clamp(m[10] * r + m[11] * g + m[12] * b + m[14]);
        }
    }

    private static int clamp(float v) { return v < 0 ? 0 : v > 255 ? 255 : (int) v; }

    private static int glow(int v) { return clamp(v + v * v * 0.4f / 255); }

    /** One direction of a radius-2 box blur over {@code lines} lines of {@code len} pixels. */
    private static void blur(int[] s, int[] d, int lines, int len, int step, int stride) {
        for (int i = 0; i < lines; i++) for (int j = 0; j < len; j++) {
            int a = 0, r = 0, g = 0, b = 0;
            for (int k = j - 2; k <= j + 2; k++) {
                int c = s[i * stride + Math.min(len - 1, Math.max(0, k)) * step];
                a += c >>> 24; r += c >> 16 & 255; g += c >> 8 & 255; b += c & 255;
            }
            d[i * stride + j * step] = a / 5 << 24 | r / 5 << 16 | g / 5 << 8 | b / 5;
        }
    }
}
