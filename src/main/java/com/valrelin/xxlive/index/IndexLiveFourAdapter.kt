/*
 * Binds a list of live rooms into one card per item, showing a cover image, host name, online
 * count, room title, city and a room-type badge, plus toy and ranking markers. onCreateViewHolder
 * stores the parent's context, and onBindViewHolder later uses it for Glide and string resources,
 * so binding relies on a holder having been created first. The caller must assign list before any
 * items appear; while it is null the adapter reports zero items. Taps on a card go to
 * onRecyclerTypeListener with type "0" and the card's position.
 */
package com.valrelin.xxlive.index

import android.content.Context
import android.text.TextUtils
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

class IndexLiveFourAdapter : RecyclerView.Adapter<IndexLiveFourAdapter.Holder>(){

    /**
     * Taken from the parent in onCreateViewHolder and reused by every bind that follows.
     */
    var context: Context?=null

    /**
     * Read by index in onBindViewHolder; getItemCount treats null as an empty list.
     */
    var list: ArrayList<LiveListBean>?=null

    var onRecyclerTypeListener: OnRecyclerTypeListener?=null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        context=parent.context
        val view = LayoutInflater.from(context)
                .inflate(R.layout.item_index_live_four,parent,false)
        return Holder(view)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val liveListBean=list!![position]
        holder.liveNameTV!!.text=liveListBean.nickname
        holder.lspCountTV!!.text=liveListBean.online
        holder.signTV!!.text=liveListBean.roomTitle
        holder.addressTV!!.text=liveListBean.city
        // The cover URL is the configured static prefix joined to the item's snap path; the
        // placeholder shows while the image loads, so a recycled card does not flash its previous
        // image.
        Glide.with(context!!)
                .load(Constants.configBean.static_url+liveListBean.snap)
                .placeholder(R.drawable.test_app_bg)
                .into(holder.livePhotoIV!!)
        // ptid "0" means an unrestricted room, so the badge is hidden; any other value shows it.
        holder.liveTypeLL!!.visibility=if(liveListBean.limit.ptid=="0") View.GONE else View.VISIBLE
        // TextUtils.isEmpty treats both null and "" as empty, so a room with no title hides the
        // title line.
        holder.signTV!!.visibility=if(TextUtils.isEmpty(liveListBean.roomTitle)) View.GONE else View.VISIBLE
        holder.tdIV!!.visibility=if(liveListBean.toy_status=="1") View.VISIBLE else View.GONE
        // Any rank string other than "0" shows the ranking marker.
        holder.rankingIV!!.visibility=if(liveListBean.last_week_rank!="0") View.VISIBLE else View.GONE

        // Sets the badge text for each room type. "0" leaves the text unchanged because the badge
        // is already hidden. "2" and "4" put limit.prerequisite into a format string, so a
        // prerequisite of "10" fills that template's placeholder.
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

    override fun getItemCount(): Int = if(list!=null) list!!.size else  0

    inner class Holder(view: View) : RecyclerView.ViewHolder(view){

        var livePhotoIV:ImageView?=null
        var liveNameTV:TextView?=null
        var lspCountTV:TextView?=null
        var signTV:TextView?=null
        var liveTypeLL:LinearLayout?=null
        var liveTypeTV:TextView?=null
        var tdIV:ImageView?=null
        var addressTV:TextView?=null
        var rankingIV:ImageView?=null

        init {
            livePhotoIV=view.findViewById(R.id.livePhotoIV)
            liveNameTV=view.findViewById(R.id.liveNameTV)
            lspCountTV=view.findViewById(R.id.lspCountTV)
            signTV=view.findViewById(R.id.signTV)
            liveTypeLL=view.findViewById(R.id.liveTypeLL)
            liveTypeTV=view.findViewById(R.id.liveTypeTV)
            tdIV=view.findViewById(R.id.tdIV)
            addressTV=view.findViewById(R.id.addressTV)
            rankingIV=view.findViewById(R.id.rankingIV)
            // The listener is read at click time, so it can be set or replaced after holders
            // already exist.
            view.setOnClickListener(object :View.OnClickListener{
                override fun onClick(v: View?) {

                    if(onRecyclerTypeListener!=null){
                        // position is read when the tap happens, so the callback gets the holder's
                        // current slot, not the one it had when it was created.
                        onRecyclerTypeListener!!.onItemClickListener("0",position)
                    }
                }
            })

        }
    }
}
