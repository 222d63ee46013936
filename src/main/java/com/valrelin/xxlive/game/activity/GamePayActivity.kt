/*
 * Shows a full-screen bet confirmation panel for the bets passed in the intent, lets the user pick
 * a multiplier and edit each bet's stake, and submits the order through GamePayPresenter. initView
 * fills both lists, asks the presenter for multipliers and sends a countdown request over the game
 * socket; the multiplier list arrives later in onGameDoubleList. onItemClickListener handles row
 * clicks from both adapters. The shared state is checkGameGuessList, doubleList and currentDouble:
 * picking a multiplier rewrites every row's showMoney, and an edited stake is multiplied by
 * currentDouble. The view callbacks and EventBus events that follow report payment results, enable
 * or disable payTV, or close the screen.
 */
package com.valrelin.xxlive.game.activity

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup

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
import com.valrelin.xxlive.game.presenter.GamePayPresenter
import com.valrelin.xxlive.game.view.GamePayView
import com.valrelin.xxlive.tools.Constants
import com.valrelin.xxlive.tools.GameConstants
import com.valrelin.xxlive.tools.OnRecyclerTypeListener
import com.valrelin.xxlive.utils.CommonUtil
import com.valrelin.xxlive.utils.SharedPrefUtil
import com.valrelin.xxlive.websocket.gameWs.GameWsManager

import de.greenrobot.event.EventBus

import kotlinx.android.synthetic.main.activity_game_pay.*

class GamePayActivity : BaseActivity(), View.OnClickListener, GamePayView, OnRecyclerTypeListener {
    override fun setLayoutId(): Int {
        return R.layout.activity_game_pay
    }

    var adapter: GamePayAdapter? = null
    var doubleAdapter: GameDoubleAdapter? = null
    var presenter: GamePayPresenter? = null
    var gameGuessList: ArrayList<GamePlayGuessListBean>? = null
    var checkGameGuessList = ArrayList<GamePlayGuessListBean>()
    var doubleList: ArrayList<GameDoubleBean>? = null
    // Multiplier applied when a single stake is edited; it stays 1 until a multiplier row is
    // tapped.
    var currentDouble = 1
    // Default stake for every row whose money is empty; it is 0 if the intent lacks the extra.
    var gamePrice = 0
    var platformAnchorId = ""
    override fun initView() {
        gameGuessList = ArrayList()
        doubleList = ArrayList()
        // The window is forced to fill the screen, and a tap on allViewRL closes the activity.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        checkGameGuessList = intent.getSerializableExtra(Constants.APP_PROJECT) as ArrayList<GamePlayGuessListBean>
        gamePrice = intent.getIntExtra("gamePrice", 0)
        platformAnchorId = intent?.getStringExtra("platformAnchorId").toString()
        allViewRL.setOnClickListener(this)
        payTV.setOnClickListener(this)
        cancelTV.setOnClickListener(this)
        showViewLL.setOnClickListener(this)

        amountTV.text = String.format("余额:%s", GameConstants.userGameAmount)
        gameRV.layoutManager = LinearLayoutManager(this)
        adapter = GamePayAdapter()
        adapter!!.price = gamePrice.toString()
        adapter!!.list = checkGameGuessList
        adapter!!.onRecyclerTypeListener = this
        gameRV.adapter = adapter
        adapter!!.notifyDataSetChanged()
        val linearLayout = LinearLayoutManager(this)
        linearLayout.orientation = LinearLayoutManager.HORIZONTAL
        doubleRV.layoutManager = linearLayout
        doubleAdapter = GameDoubleAdapter()
        // doubleList starts empty here, and onGameDoubleList fills this same list object in place.
        doubleAdapter!!.list = doubleList!!
        doubleAdapter!!.onRecyclerTypeListener = this
        doubleRV.adapter = doubleAdapter
        doubleAdapter!!.notifyDataSetChanged()
        presenter = GamePayPresenter(this)
        presenter!!.attachView(this)
        presenter!!.onGameDoubleList()
        // A countdown request tagged with the stored user token is sent over the shared game
        // socket.
        val websocketBean = WsGameRes(
            "GAME_COMMON_1MIN_COUNT_DOWN",
            SharedPrefUtil.with(baseContext).getStringEntity(Constants.USER_TOKEN)
        )
        val jsonStr: String = Gson().toJson(websocketBean)
        GameWsManager.getInstance().send(jsonStr)
        // Bottom padding equals the navigation bar height while that bar is showing, so the
        // panel's buttons sit above it; otherwise the padding is 0.
        var value = if (CommonUtil.isNavigationBarShowing(this)) {
            BarUtils.getNavBarHeight()
        } else {
            0
        }
        showViewLL.setPadding(0, 0, 0, value)

    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.allViewRL -> {
                finish()
            }
            R.id.payTV -> {
                // If no multiplier row is checked, lotteryData stays 0. If several are checked,
                // the last one in the list wins.
                var lotteryData = 0
                for (i in doubleList!!) {
                    if (i.check) {
                        lotteryData = i.gameDouble
                    }
                }
                presenter!!.onGamePay(lotteryData, gamePrice, checkGameGuessList, platformAnchorId)
            }
            R.id.cancelTV -> {
                finish()
            }
        }
    }

    // type "1": multiplier picked, "2": bet removed, "3": bet amount edited
    override fun onItemClickListener(type: String, position: Int) {
        // Only the tapped multiplier stays checked. Each bet's displayed total is then multiplier
        // times its own stake, or times gamePrice when no stake was entered. For example,
        // multiplier 3 with empty money and gamePrice 10 gives showMoney "30".
        if (type == "1") {
            for (i in 0 until doubleList!!.size) {
                doubleList!![i].check = i == position
            }
            for (i in 0 until checkGameGuessList.size) {
                checkGameGuessList[i].showMoney =
                    (doubleList!![position].gameDouble * if (TextUtils.isEmpty(checkGameGuessList[i].money)) gamePrice else checkGameGuessList[i].money.toInt()).toString()
            }
            currentDouble = doubleList!![position].gameDouble
            adapter!!.notifyDataSetChanged()
            doubleAdapter!!.notifyDataSetChanged()
        } else if (type == "2") {
            // Removing a row shifts the later positions down, so the adapter is refreshed at once
            // to keep its positions in step.
            checkGameGuessList.removeAt(position)
            adapter!!.notifyDataSetChanged()
        } else if (type == "3") {
            // The dialog opens prefilled with the row's own stake, or with gamePrice when the row
            // has none.
            val builder = GamePriceEditDialog.AppEditDialogBuilder(
                this, getString(R.string.game_price_edit_dialog_hint),
                if (TextUtils.isEmpty(checkGameGuessList[position].money)) gamePrice.toString() else checkGameGuessList[position].money,
                object : GamePriceEditDialog.OnClick {
                    override fun onSure(content: String) {
                        MainActivity.selectPricePosition = position
                        for (i in 0 until MainActivity.selectGamePriceList.size) {
                            MainActivity.selectGamePriceList[i].check = i == position
                        }
                        // clamp the entered amount to 2..10000
                        var price = content
                        // For example, an input of "15000" becomes "10000", and with currentDouble
                        // 2 the showMoney becomes "20000". An input of "1" becomes "2".
                        if (price.toInt() > 10000) {
                            price = "10000"
                        } else if (price.toInt() < 2) {
                            price = "2"
                        }
                        checkGameGuessList[position].showMoney =
                            (currentDouble * price.toInt()).toString()
                        // money keeps the stake before multiplying, so a later multiplier change
                        // recomputes the total from it.
                        checkGameGuessList[position].setMoney(price)
                        adapter!!.notifyDataSetChanged()
                    }
                }
            )
            GamePriceEditDialog(builder)
        }

    }

    // After a successful order, the cached balance is replaced by the returned userGameMoney. The
    // recent bet list is then requested over the socket before the screen closes.
    override fun onGamePay(bean: GamePayBean) {
        showCenterToast(getString(R.string.game_pay_success))
        GameConstants.userGameAmount = bean.userGameMoney
        val websocketBean = WsGameRes(
            "GAME_FAST3_NEARLY10_BET_LIST", SharedPrefUtil.with(this)
                .getStringEntity(Constants.USER_TOKEN)
        )
        val jsonStr: String = Gson().toJson(websocketBean)
        GameWsManager.getInstance().send(jsonStr)
        finish()
    }

    // A failed payment posts a recharge event and leaves this screen open.
    override fun onGamePayError() {
        EventBus.getDefault().post(UserRechargeEventBus(true))
    }

    // The contents are replaced in place, so the list object given to doubleAdapter in initView
    // stays the one being shown.
    override fun onGameDoubleList(list: ArrayList<GameDoubleBean>) {
        doubleList!!.clear()
        doubleList!!.addAll(list)
        doubleAdapter!!.notifyDataSetChanged()
    }

    // checkGameGuessList is cleared and refilled rather than reassigned, keeping the same object
    // that was handed to the adapter.
    override fun onEditPayList(list: ArrayList<GamePlayGuessListBean>) {
        checkGameGuessList.clear()
        checkGameGuessList.addAll(list)
        adapter!!.notifyDataSetChanged()
    }

    // This callback only ever disables payTV; either open-status event below enables it again.
    override fun onCloseGameStatus(isPay: Boolean) {
        if (!isPay) {
            payTV.isEnabled = false
            payTV.setBackgroundResource(R.drawable.game_pay_false_bg)
        }
    }

    // EventBus delivers methods named onEventMainThread on the main thread. This one passes the
    // period, the seconds left and nowGameNoTV to the presenter.
    fun onEventMainThread(eventBus: WsGameOpenTimeEventBus) {
        presenter!!.onTicketsTime(
            eventBus.bean.period,
            eventBus.bean.lastSecond,
            nowGameNoTV
        )
    }

    fun onEventMainThread(eventBus: WsGameOpenStatusEventBus) {
        payTV.isEnabled = true
        payTV.setBackgroundResource(R.drawable.game_pay_bg)
    }

    fun onEventMainThread(eventBus: WsNiuniuGameOpenStatusEventBus) {
        payTV.isEnabled = true
        payTV.setBackgroundResource(R.drawable.game_pay_bg)
    }

    fun onEventMainThread(eventBus: LiveRoomFinishEventBus) {
        finish()
    }

    // Pending requests are cancelled before the view is detached from the presenter.
    override fun onDestroy() {
        super.onDestroy()
        presenter!!.cancleRequest()
        presenter!!.detachView()
    }
}
