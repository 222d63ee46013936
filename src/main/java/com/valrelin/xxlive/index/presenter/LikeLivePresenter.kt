/*
 * Builds the banner header for the liked live list and loads that list and its banners for a
 * LikeLiveView. onHeaderView makes a gallery carousel plus one indicator dot per banner and passes
 * the header to the view. The two loaders read stored tokens through SharedPrefUtil, subscribe to
 * AppRetrofitUtils calls and register the subscription through setSubscriptio. Every callback goes
 * through mvpView and does nothing while mvpView is null.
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
import com.valrelin.xxlive.account.bean.LiveListBean
import com.valrelin.xxlive.appcontent.AppRetrofitUtils
import com.valrelin.xxlive.appcontent.BasePresenter
import com.valrelin.xxlive.appcontent.NetException
import com.valrelin.xxlive.base.BaseObserver
import com.valrelin.xxlive.index.DataAdapter
import com.valrelin.xxlive.index.bean.IndexBannerBean
import com.valrelin.xxlive.index.bean.IndexBannerListBean
import com.valrelin.xxlive.index.view.LikeLiveView
import com.valrelin.xxlive.tools.Constants
import com.valrelin.xxlive.tools.MyAutoPlayRecyclerView
import com.valrelin.xxlive.utils.SharedPrefUtil

class LikeLivePresenter  (context: Context) : BasePresenter<LikeLiveView>(context){

    override fun attachView(mvp: LikeLiveView) {
        super.attachView(mvp)
    }

    override fun detachView() {
        super.detachView()
    }
    /**
     * Creates a new inflated header, adapter, layout manager and dot row on each call. The dot
     * list lives only in this call and is captured by the page listener.
     */
    fun onHeaderView(list:ArrayList<IndexBannerListBean>){

        val headView: View = LayoutInflater.from(context).inflate(R.layout.view_index_banner,null)
        val recycler = headView.findViewById<MyAutoPlayRecyclerView>(R.id.recycler)
        val viewpageLL = headView.findViewById<LinearLayout>(R.id.viewpageLL)
        val indexCircle = ArrayList<ImageView>()
        val helper = CenterSnapHelper()
        helper.attachToRecyclerView(recycler)
        val layoutManager =
                GalleryLayoutManager.Builder(context, 10)
                        .setItemSpace(-152).setAngle(11f).setMaxAlpha(1f).setMinAlpha(1f)
                        .setMoveSpeed(1f).setFlipRotate(false).build()
        layoutManager.setEnableBringCenterToFront(true)

        indexCircle.clear()
        viewpageLL.removeAllViews()

        // Dot i corresponds to banner i. The first dot starts selected because the carousel opens
        // on the first item.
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

            // Clears every dot and selects the one at position modulo the dot count, so positions
            // beyond the list still land on a dot: with 4 banners, position 6 selects dot 2.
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
        adapter.setOnItemClickListener(object : DataAdapter.OnItemClickListener{
            override fun onItemClick(v: View?, position: Int) {
                // The click position indexes the list handed to the adapter. Banners whose
                // targetUrl is null or empty ignore the click, and any other URL is opened with a
                // view intent.
                if(!(TextUtils.isEmpty(list[position].targetUrl))){
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.data = Uri.parse(list[position].targetUrl)
                    context.startActivity(intent)
                }
            }

        })
        recycler.adapter = adapter
        recycler.layoutManager = layoutManager

        // The view decides where the header goes. If no view is attached, the header is discarded.
        mvpView?.onHeaderView(headView)
    }
    /**
     * Sends the stored user token, JWT token, flow token and flow id. The response is a plain list
     * of LiveListBean that goes to the view without further handling.
     */
    public fun getLikeLiveList(){
        setSubscriptio(AppRetrofitUtils.getLikeLiveList(
                SharedPrefUtil.with(
                        context
                ).getStringEntity(Constants.USER_TOKEN),
                SharedPrefUtil.with(
                        context
                ).getStringEntity(Constants.JWT_TOKEN), SharedPrefUtil.with(context).getStringEntity(Constants.USER_FLOW_TOKEN), SharedPrefUtil.with(context).getStringEntity(Constants.USER_FLOW_ID)
        ).subscribe(object : BaseObserver<ArrayList<LiveListBean>>() {
            override fun onNext(bean: ArrayList<LiveListBean>) {
                mvpView?.getLiveList(bean)
                mvpView?.hideLoading()
            }

            // Shows the error text, signals the failure separately and then hides the loading
            // indicator, so loading ends on both paths.
            override fun onError(ex: NetException) {
                mvpView?.showToast(ex.msg)
                mvpView?.getLiveListError()
                mvpView?.hideLoading()
            }
        }))

    }

    /**
     * Banner request with the given type and fixed arguments 0 and 50. Success goes to
     * onIndexBanner, and a failure only shows a toast.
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
