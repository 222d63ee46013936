/*
 * Adapter that renders live-room cards from list. Each card shows the nickname, online count, room
 * title, city and a snapshot loaded through Glide, plus badges whose visibility comes from fields
 * of LiveListBean. The limit.ptid code chooses the room-type label. A tap is sent to
 * onRecyclerTypeListener with type "0" and the position. A null list counts as zero rows, so
 * assign list and then notify the adapter.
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
import com.github.siyamed.shapeimageview.mask.PorterShapeImageView
import com.valrelin.xxlive.R
import com.valrelin.xxlive.account.bean.LiveListBean
import com.valrelin.xxlive.tools.Constants
import com.valrelin.xxlive.tools.OnRecyclerTypeListener

class IndexLiveAdapter : RecyclerView.Adapter<IndexLiveAdapter.Holder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        context = parent.context
        val view = LayoutInflater.from(context).inflate(R.layout.item_index_live, parent, false)
        return Holder(view)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        // The !! holds because getItemCount returns 0 while list is null, so no position is bound
        // then.
        val itemBean = list!![position]

        holder.liveNameTV!!.text = itemBean.nickname
        holder.lspCountTV!!.text = itemBean.online
        holder.signTV!!.text = itemBean.roomTitle
        holder.addressTV!!.text = itemBean.city

        // The context comes from onCreateViewHolder, which runs before any bind. The URL is
        // static_url from Constants.configBean with snap appended directly, so snap must be a path
        // relative to that base. The placeholder shows until the load finishes.
        Glide.with(context!!)
            .load(Constants.configBean.static_url + itemBean.snap)
            .placeholder(R.drawable.test_app_bg)
            .into(holder.livePhotoIV!!)

        // Every visibility is set on each bind, in both directions, because recycled holders would
        // otherwise keep the previous room's badges. A ptid of "0" hides the type label, a
        // toy_status of "1" shows tdIV, and a last_week_rank of "0" hides rankingIV.
        holder.liveTypeLL!!.visibility = if (itemBean.limit.ptid == "0") View.GONE else View.VISIBLE
        // An empty or null roomTitle hides signTV, even though its text was assigned above.
        holder.signTV!!.visibility = if (TextUtils.isEmpty(itemBean.roomTitle)) View.GONE else View.VISIBLE
        holder.tdIV!!.visibility = if (itemBean.toy_status == "1") View.VISIBLE else View.GONE
        holder.rankingIV!!.visibility = if (itemBean.last_week_rank == "0") View.GONE else View.VISIBLE

        // Maps ptid to the label text. "1" and "3" use fixed labels, while "2" and "4" insert
        // prerequisite into a string resource. "0" sets nothing because its container is already
        // hidden.
        when (itemBean.limit.ptid) {
            "0" -> {
            }
            "1" -> {
                holder.liveTypeTV!!.text = "密码房"
            }
            "2" -> {
                // The ticket format resource receives prerequisite as its single argument, so the
                // resource must declare exactly one matching placeholder.
                holder.liveTypeTV!!.text = String.format(context!!.getString(R.string.item_room_ticket_format), itemBean.limit.prerequisite)
            }
            "3" -> {
                holder.liveTypeTV!!.text = "等级房"
            }
            "4" -> {
                // This works the same way as case "2", but uses the time format resource.
                holder.liveTypeTV!!.text = String.format(context!!.getString(R.string.item_room_time_format), itemBean.limit.prerequisite)
            }
            else -> {
            }
        }
    }

    override fun getItemCount(): Int {
        // A null list yields 0, which keeps onBindViewHolder from running.
        return list?.size ?: 0
    }

    var context: Context? = null

    var list: ArrayList<LiveListBean>? = null

    /**
     * The callback receives a type string and a position; this adapter only ever sends "0" as the
     * type.
     */
    var onRecyclerTypeListener: OnRecyclerTypeListener? = null

    inner class Holder(view: View) : RecyclerView.ViewHolder(view) {
        var livePhotoIV: PorterShapeImageView? = view.findViewById(R.id.livePhotoIV)
        var liveNameTV: TextView? = view.findViewById(R.id.liveNameTV)
        var lspCountTV: TextView? = view.findViewById(R.id.lspCountTV)
        var signTV: TextView? = view.findViewById(R.id.signTV)
        var liveTypeLL: LinearLayout? = view.findViewById(R.id.liveTypeLL)
        var liveTypeTV: TextView? = view.findViewById(R.id.liveTypeTV)
        var tdIV: ImageView? = view.findViewById(R.id.tdIV)
        var addressTV: TextView? = view.findViewById(R.id.addressTV)
        var rankingIV: ImageView? = view.findViewById(R.id.rankingIV)

        init {
            view.setOnClickListener {
                if (null != onRecyclerTypeListener) {
                    // Nothing happens when no listener is set.
                    onRecyclerTypeListener?.onItemClickListener("0", position)
                }
            }
        }
    }
}
