package zp.go;

import android.app.Activity;

import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMAdFullScreenInterstitial;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;

final class FullScreenLoadListener implements MMAdFullScreenInterstitial.FullScreenInterstitialAdListener {
  final Activity activity;
  FullScreenLoadListener(Activity activity) {
    this.activity = activity;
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
