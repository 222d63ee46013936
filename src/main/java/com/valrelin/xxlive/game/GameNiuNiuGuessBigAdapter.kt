/*
 * Fills item_game_niuniu_guess_big rows with each option's name and odds, styled as chosen or not
 * from the bean's check flag. Unlike the sibling adapters, its state is private and reached
 * through explicit getters and setters. Rows only report taps to the type listener, and updating
 * check and refreshing the list are left to the host.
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

//牛牛   列表点击
class GameNiuNiuGuessBigAdapter : RecyclerView.Adapter<GameNiuNiuGuessBigAdapter.Holder>() {
    private var context: Context? = null
    private var list: ArrayList<GamePlayGuessListBean>? = null
    private var onRecyclerTypeListener: OnRecyclerTypeListener? = null

    /**
     * Accessors for the private fields. A context set here is replaced by the parent's context the
     * next time a holder is created.
     */
    fun getContext(): Context? {
        return context
    }

    fun setContext(context: Context?) {
        this.context = context
    }

    fun getList(): ArrayList<GamePlayGuessListBean>? {
        return list
    }

    /**
     * The reference is stored as given, so later edits to that list only show once the adapter is
     * notified.
     */
    fun setList(list: ArrayList<GamePlayGuessListBean>?) {
        this.list = list
    }

    fun getOnRecyclerTypeListener(): OnRecyclerTypeListener? {
        return onRecyclerTypeListener
    }

    fun setOnRecyclerTypeListener(onRecyclerTypeListener: OnRecyclerTypeListener?) {
        this.onRecyclerTypeListener = onRecyclerTypeListener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        context = parent.context
        return Holder(
            LayoutInflater.from(context).inflate(R.layout.item_game_niuniu_guess_big, parent, false)
        )
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        // Zero items are reported for a null list, so this only runs once a list is set. A null
        // check throws here.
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
            // A tap sends "0" and the position to the listener, if one is set.
            view.setOnClickListener {
                onRecyclerTypeListener?.run {
                    onItemClickListener("0", position)
                }
            }
        }

    }

}
