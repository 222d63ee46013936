/*
 * Lists exchange options built from an array of Int values, showing each value alongside its
 * converted amount and passing taps by position to an optional listener. Both texts come from
 * format strings in resources, so the context captured in onCreateViewHolder must exist before
 * binding.
 */
package com.valrelin.xxlive.account

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valrelin.xxlive.R
import com.valrelin.xxlive.tools.Constants
import com.valrelin.xxlive.tools.OnRecyclerListener

class RechargeExchangeAdapter : RecyclerView.Adapter<RechargeExchangeAdapter.Holder>() {

    var onRecyclerListener:OnRecyclerListener?=null
    var golds:Array<Int>?=null
    var context: Context?=null
    inner class Holder(view: View) : RecyclerView.ViewHolder(view) {
        var goldTV: TextView? = view.findViewById(R.id.goldTV)
        var gameTV: TextView? = view.findViewById(R.id.gameTV)

        init {
            view.setOnClickListener {
               onRecyclerListener?.onItemClickListener(position)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        context = parent.context
        val view = LayoutInflater.from(context).inflate(R.layout.item_recharge_exchange, parent, false)
        return Holder(view)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        // The converted figure multiplies the value by the configured chips_to_coin_rate and
        // applies toInt before formatting; for example, 100 at a rate of 10 shows 1000.
        holder.goldTV!!.text = String.format(context!!.getString(R.string.recharge_change_gold_format),(golds!![position]*Constants.configBean.chips_to_coin_rate).toInt().toString())
        holder.gameTV!!.text = String.format(context!!.getString(R.string.recharge_change_game_format),golds!![position].toString())
    }

    override fun getItemCount(): Int {
        return golds?.size ?: 0
    }
}
