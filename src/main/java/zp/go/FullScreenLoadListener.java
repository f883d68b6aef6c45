/*
 * Gets the result of each createInterstitialAD load. A non-null ad is stored in
 * Ad2U.adInterstitial, isShowAd2 is set true, and the ad is shown at once in the stored activity,
 * with a FullScreenInteractionListener attached. Load errors are ignored, so a failed load starts
 * no close chain.
 */
package zp.go;

import android.app.Activity;

import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMAdFullScreenInterstitial;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;

final class FullScreenLoadListener implements MMAdFullScreenInterstitial.FullScreenInterstitialAdListener {
  final Activity activity;
  final String screenAdId;
  FullScreenLoadListener(Activity activity, String screenAdId) {
    this.activity = activity;
    this.screenAdId = screenAdId;
  }

  public void onFullScreenInterstitialAdLoaded(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
    if (mmFullScreenInterstitialAd != null) {
      Ad2U.adInterstitial = mmFullScreenInterstitialAd;
      Ad2U.isShowAd2 = true;
      Ad2U.adInterstitial.showAd(activity);
      Ad2U.adInterstitial.setInteractionListener(new FullScreenInteractionListener(this));
    }
  }

  public void onFullScreenInterstitialAdLoadError(MMAdError mmAdError) {
  }
}
