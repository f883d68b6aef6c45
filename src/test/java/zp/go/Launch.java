package zp.go;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.security.Permission;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import zp.GameUnity;
import zp.MainActivity;

/** Starts the app as a user does and drives the main looper; resets the static state that outlives one test. */
final class Launch {

    /**
     * These statics outlive a test within the same JVM. They are set back so one test's flags and
     * context do not carry into the next. The Ad2U flags start true.
     */
    static void reset() {
        ToolDlg.click = 0;
        ToolDlg.click2 = 0;
        AdNet.isClose = false;
        AdNet.adTxt = "";
        AdExt.isAdReady = false;
        Ad2U.isVideoShowTime = true;
        Ad2U.isVideoShowTime2 = true;
        Ad2U.isShowAd = true;
        Ad2U.isShowAd2 = true;
        GameUnity.objName = null;
        Ad2U.context = null;
    }

    /** Launches zp.MainActivity; with agreed, as a later launch that skips the consent dialog and starts the ads. */
    static MainActivity app(boolean agreed) {
        if (agreed) {
            // With false stored before the activity is built, this launch counts as a later one.
            RuntimeEnvironment.getApplication().getSharedPreferences("apps", Context.MODE_PRIVATE)
                    .edit().putBoolean("LoginFirst", false).commit();
        }
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // 100 ms of main-looper time, so work posted at start-up has run before the caller looks.
        idle(100);
        return activity;
    }

    static void meta(String key, String value) {
        Context app = RuntimeEnvironment.getApplication();
        // Edits the installed package's meta-data in place. The tests call this before Launch.app.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData.putString(key, value);
    }

    static void idle(long millis) {
        // Moves the paused main looper's clock forward by millis and runs all that comes due. With
        // 0, only what is already due runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Lets the app's own threads post to the main looper, then runs what is due. */
    static void settle() {
        try {
            // A real 300 ms sleep, not looper time, because the app's own threads run on the wall
            // clock.
            Thread.sleep(300);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        idle(0);
    }

    static void await(BooleanSupplier condition) throws InterruptedException {
        // Polls every 20 ms and fails after 10 s of wall time.
        for (long end = System.currentTimeMillis() + 10000; !condition.getAsBoolean(); Thread.sleep(20)) {
            if (System.currentTimeMillis() > end) fail("timed out");
        }
    }

    /** Ads that the stand-in SDK has shown, by its class name. */
    static int shown(String adClass) {
        return ShadowLog.getLogsForTag(adClass).size();
    }

    static TextView find(View view, String text) {
        // Depth first. It returns the first TextView whose text matches exactly, or null.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Runs what calls System.exit and checks that it does, with the exit trapped. */
    static void assertExits(Runnable action) {
        SecurityManager previous = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            // Allows every other permission, so the test keeps running. Only exit is refused.
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            action.run();
            // Reached only if the action returned without exiting.
            fail("did not exit");
        } catch (SecurityException expected) {
        } finally {
            // Restored even when the assertion fails, so later tests run under the previous
            // manager.
            System.setSecurityManager(previous);
        }
    }
}
