/*
 * Shows a list of CountryModel entries as RecyclerView rows, with each row's text taken from the
 * model's data field. A tapped row's model is passed back through OnItemClickListener. The adapter
 * reads the list it was given by index and never changes it, so the caller has to notify the
 * adapter after editing that list.
 */
package com.eldera.android.dashboard.property.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.eldera.android.R
import com.eldera.android.backend.model.CountryModel

class CountryPickerAdapter(
    private val mList: ArrayList<CountryModel>,
    onItemClickListener: OnItemClickListener

) : RecyclerView.Adapter<CountryPickerAdapter.ItemViewHolder>() {
    /**
     * This is a var that each click lambda reads when the tap happens, so assigning a new listener
     * also affects rows that are already bound.
     */
    var mOnItemClickListener =onItemClickListener
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val view: View = LayoutInflater.from(parent.context).inflate(R.layout.data_item, parent, false)
        return ItemViewHolder(view)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        holder.name.text=mList[position].data
        holder.itemView.setOnClickListener { mOnItemClickListener.onItemClick(mList[position]) }

    }

    override fun getItemCount(): Int {
        return mList.size
    }

    class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val name: TextView = itemView.findViewById(R.id.name)
    }
    interface OnItemClickListener{
        fun onItemClick(model: CountryModel)
    }
}
