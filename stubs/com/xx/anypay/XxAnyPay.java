/*
 * Stand-in for the WeChat/Alipay payment helper (a billing stand-in: no wallet app or payment
 * server is reached). Every pay call answers unpaid, as if the user cancelled: onPayFiale on the
 * main thread, never onPaySuccess.
 */
package com.xx.anypay;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class XxAnyPay {
    static final String CANCELLED = "支付已取消";

    private final Handler main = new Handler(Looper.getMainLooper());

    public XxAnyPay(Context context) {
    }

    public void openAliPay(String orderInfo, XxAnyPayResultCallBack callBack) {
        cancelled(callBack);
    }

    public void openWxPay(String appId, String payJson, XxAnyPayResultCallBack callBack) {
        cancelled(callBack);
    }

    private void cancelled(XxAnyPayResultCallBack callBack) {
        if (callBack != null) {
            main.post(() -> callBack.onPayFiale(CANCELLED));
        }
    }
}
