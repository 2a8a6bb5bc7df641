package photograph.picture.edit;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The start command (see README): Robolectric, the app's host here, creates App and MainActivity
 * from the manifest; this prints what the main screen shows and writes a screenshot to
 * target/main-screen.png. It is not a test, and the test run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class MainScreenLauncher {

    @Test
    public void start() throws IOException {
        // setup() runs create, start and resume; visible() attaches the window, so the decor view
        // is laid out and has a non-zero size for the bitmap below.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        // Runs queued main-looper work, such as fragment transactions, so the printed tab and page
        // state has settled.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        View screen = activity.getWindow().getDecorView();
        System.out.println("App: " + App.getContext().getString(R.string.app_name));
        System.out.println("Tabs: " + activity.tabSegment.getTabCount()
                + ", selected tab: " + activity.tabSegment.getSelectedIndex());
        // Indexes the fragment list by the pager's current item, so it relies on that list being
        // in page order.
        System.out.println("Page on show: " + activity.getSupportFragmentManager().getFragments()
                .get(activity.viewPager.getCurrentItem()).getClass().getSimpleName());
        System.out.println("Camera button shown: " + activity.qibPz.isShown());
        // The qualifier gives a 1080 x 1920 px screen: 360 dp and 640 dp times xxhdpi's factor of
        // 3.
        Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(shot));
        // The path is relative to the working directory, and target/ must already exist or the
        // stream cannot be opened.
        try (FileOutputStream out = new FileOutputStream("target/main-screen.png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/main-screen.png");
    }
}
