/*
 * Renders RechargeLogListBean rows in item_package_recharge_log, each showing a charge-type label,
 * the coin amount and the creation time. onBindViewHolder maps agentChargeType to a fixed label,
 * puts a yuan sign before coinAmount, and copies createdAt unchanged. The caller assigns list,
 * which getItemCount and onBindViewHolder both read.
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

class PackageRechargeLogAdapter : RecyclerView.Adapter<PackageRechargeLogAdapter.Holder>() {
    var context: Context? = null
    var list: ArrayList<RechargeLogListBean>? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        context = parent.context
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.item_package_recharge_log,
            parent, false
        )
        return Holder(view)
    }

    override fun getItemCount(): Int {
        // A null list gives zero rows, so the list!! in onBindViewHolder is reached only after a
        // list is set.
        return list?.size ?: 0
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val bean = list!![position]
        // Only these five agentChargeType codes give typeTV a label. Any other code clears its
        // text.
        when (bean.agentChargeType) {
            "4" -> holder.typeTV!!.text = "微信固码"
            "33" -> holder.typeTV!!.text = "支付宝固码"
            "35" -> holder.typeTV!!.text = "微信话费"
            "36" -> holder.typeTV!!.text = "支付宝话费"
            "38" -> holder.typeTV!!.text = "淘宝零钱"
            else -> holder.typeTV!!.text = ""
        }
        // For coinAmount "100" this shows "¥100".
        holder.moneyTV!!.text = "¥${bean.coinAmount}"
        holder.dateTV!!.text = bean.createdAt
    }

    inner class Holder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var typeTV: TextView? = itemView.findViewById(R.id.typeTV)
        var moneyTV: TextView? = itemView.findViewById(R.id.moneyTV)
        var dateTV: TextView? = itemView.findViewById(R.id.dateTV)
    }
}
