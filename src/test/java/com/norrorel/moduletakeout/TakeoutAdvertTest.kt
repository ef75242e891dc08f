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
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog

/** J46 (buy an advert slot and pay: the billing stand-in leaves it unpaid) and J47 (records, refund). */
@RunWith(RobolectricTestRunner::class)
class TakeoutAdvertTest : AppTestSupport() {

    @Test
    fun recommendedSlotDaysArePricedAndSubmittedForPayment() {
        loginMerchant()
        val home = Robolectric.buildActivity(TakeOutHomeAdvertActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), TakeOutHomeAdvertActivity::class.java).putExtra("type", 1)).setup().get()
        waitFor("the slot prices") { home.text(R.id.tv_advert_info).isNotEmpty() }
        assertTrue(home.text(R.id.tv_advert_info).contains("8.00元/3天"))
        home.findViewById<View>(R.id.tv_next).performClick()
        assertEquals("请选择日期", latestToast())
        // Four bookable days: three at the 3-day package price (8.00) and one at the daily price (10.00).
        home.mCalendarView.addMarks(java.util.LinkedList(home.mCalendarView.taskMap.keys.take(4)))
        home.findViewById<View>(R.id.tv_next).performClick()
        val pay = nextStarted()
        assertEquals(AdvertPaymentActivity::class.java.name, pay.component!!.className)
        assertEquals("34.0", pay.getStringExtra("totalPrice"))
    }

    @Test
    fun advertPaymentStaysUnpaidWithTheBillingStandIn() {
        loginMerchant()
        val intent = Intent(RuntimeEnvironment.getApplication(), AdvertPaymentActivity::class.java)
            .putExtra("advert_id", "1").putExtra("totalPrice", "20.00")
        val pay = Robolectric.buildActivity(AdvertPaymentActivity::class.java, intent).setup().get()
        assertEquals("20.00", pay.text(R.id.tv_money))
        pay.findViewById<View>(R.id.btn_recharge).performClick()
        waitFor("the payment answer") { latestToast() == "支付已取消" }
        assertFalse(pay.isFinishing)
    }

    @Test
    fun eachRecordOpensItsOwnDetailsAndARefundIsRequested() {
        loginMerchant()
        val records = Robolectric.buildActivity(TakeOutAdvertBuyRecordActivity::class.java).setup().get()
        val list = records.findViewById<RecyclerView>(R.id.recyclerView)
        waitFor("the records") { list.findViewHolderForAdapterPosition(1) != null }
        fun details(row: Int): android.app.Activity {
            list.findViewHolderForAdapterPosition(row)!!.itemView.performClick()
            val next = nextStarted()
            assertEquals(TakeOutAdvertOrderDetailsActivity::class.java.name, next.component!!.className)
            return Robolectric.buildActivity(TakeOutAdvertOrderDetailsActivity::class.java, next).setup().get()
        }
        val passed = details(1)
        waitFor("that record's details") { passed.text(R.id.tv_check_status) == "通过" }
        val details = details(0)
        waitFor("the advert details") { details.text(R.id.tv_check_status).isNotEmpty() }
        assertEquals("待审核", details.text(R.id.tv_check_status))
        details.findViewById<TextView>(R.id.tv_apply_return).performClick()
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tv_right).performClick()
        waitFor("the refund request") { details.isFinishing }
        val advert = (serverData("Advert/advertDetail", "id" to "1") as JSONObject).getJSONObject("advert")
        assertEquals("1", advert.getString("refund_status"))
    }

    /** J46 by bank card: the order gives the card's code step, and the code's confirmation is refused: still unpaid. */
    @Test
    fun advertPaidByCardIsRefusedAtTheCode() {
        loginMerchant()
        val intent = Intent(RuntimeEnvironment.getApplication(), AdvertPaymentActivity::class.java)
            .putExtra("advert_id", "1").putExtra("totalPrice", "20.00")
        val pay = Robolectric.buildActivity(AdvertPaymentActivity::class.java, intent).setup().get()
        val cards = pay.findViewById<RecyclerView>(R.id.recyclerView)
        waitFor("the cards") { cards.findViewHolderForAdapterPosition(0) != null }
        cards.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        pay.findViewById<View>(R.id.btn_recharge).performClick()
        waitFor("the code dialog") { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.pay_view) != null }
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.pay_view).text = "123456"
        waitFor("the refusal") { latestToast() == "支付未完成：本服务器不受理付款" }
        assertFalse(pay.isFinishing)
    }
}
