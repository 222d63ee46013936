/*
 * Adapter that always reports six rows, each inflated from item_av_live_detail_photo. Binding sets
 * nothing, so every row shows the layout exactly as it was inflated. The parent's context is kept
 * when a holder is created.
 */
package com.valrelin.xxlive.index

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.valrelin.xxlive.R

class AVLiveDetailPhotoAdapter : RecyclerView.Adapter<AVLiveDetailPhotoAdapter.Holder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        context = parent.context
        val view = LayoutInflater.from(context).inflate(R.layout.item_av_live_detail_photo, parent, false)
        return Holder(view)
    }

    /**
     * Nothing is bound per position, so all six rows look identical and recycling changes nothing.
     */
    override fun onBindViewHolder(holder: Holder, position: Int) {

    }

    /**
     * The count is fixed and tied to no data, so changing it only changes how many copies appear.
     */
    override fun getItemCount(): Int = 6

    var context: Context? = null

    inner class Holder(view: View) : RecyclerView.ViewHolder(view) {
    }
}
