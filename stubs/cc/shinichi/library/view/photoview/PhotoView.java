// Working replacement for the image-preview library's PhotoView, written from the app's callers:
// a plain ImageView that fits the image, without zoom gestures.
package cc.shinichi.library.view.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/** Image view that shows the whole image centred. */
public class PhotoView extends ImageView {

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
    }
}
