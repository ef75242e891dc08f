/*
 * Robolectric tests that drive each merchant job through its screen against the shared server,
 * always from a real login. logIn runs before each test and types PHONE and PASSWORD into
 * RiderLoginActivity, then waits for the "apisigns" token in the "accounts" preferences; logOut
 * clears them afterwards. open builds any activity with Serializable extras, and waitToShow waits
 * for text anywhere on screen. Tests that change server data call settle and reset the touched
 * paths in a finally block, so later tests see the original lists.
 */
package com.melnenix.appmain

import android.app.Activity
import android.content.Intent
import android.view.MotionEvent
import android.widget.EditText
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import com.blankj.utilcode.util.SPUtils
import com.melnenix.appmain.ui.MainActivity
import com.melnenix.appmain.ui.home.activity.HomeKTVReservationListActivity
import com.melnenix.appmain.ui.home.activity.HomeOpenShopPrepareActivity1
import com.melnenix.appmain.ui.home.activity.HomeOrderValidationActivity
import com.melnenix.appmain.ui.home.activity.HomeShopTypeSettingActivity
import com.melnenix.appmain.ui.home.adapter.HomeOpenShopPrepareDialogAdapter
import com.melnenix.appmain.ui.home.bean.HomeKTVBulkListBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.melnenix.appmain.ui.home.bean.OpenShopBean
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.shadows.ShadowDialog
import com.melnenix.appmain.ui.login.RiderLoginActivity
import com.melnenix.appmain.ui.my.activity.MyAccountActivity
import com.melnenix.appmain.ui.my.activity.MyApplyWithdrawalActivity
import com.melnenix.appmain.ui.my.activity.MyBankCardActivity
import com.melnenix.appmain.ui.my.activity.MyContractActivity
import com.melnenix.appmain.ui.my.activity.MySellCountActivity
import com.melnenix.appmain.ui.order.activity.MallOrderActivity
import com.melnenix.appmain.ui.order.activity.MallQueryOrderInfoActivity
import com.melnenix.appmain.ui.order.activity.SpellGroupOrderActivity
import com.melnenix.appmain.ui.order.activity.TakeOutOrderActivity
import com.melnenix.appmain.ui.order.adapter.MallOrderAdapter
import com.melnenix.appmain.ui.order.fragment.MallOrderFragment
import com.norrorel.modulemain.tap
import com.melnenix.businessside.AppTestSupport
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import androidx.fragment.app.FragmentActivity

/** The older version's jobs, each through its screen against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class OlderJobsTest : AppTestSupport() {

    private fun Activity.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)
    private fun Activity.tap(id: Int) = findViewById<TextView>(id).performClick()

    /** Logs in on the older login screen; the server's tokens land in the "accounts" preferences. */
    private fun login(): RiderLoginActivity {
        val a = Robolectric.buildActivity(RiderLoginActivity::class.java).setup().get()
        a.type(R.id.et_rider_1, PHONE)
        a.type(R.id.et_rider_2, PASSWORD)
        a.tap(R.id.btn_rider_login)
        // getString returns an empty string when the key is absent, so this stays false until the
        // login reply's token is stored.
        waitFor("the login") { SPUtils.getInstance("accounts").getString("apisigns").isNotEmpty() }
        return a
    }

    /**
     * Only Serializable extras are taken, which covers String values as well as beans such as
     * OpenShopBean.
     */
    private fun <T : Activity> open(cls: Class<T>, vararg extras: Pair<String, java.io.Serializable>): T {
        val i = Intent(RuntimeEnvironment.getApplication(), cls)
        for ((k, v) in extras) i.putExtra(k, v)
        return Robolectric.buildActivity(cls, i).setup().get()
    }

    /**
     * When the wait fails, its AssertionError is rethrown with the screen's text appended, so the
     * failure shows what was on screen instead of the expected text.
     */
    private fun Activity.waitToShow(text: String) = try {
        waitFor("\"$text\" on screen") { screenText(this).any { text in it } }
    } catch (e: AssertionError) {
        throw AssertionError("${e.message}; the screen shows ${screenText(this)}")
    }

    /** The names the open-shop scope dialog lists. */
    private fun scopeNames() = ShadowDialog.getShownDialogs().mapNotNull { it.findViewById<RecyclerView>(R.id.rlv_scope) }
        .flatMap { (it.adapter as HomeOpenShopPrepareDialogAdapter).data.map { b -> b.name } }

    @Before
    fun logIn() {
        // Every test here starts with a session. The MainActivity that login starts is what the
        // login test reads back from nextStarted.
        login()
    }

    @After
    fun logOut() {
        SPUtils.getInstance("accounts").clear()
    }

    @Test
    fun loginStoresTheServersTokensAndOpensMain() {
        val accounts = SPUtils.getInstance("accounts")
        // These preference values are the ones the login screen stored from the server's reply.
        assertEquals("2", accounts.getString("identityVerifyHint"))
        assertTrue(accounts.getString("signlogins").isNotEmpty())
        assertEquals(MainActivity::class.java.name, nextStarted().component!!.className)
    }

    @Test
    fun orderVerificationSendsTheCode() {
        val a = open(HomeOrderValidationActivity::class.java)
        a.type(R.id.et_input_brother_pws, "12345678")
        a.tap(R.id.tv_validation_num)
        // The success toast is waited for first; the code field is expected to be cleared as well.
        waitFor("the server's answer") { latestToast() == "操作成功" }
        assertEquals("", a.findViewById<EditText>(R.id.et_input_brother_pws).text.toString())
    }

    @Test
    fun openShopOffersTheServersScopes() {
        val a = open(HomeOpenShopPrepareActivity1::class.java, "data" to OpenShopBean())
        a.tap(R.id.tv_click_scope)
        // The names are read from the adapters of every shown dialog's scope list, so the
        // condition holds only once the server's list has been bound, in this order.
        waitFor("the scopes") { scopeNames() == listOf("美食", "KTV", "酒店") }
    }

    @Test
    fun goodsTypesShowTheServersTypesAndOneIsDeleted() {
        val a = open(HomeShopTypeSettingActivity::class.java, "shop_id" to "11", "cate_id" to "1")
        a.waitToShow("招牌热菜")
        // The delete's reply (a message) makes the screen read the list again.
        a.findViewById<TextView>(R.id.tv_delete_type).performClick()
        // The delete control opens a confirmation popup; tapping its sure button is what sends the
        // delete.
        shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.findViewById<TextView>(R.id.tv_common_sure).performClick()
        try {
            waitFor("the type gone") { screenText(a).none { "招牌热菜" in it } }
        } finally {
            // These run even when the wait fails, so the deleted type is back for the tests that
            // follow.
            settle()
            server.reset("business_category_lists")
        }
    }

    @Test
    fun ktvReservationsShowTheServersList() {
        open(HomeKTVReservationListActivity::class.java, "shop_id" to "11", "cate_id" to "5", "week" to "周一")
            .waitToShow("周末欢唱三小时")
    }

    @Test
    fun aKtvReservationDeletedAfterTheSecondPageLeavesTheList() {
        loginMerchant()
        // Titles carry the index 0..9, and the final check expects them back in that order.
        repeat(10) { serverData("business_ktv_add", "shop_id" to "11", "title" to "加场$it", "price" to "10") } // 11 rows: a second page is asked for
        try {
            val a = open(HomeKTVReservationListActivity::class.java, "shop_id" to "11", "cate_id" to "5", "week" to "周一")
            // The reservation list sits in the fragment whose "type" argument is "1"; that
            // RecyclerView is the one scrolled and swiped.
            val list = (a as FragmentActivity).supportFragmentManager.fragments.first { it.arguments!!.getString("type") == "1" }
                .requireView().findViewById<RecyclerView>(R.id.smlv_bulk)
            waitFor("the second page") { // its end shows at the bottom of the list
                // Scrolling to the last item on each pass keeps asking for more data until the
                // footer text appears among the list's children.
                list.scrollToPosition(list.adapter!!.itemCount - 1)
                (0 until list.childCount).any { (list.getChildAt(it) as? TextView)?.text == "没有更多数据了" }
            }
            list.scrollToPosition(0)
            waitFor("the first row") { list.findViewHolderForAdapterPosition(0) != null }
            val row = list.findViewHolderForAdapterPosition(0)!!.itemView
            // All touches go through the vertical middle of the first row.
            val y = row.top + row.height / 2f
            // The test uses this dimension as the width of one swipe-menu button. Dragging 3w left
            // opens the menu, and a tap w/2 from the right edge lands on the last button.
            val w = a.resources.getDimensionPixelSize(R.dimen.textSize62)
            for ((action, x) in listOf(MotionEvent.ACTION_DOWN to row.right - 5f, MotionEvent.ACTION_MOVE to row.right - 40f,
                    MotionEvent.ACTION_MOVE to row.right - 3f * w, MotionEvent.ACTION_UP to row.right - 3f * w, // swipe the row open
                    MotionEvent.ACTION_DOWN to row.right - w / 2f, MotionEvent.ACTION_UP to row.right - w / 2f)) { // tap 删除
                list.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0))
                // Each event gets 300 ms of main-looper time, so the swipe's animation and the
                // click handling run before the next event.
                shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300))
            }
            val titles = { (list.adapter as BaseQuickAdapter<*, *>).data.map { (it as HomeKTVBulkListBean).reserve_title } }
            // The original first row must be gone, and the ten added rows must stay in order.
            waitFor("the row gone, the others kept") { titles() == (0 until 10).map { "加场$it" } }
        } finally {
            settle()
            // Puts the reservation list back after the added and deleted rows.
            server.reset("business_ktv_list")
        }
    }

    @Test
    fun takeoutOrdersShowTheServersOrdersAndAcceptOne() {
        val a = open(TakeOutOrderActivity::class.java)
        a.waitToShow("招牌套餐+大份 x 2")
        var row: android.view.View? = null
        // Retries on the first fragment that has a view, because its list fills in asynchronously.
        waitFor("the first tab's first order") { // each tab's list loads on its own
            val all = (a as FragmentActivity).supportFragmentManager.fragments.first { it.view != null }.requireView()
            row = all.findViewById<RecyclerView>(R.id.rlv_mall).findViewHolderForAdapterPosition(0)?.itemView; row != null
        }
        // The row's touchables include its clickable children; the one showing the accept text is
        // clicked.
        row!!.touchables.first { (it as? TextView)?.text == "接单" }.performClick()
        val popup = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow!!.contentView
        // Checking the title makes sure this popup is the accept dialog before its sure button is
        // tapped.
        assertEquals("是否接单", popup.findViewById<TextView>(R.id.tv_common_title).text.toString())
        popup.findViewById<TextView>(R.id.tv_common_sure).performClick()
        a.waitToShow("待商家配送")
        server.reset("business_takeout_order_list", "business_takeout_order_details") // put back: the server lives for the whole run
        // the mall orders then open their details (their list once threw "holder is null" here)
        val mall = open(MallOrderActivity::class.java)
        mall.waitToShow("示例商城店")
        tap(mall, "示例商城店")
        // Tapping the order starts the details screen; that intent is then built directly to check
        // what the details screen shows.
        val details = nextStarted()
        assertEquals(MallQueryOrderInfoActivity::class.java.name, details.component!!.className)
        Robolectric.buildActivity(MallQueryOrderInfoActivity::class.java, details).setup().get().waitToShow("物流单号: SF0001")
        // and each tab lists its own: 待收货 the shipped order alone
        tap(mall, "待收货")
        waitFor("the tab's orders") {
            // isMenuVisible is true for the pager's current page, so only the selected tab's
            // MallOrderFragment is read.
            val page = (mall as FragmentActivity).supportFragmentManager.fragments.first { it is MallOrderFragment && it.isMenuVisible }.view
            (page?.findViewById<RecyclerView>(R.id.rlv_mall)?.adapter as? MallOrderAdapter)?.data?.map { it.order_goods!![0].goods_name } == listOf("示例袜子")
        }
    }

    @Test
    fun bankCardsShowTheServersCards() {
        open(MyBankCardActivity::class.java).waitToShow("示例银行")
    }

    @Test
    fun salesAnalysisShowsTheServersGoods() {
        open(MySellCountActivity::class.java).waitToShow("招牌套餐")
    }

    @Test
    fun contractsShowTheServersContracts() {
        open(MyContractActivity::class.java).waitToShow("商家入驻协议")
    }

    @Test
    fun aWithdrawalWithNoAmountIsRefusedAndNotSent() {
        val account = open(MyAccountActivity::class.java)
        account.waitToShow("1288.50元")
        // Clears earlier starts so that nextStarted returns the withdrawal screen that the tap
        // opens.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities()
        account.tap(R.id.tv_apply_withdrawal)
        val a = Robolectric.buildActivity(MyApplyWithdrawalActivity::class.java, nextStarted()).setup().get()
        a.waitToShow("可提现余额￥1288.50")
        a.tap(R.id.btn_zfb)
        settle()
        // With no amount typed, the refusal toast is expected and the screen must stay open.
        assertEquals("请输入正确的提现金额", latestToast())
        assertTrue(!a.isFinishing)
    }

    @Test
    fun groupBuyOrdersShowTheTotalWithTheFreightInside() {
        // The expected total includes the freight, both shown with two decimals.
        open(SpellGroupOrderActivity::class.java).waitToShow("共1件商品,合计：￥59.00(含运费￥6.00)")
    }
}
