/*
 * Robolectric tests of the HomeShopTypeSettingActivity list, first with no session and then with a
 * logged-in shop that has nothing to list. logOut empties the "accounts" preferences, so neither
 * test inherits tokens. The first test opens shop "11" without logging in and expects the refusal
 * toast. The second logs in through RiderLoginActivity, waits for the "apisigns" token, and opens
 * shop "12".
 */
package com.melnenix.appmain

import android.app.Activity
import android.content.Intent
import android.widget.EditText
import android.widget.TextView
import com.blankj.utilcode.util.SPUtils
import com.melnenix.appmain.ui.home.activity.HomeShopTypeSettingActivity
import com.melnenix.appmain.ui.login.RiderLoginActivity
import com.melnenix.businessside.AppTestSupport
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** What the older version's list screens do when the server refuses or has nothing to list. */
@RunWith(RobolectricTestRunner::class)
class OlderErrorPathsTest : AppTestSupport() {

    private fun Activity.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)
    private fun Activity.tap(id: Int) = findViewById<TextView>(id).performClick()

    private fun goodsTypes(shopId: String): Activity {
        val i = Intent(RuntimeEnvironment.getApplication(), HomeShopTypeSettingActivity::class.java)
            .putExtra("shop_id", shopId).putExtra("cate_id", "1")
        return Robolectric.buildActivity(HomeShopTypeSettingActivity::class.java, i).setup().get()
    }

    @Before
    @After
    fun logOut() {
        // Running before each test as well as after means a session left behind by another test
        // class cannot make the first test logged in.
        SPUtils.getInstance("accounts").clear()
    }

    @Test
    fun withoutASessionTheListShowsTheServersRefusalAndNoRows() {
        val a = goodsTypes("11")
        // With no session the request is refused, so the toast is the server's message and no row
        // may show the type's name.
        waitFor("the server's refusal") { latestToast() == "请重新登录" }
        assertTrue(screenText(a).none { "招牌热菜" in it })
    }

    @Test
    fun aShopWithoutGoodsTypesShowsTheNoDataView() {
        val login = Robolectric.buildActivity(RiderLoginActivity::class.java).setup().get()
        login.type(R.id.et_rider_1, PHONE)
        login.type(R.id.et_rider_2, PASSWORD)
        login.tap(R.id.btn_rider_login)
        waitFor("the login") { SPUtils.getInstance("accounts").getString("apisigns").isNotEmpty() }
        val a = goodsTypes("12")
        // After login, shop "12" is expected to show the empty-list text and no rows.
        waitFor("the empty list") { screenText(a).contains("暂无数据") }
        assertEquals(0, screenText(a).count { "招牌热菜" in it })
    }
}
