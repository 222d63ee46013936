/*
 * Backs a game center screen: it sets up a banner carousel inside views the caller supplies, asks
 * the server to open a game, fetches the user's game balance and loads banners. onOpenGame and
 * onUpGame send the same request body, an OpenGameRes of game id, product type and the current
 * time in seconds, serialized with Gson, encrypted by AESUtils with the key from
 * AppUtils.getUuidKey and sent as a JSON request body, along with the user and JWT tokens from
 * SharedPrefUtil. Results go back through getMvpView(), except the balance, which is written to
 * GameConstants.userGameAmount.
 */
package com.valrelin.xxlive.index.presenter

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import com.google.gson.Gson
import com.leochuan.CenterSnapHelper
import com.leochuan.GalleryLayoutManager
import com.leochuan.ViewPagerLayoutManager
import com.valrelin.xxlive.R
import com.valrelin.xxlive.appcontent.AppRetrofitUtils
import com.valrelin.xxlive.appcontent.BasePresenter
import com.valrelin.xxlive.appcontent.NetException
import com.valrelin.xxlive.base.BaseObserver
import com.valrelin.xxlive.index.DataAdapter
import com.valrelin.xxlive.index.bean.IndexBannerBean
import com.valrelin.xxlive.index.bean.IndexBannerListBean
import com.valrelin.xxlive.index.bean.OpenGameRes
import com.valrelin.xxlive.index.view.GameCenterView
import com.valrelin.xxlive.tools.Constants
import com.valrelin.xxlive.tools.GameConstants
import com.valrelin.xxlive.tools.MyAutoPlayRecyclerView
import com.valrelin.xxlive.utils.AESUtils
import com.valrelin.xxlive.utils.AppUtils
import com.valrelin.xxlive.utils.SharedPrefUtil

import java.util.ArrayList

import okhttp3.MediaType
import okhttp3.RequestBody

import rx.Subscription

class GameCenterPresenter(context: Context) : BasePresenter<GameCenterView>(context) {
    override fun attachView(mvp: GameCenterView) {
        super.attachView(mvp)
    }

    override fun detachView() {
        super.detachView()
    }


    /**
     * Fills the recycler and dot row it is given and returns nothing, so the caller owns both
     * views and their placement; each list entry yields one dot and one adapter item in the same
     * order.
     */
    fun onHeaderView(recycler: MyAutoPlayRecyclerView,viewpageLL:LinearLayout,list: ArrayList<IndexBannerListBean>) {
        val helper = CenterSnapHelper()
        helper.attachToRecyclerView(recycler)

        // The item space works out to -0 - 152 = -152; min and max alpha are both 1, so items keep
        // full opacity at every position.
        val layoutManager = GalleryLayoutManager.Builder(context, 10)
            .setItemSpace(-0 - 152)
            .setAngle(11f)
            .setMaxAlpha(1f)
            .setMinAlpha(1f)
            .setMoveSpeed(1f)
            .setFlipRotate(false)
            .build()
        layoutManager.setEnableBringCenterToFront(true)

        // Dot views in list order, captured by the page listener so it can restyle them by index.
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
            // Only the first dot starts selected; the rest use the unselected drawable until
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

            // position is reduced modulo the dot count: with 3 banners, position 5 gives 5 % 3 =
            // 2, lighting the third dot and resetting the other two.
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
                // Taps on banners whose targetUrl is null or empty do nothing; any other link is
                // opened with a generic VIEW intent from the presenter's context.
                if (!TextUtils.isEmpty(list[position].targetUrl)) {
                    val uri = Uri.parse(list[position].targetUrl)
                    val intent = Intent(Intent.ACTION_VIEW, uri)
                    context.startActivity(intent)
                }
            }
        })
        recycler.setAdapter(dataAdapter)
        recycler.setLayoutManager(layoutManager)
    }

    /**
     * Shows loading first; both callbacks hide it, so the indicator clears whether opening the
     * game succeeds or fails.
     */
    fun onOpenGame(gameId: String, productType: String) {
        getMvpView()?.showLoading()
        // The body is built when this call runs, and the timestamp is whole seconds as a string:
        // 12,345,678 ms becomes "12345".
        setSubscriptio(
            AppRetrofitUtils.onOpenGame(
                SharedPrefUtil.with(context).getStringEntity(Constants.USER_TOKEN),
                SharedPrefUtil.with(context).getStringEntity(Constants.JWT_TOKEN),
   RequestBody.create(MediaType.parse("application/json; charset=UTF-8"), AESUtils.encrypt(Gson().toJson(
       OpenGameRes(
            gameId,
            productType,
             (System.currentTimeMillis() / 1000).toString()
              )) ,  AppUtils.getUuidKey(context)
            ))
            ).subscribe(object : BaseObserver<String>() {
                // gameUrl is the server's plain string result, handed to the view together with
                // the gameId and productType of this request.
                override fun onNext(gameUrl: String) {
                    getMvpView()?.onOpenGame(gameId,productType,gameUrl)
                    getMvpView()?.hideLoading()
                }

                override fun onError(ex: NetException) {
                    getMvpView()?.showToast(ex.msg)
                    getMvpView()?.hideLoading()
                }

            })
        )
    }

    /**
     * Fetches up to 50 banners for type starting at 0; errors only raise a toast and the loading
     * state is left untouched.
     */
    fun getIndexBannerList(type: String) {
        val subscription: Subscription = AppRetrofitUtils.onNewIndexBanner(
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

    /**
     * Sends the same encrypted request shape as onOpenGame, with a fresh timestamp per call, but
     * never shows or hides loading.
     */
    fun onUpGame(gameId: String, productType: String) {
        setSubscriptio(
            AppRetrofitUtils.onUpGame(
                SharedPrefUtil.with(context).getStringEntity(Constants.USER_TOKEN),
                SharedPrefUtil.with(context).getStringEntity(Constants.JWT_TOKEN),
                RequestBody.create(
                    MediaType.parse("application/json; charset=UTF-8"), AESUtils.encrypt(
                        Gson().toJson(
                            OpenGameRes(
                                gameId,
                                productType,
                                (System.currentTimeMillis() / 1000).toString()
                            )
                        ), AppUtils.getUuidKey(context)
                    )
                )
            ).subscribe(object : BaseObserver<Double>() {
                // Stores the balance in GameConstants instead of notifying the view, so anything
                // reading userGameAmount later sees this latest value.
                override fun onNext(amount: Double) {
                    GameConstants.userGameAmount = amount
                }

                // On failure only a toast appears and userGameAmount keeps its previous value.
                override fun onError(ex: NetException) {
                    getMvpView()?.showToast(ex.msg)
                }

            })
        )
    }

}
