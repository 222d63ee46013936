/*
 * Renders multiplier choices as tappable cells and forwards each tap to onRecyclerTypeListener
 * with type "1" and the tapped position. Highlighting comes only from each bean's check flag while
 * binding, so a change in selection shows once the affected cells are bound again.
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
import com.valrelin.xxlive.game.bean.GameDoubleBean
import com.valrelin.xxlive.tools.OnRecyclerTypeListener

class GameDoubleAdapter : RecyclerView.Adapter<GameDoubleAdapter.Holder>() {

    var onRecyclerTypeListener: OnRecyclerTypeListener?=null
    var context: Context?=null

    var list: ArrayList<GameDoubleBean>? =null


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        context=parent.context
        return Holder(LayoutInflater.from(context).inflate(R.layout.item_game_price,parent,false))
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        // list must be set before items appear; while it is null getItemCount reports 0, so no
        // bind reaches this line.
        val gameDoubleBean=list!![position]

        // A gameDouble of 2 is shown as "2倍".
        holder.priceTV!!.text=String.format("%s倍",gameDoubleBean.gameDouble)
        // context was stored by onCreateViewHolder, which runs before any bind; a checked bean
        // gets white text on the true background, an unchecked one black on the false background.
        holder.priceTV!!.setTextColor(ContextCompat.getColor(context!!
            ,if (gameDoubleBean.check)R.color.white else R.color.black))
        holder.priceTV!!.setBackgroundResource(if (gameDoubleBean.check) R.drawable.game_guess_true_bg
        else R.drawable.game_guess_false_bg)
    }

    override fun getItemCount(): Int {
        return list?.size?:0
    }

    inner class Holder(view: View): RecyclerView.ViewHolder(view) {
        var priceTV =view.findViewById<TextView>(R.id.priceTV)
        init {
            view.setOnClickListener(object :View.OnClickListener{
                override fun onClick(view: View?) {
                    // Type "1" tells these taps apart from GameGuessAdapter, which sends "0"
                    // through the same listener type.
                    if(onRecyclerTypeListener!=null) onRecyclerTypeListener?.onItemClickListener("1",position)
                }
            })
        }
    }
}
