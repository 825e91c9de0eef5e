package com.telsatia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bytedance.sdk.djx.StandIn;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.telsatia.config.ConfigConst;
import com.telsatia.djx.DJXConst;
import com.telsatia.djx.DJXManager;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

import backend.AppBackendStandIn;
import io.dcloud.feature.uniapp.UniSDKInstance;

/**
 * Plays the uni-app host for the tests: a host activity, a UniSDKInstance that collects global
 * events, DJXModule on it, a filled drama catalog and the backend on loopback.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class HostTestBase {
    /**
     * This is the number of seconds the backend counts to one reward round. It is kept at 2 so
     * ring tests wait only a few seconds.
     */
    static final int ROUND_SECONDS = 2;
    /**
     * The backend is started once and shared by all tests in the JVM. It keeps its state per
     * token, so each test logs in with its own token.
     */
    static AppBackendStandIn backend;

    protected AppCompatActivity host;
    protected DJXModule module;
    protected final List<Map<String, Object>> events = new CopyOnWriteArrayList<>();

    @Before
    public void setUpHost() throws Exception {
        if (backend == null) {
            backend = AppBackendStandIn.start(ROUND_SECONDS);
            // RetrofitClient reaches whichever backend this names.
            ConfigConst.BASE_URL = backend.baseUrl();
            // Retrofit answers on the main thread only where it sees Android's VM.
            String vm = System.getProperty("java.vm.name");
            System.setProperty("java.vm.name", "Dalvik");
            try {
                // Loading the class here makes Retrofit pick its platform while the property reads
                // Dalvik. The finally block puts the real name back for everything else.
                Class.forName("retrofit2.Platform");
            } finally {
                System.setProperty("java.vm.name", vm);
            }
        }
        // These hold static state that would otherwise carry over from the previous test in the
        // same JVM. Each test starts with the SDK not started and no category list.
        StandIn.reset();
        TTAdSdk.reset();
        DJXManager.djxStartSuccess = false;
        DJXManager.dramaCategoryList = null;
        DJXConst.isStartSuccess = false;
        // The detail tests use drama 1 (6 episodes). These titles are what findText looks for.
        StandIn.addDrama(1, "霸道总裁爱上我", "都市", 6, "总裁的故事");
        StandIn.addDrama(2, "悬疑之夜", "悬疑", 8, "一夜之间");
        StandIn.addDrama(3, "总裁归来", "都市", 5, "他回来了");
        host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        UniSDKInstance instance = new UniSDKInstance(host);
        // A copy-on-write list lets tests iterate over events while more are added.
        instance.setGlobalEventListener((name, params) -> events.add(params));
        module = new DJXModule();
        module.mUniSDKInstance = instance;
    }

    protected void login(long userId, String token) {
        module.initDJSdk();
        module.login(userId, token);
    }

    protected SharedPreferences prefs() {
        return host.getSharedPreferences("my_prefs", 0);
    }

    /** The msg of the newest global event for a JS method, as JSON. */
    protected JSONObject event(String method) {
        // The search runs from the end, so the newest event for the method wins. msg may arrive as
        // a JSONObject or as a JSON string.
        for (int i = events.size() - 1; i >= 0; i--) {
            if (method.equals(events.get(i).get("method"))) {
                Object msg = events.get(i).get("msg");
                return msg instanceof JSONObject ? (JSONObject) msg : JSON.parseObject((String) msg);
            }
        }
        throw new AssertionError("no event " + method + " in " + events);
    }

    protected boolean hasEvent(String method) {
        return events.stream().anyMatch(e -> method.equals(e.get("method")));
    }

    /** Runs the main looper until the condition holds; timers and HTTP answer from other threads. */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // The wait fails after 10 s of wall time instead of hanging the run.
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            // The looper is idled first, so main-thread work posted by other threads runs before
            // the condition is read.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            Thread.sleep(50);
        }
    }

    /** The first view under root that shows exactly this text. */
    protected static View findText(View root, String text) {
        // The search is depth-first, children in order. Only an exact match of the whole text
        // counts, and null comes back when nothing matches.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Keeps the main looper running for a while, as a device's main thread would. */
    protected static void runFor(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        // This uses wall time, not the looper's clock, because timers and HTTP calls run on real
        // threads.
        waitFor(() -> System.currentTimeMillis() >= end);
    }

    /**
     * Ring ticks wait for the main thread; at the target the round's seconds go out in one report
     * and counting waits for the next round. The user of token watches a screen that plays.
     */
    protected static void assertRoundCreditedOnce(String token) throws InterruptedException {
        // This lets the ring start before the main thread is blocked.
        runFor(500);
        Thread.sleep(ROUND_SECONDS * 1000 + 1500);  // the main thread is busy meanwhile
        // No tick ran while the main thread was blocked, so nothing reached the backend although
        // more than a round of wall time passed.
        assertEquals(0, backend.totalSeconds(token));
        runFor(300);
        // Once the main thread runs again, the waiting ticks add up to one round: exactly 2
        // seconds are credited, not one report per missed tick.
        assertEquals(ROUND_SECONDS, backend.totalSeconds(token));
    }

    /** The ring timer that playback started is cancelled when the backend refuses the round. */
    protected static void assertRefusedRoundStopsTimer(Supplier<? extends Activity> open) throws Exception {
        backend.answerAfter(1000);  // the refusal comes after playback started the timer
        try {
            Activity screen = open.get();
            // getDeclaredField looks only at the screen's own class, so the field must be declared
            // there under this name.
            Field field = screen.getClass().getDeclaredField("timer");
            field.setAccessible(true);
            Timer running = (Timer) field.get(screen);
            assertNotNull(running);
            // Until the refusal arrives the timer still takes tasks. The probe is an hour off, so
            // it never runs during the test.
            waitFor(() -> {
                try {  // a cancelled timer takes no more tasks
                    running.schedule(new TimerTask() { @Override public void run() {} }, 3_600_000);
                    return false;
                } catch (IllegalStateException e) {
                    return true;
                }
            });
        } finally {
            // The backend is shared, so the delay must not outlive this test.
            backend.answerAfter(0);
        }
    }

    protected static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Launches the activity that the code under test started last, with its intent. */
    protected static <T extends Activity> T launch(Class<T> type, Intent intent) {
        // This fails fast if the code started a different screen than the test expects.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
