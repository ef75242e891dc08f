/*
 * Inspects every HTTP response for the business code 40003 and, when it appears, fetches a fresh
 * token, saves it under "apisigns" in the "accounts" preferences and replays the original request
 * with that token in the "apisigns" header. The body is read from a buffered copy, so the caller
 * can still read the response that is returned. Refreshes run one at a time across threads because
 * they lock on the application object.
 */
package com.melnenix.appmain.ui.common;

import androidx.annotation.NonNull;
import android.util.Log;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.melnenix.appmain.ui.login.ridermvp.bean.TokenBean;
import com.xx.baseutilslibrary.entity.BaseResponseEntity;

import java.io.IOException;
import java.nio.charset.Charset;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

public class TokenInterceptor implements Interceptor {

    private static final int TOKEN_EXPIRE = 40003;
    private static final Charset UTF8 = Charset.forName("UTF-8");

    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);
        ResponseBody responseBody = response.body();
        BufferedSource source = null;
        if (responseBody != null) {
            source = responseBody.source();
        }
        if (source != null) {
            // Buffers the entire body in memory, so the clone below sees all of it; reading the
            // clone leaves the original buffer unread for the caller.
            source.request(Long.MAX_VALUE);
            Buffer buffer = source.buffer();
            String result = buffer.clone().readString(UTF8);
            Log.d("TAG",result);
            BaseResponseEntity resEntity = null;
            try {
                // An empty body parses to null, and so does a JSON reply without a "code" field,
                // so neither one triggers a refresh.
                resEntity = new Gson().fromJson(result, BaseResponseEntity.class);
            } catch (JsonSyntaxException e) {
                // Not a JSON object (an HTML error page, plain text): passed on as it is.
            }
            //token过期
            if (resEntity != null && resEntity.getCode() != null && resEntity.getCode() == TOKEN_EXPIRE) {
                // Only one thread refreshes at a time, but each thread that saw 40003 still makes
                // its own getToken call once it gets the lock.
                synchronized (Utils.getApp()) {
                    // Synchronous call that runs on the thread already executing this interceptor.
                    retrofit2.Response<BaseResponseEntity<TokenBean>> res = ApiService.Companion.api().getToken().execute();
                    // No new token (an HTTP error or a reply without data): the caller gets the
                    // expired response, whose body is still unread.
                    if (res.body() == null || res.body().getData() == null) {
                        return response;
                    }
                    //请求完成后，把新token保存到本地
                    SPUtils.getInstance("accounts").put("apisigns", res.body().getData().getToken());
                    //拿到新的token后，把请求头的token换成新的
                    Request newRequest = request.newBuilder()
                            .header("apisigns", res.body().getData().getToken())
                            .build();
                    //关闭响应流
                    response.body().close();
                    //重新发起之前的请求
                    response = chain.proceed(newRequest);
                }
            }
        }
        // Either the original response or the replayed one; a replay that returns 40003 again is
        // not refreshed a second time.
        return response;
    }


}
