/*
 * Clicks items in a PickerMediaAdapter with a set limit and checks the checked list and how often
 * the limit listener fires. click builds a fresh adapter over a copy of three models, counts
 * listener calls in prompts, and clicks the given positions in order.
 */
package photograph.picture.edit.adapter;

import static org.junit.Assert.*;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import photograph.picture.edit.entity.MediaModel;

@RunWith(RobolectricTestRunner.class)
public class PickerMediaAdapterTest {
    private final List<MediaModel> m = Arrays.asList(
            new MediaModel("/a", 0, ""), new MediaModel("/b", 0, ""), new MediaModel("/c", 0, ""));
    private int prompts;

    private PickerMediaAdapter click(int max, int... positions) {
        PickerMediaAdapter adapter = new PickerMediaAdapter(new ArrayList<>(m), max);
        adapter.setListener(() -> prompts++);
        for (int p : positions) adapter.onItemClick(adapter, new View(RuntimeEnvironment.getApplication()), p);
        return adapter;
    }

    @Test
    public void atTheLimitTheListenerIsToldAndNothingIsAdded() {
        // With limit 2, clicks on 0 and 1 check /a and /b. The third click is refused and fires
        // the listener once.
        assertEquals(m.subList(0, 2), click(2, 0, 1, 2).getCheckModels());
        assertEquals(1, prompts);
    }

    @Test
    public void singleChoiceReplacesTheSelection() {
        // With limit 1, the second click replaces /a with /b and does not prompt.
        assertEquals(m.subList(1, 2), click(1, 0, 1).getCheckModels());
        assertEquals(0, prompts);
    }

    @Test
    public void secondClickUnchecks() {
        // Clicking 0 a second time unchecks /a, leaving only /b.
        assertEquals(m.subList(1, 2), click(2, 0, 1, 0).getCheckModels());
    }
}
