/*
 * Builds zp.MainActivity through create, start and resume on a fresh install and checks that the
 * consent dialog appears without any tap, showing the view held in ToolDlg.bgView.
 */
package zp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import zp.go.ToolDlg;

/** The app's start: zp.MainActivity through its lifecycle, on the project's own manifest, layout and assets. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void firstLaunchShowsConsentDialog() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("zp.go", activity.getPackageName());
        // The check waits 100 ms of main-looper time after setup, so the dialog is read only once
        // the launch's posted work has run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertSame(ToolDlg.bgView, shadowOf(dialog).getView());
    }
}
