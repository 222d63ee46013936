/*
 * Renders ChangeLogListBean rows in a RecyclerView, one item_package_recharge_log row each. The
 * caller assigns list and getItemCount reports its size. RecyclerView then calls
 * onCreateViewHolder to inflate rows and onBindViewHolder to fill their three text views.
 */
package com.valrelin.xxlive.account

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.valrelin.xxlive.R
import com.valrelin.xxlive.account.bean.ChangeLogListBean

import java.util.ArrayList

class PackageChangeLogAdapter : RecyclerView.Adapter<PackageChangeLogAdapter.Holder>() {
    var context: Context? = null
    var list: ArrayList<ChangeLogListBean>? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        context = parent.context
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.item_package_recharge_log,
            parent, false
        )
        return Holder(view)
    }

    override fun getItemCount(): Int {
        // A null list counts as zero rows, so onBindViewHolder and its list!! are not reached
        // until a list is set.
        return list?.size ?: 0
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val bean = list!![position]
        // toAmount gets a plus sign and fromAmount a minus sign, so toAmount "10" and fromAmount
        // "20" show as "+10" and "-20".
        holder.typeTV!!.text = "+${bean.toAmount}"
        holder.moneyTV!!.text = "-${bean.fromAmount}"
        holder.dateTV!!.text = bean.createdAt
    }

    inner class Holder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var typeTV: TextView? = itemView.findViewById(R.id.typeTV)
        var moneyTV: TextView? = itemView.findViewById(R.id.moneyTV)
        var dateTV: TextView? = itemView.findViewById(R.id.dateTV)
    }
}
