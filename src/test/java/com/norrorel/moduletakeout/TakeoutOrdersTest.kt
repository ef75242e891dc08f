/*
 * Robolectric tests for finding takeout orders, acting on their details, complaining about or
 * rating the rider, and printing receipts. The search tests type into edt_search and wait on the
 * BaseQuickAdapter's data, after the first list has loaded. The printing tests first bind
 * PosprinterService through printerStandIn(). They then store the printer address in
 * SpConstant.bluetoothPrinter and connect through PrinterSetActivity, or set
 * SpConstant.isConnectPrinter directly. Finally they start PrinterService2 for order 1 and read
 * the receipt bytes from a file in filesDir. The SpConstant fields are state shared by the tests
 * and the screens under test.
 */
package com.norrorel.moduletakeout

import android.app.ActivityManager
import android.bluetooth.BluetoothAdapter
import android.content.ComponentName
import android.content.Intent
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.en.libcommon.sp.SpConstant
import com.melnenix.businessside.AppTestSupport
import com.norrorel.moduletakeout.TakeoutTestKit.text
import com.norrorel.moduletakeout.mine.activity.PrinterSetActivity
import com.norrorel.moduletakeout.ordemanage.activity.ComplaintOrEvaluateActivity
import com.norrorel.moduletakeout.ordemanage.activity.ManageOrderDetailsActivity
import com.norrorel.moduletakeout.ordemanage.activity.OrderSearchActivity
import com.norrorel.moduletakeout.xprinter.PrinterService2
import com.en.libcommon.widget.StarBar
import com.norrorel.modulemain.shown
import com.norrorel.modulemain.tap
import net.posprinter.service.PosprinterService
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBluetoothDevice
import org.robolectric.shadows.ShadowDialog
import java.io.File

/** Browsing and searching orders, complaining about or rating the rider, and the printer. */
@RunWith(RobolectricTestRunner::class)
class TakeoutOrdersTest : AppTestSupport() {

    /**
     * A Bluetooth address; printOrderOne expects the receipt in a file named after it, with
     * underscores for colons.
     */
    private val printer = "00:11:22:33:44:55"

    /** Binding PosprinterService reaches the printer stand-in (Robolectric does not bind services itself). */
    private fun printerStandIn() {
        val app = RuntimeEnvironment.getApplication()
        // A PosprinterService that Robolectric has actually created supplies the binder.
        val binder = Robolectric.setupService(PosprinterService::class.java).onBind(null)
        // From here on, a bindService with this intent receives that binder, so code that binds to
        // PosprinterService reaches it.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
            Intent(app, PosprinterService::class.java), ComponentName(app, PosprinterService::class.java), binder)
    }

    @Test
    fun searchFindsTheOrderAndOpensItsDetails() {
        loginMerchant()
        val search = Robolectric.buildActivity(OrderSearchActivity::class.java).setup().get()
        waitFor("the first list") { (search.findViewById<RecyclerView>(R.id.recyclerView).adapter as com.chad.library.adapter.base.BaseQuickAdapter<*, *>).data.isNotEmpty() }
        // Lets the first load finish before the search text goes in.
        settle()
        // Setting the text alone starts the search; no button is pressed.
        search.findViewById<EditText>(R.id.edt_search).setText("示例")
        val list = search.findViewById<RecyclerView>(R.id.recyclerView)
        waitFor("the found order") {
            (list.adapter as com.chad.library.adapter.base.BaseQuickAdapter<*, *>).data.isNotEmpty() && list.findViewHolderForAdapterPosition(0) != null
        }
        // The first found order starts ManageOrderDetailsActivity, which is then built from that
        // intent.
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val next = nextStarted()
        assertEquals(ManageOrderDetailsActivity::class.java.name, next.component!!.className)
        val details = Robolectric.buildActivity(ManageOrderDetailsActivity::class.java, next).setup().get()
        waitFor("the order details") { details.text(R.id.tv_order_nub).isNotEmpty() }
        // The shown order number equals the stored order_bn of order 1, so the search for 示例 found
        // order 1 first; reparsing the string yields a JSONObject whatever type serverData
        // returns.
        assertEquals(JSONObject(serverData("TakeoutOrder/orderDetail", "order_id" to "1").toString()).getString("order_bn"),
            details.text(R.id.tv_order_nub))
    }

    @Test
    fun searchKeepsOnlyTheOrdersThatMatch() {
        loginMerchant()
        val search = Robolectric.buildActivity(OrderSearchActivity::class.java).setup().get()
        waitFor("the first list") { (search.findViewById<RecyclerView>(R.id.recyclerView).adapter as com.chad.library.adapter.base.BaseQuickAdapter<*, *>).data.isNotEmpty() }
        settle()
        search.findViewById<EditText>(R.id.edt_search).setText("张伟")
        @Suppress("UNCHECKED_CAST") val found = search.findViewById<RecyclerView>(R.id.recyclerView).adapter
            as com.chad.library.adapter.base.BaseQuickAdapter<com.norrorel.moduletakeout.pending.entity.OrderEntity, *>
        // The whole list of nick names is compared, so an extra order or an empty list fails the
        // wait.
        waitFor("only the matching order") { found.data.map { it.nick_name } == listOf("张伟") }
    }

    /** With the order details not loaded, calling customer service and confirming leaves the screen as it is. */
    @Test
    fun callingServiceWithoutLoadedDetailsDoesNotCrash() {
        loginMerchant()
        // CALL_PHONE is granted, so confirming the dialog goes on to the call itself.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CALL_PHONE")
        // The next orderDetail request fails with 服务繁忙, so the details screen never gets its order
        // data.
        server.failNext("TakeoutOrder/orderDetail", "服务繁忙")
        val intent = Intent(RuntimeEnvironment.getApplication(), ManageOrderDetailsActivity::class.java).putExtra("order_id", "1")
        val details = Robolectric.buildActivity(ManageOrderDetailsActivity::class.java, intent).setup().get()
        waitFor("the refused load") { latestToast() == "服务繁忙" }
        details.findViewById<TextView>(R.id.tv_service).performClick()
        // tv_right confirms the call dialog, which must not finish or crash the screen.
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tv_right).performClick()
        assertFalse(details.isFinishing)
    }

    @Test
    fun riderRatingNeedsTextAndStarsThenIsSent() {
        loginMerchant()
        val intent = Intent(RuntimeEnvironment.getApplication(), ComplaintOrEvaluateActivity::class.java)
            .putExtra("order_id", "1").putExtra("intentType", ComplaintOrEvaluateActivity.INTENT_TYPE2)
        val rate = Robolectric.buildActivity(ComplaintOrEvaluateActivity::class.java, intent).setup().get()
        // The checks come in order: the text first, then the stars.
        rate.findViewById<TextView>(R.id.tv_commit).performClick()
        assertEquals("请输入投诉内容", latestToast())
        rate.findViewById<EditText>(R.id.edt_text).setText("送得很快")
        rate.findViewById<TextView>(R.id.tv_commit).performClick()
        assertEquals("请给本次配送打分", latestToast())
        rate.findViewById<StarBar>(R.id.ratingBar_1).setStarMark(4f)
        rate.findViewById<TextView>(R.id.tv_commit).performClick()
        // The form finishes once the rating has been sent.
        waitFor("the rating to be sent") { rate.isFinishing }
        val order = serverData("TakeoutOrder/orderDetail", "order_id" to "1") as JSONObject
        // The server then marks order 1 with is_comment_rider 1 and stores the text.
        assertEquals(1, order.getInt("is_comment_rider"))
        assertEquals("送得很快", order.getString("rider_comment"))
    }

    /** A delivered order's details offer 投诉 and 评价 for its rider; each, once sent, leaves the details. */
    @Test
    fun riderIsComplainedAboutAndRatedFromTheOrderDetails() {
        loginMerchant()
        val search = Robolectric.buildActivity(OrderSearchActivity::class.java).setup().get()
        waitFor("the first list") { (search.findViewById<RecyclerView>(R.id.recyclerView).adapter as com.chad.library.adapter.base.BaseQuickAdapter<*, *>).data.isNotEmpty() }
        settle()
        // Searching by this order number narrows the list to exactly one order; the check at the
        // end reads it as order 5.
        search.findViewById<EditText>(R.id.edt_search).setText("T20261216005")
        val list = search.findViewById<RecyclerView>(R.id.recyclerView)
        waitFor("the found order") {
            (list.adapter as com.chad.library.adapter.base.BaseQuickAdapter<*, *>).data.size == 1 && list.findViewHolderForAdapterPosition(0) != null
        }
        // Opens the details for the found row and waits for the rider 刘师傅; it is called again at
        // the end to load the details afresh.
        fun open(): android.app.Activity {
            list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
            val a = Robolectric.buildActivity(ManageOrderDetailsActivity::class.java,
                TakeoutTestKit.opened(ManageOrderDetailsActivity::class.java)).setup().get()
            waitFor("the rider") { shown(a.window.decorView, "刘师傅") != null }
            return a
        }
        val details = open()
        val screen = details.window.decorView
        assertTrue(shown(screen, "投诉") != null)
        assertTrue(shown(screen, "评价") != null)

        // Taps 投诉 or 评价, builds the form from the intent started for a result, fills and commits
        // it, waits for it to finish, then passes its result code back with no data.
        fun send(words: String, fill: (android.app.Activity) -> Unit) {
            tap(screen, words)
            val request = shadowOf(details).nextStartedActivityForResult
            val form = Robolectric.buildActivity(ComplaintOrEvaluateActivity::class.java, request.intent).setup().get()
            fill(form)
            form.findViewById<TextView>(R.id.tv_commit).performClick()
            waitFor("the $words to be sent") { form.isFinishing }
            shadowOf(details).receiveResult(request.intent, shadowOf(form).resultCode, null)
        }
        send("投诉") { it.findViewById<EditText>(R.id.edt_text).setText("餐品洒了") }
        // After the complaint only 投诉 disappears; 评价 is still offered.
        waitFor("the details without 投诉") { shown(screen, "投诉") == null }
        assertTrue(shown(screen, "评价") != null)
        send("评价") {
            it.findViewById<EditText>(R.id.edt_text).setText("送得很快")
            it.findViewById<StarBar>(R.id.ratingBar_1).setStarMark(4f)
        }
        waitFor("the reloaded details without 评价") { shown(screen, "评价") == null }
        // Reopened details offer neither action, and the server keeps the rating text for order 5.
        val after = open().window.decorView
        assertTrue(shown(after, "评价") == null && shown(after, "投诉") == null)
        assertEquals("送得很快", (serverData("TakeoutOrder/orderDetail", "order_id" to "5") as JSONObject).getString("rider_comment"))
    }

    @Test
    fun savedPrinterIsConnectedAndAReceiptIsPrinted() {
        loginMerchant()
        connectSavedPrinterFromSettings()
        // Connecting through the settings screen sets the shared connected flag.
        assertTrue(SpConstant.isConnectPrinter)
        // The receipt bytes, decoded as GBK, contain order 1's order_bn.
        assertTrue(String(printOrderOne().readBytes(), charset("GBK")).contains(
            (serverData("TakeoutOrder/orderDetail", "order_id" to "1") as JSONObject).getString("order_bn")))
    }

    /** The saved stand-in printer, connected by opening the printer settings. */
    private fun connectSavedPrinterFromSettings() {
        // The binder is in place before the settings open, since the wait below expects the
        // settings screen to connect without any tap.
        printerStandIn()
        SpConstant.bluetoothPrinter = printer
        val settings = Robolectric.buildActivity(PrinterSetActivity::class.java).setup().get()
        // tv_printer reads 已连接 once the connection is made.
        waitFor("the printer connection") { settings.text(R.id.tv_printer) == "已连接" }
    }

    /** Starts PrinterService2 for order 1 as the order screens do and waits for its receipt bytes. */
    private fun printOrderOne(): File {
        val receipt = File(RuntimeEnvironment.getApplication().filesDir, "printer-00_11_22_33_44_55.bin")
        // Deleted first, so bytes left by an earlier print cannot satisfy the wait.
        receipt.delete()
        val print = Intent(RuntimeEnvironment.getApplication(), PrinterService2::class.java)
            .putExtra("order_id", "1").putExtra("printer_type", 1)
        // startCommand(0, 1) calls onStartCommand with flags 0 and start id 1.
        Robolectric.buildService(PrinterService2::class.java, print).create().startCommand(0, 1)
        waitFor("the receipt bytes") { receipt.length() > 0 }
        return receipt
    }

    @Test
    fun aReceiptIsPrintedWhileThePrinterServiceAlreadyRuns() {
        loginMerchant()
        connectSavedPrinterFromSettings()
        val app = RuntimeEnvironment.getApplication()
        // ActivityManager now reports PosprinterService as running, and printOrderOne must still
        // produce a receipt.
        shadowOf(app.getSystemService(ActivityManager::class.java)).setServices(listOf(ActivityManager.RunningServiceInfo()
            .apply { service = ComponentName(app, PosprinterService::class.java) }))
        printOrderOne()
    }

    @Test
    fun aReceiptIsPrintedAfterARestartThatLeftThePrinterMarkedConnected() {
        loginMerchant()
        printerStandIn()
        SpConstant.bluetoothPrinter = printer
        // The printer is marked connected without opening the settings, as after a restart;
        // printing must still work.
        SpConstant.isConnectPrinter = true
        printOrderOne()
    }

    @Test
    fun thePrintServiceRestartedWithoutAnIntentDoesNotCrash() {
        loginMerchant()
        printerStandIn()
        // Passes a null intent, as Android does when it restarts a sticky service; the test passes
        // if nothing throws.
        Robolectric.buildService(PrinterService2::class.java).create().get().onStartCommand(null, 0, 1)
    }

    @Test
    fun aPairedPrinterIsPickedFromTheListAndConnected() {
        loginMerchant()
        printerStandIn()
        // Bluetooth permissions are granted so the settings screen can list and connect devices.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.BLUETOOTH",
            "android.permission.BLUETOOTH_ADMIN", "android.permission.BLUETOOTH_CONNECT", "android.permission.BLUETOOTH_SCAN")
        val bluetooth = shadowOf(BluetoothAdapter.getDefaultAdapter())
        bluetooth.setEnabled(true)
        // The only bonded device has the saved printer's address and the name 小票机.
        val device = ShadowBluetoothDevice.newInstance(printer)
        shadowOf(device).setName("小票机")
        bluetooth.setBondedDevices(setOf(device))
        val controller = Robolectric.buildActivity(PrinterSetActivity::class.java).setup()
        val settings = controller.get()
        settings.findViewById<TextView>(R.id.tv_printer).performClick()
        waitFor("the device list") { ShadowDialog.getLatestDialog()?.isShowing == true }
        // Item 0 of the device list is that one device.
        shadowOf(ShadowDialog.getLatestDialog().findViewById<android.widget.ListView>(R.id.listView1)).performItemClick(0)
        waitFor("the printer connection") { settings.text(R.id.tv_printer) == "已连接" }
        // Picking the device stores its address as the saved printer.
        assertEquals(printer, SpConstant.bluetoothPrinter)
        // Runs the activity's shutdown steps after the connection.
        controller.pause().stop().destroy()
    }

    @Test
    fun printingWithoutAPrinterAsksToSetOne() {
        loginMerchant()
        printerStandIn()
        // This test saves no printer before starting the service.
        val print = Intent(RuntimeEnvironment.getApplication(), PrinterService2::class.java)
            .putExtra("order_id", "1").putExtra("printer_type", 1)
        Robolectric.buildService(PrinterService2::class.java, print).create().startCommand(0, 1)
        // The service answers with 请先设置打印机 and leaves the connected flag false.
        waitFor("the hint") { latestToast() == "请先设置打印机" }
        assertFalse(SpConstant.isConnectPrinter)
    }
}
