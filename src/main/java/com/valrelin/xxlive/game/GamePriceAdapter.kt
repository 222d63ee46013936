/*
 * Shows a list of price choices from `list` as "¥ amount" labels. Each bean's `check` flag picks
 * the text colour and background, so checked rows show white text on one drawable and other rows
 * black text on another. A tap reports tag "1" and the position to `onRecyclerTypeListener`. The
 * adapter only shows selection state held in the beans, so rows change only after the beans are
 * updated and the rows are bound again.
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
import com.valrelin.xxlive.game.bean.GamePriceBean
import com.valrelin.xxlive.tools.OnRecyclerTypeListener

class GamePriceAdapter : RecyclerView.Adapter<GamePriceAdapter.Holder>() {

    var list: ArrayList<GamePriceBean>? = null

    var onRecyclerTypeListener: OnRecyclerTypeListener? = null

    var context: Context? = null

    inner class Holder(view: View) : RecyclerView.ViewHolder(view) {

        var priceTV : TextView? = view.findViewById(R.id.priceTV)

        init {
            view.setOnClickListener {
                // Position is read at tap time, not when the holder is built.
                onRecyclerTypeListener?.onItemClickListener("1", position)
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val view = LayoutInflater.from(parent.context.also {
            context = it
        }).inflate(R.layout.item_game_price, parent, false)
        return Holder(view)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val bean = list!![position]
        // Content "100" shows as "¥ 100".
        holder.priceTV!!.text = String.format("¥ %s", bean.content)
        // Colour and background (below) are both set on every bind, so a reused holder never keeps
        // the look of an earlier row.
        holder.priceTV!!.setTextColor(
            ContextCompat.getColor(
                context!!, if (
                    bean.check
                ) {
                    R.color.white
                } else {
                    R.color.black
                }
            )
        )
        holder.priceTV!!.setBackgroundResource(
            if (
                bean.check
            ) {
                R.drawable.game_guess_true_bg
            } else {
                R.drawable.game_guess_false_bg
            }
        )
    }

    override fun getItemCount(): Int =
        list?.size ?: 0
}
