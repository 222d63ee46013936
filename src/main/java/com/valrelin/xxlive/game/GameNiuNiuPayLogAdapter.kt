/*
 * Shows bet records as RecyclerView rows with the period, the chosen option and amount, and a
 * status line. It follows the same pattern as the result list: the caller assigns list,
 * onCreateViewHolder stores the parent's context, and onBindViewHolder uses both to fill every
 * text view of a row.
 */
package com.valrelin.xxlive.game

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.valrelin.xxlive.R
import com.valrelin.xxlive.game.bean.GameNiuNiuPayLogListBean

class GameNiuNiuPayLogAdapter : RecyclerView.Adapter<GameNiuNiuPayLogAdapter.Holder>() {

    /**
     * Used as given and not copied; null means zero rows, and the caller must notify the adapter
     * after changing it.
     */
    var list: ArrayList<GameNiuNiuPayLogListBean>? = null
    var context: Context? = null
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        context = parent.context
        val view = LayoutInflater.from(context).inflate(R.layout.item_game_pay_log, parent, false)
        return Holder(view)
    }

    override fun getItemCount(): Int {
        return list?.size ?: 0
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val bean = list!![position]
        holder.noTV!!.text = bean.period
        // Joins option and amount with a bar and a yuan suffix, so option "X" with amount 10 shows
        // "X|10元".
        holder.guessTV!!.text = bean.betOptionName + "|" + bean.betAmount + "元"
        // Only these three codes give statusTV a text. Any other status clears it, so nothing is
        // kept from this holder's previous bind.
        when (bean.status) {
            "200" -> holder.statusTV!!.text = "+" + bean.awardAmount
            "100" -> holder.statusTV!!.text = context!!.getString(R.string.game_open_two)
            "300" -> holder.statusTV!!.text = context!!.getString(R.string.game_open_one)
            else -> holder.statusTV!!.text = ""
        }
    }

    /**
     * Finds the three text views once per holder for reuse across binds.
     */
    inner class Holder(view: View) : RecyclerView.ViewHolder(view) {
        var noTV: TextView? = view.findViewById(R.id.noTV)
        var guessTV: TextView? = view.findViewById(R.id.guessTV)
        var statusTV: TextView? = view.findViewById(R.id.statusTV)
    }

}
