/*
 * Robolectric tests of the merchant's shop screens: dishes and their categories, the goods
 * library, spec rows, ranking, reviews, pickup and business hours, store status, fee, invoice and
 * coupon forms, and rates. Each test logs in, builds an activity with Robolectric or
 * TakeoutTestKit.start, waits for its data to arrive from the server, and then acts through views
 * and the latest dialog. The outcome is checked through a toast, a reloaded list, or the server's
 * state read with serverData. Robolectric does not launch the activities that the app starts, so
 * every screen transition is followed by building the next activity from opened(...) or
 * nextStarted(). Server writes persist for the whole run, so tests that change shared data put it
 * back with server.reset. The helpers at the end run the shared spec-choosing and
 * category-and-photo steps.
 */
package com.norrorel.moduletakeout

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.Switch
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.melnenix.businessside.AppTestSupport
import com.norrorel.moduletakeout.TakeoutTestKit.opened
import com.norrorel.modulemain.tap
import com.norrorel.moduletakeout.TakeoutTestKit.text
import android.app.Activity
import android.app.Dialog
import com.norrorel.moduletakeout.shop.activity.AotuAddSpecActivity
import com.norrorel.moduletakeout.shop.activity.EditGoodsActivity
import com.norrorel.moduletakeout.shop.activity.EditSpecActivity
import com.norrorel.moduletakeout.shop.activity.EditSpecLastActivity
import com.norrorel.moduletakeout.shop.activity.GoodsDetailsActivity
import com.norrorel.moduletakeout.shop.activity.GoodsRankActivity
import com.norrorel.moduletakeout.shop.activity.TakeOutGoodsManageActivity
import com.norrorel.moduletakeout.shop.entity.EditSpecEntity
import android.widget.CheckBox
import android.widget.NumberPicker
import android.view.ViewGroup
import com.norrorel.moduletakeout.mine.activity.AverageFeeActivity
import com.norrorel.moduletakeout.mine.activity.BeginningDeliveryPriceSettingActivity
import com.norrorel.moduletakeout.mine.activity.DistributionFeeActivity
import com.norrorel.moduletakeout.mine.activity.InvoiceSetActivity
import com.norrorel.moduletakeout.mine.activity.NewUserBenefitsActivity
import com.norrorel.moduletakeout.mine.activity.PackingFeeActivity
import com.norrorel.moduletakeout.mine.activity.setting.RateInquiryActivity
import com.norrorel.moduletakeout.shop.activity.UserEvaluateActivity
import com.norrorel.moduletakeout.mine.activity.setting.StoreStatusActivity
import com.norrorel.moduletakeout.shop.activity.EditGoodsTypeActivity
import com.norrorel.moduletakeout.shop.activity.GetGoodsSetingActivity
import com.norrorel.moduletakeout.shop.activity.GoodsRoomActivity
import com.norrorel.moduletakeout.shop.activity.GoodsRoomSelectActivity
import com.norrorel.moduletakeout.shop.entity.GoodsEntity
import com.norrorel.modulemain.shown
import android.Manifest
import android.graphics.Bitmap
import android.net.Uri
import org.json.JSONObject
import org.robolectric.Shadows.shadowOf
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog

/** Dishes, categories, goods library, reviews, pickup, hours and status, fees, invoice, coupon, rates). */
@RunWith(RobolectricTestRunner::class)
class TakeoutShopTest : AppTestSupport() {

    private fun app() = RuntimeEnvironment.getApplication()
    /**
     * Looks up a view in the most recently shown dialog, so it must be called after the click that
     * opens that dialog.
     */
    private fun dialogView(id: Int): View = ShadowDialog.getLatestDialog().findViewById(id)

    @Test
    fun newCategoryIsAddedAndADuplicateNameRefused() {
        loginMerchant()
        val types = Robolectric.buildActivity(EditGoodsTypeActivity::class.java).setup().get()
        val list = types.findViewById<RecyclerView>(R.id.rv_data)
        @Suppress("UNCHECKED_CAST") val adapter = list.adapter as BaseQuickAdapter<GoodsEntity, *>
        waitFor("the categories") { adapter.data.isNotEmpty() }
        // Takes the first category's name, which is certain to exist, for the duplicate case.
        val existing = adapter.data[0].header
        // tv_right opens the dialog for a new category name.
        types.findViewById<TextView>(R.id.tv_right).performClick()
        (dialogView(R.id.tv_content) as EditText).setText(existing)
        dialogView(R.id.tv_confirm).performClick()
        // The toast is checked straight after the click, with no wait, so the duplicate is refused
        // without a server round trip.
        assertEquals("该分类名称已存在", latestToast())
        types.findViewById<TextView>(R.id.tv_right).performClick()
        (dialogView(R.id.tv_content) as EditText).setText("夜宵")
        dialogView(R.id.tv_confirm).performClick()
        waitFor("the new category") { adapter.data.any { it.header == "夜宵" } }
    }

    @Test
    fun categoryThatHoldsADishIsNotDeleted() {
        loginMerchant()
        val manage = Robolectric.buildActivity(TakeOutGoodsManageActivity::class.java).setup().get()
        // The tap only records the start intent for the category editor; the next line builds that
        // editor from it.
        tap(manage, "新建分类")
        val types = Robolectric.buildActivity(EditGoodsTypeActivity::class.java, opened(EditGoodsTypeActivity::class.java)).setup().get()
        waitFor("the categories") { shown(types.window.decorView, "饮品") != null }
        // Walks up from the text view to the first long-clickable ancestor, which is the
        // category's row, and long-presses it. generateSequence stops at a parent that is not a
        // View; if no ancestor is long-clickable, first throws.
        generateSequence(shown(types.window.decorView, "饮品")) { it.parent as? View }.first { it.isLongClickable }.performLongClick()
        tap(ShadowDialog.getLatestDialog(), "确定")
        assertEquals("该分类下有商品，不可删除", latestToast())
        // Lets any pending request finish before the server is read.
        settle()
        val categories = (serverData("ShopOperate/goodsManage") as JSONObject).getJSONArray("goods_list")
        // The category is still on the server after the refused delete.
        assertTrue((0 until categories.length()).any { categories.getJSONObject(it).getString("header") == "饮品" })
    }

    @Test
    fun dishFormChecksItsFieldsAndAnEditLoadsTheDish() {
        loginMerchant()
        // intentType 1 opens the form for a new dish.
        val add = TakeoutTestKit.start("com.norrorel.moduletakeout.shop.activity.EditGoodsActivity",
            Intent().putExtra("intentType", 1))
        add.findViewById<TextView>(R.id.tv_right).performClick()
        // The form checks the name before the category: with the name empty, the name toast
        // appears first, and filling it moves on to the category toast.
        assertEquals("请设置商品名称", latestToast())
        add.findViewById<EditText>(R.id.edt_shops_name).setText("牛肉面")
        add.findViewById<TextView>(R.id.tv_right).performClick()
        assertEquals("请选择商品分类", latestToast())
        // intentType 2 with goods_id opens the form to edit dish 201.
        val edit = TakeoutTestKit.start("com.norrorel.moduletakeout.shop.activity.EditGoodsActivity",
            Intent().putExtra("intentType", 2).putExtra("goods_id", "201"))
        // The expected title is read from the server rather than fixed in the test.
        val title = (serverData("ShopOperate/editGoods", "goods_id" to "201") as JSONObject).getString("goods_title")
        waitFor("the dish") { edit.text(R.id.edt_shops_name) == title }
    }

    @Test
    fun goodsLibraryLeadsToAGoodsThatIsAdded() {
        loginMerchant()
        val room = Robolectric.buildActivity(GoodsRoomActivity::class.java,
            Intent(app(), GoodsRoomActivity::class.java).putExtra("category_id", "11")).setup().get()
        val level1 = room.findViewById<RecyclerView>(R.id.rv_type_1)
        waitFor("the library categories") { level1.findViewHolderForAdapterPosition(0) != null }
        // Picks the first top-level library category and then, below, its first sub-category.
        level1.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.tv_name).performClick()
        val level2 = room.findViewById<RecyclerView>(R.id.rv_type_2)
        waitFor("the sub-categories") { level2.findViewHolderForAdapterPosition(0) != null }
        level2.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.tv_name).performClick()
        // With both levels picked, the commit button is enabled.
        assertTrue(room.findViewById<TextView>(R.id.tv_commit).isEnabled)
        room.findViewById<TextView>(R.id.tv_commit).performClick()
        // The commit starts GoodsRoomSelectActivity, whose intent is captured here and used to
        // build it.
        val next = nextStarted()
        assertEquals(GoodsRoomSelectActivity::class.java.name, next.component!!.className)
        val select = Robolectric.buildActivity(GoodsRoomSelectActivity::class.java, next).setup().get()
        val goods = select.findViewById<RecyclerView>(R.id.recyclerView)
        waitFor("the library goods") { goods.findViewHolderForAdapterPosition(0) != null }
        // tv_add on the first library goods adds it to the shop.
        goods.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.tv_add).performClick()
        waitFor("the goods to be added") { latestToast() == "操作成功" }
        // A fresh goods manager is built so its list loads from the server after the add.
        val manage = Robolectric.buildActivity(TakeOutGoodsManageActivity::class.java).setup().get()
        waitFor("the added goods in the shop's list") { dishRow(manage, "凉拌黄瓜") != null }
        // The added goods has an id of its own: 酸梅汤's details are still 酸梅汤's.
        manage.findViewById<RecyclerView>(R.id.rv_type).findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        // After switching category, the wait is for the second category's row to appear.
        waitFor("酸梅汤's row") { dishRow(manage, "酸梅汤") != null }
        dishRow(manage, "酸梅汤")!!.performClick()
        val details = Robolectric.buildActivity(GoodsDetailsActivity::class.java, opened(GoodsDetailsActivity::class.java)).setup().get()
        waitFor("酸梅汤's details") { details.text(R.id.edt_shops_name) == "酸梅汤" }
        // The details still show 酸梅汤's own category.
        assertEquals("饮品", details.text(R.id.tv_type))
    }

    /** The goods manager's row of the dish with this name, or null when none is shown. */
    private fun dishRow(manage: Activity, name: String): View? {
        // Only the child views that are laid out are scanned, in both the groups and their rows,
        // so a dish scrolled out of range counts as not shown; the first match wins.
        val groups = manage.findViewById<RecyclerView>(R.id.rv_name)
        for (i in 0 until groups.childCount) {
            val rows = groups.getChildAt(i).findViewById<RecyclerView>(R.id.rv_item)
            for (j in 0 until rows.childCount)
                if (rows.getChildAt(j).findViewById<TextView>(R.id.tv_goods_name).text == name) return rows.getChildAt(j)
        }
        return null
    }

    /** The goods manager's group of the category with this name, or null when none is shown. */
    private fun group(manage: Activity, name: String): View? {
        val groups = manage.findViewById<RecyclerView>(R.id.rv_name)
        // Like dishRow, this matches only groups that are laid out, by the text in their tv_name.
        return (0 until groups.childCount).map { groups.getChildAt(it) }.firstOrNull { it.findViewById<TextView>(R.id.tv_name).text == name }
    }

    @Test
    fun dishTakenOffTheShelfCanBeEditedAndDeleted() {
        loginMerchant()
        // The controller is kept so the screen can later be paused and resumed.
        val screen = Robolectric.buildActivity(TakeOutGoodsManageActivity::class.java).setup()
        val manage = screen.get()
        waitFor("the dish") { dishRow(manage, "炸酱面") != null }
        tap(dishRow(manage, "炸酱面")!!, "下架")
        // 牛肉面 must still be present, which shows that the list reloaded instead of just clearing.
        waitFor("the dish off the 经营中 shelf") { dishRow(manage, "炸酱面") == null && dishRow(manage, "牛肉面") != null }
        // Switches to the shelf of dishes that are off sale.
        tap(manage, "未经营")
        // On this shelf, the dish's status button offers 上架.
        waitFor("the dish on the 未经营 shelf") { dishRow(manage, "炸酱面")?.findViewById<TextView>(R.id.tv_status)?.text == "上架" }
        assertTrue(dishRow(manage, "牛肉面") == null)
        // The count shown next to the 未经营 label, in a sibling under the same parent, is 1.
        assertEquals("1", (shown(manage.window.decorView, "未经营")!!.parent as View).findViewById<TextView>(R.id.tv_nub).text)
        tap(dishRow(manage, "炸酱面")!!, "编辑")
        val edit = Robolectric.buildActivity(EditGoodsActivity::class.java, opened(EditGoodsActivity::class.java)).setup().get()
        waitFor("the dish's form") { edit.text(R.id.edt_shops_name) == "炸酱面" }
        tap(edit, "删除")
        // Confirms the delete in the dialog that 删除 opened.
        tap(ShadowDialog.getLatestDialog().window!!.decorView, "确定")
        waitFor("the delete") { edit.isFinishing }
        // The test relies on the list reloading when the manager resumes; pausing and resuming it
        // triggers that reload.
        screen.pause().resume()
        waitFor("the list without it") { dishRow(manage, "炸酱面") == null }
    }

    /** A dish off the shelf edited from its form (its own spec's price, its category, its tag and packing) shows them in 商品管理 and its details. */
    @Test
    fun dishEditedFromItsFormShowsItsNewPriceUnderItsNewCategory() {
        loginMerchant()
        server.reset("ShopOperate/goodsManage", "ShopOperate/searchGoods") // the dishes as shipped: the server lives for the whole run
        try {
            // The permissions let the photo step in pickCategoryAndPhoto go ahead without a
            // permission prompt.
            shadowOf(app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
            val screen = Robolectric.buildActivity(TakeOutGoodsManageActivity::class.java).setup()
            val manage = screen.get()
            waitFor("the dish") { dishRow(manage, "炸酱面") != null }
            tap(dishRow(manage, "炸酱面")!!, "下架")
            tap(manage, "未经营")
            waitFor("the dish on the 未经营 shelf") { dishRow(manage, "炸酱面")?.findViewById<TextView>(R.id.tv_status)?.text == "上架" }
            tap(dishRow(manage, "炸酱面")!!, "编辑")
            val form = Robolectric.buildActivity(EditGoodsActivity::class.java, opened(EditGoodsActivity::class.java)).setup().get()
            waitFor("the dish's form") { form.text(R.id.edt_shops_name) == "炸酱面" }
            // 规格 opens on the dish's own spec, and its row keeps the dish's price until it is edited.
            form.findViewById<View>(R.id.edt_sizi).performClick()
            val spec = Robolectric.buildActivity(EditSpecActivity::class.java, opened(EditSpecActivity::class.java)).setup().get()
            waitFor("the dish's spec") { screenText(spec).containsAll(listOf("份量", "小份")) }
            tap(spec, "下一步")
            val last = Robolectric.buildActivity(EditSpecLastActivity::class.java, opened(EditSpecLastActivity::class.java)).setup().get()
            val skus = last.findViewById<RecyclerView>(R.id.rv_data)
            @Suppress("UNCHECKED_CAST") val rows = skus.adapter as BaseQuickAdapter<EditSpecEntity, *>
            // There is exactly one row, 小份 at 16.00, and exactly one child laid out, so
            // getChildAt(0) below is that row.
            waitFor("the dish's row") { rows.data.map { it.sku_title + " " + it.sku_sale_price } == listOf("小份 16.00") && skus.childCount == 1 }
            // Clicking the row opens its price dialog; the price and stock are typed into it and
            // confirmed.
            skus.getChildAt(0).performClick()
            val price = ShadowDialog.getLatestDialog()
            price.findViewById<EditText>(R.id.edt_price).setText("17.5")
            price.findViewById<EditText>(R.id.edt_remain_stock).setText("40")
            price.findViewById<View>(R.id.tv_confirm).performClick()
            // bnt_add carries the edited rows back to the form.
            last.findViewById<View>(R.id.bnt_add).performClick()
            waitFor("the new price in the form") { shown(form.findViewById(R.id.rv_size), "17.5") != null }
            form.findViewById<View>(R.id.image_delete).performClick()
            // The price dialog is passed as the dialog to skip, because it is still the latest
            // dialog when the category dialog is awaited.
            pickCategoryAndPhoto(form, "饮品", price)
            // The category label carries the 必选品 suffix at this point; switch_default is toggled
            // below, and the details show it unchecked.
            assertEquals("饮品(必选品)", form.text(R.id.tv_type))
            // After both taps, only 新品 ends up selected, as the details check shows.
            tap(form.findViewById<View>(R.id.rv_label), "招牌")
            tap(form.findViewById<View>(R.id.rv_label), "新品")
            form.findViewById<Switch>(R.id.switch_default).performClick()
            form.findViewById<View>(R.id.tv_right).performClick()
            waitFor("the save") { form.isFinishing }
            screen.pause().resume()
            waitFor("the dish under 饮品 at its new price") {
                group(manage, "饮品")?.let { shown(it, "炸酱面") } != null && dishRow(manage, "炸酱面")!!.findViewById<TextView>(R.id.tv_price).text == "17.5"
            }
            // The dish has left its old group.
            assertTrue(group(manage, "面食")?.let { shown(it, "炸酱面") } == null)
            assertEquals("新品", dishRow(manage, "炸酱面")!!.findViewById<TextView>(R.id.tv_lable).text)
            dishRow(manage, "炸酱面")!!.performClick()
            val details = Robolectric.buildActivity(GoodsDetailsActivity::class.java, opened(GoodsDetailsActivity::class.java)).setup().get()
            waitFor("the dish's details") { details.text(R.id.edt_shops_name) == "炸酱面" }
            assertEquals("饮品", details.text(R.id.tv_type))
            @Suppress("UNCHECKED_CAST") val tags = details.findViewById<RecyclerView>(R.id.rv_label).adapter as BaseQuickAdapter<com.norrorel.moduletakeout.shop.entity.EditGoodsEntity.Label, *>
            assertEquals(listOf("新品"), tags.data.filter { it.is_selected == 1 }.map { it.tag_title })
            assertFalse(details.findViewById<Switch>(R.id.switch_default).isChecked)
            @Suppress("UNCHECKED_CAST") val detailSkus = details.findViewById<RecyclerView>(R.id.rv_size).adapter as BaseQuickAdapter<EditSpecEntity, *>
            // The details row joins title, price and stock: 小份, 17.5, 40.
            assertEquals(listOf("小份 17.5 40"), detailSkus.data.map { it.sku_title + " " + it.sku_sale_price + " " + it.sku_stock })
        } finally {
            // Pending writes are allowed to land before the reset, so the reset is not
            // overwritten.
            settle()
            server.reset("ShopOperate/goodsManage", "ShopOperate/searchGoods")
        }
    }

    @Test
    fun dishMovedToTheTopComesFirst() {
        loginMerchant()
        // Category 11 is 面食; the rank screen takes both its id and its display name.
        val rank = Robolectric.buildActivity(GoodsRankActivity::class.java, Intent(app(), GoodsRankActivity::class.java)
            .putExtra("category_id", "11").putExtra("typeName", "面食")).setup().get()
        val list = rank.findViewById<RecyclerView>(R.id.rv_data)
        // At least two rows are needed for a second row to move to the top.
        waitFor("the dishes") { list.childCount > 1 }
        // The second dish's name is kept so that the top row can be compared with it after 置顶.
        val second = list.getChildAt(1).findViewById<TextView>(R.id.tv_goods_name).text
        tap(list.getChildAt(1), "置顶")
        waitFor("the dish on top") { list.getChildAt(0)?.findViewById<TextView>(R.id.tv_goods_name)?.text == second }
        // Category 12's rank list shows only 酸梅汤, so the move in 面食 left other categories
        // unchanged.
        val drinks = Robolectric.buildActivity(GoodsRankActivity::class.java, Intent(app(), GoodsRankActivity::class.java)
            .putExtra("category_id", "12").putExtra("typeName", "饮品")).setup().get()
        @Suppress("UNCHECKED_CAST") val rows = drinks.findViewById<RecyclerView>(R.id.rv_data).adapter as BaseQuickAdapter<com.norrorel.moduletakeout.shop.entity.GoodsRankEntity, *>
        waitFor("the drinks alone") { rows.data.map { it.goods_title } == listOf("酸梅汤") }
    }

    @Test
    fun chosenSpecsGiveARowForEachValueAndTheNewDishIsListedAtItsPrice() {
        loginMerchant()
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // A category added in 编辑分类 is offered in the dish form.
        val types = Robolectric.buildActivity(EditGoodsTypeActivity::class.java).setup().get()
        types.findViewById<TextView>(R.id.tv_right).performClick()
        (dialogView(R.id.tv_content) as EditText).setText("凉菜")
        dialogView(R.id.tv_confirm).performClick()
        waitFor("the new category") { shown(types.window.decorView, "凉菜") != null }
        val form = TakeoutTestKit.start(EditGoodsActivity::class.java.name, Intent().putExtra("intentType", 1))
        val spec = allShopSpecsChosen(form)
        tap(spec, "下一步")
        val last = Robolectric.buildActivity(EditSpecLastActivity::class.java, opened(EditSpecLastActivity::class.java)).setup().get()
        @Suppress("UNCHECKED_CAST") val rows = last.findViewById<RecyclerView>(R.id.rv_data).adapter as BaseQuickAdapter<EditSpecEntity, *>
        // One row appears for each chosen value, in the order 大份, 小份.
        waitFor("a row for each value") { rows.data.map { it.sku_title } == listOf("大份", "小份") }
        // tv_right opens a batch dialog whose price and stock are applied to the rows.
        last.findViewById<View>(R.id.tv_right).performClick()
        val batch = ShadowDialog.getLatestDialog()
        batch.findViewById<EditText>(R.id.edt_price).setText("26.8")
        batch.findViewById<EditText>(R.id.edt_remain_stock).setText("10")
        batch.findViewById<View>(R.id.tv_confirm).performClick()
        last.findViewById<View>(R.id.bnt_add).performClick()
        // Both priced rows reach the form.
        waitFor("the priced rows in the form") { form.findViewById<RecyclerView>(R.id.rv_size).adapter!!.itemCount == 2 }
        form.findViewById<EditText>(R.id.edt_shops_name).setText("鸡丝凉面")
        form.findViewById<EditText>(R.id.edt_shops_unit).setText("碗")
        // The batch dialog is passed as the one to skip, since it is the latest dialog at this
        // point.
        pickCategoryAndPhoto(form, "凉菜", batch)
        form.findViewById<View>(R.id.tv_right).performClick()
        waitFor("the new dish") { latestToast() == "添加成功" }
        val manage = Robolectric.buildActivity(TakeOutGoodsManageActivity::class.java).setup().get()
        waitFor("the new category in 商品管理") { shown(manage.window.decorView, "凉菜") != null }
        // Selects the new category so that its dishes are the ones laid out.
        tap(manage, "凉菜")
        waitFor("the new dish at its price under 凉菜") {
            dishRow(manage, "鸡丝凉面")?.findViewById<TextView>(R.id.tv_price)?.text == "26.8" && group(manage, "凉菜")?.let { shown(it, "鸡丝凉面") } != null
        }
    }

    @Test
    fun selfPickupSwitchIsSaved() {
        loginMerchant()
        // The value is read before the change so the save can be detected in either direction.
        val before = (serverData("ShopOperate/deliverySetting") as JSONObject).getInt("shop_service")
        val pickup = Robolectric.buildActivity(GetGoodsSetingActivity::class.java).setup().get()
        val switch = pickup.findViewById<Switch>(R.id.switch_get)
        // The wait for the settings to load keeps the load from overwriting the click.
        waitFor("the settings") { pickup.text(R.id.tv_time).isNotEmpty() }
        switch.performClick()
        waitFor("the save") { (serverData("ShopOperate/deliverySetting") as JSONObject).getInt("shop_service") != before }
    }

    @Test
    fun storeIsPausedAndOpenedAgain() {
        loginMerchant()
        // status 0 opens the screen for an open store; committing sets shop_isclose to 1. The
        // second screen, with status 1, sets it back to 0.
        val open = Robolectric.buildActivity(StoreStatusActivity::class.java,
            Intent(app(), StoreStatusActivity::class.java).putExtra("status", 0)).setup().get()
        open.findViewById<TextView>(R.id.bnt_coomit).performClick()
        waitFor("the pause") { open.isFinishing }
        assertEquals(1, (serverData("ShopPersonal/personalIndex") as JSONObject).getInt("shop_isclose"))
        val closed = Robolectric.buildActivity(StoreStatusActivity::class.java,
            Intent(app(), StoreStatusActivity::class.java).putExtra("status", 1)).setup().get()
        closed.findViewById<TextView>(R.id.bnt_coomit).performClick()
        waitFor("the reopening") { closed.isFinishing }
        assertEquals(0, (serverData("ShopPersonal/personalIndex") as JSONObject).getInt("shop_isclose"))
    }

    @Test
    fun businessHoursAreSaved() {
        loginMerchant()
        val settings = TakeoutTestKit.start("com.norrorel.moduletakeout.mine.activity.setting.TakeoutStoreSettingActivity")
        tap(settings, "营业时间")
        val open = nextStarted()
        // The hours screen is started by the class name taken from the recorded intent, together
        // with that intent.
        val hours = TakeoutTestKit.start(open.component!!.className, open)
        // The days default to 每天 before any change.
        waitFor("the business hours") { hours.text(R.id.tv_business_day) == "每天" }
        tap(hours, "营业日")
        val days = ShadowDialog.getLatestDialog()
        waitFor("the days") { shown(days.window!!.decorView, "周三") != null }
        // Ticking Monday and Wednesday and confirming shows them as 周一/周三.
        tap(days, "周一")
        tap(days, "周三")
        tap(days, "确定")
        assertEquals("周一/周三", hours.text(R.id.tv_business_day))
        // Opens the time dialog for the first row's given field and collects its NumberPickers
        // depth-first. The first wheel is set to the hour and the second to 0; zip stops at the
        // shorter list.
        fun pick(field: Int, hour: Int) {
            hours.findViewById<RecyclerView>(R.id.rv_time).findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(field).performClick()
            val picker = ShadowDialog.getLatestDialog()
            val wheels = ArrayList<NumberPicker>()
            fun walk(v: View) { if (v is NumberPicker) wheels.add(v) else if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i)) }
            walk(picker.window!!.decorView)
            // setValue does not call the value-change listener, so the listener is called by hand
            // so the dialog records the value.
            for ((wheel, n) in wheels.zip(listOf(hour, 0))) { wheel.value = n; shadowOf(wheel).onValueChangeListener.onValueChange(wheel, 0, n) }
            tap(picker, "确定")
        }
        // Picking 10 and 20 gives the 10:00-20:00 checked in the store settings.
        pick(R.id.tv_time_start, 10)
        pick(R.id.tv_time_end, 20)
        tap(hours, "保存")
        waitFor("the save") { latestToast() == "设置成功" }
        waitFor("the saved hours in the store settings") { settings.text(R.id.tv_time) == "10:00-20:00" }
    }

    @Test
    fun packingFeeIsSavedAndReadBack() {
        loginMerchant()
        val fee = Robolectric.buildActivity(PackingFeeActivity::class.java).setup().get()
        // The wait for the saved fee keeps the load from overwriting the typed value.
        waitFor("the current fee") { fee.text(R.id.edt_price).isNotEmpty() }
        fee.findViewById<EditText>(R.id.edt_price).setText("2.5")
        fee.findViewById<TextView>(R.id.tv_commit).performClick()
        waitFor("the save") { latestToast() == "设置成功" }
        // A second instance reads the fee back from the server.
        val again = Robolectric.buildActivity(PackingFeeActivity::class.java).setup().get()
        waitFor("the saved fee") { again.text(R.id.edt_price) == "2.5" }
    }

    @Test
    fun invoiceSwitchIsSaved() {
        loginMerchant()
        val invoice = Robolectric.buildActivity(InvoiceSetActivity::class.java).setup().get()
        val switch = invoice.findViewById<Switch>(R.id.switch_get)
        val before = (serverData("ShopPersonal/invoiceSetting") as JSONObject).getInt("is_receipt")
        // The wait is until the switch shows the server's current value, so the click below flips
        // a value that has loaded.
        waitFor("the current setting") { switch.isChecked == (before == 1) }
        switch.performClick()
        waitFor("the save") { (serverData("ShopPersonal/invoiceSetting") as JSONObject).getInt("is_receipt") != before }
    }

    @Test
    fun reviewIsRepliedToAndTheReplyShows() {
        loginMerchant()
        val reviews = Robolectric.buildActivity(UserEvaluateActivity::class.java).setup().get()
        // 全部2 is the total review count shown on the first tab button.
        waitFor("the scores") { reviews.text(R.id.bnt_0) == "全部2" }
        assertEquals("98%", reviews.text(R.id.tv_delivery_ok))
        val list = reviews.findViewById<RecyclerView>(R.id.recyclerView)
        waitFor("the reviews") { list.findViewHolderForAdapterPosition(0) != null }
        // tv_reply on the first review opens the reply dialog; the dialog's own tv_reply sends the
        // reply.
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.tv_reply).performClick()
        dialogView(R.id.tv_reply).performClick()
        // An empty reply is refused at once with a toast.
        assertEquals("请输入回复内容", latestToast())
        (dialogView(R.id.edt_text) as EditText).setText("谢谢惠顾")
        dialogView(R.id.tv_reply).performClick()
        waitFor("the reply") { latestToast() == "追评成功" }
        waitFor("the reply in the list") {
            list.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<TextView>(R.id.tv_shope_reply_text)?.text == "谢谢惠顾"
        }
    }

    @Test
    fun deliveryFeeMinimumOrderAndAverageSpendAreSaved() {
        loginMerchant()
        val delivery = Robolectric.buildActivity(DistributionFeeActivity::class.java).setup().get()
        waitFor("the delivery settings") { delivery.text(R.id.edt_delivery_price).isNotEmpty() }
        // Range 3, maximum range 5 and fee 4 pass the checks that feeFormsRefuseInvalidAmounts
        // exercises.
        delivery.findViewById<EditText>(R.id.edt_delivery).setText("3")
        delivery.findViewById<EditText>(R.id.edt_max_delivery).setText("5")
        delivery.findViewById<EditText>(R.id.edt_delivery_price).setText("4")
        delivery.findViewById<View>(R.id.bnt_commit).performClick()
        waitFor("the delivery fee") { delivery.isFinishing }
        // getDouble with a delta of 0.0 requires the exact value.
        assertEquals(4.0, (serverData("ShopPersonal/getdeliveryPrice") as JSONObject).getDouble("delivery_price"), 0.0)

        val minimum = Robolectric.buildActivity(BeginningDeliveryPriceSettingActivity::class.java).setup().get()
        waitFor("the minimum order") { minimum.text(R.id.edt_price).isNotEmpty() }
        minimum.findViewById<EditText>(R.id.edt_price).setText("20")
        minimum.findViewById<View>(R.id.tv_commit).performClick()
        waitFor("the minimum order save") { minimum.isFinishing }
        assertEquals(20.0, (serverData("ShopPersonal/deliveryOrderAmount") as JSONObject).getDouble("delivery_order_amount"), 0.0)

        val average = Robolectric.buildActivity(AverageFeeActivity::class.java).setup().get()
        waitFor("the average spend") { average.text(R.id.edt_price).isNotEmpty() }
        average.findViewById<EditText>(R.id.edt_price).setText("35")
        average.findViewById<View>(R.id.tv_commit).performClick()
        waitFor("the average spend save") { average.isFinishing }
        assertEquals(35.0, (serverData("ShopPersonal/getAvgCost") as JSONObject).getDouble("avg_cost"), 0.0)
    }

    @Test
    fun aFractionalDeliveryDiscountIsShownAndSavedWhole() {
        loginMerchant()
        // Calls the update endpoint through serverData with delivery_service 2 and a discount of
        // 1.5, so the form loads a fractional discount.
        serverData("ShopPersonal/updateDeliveryPrice", "delivery_service" to "2", "delivery_discount_price" to "1.5")
        try {
            val delivery = Robolectric.buildActivity(DistributionFeeActivity::class.java).setup().get()
            waitFor("the delivery discount") { delivery.text(R.id.edt_delivery_price2).isNotEmpty() }
            // The fraction is shown as 1.5, not rounded.
            assertEquals("1.5", delivery.text(R.id.edt_delivery_price2))
            delivery.findViewById<View>(R.id.bnt_commit).performClick()
            waitFor("the save") { delivery.isFinishing }
            // Committing unchanged leaves the saved discount at 1.5.
            assertEquals(1.5, (serverData("ShopPersonal/getdeliveryPrice") as JSONObject).getDouble("delivery_discount_price"), 0.0)
        } finally {
            // Puts the delivery settings back, since the server keeps the write for the rest of
            // the run.
            server.reset("ShopPersonal/getdeliveryPrice")
        }
    }

    @Test
    fun feeFormsRefuseALoneDecimalPoint() {
        loginMerchant()
        // Each triple holds a screen, its price field and its commit button; each form is loaded,
        // given ".", and must refuse it and stay open.
        listOf(Triple(BeginningDeliveryPriceSettingActivity::class.java, R.id.edt_price, R.id.tv_commit),
            Triple(PackingFeeActivity::class.java, R.id.edt_price, R.id.tv_commit),
            Triple(DistributionFeeActivity::class.java, R.id.edt_delivery_price, R.id.bnt_commit)).forEach { (screen, price, commit) ->
            val form = Robolectric.buildActivity(screen).setup().get()
            waitFor("the saved fee") { form.text(price).isNotEmpty() }
            form.findViewById<EditText>(price).setText(".")
            form.findViewById<View>(commit).performClick()
            assertEquals("请输入正确的价格", latestToast())
            assertFalse(form.isFinishing)
        }
    }

    @Test
    fun feeFormsRefuseInvalidAmounts() {
        loginMerchant()
        val delivery = Robolectric.buildActivity(DistributionFeeActivity::class.java).setup().get()
        waitFor("the delivery settings") { delivery.text(R.id.edt_delivery_price).isNotEmpty() }
        fun commit(expected: String) {
            delivery.findViewById<View>(R.id.bnt_commit).performClick()
            assertEquals(expected, latestToast())
        }
        // Each commit fixes the previous problem so the next check is reached. The order is: range
        // 6 over maximum 5, then a discount switched on but empty, then 0, then 9 over the
        // standard fee of 4.
        delivery.findViewById<EditText>(R.id.edt_delivery).setText("6")
        delivery.findViewById<EditText>(R.id.edt_max_delivery).setText("5")
        commit("配送范围不能大于最大配送范围")
        delivery.findViewById<EditText>(R.id.edt_delivery).setText("3")
        delivery.findViewById<EditText>(R.id.edt_delivery_price).setText("4")
        delivery.findViewById<Switch>(R.id.switch_get).isChecked = true
        commit("请设置减免配送费")
        delivery.findViewById<EditText>(R.id.edt_delivery_price2).setText("0")
        commit("减免配送费不能为0")
        delivery.findViewById<EditText>(R.id.edt_delivery_price2).setText("9")
        commit("减免配送费不能大于标准配送费")
        assertFalse(delivery.isFinishing)

        val average = Robolectric.buildActivity(AverageFeeActivity::class.java).setup().get()
        waitFor("the average spend") { average.text(R.id.edt_price).isNotEmpty() }
        // The average-spend form refuses an empty amount first and then 0, each with its own
        // toast.
        average.findViewById<EditText>(R.id.edt_price).setText("")
        average.findViewById<View>(R.id.tv_commit).performClick()
        assertEquals("请输入人均消费金额", latestToast())
        average.findViewById<EditText>(R.id.edt_price).setText("0")
        average.findViewById<View>(R.id.tv_commit).performClick()
        assertEquals("人均消费金额不能为0", latestToast())
        assertFalse(average.isFinishing)
    }

    @Test
    fun newUserCouponIsSavedAndAnOfferNotBelowItsThresholdRefused() {
        loginMerchant()
        val benefits = Robolectric.buildActivity(NewUserBenefitsActivity::class.java).setup().get()
        val firstOrder = benefits.findViewById<CheckBox>(R.id.cb_check_new_user)
        // cb_check_01 being checked shows that the coupon settings have loaded.
        waitFor("the coupon settings") { benefits.findViewById<CheckBox>(R.id.cb_check_01).isChecked }
        assertEquals("5", benefits.text(R.id.edt_price_first))
        assertTrue(firstOrder.isChecked)
        // An offer of 10 off on a 10 total is refused, because the discount may not be greater
        // than or equal to the total, and the checkbox stays unchecked.
        benefits.findViewById<EditText>(R.id.edt_price_02).setText("10")
        benefits.findViewById<EditText>(R.id.edt_price_02_item).setText("10")
        benefits.findViewById<CheckBox>(R.id.cb_check_02).performClick()
        assertEquals("优惠金额不能大于或等于商品总价金额，请重新输入", latestToast())
        assertFalse(benefits.findViewById<CheckBox>(R.id.cb_check_02).isChecked)
        benefits.findViewById<EditText>(R.id.edt_price_first).setText("8")
        firstOrder.performClick()
        benefits.findViewById<View>(R.id.bnt_commit).performClick()
        waitFor("the coupon save") { benefits.isFinishing }
        // The saved settings hold first_reduce 8 and only the single existing full_reduce entry,
        // with a threshold of 30; the refused offer was not added.
        val saved = serverData("ShopPersonal/getCouponSetting") as JSONObject
        assertEquals(8, saved.getInt("first_reduce"))
        assertEquals(1, saved.getJSONArray("full_reduce").length())
        assertEquals(30, saved.getJSONArray("full_reduce").getJSONObject(0).getInt("consume_reach"))
    }

    @Test
    fun rateInquiryShowsTheShopsRates() {
        loginMerchant()
        val rates = Robolectric.buildActivity(RateInquiryActivity::class.java).setup().get()
        waitFor("the rates") { rates.text(R.id.tv_add_account).isNotEmpty() }
        // The local val is named server, the same name as the server used elsewhere in this class;
        // in this function the name refers to the rate JSON.
        val server = serverData("ShopPersonal/getRateSetting") as JSONObject
        assertEquals(server.getString("norrorel_rate"), rates.text(R.id.tv_add_account))
        assertEquals(server.getString("shop_onself_rate"), rates.text(R.id.tv_below_account))
        assertEquals("商家配送", rates.text(R.id.tv_delivery))
    }

    @Test
    fun specNameIsTypedIntoANewSpecGroup() {
        loginMerchant()
        // The spec screen is started with an empty list of spec groups as mData.
        val a = TakeoutTestKit.start("com.norrorel.moduletakeout.shop.activity.HandAddSpecActivity",
            Intent().putExtra("mData", ArrayList<com.norrorel.moduletakeout.shop.entity.SpecOneEntity>()))
        tap(a, "添加")
        val name = ShadowDialog.getLatestDialog()
        (shown(name.window!!.decorView, "请输入规格名称") as EditText).setText("大份")
        tap(name, "确定")
        waitFor("the named spec") { screenText(a).contains("大份") }
        a.findViewById<EditText>(R.id.edt_name).setText("份量")
        tap(a, "保存")
        waitFor("the saved group") { a.isFinishing }
    }

    @Test
    fun pickupTimePickedAfterTheSettingsFailedToLoadIsNotSaved() {
        loginMerchant()
        // failNext makes the next request to this endpoint fail with the given message.
        server.failNext("ShopOperate/deliverySetting", "服务繁忙")
        val pickup = Robolectric.buildActivity(GetGoodsSetingActivity::class.java).setup().get()
        waitFor("the refused load") { latestToast() == "服务繁忙" }
        pickup.findViewById<View>(R.id.layou_time).performClick()
        waitFor("the times") { shown(ShadowDialog.getLatestDialog().window!!.decorView, "15分钟") != null }
        tap(ShadowDialog.getLatestDialog(), "15分钟")
        tap(ShadowDialog.getLatestDialog(), "确定")
        // The picked time is not shown, because the settings never loaded.
        assertEquals("", pickup.text(R.id.tv_time))
    }

    @Test
    fun goodsLibraryPickedBeforeTheCategoriesLoadAsksForACategory() {
        loginMerchant()
        // Failing the category load leaves the manager without categories when the goods library
        // is chosen.
        server.failNext("ShopOperate/goodsManage", "服务繁忙")
        val manage = Robolectric.buildActivity(TakeOutGoodsManageActivity::class.java).setup().get()
        waitFor("the refused load") { latestToast() == "服务繁忙" }
        tap(manage, "新建商品")
        tap(ShadowDialog.getLatestDialog(), "从商品库选择")
        assertEquals("请先编辑商品分类", latestToast())
    }

    @Test
    fun valueUncheckedUnderAFullyCheckedSpecLeavesTheOthersChosen() {
        loginMerchant()
        val form = TakeoutTestKit.start(EditGoodsActivity::class.java.name, Intent().putExtra("intentType", 1))
        form.findViewById<View>(R.id.edt_sizi).performClick()
        val spec = Robolectric.buildActivity(EditSpecActivity::class.java, opened(EditSpecActivity::class.java)).setup().get()
        tap(spec, "自动添加")
        val auto = Robolectric.buildActivity(AotuAddSpecActivity::class.java, opened(AotuAddSpecActivity::class.java)).setup().get()
        waitFor("the shop's specs") { shown(auto.window.decorView, "大份") != null }
        // Tapping the spec name checks all of its values.
        tap(auto, "份量")
        waitFor("every value checked") { (shown(auto.window.decorView, "大份") as CheckBox).isChecked }
        tap(auto, "大份")
        // Unchecking 大份 leaves 小份 checked.
        assertTrue((shown(auto.window.decorView, "小份") as CheckBox).isChecked)
        tap(auto, "保存")
        waitFor("the chosen spec") { screenText(spec).contains("份量") }
        assertTrue(screenText(spec).contains("小份"))
        assertFalse(screenText(spec).contains("大份"))
    }

    @Test
    fun specialPriceSpecsAddedWhenTheirRowsFailedToLoadDoNotCrash() {
        loginMerchant()
        val form = TakeoutTestKit.start(EditGoodsActivity::class.java.name, Intent().putExtra("intentType", 1))
        // The special-price switch asks for confirmation first; it is checked only after
        // tv_confirm.
        form.findViewById<View>(R.id.switch_special).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_confirm).performClick()
        assertTrue(form.findViewById<Switch>(R.id.switch_special).isChecked)
        val spec = allShopSpecsChosen(form)
        // The failure is queued before 下一步, so the row load on the last spec screen is the request
        // that fails.
        server.failNext("ShopOperate/getGoodsSkuList", "服务繁忙")
        tap(spec, "下一步")
        val last = Robolectric.buildActivity(EditSpecLastActivity::class.java, opened(EditSpecLastActivity::class.java)).setup().get()
        waitFor("the refused rows") { latestToast() == "服务繁忙" }
        // Adding with no rows loaded leaves the special-price list in the form empty.
        last.findViewById<View>(R.id.bnt_add).performClick()
        assertEquals(0, form.findViewById<RecyclerView>(R.id.rv_size2).adapter!!.itemCount)
    }

    /** 规格 opened for a new dish without cached specs (the starter's lists left out) takes the specs chosen on to their rows. */
    @Test
    fun specsChosenWithoutCachedListsGoOnToTheirRows() {
        loginMerchant()
        // The spec screen is built directly, with only the INTENT_ADD type as its extra.
        val spec = Robolectric.buildActivity(EditSpecActivity::class.java, Intent().putExtra("type", EditGoodsActivity.INTENT_ADD)).setup().get()
        shopSpecsChosen(spec)
        tap(spec, "下一步")
        val last = Robolectric.buildActivity(EditSpecLastActivity::class.java, opened(EditSpecLastActivity::class.java)).setup().get()
        @Suppress("UNCHECKED_CAST") val rows = last.findViewById<RecyclerView>(R.id.rv_data).adapter as BaseQuickAdapter<EditSpecEntity, *>
        waitFor("a row for each value") { rows.data.map { it.sku_title } == listOf("大份", "小份") }
    }

    /** From the dish form's 规格: 自动添加, 全选 of the shop's specs, 保存; the spec screen they land on. */
    private fun allShopSpecsChosen(form: Activity): Activity {
        form.findViewById<View>(R.id.edt_sizi).performClick()
        return shopSpecsChosen(Robolectric.buildActivity(EditSpecActivity::class.java, opened(EditSpecActivity::class.java)).setup().get())
    }

    /** On the spec screen: 自动添加, 全选 of the shop's specs, 保存. */
    private fun shopSpecsChosen(spec: Activity): Activity {
        tap(spec, "自动添加")
        val auto = Robolectric.buildActivity(AotuAddSpecActivity::class.java, opened(AotuAddSpecActivity::class.java)).setup().get()
        // The rows must be laid out before select-all, or there would be nothing to check.
        waitFor("the shop's specs") { auto.findViewById<RecyclerView>(R.id.rv_data).childCount > 0 }
        // Setting isChecked directly fires the checkbox's change listener without a click.
        auto.findViewById<CheckBox>(R.id.cb_checkall).isChecked = true
        tap(auto, "保存")
        // The chosen spec's name on the spec screen shows that 保存 has returned to it.
        waitFor("the chosen spec") { screenText(spec).contains("份量") }
        return spec
    }

    /** The dish form's category (from its dialog, once it is not the dialog shown before) and a photo picked from the gallery. */
    private fun pickCategoryAndPhoto(form: Activity, category: String, before: Dialog) {
        // tv_type is clicked on every poll, so the category dialog is reopened until it lists the
        // category. Skipping the dialog passed as before keeps an older dialog from satisfying the
        // check.
        waitFor("the categories") {
            form.findViewById<View>(R.id.tv_type).performClick()
            ShadowDialog.getLatestDialog().let { it != before && shown(it.window!!.decorView, category) != null }
        }
        tap(ShadowDialog.getLatestDialog(), category)
        // Confirms the picked category in its dialog.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_confirm).performClick()
        // image_head opens the photo source dialog; tv_xc picks the gallery.
        form.findViewById<View>(R.id.image_head).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_xc).performClick()
        // The gallery request is taken from the activities started for a result, so the form's
        // reply can be delivered.
        val gallery = shadowOf(form).nextStartedActivityForResult
        val photo = File(app().cacheDir, "dish.png")
        // Writes an 8x8 PNG into the cache directory as the picked photo.
        photo.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        // Sends RESULT_OK with the photo's file URI back to the form, as the gallery would.
        shadowOf(form).receiveResult(gallery.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
    }
}
