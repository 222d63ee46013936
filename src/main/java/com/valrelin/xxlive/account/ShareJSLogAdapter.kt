/*
 * Builds one row per ShareJsLogListBean, showing the creation time, a signed amount in 金币 and a
 * status line. The bean's status code string picks both the status label and the sign of the
 * amount. onCreateViewHolder stores the parent's context, and onBindViewHolder later uses it to
 * load the share_js_status format string.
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

class ShareJSLogAdapter:RecyclerView.Adapter<ShareJSLogAdapter.Holder>() {
    var list:ArrayList<ShareJsLogListBean>?=null
    /**
     * onBindViewHolder relies on this being non-null. That holds because RecyclerView creates a
     * holder before it binds one.
     */
    var context: Context?=null
    class Holder(view: View):RecyclerView.ViewHolder(view){
        var amountTV:TextView?=null
        var statusTV:TextView?=null
        var timeTV:TextView?=null
        init {
            amountTV=view.findViewById(R.id.amountTV)
            statusTV=view.findViewById(R.id.statusTV)
            timeTV=view.findViewById(R.id.timeTV)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        context=parent.context
        val view=LayoutInflater.from(context).inflate(R.layout.item_share_js_log,parent,false)
        return Holder(view)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val bean=list!![position]
        holder.timeTV!!.text = bean.createdAt
        // Both values are cleared first, so a recycled row with an unmatched code does not keep
        // the previous row's label or amount.
        var status=""
        holder.amountTV!!.text = ""
        // Codes 100, 200 and 300 show the amount with a minus sign; 400 and 500 with a plus. Any
        // other code leaves status and the amount text empty.
        when(bean.status){
            "100"->{
                status="审核中"
                holder.amountTV!!.text = "-" + bean.amount + "金币"
            }
            "200"->{
                status="审核通过"
                holder.amountTV!!.text = "-" + bean.amount + "金币"
            }
            "300"->{
                status="提现成功"
                holder.amountTV!!.text = "-" + bean.amount + "金币"
            }
            "400"->{
                status="提现失败"
                holder.amountTV!!.text = "+" + bean.amount + "金币"
            }
            "500"->{
                status="提现驳回"
                holder.amountTV!!.text = "+" + bean.amount + "金币"
            }
        }
        // share_js_status receives the amount and the label as its two arguments. For example,
        // code "200" with amount "50" sets the amount text to "-50金币", and the status line is
        // formatted from "50" and "审核通过". An unknown code passes an empty label.
        holder.statusTV!!.text = String.format(context!!.getString(R.string.share_js_status),bean.amount,status)
    }

    override fun getItemCount(): Int {
        return list?.size ?: 0
    }

}
