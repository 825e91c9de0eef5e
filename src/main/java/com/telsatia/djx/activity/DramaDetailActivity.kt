/*
 * Hosts the drama SDK's detail player as a fragment and counts watched seconds for a red-packet
 * progress ring backed by the app's server. onCreate copies the companion's outerDrama into drama,
 * requests episode statuses, builds the widget when the SDK has started, and loads reward state
 * without starting the counter. Player callbacks in dramaDetailListener start and stop a
 * one-second Timer; each tick advances the counters and the ring, and reaching totalSeeTime
 * reports the counted seconds and reloads state. Locked episodes go through the unlock listener,
 * which either shows the continuous-unlock dialog or confirms an ad unlock, and showCustomAd plays
 * a rewarded video and reports the result. Callers must set outerDrama, and optionally enterFrom,
 * before launching, because onCreate reads drama only from there.
 */
package com.telsatia.djx.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.app.PictureInPictureParams
import android.app.RemoteAction
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.util.Rational
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat

import com.bytedance.sdk.djx.DJXPlaySpeedScope
import com.bytedance.sdk.djx.DJXRewardAdResult
import com.bytedance.sdk.djx.DJXSdk
import com.bytedance.sdk.djx.IDJXCustomView
import com.bytedance.sdk.djx.IDJXService
import com.bytedance.sdk.djx.IDJXWidget
import com.bytedance.sdk.djx.djxsdk_lite.R as DJXR
import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaAdCustomProvider
import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaListener
import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaUnlockListener
import com.bytedance.sdk.djx.model.DJXDrama
import com.bytedance.sdk.djx.model.DJXDramaDetailConfig
import com.bytedance.sdk.djx.model.DJXDramaUnlockAdMode
import com.bytedance.sdk.djx.model.DJXDramaUnlockInfo
import com.bytedance.sdk.djx.model.DJXDramaUnlockMethod
import com.bytedance.sdk.djx.model.DJXEpisodeStatus
import com.bytedance.sdk.djx.model.DJXError
import com.bytedance.sdk.djx.model.DJXOthers
import com.bytedance.sdk.djx.model.DJXUnlockModeType
import com.bytedance.sdk.djx.params.DJXWidgetDramaDetailParams
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdConstant
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTRewardVideoAd
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.telsatia.R
import com.telsatia.databinding.DramaActivityDetailBinding
import com.telsatia.djx.DefaultAdListener
import com.telsatia.djx.DefaultDramaListener
import com.telsatia.djx.RedPacketCircleProgress
import com.telsatia.djx.ResizableBottomSheetDialog
import com.telsatia.douyinapi.DouYinManager
import com.telsatia.event.MyEventManager
import com.telsatia.http.RetrofitClient
import com.telsatia.http.SeeViewsRewordResult

import java.math.BigDecimal
import java.math.RoundingMode
import java.util.ArrayList
import java.util.Locale
import java.util.Timer
import java.util.TimerTask

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class DramaDetailActivity : AppCompatActivity() {
    /**
     * Read from the intent on first access, 10 when the extra is missing. The same value goes to
     * getEpisodesStatus and to DJXDramaDetailConfig.obtain, so the status list and the player
     * config agree.
     */
    private val freeSet: Int by lazy {
        intent.getIntExtra("key_drama_free_set", 10)
    }

    /**
     * Episode count sent in every DJXDramaUnlockInfo, 6 by default. It also sets the range shown
     * in the continuous-unlock dialog: from index 7 with lockSet 6 the text covers episodes 7 to
     * 12.
     */
    private val lockSet: Int by lazy {
        intent.getIntExtra("key_drama_lock_set", 6)
    }

    /**
     * The extra is multiplied by 1000 before it reaches currentDuration in initWidget. An extra of
     * 15 gives 15000, and a missing extra gives 0.
     */
    private val playDuration: Int by lazy {
        intent.getIntExtra("key_drama_play_duration", 0) * 1000
    }

    // 是否支持无限滑动
    private val enableInfiniteScroll: Boolean by lazy {
        intent.getBooleanExtra("key_drama_enable_infinity", true)
    }

    // 是否支持连续解锁
    private val enableContinuesUnlock: Boolean by lazy {
        intent.getBooleanExtra("key_drama_enable_continues_unlock", false)
    }

    // 是否启用自定义上报
    private val enableCustomReport: Boolean by lazy {
        intent.getBooleanExtra("key_custom_report_page", false)
    }


    // 广告解锁样式
    private val adMode: DJXDramaUnlockAdMode by lazy {
        // The safe cast makes a missing extra or a value of another type fall back to MODE_COMMON
        // instead of throwing.
        intent.getSerializableExtra("key_drama_ad_mode") as? DJXDramaUnlockAdMode
            ?: DJXDramaUnlockAdMode.MODE_COMMON
    }

    private val fromGid: Long by lazy {
        // Defaults to -1. It is passed to fromGid as a string, so a missing extra arrives as "-1".
        intent.getLongExtra("from_gid", -1L)
    }

    private val insertDrawAd: Boolean by lazy {
        // When true, initWidget installs an ad provider whose positions come from
        // insertDrawAdConfigStr.
        intent.getBooleanExtra("key_drama_insert_draw_ad", false)
    }

    private val insertDrawAdConfigStr: String? by lazy {
        // Comma-separated integers such as "3,8". They are parsed by toNumberList only when
        // insertDrawAd is true.
        intent.getStringExtra("key_drama_insert_draw_ad_config")
    }

    /**
     * Seconds counted since the last report. requestAddTimeBySeeView sends this value and then
     * sets it back to 0.
     */
    private var thisSeeTime = 0;
    /**
     * Progress toward totalSeeTime, seeded from the server's alreadySeeTime. The ring and the
     * target check both read it.
     */
    private var nowSeeTime = 0;
    /**
     * Seeded from the server's seeTime and increased on every tick together with the other two
     * counters.
     */
    private var seeTime = 0;
    /**
     * Target second count. A value of 0 means no reward state is loaded, and every tick then
     * returns early.
     */
    private var totalSeeTime = 0;
    /**
     * The most recent episode picker opened by the select button. It is kept so the broadcast
     * receiver can close it before jumping to an episode.
     */
    var bottomSheet: ResizableBottomSheetDialog? = null;
    /**
     * Copied from outerDrama in onCreate. While it is null, no widget is built and no episode
     * status is requested.
     */
    var drama: DJXDrama? = null;
    /**
     * Set to false when each custom ad starts and set from isRewardValid when the reward arrives.
     * onSkippedVideo reads it to decide whether a skip counts as a failed unlock.
     */
    var isRewardArrived = false;

    companion object {
        private const val TAG = "DramaDetailActivity"

        /**
         * Static handoff from the launching screen. It lives in the companion object, so it stays
         * set after this activity is destroyed.
         */
        var outerDrama: DJXDrama? = null
        /**
         * Passed to the widget params through from() when the widget is created.
         */
        var enterFrom: DJXWidgetDramaDetailParams.DJXDramaEnterFrom =
            DJXWidgetDramaDetailParams.DJXDramaEnterFrom.DEFAULT

    }

    private lateinit var binding: DramaActivityDetailBinding

    /**
     * Made clickable in onCreate so it absorbs touches while visible. unlockFlowEnd hides it after
     * a successful unlock.
     */
    private val blockView: LinearLayout by lazy {
        findViewById(R.id.block_view)
    }


    /**
     * Null until initWidget runs with a non-null drama. Every use is null-safe, except the
     * fragment transaction, which runs only after a null check.
     */
    var dpWidget: IDJXWidget? = null
    /**
     * Stops init from adding the player fragment a second time.
     */
    private var isInited = false
    /**
     * Latest status list from requestEpisodesStatus. Each new picker receives the list held at the
     * moment it is opened; a failed request keeps the previous list.
     */
    var episodeStatus:List<DJXEpisodeStatus>?=null

    /**
     * Synchronized so that two calls cannot each create a Timer. Any running timer is cancelled
     * first, so repeated play or continue events never run two tickers. The delay of 0 makes the
     * first tick run at once, then one every 1000 ms.
     */
    @Synchronized
    fun startTimer() {
        //计时器不为空，结束计时器
        if (timer != null) {
            cancelTimer()
        }

        // Each start creates a new Timer, because a cancelled java.util.Timer cannot be scheduled
        // again.
        timer = Timer()
        val timertask: TimerTask = object : TimerTask() {
            // Each tick runs on the main thread, which owns the ring and the counters.
            override fun run() = runOnUiThread {
                // totalSeeTime is 0 until reward state loads and after any reset, so ticks then
                // count nothing and never divide by zero; a tick queued before a cancel counts
                // nothing either.
                if (totalSeeTime == 0 || timer == null) {
                    return@runOnUiThread
                }
                thisSeeTime++;
                nowSeeTime++;
                seeTime++;

                // Percentage is nowSeeTime divided by totalSeeTime, rounded HALF_UP to two
                // decimals, then multiplied by 100. For example, 45 of 120 gives 0.375, which
                // rounds to 0.38 and is drawn as 38.0.
                findViewById<RedPacketCircleProgress>(R.id.redPacketProgress).setProgress(
                    if (nowSeeTime == 0) {
                        0f;
                    } else if (totalSeeTime == 0) {
                        0f;
                    } else {
                        val nowSeconds = BigDecimal(nowSeeTime)
                        val totalSeconds = BigDecimal(totalSeeTime)
                        val result = nowSeconds.divide(totalSeconds, 2, RoundingMode.HALF_UP)
                        result.multiply(BigDecimal(100)).toFloat()
                    }
                )
                // At the target, counting stops and the counted seconds are reported with
                // close=false, which reloads reward state and restarts counting on success.
                if (nowSeeTime >= totalSeeTime) {
                    cancelTimer()
                    requestAddTimeBySeeView(false);
                }
            }
        }
        timer!!.schedule(timertask, 0, 1000)

    }

    /**
     * cancel stops future runs and purge removes queued tasks. Setting the field to null lets a
     * tick that is already queued on the UI thread see that the timer was cancelled and lets
     * startTimer begin a new one.
     */
    fun cancelTimer() {
        if (timer != null) {
            timer!!.cancel()
            timer!!.purge()
            timer = null
        }
    }

    private var timer: Timer? = null

    /**
     * Loads reward state, but only for a logged-in SDK user. The token comes from my_prefs, with
     * "" as the default, and is sent as a Bearer header. When apiService is null, no request is
     * made. runFlag decides whether counting starts at once: onCreate passes false so counting
     * waits for playback, and the report path passes true.
     */
    private fun requestSeeViewReword(runFlag: Boolean) {
        if (DJXSdk.service().isLogin) {
            val sharedPreferences = getSharedPreferences("my_prefs", MODE_PRIVATE)
            val token = sharedPreferences.getString("token", "")
            val api = RetrofitClient.apiService?.seeViewReword("Bearer ${token}")
            if (api != null) {
                api.enqueue(object : Callback<SeeViewsRewordResult> {
                    override fun onResponse(
                        call: Call<SeeViewsRewordResult>, response: Response<SeeViewsRewordResult>
                    ) {
                        // 请求成功，处理返回的数据
                        Log.i("","")
                        // A success needs a non-null body whose isSuccess() is true, and it also
                        // needs data. Any other response falls through to the reset below.
                        if (response.body() != null && response.body()?.isSuccess()!!) {
                            if (response.body()?.data != null) {
                                // Seeding the counters from the server and clearing thisSeeTime
                                // keeps the ring consistent with the server total. Seconds already
                                // reported are not counted again.
                                thisSeeTime = 0
                                nowSeeTime = response.body()?.data?.alreadySeeTime!!
                                seeTime = response.body()?.data?.seeTime!!
                                totalSeeTime = response.body()?.data?.totalSeeTime!!
                                findViewById<RedPacketCircleProgress>(R.id.redPacketProgress).visibility =
                                    View.VISIBLE;
                                if (runFlag) {
                                    startTimer();
                                }
                                // Returns here so the hide-and-reset code below runs only when
                                // there is no usable data.
                                return;
                            }
                        }
                        // Reached on an unsuccessful response or when data is null. Hiding the
                        // ring and zeroing totalSeeTime makes any later tick do nothing until
                        // state loads again.
                        findViewById<RedPacketCircleProgress>(R.id.redPacketProgress).visibility =
                            View.INVISIBLE;
                        thisSeeTime = 0
                        nowSeeTime = 0
                        seeTime = 0
                        totalSeeTime = 0
                        cancelTimer()
                    }

                    override fun onFailure(call: Call<SeeViewsRewordResult>, t: Throwable) {
                        // 请求失败，处理错误
                        thisSeeTime = 0
                        nowSeeTime = 0
                        seeTime = 0
                        totalSeeTime = 0
                        timer?.cancel()
                        timer = null
                    }
                })
            }

        }
    }

    /**
     * Sends thisSeeTime for a logged-in user and restarts it at 0, so no second is sent twice.
     * close=true is used when leaving the page, so no new state is loaded. close=false reloads
     * state after success or a failed request.
     */
    fun requestAddTimeBySeeView(close: Boolean) {
        if (DJXSdk.service().isLogin) {
            val sharedPreferences = getSharedPreferences("my_prefs", MODE_PRIVATE)
            val token = sharedPreferences.getString("token", "")
            val api =
                RetrofitClient.apiService?.addTimeBySeeView("Bearer ${token}", thisSeeTime);
            if (api != null) {
                api.enqueue(object : Callback<SeeViewsRewordResult> {
                    override fun onResponse(
                        call: Call<SeeViewsRewordResult>, response: Response<SeeViewsRewordResult>
                    ) {
                        Log.i("","")
                        // 请求成功，处理返回的数据
                        findViewById<RedPacketCircleProgress>(R.id.redPacketProgress).setProgress(0f);
                        if (response.body() != null && response.body()?.isSuccess()!!) {
                            //记得结束timer
                            cancelTimer();
                            if (close) {
                                return
                            } else {
                                requestSeeViewReword(true);
                            }
                        } else {
                            thisSeeTime = 0
                            nowSeeTime = 0
                            seeTime = 0
                            totalSeeTime = 0
                            cancelTimer();
                        }

                    }

                    override fun onFailure(call: Call<SeeViewsRewordResult>, t: Throwable) {
                        // 请求失败，处理错误
                        Log.i("","")
                        cancelTimer();
                        if (close) {
                            return
                        } else {
                            requestSeeViewReword(true);
                        }
                    }
                })
                // Cleared right after enqueue, not in the callback. Ticks that arrive while the
                // request is in flight start a new count and are not lost. It runs only when a
                // call was created.
                thisSeeTime = 0
            }

        }
    }

    /**
     * Jumps the player to the episode named in the broadcast; a missing index extra means episode
     * 1. The open picker is dismissed first. It is registered in onResume and unregistered in
     * onPause, so it only acts while the activity is in the foreground.
     */
    private val myReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if ("com.jixi.xingyishu.GO_TO_DRAMA_INDEX" == intent.action) {
                val index = intent.getIntExtra("index", 1)
                bottomSheet?.dismiss()
                dpWidget?.setCurrentDramaIndex(index)
            }
        }
    }

    /**
     * Lazy, so it is built when initWidget wraps it in DefaultDramaListener. Its playback
     * callbacks are the only place that starts the timer, apart from a reward-state reload.
     */
    private val dramaDetailListener: IDJXDramaListener by lazy {
        object : IDJXDramaListener() {
            override fun onDJXRequestStart(params: Map<String, Any>?) {
                params?.get("1")
            }

            override fun onDJXRequestSuccess(params: List<Map<String, Any>>?) {
                params?.get(1)
            }

            /**
             * Counting stops on a failed SDK request only when the SDK supplies params.
             */
            override fun onDJXRequestFail(code: Int, msg: String, params: Map<String, Any>?) {
                params?.let {

                    cancelTimer()
                }
            }

            /**
             * The player closing stops the count and sends the remaining seconds with close=true,
             * so no new reward state is loaded.
             */
            override fun onDJXClose() {
                Log.i("","")
                cancelTimer();
                requestAddTimeBySeeView(true);
            }

            override fun onDJXPageChange(index: Int, params: Map<String, Any>?) {
            }

            /**
             * Start and continue both go through startTimer. Because startTimer replaces any
             * running timer, repeated events do not double the count.
             */
            override fun onDJXVideoPlay(params: Map<String, Any>?) {
                params?.let {

                    startTimer();
                }
            }

            /**
             * A pause or the end of a video stops the count, and the seconds already counted are
             * kept until the next report. Completion itself changes nothing.
             */
            override fun onDJXVideoPause(params: Map<String, Any>?) {
                params?.let {

                    cancelTimer();
                }
            }

            override fun onDJXVideoContinue(params: Map<String, Any>?) {
                params?.let {

                    startTimer();
                }
            }

            override fun onDJXVideoOver(params: Map<String, Any>?) {
                params?.let {
                    cancelTimer();
                }
            }

            override fun onDJXVideoCompletion(params: Map<String, Any>?) {
            }

            override fun onUnlockDialogAction(action: String?, params: Map<String, Any>?) {
            }

            /**
             * Builds the overlay only when key_drama_insert_custom_view is true, which is also the
             * default; otherwise the SDK's default view is used. It returns null when the
             * container or params are missing. The overlay is a full-size RelativeLayout holding a
             * share button near the bottom right, 320dp up and 10dp in, and a title block along
             * the bottom with 16dp side margins and a 54dp bottom margin.
             */
            @SuppressLint("ResourceAsColor", "MissingInflatedId")
            override fun createCustomView(container: ViewGroup?, params: Map<String, Any>?): View? {
                if (intent.getBooleanExtra("key_drama_insert_custom_view", true)) {
                    if (container == null) return null
                    if (params == null) return null

                    val shareIcon = ImageView(container.context)
                    shareIcon.setImageResource(DJXR.drawable.djx_share)
                    shareIcon.layoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    )
                    val shareText = TextView(container.context)
                    shareText.text = "分享"
                    shareText.setTextColor(Color.parseColor("#f1f1f1"))
                    shareText.textSize = 12f
                    shareText.gravity = Gravity.CENTER
                    shareText.layoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT
                    ).apply {
                        gravity = Gravity.CENTER
                    }

                    val shareView = LinearLayout(container.context).apply {
                        layoutParams = LinearLayout.LayoutParams(
                            TypedValue.applyDimension(
                                TypedValue.COMPLEX_UNIT_DIP,
                                40f,
                                resources.displayMetrics
                            ).toInt(), TypedValue.applyDimension(
                                TypedValue.COMPLEX_UNIT_DIP,
                                60f,
                                resources.displayMetrics
                            ).toInt()
                        )
                        orientation = LinearLayout.VERTICAL
                        gravity = Gravity.CENTER_VERTICAL
                        layoutParams = RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.WRAP_CONTENT,
                            RelativeLayout.LayoutParams.WRAP_CONTENT
                        ).apply {
                            addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
                            addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                            bottomMargin = TypedValue.applyDimension(
                                TypedValue.COMPLEX_UNIT_DIP,
                                320f,
                                resources.displayMetrics
                            ).toInt()
                            rightMargin = TypedValue.applyDimension(
                                TypedValue.COMPLEX_UNIT_DIP,
                                10f,
                                resources.displayMetrics
                            ).toInt()
                        }
                        // Opens a bottom sheet each time the button is tapped. Its share row
                        // builds a link from the current drama's id and passes it, with the title
                        // and cover, to DouYinManager.shareDramaLink, then closes the sheet.
                        setOnClickListener {

                            // 分享抖音
                            val bottomSheetDialog = BottomSheetDialog(this@DramaDetailActivity)
                            val view =
                                layoutInflater.inflate(R.layout.share_dialog, null)
                            bottomSheetDialog.setContentView(view)
                            val shareDy = view.findViewById<LinearLayout>(R.id.share_dy)
                            shareDy.setOnClickListener {
                                val link = "https://drama-share.example/h5/?id=${drama?.id}";
                                val title = drama?.title
                                val coverImage = drama?.coverImage
                                DouYinManager.shareDramaLink(this@DramaDetailActivity,link,title,coverImage);
                                bottomSheetDialog.dismiss()
                            }
                            bottomSheetDialog.show()
                        }
                        addView(shareIcon)
                        addView(shareText)
                    }

                    val dramaTitle = RelativeLayout(container.context).apply {
                        layoutParams = RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.MATCH_PARENT,
                            RelativeLayout.LayoutParams.WRAP_CONTENT
                        ).apply {
                            addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                            leftMargin = TypedValue.applyDimension(
                                TypedValue.COMPLEX_UNIT_DIP,
                                16f,
                                resources.displayMetrics
                            ).toInt()
                            rightMargin = TypedValue.applyDimension(
                                TypedValue.COMPLEX_UNIT_DIP,
                                16f,
                                resources.displayMetrics
                            ).toInt()
                            bottomMargin = TypedValue.applyDimension(
                                TypedValue.COMPLEX_UNIT_DIP,
                                54f,
                                resources.displayMetrics
                            ).toInt()
                        }
                        visibility = View.VISIBLE
                    }

                    val dramaTitleTv = TextView(container.context).apply {
                        // 标题文本
                        id = R.id.djx_drama_title
                        val dramaTitleParams = RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.WRAP_CONTENT,
                            RelativeLayout.LayoutParams.WRAP_CONTENT
                        )
                        layoutParams = dramaTitleParams
                        // Uses the title the SDK passes in params, or an empty string when the
                        // title is missing.
                        text = params["title"]?.toString() ?: ""
                        setTextColor(Color.parseColor("#FFFFFF"))
                        setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                        setTypeface(null, Typeface.BOLD)
                    }
                    dramaTitle.addView(dramaTitleTv)

                    val dramaIconIv = ImageView(container.context).apply {
                        // 图标图像
                        id = R.id.djx_drama_iv
                        val dramaIconParams = RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.WRAP_CONTENT,
                            RelativeLayout.LayoutParams.WRAP_CONTENT
                        ).apply {
                            // Rules are based on the ids set on the title and the icon. The icon
                            // sits below the title, and the description row sits below the title
                            // and to the end of the icon.
                            addRule(RelativeLayout.BELOW, R.id.djx_drama_title)
                            topMargin = TypedValue.applyDimension(
                                TypedValue.COMPLEX_UNIT_DIP,
                                12f,
                                resources.displayMetrics
                            ).toInt()
                        }
                        layoutParams = dramaIconParams
                        setImageResource(DJXR.drawable.djx_icon_drama)
                    }

                    val dramaDescLayout = LinearLayout(container.context).apply {
                        val dramaDescLayoutParams = RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.WRAP_CONTENT,
                            RelativeLayout.LayoutParams.WRAP_CONTENT
                        ).apply {
                            addRule(RelativeLayout.BELOW, R.id.djx_drama_title)
                            addRule(RelativeLayout.END_OF, R.id.djx_drama_iv)
                            topMargin = TypedValue.applyDimension(
                                TypedValue.COMPLEX_UNIT_DIP,
                                8f,
                                resources.displayMetrics
                            ).toInt()
                        }
                        gravity = Gravity.CENTER_VERTICAL
                        layoutParams = dramaDescLayoutParams

                    }


                    val dramaDesc = TextView(container.context).apply {
                        id = R.id.djx_drama_desc
                        val dramaDescParams = RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.WRAP_CONTENT,
                            RelativeLayout.LayoutParams.WRAP_CONTENT
                        )
                        layoutParams = dramaDescParams
                        // Built from the SDK params: index 3, total 80 and desc X give "第3集 · 共80集
                        // | X".
                        text = "第${params["index"]?.toString()}集 · 共${params["total"]?.toString()}集 | ${
                            params["desc"]?.toString()
                        }"
                        setTextColor(Color.parseColor("#FFFFFF"))
                        setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                        maxLines = 2 // 设置最多显示两行
                        ellipsize = TextUtils.TruncateAt.END // 设置当文本过长时显示省略号
                        val screenWidth =
                            this@DramaDetailActivity.resources.displayMetrics.widthPixels  // 获取屏幕宽度
                        // Uses the activity's screen width. On a screen 1080 px wide, the text is
                        // limited to 756 px.
                        maxWidth = (screenWidth * 0.7).toInt()  // 设置最大宽度为屏幕宽度的 70%
                    }
                    dramaDescLayout.addView(dramaDesc)

                    // Fixed size of 64 by 36 dp, with a 6dp start margin set on the same params
                    // object it was given.
                    val selectButton = Button(container.context).apply {
                        val buttonParams = RelativeLayout.LayoutParams(
                            TypedValue.applyDimension(
                                TypedValue.COMPLEX_UNIT_DIP,
                                64f,
                                resources.displayMetrics
                            ).toInt(),
                            TypedValue.applyDimension(
                                TypedValue.COMPLEX_UNIT_DIP,
                                36f,
                                resources.displayMetrics
                            ).toInt()
                        )
                        layoutParams = buttonParams
                        text = "选集"
                        textSize = 12f
                        setTypeface(null, Typeface.BOLD)
                        gravity = Gravity.CENTER
                        // 设置外边距
                        buttonParams.setMargins(
                            dpToPx(6f).toInt(),
                            0,
                            0,
                            0
                        )
                    }


                    // 创建背景 drawable
                    val selectButtonBackground = GradientDrawable().apply {
                        shape = GradientDrawable.RECTANGLE
                        cornerRadius = dpToPx(18f)
                        setColor(Color.argb(80, 255, 255, 255)) // 设置背景颜色
                    }

                    selectButton.setTextColor(Color.parseColor("#FFFFFF"))
                    selectButton.background = selectButtonBackground

                    // 设置点击事件
                    selectButton.setOnClickListener {
                        // A new picker is created on every tap with the current params and episode
                        // status list. It is stored so the broadcast receiver can dismiss it.
                        bottomSheet = ResizableBottomSheetDialog(params,episodeStatus)
                        bottomSheet?.show(
                            supportFragmentManager,
                            "ResizableBottomSheet"
                        )
                    }

                    dramaDescLayout.addView(selectButton)
                    dramaTitle.addView(dramaDescLayout)


                    val backLayout = RelativeLayout(container.context).apply {
                        layoutParams = RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.MATCH_PARENT,
                            RelativeLayout.LayoutParams.MATCH_PARENT
                        )

                        addView(shareView)
                        addView(dramaTitle)
                    }

                    return backLayout
                }
                return super.createCustomView(container, params)
            }
        }
    }


    /**
     * The order of steps matters here. The binding must be set before blockView is looked up, and
     * drama must be copied before requestEpisodesStatus and init, because both read it. The widget
     * is built only when the SDK reports a successful start. Reward state is loaded with runFlag
     * false, so counting begins with the first play event.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DramaActivityDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        blockView.isClickable = true
        blockView.visibility = View.GONE
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        drama = outerDrama;

        requestEpisodesStatus();

        findViewById<Button>(R.id.speed_btn).setOnClickListener{
            // 若点击按钮，会弹出对话框，选择播放倍速
            showSpeedSelectionDialog()
        }
        if (DJXSdk.isStartSuccess()) {
            init()
        }
        // Tapping the ring leaves this screen and posts a navigation event to the sign-in page
        // through MyEventManager.
        findViewById<RedPacketCircleProgress>(R.id.redPacketProgress).setOnClickListener{
            this.finish();
            MyEventManager.postMsg("/pages/home/signin","DJX", "toPage")
        };
        requestSeeViewReword(false)


    }

    /**
     * The player fragment goes into fl_container, and the leave button is wired, only when a
     * widget was created. isInited becomes true either way.
     */
    private fun init() {
        if (isInited) {
            return
        }
        initWidget()
        dpWidget?.let {
            supportFragmentManager.beginTransaction()
                .replace(R.id.fl_container, dpWidget!!.fragment)
                .commit()
            binding.btnLeave.setOnClickListener {
                finish()
            }
        }
        isInited = true
    }

    private var currentSpeed = 1;
    /**
     * Indexed by the row chosen in the dialog, so it must match the order of R.array.speed_array
     * and hold at least as many entries. Row 4 plays at 1.5f.
     */
    private var speedArr = arrayOf(0.5f, 0.75f, 1.0f, 1.25f, 1.5f, 2.0f);

    /**
     * Each choice sets the button text from the string array and applies the matching speed to the
     * drama scope. currentSpeed stores the row index, not the speed itself.
     */
    private fun showSpeedSelectionDialog() {
        val options =
            resources.getStringArray(R.array.speed_array)
        val builder = AlertDialog.Builder(this)
        builder.setTitle("播放倍速")
        builder.setItems(options) { dialog, which ->
            val speed = speedArr[which]
            currentSpeed = which
            findViewById<Button>(R.id.speed_btn).text = options[which]
            dpWidget?.setSpeedPlay(speed, DJXPlaySpeedScope.DJX_VIDEO_SPEED_SCOPE_DRAMA)
        }
        val dialog = builder.create()
        dialog.show()
    }

    /**
     * Does nothing while drama is null. On success the list is replaced. After a reward, the
     * refreshed list reaches only pickers opened later.
     */
    fun requestEpisodesStatus(){
        drama?.let {
            DJXSdk.service().getEpisodesStatus(
                it.id, freeSet, object : IDJXService.IDJXCallback<List<DJXEpisodeStatus>> {
                    override fun onSuccess(data: List<DJXEpisodeStatus>?, others: DJXOthers?) {
                        episodeStatus = data;
                    }

                    override fun onError(error: DJXError) {
                        // 获取失败时保留原有的剧集状态
                    }

                })
        }

    }

    /**
     * Builds the detail config from adMode, freeSet and an unlock listener, applies the display
     * options, and creates the widget only when drama is set. The unlock listener either shows the
     * continuous dialog or confirms an ad unlock right away; showCustomAd supplies the ad itself.
     */
    private fun initWidget() {
        //实现相应回调
        val config = DJXDramaDetailConfig.obtain(adMode, freeSet, object : IDJXDramaUnlockListener {
            override fun unlockFlowStart(
                drama: DJXDrama,
                callback: IDJXDramaUnlockListener.UnlockCallback,
                params: Map<String, Any>?
            ) {
                // 连续解锁
                if (enableContinuesUnlock) {
                    // Only a Boolean true in is_continuity_unlock takes the dialog path. In that
                    // path the dialog's buttons confirm the unlock, so this method returns without
                    // calling the callback.
                    val isContinuityUnlock = params?.get("is_continuity_unlock")
                    if (isContinuityUnlock == true) {
                        val firstUnlockIndex = params["first_unlock_index"] as? Int
                        showContinuesDialog(
                            this@DramaDetailActivity,
                            lockSet,
                            drama,
                            callback,
                            params,
                            drama.index,
                            firstUnlockIndex
                        )
                        return
                    }
                }
                // With continuous unlock enabled, even a first unlock is confirmed with the
                // continuous type.
                val unlockType = if (enableContinuesUnlock) {
                    DJXUnlockModeType.UNLOCKTYPE_CONTINUES
                } else {
                    DJXUnlockModeType.UNLOCKTYPE_DEFAULT
                }
                // 激励广告
                callback.onConfirm(
                    DJXDramaUnlockInfo(
                        drama.id,
                        lockSet,
                        DJXDramaUnlockMethod.METHOD_AD,
                        false,
                        null,
                        false,
                        unlockType
                    )
                )
            }


            // Only an unlock that ends without an error status hides the blocking view.
            override fun unlockFlowEnd(
                drama: DJXDrama,
                errCode: IDJXDramaUnlockListener.UnlockErrorStatus?,
                params: Map<String, Any>?
            ) {
                Log.d(TAG, "unlockFlowEnd: $drama, code: $errCode, map: $params")
                if (errCode == null) {
                    // 正常结束
                    blockView.visibility = View.GONE
                }
            }

            // Loads a vertical rewarded video, not muted, for the user id stored in my_prefs,
            // which defaults to 0. The ad's events are forwarded to the SDK callback: a load error
            // goes to onError, the show goes to onShow, and video errors and rewards go to
            // onRewardVerify.
            override fun showCustomAd(
                drama: DJXDrama, callback: IDJXDramaUnlockListener.CustomAdCallback
            ) {
                // Each ad starts without a reward; an earlier ad's reward does not count for it.
                isRewardArrived = false
                // 获取当前登录的 id,和 token
                val sharedPreferences =
                    this@DramaDetailActivity.getSharedPreferences("my_prefs", MODE_PRIVATE)
                val userId = sharedPreferences.getLong("userId", 0L)

                val token = sharedPreferences.getString("token", "")
                val adSlot = AdSlot.Builder().setCodeId("YOUR_AD_CODE_ID") //广告位id
                    .setOrientation(TTAdConstant.VERTICAL) //期望视频的播放方向
                    .setUserID(userId.toString()) //用户 id，用于标识该用户的唯一性
                    .setMediationAdSlot(
                        MediationAdSlot.Builder()
                            .setMuted(false) //控制是否开启激励视频静音
                            .build()
                    )
                    .build()
                TTAdSdk.getAdManager()
                    .createAdNative(this@DramaDetailActivity)
                    .loadRewardVideoAd(adSlot, object : TTAdNative.RewardVideoAdListener {
                        override fun onError(code: Int, message: String?) {
                            callback.onError()
                        }

                        override fun onRewardVideoCached() {}
                        override fun onRewardVideoCached(ad: TTRewardVideoAd?) {}
                        // The interaction listener is attached before showRewardVideoAd, so no
                        // event from the shown ad is missed.
                        override fun onRewardVideoAdLoad(ad: TTRewardVideoAd?) {
                            ad?.setRewardAdInteractionListener(object :
                                TTRewardVideoAd.RewardAdInteractionListener {
                                override fun onAdShow() {
                                    callback.onShow("")
                                }

                                override fun onAdVideoBarClick() {}
                                override fun onAdClose() {
                                }

                                override fun onVideoComplete() {
                                }

                                // A playback error is reported as a failed verification with no
                                // extra data.
                                override fun onVideoError() {
                                    callback.onRewardVerify(DJXRewardAdResult(false, null))
                                }

                                override fun onRewardVerify(
                                    rewardVerify: Boolean,
                                    rewardAmount: Int,
                                    rewardName: String,
                                    errorCode: Int,
                                    errorMsg: String
                                ) {
                                    Log.i("","")
                                }

                                // Records validity for onSkippedVideo, reports the result to the
                                // SDK, and refreshes the episode statuses so later pickers show
                                // the new unlock state.
                                override fun onRewardArrived(
                                    isRewardValid: Boolean, rewardType: Int, extraInfo: Bundle
                                ) {
                                    val rewardAdResult = DJXRewardAdResult(isRewardValid, null)
                                    isRewardArrived = isRewardValid;

                                    Toast.makeText(
                                        this@DramaDetailActivity, "已成功解锁", Toast.LENGTH_SHORT
                                    ).show()
                                    callback.onRewardVerify(rewardAdResult)

                                    this@DramaDetailActivity.requestEpisodesStatus();

                                }

                                override fun onSkippedVideo() {

                                    // A skip before any valid reward reports failure and steps the
                                    // player back one episode, unless it is the first episode.
                                    if (!isRewardArrived) {
                                        callback.onRewardVerify(DJXRewardAdResult(false, null))
                                        if (drama.index != 1) {
                                            dpWidget?.setCurrentDramaIndex(drama.index - 1)
                                        }

                                    }

                                }
                            })
                            ad?.showRewardVideoAd(this@DramaDetailActivity)
                        }
                    })
            }
        })

        config.infiniteScrollEnabled(enableInfiniteScroll)
        // 自定义全局监听
        config.listener(DefaultDramaListener(dramaDetailListener))
        // 自定义广告监听
        config.adListener(DefaultAdListener())
        // 配置详情页点赞按钮是否隐藏
        config.hideLikeButton(false)
        // 配置详情页收藏按钮是否隐藏
        config.hideFavorButton(false)
        // 配置详情页解锁弹窗是否隐藏
        config.hideRewardDialog(false)
        // 配置详情页返回按钮是否隐藏
        config.hideBack(false, null)
        // 配置详情页顶部信息是否隐藏
        config.hideTopInfo(false)
        // 配置详情页底部信息是否隐藏
        config.hideBottomInfo(true)
        // 配置详情页更多按钮是否隐藏
        config.hideMore(false)
        // 配置流量提示toast是否隐藏
        config.hideCellularToast(false)
        // 配置剧头部提示语距离顶部间距，-1为默认
        val topMargin = intent.getIntExtra("key_drama_script_top_margin", -1)
        // -1, the default when the extra is missing, keeps the SDK's own top margin.
        config.setScriptTipsTopMargin(topMargin)
        // 配置底部ICP说明距离底部间距
        val bottomMargin = intent.getIntExtra("key_drama_icp_bottom_margin", 100)
        // Falls back to 100 when the launching screen sets no margin.
        config.setIcpTipsBottomMargin(bottomMargin)
        // 设置顶部偏移
        config.setTopOffset(20)
        // 设置底部偏移
        val detailBottomOffset = intent.getIntExtra("key_drama_bottom_offset", 30)
        // Falls back to 30 when the extra is missing; the top offset is fixed at 20.
        config.setBottomOffset(detailBottomOffset)


        if (enableCustomReport) {
            // A custom report handler is installed only when key_custom_report_page is true.
            config.setCustomReport { context, gid ->
                enterCustomReport(context, gid)
            }
        }

        // 支持插入 DrawAd
        if (insertDrawAd) {
            // Positions come from the config string: "3,8" gives [3, 8], and a missing string
            // gives null. Each position is filled with a new DramaDrawAdView.
            config.adCustomProvider(object : IDJXDramaAdCustomProvider {
                override fun getDetailDrawAdPositions(): List<Int>? {
                    return insertDrawAdConfigStr?.toNumberList()
                }

                override fun getDetailAdDrawView(): IDJXCustomView {
                    return DramaDrawAdView(this@DramaDetailActivity)
                }
            })
        }

        drama?.let {

            // The widget starts at the drama's own index, seeks to playDuration, and carries
            // fromGid and enterFrom from the launch.
            dpWidget =
                DJXSdk.factory().createDramaDetail(
                    DJXWidgetDramaDetailParams.obtain(it.id, it.index, config)
                        .currentDuration(playDuration)
                        .fromGid(fromGid.toString()).from(enterFrom)
                )
        }
    }

    /**
     * Not cancelable, so the user must choose one of the two buttons, and each button confirms the
     * unlock. The positive button asks for the continuous type. The negative button confirms with
     * its last flag set to true and the default unlock type, then closes the dialog.
     */
    private fun showContinuesDialog(
        activity: Activity,
        lockSet: Int,
        drama: DJXDrama,
        callback: IDJXDramaUnlockListener.UnlockCallback,
        params: Map<String, Any>?,
        currentIndex: Int,
        nextUnlockIndex: Int?
    ) {
        // 创建一个 AlertDialog.Builder 对象
        val builder: AlertDialog.Builder = AlertDialog.Builder(activity)

        // From currentIndex 7 with lockSet 6 the text reads 第7-12集. With lockSet 1, the
        // single-number format uses only the first argument.
        val unlockText: String = if (lockSet == 1) {
            String.format(
                Locale.getDefault(),
                "您已解锁第%d集",
                currentIndex,
                currentIndex + lockSet - 1
            )
        } else {
            String.format(
                Locale.getDefault(),
                "您已解锁第%d-%d集",
                currentIndex,
                currentIndex + lockSet - 1
            )
        }

        // Builds the range for the next unlock in the same way, starting at nextUnlockIndex.
        val unlockText2: String = if (nextUnlockIndex != null) {
            if (lockSet == 1) {
                String.format(
                    Locale.getDefault(),
                    "再解锁第%d集",
                    nextUnlockIndex,
                    nextUnlockIndex + lockSet - 1
                )
            } else {
                String.format(
                    Locale.getDefault(),
                    "再解锁%d-%d集",
                    nextUnlockIndex,
                    nextUnlockIndex + lockSet - 1
                )
            }
        } else {
            // Without a next index, no dialog is shown.
            return
        }


        // 设置对话框的消息
        builder.setMessage(unlockText)
            .setCancelable(false)
            .setPositiveButton(
                unlockText2
            ) { dialog, id ->
                callback.onConfirm(
                    DJXDramaUnlockInfo(
                        drama.id,
                        lockSet,
                        DJXDramaUnlockMethod.METHOD_AD,
                        false,
                        null,
                        false,
                        DJXUnlockModeType.UNLOCKTYPE_CONTINUES
                    )
                )
            }.setNegativeButton(
                "关闭弹窗"
            ) { dialog, id ->
                callback.onConfirm(
                    DJXDramaUnlockInfo(
                        drama.id,
                        lockSet,
                        DJXDramaUnlockMethod.METHOD_AD,
                        false,
                        null,
                        true
                    )
                )
                dialog.cancel()
            }

        // 创建 AlertDialog 对象
        val alertDialog: AlertDialog = builder.create()
        // 显示 AlertDialog
        alertDialog.show()
    }

    /**
     * Releases the widget, stops counting and sends the remaining seconds with close=true, so no
     * reward state is reloaded.
     */
    override fun onDestroy() {
        super.onDestroy()
        dpWidget?.destroy()
        this.cancelTimer();
        requestAddTimeBySeeView(true);

    }

    /**
     * Registered on every resume and removed on every pause, which keeps the calls paired.
     * RECEIVER_NOT_EXPORTED limits delivery to broadcasts from this app.
     */
    override fun onResume() {
        super.onResume()
        val filter = IntentFilter()
        filter.addAction("com.jixi.xingyishu.GO_TO_DRAMA_INDEX")
        ContextCompat.registerReceiver(this, myReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED)
        isInPictureInPictureMode
    }


    override fun onPause() {
        super.onPause()
        unregisterReceiver(myReceiver)
        isInPictureInPictureMode
    }


    /**
     * An empty string gives an empty list. Any entry that is not a plain integer makes toInt throw
     * NumberFormatException: "3, 8" fails on " 8".
     */
    private fun String.toNumberList(): List<Int> {
        if (isEmpty()) {
            return emptyList()
        }
        return split(",").asSequence().map { it.toInt() }.toList()
    }

    /**
     * Draw-ad cell for the SDK. It keeps the listener the SDK hands over and returns a full-size
     * layout from bindHolder; tapping the text asks the SDK to remove the cell through
     * notifyDelete.
     */
    class DramaDrawAdView(val ctx: Context) : IDJXCustomView {
        private var myListener: IDJXCustomView.IDJXNotifyListener? = null

        override fun notifyListener(listener: IDJXCustomView.IDJXNotifyListener) {
            myListener = listener
        }

        override fun createHolder(index: Int, id: Int) {
            Log.d(TAG, "DramaDrawAdView createHolder")
        }

        override fun bindHolder(index: Int, id: Int): View? {
            Log.d(TAG, "DramaDrawAdView bindHolder")
            return LinearLayout(ctx).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
                )
                background = ctx.getDrawable(R.color.default_window_bg)
                setVerticalGravity(Gravity.CENTER)

                val txt = TextView(ctx).apply {
                    text = "这是一个伪 Draw 广告"
                    setTextColor(Color.BLACK)
                    setOnClickListener {
                        myListener?.notifyDelete()
                    }
                }

                addView(txt)
            }
        }

        override fun selectHolder(index: Int, id: Int) {
            Log.d(TAG, "DramaDrawAdView selectHolder")
        }

        override fun onDestroy() {
            Log.d(TAG, "DramaDrawAdView onDestroy")
        }
    }


    /**
     * Uses the system display density, not the activity's resources: 18dp at density 3.0 gives 54
     * px.
     */
    fun dpToPx(dp: Float): Float {
        return dp * Resources.getSystem().displayMetrics.density
    }

    /**
     * Runs only on API 26 or later. It requests a 9:16 portrait window with no custom actions and
     * clears the window and system bar colors before entering.
     */
    private fun enterPipMode() {
        // 小窗模式
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val actions = ArrayList<RemoteAction>()
            val ratio = Rational(9, 16)
            val params =
                PictureInPictureParams.Builder().setActions(actions).setAspectRatio(ratio).build()
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window.navigationBarColor = Color.TRANSPARENT
            window.statusBarColor = Color.TRANSPARENT
            this.enterPictureInPictureMode(params)
        }
    }

    /**
     * True only when the API level is 26 or later and the device declares the picture-in-picture
     * feature.
     */
    private fun canEnterPipMode(): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && this.packageManager.hasSystemFeature(
            PackageManager.FEATURE_PICTURE_IN_PICTURE
        )
    }

    override fun onPictureInPictureModeChanged(
        isInPictureInPictureMode: Boolean, newConfig: Configuration
    ) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig)
    }

    private fun enterCustomReport(context: Context, gid: Long) {
    }

}
