/*
 * Submits feedback text of a given length and checks the screen's response. Ten characters bring a
 * success toast and close the screen, while nine leave it open with no toast, so the minimum
 * accepted length is ten.
 */
package photograph.picture.edit.activty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import photograph.picture.edit.R;

@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {

    private FeedbackActivity submit(String text) {
        FeedbackActivity activity = Robolectric.setupActivity(FeedbackActivity.class);
        ((EditText) activity.findViewById(R.id.etFeedback)).setText(text);
        // Submitting takes one click; the activity is returned so each test can check whether it
        // is finishing.
        activity.findViewById(R.id.btnSubmit).performClick();
        return activity;
    }

    @Test
    public void tenCharactersSubmitAndClose() {
        FeedbackActivity activity = submit("0123456789");
        assertEquals("提交成功！", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void shorterTextKeepsTheScreen() {
        FeedbackActivity activity = submit("012345678");
        assertFalse(activity.isFinishing());
        assertEquals(0, ShadowToast.shownToastCount());
    }
}
