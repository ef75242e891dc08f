/* Replacement for darkhorse httphelper (com.darkhorse.httphelper): what the double-token
   interceptor asks the app for. */
package com.darkhorse.httphelper.minterface;

public interface IDoubleToken {
    /** Gets a new short token with the long one and stores it where getShortToken reads it;
     *  may finish on another thread. */
    void refreshShortToken();

    /** Whether this response body says that the short token has expired. */
    boolean isShortTokenExpire(String responseBody);

    String getLongToken();

    String getShortToken();

    /** Header that carries the long token; a request that has it is the refresh request. */
    String getLongTokenKey();

    /** Header that carries the short token. */
    String getShortTokenKey();
}
