/*
 * Drives the wallet and bill screens against the test server that stays up for the whole run.
 * Tests log in with loginMerchant, open activities with Robolectric, and wait for server data to
 * appear. They then pass each started intent to follow to reach the next screen. Lists are reached
 * through the first BaseQuickAdapter-backed RecyclerView in the window, and rowView binds one row
 * off-screen so its views can be read or clicked. Tests that change server state restore it in
 * finally blocks, because the others expect a balance of 100.00 and both switches off.
 * Reconciliation is checked per module type: 1 takeout, 2 shop, 3 group, 4 self-pay.
 */
package com.norrorel.modulemain

import android.Manifest
import android.app.Activity
import android.app.DatePickerDialog
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.Switch
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.melnenix.businessside.AppTestSupport
import com.norrorel.modulemain.mine.MineFragment
import com.norrorel.modulemain.mine.activity.MyWalletActivity
import com.norrorel.modulemain.mine.activity.wallet.GroupAllianceInputActivity
import com.norrorel.modulemain.mine.activity.wallet.GroupInputTradeActivity
import com.norrorel.modulemain.mine.activity.wallet.MoneyInputActivity
import com.norrorel.modulemain.mine.activity.wallet.MoneyInputDetailsActivity
import com.norrorel.modulemain.mine.activity.wallet.RemainingListActivity
import com.norrorel.modulemain.mine.activity.wallet.SelfPayInputTradeActivity
import com.norrorel.modulemain.mine.activity.wallet.ShopInputTradeActivity
import com.norrorel.modulemain.mine.activity.wallet.TakeOutInputTradeActivity
import com.norrorel.modulemain.mine.activity.wallet.WithdrawalAccountDetailsActivity
import com.norrorel.modulemain.mine.activity.wallet.WithdrawalActivity
import com.norrorel.modulemain.mine.activity.wallet.WithdrawalDetailsActivity
import com.norrorel.modulemain.mine.activity.wallet.WithdrawalListActivity
import com.norrorel.modulemain.mine.activity.wallet.WithdrawalRunActivity
import com.norrorel.modulemain.mine.entity.WithdrawalListEntity
import com.norrorel.moduleshop.shop.activity.AccountCheckingActivity
import com.norrorel.moduleshop.shop.entity.AccountCheckingEntity
import com.norrorel.moduleshop.shop.activity.HistoryAccountActivity
import com.yzq.zxinglibrary.android.CaptureActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The wallet's pay-password gate and switches, withdrawals, balance-flow bills, per-module reconciliation. */
@RunWith(RobolectricTestRunner::class)
class WalletBillsJobsTest : AppTestSupport() {

    /**
     * Unlike ScreensTestBase.open, the controller is not kept, so these screens are never paused
     * or destroyed after the test.
     */
    private fun <T : Activity> open(c: Class<T>, intent: Intent? = null): T =
        (if (intent == null) Robolectric.buildActivity(c) else Robolectric.buildActivity(c, intent)).setup().get()

    /** Opens the screen the app just started. */
    private fun follow(expected: Class<out Activity>): Activity {
        // nextStarted takes the next queued intent, and the screen is built from that same intent,
        // so it sees the extras the previous screen set.
        val intent = nextStarted()
        assertEquals(expected.name, intent.component!!.className)
        return open(expected, intent)
    }

    private fun list(a: Activity): BaseQuickAdapter<*, *> {
        // Depth-first in child order, returning the first match; RecyclerViews with any other
        // adapter are passed over.
        fun find(v: View): RecyclerView? = if (v is RecyclerView && v.adapter is BaseQuickAdapter<*, *>) v
            else (v as? ViewGroup)?.let { g -> (0 until g.childCount).asSequence().mapNotNull { find(g.getChildAt(it)) }.firstOrNull() }
        // The !! fails the test when the screen has no such list.
        return find(a.window.decorView)!!.adapter as BaseQuickAdapter<*, *>
    }

    /** A view of a list row, bound as the list binds it. */
    @Suppress("UNCHECKED_CAST")
    private fun rowView(a: Activity, position: Int, id: Int): View {
        // The raw cast allows calling onCreateViewHolder and onBindViewHolder directly, with the
        // activity's R.id.recyclerView as parent.
        val adapter = list(a) as RecyclerView.Adapter<RecyclerView.ViewHolder>
        // The view type comes from the position, so a header row and an item row each get their
        // own layout.
        val holder = adapter.onCreateViewHolder(a.findViewById(R.id.recyclerView), adapter.getItemViewType(position))
        adapter.onBindViewHolder(holder, position)
        return holder.itemView.findViewById(id)
    }

    /**
     * Calls the adapter's item click listener directly with a null view, bypassing layout and
     * touch, so it works even when no rows are laid out.
     */
    private fun tapRow(a: Activity, position: Int = 0) = list(a).onItemClickListener.onItemClick(list(a), null, position)

    private fun text(a: Activity, id: Int) = a.findViewById<TextView>(id).text.toString()

    /** A switch flipped by a finger (the screens ignore changes that are not pressed). */
    private fun flip(s: Switch) {
        // The screens act on a switch change only while the switch reports pressed, so the flag is
        // true just for the click.
        s.isPressed = true
        s.performClick()
        s.isPressed = false
    }

    /** The dialog on top (opened by the last tap). */
    private fun topDialog(): Dialog = ShadowDialog.getLatestDialog()!!

    /**
     * peek does not consume the intent, so this asserts the queue is empty without changing it.
     */
    private fun nothingStarted() = assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity())

    @Test
    fun walletAuthPutsThePayPasswordBeforeTheWallet() {
        loginMerchant()
        val wallet = open(MyWalletActivity::class.java)
        // The balance must be loaded before the switch is flipped.
        waitFor("the wallet") { text(wallet, R.id.tv_price) == "100.00" }
        try {
            flip(wallet.findViewById(R.id.tvWalletEncryption))
            waitFor("wallet auth on") { latestToast() == "操作成功" }
            // A bare FragmentActivity hosts MineFragment; commitNow attaches it at once so its
            // views exist before the wait.
            val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
            host.supportFragmentManager.beginTransaction().add(android.R.id.content, MineFragment()).commitNow()
            waitFor("the profile") { text(host, R.id.tv_name).isNotEmpty() }

            // With wallet auth on, this tap shows the pay-password dialog instead of opening the
            // wallet.
            host.findViewById<TextView>(R.id.tv_wallet).performClick()
            // No confirm tap is needed: typing the six digits alone triggers the check, and a
            // wrong code only shows the refusal toast.
            topDialog().findViewById<EditText>(R.id.et_content).setText("654321")
            waitFor("the refusal") { latestToast() == "支付密码错误" }
            nothingStarted()

            host.findViewById<TextView>(R.id.tv_wallet).performClick()
            // The right password opens the wallet, so the wallet's class is the next started
            // intent.
            topDialog().findViewById<EditText>(R.id.et_content).setText("123456")
            assertEquals(MyWalletActivity::class.java.name, nextStarted().component!!.className)
        } finally {
            serverData("ShopGuide/setWalletAuth", "is_wallet_auth" to "0") // put back: the server lives for the whole run
        }
    }

    @Test
    fun autoWithdrawIsOnlySetOnceTheInstructionsAreConfirmed() {
        loginMerchant()
        val wallet = open(MyWalletActivity::class.java)
        val auto = wallet.findViewById<Switch>(R.id.switchMoney)
        // Also waits for any dialog to close, so that after the flip the topmost dialog is the one
        // the flip opened.
        waitFor("the wallet") { text(wallet, R.id.tv_price) == "100.00" && ShadowDialog.getLatestDialog()?.isShowing != true }
        flip(auto)
        // Cancelling the instructions dialog leaves the switch off.
        tap(topDialog(), "取消")
        assertTrue(!auto.isChecked)

        flip(auto)
        assertTrue(shown(topDialog().window!!.decorView, "自动提现说明") != null)
        tap(topDialog(), "确定开启")
        try {
            // The dialog closing marks the save; a freshly opened wallet must then read the switch
            // as on from the server.
            waitFor("auto-withdraw saved") { ShadowDialog.getLatestDialog()?.isShowing != true }
            val again = open(MyWalletActivity::class.java)
            waitFor("the wallet read again") { again.findViewById<Switch>(R.id.switchMoney).isChecked }
        } finally {
            serverData("ShopGuide/autoWalletWithdrawal", "is_auto" to "0")
        }
    }

    @Test
    fun collectionCodeIsBoundWithTheScannedCode() {
        loginMerchant()
        // Granting the camera lets the bind tap start the scanner directly.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        val wallet = open(MyWalletActivity::class.java)
        wallet.findViewById<TextView>(R.id.tv_bind_qr_code).performClick()
        val scan = nextStarted()
        assertEquals(CaptureActivity::class.java.name, scan.component!!.className)
        // Delivers the scanner's result the way CaptureActivity returns it, in the codedContent
        // extra.
        shadowOf(wallet).receiveResult(scan, Activity.RESULT_OK, Intent().putExtra("codedContent", "SN20260001"))
        waitFor("the binding") { latestToast() == "操作成功" }
    }

    @Test
    fun withdrawalWithThePayPasswordIsListedAndDetailed() {
        loginMerchant()
        val a = open(WithdrawalActivity::class.java)
        // The balance text carries its label, so the full string is compared.
        waitFor("the balance") { text(a, R.id.tv_price) == "可用余额：100.00" }
        a.findViewById<EditText>(R.id.edt_price).setText("10")
        a.findViewById<View>(R.id.btn_commit).performClick()
        // Typing the six digits submits the withdrawal, which then opens the running screen.
        topDialog().findViewById<EditText>(R.id.code_edit_view).setText("123456")
        val run = follow(WithdrawalRunActivity::class.java)
        assertEquals("示例银行卡 尾号0001", text(run, R.id.tv_bank))

        try {
            val withdrawals = open(WithdrawalListActivity::class.java)
            // At least two rows: the withdrawal listed before plus the new one, which the test
            // expects to be last.
            waitFor("the withdrawals") { list(withdrawals).data.size >= 2 }
            // The amount typed as 10 is listed as 10.0.
            assertEquals("10.0", (list(withdrawals).data.last() as WithdrawalListEntity).amount)
            // The last row is bound off-screen to read the status it would show.
            assertEquals("审核中", (rowView(withdrawals, list(withdrawals).data.size - 1, R.id.tv_status) as TextView).text.toString())
            // tapRow defaults to row 0, so the details opened are the first row's, not the new
            // withdrawal's.
            tapRow(withdrawals)
            val details = follow(WithdrawalDetailsActivity::class.java)
            waitFor("the details") { text(details, R.id.tv_status) == "审核中" }
            assertEquals("示例银行(1)", text(details, R.id.tv_yue))
            details.findViewById<View>(R.id.tv_yue).performClick()
            val settlement = follow(WithdrawalAccountDetailsActivity::class.java)
            waitFor("the settlement") { text(settlement, R.id.tv_type) == "自动结算" }
            val wallet = open(MyWalletActivity::class.java)
            waitFor("the lowered balance") { text(wallet, R.id.tv_price) == "90.00" }
        } finally {
            settle()
            server.reset("ShopGuide/walletWithdrawalList", "ShopGuide/wallet", "ShopGuide/Withdrawal") // put back: the server lives for the whole run
        }
    }

    @Test
    fun withdrawalAmountIsCheckedAndTheServerChecksThePayPassword() {
        loginMerchant()
        val a = open(WithdrawalActivity::class.java)
        waitFor("the balance") { text(a, R.id.tv_price) == "可用余额：100.00" }
        val amount = a.findViewById<EditText>(R.id.edt_price)
        // Three checks made before any pay-password dialog: an empty amount, an amount 0.01 over
        // the 100.00 balance, and one under 2.
        for ((typed, refusal) in listOf("" to "请输入提现金额", "100.01" to "余额不足", "1.99" to "单笔提现最低金额需大于2元")) {
            amount.setText(typed)
            a.findViewById<View>(R.id.btn_commit).performClick()
            assertEquals(refusal, latestToast())
        }
        amount.setText("2")
        a.findViewById<View>(R.id.btn_commit).performClick()
        // The screen accepts the format, but the server rejects 000000, so no screen opens and the
        // withdrawal screen stays open.
        topDialog().findViewById<EditText>(R.id.code_edit_view).setText("000000")
        waitFor("the refusal") { latestToast() == "支付密码错误" }
        nothingStarted()
        assertTrue(!a.isFinishing)
    }

    @Test
    fun withdrawalWhoseBalanceFailedToLoadIsRefusedWithoutACrash() {
        loginMerchant()
        // Only the next call to ShopGuide/Withdrawal fails, which is the balance load of the
        // screen opened below.
        server.failNext("ShopGuide/Withdrawal", "服务繁忙")
        val a = open(WithdrawalActivity::class.java)
        waitFor("the failed balance") { latestToast() == "服务繁忙" }
        // With no balance loaded, 10 is refused as more than the balance instead of crashing the
        // screen.
        a.findViewById<EditText>(R.id.edt_price).setText("10")
        a.findViewById<View>(R.id.btn_commit).performClick()
        assertEquals("余额不足", latestToast())
    }

    @Test
    fun balanceFlowLeadsThroughTheBillToTheTrade() {
        loginMerchant()
        // The path runs from a balance-flow row to the income record, then to its bill of two
        // trades, then to each trade's screen.
        val flow = open(RemainingListActivity::class.java)
        waitFor("the balance flow") { list(flow).data.isNotEmpty() }
        tapRow(flow)
        val income = follow(MoneyInputActivity::class.java)
        waitFor("the income record") { text(income, R.id.tv_type) == "外卖账单汇入" }
        income.findViewById<View>(R.id.tv_acconut).performClick()
        val bill = follow(MoneyInputDetailsActivity::class.java)
        waitFor("the bill") { list(bill).data.isNotEmpty() }
        assertEquals("2笔", text(bill, R.id.tv_count))
        tapRow(bill)
        val trade = follow(TakeOutInputTradeActivity::class.java)
        waitFor("the trade") { text(trade, R.id.tv_bill_amount) == "+10.00" }
        // Row 1 of the same bill is an alliance trade, so it opens a different screen from row 0.
        tapRow(bill, 1)
        val alliance = follow(GroupAllianceInputActivity::class.java)
        waitFor("the alliance trade") { text(alliance, R.id.txt_price) == "+9.40（元）" }
    }

    @Test
    fun billSearchedForADayWithoutTradesIsEmpty() {
        loginMerchant()
        // The screen is opened directly with a takeout type and record 1, skipping the balance
        // flow.
        val bill = open(MoneyInputDetailsActivity::class.java, Intent().putExtra("type", 1).putExtra("record_id", "1"))
        // Waits for the first load to finish so that it cannot land after the date-filtered
        // reload.
        waitFor("the bill") { list(bill).data.isNotEmpty() && !list(bill).isLoading }
        bill.findViewById<View>(R.id.tv_right).performClick()
        val picker = topDialog() as DatePickerDialog
        // updateDate takes a zero-based month; the chosen day has no trades on the server.
        picker.updateDate(2026, 0, 2)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor("the day's bill") { list(bill).data.isEmpty() }
    }

    /** The first pending bill of this module's reconciliation, opened through its 待结算账单 list. */
    private fun firstPendingBill(type: Int): Activity {
        val a = open(AccountCheckingActivity::class.java, Intent().putExtra("type", type))
        // The reconciliation total must load before its pending list is opened.
        waitFor("the reconciliation") { text(a, R.id.tv_account) == "1280.00" }
        a.findViewById<View>(R.id.look_account).performClick()
        val pending = follow(HistoryAccountActivity::class.java)
        assertEquals("待结算账单", text(pending, R.id.tv_tab_title))
        waitFor("the pending bills") { list(pending).data.isNotEmpty() }
        // The tap goes to the row's tv_price view, as a finger on the amount would.
        rowView(pending, 0, R.id.tv_price).performClick()
        val bill = follow(MoneyInputDetailsActivity::class.java)
        // The bill must show the same 1280.00 total as the pending row it was opened from.
        waitFor("the bill of 1280.00") { text(bill, R.id.tv_amount) == "1280.00" }
        assertEquals("2笔", text(bill, R.id.tv_count))
        return bill
    }

    @Test
    fun groupReconciliationLeadsThroughThePendingBillsToTheBill() {
        loginMerchant()
        val bill = firstPendingBill(3)
        // The pending row passes its record id to the bill as a string extra.
        assertEquals("80", bill.intent.getStringExtra("record_id"))
        waitFor("the bill") { list(bill).data.isNotEmpty() }
        // Group bills hide the packing-fee field.
        assertEquals(View.GONE, bill.findViewById<View>(R.id.tv_packing_free).visibility)
    }

    /** The takeout bill keeps room for its rows under its header rows, and a tap on the first row opens its trade. */
    @Test
    fun takeoutBillRowsShowUnderItsHeaderAndOpenTheirTrade() {
        loginMerchant()
        val bill = firstPendingBill(1)
        val rows = bill.findViewById<RecyclerView>(R.id.recyclerView)
        var row: View? = null
        // Waits for real layout so the tap below reaches the laid-out row's own click handling,
        // which tapRow bypasses.
        waitFor("the bill's first row on the screen") { row = rows.findViewHolderForAdapterPosition(0)?.itemView; row != null && rows.height > 0 }
        row!!.performClick()
        follow(TakeOutInputTradeActivity::class.java)
    }

    @Test
    fun eachModulesBillOpensItsOwnTradeScreen() {
        loginMerchant()
        // Maps each module type to the trade screen its bill rows must open.
        val screens = mapOf(1 to TakeOutInputTradeActivity::class.java, 2 to ShopInputTradeActivity::class.java,
            3 to GroupInputTradeActivity::class.java, 4 to SelfPayInputTradeActivity::class.java)
        for ((type, screen) in screens) {
            val a = open(AccountCheckingActivity::class.java, Intent().putExtra("type", type))
            // Each module's reconciliation lists exactly two rows.
            waitFor("the reconciliation of $type") { list(a).data.size == 2 }
            for (row in 0..1) {
                val income = list(a).data[row] as AccountCheckingEntity.BillList
                tapRow(a, row)
                val trade = follow(screen)
                assertEquals(income.income_id, trade.intent.getStringExtra("income_id"))
                // The trade screen's amount must equal the row's payment text exactly.
                waitFor("the trade of $type's row $row") { text(trade, R.id.tv_bill_amount) == income.payment }
            }
        }
    }
}
