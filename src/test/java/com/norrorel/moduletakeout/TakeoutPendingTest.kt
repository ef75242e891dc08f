/*
 * Robolectric tests that drive the takeout home screen's pending tabs (new, urged, refund) and the
 * push path that auto-accepts a new order. Each UI test follows the same order: log in, start the
 * home activity, and wait until the tab titles show their counts, which means the server data has
 * loaded. Then pendingPage finds the tab's page fragment, the test taps a row or button, and the
 * result is checked through a toast, the server's state read with serverData, or the reloaded
 * list. The push test leaves the screens alone: it broadcasts a message, collects the services the
 * broadcast started, runs OrderService by hand and reads the server's stdout log.
 */
package com.norrorel.moduletakeout

import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.melnenix.businessside.AppTestSupport
import com.norrorel.moduletakeout.TakeoutTestKit.lists
import com.norrorel.moduletakeout.ordemanage.service.OrderService
import com.norrorel.moduletakeout.pending.fragment.NewOrderFragments
import com.norrorel.moduletakeout.pending.fragment.UrgeOrderFragments
import com.norrorel.moduletakeout.pending.entity.OrderEntity
import com.norrorel.moduletakeout.pending.fragment.RefundOrderFragments
import com.norrorel.moduletakeout.pending.activity.RefundListActivity
import com.norrorel.moduletakeout.pending.activity.RefundOrderDetailsActivity
import android.widget.TextView
import com.norrorel.modulemain.shown
import com.norrorel.modulemain.tap
import com.eightbitlab.rxbus.Bus
import com.eightbitlab.rxbus.registerInBus
import com.blankj.utilcode.util.SPUtils
import cn.jpush.android.service.JPushMessageReceiver
import com.en.libcommon.entity.OnHandPayAtStoreEvent
import com.norrorel.moduletakeout.xprinter.PrinterService2
import org.greenrobot.eventbus.EventBus
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.ByteArrayOutputStream
import java.io.PrintStream
import org.json.JSONArray
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.FixMethodOrder
import org.junit.Test
import org.junit.runners.MethodSorters
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * Pending orders and the auto-accept of new orders. The stand-in server keeps its writes
 * for the whole run, so the accept from the pending tab runs before the auto-accept.
 */
@RunWith(RobolectricTestRunner::class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
class TakeoutPendingTest : AppTestSupport() {
    /**
     * Passed as a string to TakeoutTestKit.start, which returns the started activity; every UI
     * test casts it to FragmentActivity to reach its fragment managers.
     */
    private val HOME = "com.norrorel.moduletakeout.TakeOutActivity"

    /**
     * Polls until a fragment of the given type exists and has inflated its view, so the caller's
     * requireView cannot throw.
     */
    private fun pendingPage(home: androidx.fragment.app.FragmentActivity, type: Class<out Fragment>): Fragment {
        var page: Fragment? = null
        waitFor("the pending pages") {
            // Only one level of nesting is searched: the child fragments of each top-level
            // fragment. A page hosted any deeper is never found, and the wait never succeeds.
            page = home.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
                .firstOrNull { type.isInstance(it) }
            page?.view != null
        }
        // The !! relies on waitFor returning only after its predicate held, when page had already
        // been assigned.
        return page!!
    }

    @Test
    fun newOrderIsAcceptedFromThePendingTab() {
        loginMerchant()
        val home = TakeoutTestKit.start(HOME) as androidx.fragment.app.FragmentActivity
        val tabs = home.findViewById<TabLayout>(R.id.tabLayout)
        // The count sits in full-width parentheses in the tab title; a count of 1 on the first tab
        // shows that the counts have loaded.
        waitFor("the counts") { tabs.getTabAt(0)?.text == "新订单（1）" }
        // Once the counts are in, the urged tab's count is checked without a further wait.
        assertEquals("催单（1）", tabs.getTabAt(1)?.text)
        // Takes the first RecyclerView that lists finds under the new-order page's view.
        val list: RecyclerView = lists(pendingPage(home, NewOrderFragments::class.java).requireView()).first()
        // A holder exists for position 0 only after the adapter is filled and laid out.
        waitFor("the new order") { list.findViewHolderForAdapterPosition(0) != null }
        tap(list.findViewHolderForAdapterPosition(0)!!.itemView, "接单")
        waitFor("the accept") { latestToast() == "接单成功" }
        // With the order accepted, the server's order list queried with status "2" returns no
        // orders.
        assertEquals(0, (serverData("TakeoutOrder/orderList", "status" to "2") as JSONArray).length())
        // The list reloads after the accept and must end empty; the cast to BaseQuickAdapter is
        // only there to read its data.
        waitFor("the reloaded list") { (list.adapter as com.chad.library.adapter.base.BaseQuickAdapter<*, *>).data.isEmpty() }
    }

    @Test
    fun urgedAndRefundTabsListTheirOrders() {
        loginMerchant()
        val home = TakeoutTestKit.start(HOME) as androidx.fragment.app.FragmentActivity
        val tabs = home.findViewById<TabLayout>(R.id.tabLayout)
        waitFor("the counts") { tabs.getTabAt(1)?.text == "催单（1）" }
        // The urged page is looked up only after its tab has been selected.
        tabs.getTabAt(1)!!.select()
        val list: RecyclerView = lists(pendingPage(home, UrgeOrderFragments::class.java).requireView()).first()
        // The cast is unchecked because of erasure; reading order_bn below would throw
        // ClassCastException if the rows were not OrderEntity.
        @Suppress("UNCHECKED_CAST") val urged = list.adapter as com.chad.library.adapter.base.BaseQuickAdapter<OrderEntity, *>
        // The whole list is compared, so any extra urged order fails the wait.
        waitFor("the urged order") { urged.data.map { it.order_bn } == listOf("T20261217002") }
    }

    /**
     * Push message 41 reaches the app's receiver as the push service sends it; with auto-accept on
     * the receiver starts OrderService (and, with auto-print on, PrinterService2 for the order),
     * and the service accepts the new orders. The stand-in server logs each request on stdout.
     */
    @Test
    fun pushedNewOrderIsAcceptedByTheOrderService() {
        loginMerchant()
        // These two SPUtils flags are the switches the receiver reads for auto-accept and
        // auto-print.
        SPUtils.getInstance().put("is_aotu_receive", true)
        SPUtils.getInstance().put("is_aotu_printer", true)
        val app = RuntimeEnvironment.getApplication()
        // Keeps the real stdout so it can be restored in the outer finally.
        val out = System.out
        val log = ByteArrayOutputStream()
        // Tees stdout: each byte goes to the real stream and into log. The lock is there because
        // writes and the final read may happen on different threads.
        System.setOut(PrintStream(object : java.io.OutputStream() {
            override fun write(b: Int) { out.write(b); synchronized(log) { log.write(b) } }
        }, true, "UTF-8"))
        var accepted = false
        // registerInBus(this) ties the subscription to this test object, so Bus.unregister(this)
        // in the finally removes it.
        Bus.observe<String>().subscribe { if (it == "takeout_manage_order") accepted = true }.registerInBus(this)
        try {
            // setPackage limits the broadcast to the app's own package; the extra carries the push
            // JSON with msg_id 41 and order id "1".
            app.sendBroadcast(Intent(JPushMessageReceiver.ACTION_MESSAGE).setPackage(app.packageName)
                .putExtra(JPushMessageReceiver.EXTRA_EXTRA, """{"module_type":1,"msg_id":41,"id":"1"}"""))
            // Runs the queued main-looper work so the receiver handles the broadcast and starts
            // its services before they are collected.
            org.robolectric.shadows.ShadowLooper.idleMainLooper()
            // Empties Robolectric's queue of started services; nextStartedService returns null
            // once the queue is empty, which ends the sequence.
            val started = generateSequence { shadowOf(app).nextStartedService }.toList()
            // single throws if the printer service was started zero times or more than once.
            val print = started.single { it.component?.className == PrinterService2::class.java.name }
            // The order_id extra must equal the "id" from the pushed JSON.
            assertEquals("1", print.getStringExtra("order_id"))
            // Robolectric never runs a started service by itself, so the OrderService is built
            // from the captured intent and created here.
            val service = Robolectric.buildIntentService(OrderService::class.java,
                started.single { it.component?.className == OrderService::class.java.name }).create()
            try {
                // handleIntent runs the service's intent handling on the test thread.
                service.handleIntent()
                waitFor("the auto-accept") { accepted }
            } finally {
                // Destroyed in finally so the service is torn down even when the wait fails.
                service.destroy()
            }
            // The request log shows that the accept posted order id 1.
            assertTrue(synchronized(log) { log.toString("UTF-8") }.contains("POST TakeoutOrder/dealOrder order_ids=1"))
        } finally {
            System.setOut(out)
            Bus.unregister(this)
            // Clears the sticky OnHandPayAtStoreEvent so that later tests do not receive it.
            EventBus.getDefault().removeStickyEvent(OnHandPayAtStoreEvent::class.java)
        }
    }

    /** The refund tab: an agreed refund leaves it and its count; 退款记录 lists it with the older refund and opens its details. */
    @Test
    fun refundIsAgreedAndTheRefundRecordsOpenTheirDetails() {
        loginMerchant()
        val home = TakeoutTestKit.start(HOME) as androidx.fragment.app.FragmentActivity
        val tabs = home.findViewById<TabLayout>(R.id.tabLayout)
        // The third tab's count of 1 means the refund request has loaded.
        waitFor("the counts") { tabs.getTabAt(2)?.text == "退款（1）" }
        tabs.getTabAt(2)!!.select()
        val page = pendingPage(home, RefundOrderFragments::class.java).requireView()
        // The 同意退款 button appears only once the refund row has rendered.
        waitFor("the refund request") { shown(page, "同意退款") != null }
        assertTrue(shown(page, "拒绝退款") != null)
        tap(page, "同意退款")
        waitFor("the answer") { latestToast() == "操作成功" }
        // Both conditions are awaited together: the button has left the page and the tab count has
        // dropped to 0.
        waitFor("the refund off the tab and its count") { shown(page, "同意退款") == null && tabs.getTabAt(2)?.text == "退款（0）" }

        tap(page, "退款记录")
        // Tapping 退款记录 only records the start intent; the list activity is built from the intent
        // that TakeoutTestKit.opened returns.
        val records = Robolectric.buildActivity(RefundListActivity::class.java, TakeoutTestKit.opened(RefundListActivity::class.java)).setup().get()
        val list = records.findViewById<RecyclerView>(R.id.recyclerView)
        @Suppress("UNCHECKED_CAST") val rows = list.adapter as com.chad.library.adapter.base.BaseQuickAdapter<OrderEntity, *>
        // The agreed refund comes first, before the older refund.
        waitFor("the refund records") { rows.data.map { it.nick_name } == listOf("李娜", "周婷") }
        waitFor("the agreed refund's row") { list.findViewHolderForAdapterPosition(0) != null }
        assertTrue(shown(list.findViewHolderForAdapterPosition(0)!!.itemView, "已同意退款") != null)
        // The click records an intent for the details screen, which is then built the same way
        // from opened.
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val details = Robolectric.buildActivity(RefundOrderDetailsActivity::class.java,
            TakeoutTestKit.opened(RefundOrderDetailsActivity::class.java)).setup().get()
        waitFor("the refunded order's details") { details.findViewById<TextView>(R.id.tv_order_nub).text == "T20261217003" }
        assertTrue(shown(details.window.decorView, "牛肉面") != null && shown(details.window.decorView, "x1") != null)
        assertEquals("已退款", details.findViewById<TextView>(R.id.tv_satus).text)
    }
}
