/*
 * Draws a progress ring: setProgress clamps the value and schedules a redraw, and onDraw paints a
 * grey circle with a red arc over it.
 */
package com.telsatia.djx

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/**
 * 红包进度环: a grey track with a red arc for the progress, 0 to 100.
 */
class RedPacketCircleProgress @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }
    private val oval = RectF()

    /**
     * Volatile because setProgress may write from any thread while onDraw reads on the UI thread.
     */
    @Volatile
    private var percent = 0f

    /**
     * The redraw is posted, so any thread may call it.
     */
    fun setProgress(progress: Float) {
        percent = progress.coerceIn(0f, 100f)
        postInvalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // One eighth of the shorter side, so a 200 by 160 view gets a 20 px stroke.
        val stroke = minOf(width, height) / 8f
        paint.strokeWidth = stroke
        oval.set(stroke / 2, stroke / 2, width - stroke / 2, height - stroke / 2)
        paint.color = Color.LTGRAY
        canvas.drawArc(oval, 0f, 360f, false, paint)
        paint.color = Color.RED
        // -90 starts the arc at the top, and each percent adds 3.6 degrees clockwise; 25 gives 90
        // degrees.
        canvas.drawArc(oval, -90f, percent * 3.6f, false, paint)
    }
}
