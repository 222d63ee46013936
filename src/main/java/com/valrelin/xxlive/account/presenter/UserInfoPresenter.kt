/*
 * Sends profile edits and avatar uploads to the server for UserInfoView. The name, sex and sign
 * edits share one pattern: show loading, read the stored tokens, and call AppRetrofitUtils with a
 * request that pairs the flow token with the new value. On success the submitted value is reported
 * to the view; on a NetException a toast is shown, and loading is hidden on both paths. The avatar
 * path runs compressFile first, and its compressed result feeds onSaveHead, which builds a
 * multipart request. Each subscription is passed to setSubscriptio, and view calls use mvpView?.
 * so they are skipped when no view is set.
 */
package com.valrelin.xxlive.account.presenter

import android.content.Context
import com.valrelin.xxlive.account.bean.ChangeUserNameRes
import com.valrelin.xxlive.account.bean.ChangeUserSexRes
import com.valrelin.xxlive.account.bean.ChangeUserSignRes
import com.valrelin.xxlive.account.view.UserInfoView
import com.valrelin.xxlive.appcontent.AppRetrofitUtils
import com.valrelin.xxlive.appcontent.BasePresenter
import com.valrelin.xxlive.appcontent.NetException
import com.valrelin.xxlive.base.BaseObserver
import com.valrelin.xxlive.tools.Constants
import com.valrelin.xxlive.tools.compress.Compressor
import com.valrelin.xxlive.utils.SharedPrefUtil
import java.io.File
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action1
import rx.schedulers.Schedulers

class UserInfoPresenter(context: Context) : BasePresenter<UserInfoView>(context) {
    override fun attachView(mvp: UserInfoView) {
        super.attachView(mvp)
    }

    override fun detachView() {
        super.detachView()
    }

    /**
     * The response body is typed Any and is ignored. The view gets back the name that was passed
     * in, so it shows the requested value once the server accepts it.
     */
    fun onChangeUserName(name: String) {
        mvpView?.showLoading()
        setSubscriptio(
            AppRetrofitUtils.onChangeUserName(
                SharedPrefUtil.with(context).getStringEntity(Constants.USER_TOKEN),
                SharedPrefUtil.with(context).getStringEntity(Constants.JWT_TOKEN),
                ChangeUserNameRes(
                    SharedPrefUtil.with(context).getStringEntity(Constants.USER_FLOW_TOKEN),
                    name
                )
            ).subscribe(object : BaseObserver<Any>() {
                override fun onNext(bean: Any) {
                    mvpView?.onChangeUserName(name)
                    mvpView?.hideLoading()
                }

                // hideLoading runs on both the success and error paths, so a failed request does
                // not leave the loading indicator showing.
                override fun onError(ex: NetException) {
                    mvpView?.showToast(ex.msg)
                    mvpView?.hideLoading()
                }
            })
        )
    }

    /**
     * Same flow as onChangeUserName, with sex as the value sent in ChangeUserSexRes and echoed to
     * onChangeUserSex.
     */
    fun onChangeUserSex(sex: String) {
        mvpView?.showLoading()
        setSubscriptio(
            AppRetrofitUtils.onChangeUserSex(
                SharedPrefUtil.with(context).getStringEntity(Constants.USER_TOKEN),
                SharedPrefUtil.with(context).getStringEntity(Constants.JWT_TOKEN),
                ChangeUserSexRes(
                    SharedPrefUtil.with(context).getStringEntity(Constants.USER_FLOW_TOKEN),
                    sex
                )
            ).subscribe(object : BaseObserver<Any>() {
                override fun onNext(bean: Any) {
                    mvpView?.onChangeUserSex(sex)
                    mvpView?.hideLoading()
                }

                override fun onError(ex: NetException) {
                    mvpView?.showToast(ex.msg)
                    mvpView?.hideLoading()
                }
            })
        )
    }


    /**
     * Same flow again for the signature: sign goes into ChangeUserSignRes and back to
     * onChangeUserSign.
     */
    fun onChangeUserSign(sign: String) {
        mvpView?.showLoading()
        setSubscriptio(
            AppRetrofitUtils.onChangeUserSign(
                SharedPrefUtil.with(context).getStringEntity(Constants.USER_TOKEN),
                SharedPrefUtil.with(context).getStringEntity(Constants.JWT_TOKEN),
                ChangeUserSignRes(
                    SharedPrefUtil.with(context).getStringEntity(Constants.USER_FLOW_TOKEN),
                    sign
                )
            ).subscribe(object : BaseObserver<Any>() {
                override fun onNext(bean: Any) {
                    mvpView?.onChangeUserSign(sign)
                    mvpView?.hideLoading()
                }

                override fun onError(ex: NetException) {
                    mvpView?.showToast(ex.msg)
                    mvpView?.hideLoading()
                }
            })
        )
    }

    /**
     * No loading indicator is shown while compressing, because showLoading only runs once
     * onSaveHead starts the upload.
     */
    fun compressFile(path: String) {
        var file = File(path)
        // Downscales to fit within 720x1280 at JPEG-style quality 75 before upload. Compression
        // runs on the io scheduler. If it fails, no upload starts and the error is shown as a
        // toast.
        setSubscriptio(
            Compressor.Builder(context)
                .setMaxWidth(720F)
                .setMaxHeight(1280F)
                .setQuality(75)
                .build()
                .compressToFileAsObservable(file)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Action1 {
                    // Runs on the main thread because of observeOn, and starts the upload with the
                    // compressed file rather than the file at the original path.
                    onSaveHead(it)
                }, Action1 { mvpView?.showToast(it.toString()) })
        )
    }

    fun onSaveHead(file: File) {
        mvpView?.showLoading()
        // The request carries two form fields: "file", holding the file's own name and the
        // Constants.MEDIA_TYPE content type, and "flowToken", holding the stored flow token. The
        // user and JWT tokens go as separate call arguments.
        val parts = ArrayList<MultipartBody.Part>()
        parts.add(
            MultipartBody.Part.createFormData(
                "file",
                file.name,
                RequestBody.create(
                    MediaType.parse(Constants.MEDIA_TYPE),
                    file
                )
            )
        )
        parts.add(
            MultipartBody.Part.createFormData(
                "flowToken",
                SharedPrefUtil.with(context).getStringEntity(Constants.USER_FLOW_TOKEN)
            )
        )
        setSubscriptio(AppRetrofitUtils.onSaveHead(
            SharedPrefUtil.with(context).getStringEntity(Constants.USER_TOKEN),
            SharedPrefUtil.with(context).getStringEntity(Constants.JWT_TOKEN),
            parts
        ).subscribe(object : BaseObserver<Any>() {
            override fun onNext(bean: Any) {
                // Hands the view the local file that was uploaded, not anything from the response,
                // whose body is ignored.
                mvpView?.onSaveHead(file)
                mvpView?.hideLoading()
            }

            override fun onError(ex: NetException) {
                mvpView?.showToast(ex.msg)
                mvpView?.hideLoading()
            }
        }))

    }
}
