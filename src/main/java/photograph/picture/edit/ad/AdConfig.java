package photograph.picture.edit.ad;

/**
 * Ad and statistics settings. The fields are plain statics, so a test can change them.
 */
public class AdConfig {
    /** Umeng statistics key. */
    public static String UmengId = "umeng-app-key";
    /** True turns every ad off: banners stay empty and a video ad closes at once. */
    public static boolean adDisable = false;
    /** 2 also shows a full-screen video ad when the main screen opens. */
    public static int vacation = 1;
    /**
     * Placement ids passed to the ad SDK for banner and full-screen video loads.
     */
    public static String bannerCodeId = "banner-code";
    public static String videoCodeId = "video-code";

    public static String getAdAppId() {
        return "ad-app-id";
    }
}
