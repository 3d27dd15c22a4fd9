/*
 * Decodes an image file and returns it upright and turned by an extra angle, or null on any
 * failure. The EXIF correction from CropView runs first and BitmapUtils.rotate runs after, so the
 * extra degrees act on the already upright picture.
 */
package com.evravio.qr.ewmkszs.activity.extract

import android.graphics.Bitmap
import android.graphics.BitmapFactory

import com.evravio.qr.ewmkszs.baidu.crop.CropView

import unnamed.BitmapUtils

// 解码旋转位图任务类：从图片路径解码并应用图片方向和指定角度旋转
internal class DecodeRotatedBitmapTask(private val imagePath: String, private val degrees: Int) {
    fun execute(): Bitmap? {
        return try {
            // Default options apply no sampling, so the whole image is decoded at full size.
            val option = BitmapFactory.Options()
            var bitmap = BitmapFactory.decodeFile(imagePath, option)

            // 根据图片方向信息旋转
            val exifOrientation = CropView.getOrientation(imagePath)
            // An orientation of 0 needs no EXIF correction. Otherwise that correction comes first,
            // then the extra degrees are applied.
            if (exifOrientation != 0) {
                bitmap = CropView.rotateBitmap(bitmap, exifOrientation)
            }

            // 按指定角度旋转
            bitmap = BitmapUtils.rotate(degrees, bitmap)
            bitmap
        } catch (e: Exception) {
            // Any decode or rotate failure returns null, which the save steps ignore.
            e.printStackTrace()
            null
        }
    }
}
