// Stand-in for Xiaomi's ad mediation SDK (not served by any registry here): a loaded interstitial. showAd() posts
// the ad's events to the main looper (shown, then closed), so a listener set right after showAd() receives them.
package com.xiaomi.ad.mediation.fullscreeninterstitial;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;

public class MMFullScreenInterstitialAd {
    private final String adId;
    private FullScreenInterstitialAdInteractionListener listener;

    MMFullScreenInterstitialAd(String adId) {
        this.adId = adId;
    }

    public void setInteractionListener(FullScreenInterstitialAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showAd(Activity activity) {
        Log.d("MMFullScreenInterstitialAd", "shown " + adId);
        new Handler(activity.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdShown(MMFullScreenInterstitialAd.this);
                    listener.onAdClosed(MMFullScreenInterstitialAd.this);
                }
            }
        });
    }

    public interface FullScreenInterstitialAdInteractionListener {
        void onAdShown(MMFullScreenInterstitialAd ad);

        void onAdClicked(MMFullScreenInterstitialAd ad);

        void onAdVideoComplete(MMFullScreenInterstitialAd ad);

        void onAdClosed(MMFullScreenInterstitialAd ad);

        void onAdVideoSkipped(MMFullScreenInterstitialAd ad);

        void onAdRenderFail(MMFullScreenInterstitialAd ad, int errorCode, String errorMsg);
    }
}
