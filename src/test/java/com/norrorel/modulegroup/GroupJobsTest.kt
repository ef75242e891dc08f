/*
 * Drives the group-buying merchant screens under Robolectric. Each test opens an activity, works
 * its views and dialogs by visible text or view id, then waits on a toast, a row count, a
 * finishing flag or a field's text, because replies arrive asynchronously. A flow that crosses
 * screens follows the intent the current screen started into the next activity. Where a result
 * matters, the finished screen's result code and intent are handed back to the caller by hand.
 * Several tests read what the server recorded through serverData and compare it field by field.
 * Dishes and set meals taken off the shelf here stay off for later tests, so those tests tolerate
 * either shelf state or restore it.
 */
package com.norrorel.modulegroup

import android.app.Activity
import android.content.DialogInterface
import android.view.View
import android.content.Intent
import android.app.DatePickerDialog
import org.json.JSONArray
import android.widget.EditText
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.en.libcommon.adapter.ViewPagerCommonAdapter
import com.baidu.ocr.ui.camera.CameraActivity
import com.norrorel.modulegroup.doing_manage.DoingManageActivity
import com.norrorel.modulegroup.goods_manage.create_goods.CreateGoodsActivity
import androidx.recyclerview.widget.RecyclerView
import com.norrorel.modulegroup.goods_manage.create_goods.CreateGroupGoodsActivity
import com.norrorel.modulegroup.goods_manage.goods_attributes.GoodsAttributesActivity
import com.norrorel.modulegroup.goods_manage.goods_attributes.specification.SpecificationsActivity
import com.norrorel.modulegroup.goods_manage.goods_attributes.specification.AddSpecificationChildActivity
import com.norrorel.modulegroup.goods_manage.goods_attributes.AddGoodsAttributesActivity
import com.norrorel.modulegroup.mine.activity.alliance.AllianceMainActivity
import com.norrorel.modulegroup.goods_manage.ocr.ChooseClassifyActivity
import com.norrorel.modulegroup.goods_manage.ocr.OcrResultActivity
import com.norrorel.modulegroup.goods_manage.ocr.OcrTemplateActivity
import com.norrorel.modulegroup.bean.OcrResultBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.norrorel.modulegroup.mine.activity.alliance.AllianceOrderListActivity
import com.norrorel.modulegroup.shop.advert.activity.GroupAdvertBuyRecordActivity
import org.robolectric.Shadows.shadowOf
import com.norrorel.modulegroup.mine.activity.alliance.AllianceSpecAddActivity
import com.norrorel.modulegroup.mine.activity.alliance.TopCenterActivity
import com.veltarix.lib_comm_pay.bean.PayTypeBean
import org.greenrobot.eventbus.EventBus
import com.norrorel.modulegroup.goods_manage.goods_list.GoodsManageActivity
import com.norrorel.modulegroup.mine.activity.ShopRateInquiryActivity
import com.norrorel.modulegroup.mine.activity.alliance.AllianceGoodsManagerActivity
import com.norrorel.modulegroup.mine.activity.alliance.AllianceGoodAddActivity
import com.norrorel.modulegroup.mine.activity.alliance.AllianceSpecPriceAddActivity
import com.norrorel.modulegroup.mine.activity.alliance.AllianceSpecValueManagerActivity
import com.norrorel.modulegroup.mine.activity.alliance.AllianceUnitManagerActivity
import android.app.Dialog
import com.norrorel.modulegroup.order.activity.GroupOrderDetailActivity
import com.norrorel.modulegroup.reservation.reservation_list.ReservationSettingActivity
import com.norrorel.modulegroup.shop.activity.DiscountManageActivity
import com.norrorel.modulegroup.shop.activity.EditTicketActivity
import com.norrorel.modulegroup.shop.activity.UserEvaluateActivity
import com.norrorel.modulegroup.table_manage.TableMangeActivity
import com.norrorel.modulegroup.verification.activity.VerificationHistoryActivity
import com.norrorel.modulegroup.vip_manager.vip_manager.VipManagerActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import com.norrorel.modulegroup.reservation.edit_reservation.EditReservationActivity
import com.norrorel.modulegroup.shop.activity.EditComboActivity
import com.wanglu.photoviewerlibrary.ninepic.GridSelectedAdapter
import com.norrorel.modulegroup.shop.activity.edit_meal.NewEditGoodsActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.io.File
import android.Manifest
import android.net.Uri
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import com.yzq.zxinglibrary.android.CaptureActivity
import org.robolectric.RuntimeEnvironment
import java.awt.image.BufferedImage
import javax.imageio.ImageIO

/** The group-buying screens, after logging in, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class GroupJobsTest : GroupTestBase() {

    @Test
    fun verifiesATypedCodeAndListsTheHistory() {
        val a = open(GroupActivity::class.java)
        tap(a, "核销")
        tap(a, "手动输入")
        // Confirming with the field still empty checks the empty-code toast before any code is
        // typed.
        tapInDialog("确定")
        assertEquals("请优惠券编码", latestToast())
        // et_express_no in the latest dialog is the code field. The same code appears in the
        // history check at the end.
        ShadowDialog.getLatestDialog().findViewById<EditText>(R.id.et_express_no).setText("123456")
        tapInDialog("确定")
        waitFor("the verification") { latestToast() == "核销成功" }
        // rowOf is used only for its lookup, and its return value is dropped. The history must
        // hold a row showing the verified code.
        rowOf(open(VerificationHistoryActivity::class.java), "123456")
    }

    /** A code scanned from a picture (the scanner stand-in decodes it) is verified. */
    @Test
    fun verifiesAnOrdersCodeScannedFromAPicture() {
        // The permission is granted on the application before the tap, because 扫码核销 starts the
        // capture screen straight from that tap.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        val a = open(GroupActivity::class.java)
        tap(a, "核销")
        tap(a, "扫码核销")
        // The intent GroupActivity started is kept so that the scanner's result can be routed back
        // against it.
        val scan = nextStarted()
        val scanner = open(CaptureActivity::class.java, scan)
        // The result is a 200×200 bit matrix encoding the code that the typed-code test also
        // verifies.
        val qr = QRCodeWriter().encode("123456", BarcodeFormat.QR_CODE, 200, 200) // 待使用 order G0001's code
        val picture = File(a.cacheDir, "code.png").also { f ->
            ImageIO.write(BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB).apply {
                // A set module becomes black (0) and a clear one white (0xFFFFFF), so the file is
                // a plain black-on-white QR picture.
                for (x in 0 until 200) for (y in 0 until 200) setRGB(x, y, if (qr[x, y]) 0 else 0xFFFFFF)
            }, "png", f)
        }
        // The scanner's own next started activity is its picture picker. Answering it with the
        // file's URI makes the scanner decode that picture.
        shadowOf(scanner).receiveResult(nextStarted(), Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))
        waitFor("the picture's code") { scanner.isFinishing }
        // Robolectric does not forward results between activities, so the scanner's result code
        // and intent are delivered to GroupActivity against the original scan intent.
        shadowOf(a).receiveResult(scan, shadowOf(scanner).resultCode, shadowOf(scanner).resultIntent)
        waitFor("the verification") { latestToast() == "核销成功" }
    }

    /** Each tab's count is how many orders its list shows. */
    @Test
    fun listsTheOrdersAndOpensOne() {
        val a = open(GroupActivity::class.java)
        // This waits for rows before any tab is read, so the counts in the titles are loaded.
        waitForRows(a)
        val pager = a.findViewById<ViewPager>(R.id.viewPager)
        val tabs = pager.adapter as ViewPagerCommonAdapter
        for (i in 0 until tabs.count) {
            // Selecting the page and then settling lets that tab's fragment build its view before
            // its rows are counted.
            pager.currentItem = i
            settle()
            val title = tabs.titleList[i]
            // A title such as 待使用(2) yields the text between its parentheses, 2, which must equal
            // the fragment's row count. A title without a parenthesised number throws on toInt.
            // The title is also the assertion message.
            assertEquals(title, title.substringAfter('(').substringBefore(')').toInt(), rows(tabs.fragmentList[i].requireView()))
        }
        // The detail screen is opened directly with order_id 1, so no row tap is involved.
        val d = open(GroupOrderDetailActivity::class.java, Intent().putExtra("order_id", "1"))
        waitFor("the order") { d.findViewById<TextView>(R.id.tv_order_no).text == "G0001" }
    }

    /** 搜索订单: an order number lists that order alone, and its details are the row's; an unknown number lists none. */
    @Test
    fun searchesTheOrdersByNumber() {
        open(GroupActivity::class.java).tap("搜索订单")
        val s = openStarted()
        // The first load must show rows, and settle lets its pending work finish before the search
        // text changes.
        waitFor("the first list") { rows(s.window.decorView) > 0 }
        settle()
        s.type(R.id.edt_search, "G0001")
        // Both conditions are required: the dish name alone could still come from the unfiltered
        // list.
        waitFor("the order") { find(s.window.decorView, "双人套餐") != null && rows(s.window.decorView) == 1 }
        s.tap("双人套餐")
        val d = openStarted()
        waitFor("its details") { d.findViewById<TextView>(R.id.tv_order_no).text == "G0001" }
        assertTrue("总计: ¥12.00" in screenText(d))
        // An unknown number must empty the list rather than leave the previous result.
        s.type(R.id.edt_search, "不存在的单号")
        waitFor("no order") { rows(s.window.decorView) == 0 }
    }

    /** 搜索订单 by date: a day with no order lists none, the orders' own day lists them. */
    @Test
    fun searchesTheOrdersByDate() {
        open(GroupActivity::class.java).tap("搜索订单")
        val s = openStarted()
        waitFor("the first list") { rows(s.window.decorView) == 2 }
        settle()
        // Each pair is a day and the number of rows it must list: day 2 lists none, and day 1
        // lists both orders.
        for ((day, orders) in listOf(2 to 0, 1 to 2)) {
            s.tap("请选择日期")
            (ShadowDialog.getLatestDialog() as DatePickerDialog).apply { updateDate(2026, 0, day) }
                .getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            waitFor("$orders orders on 2026-1-$day") { rows(s.window.decorView) == orders }
        }
    }

    @Test
    fun listsTheGroupDishes() = waitForRows(open(GoodsManageActivity::class.java))

    @Test
    fun addsACategoryOnlyWithAName() {
        // The type extra 1 is the category kind, the same value the dish form passes when it opens
        // its category list.
        val a = open(AddGoodsAttributesActivity::class.java, Intent().putExtra("type", 1))
        // An empty name is refused synchronously, so the toast can be read right after the tap.
        tap(a, "保存")
        assertEquals("内容不能为空", latestToast())
        a.findViewById<EditText>(R.id.etInput).setText("热菜")
        tapLater(a, "保存")
        // A successful save closes the screen, and that closing is the only sign the save was
        // accepted.
        waitFor("the save") { a.isFinishing }
    }

    /** A spec dish: cover from the album, category and unit from their lists, a spec value added and two checked through the preview (priced by the first). */
    @Test
    fun savesASpecDishWithItsCoverCategoryUnitAndSpec() {
        tap(open(CreateGoodsActivity::class.java), "新增规格商品")
        val a = open(CreateGroupGoodsActivity::class.java, nextStarted())
        pickCover(a)
        a.type(R.id.etGoodsName, "水煮鱼")
        // Each picker field must open the attributes list with its own type extra, 1 for category
        // and 3 for unit. The first row is then picked.
        for ((field, type) in listOf("请选择分类" to 1, "请选择单位" to 3)) {
            tap(a, field)
            val list = open(GoodsAttributesActivity::class.java, nextStarted())
            assertEquals(type, list.intent.getIntExtra("type", 0))
            firstRow(list).performClick()
        }
        // Each specs call reassigns chips, so later lookups use the list of the most recently
        // opened picker.
        lateinit var chips: RecyclerView
        // This opens the picker from the latest started intent and waits for more than the given
        // number of rows. It then measures the list and lays it out at 480×800 so that view
        // holders exist for findViewHolderForAdapterPosition.
        fun specs(shown: Int) = open(SpecificationsActivity::class.java, nextStarted()).also {
            chips = it.findViewById(R.id.recyclerView)
            waitFor("the specs") { rows(chips) > shown }
            chips.measure(0, 0); chips.layout(0, 0, 480, 800)
        }
        tap(a, "请选择规格")
        // specs(1) needs at least two rows before the header is tapped.
        specs(1)
        chips.findViewHolderForAdapterPosition(0)!!.itemView.performClick() // the group's header adds a value to it
        val value = open(AddSpecificationChildActivity::class.java, nextStarted())
        value.type(R.id.etInput, "大份")
        value.type(R.id.etInput1, "12.00")
        value.findViewById<View>(R.id.tvSave).performClick()
        waitFor("the new value") { value.isFinishing }
        // The picker is reopened after the value was saved, and specs(2) waits for an extra row,
        // the new value.
        tapLater(a, "请选择规格")
        val picker = specs(2)
        // Positions 1 and 2 are the two values below the header. Their tvChild views are checked,
        // which makes two chosen values.
        for (i in 1..2) chips.findViewHolderForAdapterPosition(i)!!.itemView.findViewById<View>(R.id.tvChild).performClick()
        tap(picker, "预览")
        // Confirming the preview dialog hands the chosen spec back to the dish form.
        tapInDialog("确定")
        waitFor("the chosen spec") { a.findViewById<TextView>(R.id.tvSpecification).text == "示例" }
        tapLater(a, "保存")
        waitFor("the save") { a.isFinishing }
        assertEquals("商品添加成功", latestToast())
        // The newest goods entry of the first category is the dish just saved.
        val sent = (serverData("GroupGoods/listGoods") as JSONArray).getJSONObject(0).getJSONArray("category_goods").let { it.getJSONObject(it.length() - 1) }
        // The newest child of the first spec group is the value added through
        // AddSpecificationChildActivity, and its id is needed for the specs field.
        val added = (serverData("GroupGoods/listSpecs") as JSONArray).getJSONObject(0).getJSONArray("children").let { it.getJSONObject(it.length() - 1) }
        // specs must be 101 followed by the new value's id, comma-joined. goods_type 4, category 1
        // and unit 3 come from the choices made above.
        assertEquals(listOf("水煮鱼", "4", "1", "3", "101,${added.getString("id")}", "10.00"), listOf("goods_title", "goods_type", "category_id", "unit", "specs", "market_price").map { sent.getString(it) })
        // The cover must have been uploaded first, so the form sends a server path rather than the
        // local file.
        assertTrue(sent.getString("cover_image").contains("/uploads/"))
        waitForRows(open(GoodsManageActivity::class.java)) // 起购 and 递增 were sent empty: the list still reads
    }

    /** A new dish's price 10.00 is changed to 20.00 by typing 2 over its first digit: 20.00 is saved. */
    @Test
    fun savesADishWhosePriceWasChangedBeforeTheDot() {
        tap(open(CreateGoodsActivity::class.java), "新增普通商品")
        val a = open(CreateGroupGoodsActivity::class.java, nextStarted())
        pickCover(a)
        a.type(R.id.etGoodsName, "米饭")
        for (field in listOf("请选择分类", "请选择单位")) {
            tap(a, field)
            firstRow(open(GoodsAttributesActivity::class.java, nextStarted())).performClick()
        }
        val price = a.findViewById<EditText>(R.id.etGoodsPrice)
        price.setText("10.00")
        // The first character is replaced in the Editable itself, turning 10.00 into 20.00 through
        // the field's text watchers, as a keystroke would, instead of setting a whole new text.
        price.text.replace(0, 1, "2")
        tapLater(a, "保存")
        waitFor("the save") { a.isFinishing }
        val sent = (serverData("GroupGoods/listGoods") as JSONArray).getJSONObject(0).getJSONArray("category_goods").let { it.getJSONObject(it.length() - 1) }
        // The saved price must be the edited 20.00, not the 10.00 first set.
        assertEquals(listOf("米饭", "20.00"), listOf("goods_title", "market_price").map { sent.getString(it) })
    }

    @Test
    fun listsTheVouchers() = waitForRows(open(DiscountManageActivity::class.java))

    /** A new voucher: the form's fields go to GroupOperate/addCoupon and the screen closes. */
    @Test
    fun savesANewVoucherWithItsFields() {
        // INTENT_ADD opens the form empty, for a new voucher.
        val a = open(EditTicketActivity::class.java, Intent().putExtra("intentType", EditTicketActivity.INTENT_ADD))
        a.type(R.id.edt_goods_subtitle, "100元代金券")
        a.type(R.id.edt_market_price, "100")
        a.type(R.id.edt_sale_price, "88")
        a.type(R.id.edt_stock_amount, "50")
        a.type(R.id.edt_limit_amount, "2")
        for ((field, day) in listOf("开始时间" to 1, "结束时间" to 28)) {
            tap(a, field)
            (ShadowDialog.getLatestDialog() as DatePickerDialog).apply { updateDate(2026, 1, day) }
                .getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            ShadowLooper.idleMainLooper() // the dialog hands the date over through the main looper
        }
        a.type(R.id.edt_unavailable_time, "春节")
        a.type(R.id.edt_available_time, "10:00-22:00")
        a.type(R.id.edt_booking, "无需预约")
        a.type(R.id.edt_once_limit, "1")
        // This choice is what sets use_scope to 1 in the recorded coupon.
        tap(a, "全场通用")
        tap(a, "保存")
        waitFor("the save") { a.isFinishing }
        assertEquals("添加成功", latestToast())
        // The last coupon in the list is the one just added.
        val sent = (serverData("GroupOperate/couponList") as JSONArray).let { it.getJSONObject(it.length() - 1) }
        // The prices, typed as 100 and 88, are recorded as 100.0 and 88.0. pink_status stays 0
        // because no field here sets it.
        assertEquals(listOf("100元代金券", "100.0", "88.0", "0", "50", "2026-2-1", "2026-2-28", "1"),
            listOf("goods_subtitle", "market_price", "sale_price", "pink_status", "stock_amount", "start_time", "end_time", "use_scope").map { sent.getString(it) })
    }

    /** The list and the edit form show the same arrival times (the host runs in the users' zone). */
    @Test
    fun opensAReservationSettingToEdit() {
        val rows = open(ReservationSettingActivity::class.java).findViewById<RecyclerView>(R.id.view_content)
        // The wait is on the first view holder existing, not on a row count, because that holder's
        // views are read next.
        waitFor("the first setting") { rows.findViewHolderForAdapterPosition(0) != null }
        val row = rows.findViewHolderForAdapterPosition(0)!!.itemView
        assertTrue(row.findViewById<TextView>(R.id.tvToDate).text.startsWith("到店时间:10:00-14:00"))
        row.findViewById<View>(R.id.tvEdit).performClick()
        val edit = open(EditReservationActivity::class.java, nextStarted())
        // The edit screen's fields hold no colon until the setting's times arrive, so a colon
        // marks the loaded value.
        waitFor("the setting's times") { edit.findViewById<TextView>(R.id.tvStartDateSelect).text.contains(":") }
        assertEquals(listOf("10:00", "14:00"), listOf(R.id.tvStartDateSelect, R.id.tvEndDateSelect).map { edit.findViewById<TextView>(it).text.toString() })
    }

    @Test
    fun listsTheTables() = waitForRows(open(TableMangeActivity::class.java))

    @Test
    fun showsTheVipOverview() {
        val a = open(VipManagerActivity::class.java)
        waitFor("the overview") { a.findViewById<TextView>(R.id.vip_manager_name).text == "示例店铺" }
    }

    @Test
    fun listsTheReviews() = waitForRows(open(UserEvaluateActivity::class.java))

    @Test
    fun showsTheFeeRate() {
        val a = open(ShopRateInquiryActivity::class.java)
        waitFor("the rate") { a.findViewById<TextView>(R.id.tv_add_account).text == "6.00" }
    }

    @Test
    fun listsTheWholesaleGoods() {
        // The alliance screens are set up as a member's before they open.
        setAllianceMember(true)
        waitForRows(open(AllianceGoodsManagerActivity::class.java))
    }

    @Test
    fun readsAMenuPhotoThroughTheOcrStandIn() {
        val a = open(CreateGoodsActivity::class.java)
        a.findViewById<TextView>(R.id.tvPhoto).performClick()
        // Tapping tvPhoto starts the camera screen for a result. That request is read back so it
        // can be answered.
        val camera = shadowOf(a).nextStartedActivityForResult
        assertEquals(CameraActivity::class.java.name, camera.intent.component!!.className)
        // A file is written at the path the camera intent names, with its directory created, so
        // that a photo exists when the result arrives.
        File(camera.intent.getStringExtra(CameraActivity.KEY_OUTPUT_FILE_PATH)!!).apply { parentFile?.mkdirs(); writeText("menu") }
        shadowOf(a).receiveResult(camera.intent, Activity.RESULT_OK, Intent())
        // No text file is placed beside the photo here, unlike the menu-entry test, and the reply
        // expected is the no-recognition toast.
        waitFor("the OCR reply") { latestToast() == "啊哦,未识别到任何信息" }
    }

    @Test
    fun listsTheLotteryCampaigns() = waitForRows(open(DoingManageActivity::class.java))

    @Test
    fun showsTheAllianceMembership() {
        setAllianceMember(true)
        val a = open(AllianceMainActivity::class.java)
        waitFor("the membership") { a.findViewById<TextView>(R.id.txt_name).text == "示例" }
    }

    @Test
    fun listsTheWholesaleOrders() {
        setAllianceMember(true)
        waitForRows(open(AllianceOrderListActivity::class.java))
    }

    @Test
    fun advertsListTheBoughtAdverts() =
        waitForRows(open(GroupAdvertBuyRecordActivity::class.java, Intent().putExtra("module", "4")))

    /** The top-up tab: an amount must be picked; paying it by WeChat through the pay stand-in answers unpaid. */
    @Test
    fun topsUpOnTheTopUpTabByWeChatWhichAnswersUnpaid() {
        setAllianceMember(true)
        val a = open(TopCenterActivity::class.java)
        tap(a, "充值")
        // Paying before an amount is picked is refused synchronously.
        tap(a, "支付")
        assertEquals("请选择充值金额", latestToast())
        tap(a, "10.00")
        tapLater(a, "支付")
        var popup: Dialog? = null
        waitFor("the pay popup") {
            // The last showing dialog whose tvPayMoney reads ￥10.00 is taken, because other
            // dialogs may have been shown.
            popup = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.findViewById<TextView>(R.id.tvPayMoney)?.text == "￥10.00" }
            // The popup is ready only once tvPayMethod has text, meaning its pay methods have
            // loaded.
            popup?.findViewById<TextView>(R.id.tvPayMethod)?.text?.isNotEmpty() == true
        }
        // WeChat is chosen by posting a PayTypeBean on the default EventBus, not by tapping a list
        // row.
        EventBus.getDefault().post(PayTypeBean(null, null, null, null, "微信支付", "1", "wxpay", false, null))
        // The lambda names the pay popup explicitly, since it need not be the latest dialog.
        tapInDialog("立即付款") { popup }
        // The pay popup's toasts carry their text in their own view (tvMessage).
        waitFor("the pay reply") {
            // The return of latestToast() is dropped. The check reads tvMessage from the latest
            // toast's own view.
            latestToast(); ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.tvMessage)?.text == "支付已取消"
        }
        // txt_money still reads 10.00 after the unpaid reply.
        assertEquals("10.00", a.findViewById<TextView>(R.id.txt_money).text.toString())
    }

    /** 门店运营: each tile opens the screen its key routes to. */
    @Test
    fun eachShopTileOpensItsScreen() {
        val a = open(GroupActivity::class.java)
        a.tap("门店运营")
        // Each tile is paired with the simple name of the activity it must start. Two tiles lead
        // to GroupHomeAdvertActivity.
        for ((tile, screen) in listOf("商品管理" to "GoodsManageActivity", "优惠券" to "DiscountManageActivity",
            "桌台管理" to "TableMangeActivity", "预约设置" to "ReservationSettingActivity", "顾客评价" to "UserEvaluateActivity",
            "活动管理" to "DoingManageActivity", "会员管理" to "VipManagerActivity", "加盟管理" to "AllianceMainActivity",
            "对账管理" to "AccountCheckingActivity", "推荐专区" to "GroupHomeAdvertActivity", "首页广告" to "GroupHomeAdvertActivity")) {
            a.tap(tile)
            // Only the started intent's class name is compared, so the target screen is never
            // created. The tile name is the assertion message.
            assertEquals(tile, screen, nextStarted().component!!.className.substringAfterLast('.'))
        }
    }

    @Test
    fun opensABillFromItsRow() {
        open(GroupActivity::class.java).tap("买单")
        val d = openStarted()
        // G0002 is the order behind 买单, and its screen must also show that word.
        waitFor("the bill") { d.findViewById<TextView>(R.id.tv_order_no).text == "G0002" }
        assertTrue("买单" in screenText(d))
    }

    /** Only a dish off the shelf opens its edit form: 下架, then edit it; the list shows the edit. */
    @Test
    @Config(qualifiers = "h2000dp") // a dish's row comes below a tall header
    fun takesADishOffTheShelfAndEditsIt() {
        val a = open(GoodsManageActivity::class.java)
        // 下架 is tapped inside the dish's own row, not anywhere on the screen.
        tap(rowOf(a, "宫保鸡丁"), "下架")
        // The row offering 上架 shows that the server applied the change.
        waitFor("the dish off the shelf") { find(rowOf(a, "宫保鸡丁"), "上架") != null }
        a.tap("宫保鸡丁")
        val e = openStarted()
        waitFor("the dish") { e.findViewById<TextView>(R.id.etGoodsName).text.toString() == "宫保鸡丁" }
        e.type(R.id.etGoodsName, "干锅鸡")
        pickCover(e)
        // The save view itself is tapped, rather than a text lookup.
        tapLater(e.findViewById(R.id.tvSave))
        waitFor("the save") { e.isFinishing }
        // The list must show the new name, so it reloads after the edit.
        waitFor("the edited dish") { find(a.window.decorView, "干锅鸡") != null }
    }

    /**
     * Only a voucher or set meal off the shelf offers 编辑 in its details, and then 删除 (kept here: other tests list them);
     * the set meal's details agree with its row, and its edit is saved.
     */
    @Test
    fun takesAVoucherAndASetMealOffTheShelfAndReachesTheirDelete() {
        val a = open(DiscountManageActivity::class.java)
        // e keeps the edit screen of the last pass, the set meal's, for the edit saved after the
        // loop.
        lateinit var e: Activity
        // Each triple is the row title, the option that opens its details, and the word the delete
        // prompt names.
        for ((title, details, kind) in listOf(Triple("50元代金券", "代金券详情", "代金券"), Triple("双人套餐", "套餐详情", "套餐"))) {
            tap(rowOf(a, title), "下架")
            waitFor("$title off the shelf") { find(rowOf(a, title), "上架") != null }
            a.tap(title)
            tapInDialog(details)
            val d = openStarted()
            // The details must show the 1张 quantity and the row's title, which is how they agree
            // with the row.
            waitFor("the details") { "1张" in screenText(d) && title in screenText(d) }
            d.tap("编辑")
            e = openStarted()
            e.tap("删除")
            // The prompt's text includes the kind, so each pass checks its own dialog.
            waitFor("the delete dialog") { "确认删除该${kind}信息？" in screenText(e) }
        }
        // Cancelling leaves the set meal undeleted, and its edit screen is then changed instead.
        tapInDialog("取消")
        e.type(R.id.edt_sale_price, "9")
        e.tap("保存")
        waitFor("the save") { e.isFinishing }
        val list = open(DiscountManageActivity::class.java) // the list reads again when it shows
        // The new list must show the saved sale price formatted as ¥9.0.
        waitFor("the edited set meal") { rowOf(list, "双人套餐").findViewById<TextView>(R.id.tv_sale_price).text == "¥9.0" }
    }

    /** A set meal given two new pictures, one of which the upload refuses, is saved when 保存 is tapped again. */
    @Test
    fun savesASetMealAgainAfterAPictureFailedToUpload() {
        val a = open(DiscountManageActivity::class.java)
        // 下架 is tapped only if the row still offers it, because another test may already have
        // taken the set meal off the shelf.
        if (find(rowOf(a, "双人套餐"), "下架") != null) tap(rowOf(a, "双人套餐"), "下架")
        waitFor("the set meal off the shelf") { find(rowOf(a, "双人套餐"), "上架") != null }
        a.tap("双人套餐")
        tapInDialog("套餐详情")
        val d = openStarted()
        waitFor("the details") { "双人套餐" in screenText(d) }
        d.tap("编辑")
        val e = openStarted()
        // Measuring and laying out create the grid's view holders.
        val grid = e.findViewById<RecyclerView>(R.id.rv_detail_image).apply { measure(0, 0); layout(0, 0, 480, 800) }
        // This is the adapter's live path list, read again after the save to count uploaded
        // pictures.
        val pictures = (grid.adapter as GridSelectedAdapter).imgPaths
        // Storage permissions are granted before the album is opened from the grid.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // The holder at position pictures.size is the add cell after the existing pictures.
        grid.findViewHolderForAdapterPosition(pictures.size)!!.itemView.performClick()
        tapInDialog("从相册选择")
        val album = shadowOf(e).nextStartedActivityForResult
        val photos = (1..2).map { i -> File(e.cacheDir, "meal$i.jpg").also { ImageIO.write(BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "jpg", it) }.path }
        // The album result carries the two local JPEG paths in select_result, as a multi-select
        // reply would.
        shadowOf(e).receiveResult(album.intent, Activity.RESULT_OK, Intent().putStringArrayListExtra("select_result", ArrayList(photos)))
        // Only the next upload is refused, so one of the two new pictures goes up and the other
        // does not.
        server.failNext("Common/imageUpload", "图片上传失败")
        e.tap("保存")
        // Exactly one path in the list must have become an http address, alongside the refusal
        // toast.
        waitFor("one picture up, one refused") { latestToast() == "图片上传失败" && pictures.count { it.startsWith("http") } == 1 }
        // A second save must succeed with the picture that failed.
        tapLater(e, "保存")
        waitFor("the save") { e.isFinishing }
        val list = open(DiscountManageActivity::class.java) // back on the shelf, as the other tests find it
        // The set meal is put back on the shelf and checked through its row offering 下架.
        tap(rowOf(list, "双人套餐"), "上架")
        waitFor("the set meal on the shelf") { find(rowOf(list, "双人套餐"), "下架") != null }
    }

    /** A prize whose review status is not 1 offers 编辑 and 删除 (one in status 1 offers neither). */
    @Test
    fun editsAndDeletesAPrizeThatFailedReview() {
        // Tapping 示例 opens the prize's screen, which offers 编辑 and 删除 for this review status.
        open(DoingManageActivity::class.java).tap("示例")
        val a = openStarted()
        a.tap("编辑")
        val e = openStarted()
        waitFor("the prize") { "现有套餐券  双人套餐" in screenText(e) }
        // 删除 is tapped on the prize screen, not on the edit form opened from it.
        a.tap("删除")
        // The deleted prize's 双人套餐 entry must disappear from that screen.
        waitFor("the delete") { find(a.window.decorView, "双人套餐") == null }
    }

    @Test
    fun aSpecTemplateNeedsANameAndAGroup() {
        val a = open(AllianceSpecAddActivity::class.java)
        tap(a, "保存")
        assertEquals("请输入模板名称", latestToast())
        a.findViewById<EditText>(R.id.edt_name).setText("颜色")
        // With a name but no spec group, the second rule is reached.
        tap(a, "保存")
        assertEquals("请添加规格组", latestToast())
    }

    /**
     * The goods list opens the add form from its 添加 button; the form asks for the name first. Goods added with a new
     * template (茶叶包装: 包装, 重量) show that template on their edit form's spec tile and price page.
     */
    @Test
    @Config(qualifiers = "h2000dp") // the goods' rows come below a tall header
    fun opensTheAddFormFromTheGoodsList() {
        setAllianceMember(true)
        tap(open(AllianceGoodsManagerActivity::class.java), "添加")
        val add = open(AllianceGoodAddActivity::class.java, nextStarted())
        // Submitting without a name is refused before any other field is checked.
        tap(add, "提交")
        assertEquals("请输入商品名称", latestToast())
        add.type(R.id.edt_name, "西湖龙井")
        // This delivers one screen's finished result to another against the intent that started
        // it, since Robolectric does not forward it.
        fun returned(from: Activity, started: Intent, to: Activity) = shadowOf(to).receiveResult(started, shadowOf(from).resultCode, shadowOf(from).resultIntent)
        fun typeInPopup(text: String) {
            // The wait is for the popup's field to be shown, because the popup appears
            // asynchronously after the tap.
            waitFor("the popup") { ShadowDialog.getLatestDialog()?.findViewById<EditText>(R.id.txt_content)?.isShown == true }
            ShadowDialog.getLatestDialog().findViewById<EditText>(R.id.txt_content).setText(text)
            tapInDialog("确认")
        }
        add.findViewById<View>(R.id.txt_select_unit).performClick()
        val unit = nextStarted()
        val units = open(AllianceUnitManagerActivity::class.java, unit)
        firstRow(units).performClick()
        // The unit screen's result is returned to the add form so that the picked unit is filled
        // in.
        returned(units, unit, add)
        add.findViewById<View>(R.id.txt_select_spec).performClick()
        // The spec list's txt_add opens a new template form.
        openStarted().findViewById<View>(R.id.txt_add).performClick()
        val tpl = openStarted()
        tpl.type(R.id.edt_name, "茶叶包装")
        // Each group gets one value: 包装 gets 罐装, and 重量 gets 250g.
        for ((group, value) in listOf("包装" to "罐装", "重量" to "250g")) {
            tap(tpl, "添加规格组")
            typeInPopup(group)
            // The new group's row offers txt_value, which opens its value manager.
            rowOf(tpl, group).findViewById<View>(R.id.txt_value).performClick()
            val values = nextStarted()
            val v = open(AllianceSpecValueManagerActivity::class.java, values)
            tap(v, "添加")
            typeInPopup(value)
            // Pressing back finishes the value manager, and its result is then handed to the
            // template form.
            v.onBackPressed()
            returned(v, values, tpl)
        }
        tap(tpl, "保存")
        waitFor("the template") { tpl.isFinishing }
        add.findViewById<View>(R.id.txt_select_spec).performClick()
        // The saved template's row is picked, and it opens the price page.
        rowOf(openStarted(), "茶叶包装").performClick()
        val prices = openStarted()
        tap(prices, "添加")
        val adding = nextStarted()
        val price = open(AllianceSpecPriceAddActivity::class.java, adding)
        // Each value field opens a dialog listing that group's values, and the matching one is
        // tapped.
        for ((field, value) in listOf(R.id.txt_value1 to "罐装", R.id.txt_value2 to "250g")) {
            price.findViewById<View>(field).performClick()
            tapInDialog(value)
        }
        price.type(R.id.edt_count, "10")
        price.type(R.id.edt_price, "80")
        price.findViewById<View>(R.id.img_goods).performClick()
        pickPhoto(price)
        // The price row may be added only after the picture upload ends, shown by the uploading
        // text disappearing.
        waitFor("the picture") { "上传图片中" !in screenText(price) }
        tap(price, "添加")
        // The price row is handed back to the price page, which is then saved and confirmed.
        returned(price, adding, prices)
        tap(prices, "保存")
        tapInDialog("确定")
        waitFor("the spec") { add.findViewById<TextView>(R.id.txt_select_spec).text == "茶叶包装" }
        // In each image grid, the first cell is the add cell. After one picture is picked, the
        // grid holds two rows: the picture and the add cell.
        for (grid in listOf(R.id.rcy_img1, R.id.rcy_img2)) {
            val g = add.findViewById<RecyclerView>(grid).apply { measure(0, 0); layout(0, 0, 480, 800) }
            g.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
            pickPhoto(add)
            waitFor("the picture") { rows(g) == 2 }
        }
        tap(add, "提交")
        waitFor("the save") { add.isFinishing }
        // The goods list is opened fresh, so it lists the newly submitted goods.
        val goods = open(AllianceGoodsManagerActivity::class.java)
        rowOf(goods, "西湖龙井").findViewById<View>(R.id.layout_cao).performClick() // off the shelf, to edit
        rowOf(goods, "西湖龙井").findViewById<View>(R.id.txt_edit).performClick()
        val edit = openStarted()
        waitFor("the template") { edit.findViewById<TextView>(R.id.txt_select_spec).text == "茶叶包装" }
        edit.findViewById<View>(R.id.txt_select_spec).performClick()
        // 编辑 on the first price row opens that row, whose labels and values must match the
        // template.
        tap(firstRow(openStarted()), "编辑")
        val row = openStarted()
        assertEquals(listOf("包装", "罐装", "重量", "250g"), listOf(R.id.txt_label1, R.id.txt_value1, R.id.txt_label2, R.id.txt_value2).map { row.findViewById<TextView>(it).text.toString() })
    }

    @Test
    fun namesASetMealItemByHand() {
        tap(open(EditComboActivity::class.java, Intent().putExtra("intentType", EditComboActivity.INTENT_ADD)), "编辑商品")
        val a = open(NewEditGoodsActivity::class.java, nextStarted())
        tap(a, "保存")
        assertEquals("请完善标题信息", latestToast())
        a.findViewById<EditText>(R.id.etTitle).setText("双人套餐")
        tap(a, "保存")
        // With a title set, the save closes the screen synchronously, so no wait is needed.
        assertTrue(a.isFinishing)
    }

    /** A menu photo with its words beside it, read through a template into rows, given a category and entered. */
    @Test
    @Config(qualifiers = "h2000dp") // the dishes' rows come below a tall header
    fun entersTheDishesReadFromAMenuPhoto() {
        val a = open(CreateGoodsActivity::class.java)
        a.findViewById<TextView>(R.id.tvPhoto).performClick()
        val camera = shadowOf(a).nextStartedActivityForResult
        // The photo is written at the camera's output path so that a result can refer to it.
        val photo = File(camera.intent.getStringExtra(CameraActivity.KEY_OUTPUT_FILE_PATH)!!).apply { parentFile?.mkdirs(); writeText("menu") }
        // The words sit in a .txt beside the photo, with the same base name.
        File(photo.parentFile, photo.nameWithoutExtension + ".txt").writeText("本店菜单\n水煮鱼 38元/份\n米饭 2元/碗\n")
        shadowOf(a).receiveResult(camera.intent, Activity.RESULT_OK, Intent())
        // The first template reads the photo's words into rows.
        firstRow(open(OcrTemplateActivity::class.java, nextStarted())).performClick()
        val rows = open(OcrResultActivity::class.java, nextStarted())
        waitForRows(rows)
        val read = (firstList(rows.window.decorView)!!.adapter as BaseQuickAdapter<*, *>).data
        // The header line yields no row. A line such as 水煮鱼 38元/份 yields the name 水煮鱼, the price
        // 38 and the unit 份.
        assertEquals(listOf(OcrResultBean("水煮鱼", "38", "份"), OcrResultBean("米饭", "2", "碗")), read)
        rows.findViewById<TextView>(R.id.tvTitle).performClick()
        // Tapping tvTitle opens the category chooser, and its first category is given to the rows.
        firstRow(open(ChooseClassifyActivity::class.java, nextStarted())).performClick()
        rows.findViewById<TextView>(R.id.tvEntry).performClick()
        waitFor("the entry") { latestToast() == "录入成功" }
        val goods = open(GoodsManageActivity::class.java)
        // Each entered dish must have its own row in the goods list.
        for (dish in listOf("水煮鱼", "米饭")) rowOf(goods, dish)
    }
}
