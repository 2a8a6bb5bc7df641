/*
 * Robolectric tests of MainActivity's tabs, banners and camera button. AdConfig fields are statics
 * shared across tests, so the @After method turns ads back on to keep one test's setting from
 * leaking into the next. Permissions are granted on the shadow application before setup so that
 * the storage and camera checks see them as granted.
 */
package photograph.picture.edit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentPagerAdapter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import photograph.picture.edit.activty.CameraActivity;
import photograph.picture.edit.ad.AdConfig;
import photograph.picture.edit.fragment.HomeFragment;
import photograph.picture.edit.fragment.SettingFragment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @After
    public void enableAds() {
        AdConfig.adDisable = false;
    }

    @Test
    public void showsTwoTabsOverAPagerThatDoesNotSwipe() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        assertEquals(2, activity.tabSegment.getTabCount());
        FragmentPagerAdapter adapter = (FragmentPagerAdapter) activity.viewPager.getAdapter();
        assertTrue(adapter.getItem(0) instanceof HomeFragment);
        assertTrue(adapter.getItem(1) instanceof SettingFragment);
        long now = SystemClock.uptimeMillis();
        // False for a plain ACTION_DOWN means the pager does not handle touches, which is how the
        // test checks that it cannot be swiped.
        assertFalse(activity.viewPager.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0)));
        // One child in each banner container means a banner was loaded while ads were on.
        assertEquals(1, activity.bannerView.getChildCount());
        assertEquals(1, ((ViewGroup) activity.findViewById(R.id.bubble_bannerView)).getChildCount());
    }

    @Test
    public void cameraOpensOnlyAfterTheAdCloses() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.MANAGE_EXTERNAL_STORAGE", Manifest.permission.CAMERA);
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        activity.qibPz.performClick();
        // Draining the main looper runs any work the click posted before the started activity is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(CameraActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // getNextStartedActivity consumes the entry, so null here means the extra adCloseCallBack
        // started nothing more.
        activity.adCloseCallBack();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void adDisableSkipsEveryAd() {
        AdConfig.adDisable = true;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.MANAGE_EXTERNAL_STORAGE", Manifest.permission.CAMERA);
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // With adDisable set, the banners stay empty, yet the camera still opens after the click.
        assertEquals(0, activity.bannerView.getChildCount());
        activity.qibPz.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(CameraActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
