/*
 * Checks the consent, policy, agreement and feedback dialogs that zp.MainActivity and ToolDlg4
 * open, reading them through their static dialog and view fields. Consent is stored in the "apps"
 * shared preferences under LoginFirst, which stays true until the user agrees. Agreeing adds the
 * float buttons and hands the activity to Ad2U. Leaving the dialog open or refusing keeps
 * LoginFirst true. Several asserts compare dialog instances to tell a reused dialog from a newly
 * built one.
 */
package zp.go;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import zp.MainActivity;

/** The consent, policy, floating-button and feedback dialogs, from zp.MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class DialogsTest {

    @Before
    public void setUp() {
        Launch.reset();
    }

    /**
     * Reads the consent flag the app keeps; the default true stands for a fresh install where
     * nothing has been saved.
     */
    private static boolean firstLaunchPending() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("apps", Context.MODE_PRIVATE)
                .getBoolean("LoginFirst", true);
    }

    private static ClickableSpan[] links(TextView text) {
        Spanned spanned = (Spanned) text.getText();
        return spanned.getSpans(0, spanned.length(), ClickableSpan.class);
    }

    /**
     * getIdentifier returns 0 for an unknown name, and findViewById then gives null, which is how
     * a missing float button shows up.
     */
    private static View floatButton(Activity activity, String name) {
        return activity.findViewById(activity.getResources().getIdentifier(name, "id", activity.getPackageName()));
    }

    @Test
    public void consentAgreedShowsFloatButtonsAndStartsAdsThenIsNotAskedAgain() {
        ActivityController<MainActivity> first = Robolectric.buildActivity(MainActivity.class).setup();
        Launch.idle(100);
        MainActivity activity = first.get();
        assertTrue(ToolDlg.alertDlg.isShowing());
        assertTrue(ToolDlg.msgTitle.getText().toString().contains("《隐私政策》和《用户协议》"));
        // The consent text carries three tappable spans, and no float button exists until consent
        // is given.
        assertEquals(3, links(ToolDlg.msgTitle).length);
        assertNull(floatButton(activity, "fb1"));

        ToolDlg.btnOK.performClick();
        assertFalse(ToolDlg.alertDlg.isShowing());
        assertNotNull(floatButton(activity, "fb1"));
        assertSame(activity, Ad2U.context);

        // The first activity is torn down, and Launch.app(false) writes no preference, so the
        // skipped dialog proves that the agreement was saved.
        first.pause().stop().destroy();
        MainActivity later = Launch.app(false);
        assertFalse(ToolDlg.alertDlg.isShowing());
        assertNotNull(floatButton(later, "fb2"));
        assertSame(later, Ad2U.context);
        floatButton(later, "fb1").performClick();
        assertTrue(SugDlg.alertDlg.isShowing());
    }

    @Test
    public void consentLeftOpenOrRefusedIsAskedAgainNextTime() {
        // The second launch still asks, so a dialog left open saves nothing and starts no ads.
        Launch.app(false);
        Launch.app(false);
        assertTrue(ToolDlg.alertDlg.isShowing());
        assertNull(Ad2U.context);
        // Refusing calls System.exit, which assertExits traps through a security manager.
        Launch.assertExits(ToolDlg.btnCancel::performClick);
        assertTrue(firstLaunchPending());
    }

    @Test
    public void policyLinksOpenEachPolicyOnceUntilPrivacyPolicyCloses() {
        Launch.app(false);
        ClickableSpan[] links = links(ToolDlg.msgTitle);

        // A second tap on the first link keeps the same privacy dialog, which loads the yys.html
        // asset into its web view.
        links[0].onClick(ToolDlg.msgTitle);
        AlertDialog privacy = PrivDlg2.alertDlg;
        assertTrue(privacy.isShowing());
        assertEquals("file:///android_asset/yys.html", shadowOf(PrivDlg2.msgTitle).getLastLoadedUrl());
        links[0].onClick(ToolDlg.msgTitle);
        assertSame(privacy, PrivDlg2.alertDlg);

        links[1].onClick(ToolDlg.msgTitle);
        AlertDialog agreement = InfDlg.alertDlg;
        assertTrue(agreement.isShowing());
        assertTrue(InfDlg.msgTitle.getText().toString().startsWith("用户协议\n欢迎使用本游戏。"));
        // Even after OK closes the agreement, another tap on its link leaves InfDlg.alertDlg as
        // the same instance.
        InfDlg.btnOK.performClick();
        assertFalse(agreement.isShowing());
        links[1].onClick(ToolDlg.msgTitle);
        assertSame(agreement, InfDlg.alertDlg);

        // Closing the privacy dialog through its bottom view lets both links build new dialogs, as
        // instance identity shows.
        PrivDlg2.bottomView.performClick();
        assertFalse(privacy.isShowing());
        links[0].onClick(ToolDlg.msgTitle);
        links[1].onClick(ToolDlg.msgTitle);
        assertTrue(PrivDlg2.alertDlg.isShowing());
        assertTrue(InfDlg.alertDlg.isShowing());
        assertFalse(privacy == PrivDlg2.alertDlg || agreement == InfDlg.alertDlg);
    }

    @Test
    public void floatButtonsOpenAgreementAndFeedback() {
        MainActivity activity = Launch.app(true);
        View fb1 = floatButton(activity, "fb1");
        View fb2 = floatButton(activity, "fb2");
        assertTrue(((ImageButton) fb1).getDrawable() instanceof BitmapDrawable);
        assertTrue(((ImageButton) fb2).getDrawable() instanceof BitmapDrawable);
        // Both float buttons carry a bitmap icon and the background tint colour 0xff2d7ad0.
        assertEquals(0xff2d7ad0, fb1.getBackgroundTintList().getDefaultColor());
        assertEquals(0xff2d7ad0, fb2.getBackgroundTintList().getDefaultColor());

        fb2.performClick();
        // ToolDlg2 is read after 10 ms of looper time. Its first link opens PrivDlg, its second
        // opens the agreement, and its bottom view closes it.
        Launch.idle(10);
        assertTrue(ToolDlg2.alertDlg.isShowing());
        ClickableSpan[] links = links(ToolDlg2.msgTitle);
        links[0].onClick(ToolDlg2.msgTitle);
        assertTrue(PrivDlg.alertDlg.isShowing());
        assertTrue(PrivDlg.msgTitle.getText().toString().startsWith("隐私政策\n本游戏重视"));
        PrivDlg.bottomView.performClick();
        assertFalse(PrivDlg.alertDlg.isShowing());
        links[1].onClick(ToolDlg2.msgTitle);
        assertTrue(InfDlg.alertDlg.isShowing());
        ToolDlg2.bottomView.performClick();
        assertFalse(ToolDlg2.alertDlg.isShowing());

        fb1.performClick();
        assertTrue(SugDlg.alertDlg.isShowing());
    }

    @Test
    public void feedbackAsksForTextThenReportsItSent() {
        MainActivity activity = Launch.app(true);
        floatButton(activity, "fb1").performClick();
        // The test clicks the parent of btnOK as the submit control.
        View submit = (View) SugDlg.btnOK.getParent();

        // Submitting with an empty entry raises only a prompt toast. With text, the progress toast
        // stays until exactly 3 000 ms later, when the success toast replaces it.
        submit.performClick();
        assertEquals("请输入后再提交.", ShadowToast.getTextOfLatestToast());

        SugDlg.msgEdit.setText("关卡太难了");
        submit.performClick();
        assertEquals("提交中.....", ShadowToast.getTextOfLatestToast());
        Launch.idle(2999);
        assertEquals("提交中.....", ShadowToast.getTextOfLatestToast());
        Launch.idle(1);
        assertEquals("发送成功", ShadowToast.getTextOfLatestToast());

        // setSwichText sets btnSwitch to the label 悬浮球 followed by its argument.
        SugDlg.setSwichText("开");
        assertEquals("悬浮球开", SugDlg.btnSwitch.getText().toString());

        ((View) Launch.find(SugDlg.bgView, "退出").getParent()).performClick();
        assertFalse(SugDlg.alertDlg.isShowing());
    }

    @Test
    public void miGameConsentStartsAdsOnAgreementAndSkipsLaterOnes() {
        // ToolDlg4 works on a plain Activity. Once the user agrees, a later call shows no dialog
        // but still hands its new activity to Ad2U.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ToolDlg4.creatMainDlgSafe(activity);
        Launch.idle(100);
        assertTrue(ToolDlg4.alertDlg.isShowing());
        assertNull(Ad2U.context);

        ToolDlg4.btnOK.performClick();
        assertFalse(ToolDlg4.alertDlg.isShowing());
        assertSame(activity, Ad2U.context);

        Activity later = Robolectric.buildActivity(Activity.class).setup().get();
        ToolDlg4.creatMainDlgSafe(later);
        Launch.idle(100);
        assertFalse(ToolDlg4.alertDlg.isShowing());
        assertSame(later, Ad2U.context);
    }

    @Test
    public void miGameConsentLeftOpenIsAskedAgainAndRefusedExits() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ToolDlg4.creatMainDlgSafe(activity);
        Launch.idle(100);
        Activity later = Robolectric.buildActivity(Activity.class).setup().get();
        ToolDlg4.creatMainDlgSafe(later);
        Launch.idle(100);
        // The first dialog was never answered, so the second call asks again.
        assertTrue(ToolDlg4.alertDlg.isShowing());
        assertNull(Ad2U.context);
        Launch.assertExits(ToolDlg4.btnCancel::performClick);
        assertTrue(firstLaunchPending());
    }
}
