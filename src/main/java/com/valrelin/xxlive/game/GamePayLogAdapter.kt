/*
 * Shows bet history rows from `list`, one per entry: the period, the chosen option with its
 * amount, and a status cell picked by a status code. The context saved in `onCreateViewHolder` is
 * later used to look up status strings. Rows have no click handling.
 */
package com.valrelin.xxlive.game

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.valrelin.xxlive.R
import com.valrelin.xxlive.game.bean.GamePayLogListBean

class GamePayLogAdapter : RecyclerView.Adapter<GamePayLogAdapter.Holder>() {

    var context: Context? = null

    /**
     * Null gives zero rows; binding expects it to be non-null once rows exist.
     */
    var list: ArrayList<GamePayLogListBean>? = null

    inner class Holder(view: View) : RecyclerView.ViewHolder(view) {

        var noTV: TextView? = view.findViewById(R.id.noTV)
        var guessTV: TextView? = view.findViewById(R.id.guessTV)
        var statusTV: TextView? = view.findViewById(R.id.statusTV)

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val view = LayoutInflater.from(parent.context.also {
            context = it
        }).inflate(R.layout.item_game_pay_log, parent, false)
        return Holder(view)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val bean = list!![position]
        holder.noTV!!.text = bean.period
        // With option "X" and amount "20", the text is "X|20元".
        holder.guessTV!!.text =
            "${bean.betOptionName}|${bean.betAmount}元"
        // A missing status, or a code other than 100/200/300, clears statusTV. Because holders
        // are reused, this keeps a row from showing text a previous row left there.
        bean.status?.let {
            // Codes "100" and "300" show fixed string resources, and "200" shows the award amount
            // with a plus sign, so awardAmount "50" becomes "+50".
            when (it) {
                "100" -> {
                    holder.statusTV!!.text =
                        "${context!!.getString(R.string.game_open_two)}"
                }
                "200" -> {
                    holder.statusTV!!.text =
                        "+${bean.awardAmount}"
                }
                "300" -> {
                    holder.statusTV!!.text =
                        "${context!!.getString(R.string.game_open_one)}"
                }
                else -> {
                    holder.statusTV!!.text = ""
                }
            }
        }
    }

    override fun getItemCount(): Int =
        list?.size ?: 0
}
