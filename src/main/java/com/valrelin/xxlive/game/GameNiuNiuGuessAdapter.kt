/*
 * Renders guess options into item_game_guess rows, each with the option name, the odds, and a
 * selected or unselected look taken from the bean's check flag. Selection is never changed here. A
 * tapped row is only reported to onRecyclerTypeListener, so the host must update check and notify
 * the adapter.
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
import java.util.ArrayList

class GameNiuNiuGuessAdapter : RecyclerView.Adapter<GameNiuNiuGuessAdapter.Holder>() {
    var context: Context? = null
    var list: ArrayList<GamePlayGuessListBean>? = null
    var onRecyclerTypeListener: OnRecyclerTypeListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        // Replaced on each creation. Bind reads it with !!, which holds because a holder is always
        // created before it is bound.
        context = parent.context
        return Holder(
            LayoutInflater.from(context).inflate(R.layout.item_game_guess, parent, false)
        )
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        // check is unwrapped with !!, so a bean with a null check makes the bind throw.
        val bean = list!![position]
        holder.guessTV!!.setText(bean.betOptionName)
        holder.priceTV!!.setText(bean.odds)
        holder.guessTV!!.setTextColor(
            ContextCompat.getColor(
                context!!,
                if (bean.check!!) R.color.white else R.color.black
            )
        )
        holder.guessTV!!.setBackgroundResource(if (bean.check!!) R.drawable.game_guess_true_bg else R.drawable.game_guess_false_bg)
    }

    override fun getItemCount(): Int {
        return list?.size ?: 0
    }

    inner class Holder : RecyclerView.ViewHolder {
        var guessTV: TextView? = null
        var priceTV: TextView? = null

        constructor(view: View) : super(view) {
            guessTV = view.findViewById(R.id.guessTV)
            priceTV = view.findViewById(R.id.priceTV)
            view.setOnClickListener {
                onRecyclerTypeListener?.run {
                    // Reports every tap with the fixed type "0". Taps are dropped while no
                    // listener is set.
                    onItemClickListener("0", position)
                }
            }
        }

    }

}
