/*
 * Receives JPush callbacks for the merchant app: pass-through messages and notification taps each
 * carry a JSON extra that is parsed into MessageEntity, and its module_type and msg_id decide what
 * happens. Pass-through messages show toasts, send string events on the RxBus Bus and start
 * VideoIntentService with an intent_type that picks a sound. For payment ids they also start
 * MoneyReceivedServices, and every one ends with a sticky OnHandPayAtStoreEvent on EventBus.
 * Notification taps build one Intent for a target screen and hand it to startActivity, which puts
 * MainActivity underneath when the app has only one activity open. The set*Message helpers map
 * msg_id to screens per module through the same startActivity overloads, and the tag, alias and
 * mobile number callbacks only log their results.
 */
package com.melnenix.businessside.jpush

import android.content.Context
import android.content.Intent

import cn.jpush.android.api.CustomMessage
import cn.jpush.android.api.JPushMessage
import cn.jpush.android.api.NotificationMessage
import cn.jpush.android.service.JPushMessageReceiver

import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ServiceUtils
import com.blankj.utilcode.util.ToastUtils
import com.eightbitlab.rxbus.Bus
import com.en.libcommon.entity.OnHandPayAtStoreEvent
import com.en.libcommon.web.WebViewActivity
import com.norrorel.modulegroup.GroupActivity
import com.norrorel.modulegroup.order.activity.GroupOrderDetailActivity
import com.norrorel.modulegroup.shop.activity.DiscountManageActivity
import com.norrorel.modulemain.MainActivity
import com.norrorel.modulemain.home.activity.ApplyRecordActivity
import com.norrorel.modulemain.home.activity.ApplyRecordDetailsActivity
import com.norrorel.modulemain.message.entity.MessageEntity
import com.norrorel.modulemain.mine.activity.wallet.GroupInputTradeActivity
import com.norrorel.modulemain.mine.activity.wallet.SelfPayInputTradeActivity
import com.norrorel.modulemain.mine.activity.wallet.ShopInputTradeActivity
import com.norrorel.modulemain.mine.activity.wallet.WithdrawalDetailsActivity
import com.norrorel.moduleshop.ShopActivity
import com.norrorel.moduleshop.order.activity.MallOrderDetailActivity
import com.norrorel.moduleshop.shop.activity.AccountCheckingActivity
import com.norrorel.moduleshop.shop.activity.ShopGoodsManageActivity
import com.norrorel.moduletakeout.TakeOutActivity
import com.norrorel.moduletakeout.ordemanage.activity.ManageOrderDetailsActivity
import com.norrorel.moduletakeout.ordemanage.service.OrderService
import com.norrorel.moduletakeout.pending.activity.PendingOrderDetailsActivity
import com.norrorel.moduletakeout.pending.activity.RefundOrderDetailsActivity
import com.norrorel.moduletakeout.shop.activity.TakeOutGoodsManageActivity
import com.norrorel.moduletakeout.xprinter.PrinterService2

import org.greenrobot.eventbus.EventBus

/**
 * 描    述：极光推送自定义广播器
 */
class MyJPushMessageReceiver : JPushMessageReceiver() {

    /**
     * Tag, alias and mobile number operation results are passed to the base class and then only
     * logged at error level; no state changes.
     */
    override fun onTagOperatorResult(context: Context, jPushMessage: JPushMessage) {
        super.onTagOperatorResult(context, jPushMessage)
        LogUtils.e("onTagOperatorResult", jPushMessage.toString())
    }

    override fun onCheckTagOperatorResult(context: Context, jPushMessage: JPushMessage) {
        super.onCheckTagOperatorResult(context, jPushMessage)
        LogUtils.e("onCheckTagOperatorResult", jPushMessage.toString())
    }

    override fun onAliasOperatorResult(context: Context, jPushMessage: JPushMessage) {
        super.onAliasOperatorResult(context, jPushMessage)
        LogUtils.e("onAliasOperatorResult", jPushMessage.toString())
    }

    override fun onMobileNumberOperatorResult(context: Context, jPushMessage: JPushMessage) {
        super.onMobileNumberOperatorResult(context, jPushMessage)
        LogUtils.e("onMobileNumberOperatorResult", jPushMessage.toString())
    }

    /**
     * Handles a pass-through message: the JSON in customMessage.extra is parsed first, then
     * module_type picks the module reaction and msg_id the case inside it. The payment check and
     * the sticky event after the when run for any module_type, so module_type 1 with msg_id 320
     * gets no module reaction but still plays the payment sound and starts MoneyReceivedServices.
     */
    override fun onMessage(context: Context, customMessage: CustomMessage) {
        //解析json字段
        val messageEntity = GsonUtils.fromJson<MessageEntity>(customMessage.extra, MessageEntity::class.java)
        LogUtils.d("JIGUANG:---onMessage--" + customMessage.extra)
        // Only module types 1, 2 and 3 have a branch; any other value goes straight to the payment
        // check below.
        when (messageEntity.module_type) {
            2 -> {
                // Mall messages react only to msg_id 41; any other id in module 2 shows nothing
                // and sends no refresh event.
                if (messageEntity.msg_id == 41) {
                    ToastUtils.showShort("星河优选提醒您，您有商城新订单，请注意查收")
                    // Bus events are matched on this exact string, so renaming it needs the same
                    // change where it is subscribed.
                    Bus.send("shop_order_refresh_pending_num")
                }
            }

            3 -> {
                // In module 3 msg_id 60 is silent, and every other id, known or not, shows the
                // toast and sends the group refresh event.
                if (messageEntity.msg_id == 60) {
                    //此类消息不提示
                } else {
                    ToastUtils.showShort("星河优选提醒您，您有团购新订单，请注意查收")
                    Bus.send("group_order_refresh_num")
                }
            }
            // These three checks are separate ifs rather than else-ifs, but one msg_id can match
            // at most one of them.
            1 -> {
                //新订单
                if (messageEntity.msg_id == 41) {
                    //外卖新订单逻辑
                    newTakeOutOrder(context, messageEntity.id)
                }
                //用户取消订单
                if (messageEntity.msg_id == 37) {
                    // intent_type 2 makes VideoIntentService play cancel_user.mp3; intent_type 3
                    // below plays cancel_auto.mp3.
                    val intent = Intent(context, VideoIntentService::class.java)
                    intent.putExtra("intent_type", 2)
                    context.startService(intent)
                }
                //系统自动取消订单
                if (messageEntity.msg_id == 38) {
                    val intent = Intent(context, VideoIntentService::class.java)
                    intent.putExtra("intent_type", 3)
                    context.startService(intent)
                }
            }
        }
        //新收款信息
        if (messageEntity.msg_id == 57 || messageEntity.msg_id == 320) {
            // Runs for msg_id 57 or 320 whatever the module_type: intent_type 4 plays
            // store_payment.mp3, and the message text is handed to MoneyReceivedServices.
            val intent = Intent(context, VideoIntentService::class.java)
            intent.putExtra("intent_type", 4)
            context.startService(intent)

            MoneyReceivedServices.start(context, messageEntity.message)
        }

        // Posted as sticky after every pass-through message, so EventBus keeps the latest
        // OnHandPayAtStoreEvent and also delivers it to subscribers that register later.
        EventBus.getDefault().postSticky(OnHandPayAtStoreEvent())
    }

    /**
     * Runs when the user taps a notification. Unlike onMessage it reads only msg_id from
     * notificationExtras, never module_type. Each branch replaces the empty Intent with one for
     * its target screen, and the single startActivity call at the end launches it. Any id without
     * a branch, such as 24, opens WebViewActivity with a fixed title and denied_reason as the
     * content.
     */
    override fun onNotifyMessageOpened(context: Context, notificationMessage: NotificationMessage) {
        var intent = Intent()
        var messageEntity = GsonUtils.fromJson<MessageEntity>(notificationMessage.notificationExtras, MessageEntity::class.java)
        LogUtils.d("JIGUANG:onNotifyMessageOpened" + notificationMessage.notificationExtras)
        when (messageEntity.msg_id) {
            304 -> {
                intent = Intent(context, ShopActivity::class.java)
            }
            305 -> {
                // Written to SPUtils before ShopActivity starts; 304 opens the same screen without
                // writing the key, so a value left by an earlier 305 stays stored.
                SPUtils.getInstance().put("mallIsTab", 1)
                intent = Intent(context, ShopActivity::class.java)
            }
            116 -> {
                intent = Intent(context, GroupOrderDetailActivity::class.java)
                // The order_id or income_id extra carries messageEntity.id, and the key differs
                // per target screen, so it must match the key that screen reads.
                intent?.putExtra("order_id", messageEntity.id)
            }

            322 -> {//商城扫码支付提醒
                intent = Intent(context, ShopInputTradeActivity::class.java)
                intent?.putExtra("income_id", messageEntity.id)
            }
            320, 321 -> {//团购扫码支付提醒
                intent = Intent(context, GroupInputTradeActivity::class.java)
                intent?.putExtra("income_id", messageEntity.id)
                // Only 320 also plays the payment sound, starts MoneyReceivedServices and posts
                // the sticky event here; 321 just opens the screen.
                if (messageEntity.msg_id == 320) {
                    // This val shadows the outer intent only inside the if; the outer one still
                    // targets GroupInputTradeActivity when it is launched at the end.
                    val intent = Intent(context, VideoIntentService::class.java)
                    intent.putExtra("intent_type", 4)
                    context.startService(intent)
                    MoneyReceivedServices.start(context, messageEntity.message)
                    EventBus.getDefault().postSticky(OnHandPayAtStoreEvent())
                }
            }
            57 -> {//扫码支付提醒
                // A tap on msg_id 57 repeats the payment reactions from onMessage, then opens
                // SelfPayInputTradeActivity with income_id.
                val intent1 = Intent(context, VideoIntentService::class.java)
                intent1.putExtra("intent_type", 4)
                context.startService(intent1)
                MoneyReceivedServices.start(context, messageEntity.message)
                EventBus.getDefault().postSticky(OnHandPayAtStoreEvent())
                intent = Intent(context, SelfPayInputTradeActivity::class.java)
                intent?.putExtra("income_id", messageEntity.id)
            }

            323 -> {
                intent = Intent(context, MallOrderDetailActivity::class.java)
                intent?.putExtra("order_id", messageEntity.id)
            }
            else -> {
                intent = Intent(context, WebViewActivity::class.java)
                intent?.putExtra("title", "通知详情")
                intent?.putExtra("content", messageEntity.denied_reason)

            }
        }
        // Uses the Intent overload, which may start MainActivity beneath this screen.
        startActivity(context, intent)
    }

    /**
     * 外卖逻辑
     */
    private fun newTakeOutOrder(context: Context?, order_id: String) {
        // Both switches default to false when never saved. Auto-print is checked only inside
        // auto-receive, so is_aotu_printer true with is_aotu_receive false starts neither service
        // and only sends the two Bus events.
        val is_aotu_printer = SPUtils.getInstance().getBoolean("is_aotu_printer", false)
        val is_aotu_order = SPUtils.getInstance().getBoolean("is_aotu_receive", false)
        LogUtils.d("----------is_aotu_printer----" + is_aotu_printer)
        LogUtils.d("--------is_aotu_order------" + is_aotu_order)
        if (is_aotu_order) {//自动接单
            // Started by class through ServiceUtils with no extras, so OrderService gets no order
            // id from this call.
            ServiceUtils.startService(OrderService::class.java)//自动接单
            if (is_aotu_printer) {//自动打印
                // Only the print request carries the order: PrinterService2 gets order_id together
                // with printer_type 1.
                val intent2 = Intent(context, PrinterService2::class.java)
                intent2.putExtra("order_id", order_id)
                intent2.putExtra("printer_type", 1)
                context?.startService(intent2)
            }
        } else {
            // Without auto-receive these two string events are sent instead of starting any
            // service.
            Bus.send("takeout_order_refresh_pending_num")
            Bus.send("takeout_new_order")
        }

        //播放新订单提示音
        val intent = Intent(context, VideoIntentService::class.java)
        // The new-order sound (intent_type 1, new_order.mp3) plays in both branches.
        intent.putExtra("intent_type", 1)
        context?.startService(intent)
    }

    /**
     * 首页消息
     */
    private fun setMainMessage(context: Context?, msg_id: Int, order_id: String) {
        // Maps main-module msg_ids to screens; 29 and any id without a branch open nothing. 18 and
        // 19 both open MainActivity, and 20 and 21 pass order_id to WithdrawalDetailsActivity.
        when (msg_id) {
            18 -> {//充值成功

                startActivity(context, MainActivity::class.java)
            }
            19 -> {//充值失败

                startActivity(context, MainActivity::class.java)
            }
            20 -> {//申请提现成功

                startActivity(context, WithdrawalDetailsActivity::class.java, order_id)
            }
            21 -> {//申请提现失败

                startActivity(context, WithdrawalDetailsActivity::class.java, order_id)
            }
            22 -> {//申请提现成功

                startActivity(context, ApplyRecordActivity::class.java)
            }
            57 -> {//扫码支付提醒

                // Store payments go through startStorePaymentActivity, which adds type 4 for
                // AccountCheckingActivity.
                startStorePaymentActivity(context, AccountCheckingActivity::class.java)
            }

            24 -> {//成功开通
                startActivity(context, ApplyRecordDetailsActivity::class.java)
            }
            29 -> {//拒绝申请
            }
        }
    }


    /**
     * 外卖模块消息通知
     */
    private fun setTakeOutMessage(context: Context?, msg_id: Int, order_id: String) {
        // Take-out ids that need a state also pass intentType: 4 for 6 and 7, 5 for 36, -1 for 37
        // and 38, and 7 for 2. Ids without a branch open TakeOutActivity.
        when (msg_id) {
            41 -> {// 获取到新的订单
                startActivity(context, PendingOrderDetailsActivity::class.java, order_id)
            }
            6, 7 -> {//自动取消订单
                startActivity(context, ManageOrderDetailsActivity::class.java, order_id, 4)
            }
            8 -> {//商家取消订单
                startActivity(context, PendingOrderDetailsActivity::class.java, order_id)
            }
            36 -> {//用户申请整单退款
                startActivity(context, ManageOrderDetailsActivity::class.java, order_id, 5)
            }
            37 -> {//用户取消订单
                startActivity(context, ManageOrderDetailsActivity::class.java, order_id, -1)
            }
            38 -> {//系统取消订单
                startActivity(context, ManageOrderDetailsActivity::class.java, order_id, -1)
            }
            2 -> {//商家同意退货退款
                startActivity(context, RefundOrderDetailsActivity::class.java, order_id, 7)
            }
            25 -> {//平台通知
                startActivity(context, TakeOutGoodsManageActivity::class.java, order_id)
            }
            else -> {
                startActivity(context, TakeOutActivity::class.java)
            }
        }
    }

    /**
     * 商城消息通知
     */
    private fun setShopMessage(context: Context?, msg_id: Int, order_id: String) {
        // Mall order ids 7, 8, 36 and 41 all open MallOrderDetailActivity with order_id; ids
        // without a branch open ShopActivity.
        when (msg_id) {
            8 -> {//商家取消订单
                startActivity(context, MallOrderDetailActivity::class.java, order_id)
            }
            36 -> {//用户申请整单退款
                startActivity(context, MallOrderDetailActivity::class.java, order_id)
            }
            41 -> {// 获取到新的订单
                startActivity(context, MallOrderDetailActivity::class.java, order_id)
            }
            7 -> {//同意整单退款申请
                startActivity(context, MallOrderDetailActivity::class.java, order_id)
            }
            304 -> {//审核通过
                startActivity(context, ShopActivity::class.java)
            }
            305 -> {//审核拒绝
                SPUtils.getInstance().put("mallIsTab", 1)
                startActivity(context, ShopActivity::class.java)
            }
            25 -> {
                startActivity(context, ShopGoodsManageActivity::class.java)
            }
            322 -> {//商城扫码支付提醒
                // 322 goes through ARouter by path, not by class, so this path string must match
                // the route registered for the screen; order_id is sent under the key income_id.
                val intent = ARouter.getInstance().build("/main/ShopInputTradeActivity")
                //传值
                intent.withString("income_id", order_id)
                //执行
                intent.navigation(context)
            }
            else -> {
                startActivity(context, ShopActivity::class.java)

            }
        }

    }

    /**
     * 团购消息通知
     */
    private fun setGroupMessage(context: Context?, msg_id: Int, order_id: String) {
        // Ids 8, 39, 41 and 116 all open GroupOrderDetailActivity with order_id; 25 opens
        // DiscountManageActivity and ids without a branch open GroupActivity.
        when (msg_id) {
            8, 41 -> {//卖家取消订单，获取到新的团购订单
                startActivity(context, GroupOrderDetailActivity::class.java, order_id)
            }
            39 -> {//卖家处理整单退款
                startActivity(context, GroupOrderDetailActivity::class.java, order_id)
            }
            116 -> { //预约成功
                startActivity(context, GroupOrderDetailActivity::class.java, order_id)
            }
            25 -> {
                startActivity(context, DiscountManageActivity::class.java)
            }
            320, 321 -> {//团购扫码支付提醒
                // Same ARouter pattern for 320 and 321 with the group route, again with order_id
                // sent as income_id.
                val intent = ARouter.getInstance().build("/main/GroupInputTradeActivity")
                //传值
                intent.withString("income_id", order_id)
                //执行
                intent.navigation(context)
            }
            else -> {
                startActivity(context, GroupActivity::class.java)

            }

        }
    }

    /**
     * 扫码消息通知
     */
    private fun startStorePaymentActivity(context: Context?, java: Class<*>) {

        // Same launch rule as the startActivity overloads, with type 4 put on the target intent in
        // both paths.
        if (ActivityUtils.getActivityList().size == 1) {
            val intent = Intent(context, MainActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            val intent2 = Intent(context, java)
            intent2.putExtra("type", 4)
            intent2.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            ActivityUtils.startActivities(arrayOf(intent, intent2))
        } else {
            val intent2 = Intent(context, java)
            intent2.putExtra("type", 4)
            intent2.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            ActivityUtils.startActivity(intent2)
        }
    }

    /**
     * 启动相应的activity
     * 1. 没有启动,这里先启动主页,然后再启动相应Activity
     * 2. 已经启动,直接启动相应Activity
     */
    private fun startActivity(context: Context?, java: Class<*>) {
        // With exactly one activity in the ActivityUtils list, startActivities launches
        // MainActivity and the target together, so MainActivity sits under the target in the back
        // stack; otherwise only the target starts. Both intents get FLAG_ACTIVITY_NEW_TASK, which
        // starting from a non-activity Context needs, and FLAG_ACTIVITY_CLEAR_TOP, which finishes
        // activities above an existing instance of the target.
        if (ActivityUtils.getActivityList().size == 1) {
            val intent = Intent(context, MainActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            val intent2 = Intent(context, java)
            intent2.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            ActivityUtils.startActivities(arrayOf(intent, intent2))
        } else {
            val intent2 = Intent(context, java)
            intent2.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            ActivityUtils.startActivity(intent2)
        }
    }

    /**
     * 启动相应的activity
     * 1. 没有启动,这里先启动主页,然后再启动相应Activity
     * 2. 已经启动,直接启动相应Activity
     */
    private fun startActivity(context: Context?, java: Class<*>, order_id: String) {
        // Same as the class-only overload, plus the order_id extra on the target in both paths.
        if (ActivityUtils.getActivityList().size == 1) {
            val intent = Intent(context, MainActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            val intent2 = Intent(context, java)
            intent2.putExtra("order_id", order_id)
            intent2.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            ActivityUtils.startActivities(arrayOf(intent, intent2))
        } else {
            val intent2 = Intent(context, java)
            intent2.putExtra("order_id", order_id)
            intent2.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            ActivityUtils.startActivity(intent2)
        }
    }

    /**
     * 启动相应的activity
     * 1. 没有启动,这里先启动主页,然后再启动相应Activity
     * 2. 已经启动,直接启动相应Activity
     */
    private fun startActivity(context: Context?, intent3: Intent) {
        // Takes a prepared Intent. In the one-activity path its flags are overwritten with
        // NEW_TASK and CLEAR_TOP; in the other path it starts with whatever flags the caller set.
        if (ActivityUtils.getActivityList().size == 1) {
            val intent = Intent(context, MainActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            intent3.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            ActivityUtils.startActivities(arrayOf(intent, intent3))
        } else {
            ActivityUtils.startActivity(intent3)
        }
    }

    /**
     * 启动相应的activity
     * 1. 没有启动,这里先启动主页,然后再启动相应Activity
     * 2. 已经启动,直接启动相应Activity
     */
    private fun startActivity(context: Context?, java: Class<*>, order_id: String, intentType: Int) {
        // Adds both order_id and intentType; intentType is an Int extra, so the target must read
        // it with getIntExtra under that exact key.
        if (ActivityUtils.getActivityList().size == 1) {
            val intent = Intent(context, MainActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            val intent2 = Intent(context, java)
            intent2.putExtra("order_id", order_id)
            intent2.putExtra("intentType", intentType)
            intent2.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            ActivityUtils.startActivities(arrayOf(intent, intent2))
        } else {
            val intent2 = Intent(context, java)
            intent2.putExtra("order_id", order_id)
            intent2.putExtra("intentType", intentType)
            intent2.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            ActivityUtils.startActivity(intent2)
        }
    }
}
