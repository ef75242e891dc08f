/*
 * Robolectric tests for the takeout side's adverts: pricing days on TakeOutHomeAdvertActivity, the
 * order form with goods and a cover, the payment screen, and the buy records with their refund.
 * Each test logs in itself, then drives the screens by clicks. Activities the app starts are
 * captured with nextStarted, TakeoutTestKit.opened or nextStartedActivityForResult, then built by
 * hand from that intent. Results for startActivityForResult are handed back through receiveResult.
 * The server's stored advert, read with serverData, shows what the requests saved.
 */
package com.norrorel.moduletakeout

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.melnenix.businessside.AppTestSupport
import com.norrorel.moduletakeout.TakeoutTestKit.text
import com.norrorel.moduletakeout.shop.advert.TakeOutHomeAdvertActivity
import com.norrorel.moduletakeout.shop.advert.activity.AdvertPaymentActivity
import com.norrorel.moduletakeout.shop.advert.activity.TakeOutAdvertBuyRecordActivity
import com.norrorel.moduletakeout.shop.advert.activity.TakeOutAdvertOrderDetailsActivity
import org.json.JSONObject
import android.app.Activity
import android.graphics.Bitmap
import android.net.Uri
import com.norrorel.modulemain.shown
import com.norrorel.modulemain.tap
import com.norrorel.moduletakeout.shop.advert.activity.TakeOutAdvertGoodsListActivity
import com.norrorel.moduletakeout.shop.advert.activity.TakeOutAdvertInfoApplyActivity
import org.robolectric.Shadows.shadowOf
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog

/** Buying an advert slot and paying (the billing stand-in leaves it unpaid); the advert records and their refund. */
@RunWith(RobolectricTestRunner::class)
class TakeoutAdvertTest : AppTestSupport() {

    @Test
    fun recommendedSlotDaysArePricedAndSubmittedForPayment() {
        loginMerchant()
        // Type 1 in the intent selects the slot whose info includes the 8.00元/3天 package.
        val home = Robolectric.buildActivity(TakeOutHomeAdvertActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), TakeOutHomeAdvertActivity::class.java).putExtra("type", 1)).setup().get()
        waitFor("the slot prices") { home.text(R.id.tv_advert_info).isNotEmpty() }
        assertTrue(home.text(R.id.tv_advert_info).contains("8.00元/3天"))
        // Pressing next with no day marked only raises the 请选择日期 toast.
        home.findViewById<View>(R.id.tv_next).performClick()
        assertEquals("请选择日期", latestToast())
        // Four bookable days: three at the 3-day package price (8.00) and one at the daily price (10.00).
        home.mCalendarView.addMarks(java.util.LinkedList(home.mCalendarView.taskMap.keys.take(4)))
        // With days marked, next starts the payment directly, with the total 3 × 8.00 + 1 × 10.00
        // = 34.0.
        home.findViewById<View>(R.id.tv_next).performClick()
        val pay = nextStarted()
        assertEquals(AdvertPaymentActivity::class.java.name, pay.component!!.className)
        // The price travels as the string 34.0, not in two-decimal form.
        assertEquals("34.0", pay.getStringExtra("totalPrice"))
    }

    /** 首页广告: days, three goods and a cover make the order (Advert/add), which goes to the payment; paying answers unpaid. */
    @Test
    fun homeAdvertWithGoodsAndCoverIsOrderedAndLeftUnpaid() {
        loginMerchant()
        val app = RuntimeEnvironment.getApplication()
        val home = Robolectric.buildActivity(TakeOutHomeAdvertActivity::class.java,
            Intent(app, TakeOutHomeAdvertActivity::class.java).putExtra("type", 4)).setup().get()
        waitFor("the slot prices") { home.text(R.id.tv_advert_info).isNotEmpty() }
        // Two bookable days are marked; for type 4, next opens the info form instead of the
        // payment.
        home.mCalendarView.addMarks(java.util.LinkedList(home.mCalendarView.taskMap.keys.take(2)))
        home.findViewById<View>(R.id.tv_next).performClick()
        val apply = Robolectric.buildActivity(TakeOutAdvertInfoApplyActivity::class.java,
            TakeoutTestKit.opened(TakeOutAdvertInfoApplyActivity::class.java)).setup().get()
        // The form shows the order price for the two marked days.
        assertEquals("￥20.0", apply.text(R.id.tv_order_price))

        apply.findViewById<View>(R.id.tv_add).performClick()
        // The add button starts the goods list for a result; its intent is kept to build that list
        // and later to route the result back.
        val pick = shadowOf(apply).nextStartedActivityForResult
        val goods = Robolectric.buildActivity(TakeOutAdvertGoodsListActivity::class.java, pick.intent).setup().get()
        val rows = goods.findViewById<RecyclerView>(R.id.recyclerView)
        for (i in 0 until 3) {
            // Each row is awaited on its own because view holders exist only once the list has
            // bound its data; tapping three rows selects three goods.
            waitFor("goods row $i") { rows.findViewHolderForAdapterPosition(i) != null }
            rows.findViewHolderForAdapterPosition(i)!!.itemView.performClick()
        }
        goods.findViewById<View>(R.id.tv_complete).performClick()
        assertTrue(goods.isFinishing)
        // Robolectric does not carry results between activities built separately, so the list's
        // result code and intent are handed to the form by hand.
        shadowOf(apply).receiveResult(pick.intent, shadowOf(goods).resultCode, shadowOf(goods).resultIntent)

        // Storage and camera permissions are granted before the cover tap, and the wait below
        // expects the picture-choice dialog next.
        shadowOf(app).grantPermissions("android.permission.READ_EXTERNAL_STORAGE", "android.permission.CAMERA",
            "android.permission.WRITE_EXTERNAL_STORAGE")
        apply.findViewById<View>(R.id.iv_cover1).performClick()
        waitFor("the picture choice") { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.tv_xc) != null }
        // tv_xc picks from the gallery, which starts an activity for a result.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_xc).performClick()
        val gallery = shadowOf(apply).nextStartedActivityForResult
        // An 8×8 PNG is written to the cache and returned as a file Uri in the way a gallery
        // answers.
        val photo = File(app.cacheDir, "cover.png")
        photo.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        shadowOf(apply).receiveResult(gallery.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))

        // Submitting creates the order and opens the payment; the advert_id in that intent is used
        // to read the stored order.
        apply.findViewById<View>(R.id.tv_submit).performClick()
        val pay = TakeoutTestKit.opened(AdvertPaymentActivity::class.java)
        val id = pay.getStringExtra("advert_id")
        val order = (serverData("Advert/advertDetail", "id" to id!!) as JSONObject)
        // Status 0, a pay_fee of 20.00 matching the form's ￥20.0, three goods and an image path
        // under /uploads/ show the whole order and its uploaded cover were stored.
        assertEquals("0", order.getJSONObject("advert").getString("status"))
        assertEquals("20.00", order.getJSONObject("advert").getString("pay_fee"))
        assertEquals(3, order.getJSONArray("goods").length())
        assertTrue(order.getJSONObject("advert").getString("image").contains("/uploads/"))

        // The payment screen is built from the same intent the form started.
        val payment = Robolectric.buildActivity(AdvertPaymentActivity::class.java, pay).setup().get()
        assertEquals("20.0", payment.text(R.id.tv_money)) // the sum of the order form
        payment.findViewById<View>(R.id.btn_recharge).performClick()
        // Paying answers 支付已取消, and the payment screen stays open.
        waitFor("the payment answer") { latestToast() == "支付已取消" }
        assertFalse(payment.isFinishing)
    }

    /** A refused advert of the records offers 申请退款; once asked, its details show the refund pending. */
    @Test
    fun refusedAdvertIsRefundedFromItsRecord() {
        loginMerchant()
        val home = Robolectric.buildActivity(TakeOutHomeAdvertActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), TakeOutHomeAdvertActivity::class.java).putExtra("type", 4)).setup().get()
        // tv_right on the advert screen starts the buy records.
        home.findViewById<View>(R.id.tv_right).performClick()
        val records = Robolectric.buildActivity(TakeOutAdvertBuyRecordActivity::class.java,
            TakeoutTestKit.opened(TakeOutAdvertBuyRecordActivity::class.java)).setup().get()
        val list = records.findViewById<RecyclerView>(R.id.recyclerView)
        // Waits for a record showing 未通过, taps it and builds the details from the started intent;
        // it is called again later so the second look loads fresh data.
        fun details(): android.app.Activity {
            waitFor("the refused record") { shown(list, "未通过") != null }
            tap(list, "未通过")
            return Robolectric.buildActivity(TakeOutAdvertOrderDetailsActivity::class.java,
                TakeoutTestKit.opened(TakeOutAdvertOrderDetailsActivity::class.java)).setup().get()
        }
        val refused = details()
        waitFor("the refused advert's details") { refused.text(R.id.tv_check_status) == "未通过" }
        assertTrue(shown(refused.window.decorView, "驳回原因:    封面图片不清晰") != null)
        tap(refused, "申请退款")
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tv_left).performClick() // 取消 sends nothing
        // settle() lets anything the cancel set off run before the checks; the stored
        // refund_status is still 0.
        settle()
        assertFalse(refused.isFinishing)
        assertEquals("0", (serverData("Advert/advertDetail", "id" to refused.intent.getStringExtra("advert_id")!!) as JSONObject)
            .getJSONObject("advert").getString("refund_status"))
        tap(refused, "申请退款")
        // tv_right confirms the refund request, and the details screen finishes once the request
        // is accepted.
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tv_right).performClick()
        waitFor("the refund request") { refused.isFinishing }
        // Reopening the record shows the refund as 待处理, and the 申请退款 button is gone.
        val again = details()
        waitFor("the refund pending") { again.text(R.id.tv_return_status) == "待处理" }
        assertTrue(shown(again.window.decorView, "申请退款") == null)
    }

    /** An advert paid by bank card: the order gives the card's code step, and the code's confirmation is refused: still unpaid. */
    @Test
    fun advertPaidByCardIsRefusedAtTheCode() {
        loginMerchant()
        // The payment is opened directly with advert 1 and a price of 20.00, with no order form in
        // between.
        val intent = Intent(RuntimeEnvironment.getApplication(), AdvertPaymentActivity::class.java)
            .putExtra("advert_id", "1").putExtra("totalPrice", "20.00")
        val pay = Robolectric.buildActivity(AdvertPaymentActivity::class.java, intent).setup().get()
        val cards = pay.findViewById<RecyclerView>(R.id.recyclerView)
        waitFor("the cards") { cards.findViewHolderForAdapterPosition(0) != null }
        // The first listed card is chosen before paying.
        cards.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        pay.findViewById<View>(R.id.btn_recharge).performClick()
        waitFor("the code dialog") { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.pay_view) != null }
        // Writing the six digits alone sends the code; no button is pressed before the wait for
        // the refusal.
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.pay_view).text = "123456"
        waitFor("the refusal") { latestToast() == "支付未完成：本服务器不受理付款" }
        // The refused code leaves the payment screen open.
        assertFalse(pay.isFinishing)
    }
}
