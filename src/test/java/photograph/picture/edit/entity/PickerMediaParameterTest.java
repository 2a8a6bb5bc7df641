/*
 * Writes a video picker parameter with min 2 and max 5 to a Parcel, reads it back through CREATOR,
 * and checks that type, min and max survive.
 */
package photograph.picture.edit.entity;

import static org.junit.Assert.*;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PickerMediaParameterTest {

    @Test
    public void survivesAParcelRoundTrip() {
        Parcel parcel = Parcel.obtain();
        new PickerMediaParameter().video().min(2).max(5).writeToParcel(parcel, 0);
        // Rewinds to the start, since writing leaves the position at the end and reading from
        // there would find no data.
        parcel.setDataPosition(0);
        PickerMediaParameter copy = PickerMediaParameter.CREATOR.createFromParcel(parcel);
        assertEquals(PickerMediaParameter.TYPE_VIDEO, copy.getType());
        assertEquals(2, copy.getMin());
        assertEquals(5, copy.getMax());
    }
}
