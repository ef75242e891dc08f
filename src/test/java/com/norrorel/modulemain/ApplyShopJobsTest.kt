/*
 * Walks the shop application screens from the first explanation to the completion screen, and the
 * record screens around them. Screens opened through open are recorded so closeScreens can destroy
 * them newest first. openNext checks that the last started intent names the expected activity,
 * then builds that activity with the intent. Image slots go through the real dialogs and a
 * returned file, while the category and address pickers are often answered by sending their events
 * on Bus. What the app sent is read back through serverData, and the server's application and
 * contract records are reset after the tests that change them.
 */
package com.norrorel.modulemain

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.ListView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import com.eightbitlab.rxbus.Bus
import com.en.libcommon.sp.SpConstant
import com.melnenix.businessside.AppTestSupport
import com.norrorel.modulemain.home.activity.ApplyRecordActivity
import com.norrorel.modulemain.home.activity.ApplyRecordDetailsActivity
import com.norrorel.modulemain.home.activity.ElectronicContractActivity
import com.norrorel.modulemain.home.activity.OpenShopActivity
import com.norrorel.modulemain.home.activity.OpenShopCertificateActivity
import com.norrorel.modulemain.home.activity.OpenShopCompleteActivity
import com.norrorel.modulemain.home.activity.OpenShopInformationActivity
import com.norrorel.modulemain.home.activity.OpenShopInformationTwoActivity
import com.norrorel.modulemain.home.activity.OpenShopJoinActivity
import com.norrorel.modulemain.home.activity.OpenStoreQRCodeActivity
import com.norrorel.modulemain.home.activity.OperateTypeActivity
import com.norrorel.modulemain.home.activity.ShopAddressActivity
import com.norrorel.modulemain.home.entity.evenbus.BusApplyRecordDetails
import com.norrorel.modulemain.home.entity.evenbus.BusOperateType
import com.norrorel.modulemain.home.entity.evenbus.BusShopsAddress
import com.norrorel.modulemain.home.entity.evenbus.EventModuleShopType
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import java.io.File

/** Applying for a shop (full store, pay-at-store), tracking the application and entering the shop. */
@RunWith(RobolectricTestRunner::class)
class ApplyShopJobsTest : AppTestSupport() {

    /**
     * Holds every controller built by open, so teardown reaches them even after a failed
     * assertion.
     */
    private val opened = ArrayList<ActivityController<*>>()
    private val app get() = RuntimeEnvironment.getApplication()

    private fun <T : Activity> open(c: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(c, intent).also { opened.add(it) }.setup().get()

    /**
     * Fails at once if the flow went to a different screen, and passes the started intent on so
     * the new screen sees its extras.
     */
    private fun <T : Activity> openNext(c: Class<T>): T {
        val next = nextStarted()
        assertEquals(c.name, next.component!!.className)
        return open(c, next)
    }

    private fun Activity.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)
    private fun Activity.tap(id: Int) = findViewById<View>(id).performClick()
    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    /** Fills an image slot as a person does: the slot, the sample's 立即上传, 相册, and the gallery's answer. */
    private fun Activity.pick(slot: Int) {
        tap(slot)
        // Each button is looked up in the latest dialog at the moment of its click, so the second
        // lookup finds the dialog the first click opened.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_add).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_xc).performClick()
        // The picker's request is kept so its intent can be answered. The same start is also taken
        // off the application's queue of started activities.
        val request = shadowOf(this).nextStartedActivityForResult
        shadowOf(app).nextStartedActivity
        val photo = File(app.cacheDir, "photo.png")
        // An 8×8 PNG is written to the cache, so the result points at a real, decodable file.
        photo.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        // Answering the recorded request's intent delivers the photo to the slot that asked for
        // it.
        shadowOf(this).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
    }

    /** The category and address pickers' answers, as they post them. */
    private fun pickCategoryAndAddress() {
        // The category event carries id "2" and the same slash-joined label the full-store test
        // gets from the real category screen.
        Bus.send(BusOperateType().apply { id = "2"; typeName = "美食/快餐" })
        pickAddress()
    }

    private fun pickAddress() {
        Bus.send(BusShopsAddress().apply {
            province = "广东省"; city = "广州市"; area = "天河区"; address = "示例路2号"; latitude = 23.1; longitude = 113.3
        })
    }

    @Before
    fun grantPickerPermissions() {
        // Camera and storage permissions are granted for every test before any screen opens.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // Sticky events outlive screens, so an EventModuleShopType posted by one test would
        // otherwise reach the next test's screens.
        EventBus.getDefault().removeAllStickyEvents()
    }

    @After
    fun closeScreens() {
        // Destroyed newest first, and each failure is swallowed so one broken teardown does not
        // stop the rest.
        opened.reversed().forEach { runCatching { it.pause().stop().destroy() } }
        EventBus.getDefault().removeAllStickyEvents()
        // settle runs before the reset, so the record is put back only after the closed screens'
        // remaining work has run.
        settle()
        server.reset("ShopApply/applyRecord") // put back what the applications sent: the server lives for the whole run
    }

    @Test
    fun fullStoreApplicationRunsFromTheExplanationToTheCompletionScreen() {
        loginMerchant()
        // The shop type is set before the first screen opens; the pay-at-store tests use 4
        // instead.
        SpConstant.shopType = 1
        val explain = open(OpenShopActivity::class.java)
        waitFor("the explanation") { explain.text(R.id.tv_title) == "开店说明" }
        // The box must be agreed before the start button; without it the button only toasts, as
        // applicationFormsNameTheFirstMissingField checks.
        tap(explain, "我已阅读并同意")
        tap(explain, "我要开店")

        val info = openNext(OpenShopInformationActivity::class.java)
        // The info screen is given the shop type as a sticky EventBus event, posted after the
        // screen is built and cleared again around each test.
        EventBus.getDefault().postSticky(EventModuleShopType(1))
        tap(info, "选择经营品类")
        val types = openNext(OperateTypeActivity::class.java)
        // Categories load after the screen opens, and the second level shows only once a
        // first-level item is picked.
        waitFor("the categories") { shown(types.window.decorView, "美食") != null }
        tap(types, "美食")
        waitFor("the second level") { shown(types.window.decorView, "快餐") != null }
        tap(types, "快餐")
        tap(types, "确定")
        // The two chosen levels come back to the info screen as one slash-joined label.
        assertEquals("美食/快餐", info.text(R.id.tv_operate_type))
        // The address is answered over Bus here; payAtStoreAddressIsPickedByTypingAPlace drives
        // the map screen instead.
        pickAddress()
        info.type(R.id.edt_shops_name, "新开的店")
        info.type(R.id.edt_contacts, "李四")
        info.pick(R.id.rv_imge_one)
        info.pick(R.id.rv_imge_two)
        tap(info, "下一步")

        val owner = openNext(OpenShopInformationTwoActivity::class.java)
        owner.pick(R.id.image_face)
        owner.pick(R.id.image_back)
        owner.type(R.id.edt_name, "李四")
        owner.type(R.id.edt_id, "440100199001010011")
        tap(owner, "下一步")
        val licence = openNext(OpenShopCertificateActivity::class.java)
        // By this step the app has sent the first two steps: the shop name typed earlier and an ID
        // image path under /uploads/, which shows the picked file was uploaded before being sent.
        val shop = (serverData("ShopApply/getShopInfo") as JSONObject)
        assertEquals("新开的店", shop.getString("shop_title"))
        assertTrue(shop.getString("idcard_back_image").contains("/uploads/"))

        licence.pick(R.id.rv_imge_one)
        tap(licence, "下一步")
        val join = openNext(OpenShopJoinActivity::class.java)
        tap(join, "商家自配送")
        // The time is set as display text with its unit, and the contract data must then hold the
        // bare number 15.
        join.findViewById<TextView>(R.id.tv_time).text = "15分钟"
        tap(join, "下一步")
        val contract = openNext(ElectronicContractActivity::class.java)
        assertEquals("15", (serverData("ShopApply/getContract") as JSONObject).getString("cooking_time"))
        tap(contract, "我已阅读并同意电子合同")
        tap(contract, "确认签约")
        val done = openNext(OpenShopCompleteActivity::class.java)
        assertTrue(done.text(R.id.tv_text).contains("1~3个工作日"))
    }

    @Test
    fun savedCookingTimeIsSentAgainAsShown() {
        loginMerchant()
        try {
            val first = open(OpenShopJoinActivity::class.java)
            // Waits for the plan saved on the server to fill the time field before overwriting it.
            waitFor("the saved plan") { first.text(R.id.tv_time).isNotEmpty() }
            first.findViewById<TextView>(R.id.tv_time).text = "15分钟"
            tap(first, "下一步")
            openNext(ElectronicContractActivity::class.java)
            val again = open(OpenShopJoinActivity::class.java)
            waitFor("the saved time") { again.text(R.id.tv_time) == "15" }
            tap(again, "下一步")
            openNext(ElectronicContractActivity::class.java)
            assertEquals("15", (serverData("ShopApply/getContract") as JSONObject).getString("cooking_time"))
        } finally {
            // Runs in finally, so the contract record is put back even when an assertion fails.
            settle()
            server.reset("ShopApply/getContract") // the server lives for the whole run
        }
    }

    @Test
    fun payAtStoreApplicationIsSentWithItsImages() {
        loginMerchant()
        SpConstant.shopType = 4
        val a = open(OpenStoreQRCodeActivity::class.java, Intent().putExtra("status", ApplyRecordActivity.STATUS_FRIST))
        pickCategoryAndAddress()
        a.type(R.id.edt_shops_name, "扫码小店")
        a.type(R.id.edt_name, "王五")
        a.type(R.id.edt_single_code, "440100199001010022")
        a.type(R.id.edt_phone, "13800000001")
        a.pick(R.id.rv_imge_one)
        a.pick(R.id.image_face)
        a.pick(R.id.image_back)
        tap(a, "提交")
        openNext(OpenShopCompleteActivity::class.java)
        val sent = (serverData("ShopApply/getShopInfo") as JSONObject)
        assertEquals("扫码小店", sent.getString("shop_title"))
        // Only one shop image is picked, and the same uploaded path must be sent as both cover and
        // background.
        assertEquals(sent.getString("shop_cover_image"), sent.getString("shop_bg_image"))
    }

    @Test
    fun approvedApplicationIsTrackedAndEntersTheShop() {
        loginMerchant()
        val a = open(ApplyRecordActivity::class.java)
        // This account's record is already approved, so the button reads 进入店铺 once the record
        // loads.
        waitFor("the record") { a.text(R.id.tv_commit) == "进入店铺" }
        assertEquals("审核通过", a.text(R.id.tv_title))
        a.tap(R.id.tv_commit)
        assertEquals(MainActivity::class.java.name, nextStarted().component!!.className)
        // Entering the shop starts the main screen and stores type 1 together with both login
        // flags.
        assertEquals(1, SpConstant.shopType)
        assertTrue(SpConstant.isLogin && SpConstant.isApply)
    }

    @Test
    fun applicationFormsNameTheFirstMissingField() {
        loginMerchant()
        val explain = open(OpenShopActivity::class.java)
        // The agreement is not ticked, so the first check fails before anything else.
        explain.tap(R.id.tv_commit)
        assertEquals("请阅读并同意《示例平台开店说明》", latestToast())

        val info = open(OpenShopInformationActivity::class.java, Intent().putExtra("intent_status", ApplyRecordActivity.STATUS_NO_FILL))
        info.tap(R.id.tv_commit)
        assertEquals("请选择经营品类", latestToast())
        // With category and address answered over Bus and the text typed, the storefront image is
        // the first field still missing.
        pickCategoryAndAddress()
        info.type(R.id.edt_shops_name, "新开的店")
        info.type(R.id.edt_contacts, "李四")
        info.tap(R.id.tv_commit)
        assertEquals("请添加门面图", latestToast())

        val qr = open(OpenStoreQRCodeActivity::class.java, Intent().putExtra("status", ApplyRecordActivity.STATUS_FRIST))
        pickCategoryAndAddress()
        qr.type(R.id.edt_shops_name, "扫码小店")
        // The shop avatar is checked before the still-empty owner fields, so its toast comes
        // first.
        qr.tap(R.id.tv_submit)
        assertEquals("请上传店铺头像", latestToast())
        qr.pick(R.id.rv_imge_one)
        qr.type(R.id.edt_name, "王五")
        qr.type(R.id.edt_single_code, "440100199001010022")
        // A ten-digit phone is the only remaining fault, so the phone check is what fails.
        qr.type(R.id.edt_phone, "1380000000")
        qr.tap(R.id.tv_submit)
        assertEquals("请输入正确手机号", latestToast())
    }

    @Test
    fun rejectedApplicationMustBeCorrectedBeforeItIsResubmitted() {
        // REFUSED's record was rejected, so the record screen offers to change the application.
        loginMerchant(REFUSED)
        val record = open(ApplyRecordActivity::class.java)
        waitFor("the rejected record") { record.text(R.id.tv_commit) == "修改申请" }
        record.tap(R.id.tv_commit)
        val details = openNext(ApplyRecordDetailsActivity::class.java)
        waitFor("the details") { details.text(R.id.tv_qualification) == "审核未通过" }
        details.tap(R.id.tv_commit)
        // Resubmitting is refused until a corrected qualification has been reported.
        assertEquals("请修改资质信息", latestToast())
        // what the qualification screen posts once the corrected licence is saved
        Bus.send(BusApplyRecordDetails().apply { input_type = 2 })
        // With input_type 2 received, the second tap resubmits, and the details screen finishes.
        details.tap(R.id.tv_commit)
        waitFor("the resubmission") { details.isFinishing }
        // Pausing and resuming the record screen lets it load again, so its status shows the
        // resubmitted record.
        opened.first { it.get() === record }.pause().resume()
        waitFor("the record in review") { record.text(R.id.tv_status) == "审核中" }
    }

    @Test
    fun noApplicationYetOffersToStartOneAndTheRecordShowsItOnceSent() {
        // The login returns the intent it started; for this account it must be the record screen.
        val route = logInOnScreen(NO_APPLICATION)
        assertEquals(ApplyRecordActivity::class.java.name, route.component!!.className)
        val a = open(ApplyRecordActivity::class.java, route)
        // With no application, the record layout is hidden and the empty layout with its start
        // button is shown.
        waitFor("the empty record") { a.findViewById<View>(R.id.layou_apply).visibility == View.GONE }
        assertEquals(View.VISIBLE, a.findViewById<View>(R.id.layou_no_apply).visibility)
        a.tap(R.id.tv_add)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_confirm).performClick()
        // Confirming the type dialog with nothing chosen only toasts; choosing pay-at-store, then
        // confirming, starts that form.
        assertEquals("请选择店铺类型", latestToast())
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.cb_store_qrcode).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_confirm).performClick()
        // the pay-at-store shop's type reaches the category screen, which lists the server's categories
        val qr = openNext(OpenStoreQRCodeActivity::class.java)
        // Unlike the Bus shortcut, this test drives the real category screen from the pay-at-store
        // form.
        qr.tap(R.id.tv_operate_type)
        val types = openNext(OperateTypeActivity::class.java)
        waitFor("the server's categories") {
            (types.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_type_1).adapter?.itemCount ?: 0) > 0
        }
        tap(types, "美食")
        waitFor("the second level") { shown(types.window.decorView, "快餐") != null }
        tap(types, "快餐")
        tap(types, "确定")
        pickAddress()
        qr.type(R.id.edt_shops_name, "新的扫码店")
        qr.type(R.id.edt_name, "王五")
        qr.type(R.id.edt_single_code, "440100199001010022")
        // This account's own eleven-digit number passes the phone check.
        qr.type(R.id.edt_phone, NO_APPLICATION)
        qr.pick(R.id.rv_imge_one)
        qr.pick(R.id.image_face)
        qr.pick(R.id.image_back)
        qr.tap(R.id.tv_submit)
        // The completion screen's button leads back to the record, which must now show the
        // application just sent.
        openNext(OpenShopCompleteActivity::class.java).tap(R.id.tv_look)
        val record = openNext(ApplyRecordActivity::class.java)
        waitFor("the application just sent") { record.text(R.id.tv_status) == "审核中" }
        assertEquals("新的扫码店", record.text(R.id.tv_shop_name))
    }

    companion object {
        /**
         * Phone numbers for accounts with no application yet and with a rejected application.
         */
        const val NO_APPLICATION = "13800000006"
        const val REFUSED = "13800000007"
    }

    /** The application's address picked by typing a place, once the location permissions are allowed: the city from the region sheet, a map-search tip, its address sent with the application. */
    @Test
    fun payAtStoreAddressIsPickedByTypingAPlace() {
        loginMerchant()
        SpConstant.shopType = 4
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
        val qr = open(OpenStoreQRCodeActivity::class.java, Intent().putExtra("status", ApplyRecordActivity.STATUS_FRIST))
        qr.tap(R.id.tv_addss)
        val map = openNext(ShopAddressActivity::class.java)
        // With the location permissions allowed (and declared), the map screen locates: the stand-in has no fix.
        waitFor("the location's answer") { latestToast() == "定位失败" }
        // The permission failure text must not appear, which shows the granted permissions took
        // effect.
        assertTrue("无法获取定位权限，定位失败" !in screenText(map))
        map.tap(R.id.tv_addss)
        // Collects every ListView under a view, depth first, to find the region list inside the
        // sheet's dialog.
        fun lists(v: View): List<ListView> = if (v is ListView) listOf(v) else (v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { lists(g.getChildAt(it)) } } ?: emptyList()
        val regions = lists(ShadowDialog.getLatestDialog().window!!.decorView).first()
        for (name in listOf("广东省", "广州市", "天河区")) {
            // Each level is found by its item value in the same ListView; the loop relies on each
            // click refilling that list with the next level.
            val i = (0 until regions.count).first { regions.getItemAtPosition(it) == name }
            regions.performItemClick(null, i, i.toLong())
        }
        val nearby = map.findViewById<RecyclerView>(R.id.rv_address_list)
        // Nearby places must load after the region choice before the search is used.
        waitFor("the places nearby") { (nearby.adapter as BaseQuickAdapter<*, *>).data.isNotEmpty() }
        val search = map.findViewById<EditText>(R.id.edt_search)
        // The search field gets a full down and up touch before typing, as a finger would give it.
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) search.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 0f, 0f, 0))
        search.setText("天河城")
        // The search action on the keyboard starts the keyword search whose tips fill the second
        // list.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        val tips = map.findViewById<RecyclerView>(R.id.rv_keyword_search)
        waitFor("the tip") { tips.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<TextView>(R.id.tv_poi)?.text.toString() == "天河城" }
        tips.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // Picking the tip closes the map and fills the form's address with the tip's street
        // address.
        waitFor("the picked address") { qr.text(R.id.tv_addss) == "天河路208号" }
        qr.type(R.id.edt_shops_name, "扫码小店")
        qr.type(R.id.edt_name, "王五")
        qr.type(R.id.edt_single_code, "440100199001010022")
        qr.type(R.id.edt_phone, "13800000001")
        // The category is still answered over Bus, since this test drives only the address.
        Bus.send(BusOperateType().apply { id = "2"; typeName = "美食/快餐" })
        qr.pick(R.id.rv_imge_one)
        qr.pick(R.id.image_face)
        qr.pick(R.id.image_back)
        qr.tap(R.id.tv_submit)
        openNext(OpenShopCompleteActivity::class.java)
        val sent = serverData("ShopApply/getShopInfo") as JSONObject
        // All four address parts sent come from the region sheet and the picked tip.
        assertEquals(listOf("广东省", "广州市", "天河区", "天河路208号"), listOf("province", "city", "area", "address").map { sent.getString(it) })
    }
}
