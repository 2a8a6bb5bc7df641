/*
 * Checks the media picker screen against rows served by MediaRows. A tapped picture must open the
 * editor with its path, video tiles must show durations, an empty list must show the empty text,
 * and a storage refusal must offer settings and then load on return. open grants the given
 * permissions, creates the screen with the type extra and keeps the grid. MediaRows.await then
 * lets loading finish before the assertions.
 */
package photograph.picture.edit.activty;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hjq.permissions.XXPermissions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import photograph.picture.edit.MediaRows;
import photograph.picture.edit.R;

@RunWith(RobolectricTestRunner.class)
public class DetailssActivityTest {
    private static final String MANAGE = "android.permission.MANAGE_EXTERNAL_STORAGE";
    private DetailssActivity activity;
    private RecyclerView grid;

    private void open(int type, String... granted) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(granted);
        // These tests use type 1 with picture rows and type 2 with video rows.
        activity = Robolectric.buildActivity(DetailssActivity.class, new Intent().putExtra("type", type)).setup().get();
        grid = activity.findViewById(R.id.recycler_picker_media);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void tappedPictureOpensTheEditor() throws Exception {
        String[] paths = MediaRows.pngs(2);
        open(1, MANAGE);
        // Loading runs until the grid has laid out both tiles. await alone does not fail, hence
        // the assertion that follows.
        MediaRows.await(() -> grid.getChildCount() == 2);
        assertEquals(2, grid.getChildCount());
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(EditImageActivity.class.getName(), next.getComponent().getClassName());
        // Rows are newest first, so position 1 is the second path written by pngs.
        assertEquals(paths[1], next.getStringExtra("file_path"));
    }

    @Test
    public void videoTilesShowTheirDurations() throws Exception {
        MediaRows.videos(65000);
        open(2, MANAGE);
        MediaRows.await(() -> grid.getChildCount() == 1);
        // 65000 ms is 65 s, which should show as one minute and five seconds.
        assertEquals("01:05", ((TextView) grid.getChildAt(0).findViewById(R.id.tv_item)).getText().toString());
    }

    @Test
    public void noPicturesShowsTheEmptyText() throws Exception {
        // Called with no arguments, this gives a picture list with zero rows.
        MediaRows.images();
        open(1, MANAGE);
        MediaRows.await(() -> text(R.id.empty_view_title).equals("暂无图片"));
        assertEquals("暂无图片", text(R.id.empty_view_title));
        assertTrue(activity.findViewById(R.id.empty_picker_media).isShown());
    }

    @Test
    public void refusalOffersSettingsAndTheReturnLoads() throws Exception {
        MediaRows.pngs(2);
        // No permission is granted, so the screen asks, and the test answers with a denial.
        open(1);
        ShadowActivity shadow = shadowOf(activity);
        activity.onRequestPermissionsResult(shadow.getLastRequestedPermission().requestCode,
                new String[]{MANAGE}, new int[]{PackageManager.PERMISSION_DENIED});
        assertTrue(text(R.id.empty_view_title).startsWith("未授予访问存储权限"));
        assertEquals("去授权", text(R.id.empty_view_button));

        activity.findViewById(R.id.empty_view_button).performClick();
        ShadowActivity.IntentForResult settings = shadow.getNextStartedActivityForResult();
        assertEquals(XXPermissions.REQUEST_CODE, settings.requestCode);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        shadow.receiveResult(settings.intent, Activity.RESULT_CANCELED, new Intent());
        MediaRows.await(() -> grid.getChildCount() == 2);
        assertEquals(2, grid.getChildCount());
        assertFalse(activity.findViewById(R.id.empty_picker_media).isShown());
    }
}
