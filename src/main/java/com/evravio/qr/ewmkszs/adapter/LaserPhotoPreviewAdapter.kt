/*
 * Binds each image path of the preview pager to its page's ImageView through Glide, which loads
 * the image off the main thread.
 */
package com.evravio.qr.ewmkszs.adapter

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evravio.qr.ewmkszs.R

/** The pages of the photo preview's pager: each image path shown whole. */
class LaserPhotoPreviewAdapter(private val context: Context) :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_photo_preview) {

    override fun convert(holder: BaseViewHolder, item: String) {
        // Glide is tied to the context passed in, so its loads follow that context's lifecycle.
        Glide.with(context).load(item).into(holder.getView<ImageView>(R.id.iv_photo))
    }
}
