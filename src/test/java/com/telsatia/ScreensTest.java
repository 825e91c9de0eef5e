/*
 * Covers the screens and widgets other than the detail screen: the home and draw activities, the
 * uni component that hosts the draw fragment, the unlock dialog, and the draw widget handed to
 * callers. Several tests open a screen before the SDK has started, then start it and idle the main
 * looper to check that the widget fragment gets added. The ring tests reuse the base-class helpers
 * and the loopback backend. Detail launches are checked through the started intent and the drama
 * that DramaDetailActivity's companion holds.
 */
package com.telsatia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bytedance.sdk.djx.IDJXWidget;
import com.telsatia.djx.DJXManager;
import com.telsatia.djx.UnlockDialog;
import com.telsatia.djx.activity.DramaDetailActivity;
import com.telsatia.djx.activity.DramaHomeActivity;
import com.telsatia.djx.activity.DrawDramaActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.concurrent.TimeUnit;

/**
 * The home and draw screens, the uni component, the unlock dialog and the draw widget for callers.
 */
public class ScreensTest extends HostTestBase {

    /**
     * drawDrama alone leaves the widget unbuilt, as drawBuildsWhenSdkStartsLater shows, so tests
     * that need the widget call initDJSdk first.
     */
    private DrawDramaActivity openDraw() {
        module.drawDrama(1, 0, 0);
        return launch(DrawDramaActivity.class, nextStarted());
    }

    /**
     * A detail screen opened from a draw widget must carry FLAG_ACTIVITY_NEW_TASK. The drama is
     * read from the static outer drama on DramaDetailActivity's companion.
     */
    private static void assertOpensDetail(long dramaId) {
        Intent detail = nextStarted();
        assertEquals(DramaDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertTrue((detail.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertEquals(dramaId, DramaDetailActivity.Companion.getOuterDrama().id);
    }

    @Test
    public void homeBuildsWhenSdkStartsLaterAndReportsItemClicks() {
        DramaHomeActivity home = Robolectric.buildActivity(DramaHomeActivity.class).setup().get();
        // Before the SDK starts, the container holds no widget fragment.
        assertNull(home.getSupportFragmentManager().findFragmentById(R.id.fl_container));
        module.initDJSdk();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment widget = home.getSupportFragmentManager().findFragmentById(R.id.fl_container);
        assertNotNull(widget);
        // This is drama 2's title. A click on a home item is expected to write at least one log
        // line under the activity's tag.
        findText(widget.requireView(), "悬疑之夜").performClick();
        assertFalse(ShadowLog.getLogsForTag("DEMO_DramaHomeActivity").isEmpty());
    }

    @Test
    public void homeBuildsWhenSdkStartsAfterStateWasSaved() {
        ActivityController<DramaHomeActivity> home = Robolectric.buildActivity(DramaHomeActivity.class).setup();
        home.pause().stop().saveInstanceState(new Bundle());  // the app went to the background
        // The SDK start arrives after onSaveInstanceState, yet the widget fragment must still be
        // added to the container.
        module.initDJSdk();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(home.get().getSupportFragmentManager().findFragmentById(R.id.fl_container));
    }

    @Test
    public void drawBuildsWhenSdkStartsLater() {
        module.drawDrama(1, 0, 0);
        DrawDramaActivity draw = launch(DrawDramaActivity.class, nextStarted());
        // The draw screen gets the same late start, and its widget goes into draw_drama_frame.
        assertNull(draw.getSupportFragmentManager().findFragmentById(R.id.draw_drama_frame));
        module.initDJSdk();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(draw.getSupportFragmentManager().findFragmentById(R.id.draw_drama_frame));
    }

    @Test
    public void drawShareButtonOpensShareSheet() {
        module.initDJSdk();
        DrawDramaActivity draw = openDraw();
        ((android.view.View) findText(draw.getWindow().getDecorView(), "分享").getParent()).performClick();
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.share_dy));
    }

    @Test
    public void drawRingTapLeavesForSignInPage() {
        module.initDJSdk();
        DrawDramaActivity draw = openDraw();
        // Tapping the ring finishes the draw screen and sends a toPage global event with the
        // sign-in page path as msg. The base class's listener collects that event.
        draw.findViewById(R.id.redPacketProgress).performClick();
        assertTrue(draw.isFinishing());
        assertEquals("/pages/home/signin", events.get(events.size() - 1).get("msg"));
        assertEquals("toPage", events.get(events.size() - 1).get("method"));
    }

    @Test
    public void drawEnterOpensDetailWithGroupAndPlayDuration() {
        module.initDJSdk();
        DrawDramaActivity draw = openDraw();
        // Advancing the looper clock by 7 s counts as 7 s of play, which is passed on as
        // key_drama_play_duration. from_gid carries drama 1.
        shadowOf(Looper.getMainLooper()).idleFor(7, TimeUnit.SECONDS);
        findText(draw.getWindow().getDecorView(), "进入短剧").performClick();
        Intent detail = nextStarted();
        assertEquals(DramaDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(1L, detail.getLongExtra("from_gid", 0));
        assertEquals(7, detail.getIntExtra("key_drama_play_duration", 0));
    }

    @Test
    public void drawRingCountsOnMainThreadAndCreditsRoundOnce() throws Exception {
        login(7, "draw-once");
        openDraw();
        // Runs the same check as on the detail screen: ticks count on the main thread and a round
        // is sent in one report.
        assertRoundCreditedOnce("draw-once");
    }

    @Test
    public void drawRefusedRoundStopsTimer() throws Exception {
        login(7, "");  // the backend refuses an empty token
        assertRefusedRoundStopsTimer(this::openDraw);
    }

    @Test
    public void drawRingReportsRoundsAndCloseReportsWithoutNewRound() throws Exception {
        login(7, "draw-ring");
        module.drawDrama(1, 0, 0);
        ActivityController<DrawDramaActivity> controller = Robolectric.buildActivity(DrawDramaActivity.class, nextStarted()).setup();
        DrawDramaActivity draw = controller.get();
        // The total is noted after the first credited round plus 1.3 s of the next one, just
        // before close.
        waitFor(() -> backend.rewards("draw-ring") >= 1);
        runFor(1300);
        int before = backend.totalSeconds("draw-ring");
        findText(draw.getWindow().getDecorView(), "关闭").performClick();
        runFor(500);
        int seconds = backend.totalSeconds("draw-ring");
        // Close sends the unfinished round's seconds, so the total grows.
        assertTrue(seconds > before);
        // A whole round plus 500 ms with the looper running adds nothing, which shows counting
        // stopped at close.
        runFor(ROUND_SECONDS * 1000 + 500);
        assertEquals(seconds, backend.totalSeconds("draw-ring"));
        controller.pause().stop().destroy();  // the closed seconds are not sent again
        runFor(300);
        assertEquals(seconds, backend.totalSeconds("draw-ring"));
    }

    @Test
    public void componentHostsDrawFragmentUntilDestroyed() {
        module.initDJSdk();
        // The component is built on the module's instance, whose context is the host activity. The
        // two nulls are passed as they stand.
        NativeFragmentComponent2 component = new NativeFragmentComponent2(module.mUniSDKInstance, null, null);
        FrameLayout view = component.createView();
        host.setContentView(view);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, view.getChildCount());
        findText(view, "进入短剧").performClick();
        assertOpensDetail(1);
        component.destroy();
        shadowOf(Looper.getMainLooper()).idle();
        // destroy takes the fragment out of the host's fragment manager and leaves that manager
        // empty.
        assertTrue(host.getSupportFragmentManager().getFragments().isEmpty());
    }

    @Test
    public void drawWidgetForCallersOpensDetail() {
        module.initDJSdk();
        // The last argument, 3, is the drama the detail screen opens for, as assertOpensDetail
        // checks. commitNow attaches the fragment synchronously, so its view exists for findText.
        IDJXWidget widget = DJXManager.getDrawDramaFragment(host, 1, 2, 3);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, widget.getFragment()).commitNow();
        findText(widget.getFragment().requireView(), "进入短剧").performClick();
        assertOpensDetail(3);
    }

    @Test
    public void unlockDialogButtonsDismissAndCallTheirListener() {
        int[] clicks = new int[2];
        // The count passed to the constructor, 3, appears in the lock-set text. The first listener
        // belongs to the ad button and the second to the close icon.
        UnlockDialog dialog = new UnlockDialog(host, 3).setListener(v -> clicks[0]++, v -> clicks[1]++);
        dialog.show();
        assertEquals("看完即可解锁3集剧集", ((TextView) dialog.findViewById(R.id.unlock_lockSet)).getText().toString());
        dialog.findViewById(R.id.btn_unlock_by_ad).performClick();
        // Each button both dismisses the dialog and calls its own listener once, and the dialog
        // can be shown again afterwards.
        assertFalse(dialog.isShowing());
        assertEquals(1, clicks[0]);
        dialog.show();
        dialog.findViewById(R.id.iv_unlock_close).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(1, clicks[1]);
    }
}
