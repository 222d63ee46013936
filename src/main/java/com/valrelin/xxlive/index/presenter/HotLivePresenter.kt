/*
 * Builds the banner header for the hot live list and loads the list and its banners for a
 * HotLiveView. onHeaderView turns banner beans into a gallery carousel with a row of indicator
 * dots, then hands the finished view to the attached view. Each loader reads tokens from
 * SharedPrefUtil, subscribes to an AppRetrofitUtils call and passes the subscription to
 * setSubscriptio. Results reach the screen only through mvpView, and each callback is skipped when
 * mvpView is null.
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
import com.valrelin.xxlive.index.view.HotLiveView
import com.valrelin.xxlive.tools.Constants
import com.valrelin.xxlive.tools.MyAutoPlayRecyclerView
import com.valrelin.xxlive.utils.SharedPrefUtil

class HotLivePresenter (context: Context) : BasePresenter<HotLiveView>(context){

    override fun attachView(mvp: HotLiveView) {
        super.attachView(mvp)
    }

    override fun detachView() {
        super.detachView()
    }
    /**
     * Builds a new header on every call and keeps nothing on the presenter, so calling it again
     * creates a new carousel, adapter and dot row instead of updating the old ones.
     */
    fun onHeaderView(list:ArrayList<IndexBannerListBean>){

        val headView: View = LayoutInflater.from(context).inflate(R.layout.view_index_banner,null)
        val recycler = headView.findViewById<MyAutoPlayRecyclerView>(R.id.recycler)
        val viewpageLL = headView.findViewById<LinearLayout>(R.id.viewpageLL)
        val indexCircle = ArrayList<ImageView>()
        val helper = CenterSnapHelper()
        helper.attachToRecyclerView(recycler)
        // Max and min alpha are both 1, so items keep full opacity wherever they sit in the
        // gallery.
        val layoutManager =
                GalleryLayoutManager.Builder(context, 10)
                        .setItemSpace(-152).setAngle(11f).setMaxAlpha(1f).setMinAlpha(1f)
                        .setMoveSpeed(1f).setFlipRotate(false).build()
        layoutManager.setEnableBringCenterToFront(true)

        indexCircle.clear()
        viewpageLL.removeAllViews()

        // Adds one dot per banner in list order, so dot i stands for banner i; only the first dot
        // starts with the selected drawable, which matches the first page.
        for ((i ,item) in list.withIndex()) {
            val viewGroup = LinearLayout.LayoutParams(context.resources.getDimensionPixelOffset(R.dimen.x6),context.resources.getDimensionPixelOffset(R.dimen.x6))
            viewGroup.setMargins(context.resources.getDimensionPixelOffset(R.dimen.x3),0,context.resources.getDimensionPixelOffset(R.dimen.x4),0)
            val imageview = ImageView(context) //创建ImageView对象
            if (i == 0) {
                imageview.setBackgroundResource(R.drawable.index_viewpage_true)
            } else {
                imageview.setBackgroundResource(R.drawable.index_viewpage_false)
            }
            imageview.layoutParams = viewGroup //设置ImageView对象布局
            indexCircle.add(imageview) //存入ImageView的集合，用于翻页时切换指示点
            viewpageLL.addView(imageview) //将ImageView显示在布局上
        }
        layoutManager.setOnPageChangeListener(object : ViewPagerLayoutManager.OnPageChangeListener{
            override fun onPageScrollStateChanged(state: Int) {

            }

            // Every dot is repainted, so exactly one ends up selected. The position is reduced
            // modulo the dot count: with 3 banners, position 7 lights dot 1 and clears dots 0 and
            // 2.
            override fun onPageSelected(position: Int) {
                for (index in indexCircle.indices) {
                    if (index == position % indexCircle.size) {
                        indexCircle[index].setBackgroundResource(R.drawable.index_viewpage_true)
                    } else {
                        indexCircle[index].setBackgroundResource(R.drawable.index_viewpage_false)
                    }
                }
            }


        })

        val adapter = DataAdapter()
        adapter.setList(list)
        adapter.setOnItemClickListener(object :DataAdapter.OnItemClickListener{
            override fun onItemClick(v: View?, position: Int) {
                // Reads the same list the adapter was given, so position indexes the clicked
                // banner. A null or empty targetUrl makes the click do nothing; otherwise the URL
                // is opened with a view intent.
                if(!(TextUtils.isEmpty(list[position].targetUrl))){
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.data = Uri.parse(list[position].targetUrl)
                    context.startActivity(intent)
                }
                }

        })
        recycler.adapter = adapter
        recycler.layoutManager = layoutManager

        // If no view is attached, the header that was just built is dropped.
        mvpView?.onHeaderView(headView)
    }
    /**
     * Requests one page of live rooms of listType, sending the stored user, JWT and flow tokens,
     * two empty strings, page and a fixed 50.
     */
    public fun getLiveList(page:Int,listType:String){
        setSubscriptio(AppRetrofitUtils.getLiveList(
                SharedPrefUtil.with(
                        context
                ).getStringEntity(Constants.USER_TOKEN),
                SharedPrefUtil.with(
                        context
                ).getStringEntity(Constants.JWT_TOKEN), listType, SharedPrefUtil.with(context).getStringEntity(Constants.USER_FLOW_TOKEN),"","",page,50
        ).subscribe(object : BaseObserver<LiveDataBean>() {
            override fun onNext(bean: LiveDataBean) {
                mvpView?.getLiveList(bean)
                mvpView?.hideLoading()
            }

            // A failure sends both a toast and a separate error callback. Then the loading
            // indicator is cleared, just as on success.
            override fun onError(ex: NetException) {
                mvpView?.showToast(ex.msg)
                mvpView?.getLiveListError()
                mvpView?.hideLoading()
            }

        }))

    }
    /**
     * Sends no tokens and reports through the same getLiveList and getLiveListError callbacks as
     * getLiveList, so the view cannot tell the two apart. It never calls hideLoading.
     */
    public fun getFreeLiveList(){
        setSubscriptio(AppRetrofitUtils.getFreeLiveList().subscribe(object:BaseObserver<LiveDataBean>(){
            override fun onNext(bean: LiveDataBean) {
                mvpView?.getLiveList(bean)
            }
            override fun onError(ex: NetException) {
                mvpView?.showToast(ex.msg)
                mvpView?.getLiveListError()
            }

        }))
    }
    /**
     * Fetches banners of the given type with fixed arguments 0 and 50. The result goes to
     * onIndexBanner, while a failure only shows a toast and sends no error callback.
     */
    public fun getIndexBannerList(type:String){
        setSubscriptio(AppRetrofitUtils.onNewIndexBanner(
                SharedPrefUtil.with(
                        context
                ).getStringEntity(Constants.USER_TOKEN),
                SharedPrefUtil.with(
                        context
                ).getStringEntity(Constants.JWT_TOKEN), type,0,50
        ).subscribe(object : BaseObserver<IndexBannerBean>() {
            override fun onNext(bean: IndexBannerBean) {
               mvpView?.onIndexBanner(bean)
            }

            override fun onError(ex: NetException) {
                mvpView?.showToast(ex.msg)
            }

        }))
    }

}
