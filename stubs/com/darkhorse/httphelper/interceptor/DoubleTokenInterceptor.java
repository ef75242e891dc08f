/* Replacement for darkhorse httphelper (com.darkhorse.httphelper): OkHttp 3 interceptor for a
   short token refreshed with a long one. A request that carries the long-token header gets the
   long token as its value and goes out as it is. Any other request gets the short token header;
   when its response body says the short token expired, the token is refreshed once (one caller
   at a time, waiting up to 10 s for a refresh that finishes on another thread) and the request
   is sent again with the new short token. */
package com.darkhorse.httphelper.interceptor;

import com.darkhorse.httphelper.minterface.IDoubleToken;
import java.io.IOException;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class DoubleTokenInterceptor implements Interceptor {
    private static final long MAX_PEEK = 1024 * 1024, WAIT_MS = 10_000;
    private final IDoubleToken token;
    private final Object lock = new Object();

    public DoubleTokenInterceptor(IDoubleToken token) {
        this.token = token;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String longKey = token.getLongTokenKey();
        if (request.header(longKey) != null) {
            return chain.proceed(request.newBuilder().header(longKey, orEmpty(token.getLongToken())).build());
        }
        String sent = token.getShortToken();
        Response response = chain.proceed(withShortToken(request, sent));
        if (!expired(response)) return response;

        synchronized (lock) {
            if (same(token.getShortToken(), sent)) { // nobody refreshed it meanwhile
                token.refreshShortToken();
                long until = System.currentTimeMillis() + WAIT_MS;
                while (same(token.getShortToken(), sent) && System.currentTimeMillis() < until) {
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                        break;
                    }
                }
            }
        }
        String fresh = token.getShortToken();
        if (same(fresh, sent)) return response; // refresh failed: the caller sees the expiry
        response.close();
        return chain.proceed(withShortToken(request, fresh));
    }

    private Request withShortToken(Request request, String shortToken) {
        return shortToken == null ? request : request.newBuilder().header(token.getShortTokenKey(), shortToken).build();
    }

    /** Reads up to 1 MB of the body without consuming it and asks the app; false when the body
     *  is larger or cannot be judged. */
    private boolean expired(Response response) {
        try {
            ResponseBody peek = response.peekBody(MAX_PEEK);
            if (peek.contentLength() == 0 || peek.contentLength() >= MAX_PEEK) return false;
            return token.isShortTokenExpire(peek.string());
        } catch (Exception e) { // includes the app's JSONException for a body that is not JSON
            return false;
        }
    }

    private static boolean same(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    private static String orEmpty(String s) {
        return s == null ? "" : s;
    }
}
