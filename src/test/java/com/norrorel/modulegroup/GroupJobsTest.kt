package com.norrorel.modulegroup

import android.app.Activity
import android.content.DialogInterface
import android.view.View
import android.content.Intent
import android.app.DatePickerDialog
import org.json.JSONArray
import android.widget.EditText
import android.widget.TextView
import com.baidu.ocr.ui.camera.CameraActivity
import com.norrorel.modulegroup.doing_manage.DoingManageActivity
import com.norrorel.modulegroup.goods_manage.create_goods.CreateGoodsActivity
import androidx.recyclerview.widget.RecyclerView
import com.norrorel.modulegroup.goods_manage.create_goods.CreateGroupGoodsActivity
import com.norrorel.modulegroup.goods_manage.goods_attributes.GoodsAttributesActivity
import com.norrorel.modulegroup.goods_manage.goods_attributes.specification.SpecificationsActivity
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
import com.veltarix.lib_comm_pay.pop_pay.PayStorePopup
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertFalse
import com.norrorel.modulegroup.goods_manage.goods_list.GoodsManageActivity
import com.norrorel.modulegroup.mine.activity.ShopRateInquiryActivity
import com.norrorel.modulegroup.mine.activity.alliance.AllianceGoodsManagerActivity
import com.norrorel.modulegroup.order.activity.GroupOrderDetailActivity
import com.norrorel.modulegroup.reservation.reservation_list.ReservationSettingActivity
import com.norrorel.modulegroup.shop.activity.DiscountManageActivity
import com.norrorel.modulegroup.shop.activity.EditTicketActivity
import com.norrorel.modulegroup.shop.activity.UserEvaluateActivity
import com.norrorel.modulegroup.table_manage.TableMangeActivity
import com.norrorel.modulegroup.verification.activity.VerificationHistoryActivity
import com.norrorel.modulegroup.vip_manager.vip_manager.VipManagerActivity
import com.xx.baseuilibrary.view.bottombar.BottomBarLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO

/** J57–J76: the group-buying screens, after logging in, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class GroupJobsTest : GroupTestBase() {

    @Test
    fun j57VerifiesATypedCodeAndListsTheHistory() {
        val a = open(GroupActivity::class.java)
        (a.findViewById<BottomBarLayout>(R.id.bbl).getChildAt(2)).performClick()
        waitFor("the verification tab") { a.findViewById<View>(R.id.tv_hand_input) != null }
        a.findViewById<TextView>(R.id.tv_hand_input).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<TextView>(R.id.tv_confirm).performClick()
        assertEquals("请优惠券编码", latestToast())
        dialog.findViewById<EditText>(R.id.et_express_no).setText("123456")
        dialog.findViewById<TextView>(R.id.tv_confirm).performClick()
        waitFor("the verification") { latestToast() == "核销成功" }
        waitForRows(open(VerificationHistoryActivity::class.java))
    }

    @Test
    fun j58ListsTheOrdersAndOpensOne() {
        waitForRows(open(GroupActivity::class.java))
        val d = open(GroupOrderDetailActivity::class.java, Intent().putExtra("order_id", "1"))
        waitFor("the order") { d.findViewById<TextView>(R.id.tv_order_no).text == "示例" }
    }

    @Test
    fun j59ListsTheGroupDishes() = waitForRows(open(GoodsManageActivity::class.java))

    @Test
    fun j60AddsACategoryOnlyWithAName() {
        val a = open(AddGoodsAttributesActivity::class.java, Intent().putExtra("type", 1))
        a.findViewById<TextView>(R.id.tvSave).performClick()
        assertEquals("内容不能为空", latestToast())
        a.findViewById<EditText>(R.id.etInput).setText("热菜")
        tapLater(a.findViewById<TextView>(R.id.tvSave))
        waitFor("the save") { a.isFinishing }
    }

    /** A spec dish: cover from the album, category and unit from their lists, a checked spec through the preview. */
    @Test
    fun j60SavesASpecDishWithItsCoverCategoryUnitAndSpec() {
        open(CreateGoodsActivity::class.java).findViewById<View>(R.id.rlAddSpecificationGoods).performClick()
        val a = open(CreateGroupGoodsActivity::class.java, nextStarted())
        a.findViewById<View>(R.id.ivCover).performClick()
        tapInDialog("从相册选择")
        val picker = nextStarted()
        val photo = File(a.cacheDir, "fish.jpg").also { ImageIO.write(BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "jpg", it) }
        shadowOf(a).receiveResult(picker, Activity.RESULT_OK, Intent().setData(android.net.Uri.fromFile(photo)))
        a.type(R.id.etGoodsName, "水煮鱼")
        for ((field, type) in listOf(R.id.tvGoodsClassify to 1, R.id.tvUnit to 3)) {
            a.findViewById<View>(field).performClick()
            val list = open(GoodsAttributesActivity::class.java, nextStarted())
            assertEquals(type, list.intent.getIntExtra("type", 0))
            firstRow(list).performClick()
        }
        a.findViewById<View>(R.id.tvSpecification).performClick()
        val specs = open(SpecificationsActivity::class.java, nextStarted())
        val chips = specs.findViewById<RecyclerView>(R.id.recyclerView)
        waitFor("the specs") { rows(chips) > 1 }
        chips.measure(0, 0); chips.layout(0, 0, 480, 800)
        chips.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.tvChild).performClick()
        specs.findViewById<View>(R.id.tvPreview).performClick()
        waitFor("the preview") { ShadowDialog.getLatestDialog()?.isShowing == true }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tvAction).performClick()
        waitFor("the chosen spec") { a.findViewById<TextView>(R.id.tvSpecification).text == "示例" }
        tapLater(a.findViewById(R.id.tvSave))
        waitFor("the save") { a.isFinishing }
        assertEquals("商品添加成功", latestToast())
        val sent = (serverData("GroupGoods/listGoods") as JSONArray).getJSONObject(0).getJSONArray("category_goods").let { it.getJSONObject(it.length() - 1) }
        assertEquals(listOf("水煮鱼", "4", "1", "1", "1"), listOf("goods_title", "goods_type", "category_id", "unit", "specs").map { sent.getString(it) })
        assertTrue(sent.getString("cover_image").contains("/uploads/"))
    }

    @Test
    fun j62ListsTheVouchers() = waitForRows(open(DiscountManageActivity::class.java))

    /** A new voucher: the form's fields go to GroupOperate/addCoupon and the screen closes. */
    @Test
    fun j62SavesANewVoucherWithItsFields() {
        val a = open(EditTicketActivity::class.java, Intent().putExtra("intentType", EditTicketActivity.INTENT_ADD))
        a.type(R.id.edt_goods_subtitle, "100元代金券")
        a.type(R.id.edt_market_price, "100")
        a.type(R.id.edt_sale_price, "88")
        a.type(R.id.edt_stock_amount, "50")
        a.type(R.id.edt_limit_amount, "2")
        for ((field, day) in listOf(R.id.tv_star_time to 1, R.id.tv_end_time to 28)) {
            a.findViewById<TextView>(field).performClick()
            (ShadowDialog.getLatestDialog() as DatePickerDialog).apply { updateDate(2026, 1, day) }
                .getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            ShadowLooper.idleMainLooper() // the dialog hands the date over through the main looper
        }
        a.type(R.id.edt_unavailable_time, "春节")
        a.type(R.id.edt_available_time, "10:00-22:00")
        a.type(R.id.edt_booking, "无需预约")
        a.type(R.id.edt_once_limit, "1")
        a.findViewById<TextView>(R.id.cb_all).performClick()
        a.findViewById<TextView>(R.id.tv_right).performClick()
        waitFor("the save") { a.isFinishing }
        assertEquals("添加成功", latestToast())
        val sent = (serverData("GroupOperate/couponList") as JSONArray).let { it.getJSONObject(it.length() - 1) }
        assertEquals(listOf("100元代金券", "100.0", "88.0", "0", "50", "2026-2-1", "2026-2-28", "1"),
            listOf("goods_subtitle", "market_price", "sale_price", "pink_status", "stock_amount", "start_time", "end_time", "use_scope").map { sent.getString(it) })
    }

    @Test
    fun j63ListsTheReservationSettings() = waitForRows(open(ReservationSettingActivity::class.java))

    @Test
    fun j64ListsTheTables() = waitForRows(open(TableMangeActivity::class.java))

    @Test
    fun j66ShowsTheVipOverview() {
        val a = open(VipManagerActivity::class.java)
        waitFor("the overview") { a.findViewById<TextView>(R.id.vip_manager_name).text == "示例店铺" }
    }

    @Test
    fun j67ListsTheReviews() = waitForRows(open(UserEvaluateActivity::class.java))

    @Test
    fun j68ShowsTheFeeRate() {
        val a = open(ShopRateInquiryActivity::class.java)
        waitFor("the rate") { a.findViewById<TextView>(R.id.tv_add_account).text == "6.00" }
    }

    @Test
    fun j70ListsTheWholesaleGoods() {
        server.setAllianceMember(true)
        waitForRows(open(AllianceGoodsManagerActivity::class.java))
    }

    @Test
    fun j61ReadsAMenuPhotoThroughTheOcrStandIn() {
        val a = open(CreateGoodsActivity::class.java)
        a.findViewById<TextView>(R.id.tvPhoto).performClick()
        val camera = shadowOf(a).nextStartedActivityForResult
        assertEquals(CameraActivity::class.java.name, camera.intent.component!!.className)
        File(camera.intent.getStringExtra(CameraActivity.KEY_OUTPUT_FILE_PATH)!!).apply { parentFile?.mkdirs(); writeText("menu") }
        shadowOf(a).receiveResult(camera.intent, Activity.RESULT_OK, Intent())
        waitFor("the OCR reply") { latestToast() == "啊哦,未识别到任何信息" }
    }

    @Test
    fun j65ListsTheLotteryCampaigns() = waitForRows(open(DoingManageActivity::class.java))

    @Test
    fun j69ShowsTheAllianceMembership() {
        server.setAllianceMember(true)
        val a = open(AllianceMainActivity::class.java)
        waitFor("the membership") { a.findViewById<TextView>(R.id.txt_name).text == "示例" }
    }

    @Test
    fun j71ListsTheWholesaleOrders() {
        server.setAllianceMember(true)
        waitForRows(open(AllianceOrderListActivity::class.java))
    }

    @Test
    fun advertsListTheBoughtAdverts() =
        waitForRows(open(GroupAdvertBuyRecordActivity::class.java, Intent().putExtra("module", "4")))

    @Test
    fun j69PaysByWeChatThroughThePayStandInWhichAnswersUnpaid() {
        server.setAllianceMember(true)
        val a = open(TopCenterActivity::class.java)
        var paid = false
        val popup = PayStorePopup(a, hashMapOf("money" to "100", "payName" to "联盟会员充值")) { paid = true }
        popup.showPayPopup()
        waitFor("the pay methods") { popup.findViewById<TextView>(R.id.tvPayMethod).text.isNotEmpty() }
        EventBus.getDefault().post(PayTypeBean(null, null, null, null, "微信支付", "1", "wxpay", false, null))
        popup.findViewById<TextView>(R.id.tvPay).performClick()
        // The pay popup's toasts carry their text in their own view (tvMessage).
        waitFor("the pay reply") {
            latestToast(); ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.tvMessage)?.text == "支付已取消"
        }
        assertFalse(paid)
    }

    @Test
    fun j70ASpecTemplateNeedsANameAndAGroup() {
        val a = open(AllianceSpecAddActivity::class.java)
        a.findViewById<TextView>(R.id.txt_save).performClick()
        assertEquals("请输入模板名称", latestToast())
        a.findViewById<EditText>(R.id.edt_name).setText("颜色")
        a.findViewById<TextView>(R.id.txt_save).performClick()
        assertEquals("请添加规格组", latestToast())
    }

    /** J61: a menu photo with its words beside it, read through a template into rows, given a category and entered. */
    @Test
    fun j61EntersTheDishesReadFromAMenuPhoto() {
        val a = open(CreateGoodsActivity::class.java)
        a.findViewById<TextView>(R.id.tvPhoto).performClick()
        val camera = shadowOf(a).nextStartedActivityForResult
        val photo = File(camera.intent.getStringExtra(CameraActivity.KEY_OUTPUT_FILE_PATH)!!).apply { parentFile?.mkdirs(); writeText("menu") }
        File(photo.parentFile, photo.nameWithoutExtension + ".txt").writeText("本店菜单\n水煮鱼 38元/份\n米饭 2元/碗\n")
        shadowOf(a).receiveResult(camera.intent, Activity.RESULT_OK, Intent())
        firstRow(open(OcrTemplateActivity::class.java, nextStarted())).performClick()
        val rows = open(OcrResultActivity::class.java, nextStarted())
        waitForRows(rows)
        val read = (firstList(rows.window.decorView)!!.adapter as BaseQuickAdapter<*, *>).data
        assertEquals(listOf(OcrResultBean("水煮鱼", "38", "份"), OcrResultBean("米饭", "2", "碗")), read)
        rows.findViewById<TextView>(R.id.tvTitle).performClick()
        firstRow(open(ChooseClassifyActivity::class.java, nextStarted())).performClick()
        rows.findViewById<TextView>(R.id.tvEntry).performClick()
        waitFor("the entry") { latestToast() == "录入成功" }
    }
}
