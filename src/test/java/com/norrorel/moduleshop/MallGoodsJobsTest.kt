/*
 * Runs the shop module's goods screens under Robolectric against the test server and checks the
 * results through the screens and through serverData. A click records a started intent, and opened
 * pulls the next intent of a given class so the test can build that activity from it. Data then
 * travels back through the real screens: from the spec page to the price page to the form, and
 * from the template list to its details to the form. The recycle bin tests read the server's list
 * length before acting and compare against it afterwards. Before each test, login runs
 * loginMerchant.
 */
package com.norrorel.moduleshop

import com.chad.library.adapter.base.BaseQuickAdapter
import android.app.Activity
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.melnenix.businessside.AppTestSupport
import android.content.Intent
import com.norrorel.moduleshop.shop.activity.AotuAddSpecActivity
import com.norrorel.moduleshop.shop.activity.HandAddSpecActivity
import com.norrorel.moduleshop.shop.adapter.EditSpecAdapter
import com.norrorel.modulemain.tap
import com.norrorel.moduleshop.shop.activity.EditGoodsActivity
import com.norrorel.moduleshop.shop.activity.EditSpecActivity
import com.norrorel.moduleshop.shop.activity.EditSpecLastActivity
import com.norrorel.moduleshop.shop.activity.FreightTemplateDetailsActivity
import com.norrorel.moduleshop.shop.activity.EditGoodsTypeActivity
import com.norrorel.moduleshop.shop.activity.FreightTemplateListActivity
import com.norrorel.moduleshop.shop.activity.GoodsDetailsActivity
import com.norrorel.moduleshop.shop.activity.GoodsRecycleActivity
import com.norrorel.moduleshop.shop.activity.ShopGoodsManageActivity
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

/** The mall goods manager (shelves, categories, recycle bin) and the goods form (specs, photos, freight template). */
@RunWith(RobolectricTestRunner::class)
class MallGoodsJobsTest : AppTestSupport() {

    @Before
    fun login() = loginMerchant()


    /**
     * Waits until the latest toast reads exactly this text, so a step that raises a different
     * toast keeps the wait going.
     */
    private fun toast(text: String) = waitFor("the toast $text") { latestToast() == text }

    /**
     * Hands back the list only once its first child is a real row, so callers can read
     * getChildAt(0) without getting the empty view.
     */
    private fun rows(rv: RecyclerView): RecyclerView {
        // A row of data: the adapter's empty view stands in the list until the server's rows come.
        waitFor("the rows") { rv.childCount > 0 && rv.getChildAt(0) !== (rv.adapter as? BaseQuickAdapter<*, *>)?.emptyView }
        return rv
    }

    @Test
    fun goodsAreListedByCategoryAndTakenOffTheShelf() {
        // setup() takes the activity through create, start and resume, so its first load is
        // already under way when the wait below begins.
        val a = Robolectric.buildActivity(ShopGoodsManageActivity::class.java).setup().get()
        // All three texts on screen means the shelf tabs, the category groups and the server's
        // goods have been drawn.
        waitFor("the goods") { screenText(a).containsAll(listOf("出售中", "热销", "示例商品")) }
        // Goods are nested: each row of rv_name is a category group with its own rv_item list, so
        // the first goods is the first row of the first group's inner list.
        val group = rows(a.findViewById(R.id.rv_name)).getChildAt(0)
        val goods = rows(group.findViewById(R.id.rv_item)).getChildAt(0)
        val shelf = goods.findViewById<TextView>(R.id.tv_status)
        // A goods that is on sale offers 下架 on its status button.
        assertEquals("下架", shelf.text.toString())
        // Editing a goods that is on the shelf ends in a toast instead of opening its form.
        goods.findViewById<TextView>(R.id.tv_edtit).performClick()
        toast("上架中商品不可编辑")
        shelf.performClick()
        toast("操作成功")
        // Once its status changes, the goods leaves the list of the tab being shown.
        waitFor("the goods to leave the goods on sale") { !screenText(a).contains("示例商品") }
        // Under 已下架 the same goods shows up again, and its button now offers the opposite action,
        // 上架.
        shelf(a, "已下架")
        waitFor("the goods off the shelf") { goodsRow(a, "示例商品").findViewById<TextView>(R.id.tv_status).text.toString() == "上架" }
    }

    /** Shows the goods of this shelf tab (its label's background takes the tap). */
    private fun shelf(a: ShopGoodsManageActivity, name: String) {
        val labels = a.findViewById<RecyclerView>(R.id.rv_label)
        var label: View? = null
        // The lookup runs inside the wait because the label list fills only after the server
        // answers. The match is on the label's text.
        waitFor("the shelf $name") { label = (0 until labels.childCount).map { labels.getChildAt(it) }.firstOrNull { it.findViewById<TextView>(R.id.tv_name).text.toString() == name }; label != null }
        label!!.findViewById<View>(R.id.layou_bg).performClick()
    }

    /** The manager's row of the goods with this name, once the list shows it. */
    private fun goodsRow(a: ShopGoodsManageActivity, name: String): View {
        var row: View? = null
        waitFor("the goods $name") {
            val groups = a.findViewById<RecyclerView>(R.id.rv_name)
            // Every group's inner list is searched because a goods can sit under any category.
            // mapNotNull skips group views without an rv_item, and the safe calls skip rows
            // without a name view.
            row = (0 until groups.childCount).mapNotNull { groups.getChildAt(it).findViewById<RecyclerView>(R.id.rv_item) }
                .flatMap { rv -> (0 until rv.childCount).map { rv.getChildAt(it) } }
                .firstOrNull { it.findViewById<TextView>(R.id.tv_goods_name)?.text?.toString() == name }
            row != null
        }
        return row!!
    }

    @Test
    fun categoriesAreAddedOnceByName() {
        val a = Robolectric.buildActivity(EditGoodsTypeActivity::class.java).setup().get()
        val list = rows(a.findViewById(R.id.rv_data))
        // tv_right opens the add-category dialog, which ShadowDialog then returns as the latest
        // dialog.
        a.findViewById<TextView>(R.id.tv_right).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        // Confirming an empty name only raises a toast, so the same dialog is used for the next
        // two tries.
        dialog.findViewById<TextView>(R.id.tv_confirm).performClick()
        toast("请输入分类名称")
        // 热销 is already a category, as the first test sees on screen, so it is refused as a
        // duplicate.
        dialog.findViewById<EditText>(R.id.tv_content).setText("热销")
        dialog.findViewById<TextView>(R.id.tv_confirm).performClick()
        toast("该分类名称已存在")
        dialog.findViewById<EditText>(R.id.tv_content).setText("新品")
        dialog.findViewById<TextView>(R.id.tv_confirm).performClick()
        // The test expects the list to hold two entries, the existing category plus 新品.
        waitFor("the new category") { list.adapter!!.itemCount == 2 }
        // On the server, categories are the goods_list groups with their names in header, and the
        // new one comes last.
        val groups = (serverData("MallOperate/goodsManage") as JSONObject).getJSONArray("goods_list")
        assertEquals("新品", groups.getJSONObject(groups.length() - 1).getString("header"))
    }

    @Test
    fun recycledGoodsAreRestored() {
        val a = Robolectric.buildActivity(GoodsRecycleActivity::class.java).setup().get()
        val row = rows(a.findViewById(R.id.recyclerView)).getChildAt(0)
        // The count is read before restoring, so the check below is relative to however many goods
        // the bin holds.
        val before = (serverData("MallOperate/recycleBin") as JSONArray).length()
        // Restoring with nothing ticked is refused with a toast.
        a.findViewById<TextView>(R.id.tv_recover).performClick()
        toast("请先选择商品")
        // Ticking the first row marks that goods, so one restore should take exactly one goods out
        // of the bin.
        row.findViewById<CheckBox>(R.id.cb_is).isChecked = true
        a.findViewById<TextView>(R.id.tv_recover).performClick()
        waitFor("the restore") { (serverData("MallOperate/recycleBin") as JSONArray).length() == before - 1 }
    }

    @Test
    fun recycledGoodsAreDeletedForGood() {
        val a = Robolectric.buildActivity(GoodsRecycleActivity::class.java).setup().get()
        rows(a.findViewById(R.id.recyclerView)).getChildAt(0).findViewById<CheckBox>(R.id.cb_is).isChecked = true
        // The count is read after ticking but before any delete request goes out.
        val before = (serverData("MallOperate/recycleBin") as JSONArray).length()
        // failNext makes the next deleteGoods call answer with an error carrying this message, so
        // the first confirm ends in that toast.
        server.failNext("MallOperate/deleteGoods", "删除失败")
        a.findViewById<TextView>(R.id.tv_delete).performClick()
        // Deleting asks for confirmation first, and the request is sent only from the dialog's
        // confirm button.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_confirm).performClick()
        toast("删除失败")
        // The second confirm is not failed, so the bin ends one goods shorter than the count taken
        // before.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_confirm).performClick()
        waitFor("the delete") { (serverData("MallOperate/recycleBin") as JSONArray).length() == before - 1 }
    }

    /** The next started screen of this class (the app may start others, e.g. its permission request, in between). */
    private fun opened(cls: Class<*>): Intent {
        var intent: Intent
        // Skips started intents until one targets cls, such as the permission request mentioned
        // above, so callers must already have clicked whatever starts that screen.
        do intent = nextStarted() while (intent.component?.className != cls.name)
        return intent
    }

    /**
     * INTENT_ADD opens the form empty, for new goods rather than an existing one.
     */
    private fun newGoodsForm(): EditGoodsActivity = Robolectric.buildActivity(EditGoodsActivity::class.java,
        Intent().putExtra("intentType", EditGoodsActivity.INTENT_ADD)).setup().get()

    /**
     * Taps save and expects exactly this toast, which lets a test step through the form's checks
     * one field at a time.
     */
    private fun save(a: EditGoodsActivity, expectedToast: String) {
        a.findViewById<TextView>(R.id.tv_right).performClick()
        toast(expectedToast)
    }

    /** Picks the first entry of the category dialog the field opens (the dialogs come with the server's categories). */
    private fun pickCategory(a: EditGoodsActivity, field: Int) {
        // The click repeats inside the wait because the dialog shows only once the categories are
        // there, so clicks made before they arrive are covered.
        waitFor("the categories") { a.findViewById<TextView>(field).performClick(); ShadowDialog.getLatestDialog()?.isShowing == true }
        val d = ShadowDialog.getLatestDialog()
        // Tapping the first real row and then confirm sets that category on the field.
        rows(d.findViewById(R.id.rv_data)).getChildAt(0).performClick()
        d.findViewById<TextView>(R.id.tv_confirm).performClick()
    }

    /** Specs: every shop spec ticked on the spec page, then its priced rows handed back to the form. */
    private fun addSpecs(a: EditGoodsActivity) {
        // edt_sizi starts the spec page, and opened then finds its intent.
        a.findViewById<View>(R.id.edt_sizi).performClick()
        val last = allShopSpecsPriced(Robolectric.buildActivity(EditSpecActivity::class.java, opened(EditSpecActivity::class.java)).setup().get())
        // bnt_add on the price page sends the priced rows back to the form.
        last.findViewById<View>(R.id.bnt_add).performClick()
        // The shop's specs give two value combinations, 350ml and 500ml in white, as the save test
        // checks, so the form's spec list should hold two rows.
        waitFor("the spec rows") { a.findViewById<RecyclerView>(R.id.rv_size).adapter!!.itemCount == 2 }
    }

    /** On the spec page: 自动添加, every shop spec ticked, 下一步; the price page with a row for each value. */
    private fun allShopSpecsPriced(spec: EditSpecActivity): EditSpecLastActivity {
        spec.findViewById<View>(R.id.tv_aotu_add).performClick()
        // The auto page is built from the intent its button started. After its rows load, every
        // spec is ticked at once through cb_checkall.
        val auto = Robolectric.buildActivity(AotuAddSpecActivity::class.java, opened(AotuAddSpecActivity::class.java)).setup().get()
        rows(auto.findViewById(R.id.rv_data))
        auto.findViewById<CheckBox>(R.id.cb_checkall).isChecked = true
        // tv_right confirms the choice. The spec page's list then shows the chosen specs, which
        // are waited for before 下一步.
        auto.findViewById<View>(R.id.tv_right).performClick()
        rows(spec.findViewById(R.id.rv_data))
        spec.findViewById<View>(R.id.bnt_next).performClick()
        // The price page is built from the intent 下一步 started, and it is handed back only after
        // its value rows have loaded.
        val last = Robolectric.buildActivity(EditSpecLastActivity::class.java, opened(EditSpecLastActivity::class.java)).setup().get()
        rows(last.findViewById(R.id.rv_data))
        return last
    }

    /** A photo as the picker hands it back: its file path in the "select_result" list. */
    private fun pickPhoto(a: EditGoodsActivity, grid: Int, name: String) {
        // A small file is written to the cache dir so the path handed back names an existing file
        // with content.
        val photo = File(a.cacheDir, name).apply { writeBytes(byteArrayOf(-1, -40, -1, -39)) }
        val rv = a.findViewById<RecyclerView>(grid)
        // Measuring and laying the grid out by hand gives it child views, without which
        // getChildAt(0) would be null.
        rv.measure(0, 0); rv.layout(0, 0, 480, 800)
        rv.getChildAt(0).performClick()
        // The cell's click starts the picker for a result. receiveResult then returns RESULT_OK
        // with the chosen path to the form, as the picker would.
        val picker = shadowOf(a).nextStartedActivityForResult
        shadowOf(a).receiveResult(picker.intent, Activity.RESULT_OK,
            Intent().putStringArrayListExtra("select_result", arrayListOf(photo.path)))
    }

    @Test
    fun newGoodsAreSavedWithSpecsPhotosAndAFreightTemplateThenEditedAndSavedAgain() {
        val a = newGoodsForm()
        a.findViewById<EditText>(R.id.edt_shops_name).setText("竹制砧板")
        // The form has two category fields, the mall category and the shop category, and both get
        // their first entry.
        pickCategory(a, R.id.tv_type_shop)
        pickCategory(a, R.id.tv_type_dianpu)
        addSpecs(a)
        a.findViewById<EditText>(R.id.edt_shops_unit).setText("块")
        a.findViewById<TextView>(R.id.tv_yunfei).performClick()
        val templates = Robolectric.buildActivity(FreightTemplateListActivity::class.java, opened(FreightTemplateListActivity::class.java)).setup().get()
        // getChildAt(1) takes the second template, which the assertion below expects to be billed
        // per piece.
        rows(templates.findViewById(R.id.rv_data)).getChildAt(1).performClick()
        val details = Robolectric.buildActivity(FreightTemplateDetailsActivity::class.java, opened(FreightTemplateDetailsActivity::class.java)).setup().get()
        rows(details.findViewById(R.id.rv_data))
        // tv_right on the details page chooses that template, and the form's tv_yunfei then shows
        // its billing method.
        details.findViewById<TextView>(R.id.tv_right).performClick()
        assertEquals("按件计费", a.findViewById<TextView>(R.id.tv_yunfei).text.toString())
        pickPhoto(a, R.id.rv_imgs_run, "cover.jpg")
        pickPhoto(a, R.id.rv_imgs_details, "detail.jpg")
        a.findViewById<TextView>(R.id.tv_right).performClick()
        // The test takes the form finishing as the end of the save.
        waitFor("the new goods") { a.isFinishing }
        // The new goods is read as the last entry in the first group's category_goods.
        val goods = (serverData("MallOperate/goodsManage") as JSONObject).getJSONArray("goods_list").getJSONObject(0).getJSONArray("category_goods")
        val saved = goods.getJSONObject(goods.length() - 1)
        assertEquals("竹制砧板", saved.getString("title"))
        // The ids and the unit are read as strings into one list, so a single assertion shows all
        // four fields if any of them differs.
        assertEquals(listOf("11", "1", "2", "块"), listOf("category_id", "goods_category_id", "template_id", "unit").map { saved.getString(it) })
        // The picked photos were local cache paths, while the saved image fields hold /uploads/
        // paths, so the photos went up to the server before the save.
        assertTrue(saved.getString("cover_image").contains("/uploads/") && saved.getString("detail_image").contains("/uploads/"))
        // There is one sku per value combination, titled by its values joined with a space.
        assertEquals(listOf("350ml 白色", "500ml 白色"), saved.getJSONArray("attr_list").let { l -> (0 until l.length()).map { l.getJSONObject(it).getString("sku_title") } })
        // 编辑 on the new goods opens that goods' form, and 保存 saves it under its new name
        val manage = Robolectric.buildActivity(ShopGoodsManageActivity::class.java).setup().get()
        shelf(manage, "已下架")
        val row = goodsRow(manage, "竹制砧板")
        assertEquals("¥49.00", row.findViewById<TextView>(R.id.tv_price).text.toString())
        // The new goods sits under 已下架, so unlike the on-sale goods in the first test, 编辑 opens
        // its form.
        row.findViewById<TextView>(R.id.tv_edtit).performClick()
        val edit = Robolectric.buildActivity(EditGoodsActivity::class.java, opened(EditGoodsActivity::class.java)).setup().get()
        // The edit form fills its fields after it starts, so the test waits for the name before
        // changing it.
        waitFor("that goods' form") { edit.findViewById<EditText>(R.id.edt_shops_name).text.toString() == "竹制砧板" }
        assertEquals("块", edit.findViewById<EditText>(R.id.edt_shops_unit).text.toString())
        edit.findViewById<EditText>(R.id.edt_shops_name).setText("竹制砧板（大）")
        edit.findViewById<TextView>(R.id.tv_right).performClick()
        waitFor("the saved goods") { edit.isFinishing }
        val again = Robolectric.buildActivity(ShopGoodsManageActivity::class.java).setup().get()
        shelf(again, "已下架")
        goodsRow(again, "竹制砧板（大）")
        // Editing the new goods leaves goods 1 alone: editGoods for goods_id 1 still answers 示例商品.
        assertEquals("示例商品", (serverData("MallOperate/editGoods", "goods_id" to "1") as JSONObject).getString("goods_title"))
    }

    @Test
    fun newGoodsFormAsksForEachMissingField() {
        val a = newGoodsForm()
        save(a, "请输入商品名称")
        a.findViewById<EditText>(R.id.edt_shops_name).setText("竹制砧板")
        // Each save is refused with the toast for the first field still missing, in the order the
        // form checks them.
        save(a, "请选择商城分类")
        waitFor("the categories") { a.findViewById<TextView>(R.id.tv_type_shop).performClick(); ShadowDialog.getLatestDialog()?.isShowing == true }
        // Confirming the category dialog with no entry picked is refused as well. The dialog is
        // then dismissed by hand so that pickCategory waits for a fresh one.
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tv_confirm).performClick()
        toast("请选择商品分类")
        ShadowDialog.getLatestDialog().dismiss()
        pickCategory(a, R.id.tv_type_shop)
        save(a, "请选择店铺分类")
        pickCategory(a, R.id.tv_type_dianpu)
        save(a, "请设置商品规格信息")
        addSpecs(a)
        save(a, "请设置商品单位")
        a.findViewById<EditText>(R.id.edt_shops_unit).setText("块")
        save(a, "请选择运费模板")
        a.findViewById<TextView>(R.id.tv_yunfei).performClick()
        val templates = Robolectric.buildActivity(FreightTemplateListActivity::class.java, opened(FreightTemplateListActivity::class.java)).setup().get()
        // The first template is enough here, since only its presence is checked.
        rows(templates.findViewById(R.id.rv_data)).getChildAt(0).performClick()
        save(a, "请设置轮播图")
        pickPhoto(a, R.id.rv_imgs_run, "cover.jpg")
        save(a, "请设置详情图")
        pickPhoto(a, R.id.rv_imgs_details, "detail.jpg")
        // With every other field set, a weight of 0 is the only thing left for the form to refuse.
        a.findViewById<EditText>(R.id.edt_weight).setText("0")
        save(a, "商品重量不能为0")
    }

    @Test
    fun specMadeByHandGivesARowForEachOfItsValues() {
        val a = newGoodsForm()
        a.findViewById<View>(R.id.edt_sizi).performClick()
        val spec = Robolectric.buildActivity(EditSpecActivity::class.java, opened(EditSpecActivity::class.java)).setup().get()
        tap(spec, "自定义规格")
        val hand = Robolectric.buildActivity(HandAddSpecActivity::class.java, opened(HandAddSpecActivity::class.java)).setup().get()
        hand.findViewById<EditText>(R.id.edt_name).setText("尺码")
        // Each value gets its own dialog: 添加 opens it, the value is typed, and 确定 in that dialog's
        // window confirms it.
        for (value in listOf("S", "M")) {
            tap(hand, "添加")
            ShadowDialog.getLatestDialog().findViewById<EditText>(R.id.tv_content).setText(value)
            tap(ShadowDialog.getLatestDialog().window!!.decorView, "确定")
        }
        tap(hand, "保存")
        // The hand page finishes once the spec is saved, and the spec page then lists it.
        waitFor("the new spec") { hand.isFinishing }
        rows(spec.findViewById(R.id.rv_data))
        tap(spec, "下一步")
        val last = Robolectric.buildActivity(EditSpecLastActivity::class.java, opened(EditSpecLastActivity::class.java)).setup().get()
        val sku = last.findViewById<RecyclerView>(R.id.rv_data).adapter as EditSpecAdapter
        // Each row's attr_detail pairs the spec name with one value, so one spec with two values
        // gives two rows of one pair each: 尺码S and 尺码M.
        waitFor("a row for each value") { sku.data.map { r -> r.attr_detail.map { it.attr_title + it.attr_value } } == listOf(listOf("尺码S"), listOf("尺码M")) }
    }

    /** 规格 opened for new goods without cached specs (the starter's lists left out) takes the specs chosen on to their rows. */
    @Test
    fun specsChosenWithoutCachedListsGoOnToTheirRows() {
        newGoodsForm()
        // The spec page is built from a bare intent carrying only type. The test passes if
        // allShopSpecsPriced still reaches a price page with rows.
        allShopSpecsPriced(Robolectric.buildActivity(EditSpecActivity::class.java, Intent().putExtra("type", EditGoodsActivity.INTENT_ADD)).setup().get())
    }

    @Test
    fun aLonePointAsPriceIsAskedAgain() {
        // Empty attr_array and cacheData2 lists open the price page with no rows, which is enough
        // to reach the batch dialog.
        val a = Robolectric.buildActivity(EditSpecLastActivity::class.java, Intent()
            .putExtra("attr_array", ArrayList<Any>()).putExtra("cacheData2", ArrayList<Any>())).setup().get()
        tap(a, "批量设置")
        val d = ShadowDialog.getLatestDialog()
        // Every field but the original price holds a valid number, so the only thing that can be
        // refused is the lone "." there.
        listOf(R.id.edt_market_price to ".", R.id.edt_sale_price to "80", R.id.edt_pink_price to "60",
            R.id.edt_stock to "10", R.id.edt_remain_stock to "1").forEach { (id, v) -> d.findViewById<EditText>(id).setText(v) }
        d.findViewById<TextView>(R.id.tv_confirm).performClick()
        toast("请输入原价")
    }

    @Test
    fun freightRowOfGoodsNotLoadedOpensNothing() {
        // The goods load fails, so the details page never gets its goods data.
        server.failNext("MallOperate/editGoods", "加载失败")
        val a = Robolectric.buildActivity(GoodsDetailsActivity::class.java, Intent().putExtra("goods_id", "1")).setup().get()
        toast("加载失败")
        a.findViewById<TextView>(R.id.tv_yunfei).performClick()
        // Without loaded goods, tapping the freight row starts no screen and nextStartedActivity
        // stays null.
        assertNull(shadowOf(a).nextStartedActivity)
    }
}
