// Working replacement for the image-editor library's 3x3 matrix, written from the app's callers.
package com.xinlan.imageeditlibrary.editimage.utils;

/** A row-major 3x3 matrix, laid out like {@code android.graphics.Matrix} values. */
public class Matrix3 {
    private final float[] v;

    public Matrix3(float[] values) { v = values.clone(); }

    /** Returns the inverse; throws IllegalStateException if this matrix is singular. */
    public Matrix3 inverseMatrix() {
        double a = v[0], b = v[1], c = v[2], d = v[3], e = v[4], f = v[5], g = v[6], h = v[7], i = v[8];
        double[] adj = {e * i - f * h, c * h - b * i, b * f - c * e, f * g - d * i, a * i - c * g,
                c * d - a * f, d * h - e * g, b * g - a * h, a * e - b * d};
        double det = a * adj[0] + b * adj[3] + c * adj[6];
        if (det == 0) throw new IllegalStateException("singular matrix");
        float[] r = new float[9];
        for (int k = 0; k < 9; k++) r[k] = (float) (adj[k] / det);
        return new Matrix3(r);
    }

    /** Returns a copy of the 9 values. */
    public float[] getValues() { return v.clone(); }
}
