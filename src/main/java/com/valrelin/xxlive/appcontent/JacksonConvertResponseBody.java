/*
 * Reads a response body, checks the server's result code through HttpDataRes, then parses the same
 * text into the endpoint's type. A non-success code throws ServerException. If the converter
 * carries annotation text, it first sends the raw body as an error report. The live/this/flow path
 * skips all parsing and returns the body text as it came.
 */
package com.valrelin.xxlive.appcontent;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.valrelin.xxlive.base.HttpDataRes;
import com.valrelin.xxlive.op.OPAppRetrofitUtils;
import com.valrelin.xxlive.op.bean.AddErrMsgBean;
import com.valrelin.xxlive.tools.Constants;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Converter;

public final class JacksonConvertResponseBody<T> implements Converter<ResponseBody, T> {
    private Gson gson;
    private Type type;
    /**
     * Annotation text from JacksonConvert, such as "...(value=matchingData/reported)"; null when
     * the two-argument constructor is used.
     */
    private String errorUrl;


    JacksonConvertResponseBody(Gson gson, Type type) {
        this.gson = gson;
        this.type = type;
    }

    public JacksonConvertResponseBody(Gson gson, Type type, String errorUrl) {
        this.gson = gson;
        this.type = type;
        this.errorUrl = errorUrl;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        // The body is consumed by this read, so the text is kept and parsed twice below: first as
        // HttpDataRes, then as the target type.
        String result = value.string();

        boolean is = !TextUtils.isEmpty(errorUrl) && errorUrl.contains("(value=live/this/flow)");
        if (is) {
            // The raw text is returned through an unchecked cast, so the endpoint's declared type
            // must be String for callers to use it.
            return (T) result;
        }
        try {
            HttpDataRes httpDataRes = gson.fromJson(result, HttpDataRes.class);
            if (!httpDataRes.getCode().equals(Constants.Companion.getSUCCESS_CODE())) {
                if (!TextUtils.isEmpty(errorUrl)) {
                    // split[1] is the text after the first "=", up to a second "=" if there is one.
                    // A report is sent when the text has at least one "=".
                    String[] split = errorUrl.split("=");
                    // Example: "@...POST(value=matchingData/getData)" splits into two parts, and
                    // the reported path is "matchingData/getData)" with its closing parenthesis
                    // kept.
                    if (split.length > 1) {
                        // subscribe() with no observer starts the report without waiting for it or
                        // handling its outcome.
                        OPAppRetrofitUtils.addErrMsg(new AddErrMsgBean(result, split[1])).subscribe();
                    }
                }
                // Thrown inside the try, so the finally block still closes the body.
                throw new ServerException(httpDataRes.getCode(), httpDataRes.getMsg());

            }

            // Success path: the kept text is parsed again into the requested type.
            return gson.fromJson(result, type);

        } finally {
            value.close();
        }
    }
}
