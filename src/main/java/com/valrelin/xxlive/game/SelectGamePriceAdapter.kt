/*
 * Shows selectable prices from `list`, each with an image resource, a price text and a highlight
 * view. A bean's `check` flag decides whether the highlight shows. A tap sends only the row
 * position to `onRecyclerListener`, and the beans hold the selection state. The context is saved
 * in `onCreateViewHolder`.
 */
package com.valrelin.xxlive.game

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.valrelin.xxlive.R
import com.valrelin.xxlive.game.bean.SelectPriceBean
import com.valrelin.xxlive.tools.OnRecyclerListener

class SelectGamePriceAdapter : RecyclerView.Adapter<SelectGamePriceAdapter.Holder>() {

    var list: ArrayList<SelectPriceBean>? = null

    var onRecyclerListener: OnRecyclerListener? = null

    var context: Context? = null

    inner class Holder(view: View) : RecyclerView.ViewHolder(view) {

        var priceIV: ImageView? = view.findViewById(R.id.priceIV)
        var priceTV: TextView? = view.findViewById(R.id.priceTV)
        var bgTV : TextView? = view.findViewById(R.id.bgTV)

        init {
            view.setOnClickListener {
                onRecyclerListener?.onItemClickListener(position)
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val view = LayoutInflater.from(parent.context.also {
            context = it
        }).inflate(R.layout.item_select_game_price, parent, false)
        return Holder(view)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val bean = list!![position]
        // `img` must be a valid drawable resource id.
        holder.priceIV!!.setImageResource(bean.img)
        holder.priceTV!!.text = bean.showPrice
        // Set on every bind, because a reused holder may still hold the highlight from an earlier
        // row.
        holder.bgTV!!.visibility = if (
            bean.check
        ) {
            View.VISIBLE
        }else {
            // INVISIBLE rather than GONE keeps the highlight's space in the layout, so toggling a
            // row's selection does not change its size.
            View.INVISIBLE
        }
    }

    override fun getItemCount(): Int =
        list?.size ?: 0
}
