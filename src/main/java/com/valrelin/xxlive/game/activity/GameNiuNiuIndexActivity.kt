/*
 * Runs the betting screen of a two-side card game inside a live room. The user ticks options under
 * bet-type tabs, picks a stake and submits through a pay activity, while EventBus events fed by
 * the game socket drive the countdown, balance, dealt cards and recent logs. Ticks live in the
 * check flags of gamePlayList's option beans, which both guess adapters display. Every child
 * screen hides the root view, and onActivityResult shows it again. Which recent log is live (open
 * or pay) is decided by which of gameOpenLogIV or gamePayLogIV is visible.
 */
package com.valrelin.xxlive.game.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.BitmapFactory
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager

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
import com.valrelin.xxlive.eventbus.WsGameNiuNiuLatelyOpenEventBus
import com.valrelin.xxlive.eventbus.WsGameNiuNiuLatelyPayEventBus
import com.valrelin.xxlive.eventbus.WsGameOpenTimeEventBus
import com.valrelin.xxlive.eventbus.WsGameUserAmountEventBus
import com.valrelin.xxlive.eventbus.WsNiuniuGameOpenStatusEventBus
import com.valrelin.xxlive.game.GameNiuNiuGuessAdapter
import com.valrelin.xxlive.game.GameNiuNiuGuessBigAdapter
import com.valrelin.xxlive.game.GameNiuNiuOpenLogAdapter
import com.valrelin.xxlive.game.GameNiuNiuPayLogAdapter
import com.valrelin.xxlive.game.bean.GamePlayGuessListBean
import com.valrelin.xxlive.game.bean.GamePlayListBean
import com.valrelin.xxlive.game.bean.WsGameRes
import com.valrelin.xxlive.game.presenter.GameNiuNiuIndexPresenter
import com.valrelin.xxlive.game.view.GameNiuNiuIndexView
import com.valrelin.xxlive.tools.Constants
import com.valrelin.xxlive.tools.GameConstants
import com.valrelin.xxlive.tools.OnRecyclerTypeListener
import com.valrelin.xxlive.utils.AppUtils
import com.valrelin.xxlive.utils.CommonUtil
import com.valrelin.xxlive.utils.SharedPrefUtil
import com.valrelin.xxlive.websocket.gameWs.GameWsManager

import de.greenrobot.event.EventBus
import kotlinx.android.synthetic.main.activity_game_niuniu_index.*

class GameNiuNiuIndexActivity : BaseActivity(), GameNiuNiuIndexView , View.OnClickListener
    , RadioGroup.OnCheckedChangeListener , OnRecyclerTypeListener{
    // Created and attached in initView; its countdown subscription is replaced on each open-time
    // event, and its requests are cancelled in onDestroy.
    var presenter: GameNiuNiuIndexPresenter?=null

    // Grid adapter used when a tab has more than two options, laid out six per row.
    var gameGuessAdapter:GameNiuNiuGuessAdapter?=null
    // Adapter used when a tab has two or fewer options, laid out two per row.
    var gameGuessBigAdapter:GameNiuNiuGuessBigAdapter?=null
    // Index of the last tapped tab, used by onItemClickListener to find the toggled option; it
    // stays 0 until a tab is tapped, matching the first tab bound by initGamePlayView.
    var currentGame: Int =0
    // Holds the same bean objects as the list passed to initGamePlayView, because addAll copies
    // references, so check flags set here are also seen through that list.
    var gamePlayList:ArrayList<GamePlayListBean>?=null

    // Stake passed to the pay activity; the default is overwritten from MainActivity's price list
    // in initView and in the price dialog.
    var gamePrice =2
    var currentGamePrice =0
    // Forwarded unchanged to GameChangeActivity and GameNiuNiuPayActivity; a missing extra becomes
    // the text "null", because toString on a null receiver returns it.
    var platformAnchorId =""

    override fun setLayoutId(): Int {
        return R.layout.activity_game_niuniu_index
    }
    override fun initView() {
        platformAnchorId =intent?.getStringExtra("platformAnchorId").toString()
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        // Bottom padding equals the navigation bar height only while the bar shows, so the bottom
        // controls stay above it.
        val navigationBarHeight = (if(CommonUtil.isNavigationBarShowing(this))BarUtils.getNavBarHeight() else 0)
        allViewRL.setPadding(0, 0, 0, navigationBarHeight)
        gamePlayList =ArrayList()

        gameOpenLogTV.setOnClickListener(this)
        payTV.setOnClickListener(this)

        gamePriceEditLL.setOnClickListener(this)
        refreshLL.setOnClickListener(this)
        allViewRL.setOnClickListener(this)
        rechargeTV.setOnClickListener(this)
        gamePayLogTV.setOnClickListener(this)
        gameOpenLogTV.setOnClickListener(this)
        gameExplainTV.setOnClickListener(this)
        changeGameIV.setOnClickListener(this)
        gamePayLogLL.setOnClickListener(this)
        gameOpenLogLL.setOnClickListener(this)
        moreLogTV.setOnClickListener(this)
        showViewLL.setOnClickListener(this)
        checkLatelyChangeGameIV.setOnClickListener(this)

        radio.setOnCheckedChangeListener(this)
        // Same balance format is rewritten on a balance event and on return from a child screen.
        amountTV.text = "余额:%s".format("${GameConstants.userGameAmount}")
        gameGuessAdapter =GameNiuNiuGuessAdapter()
        // Both adapters report taps to onItemClickListener, which toggles the tapped option's
        // check flag.
        gameGuessAdapter?.onRecyclerTypeListener = this

        gameGuessBigAdapter =GameNiuNiuGuessBigAdapter()
        gameGuessBigAdapter?.setOnRecyclerTypeListener(this)

        latelyLogRecyclerView.layoutManager = LinearLayoutManager(this)


        // Must run after gamePlayList and both adapters exist, since it clears that list and binds
        // one of the adapters; the list must not be empty.
        initGamePlayView(GameConstants.niuniuGameList)
        // Requires MainActivity.selectGamePriceList to be set already, or the non-null assertion
        // throws.
        gamePriceTV.text =MainActivity.selectGamePriceList!![MainActivity.selectPricePosition].showPrice
        gamePriceTV.setBackgroundResource(MainActivity.selectGamePriceList!![MainActivity.selectPricePosition].img)
        gamePrice =MainActivity.selectGamePriceList!![MainActivity.selectPricePosition].price

        presenter = GameNiuNiuIndexPresenter(this)
        presenter!!.attachView(this)

        val token = SharedPrefUtil.with(baseContext)
            .getStringEntity(Constants.USER_TOKEN)
        // Asks the shared game socket for the newest draw result, sending the saved user token.
        val gameWs = WsGameRes("GAME_NIU_NIU_DRAW_RESULT_NEWEST",token)
        GameWsManager.getInstance().send(Gson().toJson(gameWs))
    }
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            // Tapping the root background closes the screen.
            R.id.allViewRL -> {
                finish()
            }
            R.id.changeGameIV,R.id.checkLatelyChangeGameIV -> {
                // Switching games opens GameChangeActivity with the anchor id and closes this
                // screen.
                startActivity(
                    Intent(this, GameChangeActivity::class.java)
                        .putExtra("platformAnchorId",platformAnchorId))
                finish()
            }
            // 游戏说明
            R.id.gameExplainTV -> {
                // Request code 2001 is shared by every child screen; onActivityResult ignores it
                // and always restores the root hidden here.
                startActivityForResult(
                    Intent(this, GameDetailInfoActivity::class.java)
                        .putExtra(Constants.APP_PROJECT,GameConstants.gameConfigBean.hundredPeopleNiuniuText)
                    ,2001)
                allViewRL.visibility =View.GONE
            }
            //切换
            R.id.gameOpenLogLL -> {
                // Toggle: if the open-log indicator is already on, the panel collapses; the
                // indicators are not reset, so refresh events still rebind the open list.
                if(gameOpenLogIV.visibility ==View.VISIBLE){
                    onCommandLogView(false)
                    latelyLogRecyclerView.removeAllViews()
                }else{
                    // Switches which list is live without itself opening the panel; the panel is
                    // opened by gameOpenLogTV.
                    gameOpenLogIV.visibility =View.VISIBLE
                    gamePayLogIV.visibility =View.GONE
                    val adapter = GameNiuNiuOpenLogAdapter()
                    adapter.list = GameConstants.latelyNiuNiuOpenLogList
                    latelyLogRecyclerView.adapter =adapter
                    adapter.notifyDataSetChanged()
                }

            }
            R.id.gamePayLogLL -> {
                // Mirror of the open-log toggle, for the pay log.
                if(gamePayLogIV.visibility ==View.VISIBLE){
                    onCommandLogView(false)
                    latelyLogRecyclerView.removeAllViews()
                }else{
                    gameOpenLogIV.visibility =View.GONE
                    gamePayLogIV.visibility =View.VISIBLE
                    val adapter = GameNiuNiuPayLogAdapter()
                    adapter.list = GameConstants.latelyNiuNiuPayLogList
                    latelyLogRecyclerView.adapter =adapter
                    adapter.notifyDataSetChanged()
                }
            }
            //最近开奖记录
            R.id.gameOpenLogTV -> {
                // Binds a new adapter over the shared open-log list, marks it as the live list and
                // opens the panel.
                val adapter = GameNiuNiuOpenLogAdapter()
                adapter.list = GameConstants.latelyNiuNiuOpenLogList
                latelyLogRecyclerView.adapter =adapter
                adapter.notifyDataSetChanged()
                gameOpenLogIV.visibility =View.VISIBLE
                gamePayLogIV.visibility =View.GONE
                onCommandLogView(true)
            }
            //最近下注记录
            R.id.gamePayLogTV -> {
                // Same as the open-log button, for the pay log.
                val adapter = GameNiuNiuPayLogAdapter()
                adapter.list = GameConstants.latelyNiuNiuPayLogList
                latelyLogRecyclerView.adapter =adapter
                adapter.notifyDataSetChanged()
                gameOpenLogIV.visibility =View.GONE
                gamePayLogIV.visibility =View.VISIBLE
                onCommandLogView(true)
            }
            R.id.gamePriceEditLL -> {
                //选择下注金额
                SelectGamePriceDialog(SelectGamePriceDialog.SelectGamePriceDialogBuilder(this,object : SelectGamePriceDialog.OnClick {
                    override fun onSure(position: Int) {
                        // The label, background and stake are re-read from
                        // MainActivity.selectPricePosition, not from position.
                        gamePriceTV.text =MainActivity.selectGamePriceList!![MainActivity.selectPricePosition].showPrice
                        gamePriceTV.setBackgroundResource(MainActivity.selectGamePriceList!![MainActivity.selectPricePosition].img)
                        gamePrice =MainActivity.selectGamePriceList!![MainActivity.selectPricePosition].price
                    }
                }))
            }

            R.id.moreLogTV -> {
                // Opens the full log screen that matches whichever indicator is on.
                if(gameOpenLogIV.visibility ==View.VISIBLE){
                    startActivityForResult(Intent(this, GameNiuNiuOpenLogActivity::class.java)
                        ,2001)
                }else if(gamePayLogIV.visibility ==View.VISIBLE){
                    startActivityForResult(Intent(this, GameNiuNiuDetailPayActivity::class.java)
                        ,2001)
                }
                allViewRL.visibility =View.GONE
            }
            //刷新金额
            R.id.refreshLL -> {
                // Spins the refresh icon and requests the account balance over the game socket.
                val rotateAnE: Animation = AnimationUtils.loadAnimation(this, R.anim.rotate_anim)
                refreshIV.startAnimation(rotateAnE)
                val token = SharedPrefUtil.with(baseContext)
                    .getStringEntity(Constants.USER_TOKEN)
                val gameWs = WsGameRes("GAME_COMMON_USER_ACCOUNT",token)
                GameWsManager.getInstance().send(Gson().toJson(gameWs))
            }
            R.id.payTV -> {
                // Collects ticked options from every tab, not only the current one; for example,
                // two ticks in tab 0 and one in tab 2 send three beans.
                val list =ArrayList<GamePlayGuessListBean>()
                gamePlayList!!.forEach {
                    it.optionsList.forEach {
                        if(it.check){
                            list.add(it)
                        }
                    }
                }
                // With nothing ticked, a toast is shown and no pay screen opens.
                if(list.size ==0){
                    showToast(getString(R.string.game_guess_error))
                    return@onClick
                }
                startActivityForResult(
                    Intent(this, GameNiuNiuPayActivity::class.java)
                        .putExtra("gamePrice",gamePrice)
                        .putExtra(Constants.APP_PROJECT,list)
                        .putExtra("platformAnchorId",platformAnchorId)
                    ,2001)
                allViewRL.visibility =View.GONE
            }
            R.id.rechargeTV -> {
                //充值
                EventBus.getDefault().post(UserRechargeEventBus(true))
            }
            else -> {}
        }
    }

    // Type "0" flips the check flag of the option at position in the current tab; "1" and any
    // other type change nothing.
    override fun onItemClickListener(type: String?, position: Int) {
        if(type.equals("0")){
            gamePlayList!![currentGame].optionsList[position].check =!gamePlayList!![currentGame].optionsList[position].check
            // Both adapters are notified because either one may be bound to the current tab's
            // options.
            gameGuessAdapter!!.notifyDataSetChanged()
            gameGuessBigAdapter!!.notifyDataSetChanged()
        }else if(type.equals("1")){

        }
    }

    // true shows the log list and title and hides the current result; the menu becomes INVISIBLE,
    // not GONE, so it keeps its space. false reverses all four.
    private fun onCommandLogView(b:Boolean){
        latelyLogRecyclerView.visibility =if(b) View.VISIBLE else View.GONE
        checkLatelyLogTitleLL.visibility =if(b) View.VISIBLE else View.GONE
        nowGameResultLL.visibility =if(b) View.GONE else View.VISIBLE
        selectMenuLL.visibility =if(b) View.INVISIBLE else View.VISIBLE
    }


    // Rebuilds the tab row from list: one equal-weight radio button per entry, with its index as
    // the view id. The first tab is checked and its options are bound at the end. Indexing entry 0
    // throws on an empty list.
    @SuppressLint("InflateParams")
    fun initGamePlayView(list:ArrayList<GamePlayListBean>){
        var rb: RadioButton?=null
        radio.removeAllViews()
        gamePlayList!!.clear()
        gamePlayList!!.addAll(list)
        for (i:Int in gamePlayList!!.indices){
            rb = LayoutInflater.from(this).inflate(
                R.layout.view_game_tab_rb,
                null
            ) as RadioButton
            val params = LinearLayout.LayoutParams(0,ViewGroup.LayoutParams.MATCH_PARENT)
            params.weight =1.0f
            rb.layoutParams =params
            rb.id =i
            rb.text =gamePlayList!![i].betTypeName

            rb.isChecked =(i==0)
            // Names longer than four characters get 11sp text, the rest 15sp.
            if(gamePlayList!![i].betTypeName.length>4){
                rb.textSize =11f
            }else{
                rb.textSize =15f
            }
            // First tab gets the left background, last the right and the others the center one;
            // with a single tab only the left one applies.
            if(i ==0){
                rb.setBackgroundResource(R.drawable.game_tab_left_bg)
            }else if(i ==(gamePlayList!!.size -1)){
                rb.setBackgroundResource(R.drawable.game_tab_right_bg)
            }else{
                rb.setBackgroundResource(R.drawable.game_tab_center_bg)
            }
            rb.setOnClickListener(object : View.OnClickListener {
                override fun onClick(p0: View?) {
                    // The listener captures i, so each tab rebinds its own options: 10 options
                    // give a six-column grid on gameGuessAdapter, and 2 give a two-column grid on
                    // gameGuessBigAdapter.
                    currentGame =i
                    if(gamePlayList!![i].optionsList.size >2){
                        guessRecyclerView.layoutManager = GridLayoutManager(this@GameNiuNiuIndexActivity,6)
                        gameGuessAdapter!!.list = gamePlayList!![i].optionsList
                        guessRecyclerView.adapter =gameGuessAdapter
                        gameGuessAdapter!!.notifyDataSetChanged()
                    }else{
                        guessRecyclerView.layoutManager = GridLayoutManager(this@GameNiuNiuIndexActivity,2)
                        gameGuessBigAdapter!!.setList(gamePlayList!![i].optionsList)
                        guessRecyclerView.adapter =gameGuessBigAdapter
                        gameGuessBigAdapter!!.notifyDataSetChanged()
                    }
                }
            })
            radio.addView(rb)
        }
        // Same binding rule as the tab listener, applied to tab 0 so the grid matches the checked
        // first tab.
        if(gamePlayList!![0].optionsList.size >2){
            guessRecyclerView.layoutManager = GridLayoutManager(this@GameNiuNiuIndexActivity,6)
            gameGuessAdapter!!.list = gamePlayList!![0].optionsList
            guessRecyclerView.adapter =gameGuessAdapter
            gameGuessAdapter!!.notifyDataSetChanged()
        }else{
            guessRecyclerView.layoutManager = GridLayoutManager(this@GameNiuNiuIndexActivity,2)
            gameGuessBigAdapter!!.setList(gamePlayList!![0].optionsList)
            guessRecyclerView.adapter =gameGuessBigAdapter
            gameGuessBigAdapter!!.notifyDataSetChanged()
        }

    }


    // false disables paying, turns all ten cards face down and hides both win markers and result
    // rows. true changes nothing; paying is re-enabled by the open-status event.
    override fun onCloseGameStatus(isPay: Boolean) {
        if(!isPay){
            payTV.isEnabled=false
            payTV.setBackgroundResource(R.drawable.game_pay_false_bg)
            blueOnePokerIV.setImageResource(R.drawable.proker_back)
            blueTwoPokerIV.setImageResource(R.drawable.proker_back)
            blueThreePokerIV.setImageResource(R.drawable.proker_back)
            blueFourPokerIV.setImageResource(R.drawable.proker_back)
            blueFivePokerIV.setImageResource(R.drawable.proker_back)
            redOnePokerIV.setImageResource(R.drawable.proker_back)
            redTwoPokerIV.setImageResource(R.drawable.proker_back)
            redThreePokerIV.setImageResource(R.drawable.proker_back)
            redFourPokerIV.setImageResource(R.drawable.proker_back)
            redFivePokerIV.setImageResource(R.drawable.proker_back)
            blueWinIV.visibility =View.INVISIBLE
            redWinIV.visibility =View.INVISIBLE
            blueResultLL.visibility =View.INVISIBLE
            redResultLL.visibility =View.INVISIBLE
        }
    }

    fun onEventMainThread(eventBus: WsGameOpenTimeEventBus){
        // The running countdown is cancelled before a new one starts from lastSecond, so two
        // timers never write to gameTimeTV.
        if(presenter!!.ticketsSubscription !=null){
            presenter!!.ticketsSubscription!!.unsubscribe()
        }
        presenter!!.onTicketsTime(eventBus.bean.lastSecond,gameTimeTV)
    }
    fun onEventMainThread(eventBus: GameCountDownSecondEvent){
        // Two-digit seconds: 5 becomes "05" and uses the closing text, and every such event below
        // 6 closes betting again; 6 or more uses the open text.
        val showTime="%02d".format(eventBus.second)
        if(eventBus.second<6){
            gameTimeTV.text =getString(R.string.game_open_time_ing).format(showTime)
            onCloseGameStatus(false)
        }else{
            gameTimeTV.text =getString(R.string.game_open_time).format(showTime)
            onCloseGameStatus(true)
        }
    }
    fun onEventMainThread(eventBus: WsGameUserAmountEventBus){
        // Stored globally so later screens and onActivityResult show the same balance.
        GameConstants.userGameAmount =eventBus.bean.gameMoney
        amountTV.text = "余额:%s".format("${GameConstants.userGameAmount}")
    }

    fun onEventMainThread(eventBus: WsNiuniuGameOpenStatusEventBus){
        //更新扑克牌
        payTV.isEnabled=true
        payTV.setBackgroundResource(R.drawable.game_pay_bg)
        // Result image names: "0" loads niu_12, "20" loads niu_x11, and any other value v loads
        // niu_v, for example "7" loads niu_7.
        blueResultIV.setImageBitmap(
            BitmapFactory.decodeResource(resources,AppUtils.getDrawableId(
                this, "niu_"+(if(eventBus.bean.blueResult=="0")"12" else if(eventBus.bean.blueResult=="20")"x11" else "${eventBus.bean.blueResult}" )))
        )
        redResultIV.setImageBitmap(
            BitmapFactory.decodeResource(resources,AppUtils.getDrawableId(
                this, "niu_"+(if(eventBus.bean.redResult=="0")"12" else if(eventBus.bean.redResult=="20")"x11" else "${eventBus.bean.redResult}" )))
        )

        // Comma-separated card indexes, each shifted up by one: "0,12" maps to poker_1 and
        // poker_13. With fewer than five entries that side keeps its current cards, and a
        // non-numeric entry makes toInt throw.
        val blueList =eventBus.bean.blueResultIndex.split(",")
        if(blueList.size >=5){
            blueOnePokerIV.setImageBitmap(
                BitmapFactory.decodeResource(resources,AppUtils.getDrawableId(
                    this,  "poker_"+(blueList[0].toInt()+1)))
            )
            blueTwoPokerIV.setImageBitmap(
                BitmapFactory.decodeResource(resources,AppUtils.getDrawableId(
                    this, "poker_"+(blueList[1].toInt()+1)))
            )
            blueThreePokerIV.setImageBitmap(
                BitmapFactory.decodeResource(resources,AppUtils.getDrawableId(
                    this, "poker_"+(blueList[2].toInt()+1)))
            )
            blueFourPokerIV.setImageBitmap(
                BitmapFactory.decodeResource(resources,AppUtils.getDrawableId(
                    this, "poker_"+(blueList[3].toInt()+1)))
            )
            blueFivePokerIV.setImageBitmap(
                BitmapFactory.decodeResource(resources,AppUtils.getDrawableId(
                    this, "poker_"+(blueList[4].toInt()+1)))
            )
        }
        // Same mapping for the red hand.
        val redList =eventBus.bean.redResultIndex.split(",")
        if(redList.size >=5){
            redOnePokerIV.setImageBitmap(
                BitmapFactory.decodeResource(resources,AppUtils.getDrawableId(
                    this,  "poker_"+(redList[0].toInt()+1)))
            )
            redTwoPokerIV.setImageBitmap(
                BitmapFactory.decodeResource(resources,AppUtils.getDrawableId(
                    this, "poker_"+(redList[1].toInt()+1)))
            )
            redThreePokerIV.setImageBitmap(
                BitmapFactory.decodeResource(resources,AppUtils.getDrawableId(
                    this, "poker_"+(redList[2].toInt()+1)))
            )
            redFourPokerIV.setImageBitmap(
                BitmapFactory.decodeResource(resources,AppUtils.getDrawableId(
                    this, "poker_"+(redList[3].toInt()+1)))
            )
            redFivePokerIV.setImageBitmap(
                BitmapFactory.decodeResource(resources,AppUtils.getDrawableId(
                    this, "poker_"+(redList[4].toInt()+1)))
            )
        }
        // Win markers follow each side's flag; both result rows become visible either way.
        blueWinIV.visibility =if(eventBus.bean.blueFlag) View.VISIBLE else View.INVISIBLE
        redWinIV.visibility =if(eventBus.bean.redFlag) View.VISIBLE else View.INVISIBLE
        blueResultLL.visibility =View.VISIBLE
        redResultLL.visibility =View.VISIBLE
    }
    fun onEventMainThread(eventBus: WsGameNiuNiuLatelyOpenEventBus){
        //更新最近的开奖记录
        GameConstants.latelyNiuNiuOpenLogList.clear()
        GameConstants.latelyNiuNiuOpenLogList.addAll(eventBus.list)
        if(gameOpenLogIV.visibility ==View.VISIBLE){
            val adapter = GameNiuNiuOpenLogAdapter()
            adapter.list = GameConstants.latelyNiuNiuOpenLogList
            latelyLogRecyclerView.adapter =adapter
            adapter.notifyDataSetChanged()
        }
    }
    fun onEventMainThread(eventBus: WsGameNiuNiuLatelyPayEventBus){
        // Replaces the shared pay log in place, rebinding only while it is the live list.
        GameConstants.latelyNiuNiuPayLogList.clear()
        GameConstants.latelyNiuNiuPayLogList.addAll(eventBus.list)
        if(gamePayLogIV.visibility ==View.VISIBLE){
            val adapter = GameNiuNiuPayLogAdapter()
            adapter.list = GameConstants.latelyNiuNiuPayLogList
            latelyLogRecyclerView.adapter =adapter
            adapter.notifyDataSetChanged()
        }
    }
    fun onEventMainThread(eventBus: RefreshResultEvent){
        val betLog =GameConstants.latelyNiuNiuPayLogList
        val results =eventBus.list
        // Either list missing ends the handler without any change.
        if(betLog ==null ||results ==null)  return
        // Settlement is merged only while the pay log is live; otherwise the shared entries keep
        // their old status and award until the next pay-log event.
        if(gamePayLogIV.visibility ==View.VISIBLE){
            betLog.forEach {
                // Matches by orderId across both lists, copying status and award amount onto each
                // matching bet entry.
                for(bean1 in results){
                    if(it.orderId ==bean1.orderId){
                        it.status =bean1.status
                        it.awardAmount =bean1.awardAmount
                    }
                }
            }
            val adapter = GameNiuNiuPayLogAdapter()
            adapter.list = GameConstants.latelyNiuNiuPayLogList
            latelyLogRecyclerView.adapter =adapter
            adapter.notifyDataSetChanged()
        }
    }
    fun onEventMainThread(eventBus: LiveRoomFinishEventBus){
        // Closing the live room also closes this screen.
        finish()
    }

    // Runs for any request and result code: it restores the root hidden before the child opened,
    // rewrites the balance and re-renders both grids from the current beans.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        allViewRL.visibility =View.VISIBLE
        amountTV.text = "余额:%s".format("${GameConstants.userGameAmount}")
        gameGuessBigAdapter!!.notifyDataSetChanged()
        gameGuessAdapter!!.notifyDataSetChanged()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels pending presenter work before detaching; both calls assume initView created the
        // presenter.
        presenter!!.cancleRequest()
        presenter!!.detachView()
    }
}
