/*
 * Handles reward video load results: a loaded ad is stored in Ad2U's static fields, shown on the
 * held activity and given an interaction listener, while load errors are ignored.
 */
package zp.go;

import android.app.Activity;

import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdRewardVideo;
import com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd;

final class RewardLoadListener implements MMAdRewardVideo.RewardVideoAdListener {
  final Activity activity;
  RewardLoadListener(Activity activity) {
    this.activity = activity;
  }

  public void onRewardVideoAdLoaded(MMRewardVideoAd ad) {
    // A null ad leaves Ad2U's state unchanged.
    if (ad != null) {
      Ad2U.isShowAd = true;
      Ad2U.rewardVideoAd = ad;
      Ad2U.rewardVideoAd.showAd(activity);
      Ad2U.rewardVideoAd.setInteractionListener(new RewardInteractionListener(this));
    }
  }

  public void onRewardVideoAdLoadError(MMAdError adError) {
  }
}
