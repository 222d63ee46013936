/*
 * Serves SexLiveView1 with the same live-list request and banner carousel as SexLivePresenter, but
 * it has no footer. The banner request here turns its response straight into a header: onNext
 * passes bean.content to onHeaderView, which inflates the carousel and its dots and delivers them
 * through onBannerView. Tokens are read from SharedPrefUtil on every request, and each
 * subscription goes to setSubscriptio. All view calls go through the nullable mvpView, so results
 * that arrive while it is null are dropped.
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
import com.valrelin.xxlive.index.view.SexLiveView1
import com.valrelin.xxlive.tools.Constants
import com.valrelin.xxlive.tools.MyAutoPlayRecyclerView
import com.valrelin.xxlive.utils.SharedPrefUtil

class SexLivePresenter1(context: Context) : BasePresenter<SexLiveView1>(context) {

    /**
     * Both lifecycle overrides just forward to BasePresenter.
     */
    override fun attachView(mvp : SexLiveView1) {
        super.attachView(mvp)
    }

    override fun detachView() {
        super.detachView()
    }

    /**
     * The header is rebuilt from scratch on every call, so each banner response produces a fresh
     * carousel with its own dots, listener and adapter.
     */
    fun onHeaderView(list: ArrayList<IndexBannerListBean>){
        val headerView = LayoutInflater.from(context).inflate(R.layout.view_index_banner, null)
        val recyclerView = headerView.findViewById<MyAutoPlayRecyclerView>(R.id.recycler)
        val viewLL = headerView.findViewById<LinearLayout>(R.id.viewpageLL)

        // The snap helper is attached to the same RecyclerView that receives the gallery layout
        // manager below.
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

        // The dot views are held in listView so the page listener can recolour them later.
        val listView = ArrayList<ImageView>()
        listView.clear()
        // Pre-existing children are cleared so the row holds exactly one dot per banner.
        viewLL.removeAllViews()
        for (i in 0 until list.size) {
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
            // Only the first dot starts highlighted.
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

            // The modulo keeps the highlight in range for any position. For example, with 4
            // banners, position 9 gives 9 % 4 = 1 and lights the second dot. An empty list makes
            // the loop run zero times, so the modulo is never evaluated.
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
                // targetUrl is ignored; any other value opens through an ACTION_VIEW intent.
                if (!TextUtils.isEmpty(list[position].targetUrl)) {
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.data = Uri.parse(list[position].targetUrl)
                    context.startActivity(intent)
                }
            }
        })
        recyclerView.setAdapter(adapter)
        recyclerView.setLayoutManager(layoutManager)
        // Unlike SexLivePresenter, the built header goes to onBannerView.
        mvpView?.onBannerView(headerView)
    }

    /**
     * 首页直播列表
     */
    fun getLiveList(page: Int, listType: String) {
        // This request never calls showLoading, but both the success and error paths call
        // hideLoading. The page and listType pass through unchanged, and the page size is fixed at
        // 50.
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
                    // The raw LiveDataBean goes to the view first, and only then is loading
                    // hidden.
                    override fun onNext(bean: LiveDataBean) {
                        mvpView?.getLiveList(bean)
                        mvpView?.hideLoading()
                    }

                    // On failure the view gets a toast, then its getLiveListError callback, then
                    // hideLoading.
                    override fun onError(ex: NetException) {
                        mvpView?.showToast(ex.msg)
                        mvpView?.getLiveListError()
                        mvpView?.hideLoading()
                    }

                })
        )
    }

    /**
     * This request sends no flow token and never touches the loading state.
     */
    fun getIndexBannerList(type: String) {
        setSubscriptio(
            AppRetrofitUtils.onNewIndexBanner(
                SharedPrefUtil.with(context).getStringEntity(Constants.USER_TOKEN),
                SharedPrefUtil.with(context).getStringEntity(Constants.JWT_TOKEN),
                type, 0,50
            ).subscribe(object : BaseObserver<IndexBannerBean>(){
                // Success builds the header directly from bean.content, so the view never sees the
                // IndexBannerBean itself.
                override fun onNext(bean: IndexBannerBean) {
                    onHeaderView(bean.content)
                }

                // A failure only shows a toast, and no header is produced.
                override fun onError(ex: NetException) {
                    mvpView?.showToast(ex.msg)
                }

            })
        )
    }
}
