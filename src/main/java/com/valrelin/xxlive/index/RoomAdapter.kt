/*
 * Shows a fixed number of item_room rows with no backing data list, and reports a tap on any whole
 * row to onRecyclerListener with that row's position.
 */
package com.valrelin.xxlive.index

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.valrelin.xxlive.R
import com.valrelin.xxlive.tools.OnRecyclerListener

class RoomAdapter: RecyclerView.Adapter<RoomAdapter.Holder>() {
    var context: Context? = null
    var onRecyclerListener: OnRecyclerListener? = null
    inner class Holder(view: View):RecyclerView.ViewHolder(view){
        init {
            // The listener is checked at click time, so taps made before it is assigned are
            // ignored.
            view.setOnClickListener(object :View.OnClickListener{
                override fun onClick(view: View?) {
                    if (onRecyclerListener != null){
                        onRecyclerListener!!.onItemClickListener(position)
                    }
                }

            })
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        context = parent.context
        return Holder(
            LayoutInflater.from(context).
            inflate(R.layout.item_room, parent, false))
    }

    override fun getItemCount(): Int {
        // The count is constant, so the list always holds four rows whatever data exists.
        return 4
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {

    }
}
