/*
 * Posts NestedScreenRunnable to the main looper with a 100000 ms delay and then ends.
 */
package zp.go;

import android.os.Handler;

class NestedScreenThread extends Thread {
  final DelayedScreenRunnable delayedRunnable;

  NestedScreenThread(DelayedScreenRunnable delayedRunnable) {
    this.delayedRunnable = delayedRunnable;
  }

  public void run() {
    Handler handler = new Handler(this.delayedRunnable.delayedThread.interactionListener.loadListener.activity.getMainLooper());
    handler.postDelayed(new NestedScreenRunnable(this), 100000);
  }
}
