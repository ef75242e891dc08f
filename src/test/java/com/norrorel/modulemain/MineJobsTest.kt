/*
 * Checks four Mine-section screens, each built directly with Robolectric.buildActivity after
 * loginMerchant: the shop-name editor, phone rebinding with an SMS code, the payment QR code and
 * its saved card, and the shop background setting. Validation failures are read from latestToast
 * right after the click, while server-backed steps first wait for the activity to finish or for a
 * success toast. This class extends AppTestSupport and does not add its controllers to any list.
 */
package com.norrorel.modulemain

import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.melnenix.businessside.AppTestSupport
import com.norrorel.modulemain.mine.activity.set.BackdropSettingActivity
import com.norrorel.modulemain.mine.activity.set.UpdateStoreSettingActivity
import com.norrorel.modulemain.mine.activity.wallet.UserPayActivity
import com.norrorel.modulemain.mine.activity.wallet.account_centre.BindPhoneTwoActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import javax.imageio.ImageIO

/** Editing the shop name and background, changing the bound phone, showing and saving the payment QR code. */
@RunWith(RobolectricTestRunner::class)
class MineJobsTest : AppTestSupport() {

    /**
     * The number the SMS code is requested for and later looked up under on the test server.
     */
    private val NEW_PHONE = "13900000009"

    @Test
    fun shopNameMustNotBeEmptyAndIsSaved() {
        loginMerchant()
        val intent = Intent().putExtra("type", UpdateStoreSettingActivity.SET_TYPE_NAME).putExtra("content", "示例店")
        val a = Robolectric.buildActivity(UpdateStoreSettingActivity::class.java, intent).setup().get()
        // An empty name is refused before any request, so the toast is read without waiting.
        a.findViewById<EditText>(R.id.et_content).setText("")
        a.findViewById<TextView>(R.id.tv_right).performClick()
        assertEquals("请输入店铺名称", latestToast())
        a.findViewById<EditText>(R.id.et_content).setText("新店名")
        a.findViewById<TextView>(R.id.tv_right).performClick()
        // Success closes the screen, after which the toast confirms the update.
        waitFor("the save") { a.isFinishing }
        assertEquals("资料更新成功", latestToast())
    }

    @Test
    fun newPhoneIsCheckedThenBoundWithItsSmsCode() {
        loginMerchant()
        val a = Robolectric.buildActivity(BindPhoneTwoActivity::class.java).setup().get()
        // Ten digits fail the phone-number check.
        a.findViewById<EditText>(R.id.edt_input_phone).setText("1390000000")
        a.findViewById<TextView>(R.id.tv_send_code).performClick()
        assertEquals("请输入正确手机号码", latestToast())
        a.findViewById<EditText>(R.id.edt_input_phone).setText(NEW_PHONE)
        a.findViewById<TextView>(R.id.tv_send_code).performClick()
        waitFor("the SMS code") { server.lastSmsCode(NEW_PHONE) != null }
        // The code is read back from the server's record for NEW_PHONE, not typed from a fixed
        // value.
        a.findViewById<EditText>(R.id.edt_input_verify_code).setText(server.lastSmsCode(NEW_PHONE))
        a.findViewById<TextView>(R.id.btn_commit).performClick()
        waitFor("the binding") { a.isFinishing }
        assertEquals("绑定成功", latestToast())
    }

    @Test
    fun paymentCodeIsDrawnFromTheServersLink() {
        loginMerchant()
        val a = Robolectric.buildActivity(UserPayActivity::class.java).setup().get()
        // The code image is drawn from the link the server returns, so its drawable appears only
        // after the response.
        waitFor("the QR code") { a.findViewById<ImageView>(R.id.image_code).drawable != null }
        assertTrue(a.findViewById<ImageView>(R.id.image_code).drawable.intrinsicWidth > 0)
        org.robolectric.Shadows.shadowOf(a.application).grantPermissions("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")
        val picture = ByteArrayOutputStream()
        org.robolectric.Shadows.shadowOf(a.contentResolver).apply {
            // The next insert id is set and an output stream is registered under
            // EXTERNAL_CONTENT_URI/1, so the bytes the screen writes for the saved card are
            // captured in picture.
            setNextDatabaseIdForInserts(0)
            registerOutputStream(Uri.parse("${MediaStore.Images.Media.EXTERNAL_CONTENT_URI}/1"), picture)
        }
        a.findViewById<TextView>(R.id.tv_save).performClick()
        waitFor("the saved card") { latestToast() == "保存成功" }
        // the card saved holds the shop's title above the 250-pixel code
        val saved = ImageIO.read(ByteArrayInputStream(picture.toByteArray()))
        // The message carries the actual size to show what was saved when the check fails.
        assertTrue("the saved picture is ${saved.width}x${saved.height}", saved.height > 250)
    }

    @Test
    fun shopBackgroundMustBePickedBeforeItIsAdded() {
        loginMerchant()
        val a = Robolectric.buildActivity(BackdropSettingActivity::class.java).setup().get()
        // The review-state text marks the loaded data, so the click below runs against a loaded
        // screen.
        waitFor("the background's state") { a.findViewById<TextView>(R.id.tv_content).text.startsWith("审核状态") }
        a.findViewById<TextView>(R.id.tv_add).performClick()
        // Adding without a picked picture is refused with a toast.
        assertEquals("请设置店铺背景图", latestToast())
    }
}
