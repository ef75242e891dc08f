/*
 * Robolectric tests that reach screens by tapping the words on views, as a user would, through tap
 * from the modulemain helpers, and follow each started intent to the next screen. Screens started
 * for a result are built from nextStartedActivityForResult, and their result intent is handed back
 * with receiveResult and the code the caller expects: 119 for dishes, 1191 for rules, 10086 for
 * images. Only tests that call logIn have a session, and logOut clears the "accounts" preferences
 * after each test. The delete test uses server.failNext to make the first delete fail, then checks
 * that the row list stays consistent.
 */
package com.melnenix.appmain

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.blankj.utilcode.util.SPUtils
import com.melnenix.appmain.ui.MainActivity
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.melnenix.appmain.ui.home.activity.HomeAddDishesActivity
import com.melnenix.appmain.ui.home.activity.HomeAddImgsActivity
import com.melnenix.appmain.ui.home.activity.HomeAddRulesActivity
import com.melnenix.appmain.ui.home.activity.HomeAddSpellActivity
import com.melnenix.appmain.ui.home.activity.HomeShopDetailActivity
import com.melnenix.appmain.ui.home.activity.HomeIsThereSpecificationsActivity1
import com.melnenix.appmain.ui.home.activity.HomeIsThereSpecificationsActivity2
import com.melnenix.appmain.ui.home.adapter.RcvAddDishesAdapter
import com.melnenix.appmain.ui.home.bean.HomeAddDishesBean
import com.melnenix.appmain.ui.home.bean.HomeSelectColorSizeBean
import com.melnenix.appmain.ui.login.RiderLoginActivity
import com.melnenix.appmain.ui.my.activity.MyAccountActivity
import com.melnenix.appmain.ui.my.activity.MyAddBakCardActivity
import com.melnenix.appmain.ui.my.activity.MyBankCardActivity
import com.melnenix.appmain.ui.my.activity.MyValidationBankCardInfoActivity
import com.melnenix.appmain.ui.my.bean.BankCradEditBean
import com.melnenix.appmain.ui.order.activity.BulkOrderActivity
import com.melnenix.appmain.ui.order.activity.MallOrderActivity
import com.melnenix.appmain.ui.order.activity.TakeOutOrderActivity
import com.melnenix.businessside.AppTestSupport
import com.norrorel.modulemain.shown
import com.norrorel.modulemain.tap
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Older-version jobs that the screens' rows and buttons stopped until they held their words (tapped as a user taps). */
@RunWith(RobolectricTestRunner::class)
class OlderLayoutJobsTest : AppTestSupport() {

    /**
     * Shorthand so that a screen is tapped by the words it shows rather than by a view id.
     */
    private fun Activity.tap(words: String) = tap(this, words)

    private fun <T : Activity> open(cls: Class<T>, vararg extras: Pair<String, java.io.Serializable>): T {
        val i = Intent(RuntimeEnvironment.getApplication(), cls)
        for ((k, v) in extras) i.putExtra(k, v)
        return Robolectric.buildActivity(cls, i).setup().get()
    }

    /**
     * Class name of the next started activity, compared against the screen each tap should open.
     */
    private fun started() = nextStarted().component!!.className

    @After
    fun logOut() {
        SPUtils.getInstance("accounts").clear()
    }

    @Test
    fun theOrderTabOpensTheMallGroupAndTakeoutOrders() {
        val main = open(MainActivity::class.java)
        // Selects the order tab; each entry is then tapped in turn on the same main screen and
        // must start its own order activity.
        main.tap("订单")
        for ((words, screen) in listOf("商城订单" to MallOrderActivity::class.java, "团购订单" to BulkOrderActivity::class.java,
                "外卖订单" to TakeOutOrderActivity::class.java)) {
            main.tap(words)
            assertEquals(screen.name, started())
        }
    }

    /** Logs in on the older login screen; the server's tokens land in the "accounts" preferences. */
    private fun logIn() {
        val login = open(RiderLoginActivity::class.java)
        login.findViewById<EditText>(R.id.et_rider_1).setText(PHONE)
        login.findViewById<EditText>(R.id.et_rider_2).setText(PASSWORD)
        login.tap("登录")
        // getString defaults to an empty string, so the wait holds only once the login reply's
        // token is stored.
        waitFor("the login") { SPUtils.getInstance("accounts").getString("apisigns").isNotEmpty() }
    }

    @Test
    fun theAccountLeadsToTheCardsAndTheCardForm() {
        logIn()
        open(MyAccountActivity::class.java).tap("我的银行卡")
        assertEquals(MyBankCardActivity::class.java.name, started())
        open(MyBankCardActivity::class.java).tap("添加银行卡")
        assertEquals(MyAddBakCardActivity::class.java.name, started())
        // the card's type is picked from the server's banks in a popup list
        val info = open(MyValidationBankCardInfoActivity::class.java, "crad_info" to BankCradEditBean())
        info.tap("请选择银行卡类型")
        val popup = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView
        // The banks come from the server, so the popup must show the bank's name before it is
        // tapped.
        waitFor("the banks") { com.norrorel.modulemain.shown(popup, "城市银行") != null }
        tap(popup, "城市银行")
        // Picking a bank in the popup writes its name into the card-type field.
        assertEquals("城市银行", info.findViewById<TextView>(R.id.tv_select_bank_card_name).text.toString())
    }

    @Test
    fun aGoodsSpecIsAddedThroughItsAddButtons() {
        val specs = open(HomeIsThereSpecificationsActivity1::class.java, "model" to "1", "level1List" to HomeSelectColorSizeBean())
        specs.tap("添加一级规格")
        val next = nextStarted()
        // The add button must start the second spec screen, which is then built from that same
        // intent.
        assertEquals(HomeIsThereSpecificationsActivity2::class.java.name, next.component!!.className)
        val form = Robolectric.buildActivity(HomeIsThereSpecificationsActivity2::class.java, next).setup().get()
        form.tap("添加库存/价格")
        // Adding stock and price before a level-one spec name is typed must stop at this toast.
        assertEquals("请填写一级规格名称", latestToast())
    }

    /** The dishes form opened by [started]: a group titled [title] with one dish typed in its added row, submitted. */
    private fun typedDishes(started: Intent, title: String): HomeAddDishesActivity {
        val dishes = Robolectric.buildActivity(HomeAddDishesActivity::class.java, started).setup().get()
        dishes.findViewById<EditText>(R.id.et_input_dishes_title).setText(title)
        // The add control inserts one row into the RecyclerView; the wait covers its binding and
        // layout.
        dishes.tap("添加一项")
        val list = dishes.findViewById<RecyclerView>(R.id.mRecyclerView)
        var row: View? = null
        waitFor("the added row") { row = list.findViewHolderForAdapterPosition(0)?.itemView; row != null }
        // Fills the name, price, count and unit fields of that added row by id.
        for ((field, text) in listOf(R.id.et_input_dishes_name to "宫保鸡丁", R.id.et_input_dishes_price to "28", R.id.et_input_dishes_count to "1", R.id.et_input_dishes_spel to "份"))
            row!!.findViewById<EditText>(field).setText(text)
        // Submitting sets the activity's result, which callers read through
        // shadowOf(dishes).resultIntent.
        dishes.findViewById<View>(R.id.tv_submit_add_dishes).performClick()
        return dishes
    }

    @Test
    fun twoLevelOneSpecsOfAGoodsAreRemovedOneAfterTheOther() {
        val goods = HomeSelectColorSizeBean()
        // Two level-one values under one spec name, each with its own stock and price data.
        goods.spec_name1 = HomeSelectColorSizeBean.SpecName1Bean("颜色", "7")
        goods.datas = arrayListOf(HomeSelectColorSizeBean.DatasBean("红色", "71", "10", "5", "1", "1"),
                HomeSelectColorSizeBean.DatasBean("蓝色", "72", "12", "6", "1", "1"))
        goods.spec_name1!!.items = arrayListOf()
        open(HomeIsThereSpecificationsActivity1::class.java, "model" to "1", "level1List" to goods).tap("添加一级规格")
        val form = Robolectric.buildActivity(HomeIsThereSpecificationsActivity2::class.java, nextStarted()).setup().get()
        val chips = form.findViewById<ViewGroup>(R.id.ll_add_color)
        // Clicking the first chip removes it, so the second click hits the chip that moved into
        // position 0; both must go.
        chips.getChildAt(0).performClick()
        chips.getChildAt(0).performClick()
        // With both values removed, no stock or price rows may be left.
        assertEquals(0, form.findViewById<ViewGroup>(R.id.ll_add_specification_list_spe).childCount)
        form.tap("完成")
        // With no rows left, finishing is refused with this toast.
        assertEquals("请添加库存/价格", latestToast())
    }

    @Test
    fun aGroupBuysTwoDishGroupsAreDeletedOneAfterTheOther() {
        // spell_model "1" opens a new group buy, and each pass of the loop adds one dish group.
        val spell = open(HomeAddSpellActivity::class.java, "shop_id" to "11", "cate_id" to "1", "spell_model" to "1")
        val groups = spell.findViewById<ViewGroup>(R.id.ll_add_view_select_options)
        for (title in listOf("双人餐", "四人餐")) {
            // Only the second group needs a new slot; the first pass uses the slot the screen
            // starts with.
            if (title == "四人餐") spell.findViewById<View>(R.id.iv_add_dishes).performClick()
            groups.getChildAt(groups.childCount - 1).performClick()
            val started = shadowOf(spell).nextStartedActivityForResult
            val dishes = typedDishes(started.intent, title)
            // The dishes form's result goes back under request code 119, as the screen's dish
            // handling expects.
            shadowOf(spell).receiveResult(started.intent, 119, shadowOf(dishes).resultIntent)
        }
        assertEquals(2, groups.childCount)
        // Deleting index 0 twice checks that the remaining group's delete still works after the
        // first group is removed.
        groups.getChildAt(0).findViewById<View>(R.id.iv_dishes_rules_del).performClick()
        groups.getChildAt(0).findViewById<View>(R.id.iv_dishes_rules_del).performClick()
        assertEquals(0, groups.childCount)
    }

    @Test
    fun aSavedGroupBuysDishGroupsAndRulesAreDeletedTheFirstThenTheLast() {
        logIn()
        // buy_id "302" with spell_model "2" loads a saved group buy from the server, with its
        // groups and rules.
        val spell = open(HomeAddSpellActivity::class.java, "shop_id" to "11", "buy_id" to "302", "spell_model" to "2")
        waitFor("its dish groups and rules") { screenText(spell).containsAll(listOf("主菜", "凉菜", "无需预约", "不可外带")) }
        // The same refused-then-accepted delete runs first on the dish groups and then on the
        // rules, each with its own server delete path.
        for ((id, path) in listOf(R.id.ll_add_view_select_options to "group_buying_dishes_del", R.id.ll_add_view_rules to "group_buying_rule_del")) {
            val rows = spell.findViewById<ViewGroup>(id)
            // the server refuses the first delete, so the screen is not reloaded and keeps the one row left
            server.failNext(path, "删除失败")
            rows.getChildAt(0).findViewById<View>(R.id.iv_dishes_rules_del).performClick()
            waitFor("the refusal") { latestToast() == "删除失败" }
            // The last row is then deleted and accepted; childCount - 1 has to resolve to a live
            // row after the refusal.
            rows.getChildAt(rows.childCount - 1).findViewById<View>(R.id.iv_dishes_rules_del).performClick()
            assertEquals(0, rows.childCount)
            // Lets the accepted delete finish before the rules pass sets its own failure.
            settle()
        }
    }

    @Test
    fun dishRowsTypedWhileTheListScrollsKeepTheirOwnDishes() {
        val group = HomeAddDishesBean()
        group.dishes_title = "套餐"
        // Twelve dishes are more than fit on screen, so scrolling recycles row views; id and name
        // both carry the index.
        group.dishes_data = ArrayList((0 until 12).map { HomeAddDishesBean.DishesDataBean("$it", "菜$it", "1", "10", "份") })
        val i = Intent(RuntimeEnvironment.getApplication(), HomeAddDishesActivity::class.java)
        i.putExtra("model", "2").putExtra("shop_id", "11").putExtra("data_dishes_pos", 0).putExtra("data_dishes", arrayListOf(group))
        val dishes = Robolectric.buildActivity(HomeAddDishesActivity::class.java, i).setup().get()
        val list = dishes.findViewById<RecyclerView>(R.id.mRecyclerView)
        // scrolled row by row to the end and back, so the rows are recycled and bound to other dishes
        for (p in (1 until 12) + (10 downTo 0)) {
            list.scrollToPosition(p)
            waitFor("dish $p's row") { list.findViewHolderForAdapterPosition(p) != null }
        }
        // Typing into row 0 after all that recycling must change only dish 0 in the adapter's
        // data.
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<EditText>(R.id.et_input_dishes_name).setText("红烧鱼")
        val names = (list.adapter as RcvAddDishesAdapter).data.map { it.dishes_name }
        assertEquals(listOf("红烧鱼") + (1 until 12).map { "菜$it" }, names)
    }

    @Test
    fun aGroupBuysDishIsTypedInTheRowAddedOnTheDishesFormAndTheSavedGroupBuyShowsIt() {
        logIn()
        // Clears starts queued by logIn so that the next started-for-result intent is the dishes
        // form.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities()
        val spell = open(HomeAddSpellActivity::class.java, "shop_id" to "11", "cate_id" to "1", "spell_model" to "1")
        spell.tap("去添加")
        val started = shadowOf(spell).nextStartedActivityForResult
        val dishes = typedDishes(started.intent, "双人餐")
        // The dishes form must finish its submit with result code 119.
        assertEquals(119, shadowOf(dishes).resultCode)
        shadowOf(spell).receiveResult(started.intent, 119, shadowOf(dishes).resultIntent)
        waitFor("the dishes on the group buy") { "双人餐" in screenText(spell) }
        // the rest of the form: its words, a rule and a photo in each of its three image slots, then it is saved
        for ((field, text) in listOf(R.id.et_input_spell_name to "周末双人餐", R.id.et_input_spell_price_1 to "128", R.id.et_input_spell_price to "88", R.id.et_input_spell_pcount to "2"))
            spell.findViewById<EditText>(field).setText(text)
        spell.tap("去添加")
        val rule = shadowOf(spell).nextStartedActivityForResult
        val rules = Robolectric.buildActivity(HomeAddRulesActivity::class.java, rule.intent).setup().get()
        rules.findViewById<EditText>(R.id.et_add_rules).setText("免预约")
        rules.findViewById<View>(R.id.tv_submit_rules).performClick()
        // The rules form's result is handed back under code 1191.
        shadowOf(spell).receiveResult(rule.intent, 1191, shadowOf(rules).resultIntent)
        for (slot in listOf(R.id.rl_main_r1, R.id.rl_main_r2, R.id.rl_main_r3)) {
            spell.findViewById<View>(slot).performClick()
            val pick = shadowOf(spell).nextStartedActivityForResult
            val imgs = Robolectric.buildActivity(HomeAddImgsActivity::class.java, pick.intent).setup().get()
            // The first item of the image list is clicked before pickPhoto supplies a photo. A
            // count of 2 means the upload added one item.
            imgs.findViewById<RecyclerView>(R.id.rlv_imgs_spell).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
            imgs.pickPhoto()
            waitFor("the photo's upload") { imgs.findViewById<RecyclerView>(R.id.rlv_imgs_spell).adapter!!.itemCount == 2 }
            // Leaving by the back icon sets the result, which is handed back under code 10086.
            imgs.findViewById<View>(R.id.iv_left_back).performClick()
            shadowOf(spell).receiveResult(pick.intent, 10086, shadowOf(imgs).resultIntent)
        }
        spell.findViewById<View>(R.id.tv_submit_updata).performClick()
        // The form finishes only after the server accepts the save, so isFinishing marks success.
        waitFor("the group buy to be saved") { spell.isFinishing }
        // isSpell "2" opens the shop's group-buy list, where the new group buy is searched for.
        val buys = open(HomeShopDetailActivity::class.java, "shop_id" to "11", "cate_id" to "1", "isSpell" to "2", "shop_name" to "示例小店")
        val rows = { (buys as FragmentActivity).supportFragmentManager.fragments.first { it.isMenuVisible }.requireView().findViewById<RecyclerView>(R.id.rlv_shop_detail) }
        var saved: View? = null
        waitFor("the new group buy, scrolled to") {
            // Each pass scrolls to the last item and then looks for a bound row showing the new
            // name, since only rows on screen have view holders.
            rows().scrollToPosition(rows().adapter!!.itemCount - 1)
            saved = (0 until rows().adapter!!.itemCount).mapNotNull { rows().findViewHolderForAdapterPosition(it)?.itemView }.firstOrNull { shown(it, "周末双人餐") != null }; saved != null
        }
        tap(saved!!, "周末双人餐")
        // Opening the saved group buy again must reload its dishes and its rule from the server.
        val again = Robolectric.buildActivity(HomeAddSpellActivity::class.java, nextStarted()).setup().get()
        waitFor("its dishes and rule") { screenText(again).containsAll(listOf("双人餐", "免预约")) }
    }
}
