/*
 * Shows one image per GameDetailBean in list and reports taps through onRecyclerListener; the host
 * sets both.
 */
package com.valrelin.xxlive.game

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.valrelin.xxlive.R
import com.valrelin.xxlive.game.bean.GameDetailBean
import com.valrelin.xxlive.tools.OnRecyclerListener
import java.util.ArrayList

class GameHallAdapter : RecyclerView.Adapter<GameHallAdapter.Holder>() {
    /**
     * Set from the parent each time a holder is created, and used only for inflating the row.
     */
    var context: Context? = null
    var list:ArrayList<GameDetailBean>? = null
    var onRecyclerListener:OnRecyclerListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        context = parent.context
        return Holder(LayoutInflater.from(context).inflate(R.layout.item_game_hall,parent,false))
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val bean = list!![position]
        // gameImg is used as a drawable resource id. A null list never reaches this line because
        // the count is then zero.
        holder.gameIV!!.setImageResource(bean.gameImg)
    }

    override fun getItemCount(): Int {
        return list?.size?:0
    }


    inner class Holder : RecyclerView.ViewHolder {
        var gameIV:ImageView? = null

        constructor(view:View):super(view){
            gameIV = view.findViewById(R.id.gameIV)
            // Only the position is passed on; with no listener set, the tap is ignored.
            view.setOnClickListener {
                onRecyclerListener?.run {
                    onItemClickListener(position)
                }
            }
        }

    }

}
