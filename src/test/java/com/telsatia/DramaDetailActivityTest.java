package com.telsatia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.bytedance.sdk.djx.StandInWidget;
import com.bytedance.sdk.djx.model.DJXEpisodeStatus;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.telsatia.djx.activity.DramaDetailActivity;
import com.telsatia.douyinapi.DouYinManager;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * The detail screen, mostly on drama 1 (6 episodes, 2 free, 2 unlocked per ad).
 */
public class DramaDetailActivityTest extends HostTestBase {

    /**
     * Every test here opens drama 1, the six-episode drama that the base class adds first to the
     * catalog.
     */
    private Intent detailIntent() {
        return detailIntent(1);
    }

    /**
     * The SDK is started before dramaDetail is called. The started intent is popped from the
     * application's queue of started activities rather than launched, so a test can add extras to
     * it before calling open.
     */
    private Intent detailIntent(long dramaId) {
        module.initDJSdk();
        module.dramaDetail(dramaId, 2, 2);
        return nextStarted();
    }

    /**
     * launch first checks that the intent targets this activity class, then takes the activity
     * through create, start and resume.
     */
    private DramaDetailActivity open(Intent intent) {
        return launch(DramaDetailActivity.class, intent);
    }

    private static StandInWidget widget(DramaDetailActivity detail) {
        return (StandInWidget) detail.getDpWidget();
    }

    /**
     * Searches the status list by episode number. A missing number fails the test instead of being
     * read as unlocked.
     */
    private static boolean locked(DramaDetailActivity detail, int index) {
        for (DJXEpisodeStatus status : detail.getEpisodeStatus()) {
            if (status.getIndex() == index) return status.isLocked();
        }
        throw new AssertionError("no episode " + index);
    }

    @Test
    public void overlayShowsTitleAndEpisodeLine() {
        DramaDetailActivity detail = open(detailIntent());
        assertEquals("霸道总裁爱上我", ((TextView) detail.findViewById(R.id.djx_drama_title)).getText().toString());
        // The description line joins "episode 1 of 6" with the drama's summary from the catalog
        // entry added in the base class.
        assertEquals("第1集 · 共6集 | 总裁的故事", ((TextView) detail.findViewById(R.id.djx_drama_desc)).getText().toString());
    }

    @Test
    public void episodeSheetMarksLockedAndPickingJumps() {
        DramaDetailActivity detail = open(detailIntent());
        findText(detail.getWindow().getDecorView(), "选集").performClick();
        // Opening the episode picker adds a bottom-sheet fragment. Idling 100 ms lets that
        // transaction and its layout run before the sheet's view is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        View sheet = detail.getBottomSheet().requireView();
        // The number label sits inside the item view, which holds the lock icon and the click
        // listener, hence getParent. Episode 3 shows the icon and episode 2 does not.
        View third = (View) findText(sheet, "3").getParent();
        assertEquals(View.VISIBLE, third.findViewById(R.id.itemImage).getVisibility());
        View second = (View) findText(sheet, "2").getParent();
        assertEquals(View.GONE, second.findViewById(R.id.itemImage).getVisibility());
        second.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // Picking episode 2 moves the widget to index 2 and dismisses the sheet.
        assertEquals(2, widget(detail).getCurrentIndex());
        assertFalse(detail.getBottomSheet().isAdded());
    }

    @Test
    public void speedDialogSetsWidgetSpeed() {
        DramaDetailActivity detail = open(detailIntent());
        detail.findViewById(R.id.speed_btn).performClick();
        // Position 4, the fifth entry in the speed list, is expected to be 1.5x. The pick sets
        // both the widget speed and the button label.
        shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).clickOnItem(4);
        assertEquals(1.5f, widget(detail).getSpeed(), 0f);
        assertEquals("1.5X", ((Button) detail.findViewById(R.id.speed_btn)).getText().toString());
    }

    @Test
    public void skippedAdKeepsEpisodeLockedAndStepsBack() {
        DramaDetailActivity detail = open(detailIntent());
        widget(detail).setCurrentDramaIndex(3);
        assertEquals(2, widget(detail).getCurrentIndex());
        assertTrue(locked(detail, 3));
    }

    @Test
    public void watchedAdUnlocksLockSetAndReloadsStatus() {
        DramaDetailActivity detail = open(detailIntent());
        TTAdSdk.setViewerWatchesToEnd(true);
        // With the ad watched to the end, one jump to episode 3 unlocks a set of two episodes, 3
        // and 4, while episode 5 stays locked.
        widget(detail).setCurrentDramaIndex(3);
        assertEquals(3, widget(detail).getCurrentIndex());
        assertFalse(locked(detail, 3));
        assertFalse(locked(detail, 4));
        assertTrue(locked(detail, 5));
        TTAdSdk.setViewerWatchesToEnd(false);  // the next ad is skipped
        // A skipped ad at episode 5 steps playback back one, to episode 4, and leaves episode 5
        // locked.
        widget(detail).setCurrentDramaIndex(5);
        assertEquals(4, widget(detail).getCurrentIndex());
        assertTrue(locked(detail, 5));
    }

    @Test
    public void continuousUnlockAsksThenUnlocksNextSet() {
        // With the continuous-unlock extra, episodes 3 and 4 are opened first. The jump to 5 then
        // plays a watched ad that unlocks 5 and 6, and a dialog reports this instead of moving on.
        DramaDetailActivity detail = open(detailIntent().putExtra("key_drama_enable_continues_unlock", true));
        TTAdSdk.setViewerWatchesToEnd(true);
        widget(detail).setCurrentDramaIndex(3);
        widget(detail).setCurrentDramaIndex(5);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("您已解锁第5-6集", shadowOf(dialog).getMessage().toString());
        // Playback stays on episode 3 until the dialog's positive button is pressed. After the
        // click and an idle of the main looper it moves to 5, and episode 6 is unlocked.
        assertEquals(3, widget(detail).getCurrentIndex());
        dialog.getButton(Dialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(5, widget(detail).getCurrentIndex());
        assertFalse(locked(detail, 6));
    }

    @Test
    public void redPacketRingReportsRoundsAndPauseStopsIt() throws Exception {
        // Logging in gives the screen a backend token, so the red-packet ring counts rounds
        // against the loopback backend.
        login(7, "detail-ring");
        ActivityController<DramaDetailActivity> controller =
                Robolectric.buildActivity(DramaDetailActivity.class, detailIntent()).setup();
        // Waits in real time for the first credited round, which is ROUND_SECONDS (2) of playback.
        waitFor(() -> backend.rewards("detail-ring") >= 1);
        assertEquals(View.VISIBLE, controller.get().findViewById(R.id.redPacketProgress).getVisibility());
        runFor(300);
        controller.pause();
        int seconds = backend.totalSeconds("detail-ring");
        // After pause, a whole round plus half a second (2500 ms) passes with the looper running.
        // An unchanged total shows that the paused screen stopped counting and reporting.
        runFor(ROUND_SECONDS * 1000 + 500);
        assertEquals(seconds, backend.totalSeconds("detail-ring"));
    }

    @Test
    public void ringCountsOnMainThreadAndCreditsRoundOnce() throws Exception {
        login(7, "detail-once");
        open(detailIntent());
        // The helper blocks the main thread for more than a round and expects nothing sent. It
        // then expects exactly ROUND_SECONDS once the looper runs again, so ticks count only on
        // the main thread and a round goes out in one report.
        assertRoundCreditedOnce("detail-once");
    }

    @Test
    public void refusedRoundStopsTimer() throws Exception {
        login(7, "");  // the backend refuses an empty token
        // The helper delays backend answers by a second, so the refusal arrives after the screen
        // has started the timer in its private field. It then waits until that timer rejects new
        // tasks, which shows it was cancelled.
        assertRefusedRoundStopsTimer(() -> open(detailIntent()));
    }

    @Test
    public void closeReportsSecondsOnceThroughDestroy() throws Exception {
        login(7, "detail-close");
        ActivityController<DramaDetailActivity> controller =
                Robolectric.buildActivity(DramaDetailActivity.class, detailIntent()).setup();
        waitFor(() -> backend.rewards("detail-close") >= 1);
        // After the first credited round, 1.3 s more of an unfinished round is played before
        // close.
        runFor(1300);
        findText(controller.get().getWindow().getDecorView(), "关闭").performClick();
        runFor(300);
        int seconds = backend.totalSeconds("detail-close");
        // A total above the 2 seconds of the first round shows that the close button sent the
        // unfinished round's seconds.
        assertTrue(seconds > ROUND_SECONDS);
        // Destroying the activity after close must not report those seconds a second time.
        controller.pause().stop().destroy();
        runFor(300);
        assertEquals(seconds, backend.totalSeconds("detail-close"));
    }

    @Test
    public void drawAdSlotShowsAndTapRemovesIt() {
        DramaDetailActivity detail = open(detailIntent()
                .putExtra("key_drama_insert_draw_ad", true)
                .putExtra("key_drama_insert_draw_ad_config", "2"));
        View root = widget(detail).requireView();
        View ad = findText(root, "这是一个伪 Draw 广告");
        assertNotNull(ad);
        ad.performClick();
        assertNull(findText(root, "这是一个伪 Draw 广告"));
    }

    @Test
    public void leaveButtonFinishes() {
        DramaDetailActivity detail = open(detailIntent());
        // isFinishing is already true right after the click.
        detail.findViewById(R.id.btn_leave).performClick();
        assertTrue(detail.isFinishing());
    }

    @Test
    public void shareGoesToDouyinOrToastsWhenMissing() throws Exception {
        DramaDetailActivity detail = open(detailIntent());
        ((View) findText(detail.getWindow().getDecorView(), "分享").getParent()).performClick();
        // The share label's parent is the clickable item, and the newest dialog is the share
        // sheet. With no activity installed in the package named by DouYinManager.DOUYIN_PACKAGE,
        // picking that target only shows the not-installed toast.
        ShadowDialog.getLatestDialog().findViewById(R.id.share_dy).performClick();
        assertEquals("未安装抖音", ShadowToast.getTextOfLatestToast());

        // Registering an activity in that package, with an ACTION_SEND filter for text/plain in
        // the default category, makes the share resolvable.
        ComponentName douyin = new ComponentName(DouYinManager.DOUYIN_PACKAGE, "ShareActivity");
        shadowOf(detail.getPackageManager()).addActivityIfNotPresent(douyin);
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataType("text/plain");
        shadowOf(detail.getPackageManager()).addIntentFilterForActivity(douyin, filter);
        ((View) findText(detail.getWindow().getDecorView(), "分享").getParent()).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.share_dy).performClick();
        // The second attempt starts a send intent bound to that package. Its text joins the drama
        // title and a share link that carries drama id 1.
        Intent share = nextStarted();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(DouYinManager.DOUYIN_PACKAGE, share.getPackage());
        assertEquals("霸道总裁爱上我 https://drama-share.example/h5/?id=1", share.getStringExtra(Intent.EXTRA_TEXT));
    }
}
