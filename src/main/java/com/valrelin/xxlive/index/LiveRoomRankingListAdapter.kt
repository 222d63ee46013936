/*
 * Fills a ranking list from StartRankingListBean rows, each showing a rank number, a
 * circle-cropped avatar, a nickname, a coin amount and a follow icon with a label.
 * onCreateViewHolder builds each row and stores the parent's context, and onBindViewHolder then
 * fills the row from list. Taps on the avatar or on the follow area go to onRecyclerTypeListener
 * as type "0" or "1" with the row position, and the owner decides what each tap does.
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
import com.valrelin.xxlive.account.bean.StartRankingListBean
import com.valrelin.xxlive.tools.Constants
import com.valrelin.xxlive.tools.OnRecyclerTypeListener
import com.valrelin.xxlive.utils.AppUtils

class LiveRoomRankingListAdapter : RecyclerView.Adapter<LiveRoomRankingListAdapter.Holder>() {
    /**
     * Set from the parent in onCreateViewHolder, and onBindViewHolder relies on it being non-null,
     * which holds because RecyclerView creates a holder before binding it.
     */
    var context: Context? = null
    var onRecyclerTypeListener: OnRecyclerTypeListener? = null
    /**
     * Stays null until the owner assigns it, and until then getItemCount reports 0, so no row is
     * bound.
     */
    var list: ArrayList<StartRankingListBean>? = null
    inner class Holder(view: View):RecyclerView.ViewHolder(view){
        var noTV:TextView?
        var userNameTV:TextView?
        var userHeadIV:ImageView?
        var coinTV:TextView?
        var likeIV:ImageView?
        var likeTV:TextView?
        var likeLL:LinearLayout?
        init {
            noTV = view.findViewById(R.id.noTV)
            userNameTV = view.findViewById(R.id.userNameTV)
            userHeadIV = view.findViewById(R.id.userHeadIV)
            coinTV = view.findViewById(R.id.coinTV)
            likeIV = view.findViewById(R.id.likeIV)
            likeTV = view.findViewById(R.id.likeTV)
            likeLL = view.findViewById(R.id.likeLL)
            // Type "0" marks an avatar tap. The listener is read at click time, so one assigned
            // after the holders exist still receives taps.
            userHeadIV!!.setOnClickListener(object :View.OnClickListener{
                override fun onClick(view: View?) {
                    if (onRecyclerTypeListener != null){
                        onRecyclerTypeListener!!.onItemClickListener("0",position)
                    }
                }

            })
            // Type "1" marks a tap anywhere in the follow area, covering both the icon and the
            // label.
            likeLL!!.setOnClickListener(object :View.OnClickListener{
                override fun onClick(view: View?) {
                    if (onRecyclerTypeListener != null){
                        onRecyclerTypeListener!!.onItemClickListener("1",position)
                    }
                }

            })

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        context = parent.context
        return Holder(
            LayoutInflater.from(context).
            inflate(R.layout.item_room_ranking, parent, false))
    }


    override fun onBindViewHolder(holder: Holder, position: Int) {
        // The rank text is the position plus two, so position 0 shows "2" and position 3 shows
        // "5".
        holder.noTV!!.text = (position+2).toString()
        val bean = list!![position]
        // The avatar URL is static_url from the shared config with the bean's avatar path
        // appended, and the image is shown circle-cropped.
        Glide.with(context!!).load(Constants.configBean.static_url+bean.avatar).apply(RequestOptions.bitmapTransform(
            CircleCrop())).into(holder.userHeadIV!!)
        holder.userNameTV!!.text = bean.nickname
        holder.coinTV!!.text = String.format(context!!.getString(R.string.coin_format_text),bean.coin)
        // The icon and the label each call AppUtils.onLikeLike with this row's user_id, and each
        // picks one of two states from its result.
        holder.likeIV!!.setImageResource(if(AppUtils.onLikeLike(context!!,bean.user_id)) R.drawable.search_live_like_true_icon else R.drawable.search_live_like_false_icon)
        holder.likeTV!!.text = if(AppUtils.onLikeLike(context,bean.user_id)) "已关注" else "关注"

    }

    override fun getItemCount(): Int {
        return list?.size ?: 0
    }
}
