// Stand-in for Xiaomi's ad mediation SDK (not served by any registry here): a loaded rewarded video. showAd() posts
// the ad's events to the main looper (shown, video complete, reward, closed), so a listener set right after
// showAd() receives them.
package com.xiaomi.ad.mediation.rewardvideoad;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;

import com.xiaomi.ad.mediation.MMAdError;

public class MMRewardVideoAd {
    private final String adId;
    private RewardVideoAdInteractionListener listener;

    MMRewardVideoAd(String adId) {
        this.adId = adId;
    }

    public void setInteractionListener(RewardVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showAd(Activity activity) {
        Log.d("MMRewardVideoAd", "shown " + adId);
        new Handler(activity.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdShown(MMRewardVideoAd.this);
                    listener.onAdVideoComplete(MMRewardVideoAd.this);
                    listener.onAdReward(MMRewardVideoAd.this, new MMAdReward());
                    listener.onAdClosed(MMRewardVideoAd.this);
                }
            }
        });
    }

    public interface RewardVideoAdInteractionListener {
        void onAdShown(MMRewardVideoAd ad);

        void onAdVideoComplete(MMRewardVideoAd ad);

        void onAdClicked(MMRewardVideoAd ad);

        void onAdVideoSkipped(MMRewardVideoAd ad);

        void onAdClosed(MMRewardVideoAd ad);

        void onAdError(MMRewardVideoAd ad, MMAdError adError);

        void onAdReward(MMRewardVideoAd ad, MMAdReward reward);
    }
}
