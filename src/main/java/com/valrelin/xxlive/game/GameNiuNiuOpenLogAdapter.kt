/*
 * Shows a list of game result records as RecyclerView rows, each with a period number, a blue and
 * a red result image, five card images per side and a win marker per side. The caller assigns
 * list. onCreateViewHolder stores the parent's context, and onBindViewHolder then reads both
 * fields to fill one row. Every image is found by building a resource name and resolving it
 * through AppUtils.getDrawableId, then decoded to a bitmap again on each bind. Rows are recycled,
 * so each bind sets or clears every view it owns.
 */
package com.valrelin.xxlive.game

import android.content.Context
import android.graphics.BitmapFactory
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.valrelin.xxlive.R
import com.valrelin.xxlive.game.bean.GameNiuNiuOpenLogListBean
import com.valrelin.xxlive.utils.AppUtils

class GameNiuNiuOpenLogAdapter : RecyclerView.Adapter<GameNiuNiuOpenLogAdapter.Holder>() {

    /**
     * Holds the caller's list itself, not a copy; after replacing or changing it the caller must
     * notify the adapter. While it is null the adapter shows no rows.
     */
    var list: ArrayList<GameNiuNiuOpenLogListBean>? = null
    /**
     * Set only in onCreateViewHolder; onBindViewHolder dereferences it with !!, which holds
     * because RecyclerView creates a holder before it binds one.
     */
    var context: Context? = null
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        context = parent.context
        val view = LayoutInflater.from(context).inflate(R.layout.item_game_niuniu_open_log, parent, false)
        return Holder(view)
    }

    override fun getItemCount(): Int {
        // A null list gives zero rows, so onBindViewHolder is never reached with a null list.
        return list?.size ?: 0
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        // The position comes from RecyclerView and stays below getItemCount, so the index is
        // within the list.
        val bean = list!![position]
        // The period is put into the localized format string from game_niuniu_no.
        holder.gameNoTV!!.text = String.format(context!!.getString(R.string.game_niuniu_no), bean.period)
        // result "0" uses image niu_12, result "20" uses image niu_x11
        val blueResult: String = if (bean.blueResult == "0") "12" else if (bean.blueResult == "20") "x11" else bean.blueResult;
        holder.blueResultIV!!.setImageBitmap(BitmapFactory.decodeResource(context!!.resources, AppUtils.getDrawableId(context,"niu_" + blueResult)))

        val redResult: String = if (bean.redResult == "0") "12" else if (bean.redResult == "20") "x11" else bean.redResult;
        holder.redResultIV!!.setImageBitmap(BitmapFactory.decodeResource(context!!.resources, AppUtils.getDrawableId(context,"niu_" + redResult)))

        // Splits the comma-separated card indexes; for example "0,12" yields two entries and so
        // falls to the clearing branch below. An empty string splits into one empty entry and is
        // cleared the same way. Entries after the fifth are ignored.
        val bluePokerList: List<String> = bean.blueResultIndex.split(",");
        // With fewer than five entries, the blue card views are cleared.
        if (bluePokerList.size >= 5) {
            // Each index is shifted up by one to form the name, so index 0 becomes "poker_1". An
            // entry that is not an integer makes toInt throw NumberFormatException.
            holder.blueOnePokerIV!!.setImageBitmap(BitmapFactory.decodeResource(context!!.resources, AppUtils.getDrawableId(context,"poker_" + (bluePokerList[0].toInt() + 1))))
            holder.blueTwoPokerIV!!.setImageBitmap(BitmapFactory.decodeResource(context!!.resources, AppUtils.getDrawableId(context,"poker_" + (bluePokerList[1].toInt() + 1))))
            holder.blueThreePokerIV!!.setImageBitmap(BitmapFactory.decodeResource(context!!.resources, AppUtils.getDrawableId(context,"poker_" + (bluePokerList[2].toInt() + 1))))
            holder.blueFourPokerIV!!.setImageBitmap(BitmapFactory.decodeResource(context!!.resources, AppUtils.getDrawableId(context,"poker_" + (bluePokerList[3].toInt() + 1))))
            holder.blueFivePokerIV!!.setImageBitmap(BitmapFactory.decodeResource(context!!.resources, AppUtils.getDrawableId(context,"poker_" + (bluePokerList[4].toInt() + 1))))
        } else {
            // Clearing is needed because the holder is reused; without it the cards of an earlier
            // row would stay on screen.
            holder.blueOnePokerIV!!.setImageDrawable(null)
            holder.blueTwoPokerIV!!.setImageDrawable(null)
            holder.blueThreePokerIV!!.setImageDrawable(null)
            holder.blueFourPokerIV!!.setImageDrawable(null)
            holder.blueFivePokerIV!!.setImageDrawable(null)
        }
        // Red card indexes are parsed and named exactly like the blue ones above.
        val redPokerList: List<String> = bean.redResultIndex.split(",");
        // Same rule as blue: fewer than five entries clears the red card views.
        if (redPokerList.size >= 5) {
            holder.redOnePokerIV!!.setImageBitmap(BitmapFactory.decodeResource(context!!.resources, AppUtils.getDrawableId(context,"poker_" + (redPokerList[0].toInt() + 1))))
            holder.redTwoPokerIV!!.setImageBitmap(BitmapFactory.decodeResource(context!!.resources, AppUtils.getDrawableId(context,"poker_" + (redPokerList[1].toInt() + 1))))
            holder.redThreePokerIV!!.setImageBitmap(BitmapFactory.decodeResource(context!!.resources, AppUtils.getDrawableId(context,"poker_" + (redPokerList[2].toInt() + 1))))
            holder.redFourPokerIV!!.setImageBitmap(BitmapFactory.decodeResource(context!!.resources, AppUtils.getDrawableId(context,"poker_" + (redPokerList[3].toInt() + 1))))
            holder.redFivePokerIV!!.setImageBitmap(BitmapFactory.decodeResource(context!!.resources, AppUtils.getDrawableId(context,"poker_" + (redPokerList[4].toInt() + 1))))
        } else {
            holder.redOnePokerIV!!.setImageDrawable(null)
            holder.redTwoPokerIV!!.setImageDrawable(null)
            holder.redThreePokerIV!!.setImageDrawable(null)
            holder.redFourPokerIV!!.setImageDrawable(null)
            holder.redFivePokerIV!!.setImageDrawable(null)
        }

        // INVISIBLE rather than GONE keeps the marker's space in the layout, so the row's layout
        // does not change between winning and losing rows.
        holder.blueWinIV!!.visibility = if (bean.blueFlag) View.VISIBLE else View.INVISIBLE
        holder.redWinIV!!.visibility = if (bean.redFlag) View.VISIBLE else View.INVISIBLE
    }

    /**
     * Looks each view up once, when the holder is created, so binds reuse these references.
     */
    inner class Holder(view: View) : RecyclerView.ViewHolder(view) {
        var gameNoTV: TextView? = view.findViewById(R.id.gameNoTV)
        var blueWinIV: ImageView? = view.findViewById(R.id.blueWinIV)
        var redWinIV: ImageView? = view.findViewById(R.id.redWinIV)

        var blueResultIV: ImageView? = view.findViewById(R.id.blueResultIV)
        var redResultIV: ImageView? = view.findViewById(R.id.redResultIV)

        var blueOnePokerIV: ImageView? = view.findViewById(R.id.blueOnePokerIV)
        var blueTwoPokerIV: ImageView? = view.findViewById(R.id.blueTwoPokerIV)
        var blueThreePokerIV: ImageView? = view.findViewById(R.id.blueThreePokerIV)
        var blueFourPokerIV: ImageView? = view.findViewById(R.id.blueFourPokerIV)
        var blueFivePokerIV: ImageView? = view.findViewById(R.id.blueFivePokerIV)

        var redOnePokerIV: ImageView? = view.findViewById(R.id.redOnePokerIV)
        var redTwoPokerIV: ImageView? = view.findViewById(R.id.redTwoPokerIV)
        var redThreePokerIV: ImageView? = view.findViewById(R.id.redThreePokerIV)
        var redFourPokerIV: ImageView? = view.findViewById(R.id.redFourPokerIV)
        var redFivePokerIV: ImageView? = view.findViewById(R.id.redFivePokerIV)

    }

}
