/*
 * Runs the image editor over a 200 x 100 solid blue PNG and checks each tool through the rendered
 * bitmap. It covers filter, graffiti, sticker, brightness and crop results, undo and redo of
 * confirmed edits, saving, and the back key. Each test opens a tool by clicking its entry in the
 * tab list, acts in its panel, then confirms or closes. The waiting helpers compare the shown
 * Bitmap by identity, so they finish once the editor swaps in a new Bitmap object. Native graphics
 * mode makes drawing and pixel reads real, which the colour checks rely on.
 */
package photograph.picture.edit.activty;

import static android.graphics.Color.blue;
import static android.graphics.Color.green;
import static android.graphics.Color.red;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.xinlan.imageeditlibrary.editimage.view.StickerView;
import com.xinlan.imageeditlibrary.editimage.view.imagezoom.ImageViewTouch;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import photograph.picture.edit.App;
import photograph.picture.edit.R;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditImageActivityTest {
    private static final int BLUE = 0xFF3366CC;
    /**
     * These are the positions of the tools in the tab list that pick clicks.
     */
    private static final int FILTER = 0, GRAFFITI = 1, STICKER = 2, ADJUST = 3, CROP = 4;

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private EditImageActivity activity;

    private void start() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditImageActivity.class).putExtra("mode_index", 102);
        Bitmap b = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        b.eraseColor(BLUE);
        // The input reaches the editor only as a file path, so the bitmap is saved as a PNG in a
        // folder the rule removes after each test.
        File f = tmp.newFile("in.png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        intent.putExtra("file_path", f.getPath());
        activity = Robolectric.buildActivity(EditImageActivity.class, intent).setup().get();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Unlike MediaRows.await, this fails the test if the condition still does not hold after about
     * 3 s of 10 ms sleeps and looper idles.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            idle();
        }
        assertTrue(done.getAsBoolean());
    }

    private <T extends View> T view(int id) {
        return activity.findViewById(id);
    }

    private Bitmap image() {
        // This is the editor's displayed bitmap; its identity changes whenever an edit result is
        // shown.
        return ((BitmapDrawable) ((ImageViewTouch) view(R.id.image_edit)).getDrawable()).getBitmap();
    }

    private int centre() {
        Bitmap b = image();
        // For the 200 x 100 input this reads pixel (100, 50), the point the graffiti and sticker
        // tests aim at.
        return b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
    }

    private void pick(int recycler, int position) {
        RecyclerView list = view(recycler);
        // Scrolling first lays the item out, since findViewHolderForAdapterPosition returns null
        // for a position with no bound view.
        list.scrollToPosition(position);
        idle();
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    private void click(int id) {
        view(id).performClick();
        idle();
    }

    /** Runs a click that starts background work and waits until the shown image is replaced. */
    private void clickAndWait(int id) throws InterruptedException {
        Bitmap before = image();
        click(id);
        // The comparison is by identity, not pixels: an edit that returns a new Bitmap ends the
        // wait even if it looks the same.
        waitFor(() -> image() != before);
    }

    private void pickAndWait(int recycler, int position) throws InterruptedException {
        Bitmap before = image();
        pick(recycler, position);
        waitFor(() -> image() != before);
    }

    private void cropSquare() throws InterruptedException {
        pick(R.id.recycler_edit_image_tab, CROP);
        // Crop preset 1 is expected to give a square, which from 200 x 100 is 100 x 100.
        pick(R.id.recycler_crop, 1);
        clickAndWait(R.id.qib_crop_sure);
    }

    private void touch(View v, int action, float x, float y) {
        // Down time and event time are 0 and there is no meta state; only the action and position
        // matter to the panel.
        MotionEvent e = MotionEvent.obtain(0, 0, action, x, y, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
    }

    @Test
    public void blackAndWhiteFilterGreysTheImage() throws Exception {
        start();
        pick(R.id.recycler_edit_image_tab, FILTER);
        // Filter preset 6 is expected to give a grey image: equal red, green and blue, and not the
        // input blue.
        pickAndWait(R.id.recycler_filter, 6);
        click(R.id.qib_filter_sure);
        int p = centre();
        assertNotEquals(BLUE, p);
        assertEquals(red(p), green(p));
        assertEquals(green(p), blue(p));
    }

    @Test
    public void discardedFilterIsNeverApplied() throws Exception {
        start();
        Bitmap before = image();
        pick(R.id.recycler_edit_image_tab, FILTER);
        pickAndWait(R.id.recycler_filter, 6);
        click(R.id.qib_filter_close);
        // The check is for the same object, not just the same pixels: closing must keep the exact
        // bitmap that was shown.
        assertSame(before, image());
        // The discarded result is not applied by a later confirm without a new preview.
        pick(R.id.recycler_edit_image_tab, ADJUST);
        click(R.id.qib_adjust_sure);
        assertSame(before, image());
        // Going back to the original preset drops the filtered result before a confirm.
        pick(R.id.recycler_edit_image_tab, FILTER);
        pickAndWait(R.id.recycler_filter, 6);
        pick(R.id.recycler_filter, 0);
        click(R.id.qib_filter_sure);
        assertSame(before, image());
        // A hidden undo button means no edit was recorded at all.
        assertEquals(View.GONE, view(R.id.undo_btn).getVisibility());
    }

    @Test
    public void graffitiStrokeIsDrawnInPenColour() throws Exception {
        start();
        pick(R.id.recycler_edit_image_tab, GRAFFITI);
        // This is the on-screen rectangle of the bitmap, so the stroke runs 20 px either side of
        // its centre and crosses the centre pixel.
        RectF r = ((ImageViewTouch) view(R.id.image_edit)).getBitmapRect();
        View panel = view(R.id.paint_panel);
        touch(panel, MotionEvent.ACTION_DOWN, r.centerX() - 20, r.centerY());
        touch(panel, MotionEvent.ACTION_MOVE, r.centerX(), r.centerY());
        touch(panel, MotionEvent.ACTION_MOVE, r.centerX() + 20, r.centerY());
        touch(panel, MotionEvent.ACTION_UP, r.centerX() + 20, r.centerY());
        clickAndWait(R.id.qib_graffiti_sure);
        // The default pen colour is expected to be red. The untouched corner pixel shows the
        // stroke stayed local.
        assertEquals(Color.RED, centre());
        assertEquals(BLUE, image().getPixel(2, 2));
    }

    @Test
    public void stickerIsDrawnOntoTheImage() throws Exception {
        start();
        pick(R.id.recycler_edit_image_tab, STICKER);
        pick(R.id.recycler_sticker, 0);
        StickerView stickers = view(R.id.sticker_panel);
        // The sticker is added later, so confirm is clicked only once the sticker panel holds one.
        waitFor(() -> !stickers.getBank().isEmpty());
        clickAndWait(R.id.qib_sticker_sure);
        assertNotEquals(BLUE, centre());
        assertEquals(BLUE, image().getPixel(2, 2));
    }

    private void brighten() throws InterruptedException {
        pick(R.id.recycler_edit_image_tab, ADJUST);
        SeekBar bar = view(R.id.seekbar_brightness);
        Bitmap before = image();
        // setProgress called from code does not call onStopTrackingTouch, so the listener is
        // called directly to start the adjustment.
        bar.setProgress(200);
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        waitFor(() -> image() != before);
    }

    @Test
    public void brightnessLightensTheImage() throws Exception {
        start();
        brighten();
        click(R.id.qib_adjust_sure);
        int p = centre();
        // Red and green must rise above the input's values; blue is only required not to fall.
        assertTrue(red(p) > red(BLUE) && green(p) > green(BLUE) && blue(p) >= blue(BLUE));
    }

    @Test
    public void closedAdjustLeavesTheImage() throws Exception {
        start();
        Bitmap before = image();
        brighten();
        click(R.id.qib_adjust_close);
        assertSame(before, image());
        assertEquals(BLUE, centre());
    }

    @Test
    public void squareCropMakesTheImageSquare() throws Exception {
        start();
        cropSquare();
        assertEquals(100, image().getWidth());
        assertEquals(100, image().getHeight());
    }

    @Test
    public void undoAndRedoStepThroughConfirmedEdits() throws Exception {
        start();
        View undo = view(R.id.undo_btn), redo = view(R.id.redo_btn);
        assertEquals(View.GONE, undo.getVisibility());
        assertEquals(View.GONE, redo.getVisibility());
        pick(R.id.recycler_edit_image_tab, FILTER);
        pickAndWait(R.id.recycler_filter, 6);
        click(R.id.qib_filter_sure);
        // This centre colour after the filter is used to recognise that state after undo and redo.
        int grey = centre();
        cropSquare();
        assertEquals(View.VISIBLE, undo.getVisibility());
        assertEquals(View.GONE, redo.getVisibility());

        // Two confirmed edits, filter then crop, give two undo steps. The first goes back to the
        // 200 px grey image and the second to the blue input, after which undo hides and redo
        // shows.
        click(R.id.undo_btn);
        assertEquals(200, image().getWidth());
        assertEquals(grey, centre());
        assertEquals(View.VISIBLE, redo.getVisibility());
        click(R.id.undo_btn);
        assertEquals(BLUE, centre());
        assertEquals(View.GONE, undo.getVisibility());

        // Redo replays the two edits in order, ending square with redo hidden again.
        click(R.id.redo_btn);
        assertEquals(grey, centre());
        click(R.id.redo_btn);
        assertEquals(100, image().getWidth());
        assertEquals(View.VISIBLE, undo.getVisibility());
        assertEquals(View.GONE, redo.getVisibility());
    }

    @Test
    public void saveWritesTheEditedImageAndCloses() throws Exception {
        start();
        cropSquare();
        // The permission is granted before saving, and the test then waits for the screen to
        // finish before reading the output folder.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.MANAGE_EXTERNAL_STORAGE");
        click(R.id.topbar_right_btn);
        waitFor(activity::isFinishing);
        File[] saved = new File(App.getContext().getImgPath()).listFiles((d, n) -> n.endsWith(".png"));
        // Exactly one PNG is expected, and it must decode to the 100 x 100 cropped size.
        assertEquals(1, saved.length);
        Bitmap b = BitmapFactory.decodeFile(saved[0].getPath());
        assertEquals(100, b.getWidth());
        assertEquals(100, b.getHeight());
    }

    @Test
    public void backWithoutEditsFinishes() throws Exception {
        start();
        // With no edit, the back key closes the screen directly.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backAfterAnEditAsksFirst() throws Exception {
        start();
        cropSquare();
        // After a confirmed edit, the back key is expected to show a dialog instead of finishing.
        activity.onBackPressed();
        idle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void backInAPanelClosesIt() throws Exception {
        start();
        pick(R.id.recycler_edit_image_tab, FILTER);
        // 500 ms of looper time lets the panel's show animation complete before its visibility is
        // read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(View.VISIBLE, view(R.id.cl_filter).getVisibility());
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertNotEquals(View.VISIBLE, view(R.id.cl_filter).getVisibility());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void withoutAPathFinishesAtOnceAndCloses() {
        // Both a null and an empty path must make the editor finish during setup.
        for (String path : new String[]{null, ""}) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditImageActivity.class).putExtra("file_path", path);
            ActivityController<EditImageActivity> screen = Robolectric.buildActivity(EditImageActivity.class, intent).setup();
            assertTrue(screen.get().isFinishing());
            // Destroying each screen runs its teardown before the next path is tried.
            screen.destroy();
        }
    }
}
