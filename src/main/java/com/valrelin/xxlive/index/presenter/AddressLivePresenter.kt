/*
 * Drives a screen that shows a banner carousel and a paged live list. onHeaderView inflates the
 * banner layout, wires a gallery-style layout manager, a row of page-indicator dots and a click
 * handler that opens each banner's targetUrl, then hands the finished view to the attached
 * AddressLiveView. getLiveList and getIndexBannerList read the user and JWT tokens from
 * SharedPrefUtil (getLiveList also reads the flow token), report results through getMvpView() and
 * pass each subscription to setSubscriptio. The safe calls on getMvpView() skip the view update
 * when it returns null.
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
import com.valrelin.xxlive.index.view.AddressLiveView
import com.valrelin.xxlive.tools.Constants
import com.valrelin.xxlive.tools.MyAutoPlayRecyclerView
import com.valrelin.xxlive.utils.SharedPrefUtil

import java.util.ArrayList

class AddressLivePresenter(context: Context) : BasePresenter<AddressLiveView>(context) {
    override fun attachView(mvp: AddressLiveView) {
        super.attachView(mvp)
    }

    override fun detachView() {
        super.detachView()
    }

    /**
     * Builds the whole banner header from list: each entry yields one dot and one adapter item in
     * the same order, so a dot's index matches its banner's index.
     */
    fun onHeaderView(list: ArrayList<IndexBannerListBean>) {
            // Inflated with a null parent, so it is not attached here; placing it is left to
            // AddressLiveView.onHeaderView at the end of this method.
            val view =
                LayoutInflater.from(context).inflate(R.layout.view_index_banner, null)

            val recycler = view.findViewById<MyAutoPlayRecyclerView>(R.id.recycler)

            val viewpageLL = view.findViewById<LinearLayout>(R.id.viewpageLL)

            val helper = CenterSnapHelper()
            helper.attachToRecyclerView(recycler)

            // The item space works out to -0 - 152 = -152; min and max alpha are both 1, so items
            // keep full opacity at every position.
            val layoutManager = GalleryLayoutManager.Builder(context, 10)
                .setItemSpace(-0 - 152)
                .setAngle(11f)
                .setMaxAlpha(1f)
                .setMinAlpha(1f)
                .setMoveSpeed(1f)
                .setFlipRotate(false)
                .build()
        layoutManager.setEnableBringCenterToFront(true)

        // Holds the dot views in list order so onPageSelected can restyle them by index; the
        // listener below captures this list.
        val listView = ArrayList<ImageView>()
        listView.clear()
        viewpageLL?.removeAllViews()

        for (i in list.indices) {

            val params = LinearLayout.LayoutParams(
                context.resources.getDimensionPixelOffset(R.dimen.x6),
                context.resources.getDimensionPixelOffset(R.dimen.x6)
            );
            params.setMargins(
                context.resources.getDimensionPixelOffset(R.dimen.x3),
                0,
                context.resources.getDimensionPixelOffset(R.dimen.x4),
                0
            );


            val imageView = ImageView(context)
            // Only the first dot starts in the selected drawable; the rest stay unselected until
            // onPageSelected runs.
            if (i == 0) {
                imageView.setBackgroundResource(R.drawable.index_viewpage_true)
            } else {
                imageView.setBackgroundResource(R.drawable.index_viewpage_false)
            }
            imageView.layoutParams = params
            listView.add(imageView)
            viewpageLL.addView(imageView)
        }


        layoutManager.setOnPageChangeListener(object : ViewPagerLayoutManager.OnPageChangeListener {

            override fun onPageScrollStateChanged(state: Int) {
            }

            // position is reduced modulo the dot count before comparing: with 3 banners, position
            // 4 gives 4 % 3 = 1, so the second dot is lit and every other dot is reset.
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


            val dataAdapter = DataAdapter()
            dataAdapter.setList(list)
            dataAdapter.setOnItemClickListener(object : DataAdapter.OnItemClickListener {
                /**
                 * item view的点击事件
                 *
                 * @param itemView 点击的item的视图
                 * @param position 点击的位置
                 */
                override fun onItemClick(itemView: View?, position: Int) {
                    // TextUtils.isEmpty is true for null and for an empty string, so banners
                    // without a link ignore the tap; otherwise the link is opened with a generic
                    // VIEW intent from the presenter's context.
                    if (!TextUtils.isEmpty(list[position].targetUrl)) {
                        val uri = Uri.parse(list[position].targetUrl)
                        val intent = Intent(Intent.ACTION_VIEW, uri)
                        context.startActivity(intent)
                    }
                }
            })
            recycler.setAdapter(dataAdapter)
            recycler.setLayoutManager(layoutManager)
        // Delivered only after the adapter and layout manager are set, so the view receives a
        // fully wired header.
        getMvpView()?.onHeaderView(view)
    }

    /**
     * Requests one page of the live list, 50 entries per page, for listType at the given
     * coordinates; latitude and longitude are passed through unchanged as strings.
     */
    fun getLiveList(page: Int, listType: String, latitude: String, longitude: String) {
        setSubscriptio(
            AppRetrofitUtils.getLiveList(
                SharedPrefUtil.with(context).getStringEntity(Constants.USER_TOKEN),
                SharedPrefUtil.with(context).getStringEntity(Constants.JWT_TOKEN),
                listType,
                SharedPrefUtil.with(context).getStringEntity(Constants.USER_FLOW_TOKEN),
                latitude,
                longitude,
                page,
                50
            ).subscribe(object : BaseObserver<LiveDataBean>() {
                override fun onNext(bean: LiveDataBean) {
                    getMvpView()?.getLiveList(bean)
                    getMvpView()?.hideLoading()
                }

                // Success and failure both end with hideLoading, so a loading state shown by the
                // caller clears either way; failures also show ex.msg and call getLiveListError.
                override fun onError(ex: NetException) {
                    getMvpView()?.showToast(ex.msg)
                    getMvpView()?.getLiveListError()
                    getMvpView()?.hideLoading()
                }

            })
        )
    }


    /**
     * Fetches up to 50 banners for type starting at 0; it never touches the loading state and
     * reports errors only as a toast.
     */
    fun getIndexBannerList(type:String) {
        val subscription = AppRetrofitUtils.onNewIndexBanner(
            SharedPrefUtil.with(context).getStringEntity(Constants.USER_TOKEN),
            SharedPrefUtil.with(context).getStringEntity(Constants.JWT_TOKEN),
            type,
            0,
            50
        ).subscribe(object : BaseObserver<IndexBannerBean>() {
            override fun onNext(bean: IndexBannerBean) {
                getMvpView()?.onIndexBanner(bean)
            }

            override fun onError(ex: NetException) {
                getMvpView()?.showToast(ex.msg)
            }

        })
        setSubscriptio(subscription)
    }

}
