/*
 * Renders ShareJsLogListBean records in the item_package_recharge_log layout. onBindViewHolder
 * condenses the bank name and card number into typeTV. It joins the amount with a status label in
 * moneyTV and copies createdAt into dateTV. The caller supplies list, whose size getItemCount
 * reads, and RecyclerView calls onCreateViewHolder before binding any row.
 */
package com.valrelin.xxlive.account

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.valrelin.xxlive.R
import com.valrelin.xxlive.account.bean.ShareJsLogListBean

import java.util.ArrayList

class PackageWithdrawLogAdapter : RecyclerView.Adapter<PackageWithdrawLogAdapter.Holder>() {
    var context: Context? = null
    var list: ArrayList<ShareJsLogListBean>? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        context = parent.context
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.item_package_recharge_log,
            parent,
            false
        )
        return Holder(view)
    }

    override fun getItemCount(): Int {
        // A null list counts as zero rows, so the list!! in onBindViewHolder runs only once a list
        // is set.
        return list?.size ?: 0
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val bean = list!![position]
        // Shows the first four characters of bankName and the last four of bankCardNumber, e.g.
        // "(1234)". A string shorter than four characters is shown whole.
        holder.typeTV!!.text = "${bean.bankName.take(4)}(${
            bean.bankCardNumber.takeLast(4)
        })"
        // Starts empty and stays empty for any status other than the five codes below. Because it
        // is rebuilt on every bind, a recycled row never shows an older status.
        var statusStr = ""
        when (bean.status) {
            "100" -> {
                statusStr = "审核中"
            }
            "200" -> {
                statusStr = "审核通过"
            }
            "300" -> {
                statusStr = "提现成功"
            }
            "400" -> {
                statusStr = "提现失败"
            }
            "500" -> {
                statusStr = "提现驳回"
            }
        }
        // Status "100" with amount "50" gives "-50(审核中)", and an unmatched status gives "-50()".
        holder.moneyTV!!.text = "-${bean.amount}(${statusStr})"
        holder.dateTV!!.text = bean.createdAt
    }

    inner class Holder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var typeTV: TextView? = itemView.findViewById(R.id.typeTV)
        var moneyTV: TextView? = itemView.findViewById(R.id.moneyTV)
        var dateTV: TextView? = itemView.findViewById(R.id.dateTV)
    }
}
