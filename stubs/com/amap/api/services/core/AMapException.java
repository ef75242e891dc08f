/*
 * Stand-in for AMap search's error type and result codes. The stand-in's searches (answered from
 * its places, see Places) answer CODE_AMAP_SUCCESS.
 */
package com.amap.api.services.core;

public class AMapException extends Exception {
    public static final int CODE_AMAP_SUCCESS = 1000;

    public AMapException(String message) {
        super(message);
    }
}
