/*
 * Acts as the test host's media content provider, registered under the authority "media", so
 * screens that query the media store get a fixed list of rows. images or videos replaces the
 * static rows that query reads. pngs writes real picture files for that list. await lets
 * background loading and the main looper run until a test's condition holds. The rows stay in the
 * static fields until the next images or videos call.
 */
package photograph.picture.edit;

import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore.MediaColumns;
import android.provider.MediaStore.Video;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import org.robolectric.Robolectric;

/** The host's media provider: picture paths, or video durations, newest first. */
public class MediaRows extends ContentProvider {
    private static String[] paths;
    /**
     * When this is non-null the rows are videos: query then answers only URIs containing /video/,
     * and picture URIs get no rows.
     */
    private static long[] durations; // null for pictures

    public static void images(String... p) {
        paths = p;
        durations = null;
        Robolectric.setupContentProvider(MediaRows.class, "media");
    }

    public static void videos(long... d) {
        // images clears durations, so durations must be set after it. The null paths are served by
        // query as /v0, /v1 and so on.
        images(new String[d.length]);
        durations = d;
    }

    /** Real PNG files, the i-th (i + 1) * 40 px wide, listed as pictures. */
    public static String[] pngs(int n) throws IOException {
        String[] p = new String[n];
        for (int i = 0; i < n; i++) {
            File f = File.createTempFile("pic", ".png");
            f.deleteOnExit();
            ImageIO.write(new BufferedImage((i + 1) * 40, 40, BufferedImage.TYPE_INT_RGB), "png", f);
            p[i] = f.getPath();
        }
        images(p);
        return p;
    }

    /** Runs worker threads and the main looper until done holds, at most ~2 s. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        // Each pass sleeps 10 ms of real time and advances the looper clock by 10 ms. After 200
        // passes it returns without failing, so callers assert the condition themselves.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String s, String[] a, String order) {
        MatrixCursor c = new MatrixCursor(projection);
        if (uri.toString().contains("/video/") == (durations != null)) {
            for (int i = 0; i < paths.length; i++) {
                // DATE_ADDED counts down, so 3 paths give 3, 2, 1 and row i is the i-th newest.
                // MatrixCursor drops values for columns outside the projection.
                c.newRow().add(MediaColumns.DATA, paths[i] == null ? "/v" + i : paths[i]).add(MediaColumns.DATE_ADDED, paths.length - i)
                        .add(Video.Media.DURATION, durations == null ? null : durations[i]);
            }
        }
        return c;
    }

    @Override public boolean onCreate() { return true; }
    @Override public String getType(Uri uri) { return null; }
    @Override public Uri insert(Uri uri, ContentValues v) { return null; }
    @Override public int delete(Uri uri, String s, String[] a) { return 0; }
    @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
}
