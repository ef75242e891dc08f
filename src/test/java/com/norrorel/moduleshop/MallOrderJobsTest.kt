package com.norrorel.moduleshop

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.melnenix.businessside.AppTestSupport
import com.norrorel.moduleshop.order.activity.MallOrderDetailActivity
import com.norrorel.moduleshop.order.activity.MallOrderSendActivity
import com.norrorel.moduleshop.order.activity.ViewLogisticsActivity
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

/** J48–J50: mall orders — browse, details and logistics, shipping, price changes and refunds. */
@RunWith(RobolectricTestRunner::class)
class MallOrderJobsTest : AppTestSupport() {

    @Before
    fun login() = loginMerchant()

    private fun toast(text: String) = waitFor("the toast $text") { latestToast() == text }

    private fun orderLists(shop: ShopActivity): List<MallOrderListFragment> =
        shop.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.filterIsInstance<MallOrderListFragment>()

    private fun firstRow(f: MallOrderListFragment): View {
        val rv = f.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        waitFor("the order rows") { rv.childCount > 0 && rv.getChildAt(0).findViewById<View>(R.id.tv_order_no) != null }
        return rv.getChildAt(0)
    }

    @Test
    fun pendingOrdersOpenTheirDetailsAndLogistics() {
        val shop = Robolectric.buildActivity(ShopActivity::class.java).setup().get()
        val row = firstRow(orderLists(shop)[0])
        assertEquals("共1件商品", row.findViewById<TextView>(R.id.tv_order_goods_num).text.toString())
        row.performClick()
        val open = nextStarted()
        assertEquals(MallOrderDetailActivity::class.java.name, open.component!!.className)
        val detail = Robolectric.buildActivity(MallOrderDetailActivity::class.java, open).setup().get()
        waitFor("the details") { screenText(detail).contains("13800000001") }
        detail.findViewById<TextView>(R.id.tv_look_express).performClick()
        assertEquals(ViewLogisticsActivity::class.java.name, nextStarted().component!!.className)
    }

    @Test
    fun shippingSendsTheCourierAndWaybill() {
        val send = Robolectric.buildActivity(MallOrderSendActivity::class.java,
            Intent().putExtra("order_id", "1")).setup().get()
        send.findViewById<EditText>(R.id.et_express_no).setText("SF100200300")
        send.findViewById<TextView>(R.id.tv_commit).performClick()
        toast("请选择快递公司")
        waitFor("the couriers") { send.findViewById<TextView>(R.id.tv_express_name).performClick(); popupRows() != null }
        popupRows()!!.getChildAt(0).performClick()
        assertEquals("顺丰速运", send.findViewById<TextView>(R.id.tv_express_name).text.toString())
        send.findViewById<EditText>(R.id.et_express_no).setText("")
        send.findViewById<TextView>(R.id.tv_commit).performClick()
        toast("请输入快递单号")
        send.findViewById<EditText>(R.id.et_express_no).setText("SF100200300")
        send.findViewById<TextView>(R.id.tv_commit).performClick()
        waitFor("the shipment") { send.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(send).resultCode)
        assertEquals(4, (serverData("MallOrder/orderList") as JSONArray).getJSONObject(0).getInt("order_status"))
    }

    private fun popupRows(): RecyclerView? {
        val popup = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).latestPopupWindow ?: return null
        val rv = popup.contentView.findViewById<RecyclerView>(R.id.rv_data)
        rv.measure(0, 0); rv.layout(0, 0, 480, 800)
        return if (popup.isShowing && rv.childCount > 0) rv else null
    }

    @Test
    fun priceChangeNeedsAPriceAndSendsIt() {
        val shop = Robolectric.buildActivity(ShopActivity::class.java).setup().get()
        val list = orderLists(shop)[0]
        firstRow(list)
        list.orderId = "1"
        val dialog: EditPriceDialog = list.editPriceDialog
        dialog.show()
        dialog.findViewById<TextView>(R.id.tv_confirm).performClick()
        toast("请输入价格")
        dialog.findViewById<EditText>(R.id.edt_price).setText("8.5")
        dialog.findViewById<TextView>(R.id.tv_confirm).performClick()
        toast("修改成功")
        assertEquals("8.5", (serverData("MallOrder/orderList") as JSONArray).getJSONObject(0).get("total_fee").toString())
    }
}
