/*
 * Stand-in for ShareSDK's WeChat callback Activity base class. WeChat cannot call back into
 * this build, so the Activity just finishes; the two hooks a subclass overrides are never called
 * by this stand-in.
 */
package cn.sharesdk.wechat.utils;

import android.app.Activity;
import android.os.Bundle;

public class WechatHandlerActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }

    public void onGetMessageFromWXReq(WXMediaMessage msg) {
    }

    public void onShowMessageFromWXReq(WXMediaMessage msg) {
    }
}
