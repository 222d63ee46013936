/*
 * Renders recharge channels as radio-style rows whose look follows each bean's check flag, and
 * reports taps by position only to an optional listener. The adapter never sets check itself, so a
 * caller that changes the selection must update the beans and refresh the list. The context
 * captured when holders are created is reused while binding to resolve colours.
 */
package com.valrelin.xxlive.account

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.valrelin.xxlive.R
import com.valrelin.xxlive.account.bean.RechargeChannelBean
import com.valrelin.xxlive.tools.OnRecyclerListener

class RechargeChannelAdapter : androidx.recyclerview.widget.RecyclerView.Adapter<RechargeChannelAdapter.Holder>() {
    var list:ArrayList<RechargeChannelBean>?=null
    var onRecyclerListener: OnRecyclerListener?=null
    var context: Context?=null
    inner class Holder(view: View) : RecyclerView.ViewHolder(view) {

        var channelTV: TextView?=view.findViewById<TextView>(R.id.channelTV)
        var lineTagIV: ImageView?=view.findViewById<ImageView>(R.id.lineTagIV)

        init {
            view.setOnClickListener {
                if (onRecyclerListener != null) {
                    onRecyclerListener!!.onItemClickListener(position)
                }

            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        // Saved here because onBindViewHolder needs it for ContextCompat.getColor; a holder is
        // always created before it is bound, so the context is set by then.
        context = parent.context
        val view = LayoutInflater.from(context).inflate(R.layout.view_recharge_channel_radio, parent, false)
        return Holder(view)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val bean = list!![position]
        holder.channelTV!!.text=  bean.passageTypeName
        holder.channelTV!!.setBackgroundResource(if (bean.check)  R.drawable.recharge_channel_radio_true_bg else R.drawable.recharge_channel_radio_false_bg)
        holder.channelTV!!.setTextColor(ContextCompat.getColor(context!!, if (bean.check) R.color.main_black_text_color else R.color.main_text_false_color))

        // The line tag icon appears only for passageType 4; every other type hides it with GONE,
        // so it takes no layout space.
        holder.lineTagIV!!.visibility=if (bean.passageType==4) View.VISIBLE else View.GONE
    }

    override fun getItemCount(): Int {
        return if (list!=null) list!!.size else 0
    }

}
