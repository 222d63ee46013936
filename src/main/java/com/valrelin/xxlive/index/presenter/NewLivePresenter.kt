/*
 * Supports the new-live list screen. onHeaderView builds a banner carousel header with a row of
 * page dots, getLiveList fetches one page of live rooms, and getIndexBannerList fetches banner
 * data. None of the three calls another. Each hands its result to NewLiveView through mvpView?, so
 * nothing reaches the view while none is held, and the two requests deliver from BaseObserver
 * callbacks registered through setSubscriptio.
 */
package com.valrelin.xxlive.index.presenter

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.leochuan.CenterSnapHelper
import com.leochuan.GalleryLayoutManager
import com.leochuan.ViewPagerLayoutManager
import com.valrelin.xxlive.R
import com.valrelin.xxlive.account.bean.LiveDataBean
import com.valrelin.xxlive.appcontent.AppRetrofitUtils
import com.valrelin.xxlive.appcontent.BasePresenter
import com.valrelin.xxlive.appcontent.NetException
import com.valrelin.xxlive.base.BaseObserver
import com.valrelin.xxlive.index.DataAdapter
import com.valrelin.xxlive.index.bean.IndexBannerBean
import com.valrelin.xxlive.index.bean.IndexBannerListBean
import com.valrelin.xxlive.index.view.NewLiveView
import com.valrelin.xxlive.tools.Constants
import com.valrelin.xxlive.tools.MyAutoPlayRecyclerView
import com.valrelin.xxlive.utils.SharedPrefUtil

class NewLivePresenter(context: Context) :BasePresenter<NewLiveView>(context){
    override fun attachView(mvp: NewLiveView) {
        super.attachView(mvp)
    }

    override fun detachView() {
        super.detachView()
    }

    /**
     *  设置头部广告
     */
    fun onHeaderView(list:ArrayList<IndexBannerListBean>){
        // Inflated with a null parent, so the header is attached nowhere here; the view receives
        // it only at the end, through onHeaderView.
        val headerView: View = LayoutInflater.from(context).inflate(R.layout.view_index_banner, null)
        val recycler = headerView.findViewById<MyAutoPlayRecyclerView>(R.id.recycler)
        val viewpageLL = headerView.findViewById<LinearLayout>(R.id.viewpageLL)
        val snapHelper = CenterSnapHelper()
        snapHelper.attachToRecyclerView(recycler)
        // Both alpha bounds are 1f, which leaves no alpha range to vary between the centred item
        // and side items; flip rotation is turned off.
        val layoutManager = GalleryLayoutManager.Builder(context, 10)
            .setItemSpace(-152)
            .setAngle(11f)
            .setMaxAlpha(1f)
            .setMinAlpha(1f)
            .setMoveSpeed(1f)
            .setFlipRotate(false)
            .build()
        layoutManager.setEnableBringCenterToFront(true)
        // Holds one dot per banner in list order, so a dot's index equals its banner's index; the
        // page listener below reads this list after the method returns.
        val list_pitchOnDots = ArrayList<ImageView>()
        list_pitchOnDots.clear()
        viewpageLL.removeAllViews()
        // Each dot gets the same x6-square size and x3/x4 side margins; only dot 0 starts with the
        // selected drawable.
        for (i in list.indices) {
            val mLayoutParams = LinearLayout.LayoutParams(
                context.getResources().getDimensionPixelOffset(R.dimen.x6),
                context.getResources().getDimensionPixelOffset(R.dimen.x6)
            ) // 设置小点ImageView的布局
            mLayoutParams.setMargins(
                context.getResources().getDimensionPixelOffset(R.dimen.x3),
                0,
                context.getResources().getDimensionPixelOffset(R.dimen.x4),
                0
            )
            val mImageView = ImageView(context)
            if (i == 0){
                mImageView.setBackgroundResource(R.drawable.index_viewpage_true)
            }else{
                mImageView.setBackgroundResource(R.drawable.index_viewpage_false)
            }

            mImageView.layoutParams = mLayoutParams
            list_pitchOnDots.add(mImageView)
            viewpageLL.addView(mImageView)
        }
        layoutManager.setOnPageChangeListener(object : ViewPagerLayoutManager.OnPageChangeListener{
            override fun onPageSelected(position: Int) {
                for (i in list_pitchOnDots.indices){
                    // Taking the position modulo the dot count wraps positions past the last
                    // banner: with 3 dots, position 7 selects dot 1. With an empty list there are
                    // no dots, so the loop body and its modulo never run.
                    if (i == position % list_pitchOnDots.size){
                        list_pitchOnDots[i].setBackgroundResource(R.drawable.index_viewpage_true)
                    }else{
                        list_pitchOnDots[i].setBackgroundResource(R.drawable.index_viewpage_false)
                    }
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
            }

        })

        val adapter = DataAdapter()
        adapter.setList(list)
        // A click on a banner whose target URL is null or empty does nothing; otherwise the URL is
        // parsed and opened with a generic view intent through the presenter's context.
        adapter.setOnItemClickListener(DataAdapter.OnItemClickListener { itemView, position ->
            if (!TextUtils.isEmpty(list!![position].getTargetUrl())) {
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse(list!![position].getTargetUrl())
                context.startActivity(intent)
            }
        })
        recycler.setAdapter(adapter)
        recycler.setLayoutManager(layoutManager)
        mvpView?.onHeaderView(headerView)
    }

    /**
     * Sends the stored tokens, the list type, two empty strings, the requested page and a fixed
     * 50. Both callbacks call hideLoading although this method never shows it, so any indicator
     * the caller showed is cleared on either outcome.
     */
    fun getLiveList(page:Int,listType:String){
        setSubscriptio(AppRetrofitUtils.getLiveList(SharedPrefUtil.with(context).getStringEntity(Constants.USER_TOKEN)
        ,SharedPrefUtil.with(context).getStringEntity(Constants.JWT_TOKEN),listType,
        SharedPrefUtil.with(context).getStringEntity(Constants.USER_FLOW_TOKEN),
            "","",page,50).subscribe(object : BaseObserver<LiveDataBean>(){
            // On failure the view gets the toast and getLiveListError, but no getLiveList call.
            override fun onError(ex: NetException) {
                mvpView?.showToast(ex.msg)
                mvpView?.getLiveListError()
                mvpView?.hideLoading()
            }

            override fun onNext(bean: LiveDataBean) {
                mvpView?.getLiveList(bean)
                mvpView?.hideLoading()
            }
        }))
    }

    /***
     *  广告
     */
    fun getIndexBannerList(type:String){
        // Passes the banner type with the fixed values 0 and 50. No loading indicator is touched,
        // and a failure only toasts, with no onIndexBanner call.
        setSubscriptio(AppRetrofitUtils.onNewIndexBanner(SharedPrefUtil.with(context).getStringEntity(Constants.USER_TOKEN)
            ,SharedPrefUtil.with(context).getStringEntity(Constants.JWT_TOKEN),type,0,50)
            .subscribe(object : BaseObserver<IndexBannerBean>(){
                override fun onError(ex: NetException) {
                    mvpView?.showToast(ex.msg)
                }

                override fun onNext(bean: IndexBannerBean) {
                    mvpView?.onIndexBanner(bean)
                }
            }))
    }

}
