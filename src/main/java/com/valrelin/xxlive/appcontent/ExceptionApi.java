/*
 * Maps a Throwable from a network call to a NetException with a code string and a user message,
 * choosing the case by the throwable's type. HTTP errors keep their status code, and server errors
 * copy the ServerException's code and message. Parse failures become 1002, connect failures 1003,
 * timeouts 1004 and anything else 1005. Every case except parse failures also calls
 * CommonUtil.getNewEnableBaseUrl.
 */
package com.valrelin.xxlive.appcontent;

import android.util.Log;

import com.google.gson.JsonParseException;
import com.valrelin.xxlive.utils.CommonUtil;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.text.ParseException;
import java.util.concurrent.TimeoutException;

import org.json.JSONException;

import retrofit2.adapter.rxjava.HttpException;

public class ExceptionApi {
    private static final int REQUEST_TIMEOUT = 408;
    private static final int UNAUTHORIZED = 401;
    private static final int FORBIDDEN = 403;
    private static final int NOT_FOUND = 404;
    private static final int INTERNAL_SERVER_ERROR = 500;
    private static final int BAD_GATEWAY = 502;
    private static final int SERVICE_UNAVAILABLE = 503;
    private static final int GATEWAY_TIMEOUT = 504;

    public static NetException excuteException(Throwable throwable) {
        if (throwable instanceof HttpException) {
            HttpException e = (HttpException) throwable;
            NetException netException = new NetException(throwable, "1000");
            // All three groups and the default do the same thing: they set the status as the code
            // with one generic message. So 404 gives code "404", and an unlisted status such as
            // 418 gives "418".
            switch (e.code()) {
                case UNAUTHORIZED:

                case FORBIDDEN:
                case NOT_FOUND:
                    // setCode replaces the code passed to the constructor with the HTTP status as
                    // a string.
                    netException.setCode(String.valueOf(e.code()));
                    netException.setMsg("网络错误,请稍后再试");
                    break;
                case REQUEST_TIMEOUT:

                case GATEWAY_TIMEOUT:
                    netException.setCode(String.valueOf(e.code()));
                    netException.setMsg("网络错误,请稍后再试");
                    break;
                case INTERNAL_SERVER_ERROR:

                case BAD_GATEWAY:

                case SERVICE_UNAVAILABLE:
                default:
                    netException.setCode(String.valueOf(e.code()));
                    netException.setMsg("网络错误,请稍后再试");
                    break;
            }
            CommonUtil.getNewEnableBaseUrl();
            return netException;
        } else if (throwable instanceof ServerException) {
            //服务器返回的错误
            ServerException resultException = (ServerException) throwable;
            NetException netException = new NetException(throwable, "");
            // The server's own code and message pass through unchanged, so the caller sees exactly
            // what the server reported.
            netException.setCode(resultException.getCode());
            netException.setMsg(resultException.getMsg());
            CommonUtil.getNewEnableBaseUrl();
            return netException;
        } else if (throwable instanceof JsonParseException
                || throwable instanceof JSONException
                || throwable instanceof ParseException) {
            //均视为解析错误
            NetException netException = new NetException(throwable, "1002");
            // Gson's, org.json's and java.text's parse exceptions all land here, and this is the
            // only branch that leaves the base URL alone.
            netException.setCode("1002");
            netException.setMsg("解析失败");
            return netException;
        } else if (throwable instanceof ConnectException) {
            CommonUtil.getNewEnableBaseUrl();
            //均视为网络错误
            NetException netException = new NetException(throwable, "1003");
            netException.setCode("1003");
            netException.setMsg("链接失败");
            return netException;
        } else if (throwable instanceof TimeoutException
                || throwable instanceof SocketTimeoutException) {
            // Covers both the concurrent TimeoutException and a socket connect or read timeout.
            CommonUtil.getNewEnableBaseUrl();
            //均视为网络错误
            NetException netException = new NetException(throwable, "1004");
            netException.setCode("1004");
            netException.setMsg("链接超时");
            return netException;
        } else {
            CommonUtil.getNewEnableBaseUrl();
            NetException netException = new NetException(throwable, "1005");
            netException.setCode("1005");
            netException.setMsg("网络差,请稍后再试");
            // Only this fallback branch writes the throwable to the log.
            Log.e("ExceptionApi", throwable.toString());
            return netException;
        }
    }
}
