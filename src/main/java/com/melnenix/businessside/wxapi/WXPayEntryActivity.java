/*
 * Receives WeChat payment results, posts them on the default EventBus as a PayResultEntity, then
 * closes itself. onCreate builds the API handle and passes the launching intent to it. onNewIntent
 * does the same for an instance that is reused. The SDK then calls back into onResp with the
 * outcome.
 */
package com.melnenix.businessside.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.en.libcommon.entity.PayResultEntity;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stored so that a later getIntent returns the newest intent, not the first.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp baseResp) {
        PayResultEntity entity = new PayResultEntity();
        // Codes map 0 to "1", -1 to "0" and -2 to "2"; any other code posts the entity with no
        // result set.
        if (baseResp.errCode == 0){
            entity.setPay_result("1");
        }else if (baseResp.errCode == -1){
            entity.setPay_result("0");
        }else if (baseResp.errCode == -2){
            entity.setPay_result("2");
        }
        EventBus.getDefault().post(entity);
        finish();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this,"YOUR_WECHAT_APP_ID");
        api.handleIntent(getIntent(), this);

    }
}
