// Plain stand-in for the ad SDK's ad manager (an ad service is not rebuilt here), written from the
// app's callers: a banner is a blank view, and a full-screen video closes as soon as it shows.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/** Loads banner and full-screen video ads. */
public final class TTAdManager {

    /** Told when a banner has loaded. */
    public interface BannerAdListener {
        void onBannerLoad(View bannerView);

        void onError(int code, String message);
    }

    /** Told when a full-screen video has loaded. */
    public interface FullScreenVideoAdListener {
        void onFullScreenVideoAdLoad(FullScreenVideoAd ad);

        void onError(int code, String message);
    }

    /** Told when a full-screen video closes. */
    public interface FullScreenVideoAdInteractionListener {
        void onAdClose();
    }

    /** A loaded full-screen video. */
    public static final class FullScreenVideoAd {
        private FullScreenVideoAdInteractionListener mListener;

        public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
            mListener = listener;
        }

        /** Shows nothing and reports the close at once. */
        public void showFullScreenVideoAd(Activity activity) {
            if (mListener != null) {
                mListener.onAdClose();
            }
        }
    }

    /** Serves a blank banner that takes no room (a bare View would fill its container). */
    public void loadBannerAd(String codeId, Context context, BannerAdListener listener) {
        View banner = new View(context);
        banner.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        listener.onBannerLoad(banner);
    }

    public void loadFullScreenVideoAd(String codeId, FullScreenVideoAdListener listener) {
        listener.onFullScreenVideoAdLoad(new FullScreenVideoAd());
    }
}
