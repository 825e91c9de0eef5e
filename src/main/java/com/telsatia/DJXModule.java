/*
 * Exposes DJXManager's operations to uni-app JS as annotated module methods. Every method except
 * getDramaCategoryList first runs context(), which points MyEventManager at this module's
 * UniSDKInstance, so whatever DJXManager posts later reaches this page's JS. mUniSDKInstance must
 * therefore be set before any call. Most methods run on the UI thread. getDramaCategoryList
 * returns its string straight to JS, and requestAllDramaByRecommend moves its blocking call onto a
 * new thread. gotoNativePage and onActivityResult work as a pair: the page is started with
 * REQUEST_CODE, and its answer becomes a gotoNativePage event.
 */
package com.telsatia;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.telsatia.djx.DJXManager;
import com.telsatia.event.MyEventManager;

import io.dcloud.feature.uniapp.annotation.UniJSMethod;
import io.dcloud.feature.uniapp.common.UniModule;

/**
 * The uni module that JS calls: one method per DJXManager entry, with the same parameters.
 * Results go back to JS as global events "DJX" through MyEventManager.
 */
public class DJXModule extends UniModule {
    /**
     * Used as the request code in gotoNativePage and also as the result code that onActivityResult
     * expects back from NativePageActivity.
     */
    public static final int REQUEST_CODE = 1000;

    /**
     * Hands this module's instance to MyEventManager, so results reach this page's JS, and returns
     * the page's context.
     */
    private Context context() {
        // MyEventManager keeps a single static instance, so the module called most recently
        // receives every event posted after that, including answers to calls made earlier from
        // another page.
        MyEventManager.setUniSDKInstance(mUniSDKInstance);
        // mUniSDKInstance has to be set before any call, or this line throws a
        // NullPointerException.
        return mUniSDKInstance.getContext();
    }

    @UniJSMethod(uiThread = true)
    public void initMediationAdSdk() {
        DJXManager.initMediationAdSdk(context());
    }

    @UniJSMethod(uiThread = true)
    public void initDJSdk() {
        DJXManager.initDJSdk(context());
    }

    @UniJSMethod(uiThread = true)
    public void login(long userId, String token) {
        DJXManager.login(context(), userId, token);
    }

    @UniJSMethod(uiThread = true)
    public void logout() {
        DJXManager.logout(context());
    }

    /**
     * Runs off the UI thread and hands its string back as the JS return value. It never registers
     * the instance, because it posts no event.
     */
    @UniJSMethod(uiThread = false)
    public String getDramaCategoryList() {
        return DJXManager.getDramaCategoryList();
    }

    /**
     * Waits for the SDK to start, so it runs on a thread of its own.
     */
    @UniJSMethod(uiThread = false)
    public void requestAllDramaByRecommend(int pageIndex, int pageSize) {
        // Registration happens on the calling thread before the worker starts, so the instance is
        // already in place when the worker posts.
        context();
        new Thread(() -> {
            try {
                DJXManager.requestAllDramaByRecommend(pageIndex, pageSize);
            } catch (InterruptedException e) {
                // Restores the interrupt flag. The thread then ends without posting anything from
                // here.
                Thread.currentThread().interrupt();
            }
        }).start();
    }

    @UniJSMethod(uiThread = true)
    public void requestDramaByCategory(String category, int pageIndex, int pageSize, int requestSource) {
        // The return value is dropped. The call only registers this page's instance for the event
        // that the query posts, as in the methods below.
        context();
        DJXManager.requestDramaByCategory(category, pageIndex, pageSize, requestSource);
    }

    @UniJSMethod(uiThread = true)
    public void searchDrama(String text, boolean fuzzy, int page, int limit) {
        context();
        DJXManager.searchDrama(text, fuzzy, page, limit);
    }

    @UniJSMethod(uiThread = true)
    public void getDramaHistory(int pageIndex, int pageSize) {
        context();
        DJXManager.getDramaHistory(pageIndex, pageSize);
    }

    @UniJSMethod(uiThread = true)
    public void getFavorList(int pageIndex, int pageSize) {
        context();
        DJXManager.getFavorList(pageIndex, pageSize);
    }

    @UniJSMethod(uiThread = true)
    public void favorDrama(long dramaId, boolean isFavor) {
        context();
        DJXManager.favorDrama(dramaId, isFavor);
    }

    @UniJSMethod(uiThread = true)
    public void clearDramaHistory() {
        DJXManager.clearDramaHistory(context());
    }

    @UniJSMethod(uiThread = true)
    public void openIncentiveAd(int type) {
        DJXManager.openIncentiveAd(context(), type);
    }

    @UniJSMethod(uiThread = true)
    public void downloadAndInstall(String apkUrl) {
        DJXManager.downloadAndInstall(context(), apkUrl);
    }

    @UniJSMethod(uiThread = true)
    public void openHome() {
        DJXManager.openHome(context());
    }

    @UniJSMethod(uiThread = true)
    public void drawDrama(int free, int unlockSet, int topDramaId) {
        DJXManager.drawDrama(context(), free, unlockSet, topDramaId);
    }

    @UniJSMethod(uiThread = true)
    public void dramaDetail(long id, int freeSet, int unlockSet) {
        DJXManager.dramaDetail(context(), id, freeSet, unlockSet);
    }

    @UniJSMethod(uiThread = true)
    public void gotoNativePage() {
        // The page context is cast to Activity so it can start for a result; a context that is not
        // an Activity throws ClassCastException.
        Context context = context();
        ((Activity) context).startActivityForResult(new Intent(context, NativePageActivity.class), REQUEST_CODE);
    }

    /**
     * NativePageActivity answers with REQUEST_CODE as its result code and its "respond" extra,
     * which goes back to JS as the gotoNativePage event.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // All four checks must pass. Any other answer goes to the base class, for example a page
        // closed with RESULT_CANCELED (0) or a request code from another module.
        if (requestCode == REQUEST_CODE && resultCode == REQUEST_CODE && data != null && data.hasExtra("respond")) {
            // The respond text becomes the msg of a "DJX" event whose method is "gotoNativePage".
            MyEventManager.postMsg(data.getStringExtra("respond"), "DJX", "gotoNativePage");
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
