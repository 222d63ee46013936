/*
 * Renders RechargeLogListBean rows in a RecyclerView using item_package_log. Each row shows
 * coinAmount and createdAt exactly as given, with no formatting. The caller assigns list,
 * RecyclerView inflates rows in onCreateViewHolder, and onBindViewHolder fills them.
 */
package com.valrelin.xxlive.account

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.valrelin.xxlive.R
import com.valrelin.xxlive.account.bean.RechargeLogListBean

import java.util.ArrayList

class PackageLogAdapter : RecyclerView.Adapter<PackageLogAdapter.Holder>() {
    var context: Context? = null
    /**
     * A plain property, so assigning a new list does not by itself redraw the rows already shown.
     */
    var list: ArrayList<RechargeLogListBean>? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        context = parent.context
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_package_log, parent, false)
        return Holder(view)
    }

    override fun getItemCount(): Int {
        // A null list yields zero rows, which keeps the list!! in onBindViewHolder from being
        // reached.
        return list?.size ?: 0
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val bean = list!![position]
        holder.amountTV!!.text = bean.coinAmount
        holder.timeTV!!.text = bean.createdAt
    }

    inner class Holder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var amountTV: TextView? = itemView.findViewById(com.free1live2.jbsbzb.R.id.amountTV)
        var timeTV: TextView? = itemView.findViewById(R.id.timeTV)
    }
}
