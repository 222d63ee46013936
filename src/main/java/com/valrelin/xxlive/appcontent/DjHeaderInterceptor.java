/*
 * OkHttp interceptor that adds fixed headers to each request and passes it down the chain. When a
 * request to the getPrivateLimit endpoint comes back with 401, it refreshes the JWT through a
 * synchronous call on HttpClientEngine's client. It then rebuilds the request with the stored flow
 * token as the token query parameter and the stored JWT as a Bearer Authorization header, and
 * sends it once more. The retry reads both tokens back from SharedPrefUtil and does not use the
 * value that getNewToken returns.
 */
package com.valrelin.xxlive.appcontent;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.valrelin.xxlive.base.LiveApplication;
import com.valrelin.xxlive.index.bean.RefreshJwtTokenRes;
import com.valrelin.xxlive.login.bean.RefreshJwtTokenResponse;
import com.valrelin.xxlive.tools.Constants;
import com.valrelin.xxlive.utils.AESUtils;
import com.valrelin.xxlive.utils.CommonUtil;
import com.valrelin.xxlive.utils.SharedPrefUtil;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import retrofit2.Call;

public class DjHeaderInterceptor implements Interceptor{

    @Override
    public Response intercept(Chain chain) throws IOException {
        // addHeader appends, so any header of the same name already on the request is sent
        // alongside these values, not replaced.
        Request request = chain.request().newBuilder().
                addHeader("x-live-butter2", "YxE4NA+07NjzfqbSEcFMk+QGYlRdlFydY0q8Cbq6W4fKDuqCjw2bj3wSpASCBMN6lR6mSQBc66LfkTzEWe2KyHuQephq1P4difqyiuUrYXtxvlSxBvbeKy6I9GfOQgtAmOZm4Uw1uRRBVODVQfTDlsA8jLo61xhVEvQBSMBF9Ol5VMwaG26VKONqmXUn+y6z4mwQxFBb20nxHBmmxvBWdniIsX/FPwQI/mafnfp8AdI=").
                addHeader("x-live-pretty", "spring")
                .addHeader("x-accept-puzzle", "cola,tiger,tiger2,panda")
                .build();
        Response proceed = null;
        try {
            HttpUrl url = request.url();

            // The original request is always sent first, and only this response's status and the
            // URL decide whether a retry happens.
            proceed = chain.proceed(request);
            String urlstr = url.toString();
            if (urlstr.contains("OpenAPI/v1/private/getPrivateLimit") && proceed.code() == 401) {
                //刷新token
                String newToken ="";
                // getNewToken returns null when the reply is empty or has no data, and
                // TextUtils.isEmpty treats that like an empty string, so no retry is made and the
                // 401 response is returned as is.
                if (!TextUtils.isEmpty(newToken = getNewToken())) {

                    SharedPrefUtil sharedPrefUtil = SharedPrefUtil.Companion.with(LiveApplication.getInstance().getApplicationContext());

                    // Removing every token parameter before adding one leaves exactly one, which
                    // replaces whatever the first request carried.
                    HttpUrl rebuildHttpUrl = url.newBuilder()
                            .removeAllEncodedQueryParameters("token")
                            .addEncodedQueryParameter("token", sharedPrefUtil.getStringEntity(Constants.Companion.getUSER_FLOW_TOKEN())).build();
                    // header() replaces any earlier Authorization value instead of appending a
                    // second one.
                    Request rebuildRequest = request.newBuilder()
                            .header("Authorization", "Bearer " + sharedPrefUtil.getStringEntity(Constants.Companion.getJWT_TOKEN()))
                            .url(rebuildHttpUrl).build();
                    proceed.close();
                    // Clearing proceed before the second call means that if the retry throws, the
                    // catch rethrows it instead of returning the already closed 401 response.
                    proceed = null;
                    proceed = chain.proceed(rebuildRequest);
                }
            }
        } catch (Exception e) {
            // A failure with no response to return (the first call or the retry) is handed on; a
            // failed refresh is only printed and the earlier response returned.
            if (proceed == null) {
                throw e instanceof IOException ? (IOException) e : new IOException(e);
            }
            e.printStackTrace();
        }

        return proceed;
    }

    /**
     * Builds a JSON body holding the current Unix time in seconds, for example a clock of
     * 12,345,678 ms gives sign "12345". It AES-encrypts that body and posts it with the stored
     * user token through a blocking Retrofit call. The reply is parsed as RefreshJwtTokenResponse,
     * and the method returns null when the reply is empty or has no data object.
     */
    private String getNewToken() throws IOException {
        String token = SharedPrefUtil.Companion.with(LiveApplication.getInstance().getApplicationContext())
                .getStringEntity(Constants.Companion.getUSER_TOKEN());

        MediaType mediaType = MediaType.parse("application/json; charset=UTF-8");
        String sign = "" + System.currentTimeMillis() / 1000;
        RefreshJwtTokenRes refreshJwtTokenRes = new RefreshJwtTokenRes(sign);
        Gson gson = new Gson();
        String busi_decryption = gson.toJson(refreshJwtTokenRes);

        String encrypt = AESUtils.encrypt(busi_decryption, "YOUR_AES_KEY_16B");
        RequestBody body = RequestBody.create(mediaType, encrypt);
        Call<ResponseBody> call = HttpClientEngine.with().createApi(MyPostService.class).onRefreshJwtToken1(token, body);
        // execute() blocks the interceptor's thread until the refresh reply arrives.
        retrofit2.Response<ResponseBody> response = call.execute();
        String netResp = new String(response.body().bytes());
        String jwtToken = null;
        if (!TextUtils.isEmpty(netResp)){
            Gson gson1 = new Gson();
            RefreshJwtTokenResponse netBean = gson1.fromJson(netResp,RefreshJwtTokenResponse.class);
            if (netBean != null){
                RefreshJwtTokenResponse.DataDTO dataDTO = netBean.getData();
                if (dataDTO != null){
                    // Both new tokens go to CommonUtil.updateJwtToken before returning, and the
                    // caller's retry then reads them from SharedPrefUtil.
                    CommonUtil.updateJwtToken(dataDTO.getJwtToken(),dataDTO.getFlowToken());
                    jwtToken = dataDTO.getJwtToken();
                }
            }
        }
        return jwtToken;
    }

}
