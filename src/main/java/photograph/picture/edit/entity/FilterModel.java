/*
 * Builds filter option lists for images and videos, each entry holding an icon resource, a display
 * title and an optional MagicFilterType. Both lists are static and filled lazily on first access,
 * then the same instance is returned on later calls. Image entries come from local resources and
 * hard-coded titles, and their type is never set. Video entries are derived from a list of
 * MagicFilterType values through MagicFilterFactory, which supplies both the thumbnail and the
 * name resource. Because of that, the video list reads strings through App.getContext(), which
 * must be ready before the first call.
 */
package photograph.picture.edit.entity;

import com.marvhong.videoeffect.helper.MagicFilterFactory;
import com.marvhong.videoeffect.helper.MagicFilterType;

import java.util.ArrayList;

import photograph.picture.edit.App;
import photograph.picture.edit.R;

public class FilterModel {
    private final int icon;
    private final String title;
    /**
     * Not final and not set by the constructor, so it stays null unless setType is called; only
     * video entries receive a value.
     */
    private MagicFilterType type;
    private final static ArrayList<FilterModel> imageModel = new ArrayList<>();
    private final static ArrayList<FilterModel> videoModel = new ArrayList<>();
    private final static ArrayList<FilterModel> albumModel = new ArrayList<>();

    public FilterModel(int icon, String title) {
        this.icon = icon;
        this.title = title;
    }

    public int getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    public void setType(MagicFilterType type) {
        this.type = type;
    }

    public MagicFilterType getType() {
        return type;
    }

    /**
     * Adds 13 entries on the first call, in display order, with the original-image option first;
     * later calls return the filled list unchanged. getType returns null for every entry here.
     */
    public static ArrayList<FilterModel> getImageModel() {
        if (imageModel.isEmpty()){
            imageModel.add(new FilterModel(R.mipmap.ic_filter_origina, "原图"));
            imageModel.add(new FilterModel(R.mipmap.ic_filter01, "软化"));
            imageModel.add(new FilterModel(R.mipmap.ic_filter02, "暗黑"));
            imageModel.add(new FilterModel(R.mipmap.ic_filter03, "经典"));
            imageModel.add(new FilterModel(R.mipmap.ic_filter04, "华丽"));
            imageModel.add(new FilterModel(R.mipmap.ic_filter05, "复古"));
            imageModel.add(new FilterModel(R.mipmap.ic_filter06, "黑白"));
            imageModel.add(new FilterModel(R.mipmap.ic_filter07, "电影"));
            imageModel.add(new FilterModel(R.mipmap.ic_filter08, "回忆"));
            imageModel.add(new FilterModel(R.mipmap.ic_filter09, "优格"));
            imageModel.add(new FilterModel(R.mipmap.ic_filter10, "流年"));
            imageModel.add(new FilterModel(R.mipmap.ic_filter11, "发光"));
            imageModel.add(new FilterModel(R.mipmap.ic_filter12, "马赛克"));
        }
        return imageModel;
    }

    /**
     * Built only while empty, so the 14 types below become 14 entries, in array order, on the
     * first call.
     */
    public static ArrayList<FilterModel> getVideoModel() {
        if (videoModel.isEmpty()){
            MagicFilterType[] types = {
                    MagicFilterType.NONE,
                    MagicFilterType.INVERT,
                    MagicFilterType.SEPIA,
                    MagicFilterType.BLACKANDWHITE,
                    MagicFilterType.TEMPERATURE,
                    MagicFilterType.OVERLAY,
                    MagicFilterType.BARRELBLUR,
                    MagicFilterType.POSTERIZE,
                    MagicFilterType.CONTRAST,
                    MagicFilterType.GAMMA,
                    MagicFilterType.HUE,
                    MagicFilterType.CROSSPROCESS,
                    MagicFilterType.GRAYSCALE,
                    MagicFilterType.CGACOLORSPACE,
            };
            for (MagicFilterType type:types){
                // filterType2Name returns a string resource id, which is resolved to text here, so
                // the title follows the device locale at the time the list is first built.
                FilterModel model = new FilterModel(MagicFilterFactory.filterType2Thumb(type), App.getContext().getString(MagicFilterFactory.filterType2Name(type)));
                // Stored so a selected entry can be mapped back to the filter type it was built
                // from.
                model.setType(type);
                videoModel.add(model);
            }
        }
        return videoModel;
    }



}
