/*
 * Supports the paid-live list screen. onHeaderView assembles a banner carousel header with
 * page-indicator dots, getLiveList loads one page of live rooms, and getIndexBannerList loads
 * banner data. None of the three calls another. Each result goes to PayLiveView via mvpView?, so
 * it is dropped while no view is held, and the two network calls report back through BaseObserver
 * callbacks passed to setSubscriptio.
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
import com.valrelin.xxlive.index.view.PayLiveView
import com.valrelin.xxlive.tools.Constants
import com.valrelin.xxlive.tools.MyAutoPlayRecyclerView
import com.valrelin.xxlive.utils.SharedPrefUtil

class PayLivePresenter(context: Context) :BasePresenter<PayLiveView>(context){
    override fun attachView(mvp: PayLiveView) {
        super.attachView(mvp)
    }

    override fun detachView() {
        super.detachView()
    }

    /**
     *  设置头部广告
     */
    fun onHeaderView(list:ArrayList<IndexBannerListBean>){
        // The header is inflated without a parent and is handed to the view only after the
        // carousel and dots are wired up.
        val headerView: View = LayoutInflater.from(context).inflate(R.layout.view_index_banner, null)
        val recycler = headerView.findViewById<MyAutoPlayRecyclerView>(R.id.recycler)
        val viewpageLL = headerView.findViewById<LinearLayout>(R.id.viewpageLL)
        val snapHelper = CenterSnapHelper()
        snapHelper.attachToRecyclerView(recycler)
        // Setting max and min alpha both to 1f leaves no alpha range to vary across positions;
        // flip rotation stays off.
        val layoutManager = GalleryLayoutManager.Builder(context, 10)
            .setItemSpace(-152)
            .setAngle(11f)
            .setMaxAlpha(1f)
            .setMinAlpha(1f)
            .setMoveSpeed(1f)
            .setFlipRotate(false)
            .build()
        layoutManager.setEnableBringCenterToFront(true)
        // Holds one dot per banner, indexed like the banner list; the page-change listener keeps
        // using it after this method has returned.
        val list_pitchOnDots = ArrayList<ImageView>()
        list_pitchOnDots.clear()
        viewpageLL.removeAllViews()
        // Every dot shares the x6-square size and x3/x4 horizontal margins; dot 0 starts selected
        // and the rest unselected.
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
                    // The modulo maps any reported position onto a dot, e.g. 4 dots and position 9
                    // highlight dot 1. An empty banner list yields no dots, so nothing is iterated
                    // and the modulo is never evaluated.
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
        // Clicks open the banner's target URL with a view intent from the presenter's context; a
        // null or empty URL makes the click a no-op.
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
     * Sends the stored tokens, the list type, two empty strings, the page and a fixed 50.
     * hideLoading runs in both callbacks even though this method shows no indicator, so one shown
     * by the caller is cleared on success or failure.
     */
    fun getLiveList(page:Int,listType:String){
        setSubscriptio(AppRetrofitUtils.getLiveList(SharedPrefUtil.with(context).getStringEntity(Constants.USER_TOKEN)
            ,SharedPrefUtil.with(context).getStringEntity(Constants.JWT_TOKEN),listType,
            SharedPrefUtil.with(context).getStringEntity(Constants.USER_FLOW_TOKEN),
            "","",page,50).subscribe(object : BaseObserver<LiveDataBean>(){
            // A failed load reports through both the toast and getLiveListError; getLiveList is
            // not called.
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
        // Sends the banner type with the fixed values 0 and 50 and leaves the loading indicator
        // untouched; errors are only toasted and onIndexBanner is skipped.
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
