/*
 * Robolectric tests that drive MyActivity through UWD's calls and WdManager on a simulated clock,
 * using idle from SplashTest. What reached Unity is read from the log tag "Unity" as
 * "WD.method(msg)", and WdLog messages from tag "WdLog". They check slot registration, the
 * banner's timing and position, the reward prompt, the not-ready and daily-limit replies, how
 * often interstitials show, the show-only interstitial, banner closing, the quit prompt and
 * cleanup on destroy.
 */
package com.tendcloud.wd;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.selvotra.wd.MyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static com.tendcloud.wd.SplashTest.idle;
import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class GameScreenTest {
    /**
     * JUnit makes a new instance for each test, so each test gets a fresh MyActivity, created but
     * not started.
     */
    final ActivityController<MyActivity> controller = Robolectric.buildActivity(MyActivity.class).create();
    final MyActivity activity = controller.get();
    /**
     * The content frame that addContentView puts the banner into.
     */
    final ViewGroup content = activity.findViewById(android.R.id.content);

    /** The last thing Unity was sent. */
    static String unity() {
        // Throws IndexOutOfBoundsException if nothing has been sent to Unity yet.
        List<ShadowLog.LogItem> sent = ShadowLog.getLogsForTag("Unity");
        return sent.get(sent.size() - 1).msg;
    }

    static void click(AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        // idle(0) runs the tasks already due, such as those posted by the click.
        idle(0);
    }

    static void close(Dialog dialog) {
        dialog.cancel();
        idle(0);
    }

    /**
     * The negative button is the one that confirms: the prompt test shows that positive closes
     * without a video.
     */
    void confirmReward(int param) {
        activity.UShowReward(param);
        click(ShadowAlertDialog.getLatestAlertDialog(), BUTTON_NEGATIVE);
    }

    @Test
    public void gameScreenRegistersSlotsAndShowsBannerAfterSixSeconds() {
        // One simulated second lets slots 1, 2 and 3 load.
        idle(1000);
        for (String param : Arrays.asList("1", "2", "3")) {
            assertTrue(ShadowLog.getLogsForTag("Unity").stream().anyMatch(l -> l.msg.equals("WD.onAdReady(" + param + ")")));
        }
        // The single-character keys hash to their character codes, so HashMap lists them in
        // ascending order.
        assertEquals("[4, 5, 6, 7, 8, 9]", WdManager.$().mWrapper.mIMap.keySet().toString());
        // At 5999 ms nothing is shown; at exactly 6000 ms the banner is the content's only child.
        idle(4999);
        assertEquals(0, content.getChildCount());
        idle(1);
        FrameLayout.LayoutParams banner = (FrameLayout.LayoutParams) content.getChildAt(0).getLayoutParams();
        // Bottom centre is what WdUtils.getGravity gives for any nonzero value.
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, banner.gravity);
    }

    @Test
    public void rewardPromptConfirmShowsVideoAndCancelShowsNothing() {
        idle(1000);
        activity.UShowReward(2);
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        // A second call while the prompt is open opens no new dialog.
        activity.UShowReward(2);
        assertSame(prompt, ShadowDialog.getLatestDialog());
        // The positive button closes the prompt without starting a video.
        click(prompt, BUTTON_POSITIVE);
        assertFalse(prompt.isShowing());
        assertSame(prompt, ShadowDialog.getLatestDialog());
        // After a cancel, the prompt can be opened again.
        activity.UShowReward(2);
        close(ShadowAlertDialog.getLatestAlertDialog());
        activity.UShowReward(2);
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());

        // The video is a plain Dialog, which sets it apart from the AlertDialog prompt.
        confirmReward(2);
        Dialog video = ShadowDialog.getLatestDialog();
        assertTrue(video.isShowing() && !(video instanceof AlertDialog));
        assertEquals("WD.onAdShow(2)", unity());
        // While the video plays, a further call opens nothing.
        activity.UShowReward(2);
        assertSame(video, ShadowDialog.getLatestDialog());
        // After 15 simulated seconds the video completes, which gives the reward message "2_1".
        idle(15000);
        assertEquals("WD.onShowMsg(2_1)", unity());
        close(video);
        // The close message carries the slot, 2, while onAdShow carried the type.
        assertEquals("WD.onAdClose(2)", unity());
    }

    @Test
    public void rewardNotLoadedYetAnswersNotReady() {
        // Asked before any idle, so the video has not loaded: "2_2" and a toast.
        confirmReward(1);
        assertEquals("WD.onShowMsg(2_2)", unity());
        assertEquals("奖励未准备好", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void fifthRewardOfTheDayOnASlotHitsTheLimitEvenAfterRestart() {
        idle(1000);
        for (int i = 0; i < 4; i++) {
            confirmReward(1);
            close(ShadowDialog.getLatestDialog());
            idle(1000);
        }
        confirmReward(1);
        assertEquals("WD.onShowMsg(2_3)", unity());
        assertEquals("奖励次数已达上限，明天再来吧！", ShadowToast.getTextOfLatestToast());

        // A new test object builds a second MyActivity; the count survives in SharedPreferences,
        // so slot 1 stays blocked while slot 3, counted separately, still shows.
        GameScreenTest restarted = new GameScreenTest();
        idle(1000);
        restarted.confirmReward(1);
        assertEquals("WD.onShowMsg(2_3)", unity());
        restarted.confirmReward(3);
        assertEquals("WD.onAdShow(2)", unity());
    }

    @Test
    public void interstitialsShowOnEverySecondCallButSlotFiveOnEach() {
        idle(1000);
        // On slot 4 the first call shows nothing and the second shows, while slot 5 shows on its
        // first call.
        activity.UShowInterstitialAd(4);
        assertNull(ShadowDialog.getLatestDialog());
        activity.UShowInterstitialAd(4);
        assertEquals("WD.onAdShow(1)", unity());
        close(ShadowDialog.getLatestDialog());
        // The close message names slot 4, while the show message gave the type 1.
        assertEquals("WD.onAdClose(4)", unity());
        activity.UShowInterstitialAd(5);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void showOnlyInterstitialLoadsWhenAskedToShow() {
        // Slot 10 is registered directly with no limit; nothing appears until it is asked to show
        // and a second has passed for the load.
        WdManager.$().initInterstitialAd2(activity, "6070", "", 10, -1);
        idle(1000);
        WdManager.$().showInterstitialAd2(10);
        assertNull(ShadowDialog.getLatestDialog());
        idle(1000);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void bannerClosesThroughWdManagerAndOnlyLogsWhenMissing() {
        // Once the banner is up at 6000 ms, closeBanner takes it off.
        idle(6000);
        WdManager.$().closeBanner();
        assertEquals(0, content.getChildCount());

        // With the banner map empty, both showing and closing are expected to log the missing
        // banner, giving two messages.
        WdManager.$().mWrapper.mBMap.clear();
        activity.UShowBanner();
        WdManager.$().closeBanner();
        assertEquals(2, ShadowLog.getLogsForTag("WdLog").stream().filter(l -> l.msg.equals("BannerWrapper 不存在或被回收了")).count());
    }

    @Test
    public void quitPromptCancelsOrFinishes() {
        // Negative dismisses the quit prompt and keeps the game; positive finishes the activity.
        activity.Quit();
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        click(prompt, BUTTON_NEGATIVE);
        assertFalse(prompt.isShowing() || activity.isFinishing());
        activity.Quit();
        click(ShadowAlertDialog.getLatestAlertDialog(), BUTTON_POSITIVE);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void destroyCleansEveryMapAndTakesTheBannerOff() {
        WdManager.$().initInterstitialAd2(activity, "6070", "", 10, -1);
        idle(6000);
        // Destroying runs UWD.onDestroy; every map must be empty afterwards and the banner removed
        // from the screen.
        controller.destroy();
        assertEquals(0, content.getChildCount());
        assertEquals("{}{}{}{}", "" + WdManager.$().mWrapper.mBMap + WdManager.$().mWrapper.mIMap
                + WdManager.$().mWrapper.mOMap + WdManager.$().mWrapper.mRMap);
    }
}
