/*
 * Posts DelayedScreenRunnable to the main looper of the listener's activity with a 100000 ms delay
 * and then ends.
 */
package zp.go;

import android.os.Handler;

class DelayedScreenThread extends Thread {
  final FullScreenInteractionListener interactionListener;

  DelayedScreenThread(FullScreenInteractionListener fullScreenInteractionListener) {
    this.interactionListener = fullScreenInteractionListener;
  }

  public void run() {
    Handler handler = new Handler(this.interactionListener.loadListener.activity.getMainLooper());
    handler.postDelayed(new DelayedScreenRunnable(this), 100000);
  }
}
