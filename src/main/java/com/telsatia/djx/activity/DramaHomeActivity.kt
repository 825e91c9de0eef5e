/*
 * Hosts the DJX SDK's drama list screen inside a fragment container. Setup can begin in two ways:
 * directly in onCreate if the SDK has already started, or later when a successful DJXStartEvent
 * arrives on the Bus. The isInited flag turns the second arrival into a no-op. initWidget builds
 * the widget with its unlock configuration, and init places the widget's fragment into
 * fl_container. The bus listener is added in onCreate and removed in onDestroy, so start events
 * after destruction are ignored.
 */
package com.telsatia.djx.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.bytedance.sdk.djx.DJXSdk
import com.bytedance.sdk.djx.IDJXWidget
import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaHomeListener
import com.bytedance.sdk.djx.model.DJXDrama
import com.bytedance.sdk.djx.model.DJXDramaDetailConfig
import com.bytedance.sdk.djx.model.DJXDramaUnlockAdMode
import com.bytedance.sdk.djx.params.DJXWidgetDramaHomeParams
import com.telsatia.R
import com.telsatia.djx.DefaultDramaUnlockListener
import com.telsatia.djx.bus.Bus
import com.telsatia.djx.bus.IBusListener
import com.telsatia.djx.bus.event.DJXStartEvent
import com.telsatia.djx.bus.utils.DemoLog

class DramaHomeActivity : AppCompatActivity() {

    companion object {
        private const val TAG = "DramaHomeActivity"
    }

    private var dpWidget: IDJXWidget? = null

    /**
     * Set only after the fragment transaction is committed, so a null widget leaves init able to
     * run again on a later start event.
     */
    private var isInited = false

    private val startListener = IBusListener { event ->
        if (event is DJXStartEvent) {
            if (event.isSuccess) {
                init()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.drama_home_frag_wrapper)

        // Registering before the isStartSuccess check means a start that finishes right after the
        // check still reaches init through the event.
        Bus.getInstance().addListener(startListener)
        if (DJXSdk.isStartSuccess()) {
            init()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        Bus.getInstance().removeListener(startListener)
    }

    private fun init() {
        if (isInited) {
            return
        }
        initWidget()
        dpWidget?.let {
            // The start event may arrive after the state was saved, e.g. while the app is in the
            // background.
            supportFragmentManager.beginTransaction().replace(R.id.fl_container, it.fragment).commitAllowingStateLoss()
            isInited = true
        }
    }

    private fun initWidget() {
        val unlockListener = DefaultDramaUnlockListener(2, null)
        val dramaDetailConfig = DJXDramaDetailConfig.obtain(DJXDramaUnlockAdMode.MODE_COMMON, 5, unlockListener)
        //这里是短剧列表的界面，  点击短剧之后，进入短剧详情页面，详情页需要解锁，就会调用要激励视频
        dpWidget = DJXSdk.factory().createDramaHome(DJXWidgetDramaHomeParams.obtain(dramaDetailConfig).listener(object:IDJXDramaHomeListener() {
            override fun onItemClick(drama: DJXDrama?, commonParams: MutableMap<String, Any>?) {
                super.onItemClick(drama, commonParams)
                // Clicks are only logged, and only when both the drama and the params are
                // non-null; opening the detail page is left to the widget.
                if (drama == null) return
                if (commonParams == null) return
                DemoLog.d(TAG, "onItemClick Drama = $drama, CommonParams = $commonParams")
            }
        }))

    }
}
