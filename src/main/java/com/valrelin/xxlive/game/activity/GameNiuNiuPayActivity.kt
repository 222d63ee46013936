/*
 * Shows a full-window bet confirmation panel for the NiuNiu game: it takes the chosen guess
 * entries from the intent, lists them with their stakes, and lets the user pick a multiplier,
 * remove entries or edit an entry's price before paying. The presenter loads the multiplier list
 * and reports payment results back through the view callbacks. Game socket events arriving through
 * EventBus drive the countdown, re-enable the pay button or close the screen. On a successful
 * payment it updates the cached balance, asks the game socket for the recent bet list and
 * finishes.
 */
package com.valrelin.xxlive.game.activity

import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.BarUtils
import com.google.gson.Gson
import com.valrelin.xxlive.MainActivity
import com.valrelin.xxlive.R
import com.valrelin.xxlive.base.BaseActivity
import com.valrelin.xxlive.dialog.GamePriceEditDialog
import com.valrelin.xxlive.eventbus.LiveRoomFinishEventBus
import com.valrelin.xxlive.eventbus.UserRechargeEventBus
import com.valrelin.xxlive.eventbus.WsGameOpenStatusEventBus
import com.valrelin.xxlive.eventbus.WsGameOpenTimeEventBus
import com.valrelin.xxlive.eventbus.WsNiuniuGameOpenStatusEventBus
import com.valrelin.xxlive.game.GameDoubleAdapter
import com.valrelin.xxlive.game.GamePayAdapter
import com.valrelin.xxlive.game.bean.GameDoubleBean
import com.valrelin.xxlive.game.bean.GamePayBean
import com.valrelin.xxlive.game.bean.GamePlayGuessListBean
import com.valrelin.xxlive.game.bean.WsGameRes
import com.valrelin.xxlive.game.presenter.GameNiuNiuPayPresenter
import com.valrelin.xxlive.game.view.GameNiuNiuPayView
import com.valrelin.xxlive.tools.Constants
import com.valrelin.xxlive.tools.GameConstants
import com.valrelin.xxlive.tools.OnRecyclerTypeListener
import com.valrelin.xxlive.utils.CommonUtil
import com.valrelin.xxlive.utils.SharedPrefUtil
import com.valrelin.xxlive.websocket.gameWs.GameWsManager
import de.greenrobot.event.EventBus
import kotlinx.android.synthetic.main.activity_game_pay.*

class GameNiuNiuPayActivity : BaseActivity(), View.OnClickListener, GameNiuNiuPayView,
    OnRecyclerTypeListener {
    override fun setLayoutId(): Int {
        return R.layout.activity_game_pay
    }

    var presenter: GameNiuNiuPayPresenter? = null

    var gameGuessList: ArrayList<GamePlayGuessListBean>? = null
    // Entries that will be paid for; this same instance is assigned to the pay adapter's list, so
    // every change below is followed by notifyDataSetChanged.
    var checkGameGuessList = ArrayList<GamePlayGuessListBean>()
    var adapter: GamePayAdapter? = null
    // Default per-entry price from the "gamePrice" extra, 0 when absent; used wherever an entry's
    // money is empty.
    var gamePrice = 0

    var doubleList: ArrayList<GameDoubleBean>? = null
    var doubleAdapter: GameDoubleAdapter? = null
    // Multiplier from the last row tapped in the multiplier list (type "1"), starting at 1; a
    // price edit multiplies by it to rebuild showMoney.
    var currentDouble = 1

    override fun initView() {
        gameGuessList = ArrayList()
        doubleList = ArrayList()
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)

        // If the extra is missing, the list stays empty; if present, it is cast unchecked to a
        // list of guess beans.
        val serializable = intent?.getSerializableExtra(Constants.APP_PROJECT)
        if (serializable != null) {
            checkGameGuessList.clear()
            @Suppress("UNCHECKED_CAST")
            checkGameGuessList.addAll(
                serializable as ArrayList<GamePlayGuessListBean>
            )
        }

        gamePrice = intent.getIntExtra("gamePrice", 0)
        platformAnchorId = intent?.getStringExtra("platformAnchorId").toString()

        allViewRL.setOnClickListener(this)
        payTV.setOnClickListener(this)
        cancelTV.setOnClickListener(this)
        showViewLL.setOnClickListener(this)

        // The balance label reads the shared GameConstants value, which onGamePay later
        // overwrites.
        amountTV.text = String.format("余额:%s", GameConstants.userGameAmount)
        gameRV.layoutManager = LinearLayoutManager(this)
        adapter = GamePayAdapter()
        adapter!!.price = gamePrice.toString()
        adapter!!.list = checkGameGuessList
        adapter!!.onRecyclerTypeListener = this
        gameRV.adapter = adapter
        adapter!!.notifyDataSetChanged()

        val linearLayoutManager = LinearLayoutManager(this)
        linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        doubleRV.layoutManager = linearLayoutManager
        doubleAdapter = GameDoubleAdapter()
        doubleAdapter!!.list = doubleList
        doubleAdapter!!.onRecyclerTypeListener = this
        doubleRV.adapter = doubleAdapter
        doubleAdapter!!.notifyDataSetChanged()

        presenter = GameNiuNiuPayPresenter(this)
        presenter!!.attachView(this)
        // The multiplier rows arrive asynchronously in onGameDoubleList, so doubleList starts out
        // empty.
        presenter!!.onGameDoubleList()

        GameWsManager.getInstance()
            .send(
                Gson().toJson(
                    WsGameRes(
                        "GAME_COMMON_1MIN_COUNT_DOWN",
                        SharedPrefUtil.with(baseContext).getStringEntity(Constants.USER_TOKEN)
                    )
                )
            )

        // Bottom padding equals the navigation bar height only while that bar is showing, so the
        // bottom panel sits above it.
        val navHeight =
            if (CommonUtil.isNavigationBarShowing(this))
                BarUtils.getNavBarHeight() else 0
        showViewLL.setPadding(0, 0, 0, navHeight)
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            com.free1live2.jbsbzb.R.id.allViewRL, com.free1live2.jbsbzb.R.id.cancelTV -> {
                finish()
            }
            com.free1live2.jbsbzb.R.id.payTV -> {
                // Uses the gameDouble of the checked multiplier row; if none is checked, 0 is
                // sent, and if several were checked, the last one wins.
                var doubleLong = 0
                doubleList!!.forEach {
                    if (it.check)
                        doubleLong = it.gameDouble
                }
                presenter!!.onGameNiuNiuPay(doubleLong, gamePrice, checkGameGuessList, platformAnchorId)
            }
        }
    }

    var platformAnchorId = ""

    // The type is a code from the adapters: "1" treats position as an index into doubleList, while
    // "2" and "3" index checkGameGuessList.
    override fun onItemClickListener(type: String, position: Int) {
        if (type == "1") {
            // Exactly one row ends up checked, the one at position.
            for (i in doubleList!!.indices) {
                doubleList!![i].check = i == position
            }
            for (i in checkGameGuessList.indices) {
                // Example: a multiplier of 3 on an entry with empty money and gamePrice 10 gives
                // showMoney "30"; an entry with money "50" gives "150". parseInt throws if money
                // is not a number.
                checkGameGuessList[i].showMoney =
                    (doubleList!![position].gameDouble * (if (TextUtils.isEmpty(checkGameGuessList[i].money)) gamePrice else Integer.parseInt(
                        checkGameGuessList[i].money
                    ))).toString()
            }
            currentDouble = doubleList!![position].gameDouble
            adapter!!.notifyDataSetChanged()
            doubleAdapter!!.notifyDataSetChanged()
        } else if (type == "2") {
            // Removing the entry changes what onClick submits, since it sends this list.
            checkGameGuessList.removeAt(position)
            adapter!!.notifyDataSetChanged()
        } else if (type == "3") {
            // The dialog is prefilled with the entry's own money, or with gamePrice when that is
            // empty.
            GamePriceEditDialog(GamePriceEditDialog.AppEditDialogBuilder(
                this,
                getString(R.string.game_price_edit_dialog_hint),
                if (TextUtils.isEmpty(checkGameGuessList[position].money)) gamePrice.toString() else checkGameGuessList[position].money,
                object :
                    GamePriceEditDialog.OnClick {
                    override fun onSure(content: String) {
                        var inputContent = content
                        MainActivity.selectPricePosition = position
                        // Marks the entry at the same index in MainActivity's shared price list as
                        // checked and clears every other one.
                        MainActivity.selectGamePriceList.forEachIndexed { index, selectPriceBean ->
                            selectPriceBean.check = index == position
                        }
                        // Keep the entered price within 2..10000
                        if (Integer.parseInt(inputContent) > 10000) inputContent = "10000"
                        else if (Integer.parseInt(inputContent) < 2) inputContent = "2"
                        // Example: input "20000" is clamped to "10000", and with currentDouble 2
                        // this gives showMoney "20000"; parseInt throws on non-numeric input.
                        checkGameGuessList[position].showMoney =
                            (currentDouble * Integer.parseInt(inputContent)).toString()
                        // The clamped text, not the raw input, is stored as the entry's price.
                        checkGameGuessList[position].money = inputContent
                        adapter!!.notifyDataSetChanged()
                    }
                }))
        }
    }

    override fun onGamePay(bean: GamePayBean) {
        showToast(getString(R.string.game_pay_success))
        // Takes the new balance from the payment response so that other screens reading
        // GameConstants see it.
        GameConstants.userGameAmount = bean.userGameMoney
        // Sends the GAME_NIU_NIU_NEARLY10_BET_LIST request with the user token before closing.
        GameWsManager.getInstance()
            .send(
                Gson().toJson(
                    WsGameRes(
                        "GAME_NIU_NIU_NEARLY10_BET_LIST",
                        SharedPrefUtil.with(this).getStringEntity(
                            Constants.USER_TOKEN
                        )
                    )
                )
            )
        finish()
    }

    override fun onGamePayError() {
        // A failed payment posts a recharge event carrying true.
        EventBus.getDefault().post(UserRechargeEventBus(true))
    }

    override fun onGameDoubleList(list: java.util.ArrayList<GameDoubleBean>) {
        doubleList!!.clear()
        doubleList!!.addAll(list)
        doubleAdapter!!.notifyDataSetChanged()
    }

    // Replaces the entries with the list the presenter supplies.
    override fun onEditPayList(list: java.util.ArrayList<GamePlayGuessListBean>) {
        checkGameGuessList.clear()
        checkGameGuessList.addAll(list)
        adapter!!.notifyDataSetChanged()
    }

    // This only disables the button; it is re-enabled by the two open-status events below.
    override fun onCloseGameStatus(isPay: Boolean) {
        if (!isPay) {
            payTV.isEnabled = false
            payTV.setBackgroundResource(R.drawable.game_pay_false_bg)
        }
    }

    // EventBus calls this on the main thread for each open-time event; the presenter uses the
    // period and the seconds left to update nowGameNoTV.
    fun onEventMainThread(bean: WsGameOpenTimeEventBus) {
        presenter!!.onTicketsTime(
            bean.bean.period,
            bean.bean.lastSecond, nowGameNoTV
        )
    }

    fun onEventMainThread(bean: WsGameOpenStatusEventBus) {
        payTV.isEnabled = true
        payTV.setBackgroundResource(R.drawable.game_pay_bg)
    }

    fun onEventMainThread(bean: WsNiuniuGameOpenStatusEventBus) {
        payTV.isEnabled = true
        payTV.setBackgroundResource(R.drawable.game_pay_bg)
    }

    // Closing the live room also closes this panel.
    fun onEventMainThread(bean: LiveRoomFinishEventBus) {
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter!!.cancleRequest()
        presenter!!.detachView()
    }
}
