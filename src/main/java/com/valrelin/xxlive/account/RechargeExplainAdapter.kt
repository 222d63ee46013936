/*
 * Shows recharge passageways as selectable rows, drawing each one as checked or unchecked from its
 * bean's check flag. A tap passes both the position and the tapped bean to an optional data
 * listener. The adapter only reads check, so the caller decides which bean is selected, updates
 * the flags and refreshes the list. The context saved when a holder is created is reused for
 * colour lookup while binding.
 */
package com.valrelin.xxlive.account

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.valrelin.xxlive.R
import com.valrelin.xxlive.account.bean.RechargePassagewayBean
import com.valrelin.xxlive.tools.OnRecyclerDataListener

class RechargeExplainAdapter : RecyclerView.Adapter<RechargeExplainAdapter.Holder>() {
  var list:ArrayList<RechargePassagewayBean>?=null
    set(value) {
        field = value
    }
    get() {
       return field
    }
    var onRecyclerDataListener:OnRecyclerDataListener?=null
    var context: Context?=null
    inner class Holder(view: View) : RecyclerView.ViewHolder(view) {
        var explainTV:TextView?=view.findViewById(R.id.explainTV)
        var explainRL:RelativeLayout?=view.findViewById(R.id.explainRL)
        var checkIV:ImageView?=view.findViewById(R.id.checkIV)
        init {
            view.setOnClickListener {
                if (onRecyclerDataListener != null) {
                    // The bean is read from list at click time, so list must not be null and must
                    // still hold an entry at the tapped position.
                    onRecyclerDataListener!!.onItemClickListener(position,list!![position])
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        context = parent.context
        val view = LayoutInflater.from(context).inflate(R.layout.item_recharge_explain, parent, false)
        return Holder(view)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val bean = list!![position]
        holder.explainTV!!.text=  bean.name
        holder.explainRL!!.setBackgroundResource(if (bean.check) R.drawable.recharge_explain_check_true_bg else R.drawable.recharge_explain_check_false_bg)
        holder.explainTV!!.setTextColor(ContextCompat.getColor(context!!, if (bean.check) R.color.main_color else R.color.package_add_bank_hint_color))
        // The checkmark is GONE rather than INVISIBLE when unchecked, so it takes no layout space.
        holder.checkIV!!.visibility=if (bean.check) View.VISIBLE else View.GONE
    }

    override fun getItemCount(): Int {
        return list?.size ?: 0
    }

}
