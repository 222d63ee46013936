/*
 * Shows betting options with their odds and forwards taps to onRecyclerTypeListener with type "0"
 * and the tapped position. Only guessTV is restyled by the check flag, while priceTV keeps its
 * layout styling. Selection is read from each bean's check field at bind time, so changes show
 * once cells are rebound.
 */
package com.valrelin.xxlive.game

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.valrelin.xxlive.R
import com.valrelin.xxlive.game.bean.GamePlayGuessListBean
import com.valrelin.xxlive.tools.OnRecyclerTypeListener

class GameGuessAdapter : RecyclerView.Adapter<GameGuessAdapter.Holder>() {

    var context: Context?=null

    var onRecyclerTypeListener: OnRecyclerTypeListener?=null

    var list: ArrayList<GamePlayGuessListBean>? =null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        context=parent.context

        return Holder(LayoutInflater.from(context).inflate(R.layout.item_game_guess,parent,false))
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        // list must be assigned before items appear; while it is null getItemCount returns 0 and
        // nothing binds.
        val gamePlayGuessListBean=list!![position]
        holder.guessTV!!.text=gamePlayGuessListBean.betOptionName
        holder.priceTV!!.text=gamePlayGuessListBean.odds
        // context is non-null here because onCreateViewHolder stores it before any bind; checked
        // options get white text on the true background, unchecked ones black on the false
        // background.
        holder.guessTV!!.setTextColor(
            ContextCompat.getColor(context!!,
            if (gamePlayGuessListBean.check) R.color.white else R.color.black))
        holder.guessTV!!.setBackgroundResource(if (gamePlayGuessListBean.check) R.drawable.game_guess_true_bg
        else R.drawable.game_guess_false_bg)
    }

    override fun getItemCount(): Int {
        return list?.size?:0
    }

    inner class Holder(view: View): RecyclerView.ViewHolder(view) {
        var guessTV =view.findViewById<TextView>(R.id.guessTV)
        var priceTV=view.findViewById<TextView>(R.id.priceTV)
        init {
            view.setOnClickListener(object :View.OnClickListener{
                override fun onClick(view: View?) {
                    // "0" tells these taps apart from GameDoubleAdapter, which sends "1" through
                    // the same listener type.
                    if(onRecyclerTypeListener!=null) onRecyclerTypeListener?.onItemClickListener("0",position)
                }
            })
        }
    }
}
