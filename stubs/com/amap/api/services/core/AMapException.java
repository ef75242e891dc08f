/*
 * Stand-in for AMap search's error type and result codes. Every search in this stand-in
 * answers CODE_SERVICE_NOT_AVAILABLE (this stand-in's own code: AMap's servers are not reachable).
 */
package com.amap.api.services.core;

public class AMapException extends Exception {
    public static final int CODE_AMAP_SUCCESS = 1000;
    public static final int CODE_SERVICE_NOT_AVAILABLE = -1;

    public AMapException(String message) {
        super(message);
    }
}
