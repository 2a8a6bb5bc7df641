/*
 * Opens the picture viewer at a given position over three real PNGs. It checks that the viewer
 * scrolls to that picture and shows a reduced copy of it as the background.
 */
package photograph.picture.edit.activty;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import photograph.picture.edit.MediaRows;
import photograph.picture.edit.R;

@RunWith(RobolectricTestRunner.class)
public class ImageDetailsActivityTest {

    @Test
    public void opensAtTheGivenPictureWithItsBlurAsBackground() throws Exception {
        MediaRows.pngs(3); // widths 40, 80, 120
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.MANAGE_EXTERNAL_STORAGE");
        ImageDetailsActivity activity = Robolectric.buildActivity(ImageDetailsActivity.class,
                new Intent().putExtra("position", 1)).setup().get();
        RecyclerView pager = activity.findViewById(R.id.recycler_image);
        ImageView bg = activity.findViewById(R.id.iv_bg);
        // The background is set after loading, so the test waits for a drawable before reading it.
        MediaRows.await(() -> bg.getDrawable() != null);
        // Position 1 must be the fully visible page after setup.
        assertEquals(1, ((LinearLayoutManager) pager.getLayoutManager()).findFirstCompletelyVisibleItemPosition());
        // Position 1 is the 80 px wide picture, and the background is expected at a quarter of
        // that width, 20 px.
        assertEquals(80 / 4, ((BitmapDrawable) bg.getDrawable()).getBitmap().getWidth());
    }
}
