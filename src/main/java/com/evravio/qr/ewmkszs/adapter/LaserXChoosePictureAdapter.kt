/*
 * Grid adapter for choosable pictures. convert draws each path and copies isChoose onto the check
 * mark's selected state. The two select methods change the beans and then ask for a redraw. The
 * choice lives in the beans, so callers read it from data.
 */
package com.evravio.qr.ewmkszs.adapter

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evravio.qr.ewmkszs.R
import com.evravio.qr.ewmkszs.bean.PhotoAlbumBean

/** The gallery grid: each picture with its check mark (iv_choose_state, which reports item child clicks). */
class LaserXChoosePictureAdapter(private val context: Context) :
    BaseQuickAdapter<PhotoAlbumBean, BaseViewHolder>(R.layout.item_choose_picture) {

    init {
        // Registered so that taps on the check mark are reported as item child clicks.
        addChildClickViewIds(R.id.iv_choose_state)
    }

    override fun convert(holder: BaseViewHolder, item: PhotoAlbumBean) {
        Glide.with(context).load(item.path).into(holder.getView<ImageView>(R.id.iv_picture))
        holder.getView<ImageView>(R.id.iv_choose_state).isSelected = item.isChoose
    }

    /** Chooses the picture at [position] alone. */
    fun selectSingle(position: Int) {
        // Every bean is rewritten, so the whole list is refreshed. A position out of range leaves
        // nothing chosen.
        data.forEachIndexed { index, bean -> bean.isChoose = index == position }
        notifyDataSetChanged()
    }

    /** Chooses the picture at [position], or lets it go when it was chosen. */
    fun toggleSelect(position: Int) {
        getItem(position).isChoose = !getItem(position).isChoose
        notifyItemChanged(position)
    }
}
