/*
 * Shows ranking rows numbered from 4, each with a circular avatar, username, formatted coin amount
 * and a follow state. The caller supplies list and onRecyclerTypeListener. context is taken from
 * the parent in onCreateViewHolder and is reused by each bind. Taps go to the listener as "0" for
 * the avatar and "1" for the follow area, together with the adapter position at tap time.
 */
package com.valrelin.xxlive.index

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.valrelin.xxlive.R
import com.valrelin.xxlive.index.bean.TodaySexRoomRankingListBean
import com.valrelin.xxlive.tools.Constants
import com.valrelin.xxlive.tools.OnRecyclerTypeListener
import com.valrelin.xxlive.utils.AppUtils

class TodaySexRoomRankingListAdapter : RecyclerView.Adapter<TodaySexRoomRankingListAdapter.Holder>() {

    var context : Context? = null
    var list : ArrayList<TodaySexRoomRankingListBean>? = null
    var onRecyclerTypeListener: OnRecyclerTypeListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        context = parent.context
        val inflate : View = LayoutInflater.from(parent.context).inflate(R.layout.item_today_sex_room_ranking_list,parent,false)
        return Holder(inflate)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        // rank numbers in this list start at 4
        holder.noTV!!.text = (position + 4).toString()
        val bean = list!![position]
        Glide.with(context!!).load(Constants.configBean.static_url + bean.avatar).apply(RequestOptions.bitmapTransform(CircleCrop())).into(holder.userHeadIV!!)
        holder.userNameTV!!.text = bean.username
        // pay_format_text is used as a format string, with bean.coin as its only argument.
        holder.coinTV!!.text = String.format(context!!.getString(R.string.pay_format_text),bean.coin)
        // The icon and the label below both come from AppUtils.onLikeLike on userid, so they
        // agree: true gives the filled icon and "已关注", false gives the empty icon and "关注".
        holder.likeIV!!.setImageResource(if (AppUtils.onLikeLike(context!!,bean.userid)) R.drawable.search_live_like_true_icon
        else R.drawable.search_live_like_false_icon)
        holder.likeTV!!.text = if (AppUtils.onLikeLike(context,bean.userid)) "已关注" else "关注"
    }

    override fun getItemCount(): Int {
        // A null list is treated as an empty one.
        return list?.size ?: 0
    }

    inner class Holder(view : View) : RecyclerView.ViewHolder(view){
        var noTV : TextView? = view.findViewById(R.id.noTV)
        var userNameTV : TextView? = view.findViewById(R.id.userNameTV)
        var userHeadIV : ImageView? = view.findViewById(R.id.userHeadIV)
        var coinTV : TextView? = view.findViewById(R.id.coinTV)
        var likeIV : ImageView? = view.findViewById(R.id.likeIV)
        var likeTV : TextView? = view.findViewById(R.id.likeTV)
        var likeLL : LinearLayout? = view.findViewById(R.id.likeLL)

        init {
            userHeadIV!!.setOnClickListener {
                onRecyclerTypeListener?.onItemClickListener("0",position)
            }

            // The follow tap is caught on likeLL, which wraps the follow area, so likeIV and
            // likeTV get no listeners of their own here.
            likeLL!!.setOnClickListener {
                onRecyclerTypeListener?.onItemClickListener("1",position)
            }

        }
    }
}
