/*
 * Shows a list of amount strings as tappable rows. Each tap, with its position and string, goes to
 * an optional data listener. The amounts array is set from outside. It is read both when binding
 * and when a row is clicked, so it must stay in step with what the list last showed.
 */
package com.valrelin.xxlive.account

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valrelin.xxlive.R
import com.valrelin.xxlive.tools.OnRecyclerDataListener

class RechargeAmountAdapter : RecyclerView.Adapter<RechargeAmountAdapter.Holder>() {

    var onRecyclerDataListener:OnRecyclerDataListener?=null
    var amounts:Array<String>?=null
    var context: Context?=null
    inner class Holder(view: View) : RecyclerView.ViewHolder(view) {
        // The item id is looked up in the flavour's own resource class
        var amountTV: TextView? = view.findViewById(com.free1live2.jbsbzb.R.id.amountTV)

        init {
            // A click reads amounts at the holder's current position, so the array must still hold
            // that index when the tap arrives.
            view.setOnClickListener {
                if (onRecyclerDataListener != null) {
                    onRecyclerDataListener!!.onItemClickListener(
                        position,
                        amounts!![position]
                    )
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        context = parent.context
        val view = LayoutInflater.from(context).inflate(R.layout.item_recharge_amount, parent, false)
        return Holder(view)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.amountTV!!.text=  amounts!![position]+"余额"
    }

    override fun getItemCount(): Int {
        return amounts?.size ?: 0
    }
}
