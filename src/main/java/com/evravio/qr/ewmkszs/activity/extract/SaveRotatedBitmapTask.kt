/*
 * Saves a rotated bitmap as a new PNG named by the current time. It points the preview's current
 * page at that file through setPhotoPath. A null bitmap is skipped.
 */
package com.evravio.qr.ewmkszs.activity.extract

import android.graphics.Bitmap

import unnamed.BitmapUtils
import unnamed.FileUtil

// 保存旋转位图任务类：将旋转后的位图保存为PNG文件并更新视图
internal class SaveRotatedBitmapTask(private val rotatedBitmap: Bitmap?, private val activity: PhotoPreviewActivity) {
    fun execute() {
        rotatedBitmap?.let { bitmap ->
            val sdNewFile = FileUtil.createImageFile(activity, System.currentTimeMillis().toString() + ".png")
            // The path and item update only when the save succeeds; on failure the bitmap is not
            // recycled.
            if (BitmapUtils.saveToFile(bitmap, sdNewFile)) {
                bitmap.recycle()
                activity.setPhotoPath(sdNewFile.absolutePath)
                // Only the current item is redrawn, unlike the copied-photo task, which refreshes
                // the whole list.
                activity.photoAdapter.notifyItemChanged(activity.currentIndex)
            }
        }
    }
}
