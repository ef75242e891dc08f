/*
 * Tests wallet-side screens against the shared test server after loginMerchant. They cover the
 * income chart, statement rows, the account centre, the pay-password confirmation rule, feedback
 * field checks and the redirect to login when the session token is rejected. Screens are built
 * with Robolectric and filled from server responses, and the test waits for the expected text
 * before asserting. Lists are read through the first BaseQuickAdapter-backed RecyclerView in the
 * window. The bank-card test walks the app's own screen chain, from the list through pay-password
 * verification to the card form, and deletes the added card afterwards so the other tests still
 * count one card.
 */
package com.norrorel.modulemain

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.en.libcommon.sp.SpConstant
import com.melnenix.businessside.AppTestSupport
import com.norrorel.modulelogin.activity.LoginPhoneActivity
import com.norrorel.modulemain.mine.activity.IdeaActivity
import com.norrorel.modulemain.mine.activity.wallet.CheckingDetailsActivity
import com.norrorel.modulemain.mine.activity.wallet.CheckingListActivity
import com.norrorel.modulemain.home.activity.IncomeCensusActivity
import com.norrorel.modulemain.mine.activity.wallet.account_centre.AccountCentreActivity
import com.norrorel.modulemain.mine.activity.wallet.account_centre.ResetPayPasswordTwoActivity
import com.norrorel.modulemain.mine.activity.wallet.account_centre.bank.BankCardActivity
import com.norrorel.modulemain.mine.activity.wallet.account_centre.bank.EditBankCardActivity
import com.norrorel.modulemain.mine.activity.wallet.account_centre.bank.VerifyPayActivity
import com.norrorel.modulemain.mine.entity.BankCardEntity
import com.norrorel.modulemain.mine.entity.ResetPayPassWordEntity
import com.norrorel.modulemain.mine.activity.wallet.account_centre.bank.SelectBankCardTypeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Income chart, statements, account centre, pay-password rule, feedback, a stale session. */
@RunWith(RobolectricTestRunner::class)
class WalletJobsTest : AppTestSupport() {

    /**
     * Controllers are not kept, so screens opened here are never destroyed after the test.
     */
    private fun <T : Activity> open(c: Class<T>, intent: Intent? = null): T =
        (if (intent == null) Robolectric.buildActivity(c) else Robolectric.buildActivity(c, intent)).setup().get()

    private fun list(a: Activity): BaseQuickAdapter<*, *> {
        // Depth-first in child order; the first RecyclerView with a BaseQuickAdapter wins.
        fun find(v: View): RecyclerView? = if (v is RecyclerView && v.adapter is BaseQuickAdapter<*, *>) v
            else (v as? ViewGroup)?.let { g -> (0 until g.childCount).asSequence().mapNotNull { find(g.getChildAt(it)) }.firstOrNull() }
        return find(a.window.decorView)!!.adapter as BaseQuickAdapter<*, *>
    }

    @Test
    fun incomeChartShowsTodaysSales() {
        loginMerchant()
        val a = open(IncomeCensusActivity::class.java)
        waitFor("the income figures") { a.findViewById<TextView>(R.id.tv_census_sale).text.toString() == "10.00" }
        // The comparison text comes from the same response as the sales figure waited on above.
        assertEquals("今日销售额10.00,  较昨日涨10.00%", a.findViewById<TextView>(R.id.tv_price_details).text.toString())
    }

    @Test
    fun reconciliationRowOpensThatDaysStatement() {
        loginMerchant()
        val a = open(CheckingListActivity::class.java)
        waitFor("the statements") { list(a).data.isNotEmpty() }
        // Invokes the item click listener directly with a null view, so the row needs no layout.
        list(a).onItemClickListener.onItemClick(list(a), null, 0)
        val next = nextStarted()
        assertEquals(CheckingDetailsActivity::class.java.name, next.component!!.className)
        // The row's day is passed on as the create_day extra.
        assertEquals("2026-01-01", next.getStringExtra("create_day"))
    }

    @Test
    fun accountCentreShowsTheCardsAndThePhone() {
        loginMerchant()
        val a = open(AccountCentreActivity::class.java)
        waitFor("the account centre") { a.findViewById<TextView>(R.id.tv_bank).text.toString() == "1张银行卡" }
        // Logging in stores the server's flag that a pay password is set.
        assertTrue(SpConstant.hasPayPwd())
        assertEquals("手机号$PHONE", a.findViewById<TextView>(R.id.tv_phone).text.toString())
    }

    @Test
    fun payPasswordConfirmationMustMatchTheFirstEntry() {
        loginMerchant()
        val entity = ResetPayPassWordEntity().apply { mobile = PHONE; verify = "123456"; password = "111111" }
        // itentType 3 with an entity already holding the first entry 111111, so typing 222222
        // below fails the match without a server call.
        val intent = Intent().putExtra("itentType", 3).putExtra("data", entity)
        val a = open(ResetPayPasswordTwoActivity::class.java, intent)
        a.findViewById<EditText>(R.id.code_edit_view).setText("222222")
        a.findViewById<TextView>(R.id.btn_next).performClick()
        assertEquals("俩次密码输入不一致，请重新输入", latestToast())
    }

    @Test
    fun feedbackFormAsksForEachField() {
        loginMerchant()
        val a = open(IdeaActivity::class.java)
        // An empty form is refused on the content first; once content is filled, the name is
        // checked next, so the checks run in form order.
        a.findViewById<TextView>(R.id.tv_commit).performClick()
        assertEquals("请输入反馈内容", latestToast())
        a.findViewById<EditText>(R.id.edt_text).setText("界面很好用")
        a.findViewById<TextView>(R.id.tv_commit).performClick()
        assertEquals("请输入您的姓名", latestToast())
    }

    @Test
    fun staleTokenSendsTheUserBackToLogin() {
        loginMerchant()
        // The server rejects the replaced token; the app must clear it and start the phone login
        // screen.
        SpConstant.token = "stale"
        open(AccountCentreActivity::class.java)
        val next = nextStarted()
        assertEquals(LoginPhoneActivity::class.java.name, next.component!!.className)
        assertTrue(SpConstant.token.isEmpty())
    }

    @Test
    fun addedBankCardIsListedWithTheNumberTypedAndCounted() {
        loginMerchant()
        val cards = open(BankCardActivity::class.java)
        waitFor("the cards") { list(cards).data.size == 1 }
        // The add button leads first to pay-password verification and only then to the card form,
        // each opened from the intent the previous screen started.
        cards.findViewById<View>(R.id.tv_right).performClick()
        open(VerifyPayActivity::class.java, nextStarted()).findViewById<EditText>(R.id.code_edit_view).setText("123456")
        val add = open(EditBankCardActivity::class.java, nextStarted())
        val form = listOf(R.id.et_name to "李四", R.id.et_id_num to "440100199001010011", R.id.et_card_num to "6222021234567890",
            R.id.et_phone to PHONE, R.id.et_code to "123456")
        // Fills the personal-account fields: name, ID number, card number, phone and code.
        for ((field, text) in form) add.findViewById<EditText>(field).setText(text)
        add.findViewById<View>(R.id.btn_add).performClick()
        try {
            // The card list screen is still open and must refresh itself to show the new card,
            // without being reopened.
            waitFor("the new card") { list(cards).data.size == 2 }
            assertEquals("6222021234567890", (list(cards).data[1] as BankCardEntity).bank_account)
            // Both personal cards show the debit-card label.
            waitFor("both personal cards as debit cards") { showing(cards.window.decorView, "储蓄卡").count() == 2 }
            val centre = open(AccountCentreActivity::class.java)
            waitFor("the account centre counting the new card") { centre.findViewById<TextView>(R.id.tv_bank).text.toString() == "2张银行卡" }
        } finally {
            serverData("CustomUser/deleteBankCard", "bank_id" to "2") // put back: the server lives for the whole run
        }
    }

    @Test
    fun companyCardAsksForTheBankInsteadOfIdPhoneAndCode() {
        loginMerchant()
        val a = open(EditBankCardActivity::class.java)
        // A new card form starts as a personal account, so it shows the ID field and no bank
        // field.
        assertNotNull(shown(a.window.decorView, "身份证号"))
        assertNull(shown(a.window.decorView, "开户银行"))
        tap(a, "账户类型")
        // Holds the intent and request code, so the result can be returned to the form.
        val pick = shadowOf(a).nextStartedActivityForResult
        val types = open(SelectBankCardTypeActivity::class.java, pick.intent)
        tap(types, "企业账户")
        tap(types, "确定")
        // Separately built activities are not linked, so the type screen's result code and intent
        // are handed back to the form by hand.
        shadowOf(a).receiveResult(pick.intent, shadowOf(types).resultCode, shadowOf(types).resultIntent)
        assertEquals("企业账户", a.findViewById<TextView>(R.id.tv_account_type).text.toString())
        // For a company account, the ID, reserved phone and code fields are all hidden.
        for (w in listOf("身份证号", "预留手机号", "验证码")) assertNull(shown(a.window.decorView, w))
        assertNotNull(shown(a.window.decorView, "开户银行"))
    }
}
