/*
 * Crop view that holds one decoded, upright bitmap and draws it through a fit-centre matrix
 * computed from the current view size. crop inverts that same matrix to map a frame from view
 * coordinates back to picture pixels, so drawing and cropping agree. The companion helpers read
 * the EXIF rotation and turn a bitmap; the photo tasks use them as well.
 */
package com.evravio.qr.ewmkszs.baidu.crop

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.exifinterface.media.ExifInterface

/**
 * Shows a picture upright (by its EXIF orientation) and fitted into the view, and cuts out the part that lies under
 * a frame given in the view's coordinates (the FrameOverlayView laid over it).
 */
class CropView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    private var bitmap: Bitmap? = null

    /** The picture to crop; null lets the last one go. */
    fun setFilePath(path: String?) {
        // Decoded at full size and then turned by the EXIF angle; a file that fails to decode
        // leaves no picture.
        bitmap = path?.let { BitmapFactory.decodeFile(it)?.let { decoded -> rotateBitmap(decoded, getOrientation(it)) } }
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        val source = bitmap ?: return
        // The matrix is rebuilt on each draw from width and height, so a resize needs no stored
        // state.
        canvas.drawBitmap(source, fitMatrix(source), null)
    }

    /** Maps the picture's pixels onto the view, centred and scaled to fit. */
    private fun fitMatrix(source: Bitmap) = Matrix().apply {
        setRectToRect(
            RectF(0f, 0f, source.width.toFloat(), source.height.toFloat()),
            RectF(0f, 0f, width.toFloat(), height.toFloat()), Matrix.ScaleToFit.CENTER
        )
    }

    /** The part of the picture under [frame], in the picture's own resolution; null when no picture lies under it. */
    fun crop(frame: Rect): Bitmap? {
        val source = bitmap ?: return null
        val toPicture = Matrix()
        fitMatrix(source).invert(toPicture)
        val area = RectF(frame)
        // For example, a 2000×1000 picture in a 1000×1000 view is scaled by 0.5 and shifted down
        // 250, so the frame (100, 300, 500, 700) maps to (200, 100, 1000, 900).
        toPicture.mapRect(area)
        val pixels = Rect()
        area.round(pixels)
        // Clips the area to the picture; a frame wholly outside it returns null rather than an
        // empty bitmap.
        if (!pixels.intersect(0, 0, source.width, source.height)) return null
        return Bitmap.createBitmap(source, pixels.left, pixels.top, pixels.width(), pixels.height())
    }

    companion object {
        /** Degrees the picture's EXIF orientation turns it by; 0 without one. */
        @JvmStatic
        fun getOrientation(path: String): Int =
            when (ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                // Mirrored and transposed orientations fall through to 0, so only plain turns are
                // corrected.
                ExifInterface.ORIENTATION_ROTATE_90 -> 90
                ExifInterface.ORIENTATION_ROTATE_180 -> 180
                ExifInterface.ORIENTATION_ROTATE_270 -> 270
                else -> 0
            }

        /** The bitmap turned clockwise by [degrees]. */
        @JvmStatic
        fun rotateBitmap(bitmap: Bitmap, degrees: Int): Bitmap {
            // Multiples of 360, including 0, return the same bitmap rather than a copy.
            if (degrees % 360 == 0) return bitmap
            val matrix = Matrix().apply { postRotate(degrees.toFloat()) }
            // filter true smooths the turned pixels. The result is a new bitmap, and the input is
            // not recycled.
            return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
        }
    }
}
