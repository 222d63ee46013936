/*
 * Game lobby that shows the presenter's game list in a three-column grid. Tapping a tile asks the
 * presenter to open that game with product type "700". The presenter answers through onOpenGame,
 * which reports entering the game, remembers its id and product type, and starts the web view for
 * a result. When that activity returns, onActivityResult reports leaving using the remembered
 * values.
 */
package com.valrelin.xxlive.game.activity

import android.content.Intent
import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.valrelin.xxlive.R
import com.valrelin.xxlive.base.BaseActivity
import com.valrelin.xxlive.game.GameHallAdapter
import com.valrelin.xxlive.game.bean.GameDetailBean
import com.valrelin.xxlive.game.presenter.GameHallPresenter
import com.valrelin.xxlive.game.view.GameHallView
import com.valrelin.xxlive.tools.Constants
import com.valrelin.xxlive.tools.OnRecyclerListener

class GameHallActivity : BaseActivity(), GameHallView, View.OnClickListener,
    OnRecyclerListener {

    var adapter: GameHallAdapter? = null
    var list: ArrayList<GameDetailBean>? = null
    var presenter: GameHallPresenter? = null

    /**
     * These hold the most recently opened game's id and product type. onOpenGame sets them, and
     * they are read again after returning from the game page.
     */
    var currentGameId = ""
    var currentGameProduct = ""

    override fun setLayoutId(): Int = R.layout.activity_game_hall

    override fun initView() {
        list = ArrayList()
        findViewById<ImageView>(R.id.backIV).setOnClickListener(this)
        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = GridLayoutManager(this, 3)
        adapter = GameHallAdapter()
        // The adapter shares this same list instance. onGameList refills it in place with clear
        // and addAll instead of replacing it, so the adapter sees the new data.
        adapter!!.list = list
        adapter!!.onRecyclerListener = this
        findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
        adapter!!.notifyDataSetChanged()

        presenter = GameHallPresenter(this)
        presenter!!.attachView(this)
        presenter!!.onGameList()
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.backIV -> finish()
        }
    }

    override fun onItemClickListener(position: Int) {
        val gameId = list!![position].gameId
        // The tap position indexes the shared list, so it matches whatever onGameList last loaded.
        presenter!!.onOpenGame(gameId, "700")
    }

    override fun onGameList(list: ArrayList<GameDetailBean>) {
        this.list!!.clear()
        this.list!!.addAll(list)
        adapter!!.notifyDataSetChanged()
    }

    override fun onOpenGame(gameId: String, productType: String, gameUrl: String) {
        // Entering is reported before the game page is launched. The matching onDownGame comes
        // later, in onActivityResult.
        presenter!!.onUpGame(gameId, productType)
        val intent = Intent(this, GameWebViewActivity::class.java)
        intent.putExtra(Constants.APP_PROJECT, gameUrl)
        // title here is the activity's own title (Activity.getTitle()), not anything from the game
        // list.
        intent.putExtra("title", title)
        intent.putExtra("gameId", gameId)
        intent.putExtra("productType", productType)
        currentGameId = gameId
        currentGameProduct = productType
        startActivityForResult(intent, 2001)
    }

    // Returning from the game page, report leaving the last opened game
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // This runs for every request code and result code, using the ids that onOpenGame last
        // stored.
        presenter!!.onDownGame(currentGameId, currentGameProduct)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pending requests are cancelled before the view is detached. The !! assumes initView has
        // already run.
        presenter!!.cancleRequest()
        presenter!!.detachView()
    }
}
