/*
 * Renders RoomTodayRankingListBean entries as ranked rows, each with a number, a circular avatar,
 * a nickname and a formatted coin count. onCreateViewHolder stores the parent's context, which
 * onBindViewHolder needs for Glide and for reading the coin format string. RecyclerView creates a
 * holder before binding it, so context is already set when the first bind runs.
 */
package com.valrelin.xxlive.account

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.valrelin.xxlive.R
import com.valrelin.xxlive.index.bean.RoomTodayRankingListBean
import com.valrelin.xxlive.tools.Constants

import java.util.ArrayList

class RankingListAdapter : RecyclerView.Adapter<RankingListAdapter.Holder>() {
    var context: Context? = null
    var list: ArrayList<RoomTodayRankingListBean>? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        context = parent.context
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_ranking_list, parent, false)
        return Holder(view)
    }

    override fun getItemCount(): Int {
        return list?.size ?: 0
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        // Numbering is offset by four, so position 0 shows "4" and position 1 shows "5".
        holder.noTV!!.text = (position + 4).toString()
        val bean = list!![position]
        // The avatar URL is Constants.configBean.static_url joined directly to bean.avatar, with
        // no separator added, and is loaded with a circle crop.
        Glide.with(context!!).load(Constants.configBean.static_url + bean.avatar)
            .apply(RequestOptions.bitmapTransform(CircleCrop()))
            .into(holder.userHeadIV!!)
        holder.userNameTV!!.text = bean.nickname
        // The coin_format_text resource is used as a format string and filled with bean.coin.
        holder.coinTV!!.text = String.format(context!!.getString(R.string.coin_format_text), bean.coin)
    }

    inner class Holder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var noTV: TextView? = itemView.findViewById(R.id.noTV)
        var userNameTV: TextView? = itemView.findViewById(R.id.userNameTV)
        var userHeadIV: ImageView? = itemView.findViewById(R.id.userHeadIV)
        var coinTV: TextView? = itemView.findViewById(R.id.coinTV)
    }
}
