/*
 * Grid where only one picture can be chosen. The isselector flag on each MediaFile holds the
 * choice, and the overlay view shows it. A tap clears every other chosen item, marks the tapped
 * one and redraws only the rows that changed.
 */
package com.evravio.qr.ewmkszs.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evravio.qr.ewmkszs.R
import unnamed.MediaScanner.MediaFile

/**
 * Grid of the gallery's pictures; a tap chooses one picture (isselector) and unchooses the one
 * chosen before.
 */
class MediaAdapter(private val context: Context) :
    BaseQuickAdapter<MediaFile, BaseViewHolder>(R.layout.item_media) {

    override fun convert(holder: BaseViewHolder, item: MediaFile) {
        Glide.with(context).load(item.uri).into(holder.getView<ImageView>(R.id.iv_media))
        holder.getView<View>(R.id.v_media_selected).visibility =
            if (item.isselector == true) View.VISIBLE else View.GONE
        // bindingAdapterPosition is read when the tap happens, so it stays correct after items
        // move.
        holder.itemView.setOnClickListener { select(holder.bindingAdapterPosition) }
    }

    private fun select(position: Int) {
        // NO_POSITION means the holder was removed or the data changed before layout, so the tap
        // is ignored.
        if (position == RecyclerView.NO_POSITION) return
        data.forEachIndexed { index, file ->
            if (file.isselector == true && index != position) {
                file.isselector = false
                notifyItemChanged(index)
            }
        }
        // Tapping an item that is already chosen keeps it chosen; a tap never unchooses.
        data[position].isselector = true
        notifyItemChanged(position)
    }

    /** The chosen picture, or null while none is chosen. */
    fun getSelectedMedia(): MediaFile? = data.firstOrNull { it.isselector == true }
}
