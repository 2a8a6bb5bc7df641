// Plain stand-in for the ad SDK's ad manager (an ad service is not rebuilt here), written from the
// app's callers: a banner is a blank view, and a full-screen video closes as soon as it shows.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.view.View;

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

    public void loadBannerAd(String codeId, Context context, BannerAdListener listener) {
        listener.onBannerLoad(new View(context));
    }

    public void loadFullScreenVideoAd(String codeId, FullScreenVideoAdListener listener) {
        listener.onFullScreenVideoAdLoad(new FullScreenVideoAd());
    }
}
