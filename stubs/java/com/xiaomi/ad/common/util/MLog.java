// Stand-in for the logger of Xiaomi's ad mediation SDK (not served by any registry here): writes to android.util.Log.
package com.xiaomi.ad.common.util;

import android.util.Log;

public class MLog {
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
