// Stand-in for Xiaomi's ad mediation SDK (not served by any registry here): the listener that MiMoNewSdk.init answers.
package com.xiaomi.ad.mediation.internal.config;

public interface IMediationConfigInitListener {
    void onSuccess();

    void onFailed(int code);
}
