/*
 * Renders PropertyModel entries as cards. Each card shows the name twice (in the tile and in the
 * name field), the first address line, the status text and an active or inactive label. A tapped
 * card's model is passed to SetPropertyOnClickListener. Label colors are resolved from the context
 * given at construction, and the list is read by index but not changed here.
 */
package com.eldera.android.dashboard.property.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.eldera.android.R

class PropertyAdapter(
    private val mContext: Context,
    private val mList: ArrayList<PropertyModel>,
    private val setPropertyOnClickListener: SetPropertyOnClickListener
) : RecyclerView.Adapter<PropertyAdapter.ItemViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val view: View = LayoutInflater.from(parent.context).inflate(R.layout.item_property, parent, false)
        return ItemViewHolder(view)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        holder.propertyTile.text = mList[position].propName
        holder.propertyName.text = mList[position].propName
        holder.propertyAddress.text = mList[position].propAddress1
        holder.propertyStatus.text = mList[position].propStatus
        // Only the value 1 counts as active. Zero, any other number and null all show "Inactive"
        // in the textDanger color; for example, propIsActive = null gives Inactive.
        if (mList[position].propIsActive == 1) {
            holder.propIsActive.text = "Active"
            holder.propIsActive.setTextColor(ContextCompat.getColor(mContext, R.color.textSuccess))
        } else {
            holder.propIsActive.text = "Inactive"
            holder.propIsActive.setTextColor(ContextCompat.getColor(mContext, R.color.textDanger))
        }

        // The index is fixed at bind time, but mList[position] is evaluated on tap, so the
        // listener receives whatever entry the list holds at that index when the card is tapped.
        holder.itemView.setOnClickListener {
            setPropertyOnClickListener.propertyOnClick(mList[position])
        }
    }


    override fun getItemCount(): Int {
        return mList.size
    }

    class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val propertyTile: TextView = itemView.findViewById(R.id.propertyTile)
        val propertyName: TextView = itemView.findViewById(R.id.propertyName)
        val propertyAddress: TextView = itemView.findViewById(R.id.propertyAddress)
        val propertyStatus: TextView = itemView.findViewById(R.id.propertyStatus)
        val propIsActive: TextView = itemView.findViewById(R.id.propIsActive)
    }

    /**
     * The caller implements this to receive the full model of the tapped property, not just the
     * fields shown on the card.
     */
    interface SetPropertyOnClickListener {
        fun propertyOnClick(model: PropertyModel)
    }
}
