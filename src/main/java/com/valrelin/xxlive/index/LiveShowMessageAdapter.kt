/*
 * Turns each RoomUserMsgBean in `list` into one styled SpannableString shown in a single TextView
 * per row, with `showType` picking the layout: null or empty for a user comment, "0" system, "1"
 * gift, "2" and "3" coloured plain text, "4" game win, "5" pay-too. Inline icons are
 * CenterImageSpans that replace placeholder spaces at fixed indexes, and colours and click areas
 * are found by searching the built text with indexOf. `context` is captured in onCreateViewHolder
 * and read with !! during binding. Clickable spans report a tag ("1", "3", "4" or "5") and the
 * bound position to `onRecyclerTypeListener`.
 */
package com.valrelin.xxlive.index

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.valrelin.xxlive.R
import com.valrelin.xxlive.index.bean.RoomUserMsgBean
import com.valrelin.xxlive.tools.OnRecyclerTypeListener
import com.valrelin.xxlive.utils.AppUtils
import com.valrelin.xxlive.utils.CenterImageSpan
import com.valrelin.xxlive.utils.SpanUtils

class LiveShowMessageAdapter() :
    RecyclerView.Adapter<LiveShowMessageAdapter.Holder>() {
    /**
     * Read by getItemCount, where null counts as zero rows, and by onBindViewHolder with !!, so
     * rows are only bound once it is set.
     */
    var list: ArrayList<RoomUserMsgBean>? = null
    /**
     * Set from the parent in onCreateViewHolder and used with !! for every string, colour and
     * drawable lookup in onBindViewHolder.
     */
    var context: Context? = null
    /**
     * Receives the row tags: "1" for the comment author, "3" for the gift sender, "4" for the gift
     * receiver and "5" for the pay-too icon, each with the adapter position captured at bind time.
     */
    var onRecyclerTypeListener: OnRecyclerTypeListener? = null

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): Holder {
        // Kept in the field so onBindViewHolder can resolve resources without reading them from
        // the holder's view.
        context = parent.context
        val v = LayoutInflater.from(context).inflate(
            R.layout.item_live_show_message,
            parent,
            false
        )
        return Holder(
            v
        )
    }

    override fun onBindViewHolder(
        holder: Holder,
        position: Int
    ) {
        val bean = list!![position]
        // Reset on every bind because types "0", "2" and "3" change the text colour, and a
        // recycled holder would otherwise keep that colour.
        holder.msgContentTV!!.setTextColor(ContextCompat.getColor(context!!,R.color.white))
        // An unrecognised showType leaves this empty string, so the row shows no text.
        var sps = SpannableString("")
        // TextUtils.isEmpty is true for both null and "", so either one is treated as a user
        // comment.
        if(TextUtils.isEmpty(bean.showType)){
            //用户评论
            var setlevelDrawabled = false
            // Placeholder characters for image spans: index 0 holds the rank icon and index 1 is a
            // gap; the five-space admin prefix also uses index 2 for the role icon.
            var spaceStr = "  "
            val from_user_role = bean.from_user_role
            // A plain substring test, so any role text containing "admin" gets the role icon.
            if(from_user_role.contains("admin")){
                setlevelDrawabled = true
                spaceStr = "     "
            }
            // The formatted text follows the spaces, so the rank icon never covers the name; the
            // click range computed below relies on the first ':' in the text.
            sps = SpannableString(spaceStr+String.format(context!!.getString(R.string.item_room_msg_format),bean.from_client_name, bean.content))
            // The drawable name is built from the level, for example levelid 5 gives "rank_5".
            val rankId = AppUtils.getDrawableId(context, "rank_" + bean.levelid)
            val rankDrawable = context!!.resources.getDrawable(rankId)
            // Bounds have to be set before the drawable is wrapped in a span; a new drawable has
            // empty bounds and would draw at zero size.
            rankDrawable.setBounds(0, 0, rankDrawable.intrinsicWidth, rankDrawable.intrinsicHeight)
            val span = CenterImageSpan(rankDrawable)
            // Replaces the first placeholder space with the rank icon.
            sps.setSpan(span, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

            //房主还是 管理员
            if(setlevelDrawabled){
                val roleDrawable = context!!.resources.getDrawable(R.drawable.ic_role_manager)
                roleDrawable.setBounds(0,0,roleDrawable.intrinsicWidth,roleDrawable.intrinsicHeight)
                val roleSpan = CenterImageSpan(roleDrawable)
                // Goes on index 2 and leaves index 1 as a visible gap between the two icons.
                sps.setSpan(roleSpan, 2, 3, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            }

            // Covers the icons and the author name, so tapping any of them reports tag "1" with
            // the position captured when this row was bound.
            var clickableSpan=object :ClickableSpan(){
                override fun onClick(widget: View) {
                    onRecyclerTypeListener?.let {
                        it.onItemClickListener("1",position)
                    }
                }

                // Sets only the colour without calling super, so the name takes the link colour
                // but is not underlined.
                override fun updateDrawState(ds: TextPaint) {
                    ds.setColor(ContextCompat.getColor(context!!,R.color.msg_blue))
                }
            }
            // The end is one past the first ':'. If the text is "     Ann: hi", indexOf gives 8
            // and the span covers 0 to 9; with no ':' the range is 0 to 0.
            sps.setSpan(clickableSpan, 0, sps.indexOf(":") + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        }else if(bean.showType == "0"){//系统消息

            sps = SpannableString(bean.content)

            // The whole system line turns blue through the view's text colour, not through a span.
            holder.msgContentTV!!.setTextColor(ContextCompat.getColor(context!!,R.color.msg_blue))
        }else if(bean.showType == "1"){//聊天送礼
            // Type "1" requires giftBean to be non-null; each field is read again with !! when the
            // spans are placed.
            val from_user_desc = bean.giftBean!!.fromUserDesc
            val from_user_name = bean.giftBean!!.fromUserName
            val to_user_name = bean.giftBean!!.toUserName
            val gift_count = bean.giftBean!!.giftCount
            val gift_name = bean.giftBean!!.giftName


            val sendText = String.format(
                context!!.getString(R.string.room_gift_format_content), from_user_desc,
                from_user_name, to_user_name, gift_count, gift_name
            )

            sps = SpannableString(sendText)
            val defaultColor = ForegroundColorSpan(
                ContextCompat.getColor(
                    context!!,
                    R.color.msg_blue
                )
            )//聊天主题色
            val fromUserNameSpanColor = ForegroundColorSpan(
                ContextCompat.getColor(
                    context!!,
                    R.color.msg_blue
                )
            )//收礼人 蓝色
            val greenSpanColor = ForegroundColorSpan(
                ContextCompat.getColor(
                    context!!,
                    R.color.ranking_gold_color
                )
            )//礼物名字显示
            // Sender span: drawn blue without an underline, and tapping it reports tag "3".
            val clickableSpanFromUserName: ClickableSpan = object : ClickableSpan() {
                //赠送人 点击事件
                override fun onClick(widget: View) {
                    onRecyclerTypeListener!!.onItemClickListener("3",position)
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.color = ContextCompat.getColor(context!!, R.color.msg_blue)
                }
            }
            // Uses the first occurrence of the sender name, so the name must appear in the
            // formatted text; a match inside earlier text such as the description would move the
            // span there.
            sps.setSpan(
                clickableSpanFromUserName,
                sps.indexOf(bean.giftBean!!.fromUserName),
                sps.indexOf(bean.giftBean!!.fromUserName) + bean.giftBean!!.fromUserName.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            //收礼人 点击事件
            val clickableSpanToUserName: ClickableSpan = object : ClickableSpan() {
                // Receiver tap reports tag "4".
                override fun onClick(widget: View) {
                    onRecyclerTypeListener!!.onItemClickListener("4",position)
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.color = ContextCompat.getColor(context!!, R.color.white)
                }
            }
            // Starts at the receiver name and runs to the end of the text, so any gift count and
            // name after it are clickable too.
            sps.setSpan(
                clickableSpanToUserName,
                sps.indexOf(bean.giftBean!!.toUserName),
                sps.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // A separate foreground span recolours only the receiver name within the wider white
            // click range.
            sps.setSpan(
                fromUserNameSpanColor,
                sps.indexOf(bean.giftBean!!.toUserName),
                sps.indexOf(bean.giftBean!!.toUserName) + bean.giftBean!!.toUserName.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // The gift name is gold even though it lies inside the receiver's click range.
            sps.setSpan(
                greenSpanColor,
                sps.indexOf(bean.giftBean!!.giftName),
                sps.indexOf(bean.giftBean!!.giftName) + bean.giftBean!!.giftName.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }else if(bean.showType == "2"){

            sps = SpannableString(bean.content)

            // Like type "0", the colour is applied to the whole view, here in red.
            holder.msgContentTV!!.setTextColor(ContextCompat.getColor(context!!,R.color.red))
        }else if(bean.showType == "3"){

            sps = SpannableString(bean.content)

            holder.msgContentTV!!.setTextColor(ContextCompat.getColor(context!!,R.color.yellow))
        }else if(bean.showType == "4"){//中奖得豆
            // The three fields are treated as strings, because indexOf and length are used on them
            // below to place colour spans.
            val awardText =
                String.format(
                    context!!.getString(R.string.game_win_news),
                    bean.gameWinBean!!.nickname,
                    bean.gameWinBean!!.gameName,
                    bean.gameWinBean!!.awardAmount,
                )

            // The two leading spaces give index 0 to the win icon and index 1 to a gap.
            sps = SpannableString("  " + awardText)

            val winDrawable = context!!.resources.getDrawable(R.drawable.gam_msg_win_icon)
            winDrawable.setBounds(0, 0, winDrawable.intrinsicWidth, winDrawable.intrinsicHeight)
            val winSpan = CenterImageSpan(winDrawable)
            sps.setSpan(winSpan, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

            val blueSpanColor = ForegroundColorSpan(
                ContextCompat.getColor(
                    context!!,
                    R.color.msg_blue
                )
            )
            val goldColor = ForegroundColorSpan(
                ContextCompat.getColor(
                    context!!,
                    R.color.ranking_gold_color
                )
            )
            // A second span object is needed because a span instance attached to a Spannable again
            // is moved, not copied, so reusing goldColor would drop the earlier gold range.
            val goldColor2 = ForegroundColorSpan(
                ContextCompat.getColor(
                    context!!,
                    R.color.ranking_gold_color
                )
            )
            sps.setSpan(
                blueSpanColor,
                sps.indexOf(bean.gameWinBean!!.nickname),
                sps.indexOf(bean.gameWinBean!!.nickname) + bean.gameWinBean!!.nickname.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            );
            sps.setSpan(
                goldColor,
                sps.indexOf(bean.gameWinBean!!.gameName),
                sps.indexOf(bean.gameWinBean!!.gameName) + bean.gameWinBean!!.gameName.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            );

            sps.setSpan(
                goldColor2,
                sps.indexOf(bean.gameWinBean!!.awardAmount),
                sps.indexOf(bean.gameWinBean!!.awardAmount) + bean.gameWinBean!!.awardAmount.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }else if(bean.showType == "5"){ //围观userName 我也来
          val payTooText =
              String.format(
                  context!!.getString(R.string.game_pay_too),
                  bean.gamePayTooBean!!.nickname,
                  bean.gamePayTooBean!!.gameName,
                  bean.gamePayTooBean!!.betAmount,
              )

            // Two spaces on each side: index 0 gets the admin icon and the last index gets the
            // pay-too icon. For a 20-character payTooText the length is 24, so that icon sits at
            // 23 to 24.
            sps = SpannableString("  " +payTooText+"  ")

            val pmSpan = CenterImageSpan(context!!.resources.getDrawable(R.drawable.game_msg_admin_icon).apply {
                setBounds(0, 0, intrinsicWidth, intrinsicHeight)
            })
            //管理员标识
            sps.setSpan(pmSpan, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

            //pay too 标识
            val payTooSpan = CenterImageSpan(context!!.resources.getDrawable(R.drawable.game_msg_pay_too_icon).apply {
                setBounds(0, 0, intrinsicWidth, intrinsicHeight)
            })

            // Replaces the final trailing space with the pay-too icon.
            sps.setSpan(payTooSpan, sps.toString().length - 1, sps.toString().length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

            // Sits on the same last character as the icon, so only the icon reports tag "5".
            sps.setSpan(object :ClickableSpan(){
                override fun onClick(widget: View) {
                    onRecyclerTypeListener!!.onItemClickListener("5",position)
                }

                // Left empty so the icon area gets no link colour or underline.
                override fun updateDrawState(ds: TextPaint) {
                    //不加链接样式
                }
            }, sps.toString().length - 1, sps.toString().length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)


            val blueSpanColor = ForegroundColorSpan(
                ContextCompat.getColor(
                    context!!,
                    R.color.msg_blue
                )
            )
            val goldColor = ForegroundColorSpan(
                ContextCompat.getColor(
                    context!!,
                    R.color.ranking_gold_color
                )
            )
            // A separate instance, for the same reason as goldColor2 in type "4", so the bet
            // amount and the game name both stay gold.
            val goldColor2 = ForegroundColorSpan(
                ContextCompat.getColor(
                    context!!,
                    R.color.ranking_gold_color
                )
            )
            sps.setSpan(
                blueSpanColor,
                sps.indexOf(bean.gamePayTooBean!!.nickname),
                sps.indexOf(bean.gamePayTooBean!!.nickname) + bean.gamePayTooBean!!.nickname.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            );
            sps.setSpan(
                goldColor,
                sps.indexOf(bean.gamePayTooBean!!.gameName),
                sps.indexOf(bean.gamePayTooBean!!.gameName) + bean.gamePayTooBean!!.gameName.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            );

            sps.setSpan(
                goldColor2,
                sps.indexOf(bean.gamePayTooBean!!.betAmount),
                sps.indexOf(bean.gamePayTooBean!!.betAmount) + bean.gamePayTooBean!!.betAmount.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }


        holder.msgContentTV!!.text = sps
        // ClickableSpan.onClick only fires when the TextView has LinkMovementMethod; it is set for
        // every row type.
        holder.msgContentTV!!.movementMethod = LinkMovementMethod.getInstance()
        // Only system messages go through SpanUtils.interceptHyperLink, and this runs after their
        // text has been set.
        when(bean.showType){
            "0" ->{
                SpanUtils.getInstance(context).interceptHyperLink(holder.msgContentTV)
            }
        }
    }

    override fun getItemCount(): Int {
        // Null counts as an empty list.
        return if (list != null) list!!.size else 0
    }

   /**
    * Inner class so it can reach the adapter's members.
    */
   inner class Holder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Looked up once when the holder is created and reused on every later bind.
         */
        var msgContentTV: TextView? = view.findViewById<TextView>(R.id.msgContentTV)
    }
}
