package zp.go;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The ad switch (AdNet) and the ad config server (Adconfig), against the stand-in server of stubs/www. */
@RunWith(RobolectricTestRunner.class)
public class AdServersTest {
    private final String switchUrl = System.getProperty("zp.adswitch.url");
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        Launch.reset();
    }

    @After
    public void restoreSwitch() {
        System.setProperty("zp.adswitch.url", switchUrl);
    }

    @Test
    public void switchReplyAd0ClosesInterstitials() throws Exception {
        try (StubServer server = new StubServer()) {
            // A page put in the map overrides the stub file for that path, so the switch answers
            // ad_0 here.
            server.pages.put("/ad/7.java", "ad_0");
            AdNet.isAdScreenNeedClose();
            Launch.await(() -> AdNet.isClose);
            assertEquals("ad_0", AdNet.adTxt);
        }
    }

    @Test
    public void switchAd1HttpErrorOrNoServerLeaveInterstitialsOpen() throws Exception {
        try (StubServer server = new StubServer()) {
            // isClose is forced true before each request, so awaiting it false proves that the
            // request ran and reset it. The three cases are a reply from the stub files, a 404 for
            // /ad/none.java, and no server at all once the try block has closed it.
            AdNet.isClose = true;
            AdNet.isAdScreenNeedClose();
            Launch.await(() -> !AdNet.isClose);

            System.setProperty("zp.adswitch.url", switchUrl.replace("/ad/7.java", "/ad/none.java"));
            AdNet.isClose = true;
            AdNet.isAdScreenNeedClose();
            Launch.await(() -> !AdNet.isClose);
            assertTrue(server.requests.contains("/ad/none.java"));
        }
        AdNet.isClose = true;
        AdNet.isAdScreenNeedClose();
        Launch.await(() -> !AdNet.isClose);
        assertEquals("", AdNet.adTxt);
    }

    @Test
    public void configReadsAssetsAndTheConfigServer() throws Exception {
        assertTrue(Adconfig.getContent(context, "2.txt").toString().startsWith("用户协议\n欢迎使用本游戏。"));
        assertEquals("", Adconfig.getContent(context, "none.txt").toString());
        assertEquals("127.0.0.1:8765", Adconfig.getIP(context));

        try (StubServer server = new StubServer()) {
            assertFalse(Adconfig.getAdShow(context, "zp"));
            assertEquals("ad_1", Adconfig.content);
            assertTrue(Adconfig.getAdShow(context, "none"));
        }
        // With the server closed and isAdShow cleared, getAdShow still answers true for "zp".
        Adconfig.isAdShow = false;
        assertTrue(Adconfig.getAdShow(context, "zp"));
    }
}
