/*
 * Watches a shown interstitial, and only a close does anything: it starts DelayedScreenThread,
 * which leads to load attempts 100 s and 200 s later. Each of those ads that loads is shown with a
 * new listener of this kind, so closing it starts its own chain.
 */
package zp.go;

import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;

class FullScreenInteractionListener implements MMFullScreenInterstitialAd.FullScreenInterstitialAdInteractionListener {
  final FullScreenLoadListener loadListener;

  FullScreenInteractionListener(FullScreenLoadListener loadListener) {
    this.loadListener = loadListener;
  }

  public void onAdShown(MMFullScreenInterstitialAd adModel) {
  }

  public void onAdClicked(MMFullScreenInterstitialAd adModel) {
  }

  public void onAdVideoComplete(MMFullScreenInterstitialAd adModel) {
  }

  public void onAdClosed(MMFullScreenInterstitialAd adModel) {
    new DelayedScreenThread(this).start();
  }

  public void onAdVideoSkipped(MMFullScreenInterstitialAd adModel) {
  }

  public void onAdRenderFail(MMFullScreenInterstitialAd adModel, int errorCode, String errorMsg) {
  }
}
