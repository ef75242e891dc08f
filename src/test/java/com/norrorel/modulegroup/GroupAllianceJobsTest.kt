package com.norrorel.modulegroup

import android.content.Intent
import android.widget.TextView
import com.norrorel.modulegroup.mine.activity.alliance.AllianceStoreListActivity
import com.norrorel.modulegroup.mine.activity.alliance.BillCentreActivity
import com.norrorel.modulegroup.mine.activity.alliance.BillManagerMoneyDetailsActivity
import com.norrorel.modulegroup.mine.activity.alliance.FreightMangerActivity
import com.norrorel.modulegroup.mine.activity.alliance.SalaryAddActivity
import com.norrorel.modulegroup.mine.activity.alliance.StoreStaffAddActivity
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** J72–J76: what the alliance store screens let the merchant do, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class GroupAllianceJobsTest : GroupTestBase() {

    private fun lastOf(path: String): JSONObject =
        (serverData(path) as JSONObject).getJSONArray("data").let { it.getJSONObject(it.length() - 1) }

    /** The pay popup open for the amount (the pay method it picks may put its own popup on top). */
    private fun waitForThePayPopup(amount: String) = waitFor("the pay popup") {
        ShadowDialog.getShownDialogs().any { it.isShowing && it.findViewById<TextView>(R.id.tvPayMoney)?.text == amount }
    }

    @Test
    fun j72SearchesTheMemberStoresByName() {
        val a = open(AllianceStoreListActivity::class.java)
        waitForRows(a)
        a.type(R.id.edt_search, "示例店铺")
        tap(a, "搜索")
        waitFor("the found store") { firstRow(a).findViewById<TextView>(R.id.txt_name).text == "用户名：示例店铺" }
    }

    @Test
    fun j73AddsAStaffMemberFoundByPhone() {
        val a = open(StoreStaffAddActivity::class.java)
        a.type(R.id.edt_search, "1380000")
        tap(a, "搜索")
        assertEquals("请输入正确的手机号码", latestToast())
        a.type(R.id.edt_search, "13800000003")
        tap(a, "搜索")
        tap(a, "添加")
        tapInDialog("确定")
        waitFor("the added staff") { latestToast() == "操作成功" }
        assertEquals("2", lastOf("Alliance/staffList").getString("custom_uid"))
    }

    @Test
    fun j74PaysASalaryToAStaffMember() {
        val a = open(SalaryAddActivity::class.java, Intent().putExtra("ratio", "0.06"))
        waitFor("the staff") { a.data != null }
        a.type(R.id.txt_title, "3月工资")
        firstRow(a).performClick()
        val popup = ShadowDialog.getLatestDialog()
        tapInDialog("请选择") { popup }
        tapInDialog("店员")
        popup.findViewById<TextView>(R.id.edt_money).text = "100"
        tapInDialog("确定") { popup }
        assertEquals("6.0", a.findViewById<TextView>(R.id.txt_ping).text.toString())
        tap(a, "请选择日期")
        tapInDialog("确定")
        tap(a, "支付")
        waitForThePayPopup("￥10.00")
        val sent = lastOf("Alliance/staffWagesList")
        assertEquals("3月工资", sent.getString("title"))
        assertEquals("100", sent.getJSONArray("staff").getJSONObject(0).getString("a"))
        assertEquals(a.findViewById<TextView>(R.id.txt_select_date).text.toString(), sent.getString("do_date"))
    }

    @Test
    fun j75OpensABillFromTheListAndPaysIt() {
        val list = open(BillCentreActivity::class.java)
        tap(list, "管理费账单")
        firstRow(list).performClick()
        val a = open(BillManagerMoneyDetailsActivity::class.java, nextStarted())
        waitFor("the bill") { a.findViewById<TextView>(R.id.txt_money).text == "10.00" }
        a.findViewById<TextView>(R.id.txt_pay).performClick() // its word is the server's button_text
        waitForThePayPopup("￥10.00")
    }

    @Test
    fun j76SavesTheFreightTemplate() {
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
