/*
 * Retrofit endpoint declarations for a statistics and reporting backend, each returning an RxJava
 * 1 Observable for the HTTP call. The seven POST endpoints send their bean as the request body and
 * wrap the reply in OPHttpDataRes<String>. The GET for api/ips returns the raw body as a String
 * instead. With Retrofit's RxJava adapter, no request goes out until the returned Observable is
 * subscribed.
 */
package com.valrelin.xxlive.op

import com.valrelin.xxlive.base.OPHttpDataRes
import com.valrelin.xxlive.op.bean.AddErrMsgBean
import com.valrelin.xxlive.op.bean.OPIncidentBean
import com.valrelin.xxlive.op.bean.OPInstallBean
import com.valrelin.xxlive.op.bean.OPPhoneInfoBean
import com.valrelin.xxlive.op.bean.OPRegisterBean
import com.valrelin.xxlive.op.bean.OPVisitBean

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

import rx.Observable

/**
 * @ClassName OPPostService
 */
interface OPPostService {

    //设备激活统计接口[OP]
    @POST("statistics/install")
    fun onOPInstall(@Body bean: OPInstallBean): Observable<OPHttpDataRes<String>>

    //注册统计接口[OP]
    @POST("statistics/register")
    fun onOPRegister(@Body bean: OPRegisterBean): Observable<OPHttpDataRes<String>>

    //访问统计接口[OP]
    @POST("statistics/active")
    fun onOPVisit(@Body bean: OPVisitBean): Observable<OPHttpDataRes<String>>

    // 错误统计接口[OP]
    @POST("statistics/incident")
    fun onOPIncident(@Body bean: OPIncidentBean): Observable<OPHttpDataRes<String>>

    //手机信息上报
    @POST("matchingData/reported")
    fun onOPReported(@Body bean: OPPhoneInfoBean): Observable<OPHttpDataRes<String>>

    //手机信息匹配数据
    @POST("matchingData/getData")
    fun onOPPhoneInfo(@Body bean: OPPhoneInfoBean): Observable<OPHttpDataRes<String>>

    //前端错误提示
    @POST("err/addErrMsg")
    fun addErrMsg(@Body bean: AddErrMsgBean): Observable<OPHttpDataRes<String>>

    /**
     * Unlike the POST endpoints, this one sends no body and has no OPHttpDataRes wrapper, so the
     * caller gets the bare response text and must interpret it itself.
     */
    @GET("api/ips")
    fun ips(): Observable<String>
}
