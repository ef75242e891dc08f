/*
 * Exercises the Messages tab of MainActivity. System notices either open their order screen or
 * their text and are marked read. A customer chat appears in the conversation list and can be
 * reopened, and a notice refresh fails against an unreachable address. The notice tests all go
 * messagesTab, then notices (select the second tab, wait for its page, return its adapter), then
 * wait for data. started drains nextStarted until the wanted class appears, and find walks a view
 * tree depth-first. The refresh test swaps the Retrofit held by HttpManager.instance and restores
 * it in finally.
 */
package com.norrorel.modulemain

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.chad.library.adapter.base.BaseQuickAdapter
import com.en.httputil.manager.HttpManager
import com.en.libcommon.mvvm.entity.RefreshData
import com.en.libcommon.sp.SpConstant
import com.en.libcommon.utils.EMUtils
import com.en.libcommon.web.WebViewActivity
import com.google.android.material.tabs.TabLayout
import com.hyphenate.easeui.helper.DemoHelper
import com.hyphenate.easeui.widget.EaseConversationList
import com.norrorel.modulegroup.order.activity.GroupOrderDetailActivity
import com.norrorel.modulemain.message.ChatActivity
import com.norrorel.modulemain.message.SystemMessageFragment
import com.norrorel.modulemain.message.UserMessageFragment
import com.norrorel.modulemain.message.entity.MessageEntity
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** System notices and their targets, chatting with a customer; the rules of the notice list. */
@RunWith(RobolectricTestRunner::class)
class MessageJobsTest : ScreensTestBase() {

    /** The main screen with its Messages tab open. */
    private fun messagesTab(): MainActivity {
        // Opened without an intent; clicking the message tab adds its fragment under the tag
        // INDEX_MESSAGE.
        val main = open(MainActivity::class.java)
        main.findViewById<TextView>(R.id.tv_tab_message).performClick()
        // frames() runs inside the condition, so each check first lets the main looper advance 50
        // ms; a non-null view means the fragment is attached.
        waitFor("the Messages tab") { frames(); main.supportFragmentManager.findFragmentByTag("INDEX_MESSAGE")?.view != null }
        return main
    }

    /** Lets the screen lay out (the pager adds its pages then). */
    private fun frames() = ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)

    /** A page of the Messages tab, once its view is there. */
    private fun page(main: MainActivity, c: Class<out Fragment>): Fragment {
        // Pages live in the message fragment's childFragmentManager, not the activity's; the !!
        // fails at once if the Messages tab was never opened.
        val pages = main.supportFragmentManager.findFragmentByTag("INDEX_MESSAGE")!!.childFragmentManager
        waitFor(c.simpleName) { frames(); pages.fragments.any { c.isInstance(it) && it.view != null } }
        // first takes the earliest match; the wait above ensured one exists.
        return pages.fragments.first { c.isInstance(it) }
    }

    /** The notices list of the "系统" tab. */
    private fun notices(main: MainActivity): BaseQuickAdapter<*, *> {
        // Tab index 1 is the system notice tab, so selecting it brings SystemMessageFragment into
        // the pager.
        main.supportFragmentManager.findFragmentByTag("INDEX_MESSAGE")!!.requireView()
            .findViewById<TabLayout>(R.id.tabLayout).getTabAt(1)!!.select()
        val view = page(main, SystemMessageFragment::class.java).requireView()
        // Returned with unknown type parameters; callers cast items to MessageEntity.ListBean.
        return view.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recyclerView).adapter as BaseQuickAdapter<*, *>
    }

    /**
     * Position of the notice with the given id, or -1 when no row has it.
     */
    private fun notice(list: BaseQuickAdapter<*, *>, id: Int) = list.data.indexOfFirst { (it as MessageEntity.ListBean).id == id }

    /** The next started activity of the given class (skipping others the app started on the way). */
    private fun started(c: Class<*>): Intent {
        // The return inside let leaves the function on a match; intents of other classes are
        // dropped and the loop reads the next one.
        while (true) nextStarted().let { if (it.component?.className == c.name) return it }
    }

    @Test
    fun systemNoticeOpensItsOrderAndIsMarkedRead() {
        loginMerchant()
        val main = messagesTab()
        // The badge must be visible first, so its later GONE shows that reading the notice cleared
        // it.
        waitFor("the unread badge") { main.findViewById<View>(R.id.tv_unread).visibility == View.VISIBLE }
        val list = notices(main)
        waitFor("the notices") { list.data.isNotEmpty() }
        val row = notice(list, 1)
        // Notice 1 points at an order, so it starts GroupOrderDetailActivity with order_id "1".
        list.onItemClickListener.onItemClick(list, null, row)
        val next = started(GroupOrderDetailActivity::class.java)
        assertEquals("1", next.getStringExtra("order_id"))
        // read_at becomes 1 on the same row once the notice is marked read.
        waitFor("the notice marked read") { (list.data[row] as MessageEntity.ListBean).read_at == 1 }
        assertEquals(View.GONE, main.findViewById<View>(R.id.tv_unread).visibility)
    }

    @Test
    fun customerChatStartedFromAnOrderIsListedAndReopened() {
        loginMerchant()
        val app = RuntimeEnvironment.getApplication()
        // Camera and storage are granted before the chat screen opens.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // The chat helper is set up before signing in to the chat service.
        DemoHelper.getInstance().init(app, false)
        var signedIn = false
        // The alias serves as both user name and password; onFail leaves signedIn false, so the
        // wait below fails under its label.
        EMUtils.loginEM(SpConstant.alias, SpConstant.alias, "", "示例店铺", object : EMUtils.EMLoginListener {
            override fun onSuccess() { signedIn = true }
            override fun onFail(code: Int, message: String) {}
        })
        waitFor("the chat sign-in") { signedIn }
        // Starts a chat with customer c1 from the application context; started catches the intent
        // and open builds it into a real activity.
        EMUtils.startChatActivity(app, "c1", "顾客", "")
        val chat = open(ChatActivity::class.java, started(ChatActivity::class.java))
        // find returns the first EditText and Button in depth-first order, taken here as the
        // message box and the send button.
        find(chat.window.decorView, EditText::class.java)!!.setText("您好，订单已备好")
        find(chat.window.decorView, Button::class.java)!!.performClick()

        val main = messagesTab()
        val conversations = page(main, UserMessageFragment::class.java).requireView() as EaseConversationList
        // The one message sent creates exactly one conversation.
        waitFor("the conversation") { conversations.count == 1 }
        // Row 0 is built through the adapter, so the check does not depend on the list having laid
        // out its children.
        val row = conversations.adapter.getView(0, null, conversations)
        assertEquals("顾客", row.findViewById<TextView>(android.R.id.text1).text.toString())
        assertEquals("您好，订单已备好", row.findViewById<TextView>(android.R.id.text2).text.toString())
        // Clicking the row restarts ChatActivity for userId c1.
        conversations.performItemClick(row, 0, 0)
        val again = started(ChatActivity::class.java)
        assertEquals("c1", again.getStringExtra("userId"))
        val reopened = open(ChatActivity::class.java, again)
        assertTrue(screenText(reopened).contains("顾客"))
        // The history's first item is the sender's alias, a colon and the text sent earlier.
        assertEquals("${SpConstant.alias}: 您好，订单已备好", find(reopened.window.decorView, ListView::class.java)!!.adapter.getItem(0))
    }

    /**
     * Returns the view itself if it is an instance of c, else the first match among its children
     * in index order, else null.
     */
    private fun <T : View> find(v: View, c: Class<T>): T? {
        if (c.isInstance(v)) return c.cast(v)
        if (v is ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i), c)?.let { return it }
        return null
    }

    @Test
    fun noticeWithoutItsOwnScreenOpensItsText() {
        loginMerchant()
        val list = notices(messagesTab())
        waitFor("the notices") { list.data.isNotEmpty() }
        // Notice 2 has no screen of its own, so WebViewActivity opens with its HTML content and a
        // title.
        list.onItemClickListener.onItemClick(list, null, notice(list, 2))
        val web = started(WebViewActivity::class.java)
        assertEquals("通知详情", web.getStringExtra("title"))
        assertEquals("<p>春节期间正常营业</p>", web.getStringExtra("content"))
    }

    @Test
    fun failedRefreshKeepsTheNoticesAndSaysTheNetworkFailed() {
        loginMerchant()
        val list = notices(messagesTab())
        waitFor("the notices") { list.data.isNotEmpty() }
        // Row count before the failed refresh, compared at the end.
        val shown = list.data.size
        val reachable = HttpManager.instance.mRetrofit!!
        // newBuilder keeps the working instance's settings and changes only the base URL, to port
        // 1 on the loopback address, where requests fail.
        HttpManager.instance.mRetrofit = reachable.newBuilder().baseUrl("http://127.0.0.1:1/apishop/").build()
        try {
            // Posting RefreshData starts the notice reload.
            EventBus.getDefault().post(RefreshData())
            waitFor("the failure") { latestToast() == "网络连接异常,请稍后重试..." }
        } finally {
            // Restored in finally so a failed wait does not leave the broken client in place for
            // later tests.
            HttpManager.instance.mRetrofit = reachable
        }
        // On failure the list keeps its earlier rows rather than being emptied.
        assertEquals(shown, list.data.size)
    }
}
