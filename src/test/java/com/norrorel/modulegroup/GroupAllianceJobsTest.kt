package com.norrorel.modulegroup

import android.app.Dialog
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.en.libcommon.entity.PayResultEntity
import com.en.libcommon.sp.SpConstant
import com.google.gson.JsonArray
import com.google.gson.JsonParser
import com.xx.baseuilibrary.dialog.LoadingDialog
import com.xx.baseuilibrary.view.bottombar.BottomBarLayout
import com.norrorel.modulegroup.mine.activity.alliance.AllianceOrderDetailsActivity
import com.norrorel.modulegroup.mine.activity.alliance.AllianceOrderListActivity
import com.norrorel.modulegroup.mine.activity.alliance.AllianceWebActivity
import com.norrorel.modulegroup.mine.activity.alliance.AllianceWebInterface
import com.norrorel.modulegroup.mine.activity.alliance.AllianceStoreListActivity
import com.norrorel.modulegroup.mine.activity.alliance.BillCentreActivity
import com.norrorel.modulegroup.mine.activity.alliance.BillManagerMoneyDetailsActivity
import com.norrorel.modulegroup.mine.activity.alliance.FreightMangerActivity
import com.norrorel.modulegroup.mine.activity.alliance.SalaryAddActivity
import com.norrorel.modulegroup.mine.activity.alliance.SalaryOrderManagerActivity
import com.norrorel.modulegroup.mine.activity.alliance.StoreStaffAddActivity
import com.norrorel.modulegroup.mine.activity.alliance.StoreStaffManagerActivity
import com.norrorel.modulegroup.mine.activity.alliance.TopCenterActivity
import org.greenrobot.eventbus.EventBus
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubserver.ApiServer

/** Joining the alliance, and what its member screens let a member shop do, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class GroupAllianceJobsTest : GroupTestBase() {

    /** The shop is a member as after a paid joining, which the stand-in never takes: set from here alone. */
    @Before
    fun joinTheAlliance() = setAllianceMember(true)

    private fun lastOf(path: String): JSONObject =
        (serverData(path) as JSONObject).getJSONArray("data").let { it.getJSONObject(it.length() - 1) }

    /** The pay popup open for the amount (the pay method it picks may put its own popup on top). */
    private fun waitForThePayPopup(amount: String) = waitFor("the pay popup") {
        ShadowDialog.getShownDialogs().any { it.isShowing && it.findViewById<TextView>(R.id.tvPayMoney)?.text == amount }
    }

    /** The pay popup for the amount once it has its ways of paying and the server has answered the first one's order. */
    private fun answeredPayPopup(amount: String): Dialog {
        waitForThePayPopup(amount)
        val popup = ShadowDialog.getShownDialogs().first { it.isShowing && it.findViewById<TextView>(R.id.tvPayMoney)?.text == amount }
        waitFor("the pay order") {
            popup.findViewById<TextView>(R.id.tvPayMethod).text.isNotEmpty() && ShadowDialog.getShownDialogs().none { it is LoadingDialog && it.isShowing }
        }
        return popup
    }

    /** Types the SMS code or pay password into the pay popup's six boxes and waits for its toast (shown in tvMessage). */
    private fun payAndWaitFor(popup: Dialog, toast: String, password: String = "123456") {
        popup.findViewById<TextView>(R.id.payPassWordEditText).text = password
        waitFor("\"$toast\"") { latestToast(); ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.tvMessage)?.text == toast }
    }

    private val unpaid = "支付未完成：本服务器不受理付款"

    /** A shop not in the alliance is shown its page; paying the joining fee by card ends unpaid with the refusal. */
    @Test
    fun joiningTheAllianceStaysUnpaid() {
        setAllianceMember(false)
        val a = open(GroupActivity::class.java)
        (a.findViewById<BottomBarLayout>(R.id.bbl).getChildAt(3)).performClick()
        waitFor("the shop") { !a.findViewById<TextView>(R.id.tv_store_name)?.text.isNullOrEmpty() }
        a.findViewById<TextView>(R.id.tv_alliance).performClick()
        val web = open(AllianceWebActivity::class.java, nextStarted())
        AllianceWebInterface(web).getPayInfo("388.00", "1") // what the page's join button calls
        payAndWaitFor(answeredPayPopup("￥388.00"), unpaid)
        assertEquals(0, (serverData("ShopPersonal/personalIndex") as JSONObject).getInt("is_shop_al"))
        assertFalse(web.isFinishing)
    }

    /** The courier and waybill sent with the shipment are what the order's details show. */
    @Test
    fun shipsAWholesaleOrder() {
        val a = open(AllianceOrderListActivity::class.java)
        val ship = firstRow(a).findViewById<TextView>(R.id.txt_confirm)
        assertEquals("发货", ship.text)
        settle() // the couriers come after the orders
        ship.performClick()
        val popup = ShadowDialog.getLatestDialog()
        popup.findViewById<TextView>(R.id.txt_select).performClick()
        tapInDialog("顺丰速运")
        popup.findViewById<TextView>(R.id.edt_number).text = "SF1001"
        tapInDialog("确认") { popup }
        waitFor("the shipped row") { firstRow(a).findViewById<TextView>(R.id.txt_state).text == "已发货" }
        firstRow(a).performClick()
        val details = open(AllianceOrderDetailsActivity::class.java, nextStarted())
        waitFor("the courier") { details.findViewById<TextView>(R.id.txt_express_name).text == "快递公司：顺丰速运" }
        assertEquals("快递单号：SF1001", details.findViewById<TextView>(R.id.txt_express_no).text.toString())
    }

    /** Taps the row of a shown dialog's list that shows the text (the row takes the tap, not its words). */
    private fun tapRowInDialog(text: String) {
        fun find(v: View): View? = if (v is TextView && v.text.toString() == text) v
            else (v as? ViewGroup)?.let { g -> (0 until g.childCount).asSequence().mapNotNull { find(g.getChildAt(it)) }.firstOrNull() }
        var row: View? = null
        waitFor("the row \"$text\"") { row = ShadowDialog.getShownDialogs().filter { it.isShowing }.mapNotNull { it.window?.decorView?.let(::find) }.lastOrNull(); row != null }
        while (row!!.parent !is RecyclerView) row = row!!.parent as View
        row!!.performClick()
    }

    @Test
    fun searchesTheMemberStoresByName() {
        val a = open(AllianceStoreListActivity::class.java)
        waitForRows(a)
        a.type(R.id.edt_search, "示例")
        tap(a, "搜索")
        waitFor("the found store") { rows(a.window.decorView) == 1 && firstRow(a).findViewById<TextView>(R.id.txt_name).text == "用户名：示例店铺" }
    }

    /** The staff added is the user found by phone: the staff list shows that user's name and phone. */
    @Test
    fun addsAStaffMemberFoundByPhone() {
        val staff = open(StoreStaffManagerActivity::class.java)
        waitForRows(staff)
        tap(staff, "添加")
        val adding = nextStarted()
        val a = open(StoreStaffAddActivity::class.java, adding)
        a.type(R.id.edt_search, "1380000")
        tap(a, "搜索")
        assertEquals("请输入正确的手机号码", latestToast())
        a.type(R.id.edt_search, "13800000003")
        tap(a, "搜索")
        tap(a, "添加")
        tapInDialog("确定")
        waitFor("the added staff") { latestToast() == "操作成功" }
        a.onBackPressed()
        shadowOf(staff).receiveResult(adding, shadowOf(a).resultCode, null)
        val row = rowOf(staff, "用户名：顾客")
        assertEquals("手机号码：13800000003", row.findViewById<TextView>(R.id.txt_phone).text.toString())
    }

    @Test
    fun aSalaryPaidFromTheWalletStaysUnpaid() {
        val a = open(SalaryAddActivity::class.java, Intent().putExtra("ratio", "0.06"))
        waitFor("the staff") { a.data != null }
        a.type(R.id.txt_title, "3月工资")
        firstRow(a).performClick()
        val popup = ShadowDialog.getLatestDialog()
        tapInDialog("请选择") { popup }
        tapInDialog("店员")
        popup.findViewById<TextView>(R.id.edt_money).text = "100"
        tapInDialog("确定") { popup }
        assertEquals("6.00", a.findViewById<TextView>(R.id.txt_ping).text.toString())
        tap(a, "请选择日期")
        tapInDialog("确定")
        SpConstant.setPayPwd(true)
        tap(a, "支付")
        val pay = answeredPayPopup("￥106.00")
        pay.findViewById<View>(R.id.rlPayMethod).performClick()
        tapRowInDialog("钱包余额")
        payAndWaitFor(pay, "支付密码错误", "654321")
        payAndWaitFor(pay, unpaid)
        assertFalse(a.isFinishing)
        val sent = lastOf("Alliance/staffWagesList")
        assertEquals("3月工资", sent.getString("title"))
        assertEquals("100", sent.getJSONArray("staff").getJSONObject(0).getString("a"))
        assertEquals(a.findViewById<TextView>(R.id.txt_select_date).text.toString(), sent.getString("do_date"))
    }

    /** Leaving the pay slips before their lists have come: the replies land on no screen, and nothing crashes. */
    @Test
    fun paySlipsLeftBeforeTheirListsCome() {
        loginMerchant()
        synchronized(server) { Robolectric.buildActivity(SalaryOrderManagerActivity::class.java).setup().pause().stop().destroy() }
    }

    @Test
    fun aBillOpenedFromTheListStaysUnpaidByCard() {
        val list = open(BillCentreActivity::class.java)
        tap(list, "管理费账单")
        firstRow(list).performClick()
        val a = open(BillManagerMoneyDetailsActivity::class.java, nextStarted())
        waitFor("the bill") { a.findViewById<TextView>(R.id.txt_money).text == "10.00" }
        a.findViewById<TextView>(R.id.txt_pay).performClick() // its word is the server's button_text
        payAndWaitFor(answeredPayPopup("￥10.00"), unpaid)
        assertEquals("10.00", a.findViewById<TextView>(R.id.txt_money).text)
    }

    /** A WeChat top-up paid in the pay popup opened again after closing it once is added to the balance once. */
    @Test
    fun aTopUpPaidInAReopenedPayPopupIsAddedOnce() {
        val a = open(TopCenterActivity::class.java)
        tap(a, "充值")
        tap(a, "10.00")
        tapLater(a, "支付")
        answeredPayPopup("￥10.00").findViewById<View>(R.id.iv_back).performClick()
        val balance = a.findViewById<TextView>(R.id.txt_money).text.toString().toDouble()
        tapLater(a, "支付")
        answeredPayPopup("￥10.00")
        EventBus.getDefault().post(PayResultEntity("1")) // what WeChat's pay result screen posts
        assertEquals(balance + 10, a.findViewById<TextView>(R.id.txt_money).text.toString().toDouble(), 0.001)
    }

    /** Paying a bill with points, when the server offers them, asks for the pay password and not for a card's code. */
    @Test
    fun aBillPaidWithPointsAsksForThePayPassword() {
        synchronized(server) { // the stand-in offers no points: add them to its list of ways of paying
            val read = ApiServer::class.java.getDeclaredMethod("read", String::class.java).apply { isAccessible = true }
            (read.invoke(server, "TakeoutOrder/orderPayList") as JsonArray).add(JsonParser.parseString(
                """{"bank_account": "", "bank_id": "", "bankname": "", "bean": "", "title": "积分", "type": "1", "value": "shop_vip_coin", "isCheck": false}"""))
        }
        try {
            val a = open(BillManagerMoneyDetailsActivity::class.java, Intent().putExtra("id", 1))
            waitFor("the bill") { a.findViewById<TextView>(R.id.txt_money).text == "10.00" }
            SpConstant.setPayPwd(true)
            a.findViewById<TextView>(R.id.txt_pay).performClick()
            val pay = answeredPayPopup("￥10.00")
            pay.findViewById<View>(R.id.rlPayMethod).performClick()
            tapRowInDialog("积分")
            assertEquals("请输入支付密码", pay.findViewById<TextView>(R.id.tvTitle).text.toString())
            payAndWaitFor(pay, unpaid)
        } finally {
            server.reset("TakeoutOrder/orderPayList")
        }
    }

    @Test
    fun savesTheFreightTemplate() {
        val a = open(FreightMangerActivity::class.java)
        waitFor("the template") { a.findViewById<TextView>(R.id.txt_select_province).text == "广东省" }
        a.type(R.id.edt_money2, "8")
        tap(a, "保存")
        waitFor("the save") { latestToast() == "操作成功" }
        val saved = serverData("GroupAlliance/deliveryTpl") as JSONObject
        assertEquals(listOf("0", "广东省", "广州市", "10.00", "8"), listOf("is_free", "from_province", "from_city", "std", "fee").map { saved.getString(it) })
        assertEquals("广州市", (saved.get("city_cfg") as JSONArray).getJSONObject(0).getString("c"))
    }
}
