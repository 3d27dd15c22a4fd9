/*
 * A transparent view that draws four straight lines, splitting itself into a three-by-three grid.
 */
package com.evravio.qr.ewmkszs.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/** The camera's framing grid: lines at a third and two thirds of the width and of the height. */
class GridView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    private val paint = Paint().apply {
        color = 0xB3FFFFFF.toInt()
        strokeWidth = 2f
    }

    override fun onDraw(canvas: Canvas) {
        for (i in 1..2) {
            // The float divisor keeps fractional positions; e.g. a width of 1000 puts the lines at
            // 333.33 and 666.67.
            val x = width * i / 3f
            val y = height * i / 3f
            canvas.drawLine(x, 0f, x, height.toFloat(), paint)
            canvas.drawLine(0f, y, width.toFloat(), y, paint)
        }
    }
}
