/*
 * Loads ads through one shared instance whose activity field each caller sets, by chaining
 * setActivity before a load call. Both loads first initialise the SDK holder and request an ad
 * only in its success callback. A video load captures the activity at call time and sends every
 * end to close: the ad's listener firing, a load error or an init failure. A banner replaces the
 * container's children when it loads, and any failure leaves the container as it was.
 */
package photograph.picture.edit.ad;

import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;

/**
 * Loads the banner and full-screen video ads for the activity set last.
 */
public class AdManager {
    private static final AdManager instance = new AdManager();
    private AdActivity activity;

    public static AdManager getInstance() {
        return instance;
    }

    public AdManager setActivity(AdActivity activity) {
        this.activity = activity;
        return this;
    }

    /**
     * @param callBack true when the activity's adCloseCallBack runs once the ad closes or fails to
     *                 load
     */
    public void loadFullVideoAd(boolean callBack) {
        // Captured now so the callback reaches the activity that asked, even if setActivity is
        // called again before the asynchronous load finishes.
        final AdActivity target = activity;
        TTAdManagerHolder.init(new TTAdSdk.InitCallback() {
            @Override
            public void success() {
                TTAdManagerHolder.get().loadFullScreenVideoAd(AdConfig.videoCodeId, new TTAdManager.FullScreenVideoAdListener() {
                    @Override
                    public void onFullScreenVideoAdLoad(TTAdManager.FullScreenVideoAd ad) {
                        ad.setFullScreenVideoAdInteractionListener(() -> close(target, callBack));
                        ad.showFullScreenVideoAd(target);
                    }

                    @Override
                    public void onError(int code, String message) {
                        close(target, callBack);
                    }
                });
            }

            @Override
            public void fail(int code, String message) {
                close(target, callBack);
            }
        });
    }

    /**
     * With callBack false, no path reports anything.
     */
    private static void close(AdActivity target, boolean callBack) {
        if (callBack) {
            target.adCloseCallBack();
        }
    }

    /** Fills the container with a banner; it stays empty when none loads. */
    public void loadBannerAd(final ViewGroup container) {
        if (container == null) return;
        TTAdManagerHolder.init(new TTAdSdk.InitCallback() {
            @Override
            public void success() {
                // Reads the activity field when init succeeds, not when loadBannerAd was called.
                TTAdManagerHolder.get().loadBannerAd(AdConfig.bannerCodeId, activity, new TTAdManager.BannerAdListener() {
                    @Override
                    public void onBannerLoad(View bannerView) {
                        // Clearing first keeps a single banner in the container when it is loaded
                        // again.
                        container.removeAllViews();
                        container.addView(bannerView);
                    }

                    @Override
                    public void onError(int code, String message) {
                    }
                });
            }

            @Override
            public void fail(int code, String message) {
            }
        });
    }
}
