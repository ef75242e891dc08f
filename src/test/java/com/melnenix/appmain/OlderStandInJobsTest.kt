/*
 * Robolectric tests that walk the app's screens end to end against a test server, each starting
 * logged in through the real login screen. A test opens an activity, types into its fields, taps
 * views by their visible words and follows each started intent into the next activity built from
 * that intent. Results that a started screen would return are fed back by hand with receiveResult.
 * Photo slots go through pickPhoto, which answers both the album pick and the crop with a tiny
 * JPEG. Tests that change server data put it back in a finally block, and the saved account is
 * cleared after every test.
 */
package com.melnenix.appmain

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.NumberPicker
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.blankj.utilcode.util.SPUtils
import com.melnenix.appmain.ui.MainActivity
import com.melnenix.appmain.ui.home.activity.HomeAddGoodsActivity
import com.melnenix.appmain.ui.home.activity.HomeKTVlistActivity
import com.melnenix.appmain.ui.home.activity.HomeMyWantOpenShopActivity
import com.melnenix.appmain.ui.home.activity.HomeOpenShopActivity
import com.melnenix.appmain.ui.home.activity.HomeOpenShopPrepareActivity1
import com.melnenix.appmain.ui.home.activity.HomeOpenShopPrepareActivity2
import com.melnenix.appmain.ui.home.activity.HomeOpenShopPrepareActivity3
import com.melnenix.appmain.ui.home.activity.HomeOpenShopPrepareActivity4
import com.melnenix.appmain.ui.home.activity.HomeOpenShopPrepareActivity4_1
import com.melnenix.appmain.ui.home.activity.HomeShopActInfoActivity
import com.melnenix.appmain.ui.home.activity.HomeShopActInfoAddActivity
import com.melnenix.appmain.ui.home.activity.HomeShopDetailActivity
import com.melnenix.appmain.ui.home.activity.HomeShopManageActivity
import com.melnenix.appmain.ui.home.activity.HomeShopDataActivity
import com.melnenix.appmain.ui.home.activity.HomeShopManageShippFeeActivity
import com.melnenix.appmain.ui.home.activity.HomeShopTypeSettingActivity
import com.melnenix.appmain.ui.home.bean.HomeSelectColorSizeBean
import com.melnenix.appmain.ui.home.bean.OpenShopBean
import com.melnenix.appmain.ui.login.RiderLoginActivity
import com.melnenix.appmain.ui.login.RiderRealIdentifiedActivity
import com.melnenix.appmain.ui.login.RiderRegisterAndForgetActivity
import com.melnenix.appmain.ui.my.activity.MyContractActivity
import com.melnenix.appmain.ui.my.activity.MyBusinessActivity
import com.melnenix.appmain.ui.my.activity.MyContractDetailActivity
import com.melnenix.appmain.ui.my.activity.MyFinancialBillActivity
import com.melnenix.appmain.ui.my.activity.MyOpinionActivity
import com.melnenix.appmain.ui.my.activity.MyQuestionActivity
import com.melnenix.appmain.ui.my.activity.MyQuestionDetailActivity
import com.melnenix.appmain.ui.my.activity.VideoTutorialActivity
import com.melnenix.appmain.ui.order.activity.BulkOrderActivity
import com.melnenix.appmain.ui.order.activity.TakeOutOrderActivity
import com.melnenix.businessside.AppTestSupport
import com.norrorel.modulemain.shown
import com.norrorel.modulemain.tap
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.util.concurrent.TimeUnit

/** Picks a small photo (here and in the older layout tests) through the open photo dialog's album entry, the picker and the crop. */
fun Activity.pickPhoto() {
    // Grants storage and camera permissions up front, so any permission check in the photo flow
    // finds them already held.
    shadowOf(application).grantPermissions(
        Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
    // An 8x8 JPEG in the cache dir serves as both the picked image and the crop's output bytes.
    val photo = File(cacheDir, "id.jpg")
    photo.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
    // FileProvider keeps the storage roots it first read, and each test has new ones.
    (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
    // Works on the latest shown dialog, so the caller must already have opened the photo dialog,
    // for example by tapping a slot.
    tap(ShadowDialog.getLatestDialog(), "从相册选择")
    val pick = shadowOf(this).nextStartedActivityForResult
    // The assertion fails here if the album entry led anywhere other than a pick intent.
    assertEquals(Intent.ACTION_PICK, pick.intent.action)
    // Answers the pick with the file's Uri; the activity then starts its crop request, read on the
    // next line.
    shadowOf(this).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
    val crop = shadowOf(this).nextStartedActivityForResult
    // No crop app runs, so the test writes the photo itself to the Uri the activity put in
    // EXTRA_OUTPUT; the !! fails the test if that extra or the stream is missing.
    contentResolver.openOutputStream(crop.intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!)!!.use { it.write(photo.readBytes()) }
    // The crop result carries no data, so the image exists only at the output Uri written above.
    shadowOf(this).receiveResult(crop.intent, Activity.RESULT_OK, Intent())
}

/** The older version's jobs that stopped on the stand-in's missing data, each from its screen to its result. */
@RunWith(RobolectricTestRunner::class)
class OlderStandInJobsTest : AppTestSupport() {

    /**
     * Sets the text directly with no key events; TextWatchers on the field still fire.
     */
    private fun Activity.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)

    /**
     * Uses this activity as the root for the imported tap.
     */
    private fun Activity.tap(words: String) = tap(this, words)

    /**
     * Puts each pair as a Serializable extra and runs the activity through setup, so it is resumed
     * and visible when returned; for example, open(X, "shop_id" to "11") gives X a String extra
     * shop_id of "11".
     */
    private fun <T : Activity> open(cls: Class<T>, vararg extras: Pair<String, java.io.Serializable>): T {
        val i = Intent(RuntimeEnvironment.getApplication(), cls)
        for ((k, v) in extras) i.putExtra(k, v)
        return Robolectric.buildActivity(cls, i).setup().get()
    }

    /**
     * Checks the started intent's target before building it, so a wrong next screen fails with
     * both class names; the !! fails on an intent with no component.
     */
    private fun <T : Activity> Intent.opens(cls: Class<T>): T {
        assertEquals(cls.name, component!!.className)
        return Robolectric.buildActivity(cls, this).setup().get()
    }

    /**
     * Polls until any text on screen contains the words as a substring; on timeout the error lists
     * everything the screen did show.
     */
    private fun Activity.waitToShow(text: String) = try {
        waitFor("\"$text\" on screen") { screenText(this).any { text in it } }
    } catch (e: AssertionError) {
        throw AssertionError("${e.message}; the screen shows ${screenText(this)}")
    }

    /** The next screen the app started, past the photo picker's and crop's requests. */
    private fun nextScreen(): Intent {
        // Implicit intents such as the photo pick and the crop have no component, so the loop
        // passes over them until it reaches a screen intent.
        var next = nextStarted()
        while (next.component == null) next = nextStarted()
        return next
    }

    /**
     * Each test starts from a real login; it counts as done once the accounts store holds a
     * non-empty apisigns value.
     */
    @Before
    fun logIn() {
        val a = Robolectric.buildActivity(RiderLoginActivity::class.java).setup().get()
        a.type(R.id.et_rider_1, PHONE)
        a.type(R.id.et_rider_2, PASSWORD)
        a.tap("登录")
        waitFor("the login") { SPUtils.getInstance("accounts").getString("apisigns").isNotEmpty() }
        // Drops the screen the login opened, so a test's first nextStarted sees only what that
        // test started.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities()
    }

    @After
    fun logOut() {
        // Without this, the next test's logIn would find the old apisigns and stop waiting before
        // its own login had finished.
        SPUtils.getInstance("accounts").clear()
    }

    @Test
    fun aNewAccountsIdPhotosGoThroughThePickerAndTheCropToTheCertificationAndItsLoginSaysInReview() {
        // The extra puts the shared register/forget screen into register mode.
        val register = open(RiderRegisterAndForgetActivity::class.java, "register_forget" to "business_app_register")
        register.type(R.id.et_rider_register_1, "13955556666")
        register.findViewById<View>(R.id.tv_get_rider_register_vcode).performClick()
        // The server records the last SMS code per phone, and the test types that code back in.
        waitFor("the SMS code") { server.lastSmsCode("13955556666") != null }
        register.type(R.id.et_rider_register_2, server.lastSmsCode("13955556666")!!)
        register.type(R.id.et_rider_register_3, PASSWORD)
        register.type(R.id.et_rider_register_4, PASSWORD)
        register.tap("注册")
        val a = nextScreen().opens(RiderRealIdentifiedActivity::class.java)
        // Each pair is the words to tap for a slot and the image view that becomes visible once
        // that slot's upload lands.
        for ((slot, shown) in listOf("上传身份证正面" to R.id.iv_card_i2, "上传身份证反面" to R.id.iv_card_i4)) {
            a.tap(slot)
            a.pickPhoto()
            waitFor("the uploaded photo in its slot") { a.findViewById<View>(shown).visibility == View.VISIBLE }
        }
        a.type(R.id.et_input_user_name, "张三")
        a.type(R.id.et_input_user_card_id, "11010519491231002X")
        a.tap("提交审核")
        // Submitting leads back to the login screen; it is opened now and used after the identity
        // check below.
        val login = nextScreen().opens(RiderLoginActivity::class.java)
        // Reopening the identity screen in update mode must show the submitted name, proving the
        // server kept it.
        open(RiderRealIdentifiedActivity::class.java, "update" to "1").waitToShow("张三")
        login.type(R.id.et_rider_1, "13955556666")
        login.type(R.id.et_rider_2, PASSWORD)
        login.tap("登录")
        // The new account's login is answered with the in-review toast instead of entering the
        // app.
        waitFor("the login's answer") { latestToast() == "审核中" }
    }

    /** A photo slot: the picker and the crop, then the upload's URL, before the next slot (the reply picks the slot). */
    private fun Activity.photo(slot: Int, uploaded: () -> String?) {
        findViewById<View>(slot).performClick()
        pickPhoto()
        // Waiting on the upload keeps the next slot's pick from starting before this reply has
        // been handled.
        waitFor("the photo's upload") { uploaded() != null }
    }

    @Test
    fun theOpenShopStepsFromShopManagementApplyAndTheShopWaitsForReview() {
        // Walks the whole open-shop chain from shop management; each step's next screen is built
        // from the intent it started.
        open(HomeShopManageActivity::class.java).tap("开通店铺")
        nextScreen().opens(HomeOpenShopActivity::class.java).tap("创建店铺")
        nextScreen().opens(HomeMyWantOpenShopActivity::class.java).tap("去开店")
        val s2 = fillStepsOneAndTwo(nextScreen().opens(HomeOpenShopPrepareActivity1::class.java), "天河路208号", "小哥配送")
        s2.tap("下一步")
        val s3 = nextScreen().opens(HomeOpenShopPrepareActivity3::class.java)
        s3.type(R.id.et_input_zz_num, "91440300")
        s3.type(R.id.et_input_fr_contract, "张三")
        s3.type(R.id.et_input_sf_num, "11010519491231002X")
        // Each photo waits on the field the screen fills once the upload answers.
        s3.photo(R.id.iv_shop_imgs1) { s3.sImsg1 }
        s3.photo(R.id.iv_open_shop4) { s3.sImsg4 }
        s3.tap("去开店")
        val s4 = nextScreen().opens(HomeOpenShopPrepareActivity4::class.java)
        s4.type(R.id.et_input_open_account_num, "6222020200000000006")
        s4.type(R.id.et_input_open_account, "张三")
        s4.type(R.id.et_input_open_account_bank, "示例银行深圳支行")
        s4.tap("提交")
        // Only the target of step 4's next screen is checked; that screen is not opened.
        assertEquals(HomeOpenShopPrepareActivity4_1::class.java.name, nextScreen().component!!.className)
        // Opening the open-shop screen again lists the new shop by name, so the application
        // reached the server.
        open(HomeOpenShopActivity::class.java).waitToShow("新开小馆")
    }

    /** Open-shop step 1 filled with a name and a scope, then step 2 with the address, contact, delivery mode and photos. */
    private fun fillStepsOneAndTwo(s1: HomeOpenShopPrepareActivity1, address: String, delivery: String): HomeOpenShopPrepareActivity2 {
        s1.type(R.id.et_input_shop_nickname, "新开小馆")
        s1.tap("请选择经营范围")
        // getLatestDialog would return the loading dialog, so the scope dialog is picked out by
        // its list view.
        val scopes = ShadowDialog.getShownDialogs().first { it.findViewById<View>(R.id.rlv_scope) != null } // under the loading one
        // The scope names arrive from the server after the dialog opens.
        waitFor("the business scopes") { shown(scopes.window!!.decorView, "美食") != null }
        tap(scopes, "美食")
        s1.tap("下一步")
        val s2 = nextScreen().opens(HomeOpenShopPrepareActivity2::class.java)
        s2.tap("请选择所在区域")
        // The area picker is confirmed with whatever it selects by default.
        tap(ShadowDialog.getLatestDialog(), "确定")
        // The address decides whether the map can place the shop; one test relies on an address it
        // cannot place.
        s2.type(R.id.tv_click_scope, address)
        s2.type(R.id.tv_open_shop_contract, "张三")
        s2.type(R.id.tv_open_shop_contract_phone, "13800000001")
        s2.tap("请选择配送方式")
        tap(ShadowDialog.getLatestDialog(), delivery)
        s2.photo(R.id.iv_open_shop_imgs1) { s2.frontPath }
        s2.photo(R.id.iv_open_shop_imgs2) { s2.reversePath }
        return s2
    }

    @Test
    fun aShopDeliveringItselfKeepsThatModeWhenStepTwoIsOpenedAgainFromStepOne() {
        val s1 = open(HomeOpenShopPrepareActivity1::class.java, "data" to OpenShopBean())
        val s2 = fillStepsOneAndTwo(s1, "天河路208号", "自己配送")
        s2.tap("下一步")
        nextScreen().opens(HomeOpenShopPrepareActivity3::class.java)
        // Going back from step 2 sets its result and finishes it.
        s2.findViewById<View>(R.id.iv_left_back).performClick() // back to step 1, and from there on to step 2 again
        // Hands step 2's result code and intent to step 1 as if step 2 had returned.
        shadowOf(s1).receiveResult(Intent(s1, HomeOpenShopPrepareActivity2::class.java), shadowOf(s2).resultCode, shadowOf(s2).resultIntent)
        s1.tap("下一步")
        val again = nextScreen().opens(HomeOpenShopPrepareActivity2::class.java)
        again.waitToShow("自己配送")
        again.tap("下一步")
        val s3 = nextScreen()
        assertEquals(HomeOpenShopPrepareActivity3::class.java.name, s3.component!!.className)
        // Self delivery reaches step 3 as is_takeaway "2".
        assertEquals("2", (s3.getSerializableExtra("data") as OpenShopBean).is_takeaway)
    }

    @Test
    fun anAddressTheMapCannotPlaceStopsStepTwoInsteadOfSendingTheShopAtZeroZero() {
        val s2 = fillStepsOneAndTwo(open(HomeOpenShopPrepareActivity1::class.java, "data" to OpenShopBean()), "无名路1号", "小哥配送")
        // Clears started screens so the null check below sees only what this tap starts.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities()
        s2.tap("下一步")
        // The toast reports missing coordinates, and no step 3 is started.
        assertEquals("经纬度不能为空", latestToast())
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
    }

    @Test
    fun eachShopTypeOpensItsGoodsScreenAndAGoodsRowItsEditFormFilledFromTheServer() {
        val manage = open(HomeShopManageActivity::class.java)
        manage.waitToShow("示例商城店")
        manage.tap("示例KTV")
        // The KTV row opens its list screen, checked only by class.
        assertEquals(HomeKTVlistActivity::class.java.name, nextStarted().component!!.className)
        manage.tap("示例酒店")
        val hotel = nextStarted().opens(HomeShopDetailActivity::class.java)
        hotel.waitToShow("标准间")
        manage.tap("示例商城店")
        val mall = nextStarted().opens(HomeShopDetailActivity::class.java)
        mall.waitToShow("示例T恤")
        mall.tap("+ 添加商品")
        // A fresh add form shows the main-image label.
        nextStarted().opens(HomeAddGoodsActivity::class.java).waitToShow("商品主图")
        mall.tap("示例T恤")
        val edit = nextStarted().opens(HomeAddGoodsActivity::class.java)
        // The edit title shows before the fields are filled, so the test then waits for the name
        // from the server.
        edit.waitToShow("修改商品")
        waitFor("the goods' details") { edit.findViewById<EditText>(R.id.et_input_goods_name).text.toString() == "示例T恤" }
        edit.type(R.id.et_input_goods_sell_price, "66.5")
        edit.type(R.id.et_input_goods_ord_price, "88")
        edit.tap("确定修改")
        // The form finishes only when the save has been answered.
        waitFor("the edit to be saved") { edit.isFinishing }
        mall.tap("示例T恤")
        val again = nextStarted().opens(HomeAddGoodsActivity::class.java)
        // Opening the item again shows the saved prices, so they went through the server.
        waitFor("the saved prices") { again.findViewById<EditText>(R.id.et_input_goods_sell_price).text.toString() == "66.5" }
        assertEquals("88", again.findViewById<EditText>(R.id.et_input_goods_ord_price).text.toString())
    }

    @Test
    fun aGroupBuyTakenOffTheShelfAfterTheListsLastPageLeavesTheOtherGroupBuysShown() {
        val a = open(HomeShopDetailActivity::class.java, "isSpell" to "2", "shop_id" to "11", "cate_id" to "1", "shop_name" to "示例团购店")
        // Finds the fragment whose arguments have type "1" and takes its list.
        val list = (a as FragmentActivity).supportFragmentManager.fragments.first { it.arguments?.getString("type") == "1" }
            .requireView().findViewById<RecyclerView>(R.id.rlv_shop_detail)
        try {
            // Each poll scrolls to the last row, which loads the next page, until the end-of-data
            // footer shows.
            waitFor("the list's end past its next page") { list.scrollToPosition(list.adapter!!.itemCount - 1); "没有更多数据了" in screenText(a) }
            list.scrollToPosition(0)
            ShadowLooper.idleMainLooper()
            val row = list.findViewHolderForAdapterPosition(0)!!.itemView // 双人套餐, swiped left to its 下架 and 删除
            // w is the unit of the swipe: DOWN at right-10, MOVE to right-40, then to right-3w,
            // and UP there, dragging the row 3w to the left.
            val w = a.resources.getDimensionPixelSize(R.dimen.textSize62)
            val y = row.top + row.height / 2f
            for ((action, x) in listOf(MotionEvent.ACTION_DOWN to row.right - 10f, MotionEvent.ACTION_MOVE to row.right - 40f,
                    MotionEvent.ACTION_MOVE to row.right - 3f * w, MotionEvent.ACTION_UP to row.right - 3f * w))
                list.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0))
            // Lets 300 ms of the main looper run, so the menu finishes opening before the tap.
            ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS)
            for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP))
                // Taps at right-1.5w, a point inside the 3w strip the swipe uncovered.
                list.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, row.right - 1.5f * w, y, 0))
            waitFor("the set meal off the shelf") { shown(list, "双人套餐") == null }
            // Only the taken-off row may leave the list; the other group buy must stay.
            assertNotNull("the other group buys vanished", shown(list, "四人套餐"))
        } finally {
            // Waits for pending work, then restores the group-buy list so later tests see it
            // unchanged.
            settle()
            server.reset("group_buying_lists")
        }
    }

    @Test
    fun aNewMallGoodsItemTakesItsFreightInTheFreightRowAndShowsInTheList() {
        val manage = open(HomeShopManageActivity::class.java)
        manage.waitToShow("示例商城店")
        manage.tap("示例商城店")
        nextStarted().opens(HomeShopDetailActivity::class.java).tap("+ 添加商品")
        val add = nextStarted().opens(HomeAddGoodsActivity::class.java)
        add.type(R.id.et_input_goods_name, "示例卫衣")
        add.type(R.id.et_input_goods_des, "纯棉")
        add.type(R.id.et_input_goods_sell_price, "99")
        add.type(R.id.et_input_goods_ord_price, "129")
        // Each photo slot is paired with the map its upload fills.
        for ((slot, imgs) in listOf(R.id.rl_taking_pictures1 to add.imgsMap1, R.id.rl_taking_pictures7 to add.imgsMap2)) {
            add.findViewById<View>(slot).performClick()
            add.pickPhoto()
            waitFor("the photo's upload") { imgs.isNotEmpty() }
        }
        add.findViewById<View>(R.id.tv_select_type1).performClick()
        // The category dialog is found by its list view instead of being taken as the latest
        // dialog.
        val categories = ShadowDialog.getShownDialogs().first { it.findViewById<View>(R.id.rlv_select_type) != null }
        waitFor("the categories") { shown(categories.window!!.decorView, "服饰") != null }
        tap(categories, "服饰")
        add.findViewById<View>(R.id.tv_select_type2).performClick()
        // The type screen is started for a result, and that result is delivered by hand after a
        // new type is added and tapped.
        val typesStarted = shadowOf(add).nextStartedActivityForResult
        val types = typesStarted.intent.opens(HomeShopTypeSettingActivity::class.java)
        types.findViewById<View>(R.id.iv_left_tips_imgs).performClick()
        ShadowDialog.getLatestDialog().findViewById<EditText>(R.id.et_input_specification_size_color).setText("上衣")
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_click_submit_specification).performClick()
        types.waitToShow("上衣")
        types.tap("上衣")
        shadowOf(add).receiveResult(typesStarted.intent, shadowOf(types).resultCode, shadowOf(types).resultIntent)
        // The spec is built directly rather than entered on the spec screen: one size at price 99
        // with stock 10.
        val spec = HomeSelectColorSizeBean()
        spec.datas = arrayListOf(HomeSelectColorSizeBean.DatasBean("均码", null, "99", "10", "1", "1"))
        add.findViewById<View>(R.id.tv_click_goods_specifications).performClick()
        // Delivers the spec with result code 110 and model "1", as the spec screen's result.
        shadowOf(add).receiveResult(shadowOf(add).nextStartedActivityForResult.intent, 110, Intent().putExtra("model", "1").putExtra("new_data", spec))
        add.tap("运费设置")
        val feeStarted = shadowOf(add).nextStartedActivityForResult
        val fee = feeStarted.intent.opens(HomeShopManageShippFeeActivity::class.java)
        fee.waitToShow("快递配送")
        // Tapping express delivery sets the freight screen's result, which is then fed back to the
        // form.
        fee.tap("快递配送")
        shadowOf(add).receiveResult(feeStarted.intent, shadowOf(fee).resultCode, shadowOf(fee).resultIntent)
        add.tap("提交")
        waitFor("the goods to be saved") { add.isFinishing }
        manage.tap("示例商城店")
        val list = nextStarted().opens(HomeShopDetailActivity::class.java)
        // The new item must show in row 1 of the shop's goods list.
        order({ list.findViewById(R.id.rlv_shop_detail) }, 1, "示例卫衣")
    }

    @Test
    fun aShopsTagsShowApartOnItsDataForm() {
        val a = open(HomeShopDataActivity::class.java, "shop_id" to "11", "cate_id" to "1")
        a.waitToShow("示例小店")
        // The shop's tags must show as one string separated by a space.
        assertEquals("免费停车 WiFi", a.findViewById<TextView>(R.id.tv_shop_tab_title).text.toString())
    }

    @Test
    fun aNewShopCategoryShowsInTheList() {
        val a = open(HomeShopTypeSettingActivity::class.java, "shop_id" to "11", "cate_id" to "1")
        a.waitToShow("招牌热菜")
        a.findViewById<View>(R.id.iv_left_tips_imgs).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.et_input_specification_size_color).setText("凉菜")
        // The dialog's submit adds the category, and the list must then show it.
        dialog.findViewById<View>(R.id.tv_click_submit_specification).performClick()
        a.waitToShow("凉菜")
    }

    @Test
    fun aSavedActivityShowsInTheActivityList() {
        val add = open(HomeShopActInfoAddActivity::class.java, "shop_id" to "11", "act_position" to 1)
        add.type(R.id.et_coupon_name2, "100")
        add.type(R.id.et_coupon_name2_1_1, "20")
        add.findViewById<View>(R.id.tv_submit_coupon).performClick()
        waitFor("the form to close") { add.isFinishing }
        // Threshold 100 and discount 20 show in the activity list as "满100减20".
        open(HomeShopActInfoActivity::class.java, "shop_id" to "11", "act_position" to 1).waitToShow("满100减20")
    }

    @Test
    fun theContractRowOpensTheContractsAndTheirTextAndFeedbackIsSent() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.tap("我的")
        main.tap("合同中心")
        val contracts = nextStarted().opens(MyContractActivity::class.java)
        contracts.waitToShow("商家入驻协议")
        contracts.tap("商家入驻协议")
        assertEquals(MyContractDetailActivity::class.java.name, nextStarted().component!!.className)
        // The main screen is still alive, so its feedback row opens the feedback form.
        main.tap("意见反馈")
        val opinion = nextStarted().opens(MyOpinionActivity::class.java)
        opinion.type(R.id.et_add_opinion, "希望增加夜间配送")
        opinion.tap("提交意见")
        waitFor("the feedback to be sent") { opinion.isFinishing }
        // The form closes on the server's answer, and that answer's toast is checked.
        assertEquals("添加成功", latestToast())
    }

    @Test
    fun theVideoRowShowsTheVideos() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.tap("我的")
        main.tap("视频教程")
        nextStarted().opens(VideoTutorialActivity::class.java).waitToShow("开店教程")
    }

    @Test
    fun theBillRowShowsTheShopsBills() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.tap("我的")
        main.tap("经营分析")
        nextStarted().opens(MyBusinessActivity::class.java).tap("财务账单")
        nextStarted().opens(MyFinancialBillActivity::class.java).waitToShow("外卖收入")
    }

    @Test
    fun aQuestionOpensItsAnswer() {
        val a = open(MyQuestionActivity::class.java)
        a.waitToShow("如何开店？")
        a.tap("如何开店？")
        assertEquals(MyQuestionDetailActivity::class.java.name, nextStarted().component!!.className)
    }

    @Test
    fun aSavedCouponShowsInTheCouponList() {
        val list = open(HomeShopActInfoActivity::class.java, "shop_id" to "11", "act_position" to 0)
        list.waitToShow("满50可用")
        list.tap("添加优惠券")
        val started = shadowOf(list).nextStartedActivityForResult
        val add = started.intent.opens(HomeShopActInfoAddActivity::class.java)
        add.type(R.id.et_coupon_name1, "满100减10元")
        add.type(R.id.et_coupon_name2, "100")
        add.type(R.id.et_coupon_name3, "10")
        add.findViewById<View>(R.id.et_coupon_name4).performClick()
        val picker = ShadowDialog.getLatestDialog()
        // Follows the chain of last children from the content view; the first NumberPicker on that
        // chain is the day wheel.
        val day = generateSequence(picker.findViewById<ViewGroup>(android.R.id.content)) { it.getChildAt(it.childCount - 1) as? ViewGroup }
            .filterIsInstance<NumberPicker>().first() // the last wheel: the day
        day.value = day.maxValue
        // Setting value alone does not notify listeners, so the dialog's change listener is called
        // by hand.
        shadowOf(day).onValueChangeListener.onValueChange(day, 0, day.maxValue)
        tap(picker.window!!.decorView, "确定")
        // The chosen date is kept so the list can be checked for it.
        val date = add.findViewById<TextView>(R.id.et_coupon_name4).text.toString()
        add.tap("提交")
        waitFor("the form to close") { add.isFinishing }
        // Result code 110 with no data is delivered to the list as if the add form had returned.
        shadowOf(list).receiveResult(started.intent, 110, null)
        list.waitToShow("满100可用")
        list.waitToShow(date)
        // the vouchers' list holds the vouchers alone
        val vouchers = open(HomeShopActInfoActivity::class.java, "shop_id" to "11", "act_position" to 4)
        vouchers.waitToShow("20元代金券")
        // Of the texts containing "券", after dropping the tab label and the add button, only the
        // one voucher may remain.
        assertEquals(listOf("20元代金券"), screenText(vouchers).filter { "券" in it && it != "代金券" && it != "添加代金券" })
    }

    /** The words on order i of a tab's list once they show, scrolled to as a user scrolls (a row fills the page). */
    private fun order(list: () -> RecyclerView, i: Int, words: String): View {
        // Each poll fetches the list again, scrolls row i into view and looks for the words inside
        // that row's view.
        var found: View? = null
        waitFor("order $i showing \"$words\"") {
            list().scrollToPosition(i)
            found = list().findViewHolderForAdapterPosition(i)?.itemView?.let { shown(it, words) }; found != null
        }
        // waitFor returns only once found has been set, and the matched view is returned so
        // callers can tap it.
        return found!!
    }

    /**
     * The shown tab is the fragment whose menu is visible and whose view holds the order list.
     */
    private fun Activity.shownFragment() =
        (this as FragmentActivity).supportFragmentManager.fragments.first { it.isMenuVisible && it.view?.findViewById<View>(R.id.rlv_mall) != null }

    private fun Activity.shownTab(): RecyclerView = shownFragment().requireView().findViewById(R.id.rlv_mall)

    @Test
    fun aTakeoutOrderGoesOutForDeliveryAndGroupOrdersOfferTheirButtons() {
        val takeout = open(TakeOutOrderActivity::class.java)
        // Accepting needs the popup's confirm, after which the same row offers start of delivery.
        tap(order({ takeout.shownTab() }, 1, "接单"), "接单")
        shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow!!.contentView.findViewById<View>(R.id.tv_common_sure).performClick()
        tap(order({ takeout.shownTab() }, 1, "开始配送"), "开始配送")
        order({ takeout.shownTab() }, 1, "订单派送中")
        // 接单 on 501 reloads the list, and 503 (待商家配送) lands in the row view that showed 504 out for delivery, its button bar hidden
        order({ takeout.shownTab() }, 3, "订单派送中")
        // Keeps this row's view object so later checks can tell whether it was reused.
        val outForDelivery = takeout.shownTab().findViewHolderForAdapterPosition(3)!!.itemView
        try {
            tap(order({ takeout.shownTab() }, 0, "接单"), "接单")
            shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow!!.contentView.findViewById<View>(R.id.tv_common_sure).performClick()
            order({ takeout.shownTab() }, 0, "开始配送")
            order({ takeout.shownTab() }, 2, "待商家配送")
            // The view that showed an order out for delivery is reused for the row waiting on the
            // shop, so its buttons must be bound again.
            assertSame(outForDelivery, takeout.shownTab().findViewHolderForAdapterPosition(2)!!.itemView)
            assertNotNull("503 lost 开始配送", shown(outForDelivery, "开始配送"))
            // 501 now waits on the shop (待商家配送) in the top row; with the orders put back, a pull to refresh shows it paid (已支付) in that same view, and 开始配送 goes
            order({ takeout.shownTab() }, 0, "开始配送")
            val waitingOnShop = takeout.shownTab().findViewHolderForAdapterPosition(0)!!.itemView
            // Restores the orders, then calls the refresh handler directly.
            server.reset("business_takeout_order_list", "business_takeout_order_details")
            (takeout.shownFragment() as SwipeRefreshLayout.OnRefreshListener).onRefresh() // what a pull to refresh calls
            order({ takeout.shownTab() }, 0, "拒绝接单")
            assertSame(waitingOnShop, takeout.shownTab().findViewHolderForAdapterPosition(0)!!.itemView)
            // In that same reused view, a paid order must not offer start of delivery.
            assertNull("a paid order offers 开始配送 before 接单", shown(waitingOnShop, "开始配送"))
        } finally {
            settle()
            server.reset("business_takeout_order_list", "business_takeout_order_details") // put back: the server lives for the whole run
        }
        // the group orders: a used code (查看申述), a refund asked for (退款) and a reviewed order (删除订单)
        val group = open(BulkOrderActivity::class.java)
        // Rows 1 to 3 of the group orders each show their own button.
        order({ group.shownTab() }, 1, "查看申述")
        order({ group.shownTab() }, 3, "删除订单")
        tap(order({ group.shownTab() }, 2, "退款"), "退款")
        shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow!!.contentView.findViewById<View>(R.id.tv_common_sure).performClick()
        // Confirming the refund popup turns row 2 to refunded.
        order({ group.shownTab() }, 2, "已退款")
    }
}
