/*
 * Runs the mall order screens under Robolectric against the test server and reads each order's
 * fields back through serverData("MallOrder/orderList"). Order lists are MallOrderListFragment
 * pages nested in ShopActivity's fragments, told apart by their orderType argument. Rows are found
 * by order number in the adapter's data and scrolled to, so that a view holder exists to click.
 * Shipping, price and refund tests act through the real buttons, dialogs and popups, then check
 * the changed order on the server. One test puts the order list back in a finally block, since the
 * server's data lasts for the whole run.
 */
package com.norrorel.moduleshop

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import androidx.recyclerview.widget.RecyclerView
import com.melnenix.businessside.AppTestSupport
import com.norrorel.moduleshop.order.activity.MallOrderDetailActivity
import com.norrorel.moduleshop.order.activity.MallOrderSendActivity
import com.norrorel.moduleshop.order.activity.RefundListActivity
import com.norrorel.moduleshop.order.activity.SearchOrderActivity
import com.norrorel.moduleshop.order.activity.ViewLogisticsActivity
import com.norrorel.moduleshop.order.adapter.MallOrderAdapter
import com.norrorel.moduleshop.order.fragment.MallOrderListFragment
import com.norrorel.moduleshop.order.widgit.EditPriceDialog
import org.json.JSONArray
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Mall orders — browse, details and logistics, shipping, price changes and refunds. */
@RunWith(RobolectricTestRunner::class)
class MallOrderJobsTest : AppTestSupport() {

    @Before
    fun login() = loginMerchant()


    /**
     * Waits until the latest toast reads exactly this text.
     */
    private fun toast(text: String) = waitFor("the toast $text") { latestToast() == text }

    /**
     * The tab pages sit one level down, in each top fragment's child fragment manager, and are
     * gathered across all of them.
     */
    private fun orderLists(shop: ShopActivity): List<MallOrderListFragment> =
        shop.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.filterIsInstance<MallOrderListFragment>()

    /** The order list of this tab, once its page is made. */
    private fun tab(shop: ShopActivity, orderType: Int): MallOrderListFragment {
        var list: MallOrderListFragment? = null
        // The page may not exist yet right after its tab is selected, so the lookup repeats until
        // a page with this orderType argument appears.
        waitFor("the tab $orderType") { list = orderLists(shop).firstOrNull { it.requireArguments().getInt("orderType") == orderType }; list != null }
        return list!!
    }

    private fun order(id: String): org.json.JSONObject {
        // orderList holds the orders on the server, and first throws, failing the test, when no
        // order has this id.
        val all = serverData("MallOrder/orderList") as JSONArray
        return (0 until all.length()).map { all.getJSONObject(it) }.first { it.getString("id") == id }
    }

    /** The list's row of the order with this number, scrolled into view once the list holds it. */
    private fun row(f: MallOrderListFragment, orderBn: String): View = row(f.requireView().findViewById<RecyclerView>(R.id.recyclerView), orderBn)

    private fun row(rv: RecyclerView, orderBn: String): View {
        var holder: RecyclerView.ViewHolder? = null
        waitFor("the order $orderBn") {
            // Matching on the adapter's data instead of on views also finds orders below the
            // visible rows, and scrolling to one lets the RecyclerView bind a holder for it.
            val at = (rv.adapter as MallOrderAdapter).data.indexOfFirst { it.order_bn == orderBn }
            if (at >= 0) rv.scrollToPosition(at)
            // findViewHolderForAdapterPosition gives null until the scrolled row is laid out, so
            // the wait tries again.
            holder = if (at >= 0) rv.findViewHolderForAdapterPosition(at) else null
            holder != null
        }
        return holder!!.itemView
    }

    private fun firstRow(f: MallOrderListFragment): View {
        val rv = f.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        // A first child without tv_order_no is not an order row, so the wait goes on.
        waitFor("the order rows") { rv.childCount > 0 && rv.getChildAt(0).findViewById<View>(R.id.tv_order_no) != null }
        return rv.getChildAt(0)
    }

    @Test
    fun pendingOrdersOpenTheirDetailsAndLogistics() {
        val shop = Robolectric.buildActivity(ShopActivity::class.java).setup().get()
        shop.findViewById<View>(R.id.bbi_order).performClick()
        // executePendingTransactions commits the switch to the order manager at once, so its
        // fragment can be found on the next line.
        shop.supportFragmentManager.executePendingTransactions()
        val manager = shop.supportFragmentManager.fragments.first { it is com.norrorel.moduleshop.order.OrderManagerFragment }
        // Tab 1 of the manager shows the ORDER_TYPE_WAIT_RECEIVE list, which tab() then looks up.
        manager.requireView().findViewById<TabLayout>(R.id.tabLayout).getTabAt(1)!!.select()
        val row = row(tab(shop, MallOrderListFragment.ORDER_TYPE_WAIT_RECEIVE), "M20261214004")
        assertEquals("共1件商品", row.findViewById<TextView>(R.id.tv_order_goods_num).text.toString())
        row.performClick()
        // The row's click starts the detail screen, and that same intent builds the detail
        // activity.
        val open = nextStarted()
        assertEquals(MallOrderDetailActivity::class.java.name, open.component!!.className)
        val detail = Robolectric.buildActivity(MallOrderDetailActivity::class.java, open).setup().get()
        // The details arrive from the server after start, shown by the expected number appearing
        // on screen.
        waitFor("the details") { screenText(detail).contains("13800000001") }
        detail.findViewById<TextView>(R.id.tv_look_express).performClick()
        val logistics = nextStarted()
        assertEquals(ViewLogisticsActivity::class.java.name, logistics.component!!.className)
        val track = Robolectric.buildActivity(ViewLogisticsActivity::class.java, logistics).setup().get()
        assertTrue(screenText(track).containsAll(listOf("运单编号：SF1234567890", "快件已到达广州天河集散中心")))
    }

    @Test
    fun detailsAreTheOrderTapped() {
        val shop = Robolectric.buildActivity(ShopActivity::class.java).setup().get()
        // orderLists(shop)[0] is the first order list made when the shop opens, with no tab
        // chosen.
        row(orderLists(shop)[0], "M20261215002").performClick()
        val detail = Robolectric.buildActivity(MallOrderDetailActivity::class.java, nextStarted()).setup().get()
        waitFor("that order's details") { screenText(detail).any { it.contains("M20261215002") } }
    }

    @Test
    fun searchListsTheOrderOfANumberOrGoodsName() {
        val a = Robolectric.buildActivity(SearchOrderActivity::class.java).setup().get()
        val found = a.findViewById<RecyclerView>(R.id.recyclerView).adapter as MallOrderAdapter
        waitFor("the first list") { found.data.isNotEmpty() }
        // The first list is waited for and settled before typing, so the search results are what
        // the adapter ends up with.
        settle()
        // The search runs as the text changes, with no button pressed.
        a.findViewById<EditText>(R.id.tv_search_order).setText("M20261210007")
        waitFor("that order alone") { found.data.map { it.order_bn } == listOf("M20261210007") }
        a.findViewById<EditText>(R.id.tv_search_order).setText("竹制砧板")
        // A goods name lists every order that contains it, in the adapter's order.
        waitFor("the orders of those goods") { found.data.map { it.order_bn } == listOf("M20261214004", "M20261210007") }
    }

    @Test
    fun tabWithoutOrdersShowsAnEmptyList() {
        val shop = Robolectric.buildActivity(ShopActivity::class.java).setup().get()
        shop.findViewById<View>(R.id.bbi_order).performClick()
        shop.supportFragmentManager.executePendingTransactions()
        val manager = shop.supportFragmentManager.fragments.first { it is com.norrorel.moduleshop.order.OrderManagerFragment }
        // Tab 2 shows the ORDER_TYPE_WAIT_COMMENT list.
        manager.requireView().findViewById<TabLayout>(R.id.tabLayout).getTabAt(2)!!.select()
        val list = tab(shop, MallOrderListFragment.ORDER_TYPE_WAIT_COMMENT)
        // The loading view leaving marks the end of the load, after which the list can be checked
        // as empty.
        waitFor("the list to load") { list.requireView().findViewById<View>(R.id.view_loading).visibility != View.VISIBLE }
        val adapter = list.requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter as com.chad.library.adapter.base.BaseQuickAdapter<*, *>
        assertEquals(0, adapter.data.size)
        assertEquals(1, adapter.itemCount) // the empty view
    }

    @Test
    fun shippingSendsTheCourierAndWaybill() {
        // order_id 2 names the order to ship, and its server status is checked at the end.
        val send = Robolectric.buildActivity(MallOrderSendActivity::class.java,
            Intent().putExtra("order_id", "2")).setup().get()
        send.findViewById<EditText>(R.id.et_express_no).setText("SF100200300")
        // Committing needs a courier even when a waybill is typed.
        send.findViewById<TextView>(R.id.tv_commit).performClick()
        toast("请选择快递公司")
        // The courier list is a popup filled from the server. Clicking until it shows rows covers
        // clicks made before the list arrives.
        waitFor("the couriers") { send.findViewById<TextView>(R.id.tv_express_name).performClick(); popupRows() != null }
        popupRows()!!.getChildAt(0).performClick()
        assertEquals("顺丰速运", send.findViewById<TextView>(R.id.tv_express_name).text.toString())
        // With a courier set, an empty waybill is refused next.
        send.findViewById<EditText>(R.id.et_express_no).setText("")
        send.findViewById<TextView>(R.id.tv_commit).performClick()
        toast("请输入快递单号")
        send.findViewById<EditText>(R.id.et_express_no).setText("SF100200300")
        send.findViewById<TextView>(R.id.tv_commit).performClick()
        waitFor("the shipment") { send.isFinishing }
        // The page finishes with RESULT_OK, and the order's status on the server has changed to 4.
        assertEquals(Activity.RESULT_OK, shadowOf(send).resultCode)
        assertEquals(4, order("2").getInt("order_status"))
    }

    private fun popupRows(): RecyclerView? {
        // The application's shadow keeps the latest popup window, and null means no popup has been
        // shown yet.
        val popup = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).latestPopupWindow ?: return null
        val rv = popup.contentView.findViewById<RecyclerView>(R.id.rv_data)
        // Laid out by hand so the popup's list has child views to count and click.
        rv.measure(0, 0); rv.layout(0, 0, 480, 800)
        return if (popup.isShowing && rv.childCount > 0) rv else null
    }

    @Test
    fun priceChangeNeedsAPriceAndSendsIt() {
        val shop = Robolectric.buildActivity(ShopActivity::class.java).setup().get()
        val list = orderLists(shop)[0]
        // firstRow waits for the list's rows, so the fragment has loaded before its dialog is
        // used.
        firstRow(list)
        // Setting orderId directly picks order 3 for the dialog without tapping that order's row.
        list.orderId = "3"
        val dialog: EditPriceDialog = list.editPriceDialog
        dialog.show()
        dialog.findViewById<TextView>(R.id.tv_confirm).performClick()
        toast("请输入价格")
        dialog.findViewById<EditText>(R.id.edt_price).setText("8.5")
        dialog.findViewById<TextView>(R.id.tv_confirm).performClick()
        toast("修改成功")
        // The server stores the price as typed, 8.5.
        assertEquals("8.5", order("3").getString("total_fee"))
    }

    @Test
    fun priceOfOnlyADecimalPointIsRefused() {
        val search = Robolectric.buildActivity(SearchOrderActivity::class.java).setup().get()
        // The row is waited for twice: once in the full list, then again after typing its number,
        // because the search reloads the list and its row views are bound again.
        row(search.findViewById<RecyclerView>(R.id.recyclerView), "M20261216003")
        settle()
        search.findViewById<EditText>(R.id.tv_search_order).setText("M20261216003")
        row(search.findViewById<RecyclerView>(R.id.recyclerView), "M20261216003").findViewById<TextView>(R.id.tv_btn).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.edt_price).setText(".")
        dialog.findViewById<TextView>(R.id.tv_confirm).performClick()
        toast("请输入价格")
    }

    /** The search opens on every order; one shipped from it shows as shipped on return. */
    @Test
    fun searchListsEveryOrderAndShowsAnOrderShippedFromIt() {
        val search = Robolectric.buildActivity(SearchOrderActivity::class.java).setup().get()
        val found = search.findViewById<RecyclerView>(R.id.recyclerView)
        // This row's tv_btn starts the shipping screen. Its intent is kept so the result can be
        // delivered back to the search page.
        row(found, "M20261215001").findViewById<TextView>(R.id.tv_btn).performClick()
        val open = nextStarted()
        val send = Robolectric.buildActivity(MallOrderSendActivity::class.java, open).setup().get()
        try {
            waitFor("the couriers") { send.findViewById<TextView>(R.id.tv_express_name).performClick(); popupRows() != null }
            popupRows()!!.getChildAt(0).performClick()
            send.findViewById<EditText>(R.id.et_express_no).setText("SF100200302")
            send.findViewById<TextView>(R.id.tv_commit).performClick()
            waitFor("the shipment") { send.isFinishing }
            // receiveResult hands the shipping page's result code to the search page, whose row is
            // then expected to show 待收货.
            shadowOf(search).receiveResult(open, shadowOf(send).resultCode, null)
            waitFor("the shipped order") { row(found, "M20261215001").findViewById<TextView>(R.id.tv_order_status).text.toString() == "待收货" }
        } finally {
            // settle and the reset both sit in finally, so they run even when a wait above fails.
            settle()
            server.reset("MallOrder/orderList") // put back: the server lives for the whole run
        }
    }

    @Test
    fun refundsAreRefusedWithAReasonReturnedGoodsReceivedAnAgreedRefundShowsAsRefundedAndARefusedOneIsShipped() {
        // a searched request's row, reused for the refunded order, shows none of the request's buttons
        val search = Robolectric.buildActivity(SearchOrderActivity::class.java).setup().get()
        val found = search.findViewById<RecyclerView>(R.id.recyclerView)
        waitFor("the first list") { (found.adapter as MallOrderAdapter).data.isNotEmpty() }
        settle()
        search.findViewById<EditText>(R.id.tv_search_order).setText("M20261216008")
        // view_refund holds a refund request's buttons, so it shows for the request and must be
        // hidden in the row bound for the next search.
        assertEquals(View.VISIBLE, row(found, "M20261216008").findViewById<View>(R.id.view_refund).visibility)
        search.findViewById<EditText>(R.id.tv_search_order).setText("M20261210007")
        assertEquals(View.GONE, row(found, "M20261210007").findViewById<View>(R.id.view_refund).visibility)
        val shop = Robolectric.buildActivity(ShopActivity::class.java).setup().get()
        // The pending fragment has its own tabs, and tab 1 there holds the refund requests.
        val pending = shop.supportFragmentManager.fragments.first { it is com.norrorel.moduleshop.order.PendingFragment }
        pending.requireView().findViewById<TabLayout>(R.id.tabLayout).getTabAt(1)!!.select()
        val list = tab(shop, MallOrderListFragment.ORDER_TYPE_WAIT_REFUND)
        // tv_btn on a refund request opens the refusal dialog, which needs a reason before it
        // sends anything.
        row(list, "M20261215005").findViewById<TextView>(R.id.tv_btn).performClick()
        val refuse = ShadowDialog.getLatestDialog()
        refuse.findViewById<TextView>(R.id.tv_confirm).performClick()
        toast("请输入拒绝原因")
        refuse.findViewById<EditText>(R.id.edt_text).setText("商品已打包")
        refuse.findViewById<TextView>(R.id.tv_confirm).performClick()
        toast("操作成功")
        // The server keeps the refusal along with the reason exactly as typed.
        assertEquals("2", order("5").getString("refund_deal"))
        assertEquals("商品已打包", order("5").getString("refuse_reason"))
        // tv_receive confirms that the returned goods arrived, once its confirm dialog is
        // accepted.
        row(list, "M20261212006").findViewById<TextView>(R.id.tv_receive).performClick()
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tv_confirm).performClick()
        waitFor("the receipt") { order("6").optString("receive_deal") == "1" }
        // an agreed refund leaves the requests and shows in the records as refunded, without its buttons
        row(list, "M20261216008").findViewById<TextView>(R.id.tv_btn2).performClick()
        val rv = list.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        // Leaving the requests is checked on the adapter's data rather than on the views, which
        // may still be bound to the old row.
        waitFor("the order to leave the refund requests") { (rv.adapter as MallOrderAdapter).data.none { it.order_bn == "M20261216008" } }
        list.requireView().findViewById<TextView>(R.id.tv_look_refund_record).performClick()
        // tv_look_refund_record starts the refund records, which are built from that intent.
        val records = Robolectric.buildActivity(RefundListActivity::class.java, nextStarted()).setup().get()
        val refunded = row(records.findViewById<RecyclerView>(R.id.recyclerView), "M20261216008")
        assertEquals("已退款", refunded.findViewById<TextView>(R.id.tv_order_status).text.toString())
        assertEquals(View.GONE, refunded.findViewById<View>(R.id.view_refund).visibility)
        assertEquals(View.GONE, refunded.findViewById<View>(R.id.view_refund_receive).visibility)
        // the refused unshipped order is shipped from its row among the orders to ship
        val ship = row(tab(Robolectric.buildActivity(ShopActivity::class.java).setup().get(), MallOrderListFragment.ORDER_TYPE_WAIT_SEND), "M20261215005").findViewById<TextView>(R.id.tv_btn2)
        // On a row waiting to ship, tv_btn2 reads 发货.
        assertEquals("发货", ship.text.toString())
        ship.performClick()
        val send = Robolectric.buildActivity(MallOrderSendActivity::class.java, nextStarted()).setup().get()
        waitFor("the couriers") { send.findViewById<TextView>(R.id.tv_express_name).performClick(); popupRows() != null }
        popupRows()!!.getChildAt(0).performClick()
        send.findViewById<EditText>(R.id.et_express_no).setText("SF100200301")
        send.findViewById<TextView>(R.id.tv_commit).performClick()
        waitFor("the shipment") { send.isFinishing }
        // The order ends with status 4, the same value the first shipping test checks.
        assertEquals(4, order("5").getInt("order_status"))
    }
}
