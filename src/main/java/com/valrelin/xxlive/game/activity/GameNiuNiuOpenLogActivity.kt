/*
 * Shows a paged list of game result records in a full-screen activity. Pull-to-refresh and
 * load-more on the recycler view ask the presenter for a page, and the presenter delivers the rows
 * through getGameNiuNiuOpenLog. That callback fills the one list the adapter reads. The page
 * field, shared by the listeners and the callback, decides whether rows replace or extend the
 * list. onDestroy cancels the request and detaches the presenter.
 */
package com.valrelin.xxlive.game.activity

import android.view.View
import android.view.WindowManager

import androidx.recyclerview.widget.LinearLayoutManager

import com.github.jdsjlzx.interfaces.OnLoadMoreListener
import com.github.jdsjlzx.interfaces.OnRefreshListener
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter
import com.valrelin.xxlive.R
import com.valrelin.xxlive.base.BaseActivity
import com.valrelin.xxlive.game.GameNiuNiuOpenLogAdapter
import com.valrelin.xxlive.game.bean.GameNiuNiuOpenLogListBean
import com.valrelin.xxlive.game.presenter.GameNiuNiuOpenLogPresenter
import com.valrelin.xxlive.game.view.GameNiuNiuOpenLogView
import com.valrelin.xxlive.tools.MyArrowRefreshHeader
import kotlinx.android.synthetic.main.activity_niuniu_open_log.*

// 游戏开奖记录
class GameNiuNiuOpenLogActivity : BaseActivity(), GameNiuNiuOpenLogView, View.OnClickListener {
    // Zero-based page index: refresh resets it to 0, load-more increments it, and the callback
    // reads it.
    var page = 0
    var presenter: GameNiuNiuOpenLogPresenter? = null

    var adapter: GameNiuNiuOpenLogAdapter? = null
    // The adapter holds this same instance, so changing it and then notifying the adapter updates
    // the rows.
    var list: ArrayList<GameNiuNiuOpenLogListBean>? = null
    private  var lRecyclerViewAdapter: LRecyclerViewAdapter? = null

    override fun setLayoutId(): Int {
        return R.layout.activity_niuniu_open_log
    }

    override fun initView() {
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)

        list = ArrayList();

        allViewLL.setOnClickListener(this)
        showViewLL.setOnClickListener(this)
        recyclerView.setOnRefreshListener(OnRefreshListener {
            page = 0
            presenter!!.getGameNiuNiuOpenLog("200",page)
        })
        recyclerView.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore() {
                page += 1
                presenter!!.getGameNiuNiuOpenLog("200",page)
            }
        })

        recyclerView.setRefreshHeader(MyArrowRefreshHeader(this))
        recyclerView.setLayoutManager(LinearLayoutManager(this))
        adapter = GameNiuNiuOpenLogAdapter()
        adapter!!.list = list!!
        lRecyclerViewAdapter = LRecyclerViewAdapter(adapter);
        recyclerView.setAdapter(lRecyclerViewAdapter)
        adapter!!.notifyDataSetChanged()
        lRecyclerViewAdapter!!.notifyDataSetChanged()

        // The presenter must be created before refresh() below, because refresh triggers the
        // refresh listener, which dereferences presenter.
        presenter = GameNiuNiuOpenLogPresenter(this)
        presenter!!.attachView(this);
        recyclerView.refresh();
    }

    override fun onClick(v: View?) {
        when(v!!.id) {
            com.free1live2.jbsbzb.R.id.allViewLL -> {
                finish()
            }
        }
    }

    override fun getGameNiuNiuOpenLog(list: ArrayList<GameNiuNiuOpenLogListBean>) {
        // Ends the refresh or load-more indicator, passing how many rows arrived.
        recyclerView.refreshComplete(list.size);
        // Page 0 means a refresh, so earlier rows are dropped. For example, after loading pages 0
        // to 2, a pull-down resets page to 0 and this clears all rows before adding the new ones.
        if (page == 0) {
            this.list!!.clear()
        }
        this.list!!.addAll(list)
        adapter!!.notifyDataSetChanged()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels the pending request before detaching the view.
        presenter!!.cancleRequest()
        presenter!!.detachView()
    }
}
