/*
 * Binds a list of live rooms into compact cards, each with a cover image, host name, online count,
 * city and a room-type badge. onCreateViewHolder stores the parent's context, and onBindViewHolder
 * later uses it for Glide and the badge format strings. The caller must assign list before any
 * items appear; while it is null the adapter reports zero items. Taps are forwarded to
 * onRecyclerTypeListener with type "0" and the card's position.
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
import com.valrelin.xxlive.R
import com.valrelin.xxlive.account.bean.LiveListBean
import com.valrelin.xxlive.tools.Constants
import com.valrelin.xxlive.tools.OnRecyclerTypeListener

class IndexLiveThreeAdapter : RecyclerView.Adapter<IndexLiveThreeAdapter.Holder>(){

    /**
     * Set from the parent in onCreateViewHolder and used during every bind.
     */
    var context: Context?=null

    /**
     * Indexed directly during bind; getItemCount reports 0 while it is null.
     */
    var list: ArrayList<LiveListBean>?=null

    var onRecyclerTypeListener: OnRecyclerTypeListener?=null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        context=parent.context
        val view = LayoutInflater.from(context)
                .inflate(R.layout.item_index_live_three,parent,false)
        return Holder(view)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val liveListBean=list!![position]
        holder.liveNameTV!!.text=liveListBean.nickname
        holder.lspCountTV!!.text=liveListBean.online
        holder.addressTV!!.text=liveListBean.city
        // The cover URL is the configured static prefix plus the item's snap path, with a
        // placeholder shown until it loads.
        Glide.with(context!!)
                .load(Constants.configBean.static_url+liveListBean.snap)
                .placeholder(R.drawable.test_app_bg)
                .into(holder.livePhotoIV!!)
        // The badge is visible for every ptid except "0", which marks an unrestricted room.
        holder.liveTypeLL!!.visibility=if(liveListBean.limit.ptid=="0") View.GONE else View.VISIBLE
        // "1" and "3" set fixed labels, while "2" and "4" format limit.prerequisite into string
        // resources, so a prerequisite of "5" fills the time template's placeholder. "0" changes
        // nothing because its badge is hidden.
        when(liveListBean.limit.ptid){
            "0"->{
            }
            "1"->{
                holder.liveTypeTV!!.text="密码房"
            }
            "2"->{
                holder.liveTypeTV!!.text=String.format(context!!.getString(R.string.item_room_ticket_format),liveListBean.limit.prerequisite)
            }
            "3"->{
                holder.liveTypeTV!!.text="等级房"
            }
            "4"->{
                holder.liveTypeTV!!.text=String.format(context!!.getString(R.string.item_room_time_format),liveListBean.limit.prerequisite)
            }
        }
    }

    override fun getItemCount(): Int =if(list!=null) list!!.size else  0

    inner class Holder(view: View) : RecyclerView.ViewHolder(view){

        var addressTV:TextView?=null
        var livePhotoIV:ImageView?=null
        var liveNameTV:TextView?=null
        var lspCountTV:TextView?=null
        var liveTypeLL:LinearLayout?=null
        var liveTypeTV:TextView?=null

        init {
            addressTV=view.findViewById(R.id.addressTV)
            livePhotoIV=view.findViewById(R.id.livePhotoIV)
            liveNameTV=view.findViewById(R.id.liveNameTV)
            lspCountTV=view.findViewById(R.id.lspCountTV)
            liveTypeLL=view.findViewById(R.id.liveTypeLL)
            liveTypeTV=view.findViewById(R.id.liveTypeTV)
            // The listener is checked on each tap, so assigning it late still works.
            view.setOnClickListener(object :View.OnClickListener{
                override fun onClick(v: View?) {

                    if(onRecyclerTypeListener!=null){
                        // The holder's position is read at tap time and passed on with the fixed
                        // type "0".
                        onRecyclerTypeListener!!.onItemClickListener("0",position)
                    }
                }
            })

        }
    }
}
