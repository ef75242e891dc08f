/*
 * Covers the Mine tab of MainActivity and screens reached from it. These are the shop's name and
 * account, basic info for a pay-at-store shop, the invite QR code and its share dialog, the
 * version check and about us. They also include the qualification photos and basic info's error
 * view when the server is unreachable. mineTab sets SpConstant.shopType before clicking the tab
 * and returns the tab's view once the invite code text matches, which marks the profile as loaded.
 * started skips launched activities until one of the wanted class arrives. Tests that break the
 * network swap HttpManager's Retrofit and restore it in finally.
 */
package com.norrorel.modulemain

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.en.httputil.manager.HttpManager
import com.en.libcommon.dialog.ShareDialog
import com.en.libcommon.sp.SpConstant
import com.en.libcommon.web.WebViewActivity
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import com.norrorel.modulemain.mine.activity.BasicInfoActivity
import com.norrorel.modulemain.mine.activity.PersonalQRCodeActivity
import com.norrorel.modulemain.mine.activity.set.QualificationActivity
import com.norrorel.modulemain.mine.activity.set.SettingActivity
import com.wanglu.photoviewerlibrary.ImageWatcherActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** The profile and basic info, the settings' qualification photos, the invite QR code, the update check and about us; the rules they rest on. */
@RunWith(RobolectricTestRunner::class)
class ProfileJobsTest : ScreensTestBase() {

    /** The Mine tab of the main screen, once the profile has loaded; the Mine tab reads the shop type when it opens. */
    private fun mineTab(shopType: Int = 0, inviteCode: String = "A1B2C3"): View {
        val main = open(MainActivity::class.java)
        // Set after MainActivity opens but before the tab click, so the tab shows the entries for
        // the given type.
        SpConstant.shopType = shopType
        main.findViewById<TextView>(R.id.tv_tab_mine).performClick()
        waitFor("the profile") {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
            // The invite text has two spaces after the colon; when the view is absent the chain
            // yields "null", which never matches.
            main.supportFragmentManager.findFragmentByTag("INDEX_MINE")?.view?.findViewById<TextView>(R.id.tv_invite_id)?.text.toString() == "邀请码:  $inviteCode"
        }
        return main.supportFragmentManager.findFragmentByTag("INDEX_MINE")!!.requireView()
    }

    private fun text(v: View, id: Int) = v.findViewById<TextView>(id).text.toString()

    private fun started(c: Class<*>): Intent {
        // Intents of other classes are dropped; the loop ends only by returning a match.
        while (true) nextStarted().let { if (it.component?.className == c.name) return it }
    }

    @Test
    fun profileShowsTheShopAndAPayAtStoreShopsBasicInfo() {
        // PAY_AT_STORE is the HomeJobsTest account that signs in with shop type 4.
        loginMerchant(HomeJobsTest.PAY_AT_STORE)
        val mine = mineTab(shopType = 4, inviteCode = "G7H8J9")
        assertEquals("城南便利店", text(mine, R.id.tv_name))
        assertEquals(HomeJobsTest.PAY_AT_STORE, text(mine, R.id.tv_account))
        // Shop type 4 hides the settings entry; the other-types test checks the reverse, with
        // basic info hidden.
        assertEquals(View.GONE, mine.findViewById<View>(R.id.tv_seting).visibility)
        mine.findViewById<TextView>(R.id.tv_basic_info).performClick()
        val info = open(BasicInfoActivity::class.java, started(BasicInfoActivity::class.java))
        // The rate text marks the loaded info, so the other fields are checked without waiting.
        waitFor("the basic info") { text(info.window.decorView, R.id.tv_rate) == "服务费率:  10.00" }
        assertEquals("经营品类:  示例", text(info.window.decorView, R.id.tv_category_title))
        assertEquals("当前账号:  ${HomeJobsTest.PAY_AT_STORE}", text(info.window.decorView, R.id.tv_account))
        assertEquals("门店名称:  城南便利店", text(info.window.decorView, R.id.tv_shop_name))
    }

    @Test
    fun inviteQrCodeCarriesTheShareLink() {
        loginMerchant()
        tap(mineTab(), "我的二维码")
        val qr = open(PersonalQRCodeActivity::class.java, started(PersonalQRCodeActivity::class.java))
        assertEquals("邀请码：A1B2C3", text(qr.window.decorView, R.id.tv_inv_code))
        val image = qr.findViewById<ImageView>(R.id.iv_qrcode)
        waitFor("the QR code") { image.drawable != null }
        val bitmap = (image.drawable as BitmapDrawable).bitmap
        // Copies the bitmap's ARGB pixels row by row, with a stride equal to the width, into the
        // array ZXing's luminance source reads.
        val pixels = IntArray(bitmap.width * bitmap.height).also { bitmap.getPixels(it, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height) }
        // Decodes the drawn code back to its text, so the test checks the content and not only
        // that an image exists.
        val link = QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(bitmap.width, bitmap.height, pixels)))).text
        assertEquals("http://127.0.0.1/share/invite?code=A1B2C3", link)
        // Storage permissions are granted before tapping save and share.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        tap(qr, "保存图片并分享")
        waitFor("the share dialog") { (ShadowDialog.getLatestDialog() as? ShareDialog)?.isShowing == true }
    }

    @Test
    fun versionCheckOffersTheNewReleaseAndAboutUsOpens() {
        loginMerchant()
        val mine = mineTab()
        mine.findViewById<TextView>(R.id.tv_versions).performClick()
        waitFor("the update offer") { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        // The offered release is named in the alert's title.
        assertEquals("发现新版本 2.3.8", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).title.toString())
        mine.findViewById<TextView>(R.id.tv_about).performClick()
        assertEquals("关于我们", started(WebViewActivity::class.java).getStringExtra("title"))
    }

    @Test
    fun installedLatestVersionIsToldSo() {
        loginMerchant()
        val app = RuntimeEnvironment.getApplication()
        // Raising the installed versionCode to 238, matching the offered 2.3.8, makes the check
        // answer with a toast instead of the update alert.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).versionCode = 238
        mineTab().findViewById<TextView>(R.id.tv_versions).performClick()
        waitFor("the answer") { latestToast() == "已是最新版本" }
    }

    @Test
    fun otherShopTypesGetSettingsInsteadOfBasicInfoWithTheQualificationPhotos() {
        loginMerchant()
        val mine = mineTab(shopType = 1)
        // Shop type 1 hides both basic info and the store QR code entry.
        assertEquals(View.GONE, mine.findViewById<View>(R.id.tv_basic_info).visibility)
        assertEquals(View.GONE, mine.findViewById<View>(R.id.tv_store_qrcode).visibility)
        tap(mine, "设置")
        tap(open(SettingActivity::class.java, started(SettingActivity::class.java)), "资质信息")
        val photos = open(QualificationActivity::class.java, started(QualificationActivity::class.java))
        settle() // the photos' record has come
        photos.findViewById<View>(R.id.image_business).performClick()
        // The license image opens the viewer with exactly one path, ending in the uploaded
        // business license file.
        assertTrue(started(ImageWatcherActivity::class.java).getStringArrayListExtra("imgPath")!!.single().endsWith("/uploads/business_license.jpg"))
    }

    @Test
    fun basicInfoShowsTheErrorViewWhenTheServerIsUnreachable() {
        loginMerchant()
        val reachable = HttpManager.instance.mRetrofit!!
        HttpManager.instance.mRetrofit = reachable.newBuilder().baseUrl("http://127.0.0.1:1/apishop/").build()
        try {
            // Opened after the swap, so its first request already goes to the failing address.
            val info = open(BasicInfoActivity::class.java)
            waitFor("the error view") { info.findViewById<View>(R.id.view_error).visibility == View.VISIBLE }
            assertEquals("网络连接异常", latestToast())
        } finally {
            HttpManager.instance.mRetrofit = reachable
        }
    }
}
