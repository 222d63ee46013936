/*
 * Shows a paged list of ShareJsLogListBean rows that the presenter loads and hands back through
 * onShareJSLog. initView sets up refresh in both directions, binds an adapter to this activity's
 * own list, then creates and attaches the presenter and requests page 0. The page field is shared
 * between the refresh listener, which sets it before each request, and the callback, which reads
 * it to choose between replacing and appending rows. On destroy the presenter's request is
 * cancelled and the view is detached.
 */
package com.valrelin.xxlive.account.activity

import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.valrelin.xxlive.R
import com.valrelin.xxlive.account.ShareJSLogAdapter
import com.valrelin.xxlive.account.bean.ShareJsLogBean
import com.valrelin.xxlive.account.bean.ShareJsLogListBean
import com.valrelin.xxlive.account.presenter.ShareJSLogPresenter
import com.valrelin.xxlive.account.view.ShareJSLogView
import com.valrelin.xxlive.base.BaseActivity
import com.valrelin.xxlive.tools.swipe.SwipyRefreshLayout
import com.valrelin.xxlive.tools.swipe.SwipyRefreshLayoutDirection
import kotlinx.android.synthetic.main.activity_share_js_log.*

import java.util.ArrayList

class ShareJSLogActivity : BaseActivity(), ShareJSLogView, View.OnClickListener {
    var presenter : ShareJSLogPresenter?=null

    var adapter : ShareJSLogAdapter?=null

    var list : ArrayList<ShareJsLogListBean>?=null
    /**
     * Zero-based page index; while it is 0 the next result replaces the list instead of extending
     * it.
     */
    var page=0
    override fun setLayoutId(): Int {
        return R.layout.activity_share_js_log
    }

    override fun initView() {
        list = ArrayList()
        backIV.setOnClickListener(this)

        swipyRefreshLayout.direction = SwipyRefreshLayoutDirection.BOTH
        swipyRefreshLayout.setOnRefreshListener(object : SwipyRefreshLayout.OnRefreshListener {

            override fun onRefresh(direction: SwipyRefreshLayoutDirection) {
                // Pulling down restarts at page 0, while pulling up asks for the next page; after
                // pages 0 and 1 have loaded, a pull up requests page 2.
                if (direction == SwipyRefreshLayoutDirection.TOP) {
                    page = 0
                } else {
                    page++
                }
                presenter!!.onShareJSLog(page)

            }
        })

        recyclerView.layoutManager=LinearLayoutManager(this)
        // The adapter holds the same list instance, so later clear and addAll calls appear once
        // notifyDataSetChanged runs.
        adapter=ShareJSLogAdapter().apply {
            list = this@ShareJSLogActivity.list
        }
        recyclerView.adapter=adapter
        adapter!!.notifyDataSetChanged()

        presenter=ShareJSLogPresenter(this).apply {
            attachView(this@ShareJSLogActivity)
        }
        presenter!!.onShareJSLog(page)
    }

    override fun onClick(v: View?) {
        when(v!!.id){
            com.free1live2.jbsbzb.R.id.backIV->{
                finish()
            }
        }
    }

    override fun onShareJSLog(bean: ShareJsLogBean) {
        swipyRefreshLayout.isRefreshing=false
        // A page 0 result replaces earlier rows; any later page is appended to them.
        if (page==0){
            list!!.clear()
        }
        list!!.addAll(bean.content)
        adapter!!.notifyDataSetChanged()

        // The empty-state text shows only when no rows are held after this result is merged.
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
