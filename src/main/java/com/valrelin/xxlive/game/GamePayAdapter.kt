/*
 * Shows a list of bet entries, one row each, from `list`; every row shows a game name with bet
 * type and option, the odds, and an amount. The amount falls back to the shared `price` when the
 * entry has none of its own. `onCreateViewHolder` stores the parent's context before any binding,
 * and `onBindViewHolder` uses that stored context to look up the game name string. Taps on the
 * delete icon and on the whole row both go to `onRecyclerTypeListener`, tagged "2" and "3",
 * together with the row position.
 */
package com.valrelin.xxlive.game

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.valrelin.xxlive.R
import com.valrelin.xxlive.game.bean.GamePlayGuessListBean
import com.valrelin.xxlive.tools.GameConstants
import com.valrelin.xxlive.tools.OnRecyclerTypeListener

class GamePayAdapter : RecyclerView.Adapter<GamePayAdapter.Holder>() {

    /**
     * A null list gives zero rows, but once rows exist, binding expects it to be non-null.
     */
    var list: ArrayList<GamePlayGuessListBean>? = null

    var onRecyclerTypeListener: OnRecyclerTypeListener? = null

    var context: Context? = null

    /**
     * Amount shown for entries whose showMoney is null or empty; rows only pick up a new value
     * when they are bound again.
     */
    var price: String = ""

    inner class Holder(view: View) : RecyclerView.ViewHolder(view) {

        var gameNameTV: TextView? = view.findViewById(R.id.gameNameTV)

        var rateTV: TextView? = view.findViewById(R.id.rateTV)

        var priceTV: TextView? = view.findViewById(R.id.priceTV)

        var deleteIV: ImageView? = view.findViewById(R.id.deleteIV)

        init {
            // The layout must contain deleteIV, or building the holder throws.
            deleteIV!!.setOnClickListener {
                // `position` is read when the tap happens, so it reports where the holder is at
                // that moment.
                onRecyclerTypeListener?.onItemClickListener("2", position)
            }
            view.setOnClickListener {
                onRecyclerTypeListener?.onItemClickListener("3", position)
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val view = LayoutInflater.from(parent.context.also {
            context = it
        }).inflate(R.layout.item_game_pay, parent, false)
        return Holder(view)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val bean = list!![position]
        // Builds "name-betType|option": with betTypeName "A" and betOptionName "B" the text is
        // "<game name>-A|B". Any gameId other than GAME_FAST_ID gets the niuniu name.
        holder.gameNameTV!!.text =
            "${
                context!!.getString(
                    if (
                        bean.gameId.equals(GameConstants.GAME_FAST_ID)
                    ) {
                        R.string.game_fast_name
                    } else {
                        R.string.game_niuniu_name
                    }
                )
            }-${bean.betTypeName}|${bean.betOptionName}"
        holder.rateTV!!.text = bean.odds
        // isEmpty is true for both null and "", so showMoney "" with price "10" shows "10".
        holder.priceTV!!.text = if (TextUtils.isEmpty(bean.showMoney)) price else bean.showMoney
    }

    override fun getItemCount(): Int =
        list?.size ?: 0
}
