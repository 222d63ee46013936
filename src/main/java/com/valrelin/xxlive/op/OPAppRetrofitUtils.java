package com.valrelin.xxlive.op;

import com.google.gson.Gson;
import com.valrelin.xxlive.appcontent.HttpResultFunc;
import com.valrelin.xxlive.appcontent.ServerException;
import com.valrelin.xxlive.base.OPHttpDataRes;
import com.valrelin.xxlive.op.bean.AddErrMsgBean;
import com.valrelin.xxlive.op.bean.OPIncidentBean;
import com.valrelin.xxlive.op.bean.OPInstallBean;
import com.valrelin.xxlive.op.bean.OPInstallInfoBean;
import com.valrelin.xxlive.op.bean.OPPhoneInfoBean;
import com.valrelin.xxlive.op.bean.OPRegisterBean;
import com.valrelin.xxlive.op.bean.OPVisitBean;

import rx.Observable;
import rx.functions.Func1;

/**
 * Static wrappers around OPPostService, in the pattern of AppRetrofitUtils: the envelope is
 * unwrapped by OPResultFunc (null data ""; JacksonConvert has already turned a non-success code into
 * ServerException), and every error reaches the caller as a NetException through HttpResultFunc.
 */
public class OPAppRetrofitUtils {

    private static OPPostService api() {
        return OPHttpClientEngine.with().createApi(OPPostService.class);
    }

    /**
     * 设备激活统计
     */
    public static Observable<String> onOPInstall(OPInstallBean bean) {
        return api().onOPInstall(bean).map(new OPResultFunc()).onErrorResumeNext(new HttpResultFunc<>());
    }

    /**
     * 注册统计
     */
    public static Observable<String> onOPRegister(OPRegisterBean bean) {
        return api().onOPRegister(bean).map(new OPResultFunc()).onErrorResumeNext(new HttpResultFunc<>());
    }

    /**
     * 访问统计
     */
    public static Observable<String> onOPVisit(OPVisitBean bean) {
        return api().onOPVisit(bean).map(new OPResultFunc()).onErrorResumeNext(new HttpResultFunc<>());
    }

    /**
     * 打点事件统计
     */
    public static Observable<String> onOPIncident(OPIncidentBean bean) {
        return api().onOPIncident(bean).map(new OPResultFunc()).onErrorResumeNext(new HttpResultFunc<>());
    }

    /**
     * 手机信息上报
     */
    public static Observable<String> onOPReported(OPPhoneInfoBean bean) {
        return api().onOPReported(bean).map(new OPResultFunc()).onErrorResumeNext(new HttpResultFunc<>());
    }

    /**
     * 手机信息匹配数据: data holds the match (secretKey, channelCode, inviteCoder) as a JSON string.
     */
    public static Observable<OPInstallInfoBean> onOPPhoneInfo(OPPhoneInfoBean bean) {
        return api().onOPPhoneInfo(bean)
                .map(new OPResultFunc())
                .map(data -> {
                    OPInstallInfoBean info = new Gson().fromJson(data, OPInstallInfoBean.class);
                    if (info == null) {
                        throw new ServerException("-1", "解析失败");
                    }
                    return info;
                })
                .onErrorResumeNext(new HttpResultFunc<>());
    }

    /**
     * 前端错误提示: fire and forget, so a failed report ends quietly instead of erroring.
     */
    public static Observable<String> addErrMsg(AddErrMsgBean bean) {
        return api().addErrMsg(bean).map(new OPResultFunc()).onErrorResumeNext(Observable.<String>empty());
    }

    /**
     * 获取ip: the raw body text.
     */
    public static Observable<String> ips() {
        return api().ips().onErrorResumeNext(new HttpResultFunc<>());
    }

    private static class OPResultFunc implements Func1<OPHttpDataRes<String>, String> {
        @Override
        public String call(OPHttpDataRes<String> data) {
            return data.getData() == null ? "" : data.getData();
        }
    }
}
