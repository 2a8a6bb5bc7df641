/*
 * Checks that the video filter list has fourteen entries, each with a non-null type and a
 * non-empty title.
 */
package photograph.picture.edit.entity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FilterModelTest {

    @Test
    public void videoFiltersAreFourteenNamedTypes() {
        assertEquals(14, FilterModel.getVideoModel().size());
        for (FilterModel model : FilterModel.getVideoModel()) {
            assertNotNull(model.getType());
            assertFalse(model.getTitle().isEmpty());
        }
    }
}
