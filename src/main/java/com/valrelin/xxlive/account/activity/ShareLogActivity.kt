/*
 * Shows a paged list of ShareLogListBean rows fetched through ShareLogPresenter and delivered back
 * to onShareLog. initView wires a refresh layout that can be pulled from the top or bottom, shares
 * one list between the activity and ShareLogAdapter, then attaches the presenter and loads page 0.
 * The page counter set by the refresh listener is read again when the response arrives, deciding
 * whether bean.data replaces or extends the shown rows. onDestroy stops the presenter's request
 * and detaches this view.
 */
package com.valrelin.xxlive.account.activity

import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.valrelin.xxlive.R
import com.valrelin.xxlive.account.ShareLogAdapter
import com.valrelin.xxlive.account.bean.ShareLogBean
import com.valrelin.xxlive.account.bean.ShareLogListBean
import com.valrelin.xxlive.account.presenter.ShareLogPresenter
import com.valrelin.xxlive.account.view.ShareLogView
import com.valrelin.xxlive.base.BaseActivity
import com.valrelin.xxlive.tools.swipe.SwipyRefreshLayout
import com.valrelin.xxlive.tools.swipe.SwipyRefreshLayoutDirection
import kotlinx.android.synthetic.main.activity_share_log.*

import java.util.ArrayList

class ShareLogActivity : BaseActivity(), ShareLogView, View.OnClickListener {
    var presenter : ShareLogPresenter?=null

    var adapter : ShareLogAdapter?=null

    var list : ArrayList<ShareLogListBean>?=null
    /**
     * Current page index, starting at 0; it is set before each request and checked when the
     * response arrives.
     */
    var page=0
    override fun setLayoutId(): Int {
        return R.layout.activity_share_log
    }

    override fun initView() {
        list = ArrayList()
        backIV.setOnClickListener(this)

        swipyRefreshLayout.direction = SwipyRefreshLayoutDirection.BOTH
        swipyRefreshLayout.setOnRefreshListener(object : SwipyRefreshLayout.OnRefreshListener {

            override fun onRefresh(direction: SwipyRefreshLayoutDirection) {
                // Top pull resets to page 0 for a full reload; bottom pull increments, so from
                // page 3 a bottom pull requests page 4.
                if (direction == SwipyRefreshLayoutDirection.TOP) {
                    page = 0
                } else {
                    page++
                }
                presenter!!.onShareLog(page)

            }
        })

        recyclerView.layoutManager=LinearLayoutManager(this)
        // Passing the activity's list instance lets the adapter render whatever this class later
        // adds to or clears from it.
        adapter=ShareLogAdapter().apply {
            list = this@ShareLogActivity.list
        }
        recyclerView.adapter=adapter
        adapter!!.notifyDataSetChanged()

        presenter=ShareLogPresenter(this).apply {
            attachView(this@ShareLogActivity)
        }
        presenter!!.onShareLog(page)
    }

    override fun onClick(v: View?) {
        when(v!!.id){
            com.free1live2.jbsbzb.R.id.backIV->{
                finish()
            }
        }
    }

    override fun onShareLog(bean: ShareLogBean) {
        swipyRefreshLayout.isRefreshing=false
        // Only a page 0 response clears existing rows, so a refresh from the top does not keep
        // stale entries.
        if (page==0){
            list!!.clear()
        }
        list!!.addAll(bean.data)
        adapter!!.notifyDataSetChanged()

        // noDataTV is visible only while the merged list is empty, for example when page 0 returns
        // no data.
        noDataTV.visibility=if(list!!.size>0){
            View.GONE
        }else{
            View.VISIBLE
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter!!.cancleRequest()
        presenter!!.detachView()
    }
}
