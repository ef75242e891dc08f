/*
 * Drives the merchant main screen under Robolectric through three home flows. A fully approved
 * merchant opens each module from its dashboard tile. A merchant whose modules are unopened, in
 * review or rejected is sent to the apply or review screens instead. A pay-at-store merchant's
 * home lists the day's payments. Each test signs in first, opens MainActivity and waits for the
 * loaded figures before tapping, then reads started screens back in launch order from nextStarted.
 * The @After hook resets the application endpoints on the shared server, so one test's
 * applications do not carry into the next.
 */
package com.norrorel.modulemain

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.en.libcommon.sp.SpConstant
import com.norrorel.modulegroup.GroupActivity
import com.norrorel.modulemain.home.StoreQRCodeHomeFragment
import com.norrorel.modulemain.home.activity.ApplyModelActivity
import com.norrorel.modulemain.home.activity.ApplyRecordActivity
import com.norrorel.modulemain.home.activity.ElectronicContractActivity
import com.norrorel.modulemain.home.activity.OpenShopActivity
import com.norrorel.modulemain.home.activity.OpenShopCompleteActivity
import com.norrorel.modulemain.home.widget.ApplyDialog
import com.norrorel.modulemain.home.widget.HintDialog
import com.norrorel.modulemain.mine.activity.wallet.SelfPayInputTradeActivity
import com.norrorel.moduleshop.ShopActivity
import com.norrorel.moduletakeout.TakeOutActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** The Home dashboard, applying for a module from it (the module is then in review), and the pay-at-store home. */
@RunWith(RobolectricTestRunner::class)
class HomeJobsTest : ScreensTestBase() {

    /**
     * The controller is added to opened before setup() runs, so it is recorded even if setup
     * throws.
     */
    private fun openMain(): MainActivity =
        Robolectric.buildActivity(MainActivity::class.java).also { opened.add(it) }.setup().get()

    /**
     * An income figure starting with "10.00" marks the dashboard data as arrived; checking only
     * the prefix tolerates whatever follows the amount.
     */
    private fun MainActivity.dashboardLoaded() = findViewById<TextView>(R.id.tv_all_price).text.startsWith("10.00")

    @Test
    fun dashboardShowsTheIncomeAndOpensAnApprovedModule() {
        loginMerchant()
        val a = openMain()
        waitFor("the dashboard") { a.dashboardLoaded() }
        // For the approved merchant all three module cards are visible, unlike the hidden mall
        // card in the applying test.
        for (card in listOf(R.id.layou_takeout, R.id.layou_shop, R.id.layou_grop)) assertEquals(View.VISIBLE, a.findViewById<View>(card).visibility)
        val modules = listOf("外卖" to TakeOutActivity::class.java, "商城" to ShopActivity::class.java, "团购" to GroupActivity::class.java)
        // Each tile tap must start exactly its module's activity; nextStarted is read once per
        // tap, so a stray extra launch would shift every later comparison.
        for ((tile, screen) in modules) {
            tap(a, tile)
            assertEquals(screen.name, nextStarted().component!!.className)
        }
        // The last tap was the group tile, and shopType is left at 3, the same value the group
        // module carries as shop_type in the apply flow.
        assertEquals(3, SpConstant.shopType)
    }

    @Test
    fun moduleNotOpenedOrRejectedIsAppliedForAgain() {
        // For this account the three taps below meet three states: takeout goes to the completion
        // screen, the mall gets the not-opened hint, and the group module gets the reapply dialog.
        loginMerchant(APPLYING)
        val a = openMain()
        waitFor("the dashboard") { a.dashboardLoaded() }
        // The mall card is hidden for a module not yet opened, yet its tile text still answers a
        // tap.
        assertEquals(View.GONE, a.findViewById<View>(R.id.layou_shop).visibility)
        tap(a, "外卖")
        assertEquals(OpenShopCompleteActivity::class.java.name, nextStarted().component!!.className)
        tap(a, "商城")
        // An unopened module shows a HintDialog instead of starting a screen, so nothing is read
        // from nextStarted until its button is tapped.
        waitFor("the hint") { ShadowDialog.getLatestDialog() is HintDialog }
        assertTrue(screenText(null).contains("你还未开通该模块，请前去申请"))
        tap(ShadowDialog.getLatestDialog(), "去申请")
        val apply = nextStarted()
        assertEquals(ApplyModelActivity::class.java.name, apply.component!!.className)
        // shop_type 2 marks the mall; the default 0 passed to getIntExtra would show the extra was
        // missing.
        assertEquals(2, apply.getIntExtra("shop_type", 0))

        tap(a, "团购")
        // A rejected module gets an ApplyDialog offering to reapply rather than the hint.
        waitFor("the retry dialog") { ShadowDialog.getLatestDialog() is ApplyDialog }
        val retry = ShadowDialog.getLatestDialog()
        assertTrue(shown(retry.window!!.decorView, "该模块审核未通过，是否重新申请？") != null)
        tap(retry, "确定")
        // Confirming the reapply sends the group module's shop_type, 3.
        assertEquals(3, nextStarted().getIntExtra("shop_type", 0))

        // The apply screen is built from the mall intent captured earlier, so its question and its
        // next step are those of shop_type 2.
        val m = Robolectric.buildActivity(ApplyModelActivity::class.java, apply).also { opened.add(it) }.setup().get()
        assertEquals("是否申请开通通商城模块？", m.findViewById<TextView>(R.id.tv_content).text.toString())
        tap(m, "立即申请")
        assertEquals(OpenShopActivity::class.java.name, nextStarted().component!!.className)
        // Applying hands over to OpenShopActivity and closes the apply screen.
        assertTrue(m.isFinishing)
    }

    @Test
    fun payAtStoreHomeListsTheDaysPaymentsAndOpensOne() {
        // Signing in on the screen with the pay-at-store account lands on MainActivity and stores
        // shopType 4, which the next line checks.
        assertEquals(MainActivity::class.java.name, logInOnScreen(PAY_AT_STORE).component!!.className)
        assertEquals(4, SpConstant.shopType)
        val a = openMain()
        // single() fails if the store home fragment is absent or present more than once.
        val home = a.supportFragmentManager.fragments.filterIsInstance<StoreQRCodeHomeFragment>().single()
        // view?. covers the time before the fragment's view exists; today's total of 247.00 marks
        // the payments as loaded.
        waitFor("today's payments") { home.view?.findViewById<TextView>(R.id.tv_today_price)?.text == "247.00" }
        assertEquals("1280.00", home.requireView().findViewById<TextView>(R.id.tv_account).text.toString())
        @Suppress("UNCHECKED_CAST")
        val adapter = home.requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter as BaseQuickAdapter<Any, *>
        // The served day's payments for this account are two rows.
        assertEquals(2, adapter.data.size)
        // The listener is called directly with a null view, so the rows need not be laid out.
        adapter.onItemClickListener.onItemClick(adapter, null, 0)
        val trade = nextStarted()
        assertEquals("com.norrorel.modulemain.mine.activity.wallet.SelfPayInputTradeActivity", trade.component!!.className)
        // The first row's trade screen receives that payment's income_id, "81".
        assertEquals("81", trade.getStringExtra("income_id"))
        adapter.onItemClickListener.onItemClick(adapter, null, 1)
        // The second row's intent is built into a real activity so its loaded amount can be
        // checked.
        val second = open(SelfPayInputTradeActivity::class.java, nextStarted())
        // The signed amount +127.00 confirms the second row, not the first, was opened.
        waitFor("the second payment's trade") { second.findViewById<TextView>(R.id.tv_bill_amount).text.toString() == "+127.00" }
    }

    @Test
    fun moduleApplicationCompletionNamesTheApplicantsPhoneAndPutsTheModuleInReview() {
        // This applying test signs in through the screen, unlike the direct loginMerchant used
        // above.
        logInOnScreen(APPLYING)
        val a = openMain()
        waitFor("the dashboard") { a.dashboardLoaded() }
        tap(a, "商城")
        waitFor("the hint") { ShadowDialog.getLatestDialog() is HintDialog }
        tap(ShadowDialog.getLatestDialog(), "去申请")
        // Opens the apply screen from the hint's intent and applies at once.
        tap(open(ApplyModelActivity::class.java, nextStarted()), "立即申请")
        assertEquals(OpenShopActivity::class.java.name, nextStarted().component!!.className)
        val contract = open(ElectronicContractActivity::class.java) // after the shop's forms
        // Agreement is ticked before signing; signing then starts the completion screen read
        // below.
        tap(contract, "我已阅读并同意电子合同")
        tap(contract, "确认签约")
        val done = open(OpenShopCompleteActivity::class.java, nextStarted())
        // The completion text names the applicant's phone, the APPLYING account, inside the SMS
        // notice.
        assertTrue(done.findViewById<TextView>(R.id.tv_text).text.contains("短信通知($APPLYING)"))

        // After the application, the mall tile leads to the completion screen instead of the hint.
        tap(a, "商城")
        val review = open(OpenShopCompleteActivity::class.java, nextStarted())
        tap(review, "查看申请记录")
        // shopType is cleared so the condition below can pass only once the record screen writes
        // the mall's type, 2.
        SpConstant.shopType = 0
        val record = open(ApplyRecordActivity::class.java, nextStarted())
        waitFor("the mall's application record") { SpConstant.shopType == 2 }
        // The record shows the materials' review status text.
        assertTrue(shown(record.window.decorView, "材料审核中") != null)
    }

    @After
    fun putBackTheApplications() {
        // settle() runs before the reset, so the reset comes after the test's own work has run.
        settle()
        server.reset("ShopGuide/ShopModuleCheck", "ShopGuide/guideIndex", "ShopApply/applyRecord", "ShopApply/shopApplyDetail") // the server lives for the whole run
    }

    /**
     * Test-server accounts; ProfileJobsTest reuses PAY_AT_STORE.
     */
    companion object {
        const val APPLYING = "13800000004"
        const val PAY_AT_STORE = "13800000005"
    }
}
