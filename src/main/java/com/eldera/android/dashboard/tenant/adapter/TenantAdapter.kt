/*
 * Shows tenants read-only, each row with the tenant's name, a title view holding the same name,
 * and the email. A tap on a row hands that tenant's model to the listener given at construction.
 * The adapter only reads the list and never changes it.
 */
package com.eldera.android.dashboard.tenant.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.eldera.android.R

class TenantAdapter(
    private val mContext: Context,
    private val mList: ArrayList<TenantModel>,
    private val setTenantOnClickListener: SetTenantOnClickListener

) : RecyclerView.Adapter<TenantAdapter.ItemViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val itemView: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_tenant, parent, false)
        return ItemViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {

        // The title view shows tenantName, the same text as the name view below it.
        holder.tenantTile.text = mList[position].tenantName
        holder.tenantName.text = mList[position].tenantName
        holder.tenantEmail.text = mList[position].tenantEmail

        holder.itemView.setOnClickListener {
            // The lambda captures the position at bind time and passes the model at that index
            // when tapped.
            setTenantOnClickListener.tenantOnClick(mList[position])
        }
    }

    override fun getItemCount(): Int {
        return mList.size
    }


    class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tenantTile: TextView = itemView.findViewById(R.id.tenantTile)
        val tenantName: TextView = itemView.findViewById(R.id.tenantName)
        val tenantEmail: TextView = itemView.findViewById(R.id.tenantEmail)
    }

    /**
     * Implemented by the caller to receive the model of a tapped tenant.
     */
    interface SetTenantOnClickListener {
        fun tenantOnClick(model: TenantModel)
    }
}
