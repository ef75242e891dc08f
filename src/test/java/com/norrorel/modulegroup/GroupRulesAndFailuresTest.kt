package com.norrorel.modulegroup

import android.content.Intent
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import com.norrorel.modulegroup.order.activity.GroupOrderOtherDetailActivity
import com.norrorel.modulegroup.verification.activity.VerificationHistoryActivity
import org.robolectric.shadows.ShadowDialog
import android.widget.TextView
import com.norrorel.modulegroup.mine.activity.AverageFeeActivity
import com.norrorel.modulegroup.mine.activity.alliance.AllianceStoreListActivity
import com.norrorel.modulegroup.mine.activity.alliance.AllianceUnitManagerActivity
import com.norrorel.modulegroup.mine.activity.alliance.FreightMangerActivity
import com.norrorel.modulegroup.mine.activity.alliance.TopCenterActivity
import com.norrorel.modulegroup.shop.activity.EditTicketActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The group screens' form rules and what they show when the server refuses or has nothing. */
@RunWith(RobolectricTestRunner::class)
class GroupRulesAndFailuresTest : GroupTestBase() {

    @Test
    fun aVoucherNeedsATitleAndPrices() {
        val a = open(EditTicketActivity::class.java, Intent().putExtra("intentType", EditTicketActivity.INTENT_ADD))
        val save = a.findViewById<TextView>(R.id.tv_right)
        for ((field, text, toast) in listOf(
            Triple(R.id.edt_goods_subtitle, "100元代金券", "请填写宣传标题"),
            Triple(R.id.edt_market_price, "0", "请输入门市价"),
            Triple(R.id.edt_market_price, "100", "门市价不能为0"),
            Triple(R.id.edt_sale_price, "100", "请输入销售价"),
        )) {
            save.performClick()
            assertEquals(toast, latestToast())
            a.type(field, text)
        }
        save.performClick()
        assertEquals("销售价不能大于或等于门市价", latestToast())
    }

    /** 人均消费金额: a lone decimal point is asked again for an amount, not parsed. */
    @Test
    fun anAverageFeeOfALoneDecimalPointIsRefused() {
        val a = open(AverageFeeActivity::class.java)
        a.type(R.id.edt_price, ".")
        a.findViewById<View>(R.id.tv_commit).performClick()
        assertEquals("请输入人均消费金额", latestToast())
    }

    /** 单位管理 left while its list failed to load saves nothing: the stored units stay. */
    @Test
    fun unitsLeftBeforeTheyLoadedStayStored() {
        setAllianceMember(true)
        loginMerchant()
        server.failNext("GroupAlliance/goodsUnit", "服务繁忙")
        val units = Robolectric.buildActivity(AllianceUnitManagerActivity::class.java).setup()
        settle()
        units.pause().stop().destroy()
        settle()
        val again = open(AllianceUnitManagerActivity::class.java)
        waitFor("the stored units") { find(again.window.decorView, "件") != null && find(again.window.decorView, "箱") != null }
    }

    @Test
    fun aRefusedSaveShowsTheServersMessage() {
        setAllianceMember(true)
        val a = open(FreightMangerActivity::class.java)
        waitFor("the template") { a.findViewById<TextView>(R.id.txt_select_province).text == "广东省" }
        server.failNext("GroupAlliance/setDeliveryTpl", "运费模板保存失败")
        a.findViewById<TextView>(R.id.txt_save).performClick()
        waitFor("the refusal") { latestToast() == "运费模板保存失败" }
    }

    /** A typed code that no order has is refused with the server's message and stays out of the history. */
    @Test
    fun aCodeNoOrderHasIsRefused() {
        val a = open(GroupActivity::class.java)
        tap(a, "核销")
        tap(a, "手动输入")
        ShadowDialog.getLatestDialog().findViewById<EditText>(R.id.et_express_no).setText("55501234")
        tapInDialog("确定")
        waitFor("the refusal") { "该券码不存在" in screenText(a) }
        val history = open(VerificationHistoryActivity::class.java)
        waitForRows(history)
        assertTrue(find(history.window.decorView, "55501234") == null)
    }

    @Test
    fun aRefusedListShowsTheServersMessage() {
        server.failNext("GroupOperate/getUsedList", "服务繁忙")
        open(VerificationHistoryActivity::class.java)
        waitFor("the refusal") { latestToast() == "服务繁忙" }
    }

    /** An order whose details the server refused: 联系商家 tapped then does nothing (no chat without the buyer). */
    @Test
    fun anOrderWhoseDetailsWereRefusedIsNotContacted() {
        server.failNext("GroupOrder/orderDetail", "服务繁忙")
        val a = open(GroupOrderOtherDetailActivity::class.java, Intent().putExtra("order_id", "2"))
        waitFor("the refusal") { latestToast() == "服务繁忙" }
        a.tap("联系商家")
        assertEquals(null, shadowOf(a).nextStartedActivity)
    }

    @Test
    fun anEmptyListShowsTheEmptyView() {
        setAllianceMember(true)
        val a = open(AllianceStoreListActivity::class.java)
        waitForRows(a)
        a.type(R.id.edt_search, "无此店铺")
        a.findViewById<TextView>(R.id.txt_search).performClick()
        waitFor("the empty list") { rows(a.window.decorView) == 0 }
        assertTrue("暂无数据" in screenText(a))
    }

    /** The custom top-up amount takes whole numbers: "66." typed key by key is 66, which the pay popup asks for. */
    @Test
    fun aCustomTopUpAmountTakesWholeNumbers() {
        setAllianceMember(true)
        val a = open(TopCenterActivity::class.java)
        tap(a, "充值")
        tap(a, "其他金额")
        val amount = find(a.window.decorView, "请输入") as EditText
        for (key in "66.") amount.text.append(key.toString())
        assertEquals("66", amount.text.toString())
        tap(a, "支付")
        waitFor("the pay popup") { ShadowDialog.getShownDialogs().any { it.isShowing && it.findViewById<TextView>(R.id.tvPayMoney)?.text == "￥66.00" } }
    }

    /**
     * 核销历史 closed while its next page is asked for (the list pulled down, its load-more row shown): the
     * page's reply lands after the screen is gone and reaches no view. The main looper runs one task at a time
     * until that row shows, so the screen closes before the request starts.
     */
    @Test
    fun aHistoryClosedWhileItsNextPageLoadsTakesNoReply() {
        loginMerchant()
        val history = Robolectric.buildActivity(VerificationHistoryActivity::class.java).setup()
        val a = history.get()
        waitForRows(a)
        settle()
        val list = a.findViewById<View>(R.id.view_content)
        for ((action, y) in listOf(MotionEvent.ACTION_DOWN to 10f, MotionEvent.ACTION_MOVE to 400f, MotionEvent.ACTION_MOVE to 1000f, MotionEvent.ACTION_UP to 1000f))
            list.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 50f, y, 0))
        val main = shadowOf(Looper.getMainLooper())
        val end = System.currentTimeMillis() + 8000
        while (find(a.window.decorView, "加载中…") == null) {
            assertTrue("the next page was not asked for", System.currentTimeMillis() < end)
            if (main.nextScheduledTaskTime == Duration.ZERO) Thread.sleep(5) else main.runOneTask()
        }
        history.pause().stop().destroy()
        settle()
    }
}
