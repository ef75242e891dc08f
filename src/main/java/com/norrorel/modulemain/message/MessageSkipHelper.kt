/*
 * Turns a tapped message into navigation: msg_id picks the target screen. Most branches pass
 * jump_id, converted to a string, as an income_id or order_id extra. Any msg_id not listed opens a
 * web page titled "通知详情" that shows the message's raw_content.
 */
package com.norrorel.modulemain.message

import android.content.Context
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.SPUtils
import com.en.libcommon.web.WebViewActivity
import com.norrorel.modulemain.message.entity.MessageEntity
import com.norrorel.modulemain.mine.activity.wallet.SelfPayInputTradeActivity

class MessageSkipHelper {


    companion object {

        fun skip(context: Context, msg: MessageEntity.ListBean) {
            when (msg.msg_id) {
                // Both ids open the same screen with the same extra.
                320, 321 -> {
                    ARouter.getInstance().build("/main/GroupInputTradeActivity")
                        .withString("income_id", msg.jump_id.toString())
                        .navigation(context)
                }
                322 -> {
                    ARouter.getInstance().build("/main/ShopInputTradeActivity")
                        .withString("income_id", msg.jump_id.toString()).navigation(context)
                }
                57 -> {
                    SelfPayInputTradeActivity.start(context, msg.jump_id.toString())

                }

                // This branch and both /shop/ShopActivity branches call navigation() without the
                // context passed in; the other routes pass it.
                116 -> {
                    //拼团订单
                    ARouter.getInstance().build("/group/GroupOrderDetailActivity")
                        .withString("order_id", msg.jump_id.toString()).navigation()

                }
                323 -> {
                    //商城订单
                    ARouter.getInstance().build("/shop/MallOrderDetailActivity")
                        .withString("order_id", msg.jump_id.toString()).navigation(context)
                }
                304 -> {
                    ARouter.getInstance().build("/shop/ShopActivity").navigation()
                }
                // The only difference from 304 is that the mallIsTab value of 1 is saved to
                // SPUtils before the same screen opens.
                305 -> {
                    SPUtils.getInstance().put("mallIsTab", 1)
                    ARouter.getInstance().build("/shop/ShopActivity").navigation()
                }
                else -> {
                    // This branch uses extras.raw_content rather than jump_id.
                    WebViewActivity.start(context, "通知详情", msg.extras.raw_content)
                }
            }


        }


    }

}
