/*
 * Shows a list of file paths as rounded thumbnails loaded by Glide. Each thumbnail has a close
 * button that deletes the file from storage and removes its row. The list is the caller's own
 * ArrayList and is changed in place on removal, so the caller afterwards holds the same shortened
 * list.
 */
package com.eldera.android.dashboard.property.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.eldera.android.R

import java.io.File

class DocumentAdapter(
    private val mContext: Context,
    private val mList: ArrayList<String>
) : RecyclerView.Adapter<DocumentAdapter.ItemViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val view: View = LayoutInflater.from(parent.context).inflate(R.layout.item_doc, parent, false)
        return ItemViewHolder(view)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {

        // Crops the image to fill the view and rounds its corners with a radius of 16 pixels.
        // These options are built again on every bind.
        val requestOptions = RequestOptions().transforms(CenterCrop(), RoundedCorners(16))

        Glide.with(mContext)
            .load(mList[position])
            .centerCrop()
            .apply(requestOptions)
            .into(holder.ivDoc)

        holder.ivClose.setOnClickListener {
            // A second tap while the row is being removed finds no position.
            if (holder.adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
            // The path is read before removeAt, because the removal shifts every later entry down
            // one index. If the file no longer exists, only the list entry is removed.
            val file = File(mList[holder.adapterPosition])
            if (file.exists()) {
                file.delete()
            }
            mList.removeAt(holder.adapterPosition)
            // This runs after removeAt, so the item count already matches the shortened list when
            // RecyclerView animates the removal.
            notifyItemRemoved(holder.adapterPosition)
        }


    }

    override fun getItemCount(): Int {
        return mList.size
    }

    class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val ivDoc: ImageView = itemView.findViewById(R.id.ivDoc)
        val ivClose: ImageView = itemView.findViewById(R.id.ivClose)
    }
}
