/*
 * Shows a ranking list in a RecyclerView, one row per StartRankingListBean, numbered from 4
 * upward. Each row gets a round-cropped avatar, nickname, an amount formatted by `type`, and a
 * follow icon and label read from AppUtils.onLikeLike. Row taps report "0" to
 * onRecyclerTypeListener, and taps on the like area report "1", each with the row position. The
 * context used for binding is captured when holders are created.
 */
package com.valrelin.xxlive.account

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
import com.valrelin.xxlive.account.bean.StartRankingListBean
import com.valrelin.xxlive.tools.Constants
import com.valrelin.xxlive.tools.OnRecyclerTypeListener
import com.valrelin.xxlive.utils.AppUtils

/**
 * @desc：Today's star ranking list adapter
 */
class StartRankingListAdapter:RecyclerView.Adapter<StartRankingListAdapter.Holder>(){

    var context:Context?=null
    /**
     * "0" selects the coin format string; any other value, including null, selects the ranking pay
     * format.
     */
    var type:String?=null
    /**
     * Null is treated as an empty list by getItemCount, but onBindViewHolder dereferences it with
     * !!.
     */
    var list:ArrayList<StartRankingListBean>?=null
    var onRecyclerTypeListener:OnRecyclerTypeListener?=null
    inner class Holder(view: View): RecyclerView.ViewHolder(view){
        var noTV=view.findViewById<TextView>(R.id.noTV)
        var userNameTV=view.findViewById<TextView>(R.id.userNameTV)
        var userHeadIV=view.findViewById<ImageView>(R.id.userHeadIV)
        var coinTV=view.findViewById<TextView>(R.id.coinTV)
        var likeIV=view.findViewById<ImageView>(R.id.likeIV)
        var likeTV=view.findViewById<TextView>(R.id.likeTV)
        var likeLL=view.findViewById<LinearLayout>(R.id.likeLL)
        init {
            view.setOnClickListener {
                // The tag tells the listener what was tapped: "0" means the whole row and "1"
                // means the like area. layoutPosition is read when the click happens, not when the
                // row is bound.
                onRecyclerTypeListener?.onItemClickListener("0",layoutPosition)
            }
            likeLL.setOnClickListener {
                onRecyclerTypeListener?.onItemClickListener("1",layoutPosition)
            }
        }
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        // Binding uses this stored context with !!, so it must be set here before any row is
        // bound.
        context=parent.context
        val view=LayoutInflater.from(context).inflate(R.layout.item_today_sex_room_ranking_list,parent,false)
        return Holder(view)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        // Rank text is the position plus 4, so position 0 shows "4" and position 2 shows "6".
        holder.noTV.text =(position+4).toString()
        val bean=list!![position]
        Glide.with(context!!)
            .load(Constants.configBean.static_url+bean.avatar)
            .apply(RequestOptions.bitmapTransform(CircleCrop()))
            .into(holder.userHeadIV)
        holder.userNameTV.text =bean.nickname
        holder.coinTV.text =
                String.format(
                    if(type=="0")context!!.getString(R.string.coin_format_text)
                    else    context!!.getString(R.string.ranking_pay_format_text),
                    bean.coin)
        // The icon and the label below both come from the same onLikeLike lookup on bean.user_id,
        // so they always agree.
        holder.likeIV.setImageResource(if (AppUtils.onLikeLike(context!!,bean.user_id)) R.drawable.search_live_like_true_icon else R.drawable.search_live_like_false_icon)
        holder.likeTV.text =if (AppUtils.onLikeLike(context,bean.user_id)) "已关注" else "关注"
    }

    override fun getItemCount(): Int {
        return list?.size?:0
    }
}
