/*
 * Binds each RechargeLineInfoBean to a row that shows only its nickname. Each row has three
 * tappable views that pass a type code and the row's position to onRecyclerTypeListener. Rows get
 * their data from list. The context is taken from the parent view when each holder is created.
 */
package com.valrelin.xxlive.account

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.valrelin.xxlive.R
import com.valrelin.xxlive.account.bean.RechargeLineInfoBean
import com.valrelin.xxlive.tools.OnRecyclerTypeListener

class RechargeLineAdapter:RecyclerView.Adapter<RechargeLineAdapter.Holder>() {
    /**
     * When this is null, getItemCount reports 0, so onBindViewHolder is never reached for a null
     * list.
     */
    var list:ArrayList<RechargeLineInfoBean>?=null

    /**
     * Stays null until the first onCreateViewHolder call. After that it holds the parent's
     * context.
     */
    var context: Context?=null

    /**
     * Declared inner so its click lambdas can read the adapter's current onRecyclerTypeListener at
     * click time.
     */
    inner class Holder(view: View):RecyclerView.ViewHolder(view){
        var chatTV:TextView?=view.findViewById(R.id.chatTV)
        var qqTV:TextView?=view.findViewById(R.id.qqTV)
        var wxTV:TextView?=view.findViewById(R.id.wxTV)
        var nameTV:TextView?=view.findViewById(R.id.nameTV)

        init {
            // The three views send "0", "1" and "2". Each also sends the holder's position at the
            // moment of the click. While no listener is set, clicks are ignored.
            chatTV!!.setOnClickListener {
                if (onRecyclerTypeListener != null) {
                    onRecyclerTypeListener!!.onItemClickListener("0", position)
                }
            }

            qqTV!!.setOnClickListener {
                if (onRecyclerTypeListener != null) {
                    onRecyclerTypeListener!!.onItemClickListener("1", position)
                }
            }

            wxTV!!.setOnClickListener {
                if (onRecyclerTypeListener != null) {
                    onRecyclerTypeListener!!.onItemClickListener("2", position)
                }
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        context = parent.context
        val view=LayoutInflater.from(context).inflate(R.layout.item_recharge_line,parent,false)
        return Holder(view)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val bean=list!![position]
        holder.nameTV!!.text=bean.nickname
    }

    override fun getItemCount(): Int {
        return list?.size ?: 0
    }

    /**
     * This is read on every click, so it can be set or replaced after holders already exist.
     */
    var onRecyclerTypeListener: OnRecyclerTypeListener? = null


}
