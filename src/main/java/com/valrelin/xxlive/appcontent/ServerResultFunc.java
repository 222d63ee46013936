/*
 * Rx map step that unwraps an HttpDataRes. A non-success code throws ServerException, and code
 * 12003 first posts a UserRechargeEventBus(true). A successful response yields its data, or an
 * empty string when the data is null or prints as empty.
 */
package com.valrelin.xxlive.appcontent;

import android.text.TextUtils;

import com.valrelin.xxlive.base.HttpDataRes;
import com.valrelin.xxlive.eventbus.UserRechargeEventBus;
import com.valrelin.xxlive.tools.Constants;

import de.greenrobot.event.EventBus;

import rx.functions.Func1;

/**
 * 用于转换服务器请求结果
 */
public class ServerResultFunc<T> implements Func1<HttpDataRes<T>, T> {

    @Override
    public T call(HttpDataRes<T> data) {
        if (!data.getCode().equals(Constants.Companion.getSUCCESS_CODE())) {
            // The recharge event is posted before the throw, so subscribers see it even though
            // this call fails.
            if (data.getCode().equals("12003")) {
                EventBus.getDefault().post(new UserRechargeEventBus(true));
            }
            throw new ServerException(data.getCode(), data.getMsg());
        }
        if (data.getData() == null || TextUtils.isEmpty(data.getData().toString())) {
            // Missing data comes back as "" whatever T is, because the cast is unchecked.
            return (T) "";
        }
        return data.getData();
    }

}
