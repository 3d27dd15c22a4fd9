/*
 * Touch overlay that holds the crop frame in view pixels. frameRect is public so the screen can
 * hand it to CropView.crop. The frame resets to ten per cent margins whenever the size changes, is
 * drawn as a stroked rectangle, and is reshaped by dragging.
 */
package com.evravio.qr.ewmkszs.baidu.crop

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.evravio.qr.ewmkszs.R

/** The crop frame laid over a CropView: it starts a tenth in from each edge, and a finger drags its nearest corner. */
class FrameOverlayView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    val frameRect = Rect()
    private var dragLeft = true
    private var dragTop = true
    private val paint = Paint().apply {
        style = Paint.Style.STROKE
        strokeWidth = 4f
        color = context.resources.getColor(R.color.colorAccent)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        // For example, a 1000×600 view gives the frame (100, 60, 900, 540).
        frameRect.set(w / 10, h / 10, w * 9 / 10, h * 9 / 10)
    }

    override fun onDraw(canvas: Canvas) {
        canvas.drawRect(frameRect, paint)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val x = event.x.toInt()
        val y = event.y.toInt()
        if (event.actionMasked == MotionEvent.ACTION_DOWN) {
            // The corner is chosen once on touch down, by which side of the frame's centre the
            // finger is on, and is kept for the whole gesture.
            dragLeft = x < frameRect.centerX()
            dragTop = y < frameRect.centerY()
        }
        // Clamping keeps at least MIN_SIZE pixels between opposite edges and keeps each edge
        // inside the view; with right at 500, the left edge stops at 452.
        if (dragLeft) frameRect.left = x.coerceIn(0, frameRect.right - MIN_SIZE) else frameRect.right = x.coerceIn(frameRect.left + MIN_SIZE, width)
        if (dragTop) frameRect.top = y.coerceIn(0, frameRect.bottom - MIN_SIZE) else frameRect.bottom = y.coerceIn(frameRect.top + MIN_SIZE, height)
        invalidate()
        return true
    }

    private companion object {
        const val MIN_SIZE = 48
    }
}
