package photograph.picture.edit.ad;

import android.view.ViewGroup;

import photograph.picture.edit.base.BaseActivity;

/**
 * A screen that shows ads: two banners, and a full-screen video whose close runs adCloseCallBack.
 */
public abstract class AdActivity extends BaseActivity {

    /**
     * Both banners go through the shared manager. With ads disabled, the containers are left as
     * they are.
     */
    protected void showSecondPageAd_TwoBanner(ViewGroup banner1, ViewGroup banner2) {
        if (AdConfig.adDisable) return;
        AdManager.getInstance().setActivity(this).loadBannerAd(banner1);
        AdManager.getInstance().setActivity(this).loadBannerAd(banner2);
    }

    /** Shows a video ad; with ads disabled, adCloseCallBack runs at once. */
    protected void showVideoAd() {
        if (AdConfig.adDisable) {
            adCloseCallBack();
            return;
        }
        // true makes the manager call adCloseCallBack when the video closes or fails to load.
        AdManager.getInstance().setActivity(this).loadFullVideoAd(true);
    }

    /** Runs when the video ad from showVideoAd has closed or failed to load. */
    protected void adCloseCallBack() {
    }
}
