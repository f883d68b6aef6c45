/*
 * Runs on the main looper 100000 ms after an interstitial closes: it loads another one unless
 * AdNet.isClose is set, then starts NestedScreenThread for a further load.
 */
package zp.go;

class DelayedScreenRunnable implements Runnable {
  final DelayedScreenThread delayedThread;

  DelayedScreenRunnable(DelayedScreenThread delayedThread) {
    this.delayedThread = delayedThread;
  }

  public void run() {
    if(!AdNet.isClose) {
      Ad2U.interstitialAd = Ad2U.createInterstitialAD(delayedThread.interactionListener.loadListener.activity,
          delayedThread.interactionListener.loadListener.screenAdId);
    }
    new NestedScreenThread(this).start();
  }
}
