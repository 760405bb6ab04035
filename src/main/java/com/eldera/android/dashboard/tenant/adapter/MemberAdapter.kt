/*
 * Shows an editable list of members, each row with a name field, a relation field and a close
 * icon, backed by the list passed in, which it changes in place. Typing in a row writes the text
 * back into that row's MemberModel. The close icon removes the model from the list and notifies
 * the view. The caller's list object therefore holds the edits and removals made in the rows.
 */
package com.eldera.android.dashboard.tenant.adapter

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.eldera.android.R

class MemberAdapter(
    private val mContext: Context,
    private val mList: ArrayList<MemberModel>
) :
    RecyclerView.Adapter<MemberAdapter.ItemViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val itemView: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_member, parent, false)
        return ItemViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {

        // The listener reads holder.adapterPosition at tap time instead of the bound position,
        // because earlier removals shift rows: after row 0 is removed, the row bound at position 2
        // sits at 1.
        holder.icClose.setOnClickListener {
            // A second tap while the row is being removed finds no position.
            if (holder.adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
            // Both calls read the same position, because the adapter learns of the removal only at
            // notifyItemRemoved.
            mList.removeAt(holder.adapterPosition)
            notifyItemRemoved(holder.adapterPosition)
        }

        // Fills the field from the model at the bound position.
        holder.name.setText(mList[position].name)
        holder.name.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Each keystroke overwrites the name of the model at the holder's current
                // position.
                mList[holder.adapterPosition].name = s.toString()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
        holder.relation.setText(mList[position].relation)
        holder.relation.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Each keystroke overwrites the relation of the model at the holder's current
                // position, as for the name.
                mList[holder.adapterPosition].relation = s.toString()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
    }

    override fun getItemCount(): Int {
        return mList.size
    }


    /**
     * Looks up the row's views once, so binding only sets their contents.
     */
    class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val name: EditText = itemView.findViewById(R.id.name)
        val relation: EditText = itemView.findViewById(R.id.relation)
        val icClose: ImageView = itemView.findViewById(R.id.icClose)
    }
}
