/*
 * Static entry points that connect the host app to the ad SDK and the short-drama SDK, and report
 * most results as JSON events through MyEventManager.postMsg under the "DJX" source. Startup is
 * chained: initMediationAdSdk initializes and starts the ad SDK, and only its success callback
 * calls initDJSdk, whose start callback sets djxStartSuccess, emits a DJXStartEvent and fetches
 * the category list. The data queries (recommend, category, search, history, favourites, favour,
 * clear history) each post one response made of a code "200" or "500", a msg and optional data,
 * under an event name that belongs to that method. Screens are opened by storing a drama in
 * DramaDetailActivity's companion or by starting the home and draw activities, and some of these
 * cast the Context to Activity. The APK update path runs checkInstallPermissions, then
 * downloadApk, which shares the static downloadId, observer and receiver with
 * observeDownloadProgress and installApk, so only one download is tracked at a time.
 */
package com.telsatia.djx;

import android.Manifest;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bytedance.sdk.djx.DJXSdk;
import com.bytedance.sdk.djx.DJXSdkConfig;
import com.bytedance.sdk.djx.IDJXService;
import com.bytedance.sdk.djx.IDJXWidget;
import com.bytedance.sdk.djx.interfaces.listener.IDJXAdListener;
import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaHomeListener;
import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaListener;
import com.bytedance.sdk.djx.model.DJXDrama;
import com.bytedance.sdk.djx.model.DJXDramaDetailConfig;
import com.bytedance.sdk.djx.model.DJXDramaUnlockAdMode;
import com.bytedance.sdk.djx.model.DJXError;
import com.bytedance.sdk.djx.model.DJXOthers;
import com.bytedance.sdk.djx.model.DJXUser;
import com.bytedance.sdk.djx.params.DJXWidgetDramaDetailParams;
import com.bytedance.sdk.djx.params.DJXWidgetDramaHomeParams;
import com.bytedance.sdk.djx.params.DJXWidgetDrawParams;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTCustomController;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;
import com.bytedance.sdk.openadsdk.mediation.init.MediationPrivacyConfig;
import com.telsatia.DJXModule;
import com.telsatia.djx.activity.DramaDetailActivity;
import com.telsatia.djx.activity.DramaHomeActivity;
import com.telsatia.djx.activity.DrawDramaActivity;
import com.telsatia.djx.bus.Bus;
import com.telsatia.djx.bus.event.DJXStartEvent;
import com.telsatia.event.MyEventManager;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Every member is static, so the SDK flags, the category list and the download state kept here are
 * shared across the whole process.
 */
public class DJXManager {

    /**
     * Progress observer registered by observeDownloadProgress; the completion receiver unregisters
     * whatever this field points to, so it must hold the observer of the current download.
     */
    private static ContentObserver observer;
    /**
     * Id returned by DownloadManager.enqueue for the latest download; the receiver ignores
     * completion broadcasts whose id differs, and installApk and the progress query read the row
     * with this id.
     */
    private static long downloadId;
    /**
     * Set by downloadApk; installApk unregisters it after a successful download, and the receiver
     * unregisters itself on failure or cancellation, so a new call to downloadApk replaces this
     * reference.
     */
    private static BroadcastReceiver downloadCompleteReceiver;

    /**
     * Request code sent with the storage permission request in checkInstallPermissions, so the
     * Activity's permission result can be matched to it.
     */
    private static final int REQUEST_PERMISSION_CODE = 100;
    /**
     * Request code for the unknown-sources settings screen that checkInstallPermissions opens with
     * startActivityForResult.
     */
    private static final int REQUEST_INSTALL_PERMISSION_CODE = 101;
    // todo 默认分类
    public static String[] defaultCategoryList = new String[]{"都市", "悬疑", "现言", "古言", "军事", "玄幻", "热血", "历史", "喜剧", "动作", "二次元", "其他剧情", "亲情"};
    // 分类列表, 请求接口后更新
    public static List<String> dramaCategoryList;

    /**
     * 初始化穿山甲
     */
    public static void initMediationAdSdk(Context context) {
        // init must run before start, and start reports asynchronously to the callback below; in
        // this class, that success callback is the only place that calls initDJSdk.
        TTAdSdk.init(context, buildConfig(context));
        // 在合适的时机调用 TTAdSdk#start 方法（可以是 Application 的 onCreate 方法中，也可以是拿到用户隐私协议授权之后的任意时机）
        TTAdSdk.start(new TTAdSdk.Callback() {
            // The DJXConst flag is set before the broadcast and before the drama SDK is
            // initialized, so code reacting to either can already see it.
            @Override
            public void success() {
                DJXConst.isStartSuccess = true;
                // 发送开屏广告广播
                Intent intent = new Intent("com.jixi.xingyishu.SPLASH_AD_ACTION");
                context.sendBroadcast(intent);
                // 初始化短剧 sdk
                initDJSdk(context);
            }

            // On failure only the main-screen broadcast is sent; DJXConst.isStartSuccess and the
            // drama SDK are left alone, so on this path djxStartSuccess stays false and
            // requestAllDramaByRecommend ends up posting its failure after its retries.
            @Override
            public void fail(int code, String msg) {
                // 发送跳转主页广播
                Intent intent = new Intent("com.jixi.xingyishu.GO_TO_MAIN_ACTION");
                context.sendBroadcast(intent);
            }
        });
    }

    /**
     * 构建穿山甲配置类
     */
    private static TTAdConfig buildConfig(Context context) {
        // A new config is built on every call, so changes here take effect at the next init.
        return new TTAdConfig.Builder()
                // 填写穿山甲sdk的AppId
                .appId("YOUR_APP_ID")
                // 填写应用名称
                .appName("星亿术")
                .useMediation(true)
                // 日志输入等级, 是否开启debug 模式
                .debug(false)
                // 主题模式
                .themeStatus(0)
                // 是否支持多进程
                .supportMultiProcess(false)
                // 自定义的权限配置
                .customController(getTTCustomController())
                .build();
    }

    /**
     * 自定义穿山甲权限配置
     */
    private static TTCustomController getTTCustomController() {
        // Every method returns a constant, so these answers never change at runtime; to restrict a
        // capability, change its return value.
        return new TTCustomController() {
            @Override
            public boolean isCanUseLocation() {
                // 允许使用位置信息
                return true;
            }

            @Override
            public boolean isCanUsePhoneState() {
                // 允许读取手机状态
                return true;
            }

            @Override
            public boolean isCanUseWifiState() {
                // 允许读取 WiFi 状态
                return true;
            }

            @Override
            public boolean isCanUseWriteExternal() {
                //写外部存储的权限
                return true;
            }

            @Override
            public boolean isCanUseAndroidId() {
                // 设备信息上报.true 表示可以读取 .false 表示限制读取.
                return true;
            }

            @Override
            public MediationPrivacyConfig getMediationPrivacyConfig() {
                return new MediationPrivacyConfig() {
                    @Override
                    public boolean isLimitPersonalAds() {
                        // 不限制个性化广告
                        return false;
                    }
                    @Override
                    public boolean isProgrammaticRecommend() {
                        // 开启程序化推荐
                        return true;
                    }
                };
            }
        };
    }

    /**
     * 初始化抖短剧
     */
    public static void initDJSdk(Context context) {
        // init must come before start, and start completes asynchronously on the listener below.
        DJXSdk.init(context, "SDK_Setting_5670305.json", new DJXSdkConfig.Builder()
                .build());

        //开启SDK，异步执行
        DJXSdk.start(new DJXSdk.StartListener()  {
            @Override
            public void onStartComplete(boolean isSuccess, String code, DJXError e) {
                // Response sent to the host: code is a string, msg carries the start code from the
                // SDK and data is the boolean outcome.
                JSONObject resp = new JSONObject();
                if (isSuccess) {
                    resp.put("code", "200");
                    resp.put("msg", code);
                    resp.put("data", true);
                    // Only a successful start sets this flag, which requestAllDramaByRecommend
                    // polls; a failed start leaves it false.
                    DJXManager.djxStartSuccess = true;
                } else {
                    resp.put("code", "500");
                    resp.put("msg", code);
                    resp.put("data", false);
                }
                // Both outcomes send the same three notifications in this order: the JSON event,
                // the bus event and the category fetch. The fetch itself does nothing unless
                // DJXSdk reports a successful start.
                MyEventManager.postMsg(JSON.toJSONString(resp), "DJX", "initDJSdk");
                Bus.getInstance().sendEvent(new DJXStartEvent(isSuccess));
                requestDramaCategoryList();
            }
        });
    }

    /**
     * 启动首页短剧
     */
    public static void openHome(Context context) {

        // 解锁方式配置
        DJXDramaDetailConfig config = DJXDramaDetailConfig.obtain(
                // 模式.（MODE_COMMON | MODE_SPECIFIC） -> （不特殊指定 | 仅解锁指定剧）
                DJXDramaUnlockAdMode.MODE_COMMON,

                // 剧集的看点数，即前多少集免费
                5,

                // 集数解锁监听
                new DefaultDramaUnlockListener(2, null)
        );

        DJXSdk.factory().createDramaHome(DJXWidgetDramaHomeParams.obtain(config));

        // 配置短剧详情页面
        // 广告监听
        IDJXAdListener adListener = new IDJXAdListener() {
            @Override
            public void onDJXAdRequest(@NonNull Map<String, Object> map) {
                super.onDJXAdRequest(map);
            }
        };
        // 短剧监听
        IDJXDramaListener dramaListener = new IDJXDramaListener() {
            @Override
            public void onDJXSeekTo(int position, long to) {
                super.onDJXSeekTo(position, to);
            }
        };
        // The config setters return the config, so these calls chain on the same object that
        // homeParams wraps next.
        config.hideTopInfo(false)  //显示顶部信息
                .hideBottomInfo(false) //显示底部信息
                .adListener(adListener)  //设置广告监听
                .listener(dramaListener); //设置短剧事件监
        // 创建短剧组件参数
        DJXWidgetDramaHomeParams homeParams = DJXWidgetDramaHomeParams.obtain(config);
        // 设置短剧首页监听
        homeParams.listener(new IDJXDramaHomeListener() {
            public void onItemClick(DJXDrama djxDrama, Map<String, Object> map) {
                super.onItemClick(djxDrama, map);
            }
        });
        // 创建短剧首页
        DJXSdk.factory().createDramaHome(homeParams);
        // The cast requires an Activity context and throws ClassCastException otherwise; the
        // result returns to that Activity under DJXModule.REQUEST_CODE.
        Intent intent = new Intent(context, DramaHomeActivity.class);
        ((Activity) context).startActivityForResult(intent, DJXModule.REQUEST_CODE);
    }


    /**
     * 登录
     */
    public static void login(Context context, long userId, String token) {
        String secureKey = "YOUR_SECURE_KEY";
        String nonce = SignUtil.INSTANCE.nonce();
        // Converts to whole seconds by integer division, so 12,345 ms becomes 12.
        long timestamp = System.currentTimeMillis() / 1000L;
        // The signed params hold only ouid, the decimal form of userId; token is not part of the
        // signature and is only stored locally after a successful login.
        Map<String, String> params = new HashMap<>();
        params.put("ouid", String.valueOf(userId));
        // The sign string combines key, nonce, timestamp and params, and login sends only this
        // string.
        String sign = DJXSdk.service().getSignString(secureKey, nonce, timestamp, params);
        // 传入参数，登录
        DJXSdk.service().login(sign, new IDJXService.IDJXCallback<DJXUser>() {
            // userId and token are written to my_prefs only after the SDK accepts the login;
            // openIncentiveAd later reads userId from there and uses 0 if it is absent.
            @Override
            public void onSuccess(DJXUser djxUser, DJXOthers djxOthers) {
                // 保存 userId 和 token
                SharedPreferences sharedPref = context.getSharedPreferences("my_prefs", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPref.edit();
                editor.putLong("userId", userId);
                editor.putString("token", token);
                // apply writes to disk asynchronously, but reads through the same preferences in
                // this process see the new values at once.
                editor.apply();
                Log.i("login", "登录成功");
            }
            // A failed login only logs, so credentials stored by an earlier login stay unchanged.
            @Override
            public void onError(DJXError djxError) {
                // 登录失败
                Log.i("login", "登录失败");
            }
        });
    }

    /**
     * 退出登录
     */
    public static void logout(Context context) {
        // The stored userId and token are removed only when the SDK confirms the logout; on error
        // they remain.
        DJXSdk.service().logout(new IDJXService.IDJXCallback<DJXUser>() {
            @Override
            public void onSuccess(DJXUser djxUser, DJXOthers others) {
                SharedPreferences sharedPref = context.getSharedPreferences("my_prefs", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPref.edit();
                editor.remove("userId");
                editor.remove("token");
                editor.apply();
                Log.i("logout", "退出登录成功");
            }

            @Override
            public void onError(DJXError error) {
                Log.i("logout", "退出登录失败");
            }
        });
    }


    /**
     * 打开抖短剧热播
     */
    public static void drawDrama(Context context, int free, int unlockSet, int topDramaId) {
        // A zero int argument means unset: free becomes 1, and unlockSet and topDramaId become -1,
        // so drawDrama(ctx, 0, 3, 0) passes 1, 3 and -1. The first eight values are fixed, and the
        // cast requires an Activity context.
        DrawDramaActivity.Companion.start((Activity) context,
                1,
                1,
                true,
                false,
                false,
                false,
                false,
                true,
                free != 0 ? free : 1,
                unlockSet != 0 ? unlockSet : -1,
                topDramaId != 0 ? topDramaId : -1
        );
    }

    /**
     * Each call creates a new draw widget. freeSet and topDramaId go into the draw params
     * unchanged, so a 0 is passed through here, unlike the defaults drawDrama applies.
     */
    public static IDJXWidget getDrawDramaFragment(Context context, int freeSet, int unlockSet, int topDramaId) {
        // 解锁相关配置，暂未使用
        DJXDramaDetailConfig config = DJXDramaDetailConfig.obtain(
                        DJXDramaUnlockAdMode.MODE_COMMON,
                        unlockSet,
                        new DefaultDramaUnlockListener(2, null)
                ).listener(new DefaultDramaListener(null))
                .adListener(new DefaultAdListener(null));

        // The enter delegate hands the drama over through the static companion setters, so
        // DramaDetailActivity gets it from there rather than from the Intent. The Intent is
        // started with the context captured by this method, not with enterContext.
        return DJXSdk.factory().createDraw(
                DJXWidgetDrawParams.obtain() // 创建短剧 Draw 组件参数
                        .drawContentType(1) // 设置内容类型
                        .drawChannelType(1) // 设置频道类型
                        // 隐藏频道名
                        .hideChannelName(true)
                        // 不隐藏点赞按钮
                        .hideLikeButton(false)
                        // 不隐藏收藏按钮
                        .hideFavorButton(false)
                        // 不隐藏短剧信息
                        .hideDramaInfo(false)
                        // 不隐藏进入短剧
                        .hideDramaEnter(false)
                        // 剧集的看点数，即前多少集免费
                        .dramaFree(freeSet)
                        // 置顶短剧
                        .topDramaId(topDramaId)
                        // 隐藏关闭按钮
                        .hideClose(true, null)
                        // 设置回掉
                        .listener(new DefaultDrawListener())
                        // 设置广告回掉
                        .adListener(new DefaultAdListener(null))
                        // 用于打开完整短剧的工厂方法 -> 就是如何处理询问打开剧应该怎么打开的问题
                        .setEnterDelegate(
                                (enterContext, djxDrama, playDuration) -> {
                                    // 直接传递 Drama 对象
                                    DramaDetailActivity.Companion.setOuterDrama(djxDrama);
                                    // This path sets SKIT_MIXED, while dramaDetail sets DEFAULT on
                                    // the same static field; whichever runs last decides the value
                                    // the activity sees.
                                    DramaDetailActivity.Companion.setEnterFrom(DJXWidgetDramaDetailParams.DJXDramaEnterFrom.SKIT_MIXED);
                                    Intent intent = new Intent(context, DramaDetailActivity.class);
                                    // 非 Activity context 启动需要 NEW_TASK
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    intent.putExtra("key_drama_play_duration", playDuration);
                                    context.startActivity(intent);
                                }
                        )
        );
    }


    /**
     * Looks up one drama by id and only then opens the detail screen, so nothing opens until the
     * async request returns.
     */
    public static void dramaDetail(Context context, long dramaId, int freeSet, int unlockSet) {
        // 根据 groupId 查询剧详情
        DJXSdk.service().requestDrama(
                // 传入短剧的长ID
                List.of(dramaId),
                // 回调
                new IDJXService.IDJXCallback<List<? extends DJXDrama>>() {
                    @Override
                    public void onSuccess(List<? extends DJXDrama> dramaList, DJXOthers others) {
                        // A null or empty list counts as not found and only shows a toast;
                        // otherwise only the first element is used.
                        if (dramaList == null || dramaList.size() == 0) {
                            Toast.makeText(context, "未获取到该短剧信息", Toast.LENGTH_SHORT).show();
                        } else {
                            // 直接传递 Drama 对象
                            DramaDetailActivity.Companion.setOuterDrama(dramaList.get(0));
                            DramaDetailActivity.Companion.setEnterFrom(DJXWidgetDramaDetailParams.DJXDramaEnterFrom.DEFAULT);
                            Intent intent = new Intent(context, DramaDetailActivity.class);
                            intent.putExtra("key_drama_free_set", freeSet);
                            intent.putExtra("key_drama_lock_set", unlockSet);
                            // The detail screen from this path always uses MODE_SPECIFIC with the
                            // caller's free and lock counts, unlike the MODE_COMMON config in
                            // openHome.
                            intent.putExtra("key_drama_ad_mode", DJXDramaUnlockAdMode.MODE_SPECIFIC);
                            intent.putExtra("from_gid", dramaList.get(0).groupId);
                            // Unlike the draw delegate, no NEW_TASK flag is added here, so context
                            // is expected to be an Activity.
                            context.startActivity(intent);
                        }
                    }

                    @Override
                    public void onError(DJXError djxError) {
                        // 处理错误case
                        Toast.makeText(context, "获取短剧详情失败", Toast.LENGTH_SHORT).show();
                    }
                }
        );
    }

    /**
     * In this class it is set only by the start callback in initDJSdk and is never reset;
     * requestAllDramaByRecommend waits on it.
     */
    public static boolean djxStartSuccess = false;
    /**
     * Counts the waits made while djxStartSuccess is false; when it reaches 20, a failure is
     * posted and the count resets to 0.
     */
    public static int recommendFailCount = 0;

    /**
     * 个性化推荐获取所有短剧
     */
    public static void requestAllDramaByRecommend(int pageIndex, int pageSize) throws InterruptedException {
        // Once the drama SDK has started, the request goes out at once and its callback posts one
        // allDramaByRecommend event.
        if (djxStartSuccess) {
            JSONObject resp = new JSONObject();
            DJXSdk.service().requestAllDramaByRecommend(pageIndex, pageSize, new IDJXService.IDJXCallback<List<? extends DJXDrama>>() {
                @Override
                public void onError(@NonNull DJXError djxError) {
                    resp.put("code", "500");
                    resp.put("msg", "获取短剧失败");
                    MyEventManager.postMsg(JSON.toJSONString(resp), "DJX", "allDramaByRecommend");
                    Log.e("个性化推荐获取所有短剧失败", djxError.msg);
                }

                @Override
                public void onSuccess(@NonNull List<? extends DJXDrama> list, @NonNull DJXOthers djxOthers) {
                    // data holds the drama objects themselves; JSON.toJSONString serializes them
                    // when the event is posted.
                    resp.put("code", "200");
                    resp.put("msg", "成功");
                    resp.put("data", list);
                    MyEventManager.postMsg(JSON.toJSONString(resp), "DJX", "allDramaByRecommend");
                }
            });
        } else if (++recommendFailCount < 20) {
            // Blocks the calling thread for 500 ms, then recurses. Starting from 0, the counter
            // reaches 20 on the twentieth check, so at most 19 sleeps (about 9.5 s) pass before
            // the failure event; callers must accept a blocking call of that length.
            Thread.sleep(500);
            requestAllDramaByRecommend(pageIndex, pageSize);
        } else {
            // The reset lets a later call wait again from zero.
            recommendFailCount = 0;
            JSONObject resp = new JSONObject();
            resp.put("code", "500");
            resp.put("msg", "获取短剧失败");
            MyEventManager.postMsg(JSON.toJSONString(resp), "DJX", "allDramaByRecommend");
        }
    }

    /**
     * 获取短剧分类列表
     */
    public static void requestDramaCategoryList() {
        // Does nothing if the SDK has not started, leaving dramaCategoryList as it was, so
        // getDramaCategoryList falls back to the defaults while it is null.
        if (DJXSdk.isStartSuccess()) {
            DJXSdk.service().requestDramaCategoryList(new IDJXService.IDJXCallback<List<String>>() {

                @Override
                public void onSuccess(@NonNull List<String> list, @NonNull DJXOthers djxOthers) {
                    // Replaces the reference with the SDK's list; an empty list still counts as no
                    // data in getDramaCategoryList.
                    dramaCategoryList = list;
                }

                @Override
                public void onError(@NonNull DJXError djxError) {
                    // A failure only logs and keeps any earlier list.
                    Log.e("请求短剧分类列表失败", djxError.msg);
                }
            });
        }
    }

    /**
     * Returns a JSON array string: the fetched categories when there are any, otherwise
     * defaultCategoryList, so the result is never null.
     */
    public static String getDramaCategoryList() {
        if (dramaCategoryList != null && dramaCategoryList.size() > 0) {
            return JSON.toJSONString(dramaCategoryList);
        } else {
            return JSON.toJSONString(defaultCategoryList);
        }
    }

    /**
     * 按分类请求短剧
     *
     * @param category      短剧分类
     * @param pageIndex     页码
     * @param pageSize      每页返回条数
     * @param requestSource 请求来源
     */
    public static void requestDramaByCategory(String category, int pageIndex, int pageSize, int requestSource) {
        // The response object is created before the call and filled by whichever callback fires;
        // the query methods that follow use the same pattern.
        JSONObject resp = new JSONObject();
        DJXSdk.service().requestDramaByCategory(category, pageIndex, pageSize, requestSource, new IDJXService.IDJXCallback<List<? extends DJXDrama>>() {
            @Override
            public void onError(@NonNull DJXError djxError) {
                resp.put("code", "500");
                resp.put("msg", "获取短剧失败");
                // Both outcomes are posted under dramaByCategory, so listeners tell them apart by
                // the code field.
                MyEventManager.postMsg(JSON.toJSONString(resp), "DJX", "dramaByCategory");
                Log.e("按分类请求短剧失败", djxError.msg);
            }

            @Override
            public void onSuccess(@NonNull List<? extends DJXDrama> list, @NonNull DJXOthers djxOthers) {
                resp.put("code", "200");
                resp.put("msg", "成功");
                resp.put("data", list);
                MyEventManager.postMsg(JSON.toJSONString(resp), "DJX", "dramaByCategory");
            }
        });
    }

    /**
     * 搜索短剧
     *
     * @param text  短剧名称
     * @param fuzzy 是否模糊搜
     * @param page  页码
     * @param limit 每页返回条数
     */
    public static void searchDrama(String text, boolean fuzzy, int page, int limit) {
        JSONObject resp = new JSONObject();
        // text, fuzzy, page and limit are passed to the SDK as given; both outcomes are posted
        // under searchDrama, with the drama list as data on success.
        DJXSdk.service().searchDrama(text, fuzzy, page, limit, new IDJXService.IDJXCallback<List<? extends DJXDrama>>() {
            @Override
            public void onError(@NonNull DJXError djxError) {
                resp.put("code", "500");
                resp.put("msg", "搜索短剧失败");
                MyEventManager.postMsg(JSON.toJSONString(resp), "DJX", "searchDrama");
                Log.e("搜索短剧失败", djxError.msg);
            }

            @Override
            public void onSuccess(@NonNull List<? extends DJXDrama> list, @NonNull DJXOthers djxOthers) {
                resp.put("code", "200");
                resp.put("msg", "成功");
                resp.put("data", list);
                MyEventManager.postMsg(JSON.toJSONString(resp), "DJX", "searchDrama");
            }
        });
    }

    /**
     * 获取短剧播放历史记录
     */
    public static void getDramaHistory(int pageIndex, int pageSize) {
        JSONObject resp = new JSONObject();
        // pageIndex and pageSize go to the SDK unchanged; if the SDK returns an empty list, code
        // 200 is still posted with empty data.
        DJXSdk.service().getDramaHistory(
                pageIndex,
                pageSize,
                new IDJXService.IDJXCallback<List<? extends DJXDrama>>() {
            @Override
            public void onError(@NonNull DJXError djxError) {
                resp.put("code", "500");
                resp.put("msg", "获取短剧历史记录失败");
                MyEventManager.postMsg(JSON.toJSONString(resp), "DJX", "dramaHistory");
                Log.e("获取短剧历史记录失败", djxError.msg);
            }
            @Override
            public void onSuccess(@NonNull List<? extends DJXDrama> list, @NonNull DJXOthers djxOthers) {
                resp.put("code", "200");
                resp.put("msg", "成功");
                resp.put("data", list);
                MyEventManager.postMsg(JSON.toJSONString(resp), "DJX", "dramaHistory");
            }
        });
    }

    /**
     * 获取短剧收藏列表
     */
    public static void getFavorList(int pageIndex, int pageSize) {
        JSONObject resp = new JSONObject();
        // Same response shape as the history query, posted under favorList.
        DJXSdk.service().getFavorList(pageIndex, pageSize, new IDJXService.IDJXCallback<List<? extends DJXDrama>>() {
            @Override
            public void onError(@NonNull DJXError djxError) {
                resp.put("code", "500");
                resp.put("msg", "获取短剧收藏列表失败");
                MyEventManager.postMsg(JSON.toJSONString(resp), "DJX", "favorList");
                Log.e("获取短剧收藏列表失败", djxError.msg);
            }
            @Override
            public void onSuccess(@NonNull List<? extends DJXDrama> list, @NonNull DJXOthers djxOthers) {
                resp.put("code", "200");
                resp.put("msg", "成功");
                resp.put("data", list);
                MyEventManager.postMsg(JSON.toJSONString(resp), "DJX", "favorList");
            }
        });
    }

    /**
     * 收藏短剧
     */
    public static void favorDrama(long dramaId, boolean isFavor) {
        JSONObject resp = new JSONObject();
        // dramaId and isFavor are passed to the SDK as given; on success, whatever object the SDK
        // returns becomes data.
        DJXSdk.service().favorDrama(dramaId, isFavor, new IDJXService.IDJXCallback<Object>() {
            @Override
            public void onError(@NonNull DJXError djxError) {
                resp.put("code", "500");
                resp.put("msg", "收藏失败");
                MyEventManager.postMsg(JSON.toJSONString(resp), "DJX", "favorDrama");
                Log.e("收藏失败", djxError.msg);
            }

            @Override
            public void onSuccess(@NonNull Object o, @NonNull DJXOthers djxOthers) {
                resp.put("code", "200");
                resp.put("msg", "成功");
                resp.put("data", o);
                MyEventManager.postMsg(JSON.toJSONString(resp), "DJX", "favorDrama");
            }
        });
    }

    /**
     * 广告激励
     */
    public static void openIncentiveAd(Context context, int type) {
        // The toast appears before loading starts, so it shows even when the load fails.
        Toast.makeText(context, "广告唤起中", Toast.LENGTH_SHORT).show();
        TTAdNative adNative = TTAdSdk.getAdManager().createAdNative(context);
        SharedPreferences sharedPref = context.getSharedPreferences("my_prefs", Context.MODE_PRIVATE);
        // userId comes from the preferences written by login; with no earlier login it is 0, and
        // the slot carries "0".
        long userId = sharedPref.getLong("userId", 0);
        // 广告位 id 及加载参数
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("YOUR_CODE_ID")
                .setOrientation(TTAdConstant.VERTICAL)//必填参数，期望视频的播放方向
                .setUserID(String.valueOf(userId)) //可选 用户的id，用于激励信息校验
                .setMediationAdSlot(new MediationAdSlot.Builder().setMuted(false).build()) //可选，此次广告的定向能力设置
                .build();

        // 加载广告
        adNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                // 广告加载失败
                JSONObject resp = new JSONObject();
                resp.put("code", "500");
                resp.put("msg", "广告加载失败: " + message);
                resp.put("data", type);
                // type 5 sends the result to adRewardAgain and any other value sends it to
                // adReward, and type is echoed back as data.
                MyEventManager.postMsg(resp, "DJX", type == 5 ? "adRewardAgain" : "adReward");
            }
            // Both cache callbacks are empty; the ad is shown straight from onRewardVideoAdLoad
            // without waiting for caching.
            @Override
            public void onRewardVideoCached() {
            }
            @Override
            public void onRewardVideoCached(TTRewardVideoAd ad) {
            }

            // A null ad produces neither a show nor an event; otherwise the ad is shown at once,
            // which casts context to Activity.
            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                if (ad != null) {
                    // 这里设置激励视频广告的交互监听
                    ad.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                        // Per-ad flag that starts false; onAdClose reads it to decide which result
                        // to post.
                        boolean isRewardArrived = false;
                        @Override
                        public void onAdShow() {
                            // 广告展示
                        }
                        @Override
                        public void onAdVideoBarClick() {
                            // 点击广告跳转
                        }

                        // Keeps the latest rewardVerify value, so a later report that is not
                        // verified sets the flag back to false.
                        @Override
                        public void onRewardArrived(boolean rewardVerify, int rewardType, Bundle rewardBundle) {
                            // 激励功能到账
                            isRewardArrived = rewardVerify;

                        }
                        @Override
                        public void onSkippedVideo() {
                            // 广告跳过
                        }

                        // Closing gives one of three outcomes: no verified reward gives 500 with a
                        // too-short-viewing message, a verified reward while the drama SDK is
                        // logged in gives 200, and a verified reward while logged out gives 500.
                        @Override
                        public void onAdClose() {
                            // 广告关闭,检查是不是已经完整走了一遍
                            if (!isRewardArrived) {
                                // 没有看完
                                JSONObject resp = new JSONObject();
                                resp.put("code", "500");
                                resp.put("msg", "您浏览时间未达标，无法获得奖励");
                                resp.put("data", type);
                                if (type == 5) {
                                    MyEventManager.postMsg(resp, "DJX", "adRewardAgain");
                                } else {
                                    MyEventManager.postMsg(resp, "DJX", "adReward");
                                }
                            } else {
                                // 奖励已到账，检查登录状态
                                if (DJXSdk.service().isLogin()) {
                                    JSONObject resp = new JSONObject();
                                    resp.put("code", "200");
                                    resp.put("msg", "获得奖励");
                                    resp.put("data", type);
                                    if (type == 5) {
                                        MyEventManager.postMsg(resp, "DJX", "adRewardAgain");
                                    } else {
                                        MyEventManager.postMsg(resp, "DJX", "adReward");
                                    }
                                } else {
                                    // 未登录，奖励无法发放
                                    JSONObject resp = new JSONObject();
                                    resp.put("code", "500");
                                    resp.put("msg", "未登录，无法获得奖励");
                                    resp.put("data", type);
                                    MyEventManager.postMsg(resp, "DJX", type == 5 ? "adRewardAgain" : "adReward");
                                }
                            }
                        }
                        @Override
                        public void onVideoComplete() {
                            // 广告播放完成
                        }

                        // Posts its own 500 event carrying type; the result on close does not
                        // depend on this callback.
                        @Override
                        public void onVideoError() {
                            // 广告展示错误
                            JSONObject resp = new JSONObject();
                            resp.put("code", "500");
                            resp.put("msg", "广告展示出错");
                            resp.put("data", type);
                            MyEventManager.postMsg(resp, "DJX", "adReward");
                        }
                        @Override
                        public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                            // 奖励验证
                        }
                    });
                    // 直接展示广告
                    ad.showRewardVideoAd((Activity) context);
                }
            }
        });
    }

    public static void clearDramaHistory(Context context) {
        // Success posts only code and message, with no data, under clearDramaHistory.
        DJXSdk.service().clearDramaHistory(new IDJXService.IDJXCallback<List<? extends DJXDrama>>() {
            JSONObject resp = new JSONObject();
            @Override
            public void onError(@NonNull DJXError djxError) {
                resp.put("code", "500");
                resp.put("msg", "清理历史记录失败");
                MyEventManager.postMsg(JSON.toJSONString(resp), "DJX", "clearDramaHistory");
            }

            @Override
            public void onSuccess(@NonNull List<? extends DJXDrama> list ,@NonNull DJXOthers djxOthers) {
                resp.put("code", "200");
                resp.put("msg", "清理历史记录成功");
                MyEventManager.postMsg(JSON.toJSONString(resp), "DJX", "clearDramaHistory");

            }
        });

    }

    // 下载并安装 APK
    public static void downloadAndInstall(Context context, String apkUrl) {
        // Nothing is downloaded while a permission is missing, because checkInstallPermissions has
        // started a prompt instead; this method must be called again after the grant. The file is
        // always named app_update.apk.
        if (checkInstallPermissions(context)) {
            downloadApk(context, apkUrl, "app_update.apk");
        }
    }

    // 检查安装权限
    public static boolean checkInstallPermissions(Context context) {
        // Below API 23 both checks are skipped and true is returned. From API 23 to 28 the storage
        // permission is required, and from API 26 the install-unknown-apps grant is also required
        // and checked after storage, so on API 26–28 a user may see two prompts over two calls.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // 检查存储权限 (Android 10 起下载到公共目录无需该权限, 13 起总是拒绝)
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(
                        ((Activity) context),
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        REQUEST_PERMISSION_CODE
                );
                // false means a prompt is pending, not that the user refused.
                return false;
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Opens this app's unknown-sources settings page; the result comes back under
                // REQUEST_INSTALL_PERMISSION_CODE.
                if (!context.getPackageManager().canRequestPackageInstalls()) {
                    Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES)
                            .setData(Uri.parse("package:" + context.getPackageName()));
                    ((Activity) context).startActivityForResult(
                            intent,
                            REQUEST_INSTALL_PERMISSION_CODE
                    );
                    return false;
                }
            }

        }
        return true;
    }

    /**
     * Enqueues the download and attaches both listeners. The state goes into the static fields, so
     * a second call while a download runs replaces downloadId, observer and receiver.
     */
    private static void downloadApk(Context context, String apkUrl, String fileName) {
        // 创建下载请求
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(apkUrl));

        // 配置下载信息
        request.setTitle("应用更新");
        request.setDescription("正在下载新版本");
        // The system notification stays visible after the download completes.
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);

        // 设置存储路径
        request.setDestinationInExternalPublicDir(
                Environment.DIRECTORY_DOWNLOADS,
                fileName
        );

        // 允许的网络类型
        request.setAllowedOverMetered(true);
        request.setAllowedOverRoaming(true);

        // 获取下载管理器
        final DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);

        // 启动下载
        downloadId = downloadManager.enqueue(request);

        // 监听下载进度
        observeDownloadProgress(context, downloadId);

        // 注册下载完成广播
        downloadCompleteReceiver = new BroadcastReceiver() {
            // The filter lets in every completion broadcast; the id check keeps only the current
            // download.
            @Override
            public void onReceive(Context context, Intent intent) {
                long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
                if (id == downloadId) {
                    // Progress observation stops first, whatever the outcome, so no progress event
                    // follows a completion event.
                    context.getContentResolver().unregisterContentObserver(observer);
                    // 检查下载状态
                    DownloadManager.Query query = new DownloadManager.Query();
                    query.setFilterById(downloadId);

                    try (Cursor cursor = downloadManager.query(query)) {
                        // No row means the download was removed, which is reported as a cancel
                        // with code 200 and data -1.
                        if (cursor != null && cursor.moveToFirst()) {
                            int statusIndex = cursor.getColumnIndex(DownloadManager.COLUMN_STATUS);
                            int status = cursor.getInt(statusIndex);

                            // Success hands off to installApk, which unregisters this receiver,
                            // while failure unregisters it here; any other status leaves the
                            // receiver registered.
                            if (status == DownloadManager.STATUS_SUCCESSFUL) {
                                Log.d("Download", "下载完成");
                                installApk(context, downloadId);
                            } else if (status == DownloadManager.STATUS_FAILED) {
                                // reason is DownloadManager's COLUMN_REASON code and is passed
                                // through in the message.
                                int reason = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_REASON));
                                Log.d("Download", "下载失败，错误码: " + reason);
                                context.unregisterReceiver(this);
                                JSONObject resp = new JSONObject();
                                resp.put("code", "500");
                                resp.put("msg", "下载失败，错误码: " + reason);
                                MyEventManager.postMsg(JSON.toJSONString(resp), "DJX", "downloadProgress");
                            }
                        } else {
                            // 下载被取消
                            Log.d("Download", "下载被取消");
                            context.unregisterReceiver(this);
                            JSONObject resp = new JSONObject();
                            resp.put("code", "200");
                            resp.put("msg", "下载取消");
                            resp.put("data", -1);
                            MyEventManager.postMsg(JSON.toJSONString(resp), "DJX", "downloadProgress");
                        }
                    }
                }
            }
        };

        // Registered only after enqueue, and it covers only completion broadcasts.
        context.registerReceiver(downloadCompleteReceiver,
                new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }

    /**
     * The receiver is unregistered before anything else, so it is gone even when no install
     * starts.
     */
    private static void installApk(final Context context, long downloadId) {
        // 注销广播接收器
        context.unregisterReceiver(downloadCompleteReceiver);

        DownloadManager downloadManager = (DownloadManager)
                context.getSystemService(Context.DOWNLOAD_SERVICE);
        // A null URI means there is no file for this id, and the method ends without a message.
        Uri apkUri = downloadManager.getUriForDownloadedFile(downloadId);

        if (apkUri != null) {
            Intent installIntent = new Intent(Intent.ACTION_VIEW);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // Android 7.0+ 使用FileProvider
                File file;
                // 旧文件仍在时下载管理器会改名保存, 所以取本次下载的实际路径
                try (Cursor cursor = downloadManager.query(new DownloadManager.Query().setFilterById(downloadId))) {
                    // The row is the one the receiver just read as successful, so the first row
                    // belongs to this download.
                    cursor.moveToFirst();
                    // COLUMN_LOCAL_URI is a file URI, and its path becomes the File that
                    // FileProvider maps to a content URI.
                    file = new File(Uri.parse(cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI))).getPath());
                }
                try {
                    // The authority must match a provider declared as the package name plus
                    // ".fileprovider", with paths that cover the download location; otherwise
                    // getUriForFile throws and the catch shows a toast.
                    Uri uri = FileProvider.getUriForFile(
                            context,
                            context.getPackageName() + ".fileprovider",
                            file
                    );
                    installIntent.setDataAndType(uri, "application/vnd.android.package-archive");
                    // The receiver's context is not an Activity, so the installer needs a new task.
                    installIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(context, "安装失败: " + e.getMessage(), Toast.LENGTH_SHORT).show();
                    return;
                }
            } else {
                // Before API 24 the DownloadManager URI is used directly, and no read grant is
                // added.
                installIntent.setDataAndType(apkUri, "application/vnd.android.package-archive");
                installIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }

            // If no installer accepts the intent or starting it fails, the exception is caught and
            // reported by toast; no event is posted.
            try {
                context.startActivity(installIntent);
            } catch (Exception e) {
                Toast.makeText(context, "安装失败: " + e.getMessage(), Toast.LENGTH_SHORT).show();
                e.printStackTrace();
            }
        }
    }

    /**
     * new Handler() binds to the calling thread's Looper, so this must run on a thread that has
     * one, such as the main thread.
     */
    private static void observeDownloadProgress(Context context, long downloadId) {
        observer = new ContentObserver(new Handler()) {
            @Override
            public void onChange(boolean selfChange) {
                // Each change notification queries the row for this id again. One event is posted
                // per change, so the same percentage can repeat.
                DownloadManager.Query query = new DownloadManager.Query();
                query.setFilterById(downloadId);
                DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
                Cursor cursor = downloadManager.query(query);

                if (cursor != null && cursor.moveToFirst()) {
                    int bytesDownloaded = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                    int totalSize = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                    // 服务器报出总大小之前 totalSize 为 -1
                    int progress = totalSize > 0 ? (int) ((bytesDownloaded * 100L) / totalSize) : 0;
                    JSONObject resp = new JSONObject();
                    resp.put("code", "200");
                    resp.put("data", progress);
                    MyEventManager.postMsg(JSON.toJSONString(resp), "DJX", "downloadProgress");
                }
                cursor.close();
            }
        };

        // Watches the whole my_downloads tree (notifyForDescendants is true), so changes to this
        // app's other downloads also trigger a query, which still reads only this id.
        context.getContentResolver().registerContentObserver(
                Uri.parse("content://downloads/my_downloads"), true, observer);
    }
}
