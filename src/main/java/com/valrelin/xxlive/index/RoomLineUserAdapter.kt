/*
 * Shows circle-cropped avatars, one per RoomLineUserListBean in list, and reports a tap on any row
 * to onRecyclerTypeListener as type "2" with that row's position. onCreateViewHolder inflates
 * item_room_line_user and stores the parent's context, and onBindViewHolder later uses that
 * context to start the Glide image load.
 */
package com.valrelin.xxlive.index

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.valrelin.xxlive.R
import com.valrelin.xxlive.index.bean.RoomLineUserListBean
import com.valrelin.xxlive.tools.Constants
import com.valrelin.xxlive.tools.OnRecyclerTypeListener

class RoomLineUserAdapter : RecyclerView.Adapter<RoomLineUserAdapter.Holder>() {
    var context: Context? = null
    var onRecyclerTypeListener: OnRecyclerTypeListener? = null
    /**
     * Stays null until the owner assigns it, and getItemCount returns 0 until then, so the list!!
     * in onBindViewHolder is only reached once rows exist.
     */
    var list: ArrayList<RoomLineUserListBean>? = null
    inner class Holder(view: View):RecyclerView.ViewHolder(view){
        var userHeadIV:ImageView?
        init {
            userHeadIV = view.findViewById(R.id.userHeadIV)
            view.setOnClickListener(object :View.OnClickListener{
                override fun onClick(view: View?) {
                    if (onRecyclerTypeListener != null){
                        // The type string is "2" for every row, so only the position tells rows
                        // apart, and the tap is dropped if no listener is set yet.
                        onRecyclerTypeListener!!.onItemClickListener("2",position)
                    }
                }

            })

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        context = parent.context
        return Holder(
            LayoutInflater.from(context).
            inflate(R.layout.item_room_line_user, parent, false))
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val bean = list!![position]
        // The URL is the config's static_url followed by the bean's avatar path, and CircleCrop
        // crops the image to a circle before it is shown.
        Glide.with(context!!).load(Constants.configBean.static_url+bean.avatar).
        apply(RequestOptions.bitmapTransform(
            CircleCrop())).into(holder.userHeadIV!!)
    }

    override fun getItemCount(): Int {
        return list?.size ?: 0
    }
}
