/*
 * Last step of the close chain: 200000 ms after the close it loads one more interstitial unless
 * AdNet.isClose is set, and starts nothing further.
 */
package zp.go;

class NestedScreenRunnable implements Runnable {
  final NestedScreenThread nestedThread;

  NestedScreenRunnable(NestedScreenThread nestedThread) {
    this.nestedThread = nestedThread;
  }

  public void run() {
    if(!AdNet.isClose) {
      Ad2U.interstitialAd = Ad2U.createInterstitialAD(
          nestedThread.delayedRunnable.delayedThread.interactionListener.loadListener.activity,
          nestedThread.delayedRunnable.delayedThread.interactionListener.loadListener.screenAdId);
    }
  }
}
