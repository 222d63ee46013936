/*
 * Shows each followed anchor as one padded TextView reading nickname, two spaces, then city, and
 * forwards taps to onRecyclerListener with the holder's position. The row count comes from list,
 * so a null list shows no rows and onBindViewHolder is not reached.
 */
package com.valrelin.xxlive.account

import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.valrelin.xxlive.account.bean.UserFansListBean
import com.valrelin.xxlive.tools.OnRecyclerListener

/**
 * The anchors the user follows (LikeLiveActivity), one row each: name and city; a tap reports the
 * position.
 */
open class LikeLiveAdapter : RecyclerView.Adapter<LikeLiveAdapter.Holder>() {
    var list: ArrayList<UserFansListBean>? = null
    var onRecyclerListener: OnRecyclerListener? = null

    inner class Holder(val nameTV: TextView) : RecyclerView.ViewHolder(nameTV) {
        init {
            nameTV.setPadding(32, 24, 32, 24)
            // adapterPosition is read at tap time, so it reflects moves since binding, and it is
            // -1 when the holder has no position.
            nameTV.setOnClickListener { onRecyclerListener?.onItemClickListener(adapterPosition) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder = Holder(TextView(parent.context))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val bean = list!![position]
        holder.nameTV.text = bean.nickname + "  " + bean.city
    }

    override fun getItemCount(): Int = list?.size ?: 0
}
