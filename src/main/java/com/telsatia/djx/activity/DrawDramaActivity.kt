/*
 * Hosts a short-drama feed widget from DJXSdk in a fragment and runs a watch-time red-packet ring
 * over it. Launch options travel as intent extras from start(), are read in onCreate and turned
 * into DJXWidgetDrawParams by initDrawWidget(). init() installs the widget once the SDK has
 * started, either at once or when a successful DJXStartEvent arrives on the Bus. Playback
 * callbacks start and stop a one-second Timer whose ticks advance the counters and the ring's
 * percentage. requestSeeViewReword loads the counters and requestAddTimeBySeeView reports them and
 * then reloads, so each round runs load, tick to target, report, reload.
 */
package com.telsatia.djx.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.bytedance.sdk.djx.DJXSdk
import com.bytedance.sdk.djx.IDJXWidget
import com.bytedance.sdk.djx.interfaces.listener.IDJXDrawListener
import com.bytedance.sdk.djx.model.DJXDramaDetailConfig
import com.bytedance.sdk.djx.model.DJXDramaUnlockAdMode
import com.bytedance.sdk.djx.params.DJXWidgetDramaDetailParams
import com.bytedance.sdk.djx.params.DJXWidgetDrawParams
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.telsatia.R
import com.telsatia.databinding.DrawDramaActivityBinding
import com.telsatia.djx.DefaultAdListener
import com.telsatia.djx.DefaultDramaListener
import com.telsatia.djx.DefaultDramaUnlockListener
import com.telsatia.djx.DefaultDrawListener
import com.telsatia.djx.RedPacketCircleProgress
import com.telsatia.djx.bus.Bus
import com.telsatia.djx.bus.IBusListener
import com.telsatia.djx.bus.event.DJXStartEvent
import com.telsatia.douyinapi.DouYinManager
import com.telsatia.event.MyEventManager
import com.telsatia.http.RetrofitClient
import com.telsatia.http.SeeViewsRewordResult

import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Timer
import java.util.TimerTask

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class DrawDramaActivity : AppCompatActivity() {
    private lateinit var binding: DrawDramaActivityBinding
    /**
     * Stays null until initDrawWidget gets a widget from the factory; init() and onBackPressed
     * both treat null as no widget yet.
     */
    private var dpWidget: IDJXWidget? = null
    private var isCustomDetail = false
    private var isHideLike = false
    private var isHideFavor = false
    private var isHideInfo = false
    private var isHideEnter = false
    private var isInsertCustomView = false
    private var isInited = false
    private var channelType = 1
    private var contentType = 1
    /**
     * These defaults match the fallbacks used in onCreate; dramaDetailFree and dramaTopId stay at
     * -1 when the extra is absent and are passed to the SDK as they are.
     */
    private var dramaFree = 1
    private var dramaDetailFree = -1
    private var dramaTopId = -1

    companion object {
        private const val IS_CUSTOM_DETAIL = "is_custom_detail"
        private const val CHANNEL_TYPE = "channel_type"
        private const val CONTENT_TYPE = "content_type"
        private const val TAG = "DrawDramaActivity"
        private const val HIDE_LIKE = "HIDE_LIKE"
        private const val HIDE_FAVOR = "HIDE_FAVOR"
        private const val HIDE_INFO = "hide_info"
        private const val HIDE_ENTER = "hide_enter"
        private const val INSERT_CUSTOM_VIEW = "insert_custom_view"
        private const val DRAMA_FREE = "drama_free"
        private const val DRAMA_DETAIL_FREE = "drama_detail_free"
        private const val DRAMA_TOP_ID = "drama_top_id"

        /**
         * Packs every option into extras under the companion keys, which onCreate reads back with
         * the same keys, and always adds FLAG_ACTIVITY_NEW_TASK to the launch.
         */
        fun start(
            activity: Activity,
            channelType: Int,
            contentType: Int,
            isCustomDetail: Boolean,
            hideLike: Boolean,
            hideFavor: Boolean,
            hideInfo: Boolean,
            hideEnter: Boolean,
            insertCustomView: Boolean,
            dramaFree: Int,
            dramaDetailFree: Int,
            dramaTopId: Int,
        ) {
            val intent = Intent(activity, DrawDramaActivity::class.java)
            intent.putExtra(HIDE_LIKE, hideLike)
            intent.putExtra(HIDE_FAVOR, hideFavor)
            intent.putExtra(CHANNEL_TYPE, channelType)
            intent.putExtra(CONTENT_TYPE, contentType)
            intent.putExtra(IS_CUSTOM_DETAIL, isCustomDetail)
            intent.putExtra(HIDE_INFO, hideInfo)
            intent.putExtra(HIDE_ENTER, hideEnter)
            intent.putExtra(INSERT_CUSTOM_VIEW, insertCustomView)
            intent.putExtra(DRAMA_FREE, dramaFree)
            intent.putExtra(DRAMA_DETAIL_FREE, dramaDetailFree)
            intent.putExtra(DRAMA_TOP_ID, dramaTopId)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            activity.startActivity(intent)
        }
    }

    /**
     * Called for each Bus event; a successful DJXStartEvent means the SDK finished starting, so
     * the widget can be built now. init() returns early once installed, so a second call after
     * onCreate's own call changes nothing.
     */
    private val startListener = IBusListener { event ->
        when (event) {
            is DJXStartEvent ->
                if (event.isSuccess) {
                    init()
                }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DrawDramaActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Missing extras fall back to the field defaults, except insertCustomView, which falls
        // back to true here, so the share button is shown unless the caller turns it off.
        if (intent != null) {
            channelType = intent.getIntExtra(CHANNEL_TYPE, 1)
            contentType = intent.getIntExtra(CONTENT_TYPE, 1)
            isCustomDetail = intent.getBooleanExtra(IS_CUSTOM_DETAIL, false)
            isHideLike = intent.getBooleanExtra(HIDE_LIKE, false)
            isHideFavor = intent.getBooleanExtra(HIDE_FAVOR, false)
            isHideInfo = intent.getBooleanExtra(HIDE_INFO, false)
            isHideEnter = intent.getBooleanExtra(HIDE_ENTER, false)
            isInsertCustomView = intent.getBooleanExtra(INSERT_CUSTOM_VIEW, true)
            dramaFree = intent.getIntExtra(DRAMA_FREE, 1)
            dramaDetailFree = intent.getIntExtra(DRAMA_DETAIL_FREE, -1)
            dramaTopId = intent.getIntExtra(DRAMA_TOP_ID, -1)
        }
        // The listener is registered before isStartSuccess is checked, so an SDK start that
        // completes later still reaches init(); onDestroy removes it.
        Bus.getInstance().addListener(startListener)
        if (DJXSdk.isStartSuccess()) {
            init()
        }

        // Tapping the ring closes this screen and posts a toPage message naming the sign-in page
        // route.
        findViewById<RedPacketCircleProgress>(R.id.redPacketProgress).setOnClickListener{
            finish()
            MyEventManager.postMsg("/pages/home/signin", "DJX", "toPage")

        }

        // Loads the counters without starting the timer; counting begins only when the widget
        // reports playback through onDJXVideoPlay.
        requestSeeViewReword(false)
    }

    /**
     * Holds the running Timer or null; startTimer cancels any existing one first, so at most one
     * is alive.
     */
    private var timer: Timer? = null
    private var lastBackTime: Long = -1
    /**
     * Seconds counted since the last report; requestAddTimeBySeeView sends this value and sets it
     * back to 0.
     */
    private var thisSeeTime: Int = 0;
    /**
     * Progress toward totalSeeTime, seeded from the server's alreadySeeTime; it drives the ring
     * percentage and the end of a round.
     */
    private var nowSeeTime: Int = 0;
    /**
     * Loaded from the server's seeTime and advanced on each tick along with the other counters.
     */
    private var seeTime: Int = 0;
    /**
     * Target seconds for a round; 0 means no round is loaded, and ticks then do nothing.
     */
    private var totalSeeTime: Int = 0;

    /**
     * Synchronized and cancel-first, so repeated play or continue events replace the running Timer
     * instead of stacking two that would each add a second per tick.
     */
    @Synchronized
    private fun startTimer() {
        if (timer != null) {
            cancelTimer()
        }
        timer = Timer()

        // With a delay of 0 and a period of 1000 ms, the first tick fires at once and then one
        // fires each second. java.util.Timer runs tasks on its own thread, which is why each tick
        // hops to the UI thread.
        timer?.schedule(object : TimerTask() {
            // Each tick runs on the main thread, which owns the ring and the counters.
            override fun run() = runOnUiThread {
                // Until the server supplies a non-zero total, ticks are ignored, which also keeps
                // the division below away from zero; a tick queued before a cancel counts nothing.
                if(totalSeeTime==0||timer==null){return@runOnUiThread}
                thisSeeTime+=1
                nowSeeTime+=1
                seeTime+=1
                val progress = findViewById<RedPacketCircleProgress>(R.id.redPacketProgress)
                // The fraction is rounded half-up to two decimals before scaling: nowSeeTime 45 of
                // totalSeeTime 60 gives 0.75, so 75; 1 of 3 gives 0.33, so 33.
                progress.setProgress( if(nowSeeTime!=0&&totalSeeTime!=0) BigDecimal(nowSeeTime).divide(BigDecimal(totalSeeTime),2, RoundingMode.HALF_UP).multiply(BigDecimal(100)).toFloat() else 0f )

                // Reaching the target stops counting and reports the seconds watched; the response
                // reloads the counters for the next round.
                if(nowSeeTime>=totalSeeTime){
                    // Stopping before the request keeps further ticks from counting past the
                    // target while the report is in flight.
                    cancelTimer()
                    requestAddTimeBySeeView(false)
                }
            }
        }, 0, 1000)
    }
    /**
     * Cancel stops scheduling, purge clears queued tasks, and the null is what the tick's
     * timer==null check and startTimer rely on.
     */
    private fun cancelTimer() {
        timer?.cancel()
        timer?.purge()
        timer = null
    }

    /**
     * Acts only when the SDK reports a login; otherwise the counters and the ring stay as they
     * are. The token comes from my_prefs, with an empty string if it is absent, and a null
     * apiService means no request. needStartTimer is true after a report, so counting resumes at
     * once; the first load from onCreate passes false.
     */
    private fun requestSeeViewReword(needStartTimer :Boolean){
        if(DJXSdk.service().isLogin){
            val sharedPreferences = this.getSharedPreferences("my_prefs", Context.MODE_PRIVATE)
            val token = sharedPreferences.getString("token", "")
            RetrofitClient.apiService?.seeViewReword("Bearer $token")?.enqueue(object : Callback<SeeViewsRewordResult> {
                override fun onResponse(call: Call<SeeViewsRewordResult>, response: Response<SeeViewsRewordResult>) {
                    Log.i("","")
                    val body=response.body()
                    val data=body?.data
                    // A round is loaded and the ring shown only when the body exists, isSuccess
                    // holds and data is present.
                    if(body != null && body.isSuccess && data != null){
                        // thisSeeTime restarts at 0 because everything counted before was already
                        // reported.
                        thisSeeTime=0;
                        nowSeeTime=data.alreadySeeTime
                        seeTime=data.seeTime
                        totalSeeTime=data.totalSeeTime
                        val progress = findViewById<RedPacketCircleProgress>(R.id.redPacketProgress)
                        progress.visibility=View.VISIBLE
                        if(needStartTimer){
                            startTimer()
                        }
                    }else{
                        // Any other response hides the ring and zeros the counters, so later ticks
                        // return early on totalSeeTime == 0.
                        val progress = findViewById<RedPacketCircleProgress>(R.id.redPacketProgress)
                        progress.visibility=View.INVISIBLE
                        thisSeeTime=0;
                        nowSeeTime=0
                        seeTime=0
                        totalSeeTime=0
                        cancelTimer()
                    }
                }

                // A network failure zeros the counters as a bad response does, but it leaves the
                // ring's visibility unchanged.
                override fun onFailure(call: Call<SeeViewsRewordResult>, t: Throwable) {
                    thisSeeTime=0;
                    nowSeeTime=0;
                    seeTime=0;
                    totalSeeTime=0;
                    timer?.cancel()
                    timer = null
                }
            })
        }
    }

    /**
     * Sends thisSeeTime to the server and restarts it at 0, so no second is sent twice; needClose
     * true means the screen is going away, so no follow-up reload or new timer is started.
     */
    private fun requestAddTimeBySeeView(needClose :Boolean){
        // The same login, token and null-apiService conditions apply as in requestSeeViewReword.
        if(DJXSdk.service().isLogin){
            val sharedPreferences = this.getSharedPreferences("my_prefs", Context.MODE_PRIVATE)
            val token = sharedPreferences.getString("token", "")
            RetrofitClient.apiService?.addTimeBySeeView("Bearer $token",thisSeeTime)?.enqueue(object : Callback<SeeViewsRewordResult> {
                override fun onResponse(call: Call<SeeViewsRewordResult>, response: Response<SeeViewsRewordResult>) {
                    Log.i("","")
                    // The ring is emptied on every response, before the body is checked.
                    findViewById<RedPacketCircleProgress>(R.id.redPacketProgress).setProgress(0f)
                    val body=response.body()
                    // On success the round is over: the timer stops and, unless closing, a fresh
                    // round is loaded with its timer started.
                    if(body != null && body.isSuccess){
                        cancelTimer()
                        if(!needClose){
                            requestSeeViewReword(true)
                        }
                    }else{
                        thisSeeTime=0;
                        nowSeeTime=0;
                        seeTime=0;
                        totalSeeTime=0;
                        cancelTimer()
                    }
                }

                // A network failure still reloads when not closing, so counting can go on; the
                // seconds sent in this call are not sent again.
                override fun onFailure(call: Call<SeeViewsRewordResult>, t: Throwable) {
                    Log.i("","")
                    cancelTimer()
                    if(!needClose){
                        requestSeeViewReword(true)
                    }
                }
            })
            // Runs right after enqueue, before any response; the value was already passed into the
            // call. Resetting here means a later call, such as onDestroy after onDJXClose, sends
            // only the seconds counted since.
            thisSeeTime = 0
        }
    }

    /**
     * If initDrawWidget leaves dpWidget null, isInited stays false, so a later DJXStartEvent can
     * try again.
     */
    private fun init() {
        if (isInited) {
            return
        }
        initDrawWidget()
        if (dpWidget == null) {
            return
        }
        // 使用 WidgetFragment
        supportFragmentManager.apply {
            // commitAllowingStateLoss lets the transaction go through even when the Bus event
            // arrives after the state was saved.
            beginTransaction().replace(
                binding.drawDramaFrame.id,
                dpWidget!!.fragment
            ).commitAllowingStateLoss()
            isInited = true
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Runs after the superclass has saved its state and replaces the entry under this key with
        // null, so saved fragment state is not handed back on recreation and init() adds a new
        // widget fragment instead.
        outState.putParcelable("android:support:fragments", null)
    }

    private fun initDrawWidget() {
        val from = DJXWidgetDramaDetailParams.DJXDramaEnterFrom.SKIT_MIXED
        // Playback drives the counting. Play and continue start the timer; pause, over, page
        // change and request failure stop it. Close stops it and reports with needClose true. Each
        // handler that carries a map acts only when that map is non-null.
        val drawListener = object : IDJXDrawListener() {
            override fun onDJXVideoPlay(map: Map<String, Any>?) {
                if (map != null) {
                    startTimer()
                }
            }
            override fun onDJXVideoCompletion(map: Map<String, Any>?){
            }
            override fun onDJXVideoPause(map: Map<String, Any>?) {
                if (map != null) {
                    cancelTimer()
                }
            }
            override fun onDJXVideoContinue(map: Map<String, Any>?) {
                if (map != null) {
                    startTimer()
                }
            }
            override fun onDJXVideoOver(map: Map<String, Any>?) {
                if (map != null) {
                    cancelTimer()
                }
            }
            // Reports the seconds counted so far without a reload, since the page is closing.
            override fun onDJXClose() {
                Log.i("","")
                cancelTimer()
                requestAddTimeBySeeView(true)
            }

            // Moving to another item stops counting until the next play event starts it again.
            override fun onDJXPageChange(position: Int, map: Map<String, Any>?) {
                if (map != null) {
                    cancelTimer()
                }
            }

            override fun onDJXRequestStart(map: Map<String, Any>?) {
                if (map != null) {
                    map["1"]
                }
            }

            override fun onDJXRequestSuccess(list: List<Map<String, Any>>?) {
                if (list != null) {
                    list.getOrNull(1)
                }
            }

            override fun onDJXRequestFail(code: Int, msg: String, extra: Map<String, Any>?) {
                if (extra != null) {
                    cancelTimer()
                }
            }

            // 在页面右下方插入“分享”按钮
            override fun createCustomView(
                parent: ViewGroup?,
                extra: Map<String?, Any?>?
            ): View? {
                // With the option off, the SDK's default view is used; with it on, a null parent
                // or extra means no view is inserted.
                if (isInsertCustomView) {
                    if (parent == null) {
                        return null
                    }
                    if (extra == null) {
                        return null
                    }
                    // Builds an icon above a label in a vertical LinearLayout, placed bottom-right
                    // in a full-size RelativeLayout that is handed back to the SDK.
                    val imageView = ImageView(parent.context)
                    imageView.setImageResource(com.bytedance.sdk.djx.djxsdk_lite.R.drawable.djx_share)
                    val imageLp = LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    imageView.setLayoutParams(imageLp)
                    val nameView = TextView(parent.context)
                    nameView.setText("分享")
                    nameView.setTextColor(Color.parseColor("#f1f1f1"))
                    nameView.setTextSize(12f)
                    nameView.setGravity(Gravity.CENTER)
                    val nameLp = LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                    nameLp.gravity=Gravity.CENTER
                    nameView.setLayoutParams(nameLp)

                    val shareLayout = LinearLayout(parent.context)
                    val shareLinearLp = LinearLayout.LayoutParams(
                        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40f, resources.displayMetrics).toInt(),
                        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60f, resources.displayMetrics).toInt()
                    )
                    shareLayout.setLayoutParams(shareLinearLp)
                    shareLayout.setOrientation(LinearLayout.VERTICAL)
                    shareLayout.setGravity(Gravity.CENTER_VERTICAL)

                    val shareRelativeLp = RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    shareRelativeLp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
                    shareRelativeLp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                    // Margins are converted from dp with this activity's display metrics: 295 dp
                    // up from the bottom edge and 10 dp in from the right.
                    shareRelativeLp.bottomMargin= TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 295f, resources.displayMetrics).toInt()
                    shareRelativeLp.rightMargin= TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10f, resources.displayMetrics).toInt()
                    // This replaces the LinearLayout params set above; the RelativeLayout params
                    // are the ones the column keeps, since its parent is the RelativeLayout built
                    // below.
                    shareLayout.setLayoutParams(shareRelativeLp)
                    // Each tap inflates a new bottom sheet from share_dialog; only its share_dy
                    // row is wired, and that row dismisses the sheet after sharing.
                    shareLayout.setOnClickListener {
                        val dialog = BottomSheetDialog(this@DrawDramaActivity)
                        val view: View = layoutInflater.inflate(R.layout.share_dialog, null)
                        dialog.setContentView(view)
                        view.findViewById<LinearLayout>(R.id.share_dy).setOnClickListener {
                            // Link, title and cover come from this item's extra map. A missing
                            // drama_id is written into the link as the text null, while a missing
                            // title or cover is passed as null.
                            DouYinManager.shareDramaLink(
                                this@DrawDramaActivity,
                                "https://drama-share.example/h5/?id=${extra["drama_id"]}",
                                extra["title"]?.toString(),
                                extra["cover_image"]?.toString()
                            )
                            dialog.dismiss()
                        }
                        dialog.show()
                    }
                    shareLayout.addView(imageView)
                    shareLayout.addView(nameView)

                    val view = RelativeLayout(parent.context)
                    view.setLayoutParams(
                        RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.MATCH_PARENT,
                            RelativeLayout.LayoutParams.MATCH_PARENT
                        )
                    )
                    view.addView(shareLayout)
                    return view
                }
                return super.createCustomView(parent, extra)
            }
        }
        // Used only when isCustomDetail is false; dramaDetailFree goes through unchanged along
        // with the common unlock-ad mode.
        val detailConfig = DJXDramaDetailConfig.obtain(
            DJXDramaUnlockAdMode.MODE_COMMON, dramaDetailFree,
            DefaultDramaUnlockListener(
                -1, null)
        )
        detailConfig.listener(DefaultDramaListener(null))
        detailConfig.adListener(DefaultAdListener(null))

        val factory = DJXSdk.factory()
        val params = DJXWidgetDrawParams.obtain()
        params.adOffset(0) // 广告位插入偏移量
        params.drawContentType(contentType) // 内容类型
        params.drawChannelType(channelType) // 渠道样式
        // The channel title is hidden only for channel type 1.
        params.hideChannelName(channelType == 1) // 隐藏渠道标题
        params.hideLikeButton(isHideLike)
        params.hideFavorButton(isHideFavor)
        params.hideDramaInfo(isHideInfo) //隐藏短剧信息
        params.hideDramaEnter(isHideEnter) //true隐藏进入短剧
        params.dramaFree(dramaFree)
        params.topDramaId(dramaTopId)
        params.hideClose(false, null) //页面关闭按钮
        params.listener(DefaultDrawListener(drawListener))
        params.adListener(DefaultAdListener(null))
        if (isCustomDetail) {
            // The SDK calls this instead of opening its own detail page. The drama and entry
            // source go through DramaDetailActivity's companion fields, while play duration and
            // group id travel as extras.
            params.setEnterDelegate { context, drama, playDuration ->
                DramaDetailActivity.outerDrama = drama
                DramaDetailActivity.enterFrom = from
                val intent = Intent(context, DramaDetailActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.putExtra("key_drama_play_duration", playDuration)
                intent.putExtra("from_gid", drama.groupId)
                context.startActivity(intent)
            }
        } else {
            params.detailConfig(detailConfig)
        }
        // This may leave dpWidget null, which init() checks before adding the fragment.
        dpWidget = factory.createDraw(params)
    }

    override fun onBackPressed() {
        // Back is swallowed while the widget says it cannot go back, and also while there is no
        // widget; otherwise the activity finishes as usual.
        if (dpWidget?.canBackPress() == false) {
            return
        }
        if (dpWidget == null) {
            return
        }
        super.onBackPressed()
    }

    override fun onDestroy() {
        // Tears down the widget and the Bus listener, stops the timer, and reports any seconds
        // counted since the last report with needClose true, so no reload follows.
        super.onDestroy()
        dpWidget?.destroy()
        Bus.getInstance().removeListener(startListener)
        timer?.cancel()
        timer?.purge()
        timer=null
        requestAddTimeBySeeView(true)
    }

    /**
     * Converts dp to px with the system's density, not this activity's resources.
     */
    fun Float.dpToPx(): Float {
        val density = Resources.getSystem().displayMetrics.density
        return this * density
    }

}
