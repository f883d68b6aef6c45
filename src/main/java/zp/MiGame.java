/*
 * Forwards game startup to Ad2U.init with the caller's context.
 */
package zp;

import android.content.Context;

import zp.go.Ad2U;

public class MiGame {

    public static void init(Context context) {
        Ad2U.init(context);
    }
}
