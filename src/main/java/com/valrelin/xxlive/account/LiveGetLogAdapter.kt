package com.valrelin.xxlive.account

import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

/**
 * Rows of the live income log, one text row each. Nothing fills it yet, so the list stays empty.
 */
class LiveGetLogAdapter : RecyclerView.Adapter<LiveGetLogAdapter.Holder>() {
    var list: ArrayList<String>? = null

    class Holder(val textTV: TextView) : RecyclerView.ViewHolder(textTV)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder = Holder(TextView(parent.context))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.textTV.text = list!![position]
    }

    override fun getItemCount(): Int = list?.size ?: 0
}
