/*
 * Runs a dice betting panel. It shows three result images with a countdown, the user's balance,
 * tabs of guess options, price chips with an amount field, and a switchable list of recent draws
 * or recent bets. initView builds the tabs from GameConstants.fastGameList, binds the adapters,
 * asks GameIndexPresenter for prices and sends a websocket request. After that, EventBus handlers
 * drive the countdown, draw result, balance and both logs, and the log data lives in
 * GameConstants. Every child screen uses request code 2001: allViewRL is hidden when one opens and
 * shown again in onActivityResult.
 */
package com.valrelin.xxlive.game.activity

import android.content.Intent
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.BarUtils
import com.google.gson.Gson
import com.valrelin.xxlive.MainActivity
import com.valrelin.xxlive.R
import com.valrelin.xxlive.base.BaseActivity
import com.valrelin.xxlive.dialog.SelectGamePriceDialog
import com.valrelin.xxlive.eventbus.GameCountDownSecondEvent
import com.valrelin.xxlive.eventbus.LiveRoomFinishEventBus
import com.valrelin.xxlive.eventbus.RefreshResultEvent
import com.valrelin.xxlive.eventbus.UserRechargeEventBus
import com.valrelin.xxlive.eventbus.WsGameFastLatelyOpenEventBus
import com.valrelin.xxlive.eventbus.WsGameFastLatelyPayEventBus
import com.valrelin.xxlive.eventbus.WsGameOpenStatusEventBus
import com.valrelin.xxlive.eventbus.WsGameUserAmountEventBus
import com.valrelin.xxlive.game.GameExplainAdapter
import com.valrelin.xxlive.game.GameGuessAdapter
import com.valrelin.xxlive.game.GameGuessBigAdapter
import com.valrelin.xxlive.game.GamePayLogAdapter
import com.valrelin.xxlive.game.GamePriceAdapter
import com.valrelin.xxlive.game.bean.GamePlayGuessListBean
import com.valrelin.xxlive.game.bean.GamePlayListBean
import com.valrelin.xxlive.game.bean.GamePriceBean
import com.valrelin.xxlive.game.bean.WsGameRes
import com.valrelin.xxlive.game.presenter.GameIndexPresenter
import com.valrelin.xxlive.game.view.GameIndexView
import com.valrelin.xxlive.tools.Constants
import com.valrelin.xxlive.tools.GameConstants
import com.valrelin.xxlive.tools.OnRecyclerTypeListener
import com.valrelin.xxlive.utils.AppUtils
import com.valrelin.xxlive.utils.CommonUtil
import com.valrelin.xxlive.utils.SharedPrefUtil
import com.valrelin.xxlive.websocket.gameWs.GameWsManager

import de.greenrobot.event.EventBus

import java.util.ArrayList

import kotlinx.android.synthetic.main.activity_game_index.*

class GameFast3DetailActivity : BaseActivity(), View.OnClickListener, RadioGroup.OnCheckedChangeListener, GameIndexView, OnRecyclerTypeListener {

    // Index into gamePlayList of the tab whose options are on screen. Each tab's click listener
    // sets it, and a type "0" tap uses it to find the option to toggle.
    var currentGame = 0
    // Holds the same bean objects as the list passed to initGamePlayView, since addAll copies
    // references. Check flags toggled here are therefore set on those shared beans and survive tab
    // switches.
    var gamePlayList: ArrayList<GamePlayListBean>? = null
    // Bound to gamePriceAdapter in initView before any data exists. onGamePriceList refills this
    // same list in place, so the adapter keeps seeing it.
    var gamePriceList: ArrayList<GamePriceBean>? = null
    var presenter: GameIndexPresenter? = null
    var gameGuessAdapter: GameGuessAdapter? = null
    var gameGuessBigAdapter: GameGuessBigAdapter? = null
    var gamePriceAdapter: GamePriceAdapter? = null
    // Position of the last tapped price chip; that chip's money value is copied into editMoneyET.
    var currentGamePrice = 0
    var isOpenLogView = false
    // Starts at 2, but initView overwrites it from MainActivity's shared price selection. This
    // value goes to GamePayActivity as the "gamePrice" extra.
    var gamePrice = 2
    // Maps a die value straight to its image. Index 0 repeats the first icon so that values 1 to 6
    // index directly; for example, a result part "4" selects game_four_icon.
    val szIds = arrayListOf<Int>(
            R.drawable.game_one_icon,
            R.drawable.game_one_icon,
            R.drawable.game_two_icon,
            R.drawable.game_three_icon,
            R.drawable.game_four_icon,
            R.drawable.game_five_icon,
            R.drawable.game_six_icon
    )
    // Anchor id read from the launching intent and forwarded unchanged to GameChangeActivity and
    // GamePayActivity.
    var platformAnchorId = ""

    override fun setLayoutId(): Int {
        return R.layout.activity_game_index
    }

    override fun initView() {
        val intent=intent
        // Calling toString on a missing extra gives the text "null", so this field never holds
        // Kotlin null.
        platformAnchorId=intent?.getStringExtra("platformAnchorId").toString()
        gamePlayList = ArrayList()
        gamePriceList = ArrayList()
        // Makes the window fill the screen, so allViewRL covers it and serves as the
        // tap-outside-to-close area.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT)
        val isShowNavBar = CommonUtil.isNavigationBarShowing(this)
        //是否开启虚拟按键
        var padding = 0
        // Bottom padding equals the navigation bar height only while the bar is shown, which keeps
        // the panel above the system buttons; otherwise the padding stays 0.
        if (isShowNavBar) {
            padding = BarUtils.getNavBarHeight()
        }
        allViewRL.setPadding(0, 0, 0, padding)
        allViewRL.setOnClickListener(this)
        // showViewLL has no branch in onClick. Registering it makes the panel clickable, so taps
        // inside it are consumed and never reach allViewRL, which would finish the screen.
        showViewLL.setOnClickListener(this)
        gameExplainTV.setOnClickListener(this)
        gameOpenLogTV.setOnClickListener(this)
        gameOpenLogLL.setOnClickListener(this)
        gamePayLogLL.setOnClickListener(this)
        gamePayLogTV.setOnClickListener(this)
        payTV.setOnClickListener(this)
        rechargeTV.setOnClickListener(this)
        gamePriceEditLL.setOnClickListener(this)
        refreshLL.setOnClickListener(this)
        changeGameIV.setOnClickListener(this)
        gameIconChangeIV.setOnClickListener(this)
        checkLatelyChangeGameIV.setOnClickListener(this)
        moreLogTV.setOnClickListener(this)
        radio.setOnCheckedChangeListener(this)
        // Shows the shared GameConstants balance. The amount event handler and onActivityResult
        // rewrite the same label.
        amountTV.text = String.format("余额:%s", GameConstants.userGameAmount)
        editMoneyET.setOnEditorActionListener { v, actionId, event ->
            if (actionId == 6) {
                AppUtils.hideKeyboard(editMoneyET)
                val price = v.text.toString()
                if (TextUtils.isEmpty(price)) {
                    for (i in 0 until gamePriceList!!.size) {
                        gamePriceList!![i].check = false
                    }
                    gamePriceAdapter!!.notifyDataSetChanged()
                } else {
                    for (i in 0 until gamePriceList!!.size) {
                        gamePriceList!![i].check = gamePriceList!![i].content == price
                    }
                    gamePriceAdapter!!.notifyDataSetChanged()
                }
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }
        latelyLogRecyclerView.layoutManager = LinearLayoutManager(this)
        // Starting grid only; initGamePlayView replaces it with 4 or 6 columns depending on the
        // first tab's option count.
        guessRecyclerView.layoutManager = GridLayoutManager(this, 4)
        val priceLayoutManager = LinearLayoutManager(this)
        priceLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        priceRecyclerView.layoutManager = priceLayoutManager
        // Both guess adapters report to this activity. Only one of them is attached to
        // guessRecyclerView at a time, chosen by option count.
        gameGuessAdapter = GameGuessAdapter()
        gameGuessAdapter!!.onRecyclerTypeListener = this
        gameGuessBigAdapter = GameGuessBigAdapter()
        gameGuessBigAdapter!!.onRecyclerTypeListener = this
        gamePriceAdapter = GamePriceAdapter()
        gamePriceAdapter!!.onRecyclerTypeListener = this
        gamePriceAdapter!!.list = gamePriceList
        priceRecyclerView.adapter = gamePriceAdapter
        gamePriceAdapter!!.notifyDataSetChanged()
        // Prices arrive later through onGamePriceList; until then the chip row is empty.
        presenter = GameIndexPresenter(this)
        presenter!!.attachView(this)
        presenter!!.onGamePriceList()
        // GameConstants.fastGameList must hold at least one entry, because initGamePlayView reads
        // index 0.
        initGamePlayView(GameConstants.fastGameList)
        // The label, background and gamePrice all come from MainActivity.selectGamePriceList at
        // selectPricePosition. That list must be set and the position must be in range before this
        // screen opens.
        gamePriceTV.setText(MainActivity.selectGamePriceList!![MainActivity.selectPricePosition].showPrice)
        gamePriceTV.setBackgroundResource(MainActivity.selectGamePriceList!![MainActivity.selectPricePosition].img)
        gamePrice = MainActivity.selectGamePriceList!![MainActivity.selectPricePosition].price
        // Sends the newest draw-result request over the game websocket, with the user token read
        // from shared preferences.
        val status = WsGameRes("GAME_FAST3_DRAW_RESULT_NEWEST", SharedPrefUtil.with(baseContext)
                .getStringEntity(Constants.USER_TOKEN))
        GameWsManager.getInstance().send(Gson().toJson(status))
    }

    override fun onClick(v: View) {
        when (v.id) {
            // A tap on the full-screen root outside the panel closes the screen.
            R.id.allViewRL -> {
                finish()
            }
            R.id.changeGameIV, R.id.gameIconChangeIV,
            R.id.checkLatelyChangeGameIV -> {
                // Opens the game chooser with the same anchor id and closes this screen instead of
                // waiting for a result.
                startActivity(Intent(this,GameChangeActivity::class.java)
                        .putExtra("platformAnchorId",platformAnchorId))
                finish()
            }
            R.id.moreLogTV -> {
                // The log marker currently visible decides which detail screen opens: the draw log
                // opens GameDetailExplainActivity and the bet log opens GameDetailPayActivity.
                if (gameOpenLogIV.visibility == View.VISIBLE) {
                    startActivityForResult(Intent(this, GameDetailExplainActivity::class.java), 2001)
                } else if (gamePayLogIV.visibility == View.VISIBLE) {
                    startActivityForResult(Intent(this, GameDetailPayActivity::class.java), 2001)
                }
                // The panel stays hidden while the child screen is shown; onActivityResult makes
                // it visible again.
                allViewRL.visibility = View.GONE
            }
            R.id.gamePriceEditLL -> {
                // onSure reads MainActivity's shared selectPricePosition rather than its position
                // argument, and applies it the same way initView does.
                val builder = SelectGamePriceDialog.SelectGamePriceDialogBuilder(this, object : SelectGamePriceDialog.OnClick {
                    override fun onSure(position: Int) {
                        gamePriceTV.setText(MainActivity.selectGamePriceList!![MainActivity.selectPricePosition].showPrice)
                        gamePriceTV.setBackgroundResource(MainActivity.selectGamePriceList!![MainActivity.selectPricePosition].img)
                        gamePrice = MainActivity.selectGamePriceList!![MainActivity.selectPricePosition].price
                    }
                })
                SelectGamePriceDialog(builder)
            }
            // The two marker images hold the state of which log is active. Tapping the tab whose
            // marker is visible closes the panel and clears the list's child views. Otherwise the
            // marker moves to the bet log and its adapter is attached, without changing panel
            // visibility.
            R.id.gamePayLogLL -> {
                if (gamePayLogIV.visibility == View.VISIBLE) {
                    onCommandLogView(false)
                    val latestLog = findViewById<View>(R.id.latelyLogRecyclerView) as RecyclerView
                    latestLog.removeAllViews()
                } else {
                    gameOpenLogIV.visibility = View.GONE
                    gamePayLogIV.visibility = View.VISIBLE
                    val adapter = GamePayLogAdapter()
                    adapter.list = GameConstants.latelyPayLogList
                    latelyLogRecyclerView.adapter = adapter
                    adapter.notifyDataSetChanged()
                }
            }
            // Same toggle for the draw log. A second tap on the active tab closes the panel;
            // otherwise the marker moves here and GameExplainAdapter over latelyOpenLogList is
            // attached.
            R.id.gameOpenLogLL -> {
                if (gameOpenLogIV.visibility == View.VISIBLE) {
                    onCommandLogView(false)
                    val latestLog = findViewById<View>(R.id.latelyLogRecyclerView) as RecyclerView
                    latestLog.removeAllViews()
                } else {
                    gameOpenLogIV.visibility = View.VISIBLE
                    gamePayLogIV.visibility = View.GONE
                    val adapter = GameExplainAdapter()
                    adapter.list = GameConstants.latelyOpenLogList
                    latelyLogRecyclerView.adapter = adapter
                    adapter.notifyDataSetChanged()
                }
            }
            // Shows the play rules text from the game config in a detail screen and hides the
            // panel until that screen returns.
            R.id.gameExplainTV -> {
                startActivityForResult(Intent(this, GameDetailInfoActivity::class.java)
                        .putExtra(Constants.APP_PROJECT, GameConstants.gameConfigBean.oneMinFast3PalyText), 2001)
                allViewRL.visibility = View.GONE
            }
            // Opens the log panel on the bet log. The marker set here is what later taps and the
            // log events check.
            R.id.gamePayLogTV -> {
                val adapter = GamePayLogAdapter()
                adapter.list = GameConstants.latelyPayLogList
                latelyLogRecyclerView.adapter = adapter
                adapter.notifyDataSetChanged()
                gameOpenLogIV.visibility = View.GONE
                gamePayLogIV.visibility = View.VISIBLE
                onCommandLogView(true)
            }
            R.id.gameOpenLogTV -> {
                val adapter = GameExplainAdapter()
                adapter.list = GameConstants.latelyOpenLogList
                latelyLogRecyclerView.adapter = adapter
                adapter.notifyDataSetChanged()
                gameOpenLogIV.visibility = View.VISIBLE
                gamePayLogIV.visibility = View.GONE
                onCommandLogView(true)
            }
            R.id.payTV -> {
                // Collects checked options from every tab, not only the current one, so picks made
                // on several tabs go into a single order.
                val guessList = java.util.ArrayList<GamePlayGuessListBean>()
                for (bean in gamePlayList!!) {
                    for (subscribe in bean.optionsList) {
                        if (subscribe.check) {
                            guessList.add(subscribe)
                        }
                    }
                }
                // No checked option, or an amount field that is empty or exactly "0", stops the
                // order with a toast before anything is launched.
                if (guessList.size == 0) {
                    showToast(getString(R.string.game_guess_error))
                    return
                }
                if (TextUtils.isEmpty(editMoneyET.text.toString()) ||
                        editMoneyET.text.toString() == "0") {
                    showToast(getString(R.string.game_price_error))
                    return
                }
                // The checked beans travel as one Serializable list under Constants.APP_PROJECT,
                // together with gamePrice and the anchor id.
                startActivityForResult(Intent(this, GamePayActivity::class.java).apply {
                    val bundle = Bundle()
                    bundle.putSerializable(Constants.APP_PROJECT, guessList as java.io.Serializable)
                    putExtra("gamePrice", gamePrice)
                    putExtra("platformAnchorId",platformAnchorId)
                    putExtras(bundle)
                }, 2001)
                allViewRL.visibility = View.GONE
            }
            R.id.rechargeTV -> {
                EventBus.getDefault().post(UserRechargeEventBus(true))
            }
            R.id.refreshLL -> {
                // Spins the refresh icon and asks the websocket for the user account. The balance
                // label changes only when a WsGameUserAmountEventBus event arrives.
                val animation = AnimationUtils.loadAnimation(this, R.anim.rotate_anim)
                refreshIV.startAnimation(animation)
                val status = WsGameRes("GAME_COMMON_USER_ACCOUNT", SharedPrefUtil.with(baseContext)
                        .getStringEntity(Constants.USER_TOKEN))
                GameWsManager.getInstance().send(Gson().toJson(status))
            }
        }
    }

    // Type "0" comes from the guess adapters: the option at position in the current tab flips its
    // check flag, and both guess adapters redraw because only one is attached. Type "1" comes from
    // the price adapter: only the chip at position is checked, so position 2 of 4 gives false,
    // false, true, false, and its money fills editMoneyET. Any other type is ignored.
    override fun onItemClickListener(type: String, position: Int) {
        if (type == "0") {
            gamePlayList!![currentGame].optionsList[position].check = !gamePlayList!![currentGame].optionsList[position].check
            gameGuessAdapter!!.notifyDataSetChanged()
            gameGuessBigAdapter!!.notifyDataSetChanged()
        } else if (type == "1") {
            currentGamePrice = position
            for (i in 0 until gamePriceList!!.size) {
                gamePriceList!![i].check = i == position
            }
            editMoneyET.setText(gamePriceList!![currentGamePrice].money.toString())
            gamePriceAdapter!!.notifyDataSetChanged()
        }
    }

    // Tab switching is handled by each button's own click listener set in initGamePlayView, so
    // this listener does nothing.
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {

    }

    // Rebuilds the tab row from list: one weighted RadioButton per entry, with id equal to its
    // index and the first one checked. The first tab gets the left background, the last gets the
    // right one and any tab between gets the center one; a single-entry list gets only the left
    // background. The method then shows the first tab's options, so the list must not be empty.
    fun initGamePlayView(list: ArrayList<GamePlayListBean>) {
        radio.removeAllViews()
        gamePlayList!!.clear()
        gamePlayList!!.addAll(list)
        for (i in 0 until gamePlayList!!.size) {
            val rb = LayoutInflater.from(this).inflate(R.layout.view_game_tab_rb, null) as RadioButton
            val layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
            layoutParams.weight = 1f
            rb.layoutParams = layoutParams
            rb.id = i
            rb.text = gamePlayList!![i].betTypeName
            rb.isChecked = i == 0
            if (i == 0) {
                rb.setBackgroundResource(R.drawable.game_tab_left_bg)
            } else if (i == gamePlayList!!.size - 1) {
                rb.setBackgroundResource(R.drawable.game_tab_right_bg)
            } else {
                rb.setBackgroundResource(R.drawable.game_tab_center_bg)
            }
            val index = i
            rb.setOnClickListener {
                currentGame = index
                // More than 9 options use the compact adapter in 6 columns, otherwise the large
                // adapter in 4. For example, 10 options give rows of 6 and 4, while 8 options fill
                // two rows of 4.
                if (gamePlayList!![index].optionsList.size > 9) {
                    guessRecyclerView.layoutManager = GridLayoutManager(this, 6)
                    gameGuessAdapter!!.list = gamePlayList!![index].optionsList
                    guessRecyclerView.adapter = gameGuessAdapter
                    gameGuessAdapter!!.notifyDataSetChanged()
                } else {
                    guessRecyclerView.layoutManager = GridLayoutManager(this, 4)
                    gameGuessBigAdapter!!.list = gamePlayList!![index].optionsList
                    guessRecyclerView.adapter = gameGuessBigAdapter
                    gameGuessBigAdapter!!.notifyDataSetChanged()
                }
            }
            radio.addView(rb)
        }
        // Repeats the tab-click choice for index 0; 6 - 2 gives the same 4 columns the large
        // adapter uses.
        if (gamePlayList!![0].optionsList.size > 9) {
            guessRecyclerView.layoutManager = GridLayoutManager(this, 6)
            gameGuessAdapter!!.list = gamePlayList!![0].optionsList
            guessRecyclerView.adapter = gameGuessAdapter
            gameGuessAdapter!!.notifyDataSetChanged()
        } else {
            guessRecyclerView.layoutManager = GridLayoutManager(this, 6 - 2)
            gameGuessBigAdapter!!.list = gamePlayList!![0].optionsList
            guessRecyclerView.adapter = gameGuessBigAdapter
            gameGuessBigAdapter!!.notifyDataSetChanged()
        }
    }

    // Refills the list in place rather than replacing it, because gamePriceAdapter holds this list
    // reference.
    override fun onGamePriceList(list: java.util.ArrayList<GamePriceBean>) {
        gamePriceList!!.clear()
        gamePriceList!!.addAll(list)
        gamePriceAdapter!!.notifyDataSetChanged()
    }

    // Only false has an effect: the pay button is disabled and the three result images switch to
    // frame animations that start running. True changes nothing, so the button is re-enabled only
    // by the draw-result event handler.
    override fun onCloseGameStatus(isPay: Boolean) {
        if (!isPay) {
            payTV.isEnabled=false
            payTV.setBackgroundResource(R.drawable.game_pay_false_bg)
            oneIV.setImageResource(R.drawable.game_animation_one)
            val animationDrawable = oneIV.drawable as AnimationDrawable
            animationDrawable.start()
            twoIV.setImageResource(R.drawable.game_animation_two)
            val animationDrawable2 = twoIV.drawable as AnimationDrawable
            animationDrawable2.start()
            threeIV.setImageResource(R.drawable.game_animation_three)
            val animationDrawable3 = threeIV.drawable as AnimationDrawable
            animationDrawable3.start()
            Log.e("GameIndexActivity", "动画开始")
        }
    }

    // Called by EventBus on the main thread with a draw result. It re-enables paying, shows the
    // dice and the sum, and sets the big/small and single/double labels. A betResult of "2,5,6"
    // sets game_two_icon, game_five_icon and game_six_icon. A split that does not give exactly
    // three parts leaves the images unchanged, while the sum and labels still update.
    fun onEventMainThread(event: WsGameOpenStatusEventBus) {
        Log.e("GameIndexActivity", "执行动画停止")
        oneIV.clearAnimation()
        twoIV.clearAnimation()
        threeIV.clearAnimation()
        payTV.isEnabled = true
        payTV.setBackgroundResource(R.drawable.game_pay_bg)
        val data = event.bean.betResult.split(",")
        if (data.size == 3) {
            val one = data[0].toInt()
            val two = data[1].toInt()
            val three = data[2].toInt()
            oneIV.setImageResource(szIds[one])
            twoIV.setImageResource(szIds[two])
            threeIV.setImageResource(szIds[three])
        }
        sumTV.text = event.bean.sum
        // "1" means big or single, shown with the s background; any other value gives small or
        // double with the d background.
        statusOneTV.text = if (event.bean.bigOrSmall == "1") getString(R.string.game_open_big) else getString(R.string.game_open_small)
        statusTwoTV.text = if (event.bean.singleOrDouble == "1") getString(R.string.game_open_single) else getString(R.string.game_open_double)
        statusOneTV.setBackgroundResource(if (event.bean.bigOrSmall == "1") R.drawable.game_status_s_bg else R.drawable.game_status_d_bg)
        statusTwoTV.setBackgroundResource(if (event.bean.singleOrDouble == "1") R.drawable.game_status_s_bg else R.drawable.game_status_d_bg)

    }

    fun onEventMainThread(event: WsGameUserAmountEventBus) {
        GameConstants.userGameAmount = event.bean.gameMoney
        amountTV.text = String.format("余额:%s", GameConstants.userGameAmount)
    }

    // Below 6 seconds, the label uses the in-progress format and the closing state is applied
    // again on every tick; for example, second 5 shows "05" and restarts the animations. From 6
    // up, the normal format is used, with the second padded to two digits.
    fun onEventMainThread(event: GameCountDownSecondEvent) {
        val second = event.second
        if (second < 6) {
            gameTimeTV.text = String.format(getString(R.string.game_open_time_ing), String.format("%02d", second))
            onCloseGameStatus(false)
        } else {
            gameTimeTV.text = String.format(getString(R.string.game_open_time), String.format("%02d", second))
            onCloseGameStatus(true)
        }
    }

    // Replaces the shared draw log contents in place. The list is rebuilt only when the draw log
    // is the active tab; otherwise the new data appears the next time that tab opens.
    fun onEventMainThread(event: WsGameFastLatelyOpenEventBus) {
        GameConstants.latelyOpenLogList.clear()
        GameConstants.latelyOpenLogList.addAll(event.list)
        if (gameOpenLogIV.visibility == View.VISIBLE) {
            val adapter = GameExplainAdapter()
            adapter.list = GameConstants.latelyOpenLogList
            latelyLogRecyclerView.adapter = adapter
            adapter.notifyDataSetChanged()
        }
    }

    // Same for the bet log, keyed on the bet log marker.
    fun onEventMainThread(event: WsGameFastLatelyPayEventBus) {
        GameConstants.latelyPayLogList.clear()
        GameConstants.latelyPayLogList.addAll(event.list)
        if (gamePayLogIV.visibility == View.VISIBLE) {
            val adapter = GamePayLogAdapter()
            adapter.list = GameConstants.latelyPayLogList
            latelyLogRecyclerView.adapter = adapter
            adapter.notifyDataSetChanged()
        }
    }

    // Copies status and awardAmount into the shared bet log wherever orderId matches. Here "new"
    // walks the current list and "old" walks the refreshed one. If several refreshed entries share
    // an orderId, the last one wins. Nothing is merged while the bet log is not the active tab.
    fun onEventMainThread(event: RefreshResultEvent) {
        //是否有的中道具 刷新
        val currentList = GameConstants.latelyPayLogList
        val refreshList = event.list
        if (currentList != null && refreshList != null) {
            if (gamePayLogIV.visibility == View.VISIBLE) {
                for (new in currentList) {
                    for (old in refreshList) {
                        if (new.orderId == old.orderId) {
                            new.status = old.status
                            new.awardAmount = old.awardAmount
                        }
                    }
                }
                val adapter = GamePayLogAdapter()
                adapter.list = GameConstants.latelyPayLogList
                latelyLogRecyclerView.adapter = adapter
                adapter.notifyDataSetChanged()
            }
        }
    }

    // Closes this panel when the live room finishes.
    fun onEventMainThread(event: LiveRoomFinishEventBus) {
        finish()
    }

    // Switches the panel between two layouts. Open shows the log list and its title and hides the
    // result area and its title; closed does the reverse.
    private fun onCommandLogView(isOpen: Boolean) {
        latelyLogRecyclerView.visibility = if (isOpen) View.VISIBLE else View.GONE
        checkLatelyLogTitleLL.visibility = if (isOpen) View.VISIBLE else View.GONE
        fastResultLL.visibility = if (isOpen) View.GONE else View.VISIBLE
        fastTitleLL.visibility = if (isOpen) View.GONE else View.VISIBLE
    }

    // Runs for every returning child screen, whatever the request or result code. It shows the
    // panel hidden at launch, rereads the shared balance and redraws both guess adapters.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        allViewRL.visibility = View.VISIBLE
        amountTV.text = String.format("余额:%s", GameConstants.userGameAmount)
        gameGuessBigAdapter!!.notifyDataSetChanged()
        gameGuessAdapter!!.notifyDataSetChanged()
    }

    // Releases the presenter attached in initView: pending requests are cancelled first, then the
    // view is detached.
    override fun onDestroy() {
        super.onDestroy()
        presenter!!.cancleRequest()
        presenter!!.detachView()
    }

}
