/*
 * Writes a rotated bitmap to a new PNG named by the current time. On success it puts that path
 * into the photo's image list at the preview's current index. A null bitmap, which
 * DecodeRotatedBitmapTask gives on failure, does nothing.
 */
package com.evravio.qr.ewmkszs.activity.extract

import android.graphics.Bitmap

import com.evravio.qr.ewmkszs.dao.Photo

import unnamed.BitmapUtils
import unnamed.FileUtil

// 保存复制的旋转照片任务类：保存旋转后的照片并更新复制后的照片列表
internal class SaveCopiedRotatedPhotoTask(
    private val rotatedBitmap: Bitmap?,
    private val activity: PhotoPreviewActivity,
    private val photo: Photo
) {
    fun execute() {
        rotatedBitmap?.let { bitmap ->
            val sdNewFile = FileUtil.createImageFile(activity, System.currentTimeMillis().toString() + ".png")
            if (BitmapUtils.saveToFile(bitmap, sdNewFile)) {
                // Recycled only after a successful save, since the list then points at the file
                // instead.
                bitmap.recycle()
                // Replaces the path at the current index in place. This throws if the path list is
                // null or the index is out of range.
                photo.images!![activity.currentIndex] = sdNewFile.absolutePath
                // Refreshes the whole list rather than one item.
                activity.photoAdapter.notifyDataSetChanged()
            }
        }
    }
}
