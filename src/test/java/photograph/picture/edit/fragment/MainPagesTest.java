/*
 * Robolectric tests that start MainActivity and check where three controls lead. Tapping the third
 * picture in the home grid starts ImageDetailsActivity with a position extra of 2, and tapping the
 * feedback row starts FeedbackActivity. Turning the notice switch off leaves TTAdManagerHolder
 * reporting the notice state as false. Each test builds its own activity through setupActivity;
 * only the first seeds pictures and grants storage access beforehand.
 */
package photograph.picture.edit.fragment;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import photograph.picture.edit.MainActivity;
import photograph.picture.edit.MediaRows;
import photograph.picture.edit.R;
import photograph.picture.edit.activty.FeedbackActivity;
import photograph.picture.edit.activty.ImageDetailsActivity;
import photograph.picture.edit.ad.TTAdManagerHolder;

@RunWith(RobolectricTestRunner.class)
public class MainPagesTest {

    @Test
    public void homeTapOpensTheViewerAtThatPicture() throws Exception {
        MediaRows.pngs(3);
        // The permission is granted before setupActivity, so it is already in place when the
        // activity is created.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.MANAGE_EXTERNAL_STORAGE");
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        RecyclerView grid = activity.findViewById(R.id.recycler_home);
        // Waits for one laid-out child per seeded picture, because
        // findViewHolderForAdapterPosition returns null for a position that is not laid out yet.
        MediaRows.await(() -> grid.getChildCount() == 3);
        grid.findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImageDetailsActivity.class.getName(), next.getComponent().getClassName());
        // The default of -1 tells a missing extra apart from any real position.
        assertEquals(2, next.getIntExtra("position", -1));
    }

    @Test
    public void feedbackRowOpensFeedback() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        activity.findViewById(R.id.tv_feedback).performClick();
        assertEquals(FeedbackActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void noticeSwitchTurnsPersonalisedAdsOff() {
        CompoundButton notice = Robolectric.setupActivity(MainActivity.class).findViewById(R.id.switch_notice);
        // Checking the starting state proves the click below moves the switch from on to off.
        assertTrue(notice.isChecked());
        notice.performClick();
        assertFalse(TTAdManagerHolder.getNoticeState());
    }
}
