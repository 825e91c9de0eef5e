/*
 * Shows a modal prompt that offers to unlock a number of episodes by watching a rewarded ad, and
 * has a close button. Callers build it, optionally with an episode count, register click callbacks
 * through setListener, then call show. onCreate inflates the layout and wires both buttons. show
 * stretches the window to the full screen width. Each button dismisses the dialog before
 * forwarding the click, so a null callback just closes it.
 */
package com.telsatia.djx

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import com.telsatia.R

/**
 * Package: com.telsatia.djx
 * Description: dialog
 */
class UnlockDialog : Dialog {
    /**
     * Episode count shown in the prompt text; it stays 1 when the single-argument constructor is
     * used.
     */
    private var lockSet = 1;           //解锁集数
    private var adListener : View.OnClickListener? = null                //激励视频回调
    private var closeListener : View.OnClickListener? = null             //关闭dialog回调
    /**
     * Resolved lazily so the lookup runs only after setContentView in onCreate has inflated the
     * layout.
     */
    private val btnAd: View by lazy { findViewById(R.id.btn_unlock_by_ad) }

    constructor(context: Context) : super(context, R.style.media_BottomDialog)


    constructor(context: Context, lockSet: Int) : this(context) {
        this.lockSet = lockSet
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requestFeature has to run before setContentView, otherwise the window throws.
        window?.requestFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_unlock)
        // Only the close button can dismiss the dialog then, so one of the two callbacks normally
        // runs after it closes.
        setCanceledOnTouchOutside(false)
        //解锁提醒
        findViewById<TextView>(R.id.unlock_lockSet)?.let {
            it.text = "看完即可解锁${lockSet}集剧集"
        }
        //关闭按钮
        findViewById<View>(R.id.iv_unlock_close)?.let {
            it.setOnClickListener {view ->
                dismiss()
                closeListener?.onClick(view)
            }
        }
        //解锁按钮
        btnAd.setOnClickListener{
           dismiss()
            adListener?.onClick(it)
        }
    }

    ///设置dialog事件回调
    fun setListener(ad: View.OnClickListener?, close: View.OnClickListener?) : UnlockDialog{
        adListener = ad
        closeListener = close
        return this
    }

    //设置dialog占满整个屏幕宽度
    override fun show() {
        super.show()
        window?.apply {
            decorView.setPadding(0, 0, 0, 0)
            setGravity(Gravity.CENTER)
            attributes?.apply {
                width = WindowManager.LayoutParams.MATCH_PARENT
                height = WindowManager.LayoutParams.WRAP_CONTENT
                // Writing the attributes back to the window is what applies the new width and
                // height.
                window?.attributes = this
            }
        }
    }
}
