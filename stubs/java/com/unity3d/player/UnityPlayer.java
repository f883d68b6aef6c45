// Stand-in for Unity's engine host (UnityPlayer, not served by any registry here): the game is not here, so a
// message sent to it is written to android.util.Log under the tag "Unity", where a run can read what it received.
package com.unity3d.player;

import android.util.Log;

public class UnityPlayer {
    public static void UnitySendMessage(String objectName, String methodName, String message) {
        Log.i("Unity", objectName + " " + methodName + " " + message);
    }
}
