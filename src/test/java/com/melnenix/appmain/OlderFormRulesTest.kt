/*
 * Robolectric tests that tap a form's submit control while fields are empty or wrong, and check
 * the toast that validation shows, with no server involved. Each test builds its activity fresh
 * with setup(), types into EditTexts by id and compares latestToast(). Loops pair an input with
 * the toast it should produce. The order of the pairs therefore follows the order in which each
 * form checks its fields, and reordering those checks in a screen breaks the matching test.
 */
package com.melnenix.appmain

import android.app.Activity
import android.content.Intent
import android.view.ViewGroup
import android.widget.EditText
import android.widget.NumberPicker
import android.widget.TextView
import com.melnenix.appmain.ui.home.activity.HomeOpenShopPrepareActivity4
import com.melnenix.appmain.ui.home.activity.HomeOrderValidationActivity
import com.melnenix.appmain.ui.home.activity.HomeShopActInfoAddActivity
import com.melnenix.appmain.ui.home.bean.OpenShopBean
import com.melnenix.appmain.ui.my.activity.MyAddBakCardActivity
import com.melnenix.appmain.ui.my.activity.MyOpinionActivity
import com.melnenix.appmain.ui.my.activity.MyValidationBankCardInfoActivity
import com.melnenix.businessside.AppTestSupport
import com.norrorel.modulemain.tap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.util.Calendar

/** The checks the older version's forms make before they send anything. */
@RunWith(RobolectricTestRunner::class)
class OlderFormRulesTest : AppTestSupport() {

    private fun Activity.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)
    private fun Activity.tap(id: Int) = findViewById<TextView>(id).performClick()

    @Test
    fun orderVerificationNeedsACode() {
        val a = Robolectric.buildActivity(HomeOrderValidationActivity::class.java).setup().get()
        a.tap(R.id.tv_validation_num)
        // Tapping with the code field empty must stop at the toast.
        assertEquals("请输入小哥券密码", latestToast())
    }

    @Test
    fun openShopStepFourChecksTheCardNumberFirst() {
        val intent = Intent(RuntimeEnvironment.getApplication(), HomeOpenShopPrepareActivity4::class.java)
            .putExtra("data", OpenShopBean())
        val a = Robolectric.buildActivity(HomeOpenShopPrepareActivity4::class.java, intent).setup().get()
        // The two numbers differ only in their last digit. The -001 number is expected to be
        // refused as wrong, while -006 gets past the number check and the form stops at its next
        // required field.
        for ((card, toast) in listOf("" to "请输入银行账号", "6222020200000000001" to "请输入正确的银行账号",
                "6222020200000000006" to "请输入银行号码")) {
            a.type(R.id.et_input_open_account_num, card)
            a.tap(R.id.tv_go_to_open_next_shop4)
            assertEquals(toast, latestToast())
        }
    }

    @Test
    fun addingABankCardChecksTheHolderAndTheNumber() {
        val a = Robolectric.buildActivity(MyAddBakCardActivity::class.java).setup().get()
        // A number the form accepts, with the holder left empty, stops at the holder toast, so the
        // holder is checked before the number.
        a.type(R.id.et_input_card_num, "6222020200000000006")
        a.tap(R.id.tv_next_add_bank_card)
        assertEquals("请输入持卡人", latestToast())
        a.type(R.id.et_input_pname, "张三")
        // Holder filled but the -001 number typed, so the number check is the one that fails.
        a.type(R.id.et_input_card_num, "6222020200000000001")
        a.tap(R.id.tv_next_add_bank_card)
        assertEquals("卡号输入不正确", latestToast())
        a.type(R.id.et_input_card_num, "6222020200000000006")
        a.tap(R.id.tv_next_add_bank_card)
        // With both fields accepted, the form starts the card-information screen instead of
        // toasting.
        assertEquals(MyValidationBankCardInfoActivity::class.java.name, nextStarted().component!!.className)
    }

    @Test
    fun aCouponNeedsItsNameAmountsAndExpiry() {
        val a = Robolectric.buildActivity(HomeShopActInfoAddActivity::class.java).setup().get()
        // Each triple types one more field before submit. Id 0 means nothing is typed on the first
        // pass, so every field is still empty then.
        for ((id, text, toast) in listOf(Triple(0, "", "请输入优惠券名称"),
                Triple(R.id.et_coupon_name1, "新客券", "请输入优惠券金额"),
                Triple(R.id.et_coupon_name2, "100", "请输入优惠金额"),
                Triple(R.id.et_coupon_name3, "10", "请选择到期时间"))) {
            if (id != 0) a.type(id, text)
            a.tap(R.id.tv_submit_coupon)
            assertEquals(toast, latestToast())
        }
    }

    @Test
    fun aCouponCanExpireNextYear() {
        val a = Robolectric.buildActivity(HomeShopActInfoAddActivity::class.java).setup().get()
        a.tap(R.id.et_coupon_name4)
        val picker = ShadowDialog.getLatestDialog()
        // Descends the dialog's view tree by each group's last child, lists the direct children of
        // every group on that path, and takes the first NumberPicker found as the year column.
        val year = generateSequence(picker.findViewById<ViewGroup>(android.R.id.content)) { it.getChildAt(it.childCount - 1) as? ViewGroup }
            .flatMap { g -> (0 until g.childCount).asSequence().map { g.getChildAt(it) } }.filterIsInstance<NumberPicker>().first()
        val next = (Calendar.getInstance().get(Calendar.YEAR) + 1).toString()
        // displayedValues holds the offered years as text, and the index found is the picker value
        // to set.
        val i = year.displayedValues.indexOf(next)
        assertTrue("the years offered: ${year.displayedValues.toList()}", i >= 0)
        year.value = i
        // Setting value on a NumberPicker does not call its listener, so the test invokes the
        // captured listener itself with the old and new values.
        shadowOf(year).onValueChangeListener.onValueChange(year, 0, i)
        tap(picker.window!!.decorView, "确定")
        // The date field must begin with next year and a dash, e.g. "Y+1-" when the current year
        // is Y.
        assertTrue(a.findViewById<TextView>(R.id.et_coupon_name4).text.startsWith("$next-"))
    }

    @Test
    fun feedbackCannotBeEmpty() {
        val a = Robolectric.buildActivity(MyOpinionActivity::class.java).setup().get()
        a.tap(R.id.tv_submit_opinion)
        assertEquals("反馈意见不能为空", latestToast())
    }
}
