/*
 * Calls each DJXModule JS method and checks what it produced: events posted to JS, saved
 * preferences, broadcasts, toasts and activities started from the host page. module, host, events
 * and helpers such as event, hasEvent, prefs, login, launch, nextStarted and waitFor are inherited
 * from HostTestBase. Some tests steer SDK behaviour through static hooks such as
 * TTAdSdk.failNextStart and DJXManager.recommendFailCount. The download test swaps in its own
 * ShadowDownloadManager subclass and walks requests through progress, success and failure.
 */
package com.telsatia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.CursorWrapper;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.view.ViewGroup;

import androidx.core.content.FileProvider;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.telsatia.djx.DJXConst;
import com.telsatia.djx.DJXManager;
import com.telsatia.djx.activity.DramaDetailActivity;
import com.telsatia.djx.activity.DramaHomeActivity;
import com.telsatia.djx.activity.DrawDramaActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Map;

/**
 * Each JS method of DJXModule on the stand-in host, checked by what comes back to JS.
 */
public class DJXModuleTest extends HostTestBase {

    /**
     * Searches every broadcast the application has sent so far, not just the last one, for the
     * given action.
     */
    private static boolean broadcast(String action) {
        return shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .anyMatch(i -> action.equals(i.getAction()));
    }

    /**
     * Opens the detail page with 2 free and 2 locked episodes, then launches the started intent as
     * a real activity. That launch is what puts the drama into history, as historyHoldsPlayedDrama
     * checks.
     */
    private void playDetail(long id) {
        module.dramaDetail(id, 2, 2);
        launch(DramaDetailActivity.class, nextStarted());
    }

    @Test
    public void initMediationAdSdkStartsAdsThenDramaSdk() {
        // By default the ad SDK starts successfully. That sets the shared flag, sends the splash
        // broadcast and goes on to start the drama SDK, which posts initDJSdk with code "200".
        module.initMediationAdSdk();
        assertTrue(DJXConst.isStartSuccess);
        assertTrue(broadcast("com.jixi.xingyishu.SPLASH_AD_ACTION"));
        assertEquals("200", event("initDJSdk").getString("code"));
    }

    @Test
    public void failedAdStartGoesToMain() {
        // With the ad SDK start made to fail, the flag stays false, the app is sent to main
        // instead, and the drama SDK start never posts.
        TTAdSdk.failNextStart(4001, "offline");
        module.initMediationAdSdk();
        assertFalse(DJXConst.isStartSuccess);
        assertTrue(broadcast("com.jixi.xingyishu.GO_TO_MAIN_ACTION"));
        assertFalse(hasEvent("initDJSdk"));
    }

    @Test
    public void initDJSdkPostsSuccess() {
        module.initDJSdk();
        assertEquals("200", event("initDJSdk").getString("code"));
        assertEquals(true, event("initDJSdk").getBoolean("data"));
    }

    /**
     * The first call runs before any SDK start, so nothing is stored. The inherited login helper
     * then performs a signed login that saves both userId and token.
     */
    @Test
    public void loginSavesUserOnlyAfterSignedLogin() {
        module.login(7, "tok");  // before start the SDK gives no sign
        assertFalse(prefs().contains("userId"));
        login(7, "tok");
        assertEquals(7, prefs().getLong("userId", 0));
        assertEquals("tok", prefs().getString("token", null));
    }

    @Test
    public void logoutClearsUser() {
        login(7, "tok");
        module.logout();
        assertFalse(prefs().contains("userId"));
        assertFalse(prefs().contains("token"));
    }

    @Test
    public void categoriesComeFromSdkAfterStartElseDefault() {
        // Before the SDK starts, the list is a built-in default of 13 names starting with 都市.
        // After initDJSdk it is exactly the SDK's two categories.
        assertEquals("都市", JSON.parseArray(module.getDramaCategoryList()).getString(0));
        assertEquals(13, JSON.parseArray(module.getDramaCategoryList()).size());
        module.initDJSdk();
        assertEquals(JSON.parseArray("[\"都市\",\"悬疑\"]"), JSON.parseArray(module.getDramaCategoryList()));
    }

    @Test
    public void recommendWaitsForStartThenPages() throws Exception {
        // Asked before the SDK has started, the request waits on its own thread; 600 ms later
        // there is still no answer. Page 2 of size 2 skips the first two dramas, which leaves one,
        // id 3.
        module.requestAllDramaByRecommend(2, 2);
        Thread.sleep(600);
        assertFalse(hasEvent("allDramaByRecommend"));
        module.initDJSdk();
        waitFor(() -> hasEvent("allDramaByRecommend"));
        JSONArray data = event("allDramaByRecommend").getJSONArray("data");
        assertEquals(1, data.size());
        assertEquals(3, data.getJSONObject(0).getLongValue("id"));
    }

    @Test
    public void recommendAnswersFailureWhenSdkNeverStarts() throws Exception {
        // The SDK is never started here, so the request ends with code "500" and no data.
        DJXManager.recommendFailCount = 19;  // the last of its waits
        module.requestAllDramaByRecommend(1, 10);
        waitFor(() -> hasEvent("allDramaByRecommend"));
        assertEquals("500", event("allDramaByRecommend").getString("code"));
    }

    @Test
    public void dramaByCategory() {
        module.initDJSdk();
        module.requestDramaByCategory("悬疑", 1, 10, 0);
        JSONArray data = event("dramaByCategory").getJSONArray("data");
        assertEquals(1, data.size());
        assertEquals("悬疑之夜", data.getJSONObject(0).getString("title"));
    }

    @Test
    public void searchFuzzyExactAndEmpty() {
        module.initDJSdk();
        // Fuzzy "总裁" matches two titles. Exact "总裁" matches none, because no title is exactly
        // that. The exact full title finds id 3. Empty text is refused with "500".
        module.searchDrama("总裁", true, 1, 10);
        assertEquals(2, event("searchDrama").getJSONArray("data").size());
        module.searchDrama("总裁", false, 1, 10);
        assertEquals(0, event("searchDrama").getJSONArray("data").size());
        module.searchDrama("总裁归来", false, 1, 10);
        assertEquals(3, event("searchDrama").getJSONArray("data").getJSONObject(0).getLongValue("id"));
        module.searchDrama("", true, 1, 10);
        assertEquals("500", event("searchDrama").getString("code"));
    }

    @Test
    public void historyHoldsPlayedDrama() {
        module.initDJSdk();
        playDetail(2);
        module.getDramaHistory(1, 10);
        JSONArray data = event("dramaHistory").getJSONArray("data");
        assertEquals(1, data.size());
        assertEquals(2, data.getJSONObject(0).getLongValue("id"));
    }

    @Test
    public void favorListHoldsFavoured() {
        module.initDJSdk();
        // After id 2 is favoured, the favour list holds it as its first entry.
        module.favorDrama(2, true);
        module.getFavorList(1, 10);
        assertEquals(2, event("favorList").getJSONArray("data").getJSONObject(0).getLongValue("id"));
    }

    @Test
    public void favorAndUnfavor() {
        module.initDJSdk();
        module.favorDrama(2, true);
        assertEquals("200", event("favorDrama").getString("code"));
        module.favorDrama(2, false);
        module.getFavorList(1, 10);
        assertEquals(0, event("favorList").getJSONArray("data").size());
        // An id unknown to the SDK cannot be favoured and answers "500".
        module.favorDrama(99, true);
        assertEquals("500", event("favorDrama").getString("code"));
    }

    @Test
    public void clearHistory() {
        module.initDJSdk();
        playDetail(1);
        // Clearing answers "200", and the history read afterwards is empty even though drama 1 was
        // played.
        module.clearDramaHistory();
        assertEquals("200", event("clearDramaHistory").getString("code"));
        module.getDramaHistory(1, 10);
        assertEquals(0, event("dramaHistory").getJSONArray("data").size());
    }

    @Test
    public void rewardAdPaysOnlyWatchedAndLoggedIn() {
        module.initDJSdk();
        // The viewer does not watch to the end by default, so type 1 pays nothing and answers
        // "500".
        module.openIncentiveAd(1);
        assertEquals("500", event("adReward").getString("code"));
        TTAdSdk.setViewerWatchesToEnd(true);
        // Dropping the recorded events ensures that the next adReward read comes from the call
        // that follows.
        events.clear();
        module.openIncentiveAd(1);
        assertEquals("500", event("adReward").getString("code"));  // watched, but nobody is logged in
        module.login(7, "tok");
        module.openIncentiveAd(1);
        assertEquals("200", event("adReward").getString("code"));
        // Type 5 answers with a separate adRewardAgain event whose data is 5.
        module.openIncentiveAd(5);
        assertEquals(5, event("adRewardAgain").getIntValue("data"));
    }

    /** Robolectric's download cursor answers getInt for the status column alone. */
    @Implements(DownloadManager.class)
    public static class IntColumnsDownloadManager extends ShadowDownloadManager {
        @Implementation
        @Override
        protected Cursor query(DownloadManager.Query query) {
            // Every column except status is read through getLong and narrowed to int, so getInt on
            // byte counts such as 50 or 200 returns those values.
            return new CursorWrapper(super.query(query)) {
                @Override
                public int getInt(int column) {
                    return column == getColumnIndex(DownloadManager.COLUMN_STATUS) ? super.getInt(column) : (int) getLong(column);
                }
            };
        }
    }

    @Test
    @Config(shadows = IntColumnsDownloadManager.class)
    public void downloadAndInstall() throws Exception {
        // Robolectric puts public folders outside external storage; FileProvider caches its roots.
        ShadowEnvironment.setExternalStorageDirectory(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getParentFile().toPath());
        // FileProvider keeps its path roots in this static map, which is cleared through
        // reflection so that the next lookup rebuilds the roots from the new storage directory.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
        Application app = RuntimeEnvironment.getApplication();
        // Port 9 on loopback. The shadow download manager only records the request, and this test
        // drives its status by hand.
        String url = "http://127.0.0.1:9/app.apk";
        module.downloadAndInstall(url);
        // Android 10 and later need no storage permission for the public download folder.
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, nextStarted().getAction());
        // With install permission granted, the next call queues a real download request.
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
        DownloadManager dm = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);

        module.downloadAndInstall(url);
        long id = lastDownloadId(dm);
        ShadowDownloadManager.ShadowRequest request = shadowOf(shadowOf(dm).getRequest(id));
        assertEquals(url, request.getUri().toString());
        // 50 of 200 bytes is 25 percent, which appears as data once the content change has been
        // handled on the main looper.
        request.setTotalSize(200);
        request.setBytesSoFar(50);
        app.getContentResolver().notifyChange(Uri.parse("content://downloads/my_downloads"), null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(25, event("downloadProgress").getIntValue("data"));
        // An older app_update.apk is in the way, so the download manager saves under another name.
        shadowOf(dm).getRequest(id).setDestinationUri(Uri.fromFile(new File(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "app_update-1.apk")));
        // Marking the download successful and sending the completion broadcast makes the module
        // open an installer. The installer's content URI comes from com.telsatia.fileprovider and
        // ends in the name actually saved, app_update-1.apk.
        request.setStatus(DownloadManager.STATUS_SUCCESSFUL);
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        shadowOf(Looper.getMainLooper()).idle();
        Intent install = nextStarted();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("com.telsatia.fileprovider", install.getData().getAuthority());
        assertEquals("app_update-1.apk", install.getData().getLastPathSegment());
        assertEquals("application/vnd.android.package-archive", install.getType());

        module.downloadAndInstall(url);
        id = lastDownloadId(dm);
        // A failed download ends with downloadProgress code "500" instead of an installer.
        shadowOf(shadowOf(dm).getRequest(id)).setStatus(DownloadManager.STATUS_FAILED);
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("500", event("downloadProgress").getString("code"));
    }

    /**
     * Walks the cursor to its last row and returns that id. It asserts that at least one download
     * exists.
     */
    private static long lastDownloadId(DownloadManager dm) {
        try (Cursor c = dm.query(new DownloadManager.Query())) {
            assertTrue(c.moveToFirst());
            long id;
            do {
                id = c.getLong(c.getColumnIndex(DownloadManager.COLUMN_ID));
            } while (c.moveToNext());
            return id;
        }
    }

    @Test
    public void openHomeStartsHomeScreenForResult() {
        // openHome starts the home screen for a result, using the module's REQUEST_CODE.
        module.openHome();
        ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(DramaHomeActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(DJXModule.REQUEST_CODE, started.requestCode);
    }

    @Test
    public void drawDramaStartsFeedWithItsExtras() {
        // Arguments 3, 0, 2 become drama_free 3, drama_top_id 2 and drama_detail_free -1, so
        // unlockSet 0 comes out as -1. is_custom_detail is always set.
        module.drawDrama(3, 0, 2);
        Intent intent = nextStarted();
        assertEquals(DrawDramaActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(3, intent.getIntExtra("drama_free", 0));
        assertEquals(-1, intent.getIntExtra("drama_detail_free", 0));
        assertEquals(2, intent.getIntExtra("drama_top_id", 0));
        assertTrue(intent.getBooleanExtra("is_custom_detail", false));
    }

    @Test
    public void dramaDetailOpensKnownDramaElseToasts() {
        module.initDJSdk();
        // With the SDK started, id 2 opens the detail page with free set 3 and lock set 4 as
        // extras and becomes the outer drama. Id 99 only shows a toast.
        module.dramaDetail(2, 3, 4);
        Intent intent = nextStarted();
        assertEquals(DramaDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(3, intent.getIntExtra("key_drama_free_set", 0));
        assertEquals(4, intent.getIntExtra("key_drama_lock_set", 0));
        assertEquals(2, DramaDetailActivity.Companion.getOuterDrama().id);
        module.dramaDetail(99, 3, 4);
        assertEquals("未获取到该短剧信息", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void nativePageAnswersJs() {
        // The native page is built from the recorded intent, and the first child of its content
        // root's first child is clicked to answer. Its result code and intent are then fed back by
        // hand, and the last event carries the respond text with method gotoNativePage.
        module.gotoNativePage();
        ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        NativePageActivity page = Robolectric.buildActivity(NativePageActivity.class, started.intent).setup().get();
        ViewGroup content = page.findViewById(android.R.id.content);
        ((ViewGroup) content.getChildAt(0)).getChildAt(0).performClick();
        assertTrue(page.isFinishing());
        module.onActivityResult(started.requestCode, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
        assertEquals("我是原生页面", events.get(events.size() - 1).get("msg"));
        assertEquals("gotoNativePage", events.get(events.size() - 1).get("method"));
    }
}
