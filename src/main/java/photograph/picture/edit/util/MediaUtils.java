/*
 * Each load starts a new thread that queries the MediaStore by date added, descending. It builds
 * MediaModel items with flag 0 for pictures or 2 for videos and posts the list through a
 * main-looper Handler, so callbacks always run on the UI thread.
 */
package photograph.picture.edit.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.Locale;

import photograph.picture.edit.entity.MediaModel;

/**
 * Loads pictures and videos from the MediaStore, newest first, off the main thread.
 */
public class MediaUtils {

    public interface LoadMediaCallback {
        void callback(ArrayList<MediaModel> list);
    }

    public static void loadPictures(Context context, LoadMediaCallback callback) {
        load(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, false, callback);
    }

    public static void loadVideos(Context context, LoadMediaCallback callback) {
        load(context, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, true, callback);
    }

    /** Queries on a worker thread and posts the (possibly empty) list to the main thread. */
    private static void load(Context context, Uri uri, boolean video, LoadMediaCallback callback) {
        String data = MediaStore.MediaColumns.DATA, added = MediaStore.MediaColumns.DATE_ADDED;
        // Columns are read by position: 0 is the file path and, for videos, 1 is the duration in
        // milliseconds.
        String[] projection = video
                ? new String[]{data, MediaStore.Video.Media.DURATION, added}
                : new String[]{data, added};
        new Thread(() -> {
            ArrayList<MediaModel> list = new ArrayList<>();
            try (Cursor c = context.getContentResolver()
                    .query(uri, projection, null, null, added + " DESC")) {
                // A null cursor skips the loop, and an empty list is delivered.
                while (c != null && c.moveToNext()) {
                    String path = c.getString(0);
                    if (path == null) continue;
                    // For example, 65000 ms gives 65 s and the text "01:05". Minutes are not
                    // wrapped into hours, so 3725 s shows as "62:05".
                    long s = video ? c.getLong(1) / 1000 : 0;
                    list.add(new MediaModel(path, video ? 2 : 0,
                            video ? String.format(Locale.US, "%02d:%02d", s / 60, s % 60) : ""));
                }
            } catch (RuntimeException ignored) {
                // e.g. missing permission: deliver what was read so far
            }
            new Handler(Looper.getMainLooper()).post(() -> callback.callback(list));
        }).start();
    }
}
