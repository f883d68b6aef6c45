// Stand-in for Xiaomi's ad mediation SDK (not served by any registry here): init has no ad service to reach,
// it records the app and answers the listener with success.
package com.xiaomi.ad.mediation.mimonew;

import android.content.Context;
import android.util.Log;

import com.xiaomi.ad.mediation.internal.config.IMediationConfigInitListener;

public class MiMoNewSdk {
    public static void init(Context context, String appId, String appName, MIMOAdSdkConfig config,
                            IMediationConfigInitListener listener) {
        Log.d("MiMoNewSdk", "init " + appId + " " + appName);
        listener.onSuccess();
    }
}
