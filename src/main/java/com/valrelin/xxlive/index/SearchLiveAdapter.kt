/*
 * Shows live-search results as rows, each with a circular avatar, nickname, intro and like icon.
 * The caller sets list and onRecyclerTypeListener. context is taken from the parent in
 * onCreateViewHolder, which RecyclerView runs before binding a new Holder, so onBindViewHolder can
 * use it. Holder sends taps to the listener with a type string: "1" for the like icon and "0" for
 * the rest of the row.
 */
package com.valrelin.xxlive.index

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
import com.valrelin.xxlive.index.bean.SearchLiveListBean
import com.valrelin.xxlive.tools.Constants
import com.valrelin.xxlive.tools.OnRecyclerTypeListener
import com.valrelin.xxlive.utils.AppUtils

class SearchLiveAdapter : RecyclerView.Adapter<SearchLiveAdapter.Holder>() {

    var context: Context? = null
    var list : ArrayList<SearchLiveListBean>? = null
    var onRecyclerTypeListener: OnRecyclerTypeListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        context = parent.context
        val inflate : View = LayoutInflater.from(parent.context).inflate(R.layout.item_search_live_on,parent,false)
        return Holder(inflate)
    }

    override fun getItemCount(): Int {
        // A null list counts as empty, so the adapter can be attached before any data is set.
        return list?.size ?: 0
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val bean = list!![position]
        // The avatar URL is the configured static_url prefix followed by the bean's avatar path.
        Glide.with(context!!).load(Constants.configBean.static_url + bean.avatar).apply(RequestOptions.bitmapTransform(
            CircleCrop())).into(holder.headIV!!)
        holder.nameTV!!.text = bean.nickname
        holder.signTV!!.text = bean.intro
        // The icon is set on every bind from AppUtils.onLikeLike for this bean's id, so a recycled
        // row does not keep the previous item's state.
        holder.likeIV!!.setImageResource(if (AppUtils.onLikeLike(context!!,bean.id)) R.drawable.search_live_like_true_icon
        else R.drawable.search_live_like_false_icon)
    }

    inner class Holder(view : View) : RecyclerView.ViewHolder(view){
        var headIV : ImageView? = view.findViewById(com.free1live2.jbsbzb.R.id.headIV)
        var nameTV : TextView? = view.findViewById(com.free1live2.jbsbzb.R.id.nameTV)
        var signTV : TextView? = view.findViewById(R.id.signTV)
        var likeIV : ImageView? = view.findViewById(R.id.likeIV)

        init {
            likeIV!!.setOnClickListener {
                // position is read when the tap happens, so it follows the row after it is
                // recycled to another item.
                onRecyclerTypeListener?.onItemClickListener("1",position)
            }
            view.setOnClickListener{
                onRecyclerTypeListener?.onItemClickListener("0",position)
            }
        }
    }
}
