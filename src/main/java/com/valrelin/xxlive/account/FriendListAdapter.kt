package com.valrelin.xxlive.account

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.valrelin.xxlive.tools.OnRecyclerListener

/**
 * Friends of FriendListActivity, with the listener its screen sets. Nothing fills it, so the list
 * stays empty and no row is ever made.
 */
open class FriendListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var onRecyclerListener: OnRecyclerListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(View(parent.context)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    }

    override fun getItemCount(): Int = 0
}
