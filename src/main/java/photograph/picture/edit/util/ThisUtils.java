package photograph.picture.edit.util;

import java.util.ArrayList;
import java.util.Arrays;

import photograph.picture.edit.R;

/** Fixed lists for the image editor: sticker images and graffiti pen colours. */
public class ThisUtils {

    /** The six sticker mipmap ids, in display order. */
    public static ArrayList<Integer> getStickerBig() {
        // A new list on each call, so callers may change it without affecting others.
        return new ArrayList<>(Arrays.asList(R.mipmap.sticker01, R.mipmap.sticker02,
                R.mipmap.sticker03, R.mipmap.sticker04, R.mipmap.sticker05, R.mipmap.sticker06));
    }

    /** Distinct ARGB pen colours, red first. */
    public static ArrayList<Integer> getGraffitiColor() {
        // All fully opaque. List order is palette order.
        return new ArrayList<>(Arrays.asList(0xFFFF0000, 0xFFFF8800, 0xFFFFEB00, 0xFF00C853,
                0xFF00BCD4, 0xFF2962FF, 0xFF9C27B0, 0xFF000000, 0xFFFFFFFF));
    }
}
