/*
 * Drives the ad jobs that start once consent is on record, using Launch.app(true), the stub SDK
 * classes and the main looper's virtual clock. Ads are counted from the log: each interstitial
 * shown writes one entry under INTERSTITIAL's tag, rewarded videos write under MMRewardVideoAd,
 * and messages to the game go under Unity. Launch.meta rewrites manifest meta-data before a
 * launch, which is how dir and scale change banner placement and the schedule. Timed checks idle
 * to one millisecond short of a mark, then to the mark.
 */
package zp.go;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import zp.GameUnity;
import zp.MainActivity;

/** The ad jobs, from the app's start (MainActivity, consent given, showHealth, MiGame.init, Ad2U.init). */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    /**
     * This is the log tag that the stub interstitial writes on each showAd, so
     * Launch.shown(INTERSTITIAL) counts interstitials.
     */
    static final String INTERSTITIAL = "MMFullScreenInterstitialAd";

    @Before
    public void setUp() {
        Launch.reset();
    }

    @Test
    public void adStartAsksSwitchAndShowsBannerThatComesBackAfterDismissal() throws Exception {
        try (StubServer server = new StubServer()) {
            MainActivity activity = Launch.app(true);
            // The test waits until the stub server has logged the switch request, then gives the
            // banner a second to load.
            Launch.await(() -> server.requests.contains("/ad/7.java"));
            Launch.idle(1000);

            FrameLayout banner = Ad2U.bannerContainer;
            assertSame(activity.findViewById(android.R.id.content), banner.getParent());
            assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, ((FrameLayout.LayoutParams) banner.getLayoutParams()).gravity);
            assertEquals(1, banner.getChildCount());
            assertTrue(AdExt.isAdReady);

            // Tapping the stub placeholder removes it and reports a dismissal. The container then
            // stays empty until exactly 50 000 ms later.
            banner.getChildAt(0).performClick();
            assertEquals(0, banner.getChildCount());
            Launch.idle(49999);
            assertEquals(0, banner.getChildCount());
            Launch.idle(1);
            assertEquals(1, banner.getChildCount());
        }
    }

    @Test
    public void bannerTakesGravityAndScaleFromManifest() {
        // These values are read at launch, so they must be set before Launch.app. Here they give a
        // top-right banner scaled 0.8 across and 0.5 down.
        Launch.meta("dir", "0-2-2-1");
        Launch.meta("scale", "0.8-0.5");
        Launch.app(true);
        Launch.idle(1000);

        FrameLayout banner = Ad2U.bannerContainer;
        assertEquals(Gravity.TOP | Gravity.RIGHT, ((FrameLayout.LayoutParams) banner.getLayoutParams()).gravity);
        assertEquals(0.8f, banner.getScaleX(), 0f);
        assertEquals(0.5f, banner.getScaleY(), 0f);
    }

    @Test
    public void interstitialsFollowTheScheduleAndEachClosedOneBringsAnother() {
        Launch.app(true);
        Launch.idle(1000);
        // settle gives the app's own threads 300 ms of real time to post their work before virtual
        // time is advanced.
        Launch.settle();

        // The first interstitial is due 10 000 ms after settling: none at 9 999 ms, one at 10 000
        // ms.
        Launch.idle(9999);
        assertEquals(0, Launch.shown(INTERSTITIAL));
        Launch.idle(1);
        assertEquals(1, Launch.shown(INTERSTITIAL));

        Launch.settle();
        Launch.idle(99999);
        assertEquals(1, Launch.shown(INTERSTITIAL));
        // the second of the schedule, and the one that follows the first when it closed
        Launch.idle(1);
        assertEquals(3, Launch.shown(INTERSTITIAL));
    }

    @Test
    public void noScheduledInterstitialsWhenShowListOrTimeIsZeroOrSwitchIsOff() throws Exception {
        // A zero in the fourth dir field and then in the third each stop the schedule. The first
        // run has no assert of its own; the count after the second run covers both.
        Launch.meta("dir", "1-1-2-0");
        Launch.app(true);
        Launch.idle(1000);
        Launch.settle();
        Launch.idle(400000);

        Launch.meta("dir", "1-1-0-1");
        Launch.app(true);
        Launch.idle(1000);
        Launch.settle();
        Launch.idle(400000);
        assertEquals(0, Launch.shown(INTERSTITIAL));

        Launch.meta("dir", "1-1-2-1");
        try (StubServer server = new StubServer()) {
            // An ad_0 switch reply turns interstitials off, and the launch waits for AdNet.isClose
            // before the server closes.
            server.pages.put("/ad/7.java", "ad_0");
            Launch.app(true);
            Launch.await(() -> AdNet.isClose);
        }
        Launch.idle(1000);
        Launch.settle();
        Launch.idle(400000);
        assertEquals(0, Launch.shown(INTERSTITIAL));
    }

    @Test
    @Config(qualifiers = "land")
    public void rewardedVideoRewardsUnityOncePerMinute() {
        Launch.app(true);
        GameUnity.objName = "Player";
        GameUnity.methodName = "OnReward";
        GameUnity.msgContent = "10";

        // The first call plays the video and sends the reward. The second call falls inside the
        // minute, so it is refused: isShowAd goes false and the counts stay at one video logged
        // and one message sent.
        Ad2U.addVideoSafe();
        Launch.idle(0);
        assertTrue(Ad2U.isShowAd);
        assertEquals(1, ShadowLog.getLogsForTag("Unity").size());
        assertEquals("Player OnReward 10", ShadowLog.getLogsForTag("Unity").get(0).msg);

        Ad2U.addVideoSafe();
        Launch.idle(0);
        assertFalse(Ad2U.isShowAd);
        assertEquals(1, ShadowLog.getLogsForTag("MMRewardVideoAd").size());
        assertEquals(1, ShadowLog.getLogsForTag("Unity").size());

        // a minute later it plays again; with no Unity object set, nothing is sent
        Ad2U.isVideoShowTime = true;
        GameUnity.objName = null;
        Ad2U.addVideoSafe();
        Launch.idle(0);
        assertEquals(2, ShadowLog.getLogsForTag("MMRewardVideoAd").size());
        assertEquals(1, ShadowLog.getLogsForTag("Unity").size());
    }

    @Test
    public void rewardedVideoPlaysInPortraitToo() {
        Launch.app(true);
        Ad2U.addVideoSafe();
        Launch.idle(0);
        assertEquals(1, ShadowLog.getLogsForTag("MMRewardVideoAd").size());
    }

    @Test
    public void exitInterstitialShowsOncePerMinute() {
        MainActivity activity = Launch.app(true);
        // The first call shows one interstitial and sets isShowAd2. A second call inside the
        // minute shows none and clears the flag.
        Ad2U.addScreeenExit(activity);
        Launch.idle(0);
        assertEquals(1, Launch.shown(INTERSTITIAL));
        assertTrue(Ad2U.isShowAd2);

        Ad2U.addScreeenExit(activity);
        Launch.idle(0);
        assertEquals(1, Launch.shown(INTERSTITIAL));
        assertFalse(Ad2U.isShowAd2);
    }

    @Test
    public void timedNoticeAppearsWhenTheCountReachesItsMark() {
        Launch.app(true);
        // With nums preset to 139 000, the notice falls due 3 000 ms after startCheck: there is
        // none at 2 999 ms, and at 3 000 ms it is shown and cannot be cancelled.
        Ad2U.nums = 139000;
        Ad2U.startCheck();
        Launch.settle();
        Launch.idle(2999);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        Launch.idle(1);

        AlertDialog notice = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(notice.isShowing());
        assertFalse(shadowOf(notice).isCancelable());
    }

    @Test
    public void noTimedNoticeWhenShowListIsZero() {
        Launch.meta("dir", "1-1-2-0");
        Launch.app(true);
        // A zero show list in dir keeps popWidow from building a dialog, even with nums preset.
        Ad2U.nums = 143000;
        Ad2U.popWidow();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void closeButtonComesOnceAnAdIsReadyAndHidesTheBannerFor40Seconds() {
        MainActivity activity = Launch.app(true);
        Launch.idle(1000);
        FrameLayout banner = Ad2U.bannerContainer;
        // The close button is attached 1 200 ms after the call, and only while AdExt.isAdReady is
        // set. Tapping it hides the banner for exactly 40 000 ms.
        AdExt.addCloseView(activity, banner);
        Launch.idle(1199);
        assertNull(AdExt.getInnerClose().getParent());
        Launch.idle(1);
        assertSame(banner, AdExt.getInnerClose().getParent());

        AdExt.getInnerClose().getChildAt(0).performClick();
        assertEquals(View.GONE, banner.getVisibility());
        Launch.idle(40000);
        assertEquals(View.VISIBLE, banner.getVisibility());

        // With isAdReady cleared, nothing is attached to the new container even after the full 1
        // 200 ms.
        AdExt.isAdReady = false;
        FrameLayout other = new FrameLayout(activity);
        AdExt.addCloseView(activity, other);
        Launch.idle(1200);
        assertNotSame(other, AdExt.getInnerClose().getParent());
        assertEquals(0, other.getChildCount());
    }
}
