/*
 * Supplies the SexLiveView screen with its list footer, a banner header and two network results.
 * The banner header is a carousel with one indicator dot per banner. Both requests read the user
 * and JWT tokens from SharedPrefUtil at call time, and the live list also reads the flow token.
 * Each subscription is passed to setSubscriptio, and all results reach the screen through the
 * nullable mvpView, so nothing is updated while it is null. The banner request gives its bean to
 * the view as is; this class never calls onHeaderView on its own, so building the header is a
 * separate call.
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
import com.valrelin.xxlive.index.view.SexLiveView
import com.valrelin.xxlive.tools.Constants
import com.valrelin.xxlive.tools.MyAutoPlayRecyclerView
import com.valrelin.xxlive.utils.SharedPrefUtil

class SexLivePresenter (context: Context): BasePresenter<SexLiveView>(context) {


    /**
     * Both lifecycle overrides only forward to BasePresenter and add no behaviour of their own.
     */
    override fun attachView(mvp: SexLiveView) {
        super.attachView(mvp)
    }

    override fun detachView() {
        super.detachView()
    }


    /**
     * The footer layout is bound to no data, so each call inflates a new copy and hands it to the
     * view.
     */
    fun onFooterView(){
        val mainView = LayoutInflater.from(context).inflate(R.layout.view_refresh_end, null)
        mvpView?.onFooterView(mainView)
    }


    /**
     * 首页轮播图
     */
    fun onHeaderView(list: ArrayList<IndexBannerListBean>) {
        // Each call inflates a new header, so the dots, page listener and adapter set up below
        // belong to that header alone and nothing is shared between calls.
        val headerView = LayoutInflater.from(context).inflate(R.layout.view_index_banner, null)
        val recyclerView = headerView.findViewById<MyAutoPlayRecyclerView>(R.id.recycler)
        val viewLL = headerView.findViewById<LinearLayout>(R.id.viewpageLL)

        // The snap helper and the gallery layout manager are attached to the same RecyclerView,
        // which is where the page-change events that recolour the dots come from.
        val snapHelper = CenterSnapHelper()
        snapHelper.attachToRecyclerView(recyclerView)
        val layoutManager =
            GalleryLayoutManager.Builder(context, 10)
                .setItemSpace(-152)
                .setAngle(11f) // 旋转角度
                .setMaxAlpha(1.0f) //透明度变化范围
                .setMinAlpha(1.0f)
                .setMoveSpeed(1.0f) //滚动速度倍率
                .setFlipRotate(false) //是否翻转坐标系
                .build()
        layoutManager.setEnableBringCenterToFront(true)

        // The dots are kept in listView so the page listener can recolour them later; the listener
        // holds this list for as long as the header lives.
        val listView = ArrayList<ImageView>()
        listView.clear()
        // Any children the inflated row already has are removed, so it ends up with exactly
        // list.size dots.
        viewLL.removeAllViews()
        for (i in 0 until list.size) {
            // Each dot is x6 by x6 pixels, with an x3 left margin and an x4 right margin, all read
            // from dimension resources.
            val params = LinearLayout.LayoutParams(
                context.resources.getDimensionPixelOffset(R.dimen.x6),
                context.resources.getDimensionPixelOffset(R.dimen.x6)
            )
            params.setMargins(
                context.resources.getDimensionPixelOffset(R.dimen.x3),
                0,
                context.resources.getDimensionPixelOffset(R.dimen.x4),
                0
            )
            val imageView = ImageView(context)
            // Only index 0 starts highlighted; every other dot starts unselected until the first
            // page change.
            if (i == 0) {
                imageView.setBackgroundResource(R.drawable.index_viewpage_true)
            } else {
                imageView.setBackgroundResource(R.drawable.index_viewpage_false)
            }
            imageView.layoutParams = params
            listView.add(imageView)
            viewLL.addView(imageView)
        }
        layoutManager.setOnPageChangeListener(object : ViewPagerLayoutManager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            // The position is reduced modulo the dot count, so positions past the last banner
            // still map to a dot. For example, with 3 banners, position 7 gives 7 % 3 = 1 and
            // highlights the second dot. With an empty list the loop body never runs, so the
            // modulo is never evaluated.
            override fun onPageSelected(position: Int) {
                for (i in listView.indices) {
                    if (i == position % listView.size) {
                        listView[i].setBackgroundResource(R.drawable.index_viewpage_true)
                    } else {
                        listView[i].setBackgroundResource(R.drawable.index_viewpage_false)
                    }
                }
            }
        })

        val adapter = DataAdapter()
        adapter.setList(list)
        adapter.setOnItemClickListener(object : DataAdapter.OnItemClickListener {
            override fun onItemClick(itemView: View, position: Int) {
                // The click position indexes the same list given to the adapter. A null or empty
                // targetUrl makes the click do nothing; any other value is opened with ACTION_VIEW
                // by whichever app handles that URI.
                if (!TextUtils.isEmpty(list[position].targetUrl)) {
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.data = Uri.parse(list[position].targetUrl)
                    context.startActivity(intent)
                }
            }
        })
        recyclerView.setAdapter(adapter)
        recyclerView.setLayoutManager(layoutManager)
        // The header is handed to the view only after its adapter and layout manager are both set.
        mvpView?.onHeaderView(headerView)
    }


    /**
     * 首页直播列表
     */
    fun getLiveList(page: Int, listType: String) {
        // This request never calls showLoading, but both outcomes call hideLoading. The page
        // number and listType pass through unchanged, the two empty strings are sent as they are,
        // and the page size is fixed at 50.
        setSubscriptio(
            AppRetrofitUtils.getLiveList(
                SharedPrefUtil.with(context).getStringEntity(Constants.USER_TOKEN),
                SharedPrefUtil.with(context).getStringEntity(Constants.JWT_TOKEN),
                listType, SharedPrefUtil.with(context).getStringEntity(Constants.USER_FLOW_TOKEN),
                "",
                "",
                page, 50
            )
                .subscribe(object : BaseObserver<LiveDataBean>() {
                    // The view receives the whole LiveDataBean before loading is hidden.
                    override fun onNext(bean: LiveDataBean) {
                        mvpView?.getLiveList(bean)
                        mvpView?.hideLoading()
                    }

                    // Failures show the exception's message, let the view react through
                    // getLiveListError, and then hide loading, so the loading state is cleared on
                    // both paths.
                    override fun onError(ex: NetException) {
                        mvpView?.showToast(ex.msg)
                        mvpView?.getLiveListError()
                        mvpView?.hideLoading()
                    }

                })
        )
    }

    /**
     * Unlike getLiveList, this request sends no flow token and touches no loading state; it uses
     * the fixed arguments 0 and 50.
     */
    fun getIndexBannerList(type: String) {
        setSubscriptio(
            AppRetrofitUtils.onNewIndexBanner(
                SharedPrefUtil.with(context).getStringEntity(Constants.USER_TOKEN),
                SharedPrefUtil.with(context).getStringEntity(Constants.JWT_TOKEN),
                type, 0,50
            ).subscribe(object : BaseObserver<IndexBannerBean>(){
                override fun onNext(bean: IndexBannerBean) {
                    mvpView?.onIndexBanner(bean)
                }

                // A banner failure only shows a toast, because the view has no error callback for
                // banners.
                override fun onError(ex: NetException) {
                    mvpView?.showToast(ex.msg)
                }

            })
        )
    }

}
