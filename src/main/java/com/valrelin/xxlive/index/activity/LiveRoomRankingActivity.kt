/*
 * Shows a live-room ranking screen. On start, and whenever the day or week button is checked, it
 * asks the presenter for a ranking with a period code and the tripartite flag from the launching
 * intent, and the result comes back through onStartRankingList. The first entry fills a separate
 * header and is kept as topBean for header taps. The rest go into list, which the adapter shares,
 * so rows change by clearing and refilling it and then notifying. The presenter is attached in
 * initView and released in onDestroy.
 */
package com.valrelin.xxlive.index.activity

import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.valrelin.xxlive.R
import com.valrelin.xxlive.account.bean.StartRankingListBean
import com.valrelin.xxlive.account.bean.StartRoomRankingBean
import com.valrelin.xxlive.base.BaseActivity
import com.valrelin.xxlive.index.LiveRoomRankingListAdapter
import com.valrelin.xxlive.index.presenter.LiveRoomRankingPresenter
import com.valrelin.xxlive.index.view.LiveRoomRankingView
import com.valrelin.xxlive.tools.Constants
import com.valrelin.xxlive.tools.OnRecyclerTypeListener
import com.valrelin.xxlive.utils.AppUtils

class LiveRoomRankingActivity : BaseActivity(), LiveRoomRankingView, RadioGroup.OnCheckedChangeListener, OnRecyclerTypeListener, View.OnClickListener {


    /**
     * The same instance is handed to the adapter in initView and is changed in place rather than
     * replaced, so the adapter always sees the current rows.
     */
    var list: ArrayList<StartRankingListBean>? = null
    var adapter: LiveRoomRankingListAdapter? = null
    /**
     * Starts as an empty bean so a header tap can check user_id before any result arrives.
     */
    var topBean: StartRankingListBean? = null
    var presenter: LiveRoomRankingPresenter? = null
    /**
     * Only set to 3 in the like branch and not read in this class.
     */
    var currentUser: Int = -1
    var isTripartite: Int = 0

    override fun setLayoutId(): Int {
        return R.layout.activity_live_room_ranking
    }

    override fun initView() {
        list = ArrayList()
        topBean = StartRankingListBean()
        // -1 is MATCH_PARENT for both width and height, so the window fills the screen.
        window.setLayout(-1, -1)
        findViewById<RelativeLayout>(R.id.viewRL).setOnClickListener(this)
        findViewById<ImageView>(R.id.oneHeadIV).setOnClickListener(this)
        findViewById<RadioGroup>(R.id.radioGroup).setOnCheckedChangeListener(this)
        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(this)
        adapter = LiveRoomRankingListAdapter()
        adapter!!.list = list
        adapter!!.onRecyclerTypeListener = this
        findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
        adapter!!.notifyDataSetChanged()
        presenter = LiveRoomRankingPresenter(this)
        presenter!!.attachView(this)
        isTripartite = intent.getIntExtra("isTripartite", 0)
        // "100" is the same code the day button sends, so the first load shows the day ranking.
        presenter!!.onStartRankingList("100", isTripartite)
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            com.free1live2.jbsbzb.R.id.oneHeadIV -> {
                // Header taps do nothing until a ranking with at least one entry has set a user
                // id.
                if (TextUtils.isEmpty(topBean!!.user_id))
                    return
                startActivity(Intent(this, LiveSexDetailActivity::class.java).putExtra(Constants.APP_PROJECT, topBean!!.user_id))
            }
            com.free1live2.jbsbzb.R.id.viewRL -> {
                finish()
            }
        }
    }

    // "0" opens the user's detail page, "1" toggles the like state
    override fun onItemClickListener(type: String?, position: Int) {
        when (type) {
            "0" -> {
                startActivity(Intent(this, LiveSexDetailActivity::class.java).putExtra(Constants.APP_PROJECT, list!![position].user_id))
            }
            "1" -> {
                this.currentUser = 3
                // onLikeLike's result picks the call: true sends an unlike, false sends a like
                // with an empty second argument, each with that row's own tripartite flag.
                if (AppUtils.onLikeLike(this@LiveRoomRankingActivity, list!![position].user_id))
                    presenter!!.onUnLiveLike(list!![position].user_id, list!![position].isTripartite)
                else
                    presenter!!.onLiveLike(list!![position].user_id, "", list!![position].isTripartite)
            }
        }
    }

    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        when (checkedId) {
            R.id.dayRB -> {
                presenter!!.onStartRankingList("100", isTripartite)
            }
            R.id.weekRB -> {
                presenter!!.onStartRankingList("300", isTripartite)
            }
        }
    }

    override fun onStartRankingList(bean: StartRoomRankingBean) {
        // Rows are cleared even when the new result is empty, but in that case the header keeps
        // showing the previous first entry.
        this.list!!.clear()
        if (bean.list.size > 0) {
            this.topBean = bean!!.list[0]
            Glide.with(this)
                    .load(Constants.configBean.static_url + bean.list[0].avatar)
                    .apply(RequestOptions.bitmapTransform(CircleCrop()))
                    .into(findViewById<ImageView>(R.id.oneHeadIV))
            findViewById<TextView>(R.id.oneNameTV).text = bean.list[0].nickname
            findViewById<TextView>(R.id.oneCoinTV).text = String.format(getString(R.string.coin_format_text), bean.list[0].coin)
        }
        if (bean.list.size > 1) {
            // Adapter position 0 is the second-ranked entry; for example, a 5-entry result gives 4
            // rows holding entries 1 to 4.
            this.list!!.addAll(bean.list!!.subList(1, bean.list.size))
        }
        adapter!!.notifyDataSetChanged()
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter!!.cancleRequest()
        presenter!!.detachView()
    }

}
