package zp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The app's start: zp.MainActivity through its lifecycle, on the project's own manifest, layout and assets. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void firstLaunchShowsConsentDialog() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        TextView title = (TextView) ((android.view.ViewGroup) ((android.view.ViewGroup) ((android.view.ViewGroup)
                shadowOf(dialog).getView()).getChildAt(0)).getChildAt(0)).getChildAt(0);
        assertEquals("用户协议与隐私条例", title.getText().toString());
        assertEquals("zp.go", activity.getPackageName());
    }
}
