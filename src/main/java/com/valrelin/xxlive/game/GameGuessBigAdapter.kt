/*
 * Shows guess options as rows of name and odds, and highlights those whose check flag is true. The
 * host sets list and onRecyclerTypeListener. Rows only report clicks, so the host must change
 * check and refresh the adapter.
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

class GameGuessBigAdapter : RecyclerView.Adapter<GameGuessBigAdapter.Holder>() {
    /**
     * Taken from the parent in onCreateViewHolder, which always runs before any bind, so bind can
     * use it.
     */
    var context: Context? = null
    var list: ArrayList<GamePlayGuessListBean>? = null
    var onRecyclerTypeListener: OnRecyclerTypeListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        context = parent.context
        return Holder(
            LayoutInflater.from(context).inflate(R.layout.item_game_guess_big, parent, false)
        )
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        // A null list gives zero items, so bind never runs without a list. A null check on any
        // bean throws here.
        val bean = list!![position]
        holder.guessTV!!.setText(bean.betOptionName)
        holder.priceTV!!.setText(bean.odds)
        holder.guessTV!!.setTextColor(
            ContextCompat.getColor(
                context!!,
                if (bean.check!!) R.color.white else R.color.black
            )
        )
        // When check is true the row gets white text on the true background; when false it gets
        // black text on the false background.
        holder.guessTV!!.setBackgroundResource(if (bean.check!!) R.drawable.game_guess_true_bg else R.drawable.game_guess_false_bg)
    }

    override fun getItemCount(): Int {
        return list?.size ?: 0
    }

    inner class Holder : RecyclerView.ViewHolder {
        var guessTV: TextView? = null
        var priceTV: TextView? = null

        constructor(view:View):super(view){
            guessTV = view.findViewById(R.id.guessTV)
            priceTV = view.findViewById(R.id.priceTV)
            // Clicks are passed on with type "0" and the position. With no listener set they are
            // dropped.
            view.setOnClickListener{
                onRecyclerTypeListener?.run {
                    onItemClickListener("0",position)
                }
            }
        }
    }

}
