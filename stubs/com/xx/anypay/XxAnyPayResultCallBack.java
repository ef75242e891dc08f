/* Stand-in for the payment helper's result callback. */
package com.xx.anypay;

public interface XxAnyPayResultCallBack {
    void onPaySuccess();

    void onPayFiale(String error);
}
