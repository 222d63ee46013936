/*
 * Adapter that shows ten fixed avatar rows, each an ImageView filled from the drawable list img. A
 * tap on a row is forwarded to onRecyclerListener with that row's position. The row count and the
 * size of img must stay equal, because binding indexes img directly by position.
 */
package com.valrelin.xxlive.index

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.valrelin.xxlive.R
import com.valrelin.xxlive.tools.OnRecyclerListener

class AVUserAdapter : RecyclerView.Adapter<AVUserAdapter.Holder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        context = parent.context
        val view = LayoutInflater.from(context).inflate(R.layout.item_av_user, parent, false)
        return Holder(view)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        // Positions 0 to 9 pick the matching entry of img; a row count larger than img.size would
        // throw IndexOutOfBoundsException here.
        holder.userHeadIV!!.setImageResource(img[position])
    }

    override fun getItemCount(): Int {
        // This matches the ten entries in img; change both together.
        return 10
    }

    var context: Context? = null
    /**
     * This can be set or replaced at any time, because each click reads it when the click happens.
     */
    var onRecyclerListener: OnRecyclerListener? = null
    var img= arrayListOf(R.drawable.av_user_one,R.drawable.av_user_two,R.drawable.av_user_three
        ,R.drawable.av_user_four,R.drawable.av_user_five,R.drawable.av_user_six,R.drawable.av_user_seven
        ,R.drawable.av_user_ten,R.drawable.av_live_user,R.drawable.av_user_xxxx)
    inner class Holder(view: View) : RecyclerView.ViewHolder(view) {
        var userHeadIV: ImageView? = view.findViewById(R.id.userHeadIV)

        init {
            view.setOnClickListener {
                if (null != onRecyclerListener) {
                    // A click does nothing while no listener is set, and the listener receives
                    // only the holder's position, not an id or a drawable.
                    onRecyclerListener?.onItemClickListener(position)
                }
            }
        }
    }
}
