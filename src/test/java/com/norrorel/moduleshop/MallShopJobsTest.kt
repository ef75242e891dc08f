/*
 * Robolectric tests for the mall shop's merchant screens: flash sales, coupons, the return
 * address, review replies, advert records and reconciliation, each run against a server whose
 * stored state serverData reads back. A test builds an activity with Robolectric.buildActivity,
 * drives it by clicks and setText, and waits with waitFor for the asynchronous answers.
 * Robolectric only records the activities a screen starts, so each started intent is taken from
 * nextStarted() and built by hand. Dialogs are reached through ShadowDialog.getLatestDialog(), and
 * toasts are checked through latestToast(), mostly via toast().
 */
package com.norrorel.moduleshop

import com.chad.library.adapter.base.BaseQuickAdapter
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.melnenix.businessside.AppTestSupport
import com.norrorel.moduleshop.mine.MineFragment
import com.norrorel.moduleshop.mine.activity.AddDiscountActivity
import com.norrorel.moduleshop.mine.activity.DiscountDetailsActivity
import com.norrorel.moduleshop.mine.activity.DiscountSetActivity
import com.norrorel.moduleshop.mine.activity.ReceiveAddressActivity
import com.norrorel.moduleshop.shop.activity.AccountCheckingActivity
import com.norrorel.moduleshop.shop.activity.HistoryAccountActivity
import com.norrorel.moduleshop.shop.activity.TimeLimitedActivity
import com.norrorel.moduleshop.shop.activity.TimeLimitedDetailsActivity
import com.norrorel.moduleshop.shop.activity.UserEvaluateActivity
import com.norrorel.moduleshop.shop.advert.activity.ShopAdvertBuyRecordActivity
import com.norrorel.moduleshop.shop.advert.activity.ShopAdvertOrderDetailsActivity
import org.json.JSONArray
import org.json.JSONObject
import com.norrorel.modulemain.tap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/** Flash sales, coupons, return address, review replies and the mall's advert records. */
@RunWith(RobolectricTestRunner::class)
class MallShopJobsTest : AppTestSupport() {

    /**
     * Runs before every test in the class, so each test starts with the merchant logged in and
     * none of them logs in itself.
     */
    @Before
    fun login() = loginMerchant()


    /**
     * Passes once the most recent toast has exactly this text; an older toast with the same words
     * still counts if no other toast came after it.
     */
    private fun toast(text: String) = waitFor("the toast $text") { latestToast() == text }

    /**
     * Hands back the same RecyclerView once it shows a real row, so callers can chain
     * getChildAt(0) on the result.
     */
    private fun rows(rv: RecyclerView): RecyclerView {
        // A row of data: the adapter's empty view stands in the list until the server's rows come.
        waitFor("the rows") { rv.childCount > 0 && rv.getChildAt(0) !== (rv.adapter as? BaseQuickAdapter<*, *>)?.emptyView }
        return rv
    }

    @Test
    fun flashSaleHistoryOpensTheSaleWithItsGoods() {
        // Opens the flash-sale list, taps 查看详情 on its first row and checks that this starts
        // TimeLimitedDetailsActivity.
        val a = Robolectric.buildActivity(TimeLimitedActivity::class.java).setup().get()
        tap(rows(a.findViewById(R.id.recyclerView)).getChildAt(0), "查看详情")
        val open = nextStarted()
        assertEquals(TimeLimitedDetailsActivity::class.java.name, open.component!!.className)
        // The details screen is built from the captured intent, so whatever extras the row put in
        // reach it.
        val d = Robolectric.buildActivity(TimeLimitedDetailsActivity::class.java, open).setup().get()
        // Each listed text has to equal one whole string that screenText returns; a partial match
        // does not count.
        waitFor("the sale goods") { screenText(d).containsAll(listOf("示例商品", "限购：1件", "抢购价：¥9.00")) }
    }

    @Test
    fun couponsAreCheckedThenAdded() {
        val a = Robolectric.buildActivity(AddDiscountActivity::class.java).setup().get()
        // Saving before any coupon spec has been added is refused, before any dialog opens.
        a.findViewById<TextView>(R.id.tv_right).performClick()
        toast("请添加优惠券规格")
        a.findViewById<TextView>(R.id.bnt_add).performClick()
        val d = ShadowDialog.getLatestDialog()
        // Fills the three number fields of the one dialog d and presses confirm; the test reuses d
        // after each refusal.
        fun fill(reach: String, reduce: String, count: String) {
            d.findViewById<EditText>(R.id.edt_price_1).setText(reach)
            d.findViewById<EditText>(R.id.edt_price_2).setText(reduce)
            d.findViewById<EditText>(R.id.edt_nub).setText(count)
            d.findViewById<TextView>(R.id.tv_confirm).performClick()
        }
        // A threshold of 20 with a discount of 20 is refused, since 20 is not greater than 20.
        fill("20", "20", "10")
        toast("满减总金额不能小于或等于优惠价格")
        // The amounts now pass, but a count of 0 is refused next.
        fill("100", "20", "0")
        toast("优惠券数量数量不能为0")
        // All the numbers are valid, but no start date has been chosen yet.
        fill("100", "20", "10")
        toast("请选择优惠开始时间")
        // The dates are written straight into the labels without the picker; the confirm below
        // then accepts them, so the check reads the label text.
        d.findViewById<TextView>(R.id.tv_time1).text = "2026-12-20"
        d.findViewById<TextView>(R.id.tv_time2).text = "2026-12-31"
        fill("100", "20", "10")
        // The row shows the spec as 满100减20, built from threshold 100 and discount 20.
        waitFor("the coupon row") { screenText(a).contains("满100减20") }
        a.findViewById<TextView>(R.id.tv_right).performClick()
        toast("添加成功")
        // A new coupon list loaded afresh shows the saved coupon, so it was stored, not just shown
        // on the add screen.
        val coupons = Robolectric.buildActivity(DiscountSetActivity::class.java).setup().get()
        waitFor("the new coupon in the list") { screenText(coupons).contains("满100减20") }
    }

    /** A coupon's details show each count under its own label. */
    @Test
    fun couponDetailsShowTheCountsUnderTheirLabels() {
        val coupons = Robolectric.buildActivity(DiscountSetActivity::class.java).setup().get()
        // Tapping the first coupon in rv_data_manjian starts DiscountDetailsActivity, which is
        // built from that intent.
        rows(coupons.findViewById(R.id.rv_data_manjian)).getChildAt(0).performClick()
        val d = Robolectric.buildActivity(DiscountDetailsActivity::class.java, nextStarted()).setup().get()
        waitFor("the counts") { screenText(d).containsAll(listOf("待核销数：6张", "已核销数：4张")) }
    }

    /**
     * Opens the label's date dialog, sets the date, confirms it, then drains the main looper so
     * the date callback and any toast have run before the caller checks.
     */
    private fun pick(label: TextView, year: Int, month: Int, day: Int) {
        label.performClick()
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        // DatePicker months count from 0, so month 12 goes in as 11.
        picker.updateDate(year, month - 1, day)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
    }

    /** A picked coupon date is checked against the dates the dialog shows: none after an added coupon, the coupon's own when editing. */
    @Test
    fun couponDatesAreCheckedAgainstTheDatesShown() {
        val a = Robolectric.buildActivity(AddDiscountActivity::class.java).setup().get()
        a.findViewById<TextView>(R.id.bnt_add).performClick()
        val d = ShadowDialog.getLatestDialog()
        d.findViewById<EditText>(R.id.edt_price_1).setText("100")
        d.findViewById<EditText>(R.id.edt_price_2).setText("20")
        d.findViewById<EditText>(R.id.edt_nub).setText("10")
        // The start and end dates of the first coupon are picked through the real dialogs:
        // 2026-12-20 to 2026-12-31.
        pick(d.findViewById(R.id.tv_time1), 2026, 12, 20)
        pick(d.findViewById(R.id.tv_time2), 2026, 12, 31)
        d.findViewById<TextView>(R.id.tv_confirm).performClick()
        // The test goes on with d, the same dialog object, now shown again for a second coupon.
        a.findViewById<TextView>(R.id.bnt_add).performClick()
        // A start of 2027-1-5 is accepted even though it falls after the first coupon's end of
        // 2026-12-31; the label holds the unpadded form 2027-1-5.
        pick(d.findViewById(R.id.tv_time1), 2027, 1, 5)
        assertEquals("2027-1-5", d.findViewById<TextView>(R.id.tv_time1).text.toString())
        d.findViewById<TextView>(R.id.tv_cancel).performClick()
        // Tapping the saved coupon's row opens an edit dialog that holds that coupon's dates.
        rows(a.findViewById(R.id.rv_data)).getChildAt(0).performClick()
        val edit = ShadowDialog.getLatestDialog()
        // An end of 2026-12-10 lies before the coupon's start of 2026-12-20, so it is refused and
        // the label keeps 2026-12-31.
        pick(edit.findViewById(R.id.tv_time2), 2026, 12, 10)
        toast("开始时间不能大于结束时间")
        assertEquals("2026-12-31", edit.findViewById<TextView>(R.id.tv_time2).text.toString())
    }

    /** 我的's store avatar tapped before the shop info has come opens nothing. */
    @Test
    fun storeAvatarTappedBeforeTheShopInfoCameOpensNothing() {
        val shop = Robolectric.buildActivity(ShopActivity::class.java).setup().get()
        // Switches ShopActivity to the 我的 tab; executing the pending transactions creates
        // MineFragment's view at once, before any shop info can arrive.
        shop.findViewById<View>(R.id.bbi_mine).performClick()
        shop.supportFragmentManager.executePendingTransactions()
        val mine = shop.supportFragmentManager.fragments.first { it is MineFragment }
        mine.requireView().findViewById<View>(R.id.iv_store_avatar).performClick()
        // nextStartedActivity takes the latest started intent off the queue; null means the avatar
        // tap started nothing.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
    }

    @Test
    fun returnAddressIsCheckedAndSaved() {
        val a = Robolectric.buildActivity(ReceiveAddressActivity::class.java).setup().get()
        // Waits until the stored address has filled the name field, so the form holds the loaded
        // values before it is edited.
        waitFor("the address") { a.findViewById<EditText>(R.id.edt_name).text.isNotEmpty() }
        // A 7-digit number is refused; the 11-digit one below is accepted.
        a.findViewById<EditText>(R.id.edt_phone).setText("1380000")
        a.findViewById<TextView>(R.id.tv_right).performClick()
        toast("请输入正确的手机号码")
        a.findViewById<EditText>(R.id.edt_phone).setText("13900000009")
        a.findViewById<EditText>(R.id.edt_adress).setText("体育西路2号")
        a.findViewById<TextView>(R.id.tv_right).performClick()
        toast("设置成功")
        // The saved values are read back from the server's stored address, so the check covers
        // what was sent and not only the screen.
        val saved = serverData("MallPersonal/queryShopAddress") as JSONObject
        assertEquals("13900000009", saved.getString("receiver_mobile"))
        assertEquals("体育西路2号", saved.getString("receiver_address"))
    }

    @Test
    fun reviewsGetTheShopsReply() {
        val a = Robolectric.buildActivity(UserEvaluateActivity::class.java).setup().get()
        // The first review's tv_reply opens the reply dialog, whose send button uses the same id
        // tv_reply.
        rows(a.findViewById(R.id.recyclerView)).getChildAt(0).findViewById<TextView>(R.id.tv_reply).performClick()
        val d = ShadowDialog.getLatestDialog()
        // Sending an empty reply is refused with a toast.
        d.findViewById<TextView>(R.id.tv_reply).performClick()
        toast("请输入回复内容")
        d.findViewById<EditText>(R.id.edt_text).setText("感谢您的好评")
        d.findViewById<TextView>(R.id.tv_reply).performClick()
        // Done once the server's first comment has this text as its reply_content.
        waitFor("the reply") { (serverData("MallPersonal/commentList") as JSONArray).getJSONObject(0).getString("reply_content") == "感谢您的好评" }
    }

    @Test
    fun advertRecordsOpenTheOrderDetails() {
        val a = Robolectric.buildActivity(ShopAdvertBuyRecordActivity::class.java).setup().get()
        // The first record's status 待支付 shows that the records have loaded.
        waitFor("the records") { screenText(a).contains("待支付") }
        rows(a.findViewById(R.id.recyclerView)).getChildAt(0).performClick()
        val open = nextStarted()
        assertEquals(ShopAdvertOrderDetailsActivity::class.java.name, open.component!!.className)
        val d = Robolectric.buildActivity(ShopAdvertOrderDetailsActivity::class.java, open).setup().get()
        // Matched by prefix and suffix, so the spacing between the 购买天数 label and 2天 does not
        // matter.
        waitFor("the advert order") { screenText(d).any { it.startsWith("购买天数") && it.endsWith("2天") } }
    }

    @Test
    fun reconciliationShowsTodaysBillsAndOpensTheHistory() {
        // The intent carries type 1; the three figures awaited below are the ones the screen shows
        // in that mode.
        val a = Robolectric.buildActivity(AccountCheckingActivity::class.java, Intent().putExtra("type", 1)).setup().get()
        waitFor("the bills") { screenText(a).containsAll(listOf("1280.00", "¥247.00", "+120.00")) }
        // Only the start of HistoryAccountActivity is checked; that activity is not built.
        a.findViewById<TextView>(R.id.look_history_order).performClick()
        val open = nextStarted()
        assertEquals(HistoryAccountActivity::class.java.name, open.component!!.className)
    }

    /** The region picked on 收货地址's region sheet fills the form's region, which is saved with the address. */
    @Test
    fun returnAddressRegionIsPickedFromTheRegionSheet() {
        val a = Robolectric.buildActivity(ReceiveAddressActivity::class.java).setup().get()
        waitFor("the address") { a.findViewById<EditText>(R.id.edt_name).text.isNotEmpty() }
        a.findViewById<TextView>(R.id.tv_adress).performClick()
        // Walks the view tree depth first and returns the first ListView it finds, or null if
        // there is none.
        fun list(v: View): ListView? = v as? ListView ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).asSequence().mapNotNull { list(g.getChildAt(it)) }.firstOrNull() }
        // The sheet's ListView is found by searching its window's decor view, not by id.
        val regions = list(ShadowDialog.getLatestDialog().window!!.decorView)!!
        // Province, city and district are tapped in turn on the same ListView, each found by its
        // text among the list's current items, so each level must be in the list before its pick.
        for (name in listOf("广东省", "广州市", "天河区")) {
            val i = (0 until regions.count).first { regions.getItemAtPosition(it) == name }
            regions.performItemClick(null, i, i.toLong())
        }
        // The three picked names are joined with single spaces.
        assertEquals("广东省 广州市 天河区", a.findViewById<TextView>(R.id.tv_adress).text.toString())
        a.findViewById<TextView>(R.id.tv_right).performClick()
        toast("设置成功")
        // The server stores the region in that same joined form.
        assertEquals("广东省 广州市 天河区", (serverData("MallPersonal/queryShopAddress") as JSONObject).getString("receiver_region"))
    }
}
