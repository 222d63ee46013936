/*
 * Lists past draw records, each row showing period, sum, two status labels and three icons parsed
 * from betResult. For bigOrSmall and singleOrDouble, the value "1" picks the big or single text
 * with the s background, and any other value picks small or double with the d background. context
 * is taken from onCreateViewHolder, which runs before any bind, and is needed by the getString
 * calls during binding.
 */
package com.valrelin.xxlive.game

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valrelin.xxlive.R
import com.valrelin.xxlive.game.bean.GameOpenLogListBean

class GameExplainAdapter : RecyclerView.Adapter<GameExplainAdapter.Holder>() {

    var context: Context? = null

    /**
     * Index n holds the icon for value n, so 1 through 6 map to the one through six icons; index 0
     * repeats the one icon.
     */
    val szIds=arrayListOf(R.drawable.game_one_icon,R.drawable.game_one_icon,R.drawable.game_two_icon
    ,R.drawable.game_three_icon,R.drawable.game_four_icon,R.drawable.game_five_icon,R.drawable.game_six_icon)


    var list: ArrayList<GameOpenLogListBean>? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        context = parent.context
        return Holder(
            LayoutInflater.from(context).inflate(R.layout.item_game_explain, parent, false)
        )
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        // list must be assigned before rows appear; getItemCount returns 0 while it is null, so
        // nothing binds.
        val gameResultBean = list!![position]

        holder.timeTV!!.text = gameResultBean.period
        holder.sumTV!!.text = gameResultBean.sum
        holder.statusOneTV!!.text = context!!.getString(if (gameResultBean.bigOrSmall.equals("1"))
            R.string.game_open_big else R.string.game_open_small)
        holder.statusTwoTV!!.text = context!!.getString(if (gameResultBean.singleOrDouble.equals("1"))
            R.string.game_open_single else R.string.game_open_double)


        holder.statusOneTV!!.setBackgroundResource(if (gameResultBean.bigOrSmall.equals("1")) R.drawable.game_status_s_bg
        else R.drawable.game_status_d_bg)
        holder.statusTwoTV!!.setBackgroundResource(if (gameResultBean.singleOrDouble.equals("1")) R.drawable.game_status_s_bg
        else R.drawable.game_status_d_bg)

        val result=gameResultBean.betResult
        // For example "2,5,6" splits into three parts and shows the two, five and six icons in
        // that order.
        val resultList=result.split(",")
        // Only a result with exactly three parts shows icons; any other result clears them.
        if(resultList.size==3){
            // Each part must parse as an integer from 0 to 6; anything else makes toInt or the
            // szIds lookup throw.
            val one=resultList[0].toInt()
            val two=resultList[1].toInt()
            val three=resultList[2].toInt()
            holder.oneIV!!.setImageResource(szIds[one])
            holder.twoIV!!.setImageResource(szIds[two])
            holder.threeIV!!.setImageResource(szIds[three])
        } else {
            // Holders are reused, so without clearing, a row could keep the icons from an earlier
            // bind.
            holder.oneIV!!.setImageDrawable(null)
            holder.twoIV!!.setImageDrawable(null)
            holder.threeIV!!.setImageDrawable(null)
        }
    }

    override fun getItemCount(): Int {
        return list?.size ?: 0
    }

    inner class Holder(view: View) : RecyclerView.ViewHolder(view) {
        var timeTV = view.findViewById<TextView>(R.id.timeTV)
        var sumTV = view.findViewById<TextView>(R.id.sumTV)
        var statusOneTV=view.findViewById<TextView>(R.id.statusOneTV)
        var statusTwoTV=view.findViewById<TextView>(R.id.statusTwoTV)

        var oneIV=view.findViewById<ImageView>(R.id.oneIV)
        var twoIV=view.findViewById<ImageView>(R.id.twoIV)
        var threeIV=view.findViewById<ImageView>(R.id.threeIV)
    }
}
