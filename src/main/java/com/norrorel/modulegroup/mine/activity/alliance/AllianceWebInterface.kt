/*
 * Lets JavaScript in a web page hosted by the given activity open a payment popup for a fee and
 * shop id. The popup's completion callback opens the alliance main screen, posts two state events
 * on EventBus and closes this activity.
 */
package com.norrorel.modulegroup.mine.activity.alliance

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.webkit.JavascriptInterface

import com.veltarix.lib_comm_pay.pop_pay.PayStorePopup
import com.norrorel.modulegroup.mine.entity.AllianceStateMessage
import com.norrorel.modulegroup.vip_manager.entity.VipStateMessage

import org.greenrobot.eventbus.EventBus

/**
 * Description:web调到原生界面
 */
@SuppressLint("JavascriptInterface")
class AllianceWebInterface(val activity: Activity) {
    @JavascriptInterface
    fun getPayInfo(join_fee: String, shop_id: String) { //跳转到充值界面
        val map: HashMap<String, String> = HashMap()
        map["money"] = join_fee
        map["type"] = "66"
        map["shop_id"] = shop_id
        val orderPopup = PayStorePopup(activity, map) {
            activity.startActivity(Intent(activity, AllianceMainActivity::class.java))
            EventBus.getDefault().post(VipStateMessage())
            EventBus.getDefault().post(AllianceStateMessage())
            // Finishing comes last, so the new screen is started and both events are posted before
            // this page closes.
            activity.finish()
        }
        orderPopup.showPayPopup()
    }
}
