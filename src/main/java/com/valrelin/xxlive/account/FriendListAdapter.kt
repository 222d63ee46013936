package com.valrelin.xxlive.account

import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.valrelin.xxlive.tools.OnRecyclerListener

/**
 * Friends of FriendListActivity, one name row each; a tap reports the position. Nothing fills
 * it yet, so the list stays empty.
 */
open class FriendListAdapter : RecyclerView.Adapter<FriendListAdapter.Holder>() {
    var list: ArrayList<String>? = null
    var onRecyclerListener: OnRecyclerListener? = null

    inner class Holder(val textTV: TextView) : RecyclerView.ViewHolder(textTV) {
        init {
            textTV.setOnClickListener { onRecyclerListener?.onItemClickListener(position) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder = Holder(TextView(parent.context))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.textTV.text = list!![position]
    }

    override fun getItemCount(): Int = list?.size ?: 0
}
