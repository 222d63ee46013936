/*
 * Builds one row per ShareLogListBean. The row shows the user's phone number through the
 * share_item_number format and one of two fixed status texts. The parent's context is stored in
 * onCreateViewHolder and used when binding.
 */
package com.valrelin.xxlive.account

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.valrelin.xxlive.R
import com.valrelin.xxlive.account.bean.ShareLogListBean

class ShareLogAdapter:RecyclerView.Adapter<ShareLogAdapter.Holder>() {
    var list:ArrayList<ShareLogListBean>?=null
    var context: Context?=null
    class Holder(view: View):RecyclerView.ViewHolder(view){
        var numberTV:TextView?=null
        var statusTV:TextView?=null
        init {
            numberTV=view.findViewById(R.id.numberTV)
            statusTV=view.findViewById(R.id.statusTV)
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        context=parent.context
        val view=LayoutInflater.from(context).inflate(R.layout.item_share_log,parent,false)
        return Holder(view)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        // list is only indexed here. getItemCount returns 0 while list is null, so this line is
        // not reached in that case.
        val bean=list!![position]
        holder.numberTV!!.text =
            String.format(context!!.getString(R.string.share_item_number), bean.userPhone)
        // Only the exact string "0" selects the not-yet-first-recharge text. Any other value,
        // including an empty string, shows the reward-received text.
        if (bean.status.equals("0")) {
            holder.statusTV!!.text = "用户未完成首冲"
        } else {
            holder.statusTV!!.text = "您已获得奖励"
        }
    }

    override fun getItemCount(): Int {
        return list?.size ?: 0
    }

}
