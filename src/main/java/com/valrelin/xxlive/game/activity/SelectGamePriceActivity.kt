/*
 * Shows the price entries held on MainActivity in a four-column grid and lets the user pick one. A
 * tap records the position in MainActivity.selectPricePosition and sets the check flags so that
 * only that entry is checked. Tapping the last entry also opens a dialog, and the value entered
 * there is clamped and written back into that entry. The list and the position live on
 * MainActivity rather than here, so the choice is still there after finish() for whatever reads
 * those fields next.
 */
package com.valrelin.xxlive.game.activity

import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.valrelin.xxlive.MainActivity
import com.valrelin.xxlive.R
import com.valrelin.xxlive.base.BaseActivity
import com.valrelin.xxlive.dialog.GamePriceEditDialog
import com.valrelin.xxlive.game.SelectGamePriceAdapter
import com.valrelin.xxlive.tools.OnRecyclerListener

class SelectGamePriceActivity : BaseActivity(), OnRecyclerListener, View.OnClickListener {

    /**
     * Set in initView; the !! uses below assume initView has already run.
     */
    var adapter: SelectGamePriceAdapter? = null

    override fun setLayoutId(): Int {
        return R.layout.dialog_select_game_price
    }

    override fun initView() {
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        findViewById<TextView>(R.id.sureTV).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.allView).setOnClickListener(this)
        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager = GridLayoutManager(this, 4)
        adapter = SelectGamePriceAdapter()
        // The adapter is handed MainActivity's list, the same one onItemClickListener edits, so
        // notifyDataSetChanged is enough to redraw after each edit.
        adapter!!.list = MainActivity.selectGamePriceList
        adapter!!.onRecyclerListener = this
        recyclerView.adapter = adapter
        adapter!!.notifyDataSetChanged()
    }

    override fun onClick(v: View?) {
        // allView and sureTV both close the screen.
        when (v!!.id) {
            R.id.allView -> {
                finish()
            }
            R.id.sureTV -> {
                finish()
            }

        }
    }

    override fun onItemClickListener(position: Int) {
        MainActivity.selectPricePosition = position
        // Every entry is reset, so whichever entry was chosen before loses its check.
        for (i in 0 until MainActivity.selectGamePriceList.size) {
            MainActivity.selectGamePriceList[i].check = i == position
        }
        adapter!!.notifyDataSetChanged()
        // The last entry is the custom price, entered through a dialog
        if (position == MainActivity.selectGamePriceList.size - 1){
            GamePriceEditDialog(GamePriceEditDialog.AppEditDialogBuilder(this, getString(R.string.game_price_edit_dialog_hint), "", object : GamePriceEditDialog.OnClick{
                override fun onSure(content: String) {
                    var price = content
                    // Clamps the custom price: "20000" becomes "10000", "0" or "-3" becomes "2",
                    // and "500" stays as typed.
                    if (price.toInt() > 10000){
                        price = "10000"
                    }else if (price.toInt() < 1){
                        price = "2"
                    }
                    // showPrice keeps the text form for display and price keeps the parsed number.
                    MainActivity.selectGamePriceList[position].showPrice = price
                    MainActivity.selectGamePriceList[position].price = price.toInt()
                    adapter!!.notifyDataSetChanged()
                }
            }))
        }
    }

}
