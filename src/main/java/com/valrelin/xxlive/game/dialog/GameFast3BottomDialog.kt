/*
 * Shows the bottom-sheet betting panel for the fast-3 dice game: tabs of bet types, a grid of
 * options to toggle, preset and typed stake amounts, the latest draw, and recent draw and bet
 * logs. initView builds the tabs and lists, asks the presenter for price presets and sends a
 * socket request for the newest draw. Presenter callbacks and EventBus events then refresh the
 * balance, countdown, dice and logs. Selections live as check flags on the beans in gamePlayList
 * and gamePriceList, so the adapters only need notifyDataSetChanged. Tapping pay gathers checked
 * options from every tab and passes them to GamePayActivity, hiding the panel until
 * onActivityResult shows it again.
 */
package com.valrelin.xxlive.game.dialog

import android.content.Intent
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.valrelin.xxlive.MainActivity
import com.valrelin.xxlive.R
import com.valrelin.xxlive.base.BaseBottomSheetFragment
import com.valrelin.xxlive.dialog.SelectGamePriceDialog
import com.valrelin.xxlive.eventbus.GameCountDownSecondEvent
import com.valrelin.xxlive.eventbus.LiveRoomFinishEventBus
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
import com.valrelin.xxlive.game.activity.GameChangeActivity
import com.valrelin.xxlive.game.activity.GameDetailExplainActivity
import com.valrelin.xxlive.game.activity.GameDetailInfoActivity
import com.valrelin.xxlive.game.activity.GameDetailPayActivity
import com.valrelin.xxlive.game.activity.GamePayActivity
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
import com.valrelin.xxlive.utils.SharedPrefUtil
import com.valrelin.xxlive.websocket.gameWs.GameWsManager
import de.greenrobot.event.EventBus
import java.io.Serializable

/**
 * 快三游戏 底部Dialog
 */
class GameFast3BottomDialog:BaseBottomSheetFragment(), View.OnClickListener, RadioGroup.OnCheckedChangeListener, GameIndexView, OnRecyclerTypeListener {

    /**
     * Index of the selected bet-type tab in gamePlayList. It equals the RadioButton id set in
     * initGamePlayView and starts at the first tab. Option clicks of type "0" toggle items in this
     * tab only.
     */
    var currentGame: Int=0
    /**
     * Position of the last tapped price preset in gamePriceList; it is set only by item clicks of
     * type "1".
     */
    var currentGamePrice: Int=0
    var presenter: GameIndexPresenter? = null
    /**
     * Bet types shown as tabs. Each entry's optionsList carries the check flags that the guess
     * adapters draw and that the pay button collects.
     */
    var gamePlayList: ArrayList<GamePlayListBean>? = null
    /**
     * Price presets from the presenter. This same list instance is given to gamePriceAdapter, so
     * it is cleared and refilled in place rather than replaced.
     */
    var gamePriceList: ArrayList<GamePriceBean>? = null
    /**
     * Two adapters share the guess grid: the plain one for tabs with more than nine options, the
     * Big one otherwise. Only one is attached at a time, but both are notified after a toggle.
     */
    var gameGuessAdapter: GameGuessAdapter? = null
    var gameGuessBigAdapter: GameGuessBigAdapter? = null
    var gamePriceAdapter: GamePriceAdapter? = null
    var isOpenLogView: Boolean = false

    override fun setLayoutId(): Int {
        return R.layout.dialog_game_fast3
    }

    /**
     * Runs after the dialog exists and replaces the background of the Material bottom sheet
     * container, found by its design_bottom_sheet id, with the game background.
     */
    override fun onStart() {
        super.onStart()
        if(dialog!=null){
            val bottomSheet = dialog!!.window!!.findViewById<View>(R.id.design_bottom_sheet);
            bottomSheet.background=activity!!.getDrawable(R.drawable.bg_game_view)
        }
    }

    /**
     * Order matters here. The lists and adapters are created before the presenter and
     * initGamePlayView use them. initGamePlayView needs a non-empty GameConstants.fastGameList
     * because it reads element 0.
     */
    override fun initView() {
        gamePlayList= ArrayList<GamePlayListBean>()
        gamePriceList= ArrayList<GamePriceBean>()
        //明細
        requireView().findViewById<TextView>(R.id.gameExplainTV).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.gameOpenLogTV).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.gameOpenLogLL).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.gamePayLogLL).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.gamePayLogTV).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.payTV).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.rechargeTV).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.gamePriceEditLL).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.refreshLL).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.changeGameIV).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.gameIconChangeIV).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.checkLatelyChangeGameIV).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.moreLogTV).setOnClickListener(this)
        requireView().findViewById<RadioGroup>(R.id.radio).setOnCheckedChangeListener(this)

        // Shows the cached balance. The WsGameUserAmountEventBus handler and onActivityResult
        // rewrite it later.
        requireView().findViewById<TextView>(R.id.amountTV).text=String.format("余额:%s",GameConstants.userGameAmount)
        requireView().findViewById<EditText>(R.id.editMoneyET).setOnEditorActionListener(object :
            TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
                // Only the Done action is handled. Returning false for other actions lets the
                // editor do its default work.
                if (actionId==EditorInfo.IME_ACTION_DONE){
                    AppUtils.hideKeyboard(requireView().findViewById<EditText>(R.id.editMoneyET))
                    val money=v.text.toString()
                    // Empty text clears every preset check; otherwise only presets whose content
                    // equals the typed text stay checked. For example, typing 10 checks the preset
                    // whose content is "10" and unchecks the rest. A value with no matching preset
                    // leaves none checked, while the typed text stays in the field.
                    if(TextUtils.isEmpty(money)){
                        for (index in 0 until gamePriceList!!.size){
                            gamePriceList!![index].check=false
                        }
                        gamePriceAdapter!!.notifyDataSetChanged()
                    }else{
                        for (index in 0 until gamePriceList!!.size){
                            gamePriceList!![index].check=(gamePriceList!![index].content==money)
                        }
                        gamePriceAdapter!!.notifyDataSetChanged()
                    }
                    return true
                }
                return false
            }
        })

        //最新开奖
        val latelyRecyclerView = requireView().findViewById<RecyclerView>(R.id.latelyLogRecyclerView)
        val mLinearLayoutManager: LinearLayoutManager = LinearLayoutManager(requireActivity())
        latelyRecyclerView.setLayoutManager(mLinearLayoutManager)


        val guessRecyclerView = requireView().findViewById<RecyclerView>(R.id.guessRecyclerView)
        // The grid starts with four columns; initGamePlayView swaps it to six when the first tab
        // has more than nine options.
        guessRecyclerView.setLayoutManager(
            GridLayoutManager(
                requireActivity(),
                4
            )
        )

        //金钱列表
        val priceLinearLayoutManager: LinearLayoutManager = LinearLayoutManager(requireActivity())
        // Horizontal strip, so presets scroll sideways in one row.
        priceLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL)
        val priceRecyclerView=requireView().findViewById<RecyclerView>(R.id.priceRecyclerView)
        priceRecyclerView.setLayoutManager(priceLinearLayoutManager)

        gameGuessAdapter = GameGuessAdapter()
        gameGuessAdapter!!.onRecyclerTypeListener = this
        gameGuessBigAdapter = GameGuessBigAdapter()
        gameGuessBigAdapter!!.onRecyclerTypeListener = this


        gamePriceAdapter=GamePriceAdapter()
        gamePriceAdapter!!.onRecyclerTypeListener = this
        // The adapter holds this very list, so onGamePriceList can refill it and only notify.
        gamePriceAdapter!!.list = gamePriceList
        priceRecyclerView.adapter= gamePriceAdapter
        gamePriceAdapter!!.notifyDataSetChanged()


        // The presenter is attached before the request so onGamePriceList can be delivered to this
        // view; onDestroy detaches it.
        presenter = GameIndexPresenter(onContext()!!)
        presenter!!.attachView(this)
        presenter!!.onGamePriceList()

        initGamePlayView(GameConstants.fastGameList)

        //获取选择的值
        requireView().findViewById<TextView>(R.id.gamePriceTV).text= MainActivity.selectGamePriceList!![MainActivity.selectPricePosition].showPrice
        requireView().findViewById<TextView>(R.id.gamePriceTV).setBackgroundResource(MainActivity.selectGamePriceList!![MainActivity.selectPricePosition].img)

        // gamePrice replaces its default of 2 and is the value sent to GamePayActivity as the
        // "gamePrice" extra.
        gamePrice= MainActivity.selectGamePriceList!![MainActivity.selectPricePosition].price

        // Builds a JSON request of type GAME_FAST3_DRAW_RESULT_NEWEST with the stored user token
        // and sends it over the shared game socket. Nothing here waits for a reply.
        val gameJson = Gson().toJson(WsGameRes("GAME_FAST3_DRAW_RESULT_NEWEST",SharedPrefUtil.with(
            onContext()!!
        ).getStringEntity(Constants.USER_TOKEN)))
        GameWsManager.getInstance().send(gameJson)
    }

    override fun onClick(v: View) {
        // Dispatches on the clicked view id. The visibility of gameOpenLogIV and gamePayLogIV
        // records which log tab is selected, and several branches read it.
        when(v.id){
            // Any of the three change-game icons opens the game chooser and closes this sheet.
            R.id.checkLatelyChangeGameIV,R.id.changeGameIV,R.id.gameIconChangeIV->{
                startActivity(Intent(requireActivity(),GameChangeActivity::class.java))
                dismiss()
            }
            R.id.gameExplainTV->{  //玩法说明
                // Opens the rules page with the play text from the game config. The panel is
                // hidden while that page shows and is restored in onActivityResult, which runs for
                // every request code alike.
                startActivityForResult(
                    Intent(requireActivity(),GameDetailInfoActivity::class.java)
                        .putExtra(Constants.APP_PROJECT,GameConstants.gameConfigBean.oneMinFast3PalyText),2001)
                requireView().findViewById<RelativeLayout>(R.id.allViewRL).visibility=View.GONE
            }
            R.id.gameOpenLogLL->{//开奖记录
                // A header tap toggles. If the draw log is already selected, the log list closes
                // and its child views are removed. Otherwise the draw log becomes selected and its
                // adapter is attached, without changing whether the log list is open.
                if(requireView().findViewById<ImageView>(R.id.gameOpenLogIV).visibility==View.VISIBLE){
                    onCommandLogView(false)
                    requireView().findViewById<RecyclerView>(R.id.latelyLogRecyclerView).removeAllViews()
                }else{
                    requireView().findViewById<ImageView>(R.id.gameOpenLogIV).visibility=View.VISIBLE
                    requireView().findViewById<ImageView>(R.id.gamePayLogIV).visibility=View.GONE

                    val adapter = GameExplainAdapter()
                    adapter!!.list = GameConstants.latelyOpenLogList
                    requireView().findViewById<RecyclerView>(R.id.latelyLogRecyclerView).adapter = adapter
                    adapter!!.notifyDataSetChanged()
                }

            }
            // Unlike the header row, this label always selects the draw log and opens the list.
            R.id.gameOpenLogTV->{ //开奖记录
                val adapter = GameExplainAdapter()
                adapter!!.list = GameConstants.latelyOpenLogList
                requireView().findViewById<RecyclerView>(R.id.latelyLogRecyclerView).adapter = adapter
                adapter!!.notifyDataSetChanged()
                requireView().findViewById<ImageView>(R.id.gameOpenLogIV).visibility=View.VISIBLE
                requireView().findViewById<ImageView>(R.id.gamePayLogIV).visibility=View.GONE
                onCommandLogView(true)
            }
            // Same as the draw-log label, but with the bet-log adapter over
            // GameConstants.latelyPayLogList.
            R.id.gamePayLogTV->{ //投注记录
                val adapter = GamePayLogAdapter()
                adapter!!.list = GameConstants.latelyPayLogList
                requireView().findViewById<RecyclerView>(R.id.latelyLogRecyclerView).adapter = adapter
                adapter!!.notifyDataSetChanged()
                requireView().findViewById<ImageView>(R.id.gameOpenLogIV).visibility=View.GONE
                requireView().findViewById<ImageView>(R.id.gamePayLogIV).visibility=View.VISIBLE
                onCommandLogView(true)
            }
            // Bet-log counterpart of the draw-log header toggle above.
            R.id.gamePayLogLL->{  //投注记录
                if(requireView().findViewById<ImageView>(R.id.gamePayLogIV).visibility==View.VISIBLE){
                    onCommandLogView(false)
                    requireView().findViewById<RecyclerView>(R.id.latelyLogRecyclerView).removeAllViews()
                }else{
                    requireView().findViewById<ImageView>(R.id.gameOpenLogIV).visibility=View.GONE
                    requireView().findViewById<ImageView>(R.id.gamePayLogIV).visibility=View.VISIBLE

                    val adapter = GamePayLogAdapter()
                    adapter!!.list = GameConstants.latelyPayLogList
                    requireView().findViewById<RecyclerView>(R.id.latelyLogRecyclerView).adapter = adapter
                    adapter!!.notifyDataSetChanged()
                }
            }
            R.id.gamePriceEditLL->{
                // Opens the stake picker. onSure ignores its index and rereads
                // MainActivity.selectPricePosition, so the label and gamePrice follow whatever
                // position is stored there when the callback runs.
                val builder = SelectGamePriceDialog.SelectGamePriceDialogBuilder(requireActivity(),object : SelectGamePriceDialog.OnClick{
                    override fun onSure(index: Int) {
                        requireView().findViewById<TextView>(R.id.gamePriceTV).text= MainActivity.selectGamePriceList!![MainActivity.selectPricePosition].showPrice
                        requireView().findViewById<TextView>(R.id.gamePriceTV).setBackgroundResource(MainActivity.selectGamePriceList!![MainActivity.selectPricePosition].img)
                        gamePrice= MainActivity.selectGamePriceList!![MainActivity.selectPricePosition].price
                    }

                })
                SelectGamePriceDialog(builder)
            }
            R.id.moreLogTV->{
                // Opens the full history for whichever log tab is selected. If neither indicator
                // is visible, no page opens, but the panel is still hidden until onActivityResult.
                if(requireView().findViewById<ImageView>(R.id.gameOpenLogIV).visibility==View.VISIBLE){
                    startActivityForResult(Intent(requireActivity(),GameDetailExplainActivity::class.java),2001)
                }else if(requireView().findViewById<ImageView>(R.id.gamePayLogIV).visibility==View.VISIBLE){
                    startActivityForResult(Intent(requireActivity(),
                        GameDetailPayActivity::class.java),2001)
                }
                requireView().findViewById<RelativeLayout>(R.id.allViewRL).visibility=View.GONE
            }
            R.id.payTV->{
                // Collects checked options from every tab, not just the current one, because check
                // flags stay on the beans across tab switches.
                val guessList=ArrayList<GamePlayGuessListBean>()
                for (bean in gamePlayList!!){
                    for (b in bean.optionsList){
                        if(b.check==true){
                            guessList.add(b)
                        }
                    }
                }
                if(guessList.size==0){
                    showToast(getString(R.string.game_guess_error))
                    return
                }
                // The amount field must be non-empty and not exactly "0". The check only reads the
                // field; the extras carry the selected options and gamePrice.
                if(TextUtils.isEmpty(requireView().findViewById<EditText>(R.id.editMoneyET).text.toString())||
                    requireView().findViewById<EditText>(R.id.editMoneyET).text.toString()=="0"){
                    showToast(getString(R.string.game_price_error))
                    return
                }

                var i = Intent(requireActivity(), GamePayActivity::class.java)
                val mBundle = Bundle()
                // The ArrayList is stored as a Serializable under Constants.APP_PROJECT, next to
                // the gamePrice extra.
                mBundle.putSerializable(Constants.APP_PROJECT, guessList as Serializable)
                i.putExtra("gamePrice",gamePrice)
                i!!.putExtras(mBundle)
                startActivityForResult(i,2001)
                requireView().findViewById<RelativeLayout>(R.id.allViewRL).visibility=View.GONE
            }
            R.id.rechargeTV->{
                // Recharge is not handled here. An event is posted for any EventBus subscriber of
                // UserRechargeEventBus.
                EventBus.getDefault().post(UserRechargeEventBus(true))
            }
            R.id.refreshLL->{
                // Spins the refresh icon and sends a GAME_COMMON_USER_ACCOUNT request with the
                // user token. The balance label changes only when a WsGameUserAmountEventBus event
                // arrives.
                val animation = AnimationUtils.loadAnimation(requireActivity(), R.anim.rotate_anim)
                requireView().findViewById<ImageView>(R.id.refreshIV).startAnimation(animation)
                val gameJson = Gson().toJson(WsGameRes("GAME_COMMON_USER_ACCOUNT",SharedPrefUtil.with(
                    onContext()!!
                ).getStringEntity(Constants.USER_TOKEN)))
                GameWsManager.getInstance().send(gameJson)
            }
        }
    }

    /**
     * Tab changes are handled by each RadioButton's own click listener set in initGamePlayView, so
     * this callback does nothing.
     */
    override fun onCheckedChanged(p0: RadioGroup?, p1: Int) {

    }

    /**
     * Shared click callback of the guess and price adapters. Type "0" flips the check flag of an
     * option in the current tab. Type "1" makes the tapped preset the only checked one and copies
     * its money into the amount field; for example, position 2 with money 50 sets the text to
     * "50". Any other type is ignored.
     */
    override fun onItemClickListener(type: String, position: Int) {
        if(type=="0"){
            gamePlayList!![currentGame].optionsList!![position].check=!gamePlayList!![currentGame].optionsList!![position].check
            gameGuessAdapter!!.notifyDataSetChanged()
            // Only one guess adapter is attached, but both are notified so whichever one shows the
            // current tab redraws.
            gameGuessBigAdapter!!.notifyDataSetChanged()
        }else if(type=="1"){
            currentGamePrice=position
            for (index in 0 until gamePriceList!!.size){
                gamePriceList!![index].check=index==position
            }
            requireView().findViewById<EditText>(R.id.editMoneyET).setText(gamePriceList!![currentGamePrice].money.toString())
            gamePriceAdapter!!.notifyDataSetChanged()
        }
    }

    /**
     * 初始化玩法view
     */
    fun initGamePlayView(list:ArrayList<GamePlayListBean>){
        //设置tab
        requireView().findViewById<RadioGroup>(R.id.radio).removeAllViews()
        // gamePlayList is refilled in place, so it must already exist; initView creates it before
        // calling here.
        gamePlayList!!.clear()
        gamePlayList!!.addAll(list)
        for (index in 0 until gamePlayList!!.size){
            val inflate = LayoutInflater.from(requireActivity()).inflate(R.layout.view_game_tab_rb, null) as RadioButton
            val lp = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            lp.weight=1f
            inflate.layoutParams=lp
            // The button id is its index, which lets the click listener set currentGame from the
            // same index.
            inflate.id = index
            inflate.text=gamePlayList!![index].betTypeName
            inflate.isChecked=index==0
            // The first tab gets the left shape, the last gets the right shape, and the rest get
            // the center shape. With a single tab the first branch wins, so it gets the left
            // shape.
            if(index==0){
                inflate.setBackgroundResource(R.drawable.game_tab_left_bg)
            }else if(index==gamePlayList!!.size-1){
                inflate.setBackgroundResource(R.drawable.game_tab_right_bg)
            }else{
                inflate.setBackgroundResource(R.drawable.game_tab_center_bg)
            }
            inflate.setOnClickListener(object :View.OnClickListener{
                override fun onClick(p0: View?) {
                    currentGame=index
                    // More than nine options use six columns with GameGuessAdapter; otherwise four
                    // columns with GameGuessBigAdapter. For example, ten options give a row of six
                    // and a row of four, while nine options give rows of four, four and one.
                    if(gamePlayList!![index].optionsList.size>9){
                        requireView().findViewById<RecyclerView>(R.id.guessRecyclerView)
                            .setLayoutManager(
                                GridLayoutManager(
                                    requireActivity(),
                                    6
                                )
                            )
                        gameGuessAdapter!!.list = gamePlayList!![index].optionsList
                        requireView().findViewById<RecyclerView>(R.id.guessRecyclerView)
                            .adapter = gameGuessAdapter
                        gameGuessAdapter!!.notifyDataSetChanged()
                    }else{
                        requireView().findViewById<RecyclerView>(R.id.guessRecyclerView)
                            .setLayoutManager(
                                GridLayoutManager(
                                    requireActivity(),
                                    4
                                )
                            )
                        gameGuessBigAdapter!!.list = gamePlayList!![index].optionsList
                        requireView().findViewById<RecyclerView>(R.id.guessRecyclerView)
                            .adapter = gameGuessBigAdapter
                        gameGuessBigAdapter!!.notifyDataSetChanged()
                    }

                }

            })
            requireView().findViewById<RadioGroup>(R.id.radio).addView(inflate)
        }
        // Shows the first tab's options at start, matching the checked first button. This throws
        // if the list is empty, because element 0 is read.
        if(gamePlayList!![0].optionsList.size>9){
            requireView().findViewById<RecyclerView>(R.id.guessRecyclerView).setLayoutManager(
                GridLayoutManager(
                    requireActivity(),
                    6
                )
            )
            gameGuessAdapter!!.list = gamePlayList!![0].optionsList
            requireView().findViewById<RecyclerView>(R.id.guessRecyclerView).adapter = gameGuessAdapter
            gameGuessAdapter!!.notifyDataSetChanged()
        }else{
            requireView().findViewById<RecyclerView>(R.id.guessRecyclerView).setLayoutManager(
                GridLayoutManager(
                    requireActivity(),
                    4
                )
            )
            gameGuessBigAdapter!!.list = gamePlayList!![0].optionsList
            requireView().findViewById<RecyclerView>(R.id.guessRecyclerView).adapter = gameGuessBigAdapter
            gameGuessBigAdapter!!.notifyDataSetChanged()
        }

    }

    /**
     * Presenter callback. It refills the list instance shared with gamePriceAdapter, so a notify
     * is enough.
     */
    override fun onGamePriceList(list: ArrayList<GamePriceBean>) {
        gamePriceList!!.clear()
        gamePriceList!!.addAll(list)
        gamePriceAdapter!!.notifyDataSetChanged()
    }

    /**
     * Called with false when the countdown is under six seconds: betting is disabled and three
     * frame animations start on the dice images. With true nothing changes here; the pay button is
     * turned back on only by the draw-result event.
     */
    override fun onCloseGameStatus(isPay: Boolean) {
        if(!isPay){
            requireView().findViewById<TextView>(R.id.payTV).isEnabled=false
            requireView().findViewById<TextView>(R.id.payTV).setBackgroundResource(R.drawable.game_pay_false_bg)

            requireView().findViewById<ImageView>(R.id.oneIV).setImageResource(R.drawable.game_animation_one)
            (requireView().findViewById<ImageView>(R.id.oneIV).drawable as AnimationDrawable).start()

            requireView().findViewById<ImageView>(R.id.twoIV).setImageResource(R.drawable.game_animation_two)
            (requireView().findViewById<ImageView>(R.id.twoIV).drawable as AnimationDrawable).start()

            requireView().findViewById<ImageView>(R.id.threeIV).setImageResource(R.drawable.game_animation_three)
            (requireView().findViewById<ImageView>(R.id.threeIV).drawable as AnimationDrawable).start()
            Log.e("GameIndexActivity","动画开始")
        }


    }

    /**
     * Draw result from the socket. It re-enables betting, then sets the three dice from betResult,
     * a comma list such as "3,5,6" whose numbers index szIds. The sum and the two status labels
     * come from the bean: "1" chooses big and single, and any other value chooses small and
     * double.
     */
    fun onEventMainThread(eventBus: WsGameOpenStatusEventBus) {
        Log.e("GameIndexActivity","执行动画停止")
        requireView().findViewById<ImageView>(R.id.oneIV).clearAnimation()
        requireView().findViewById<ImageView>(R.id.twoIV).clearAnimation()
        requireView().findViewById<ImageView>(R.id.threeIV).clearAnimation()

        requireView().findViewById<TextView>(R.id.payTV).isEnabled=true
        requireView().findViewById<TextView>(R.id.payTV).setBackgroundResource(R.drawable.game_pay_bg)

        val strList=eventBus.bean.betResult.split(",")
        // The dice images change only when betResult splits into exactly three parts; the sum and
        // status labels update either way.
        if(strList.size==3){
            val one=strList[0].toInt()
            val two=strList[1].toInt()
            val three=strList[2].toInt()
            requireView().findViewById<ImageView>(R.id.oneIV).setImageResource(szIds[one])
            requireView().findViewById<ImageView>(R.id.twoIV).setImageResource(szIds[two])
            requireView().findViewById<ImageView>(R.id.threeIV).setImageResource(szIds[three])
        }
        requireView().findViewById<TextView>(R.id.sumTV).text=eventBus.bean.sum
        requireView().findViewById<TextView>(R.id.statusOneTV).text=if(eventBus.bean.bigOrSmall=="1") getString(R.string.game_open_big) else getString(R.string.game_open_small)
        requireView().findViewById<TextView>(R.id.statusTwoTV).text=if(eventBus.bean.singleOrDouble=="1") getString(R.string.game_open_single) else getString(R.string.game_open_double)

        requireView().findViewById<TextView>(R.id.statusOneTV).setBackgroundResource(if(eventBus.bean.bigOrSmall=="1") R.drawable.game_status_s_bg else R.drawable.game_status_d_bg)
        requireView().findViewById<TextView>(R.id.statusTwoTV).setBackgroundResource(if(eventBus.bean.singleOrDouble=="1") R.drawable.game_status_s_bg else R.drawable.game_status_d_bg)
    }

    /**
     * Stores the new game balance globally so later reads and onActivityResult show it, then
     * updates the label.
     */
    fun onEventMainThread(eventBus: WsGameUserAmountEventBus){
        GameConstants.userGameAmount=eventBus.bean.gameMoney
        requireView().findViewById<TextView>(R.id.amountTV).text=String.format("余额:%s",GameConstants.userGameAmount)
    }

    /**
     * Countdown tick. Under six seconds, the opening text is shown and betting closes; otherwise
     * the normal countdown text is shown. Seconds are padded to two digits, so 5 becomes "05" and
     * 12 stays "12".
     */
    fun onEventMainThread(eventBus: GameCountDownSecondEvent){
        if(eventBus.second<6){
            requireView().findViewById<TextView>(R.id.gameTimeTV).text=String.format(getString(R.string.game_open_time_ing),String.format("%02d"
                ,eventBus.second))
            onCloseGameStatus(false)
        }else{
            requireView().findViewById<TextView>(R.id.gameTimeTV).text=String.format(getString(R.string.game_open_time),String.format("%02d"
                ,eventBus.second))
            onCloseGameStatus(true)
        }
    }

    /**
     * Replaces the shared draw-log list in place. Only if the draw-log tab is selected does it
     * attach a new adapter over that list; otherwise the new data is shown the next time the tab
     * is opened.
     */
    fun onEventMainThread(eventBus: WsGameFastLatelyOpenEventBus){
        GameConstants.latelyOpenLogList.clear()
        GameConstants.latelyOpenLogList.addAll(eventBus.list)
        if(requireView().findViewById<ImageView>(R.id.gameOpenLogIV).visibility==View.VISIBLE){
            val adapter = GameExplainAdapter()
            adapter!!.list = GameConstants.latelyOpenLogList
            requireView().findViewById<RecyclerView>(R.id.latelyLogRecyclerView).adapter = adapter
            adapter!!.notifyDataSetChanged()
        }
    }

    /**
     * Bet-log counterpart of the handler above, keyed on gamePayLogIV.
     */
    fun onEventMainThread(eventBus: WsGameFastLatelyPayEventBus){
        GameConstants.latelyPayLogList.clear()
        GameConstants.latelyPayLogList.addAll(eventBus.list)
        if(requireView().findViewById<ImageView>(R.id.gamePayLogIV).visibility==View.VISIBLE){
            val adapter = GamePayLogAdapter()
            adapter!!.list = GameConstants.latelyPayLogList
            requireView().findViewById<RecyclerView>(R.id.latelyLogRecyclerView).adapter = adapter
            adapter!!.notifyDataSetChanged()
        }
    }

    /**
     * Closes the sheet when the live room finishes.
     */
    fun onEventMainThread(eventBus: LiveRoomFinishEventBus){
        dismiss()
    }

    /**
     * Drawable per die face, indexed by the value itself. Indexes 0 and 1 both map to the one
     * icon, so a value of 1 picks game_one_icon and 6 picks game_six_icon.
     */
    val szIds:ArrayList<Int> = arrayListOf(R.drawable.game_one_icon,R.drawable.game_one_icon, R.drawable.game_two_icon, R.drawable.game_three_icon, R.drawable.game_four_icon, R.drawable.game_five_icon, R.drawable.game_six_icon)

    /**
     * Switches the middle area between the log list with its title row and the latest-result block
     * with its title. Exactly one pair is visible after each call.
     */
    private fun onCommandLogView(isOpen:Boolean){
        requireView().findViewById<RecyclerView>(R.id.latelyLogRecyclerView).visibility=if(isOpen) View.VISIBLE else View.GONE
        requireView().findViewById<LinearLayout>(R.id.checkLatelyLogTitleLL).visibility=if(isOpen) View.VISIBLE else View.GONE

        requireView().findViewById<LinearLayout>(R.id.fastResultLL).visibility=if(isOpen) View.GONE else View.VISIBLE
        requireView().findViewById<LinearLayout>(R.id.fastTitleLL).visibility=if(isOpen) View.GONE else View.VISIBLE
    }

    /**
     * Stake sent to GamePayActivity. The value 2 is used until initView or the stake picker sets
     * it from MainActivity.selectGamePriceList.
     */
    var gamePrice=2
    /**
     * Runs when any child page started from here returns, whatever the result. It shows the panel
     * again, refreshes the balance label and redraws both guess adapters so the grids match the
     * current check flags.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        requireView().findViewById<RelativeLayout>(R.id.allViewRL).visibility=View.VISIBLE
        requireView().findViewById<TextView>(R.id.amountTV).text=String.format("余额:%s",GameConstants.userGameAmount)
        gameGuessBigAdapter!!.notifyDataSetChanged()
        gameGuessAdapter!!.notifyDataSetChanged()
    }

    /**
     * Cancels pending presenter requests and detaches the view so callbacks stop reaching this
     * dialog. The presenter is set in initView and must exist by this point.
     */
    override fun onDestroy() {
        super.onDestroy()
        presenter!!.cancleRequest()
        presenter!!.detachView()
    }
}
