package com.norrorel.modulemain

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.BarUtils
import com.en.libcommon.sp.SpConstant
import com.norrorel.modulemain.home.HomeFragment
import com.norrorel.modulemain.home.StoreQRCodeHomeFragment
import com.norrorel.modulemain.home.widget.SelectShopTypeDialog
import com.norrorel.modulemain.message.MessageFragment
import com.norrorel.modulemain.mine.MineFragment
import com.xx.baseuilibrary.mvp.BaseMvpViewActivity
import kotlinx.android.synthetic.main.activity_main_tabs.*

/**
 * Description: 主页面: tabs Home
 * (StoreQRCodeHomeFragment for shop_type 4), Messages and Mine, with the unread count on the
 * Messages tab.
 */
@Route(path = "/main/mainActivity")
class MainActivity : BaseMvpViewActivity() {

    private val INDEX_HOME = "INDEX_HOME"//首页
    private val INDEX_MESSAGE = "INDEX_MESSAGE"//消息
    private val INDEX_MINE = "INDEX_MINE"//我的

    private var mCurrentIndex = 0
    private val fragments = HashMap<String, Fragment>()
    private val mTags by lazy { arrayListOf(INDEX_HOME, INDEX_MESSAGE, INDEX_MINE) }
    private val mTabs by lazy { arrayListOf<TextView>(tv_tab_home, tv_tab_message, tv_tab_mine) }

    /** Unread system messages, as last reported by the home data or the system message list. */
    private var mSystemUnread = 0

    /** Chat messages received since the Messages tab was last opened. */
    private var mChatUnread = 0

    override fun getActivityLayoutId() = R.layout.activity_main_tabs

    override fun initView() {
        super.initView()
        BarUtils.setStatusBarColor(this, Color.TRANSPARENT)
        mSavedInstanceState?.run {
            removeAllFragments()
            mCurrentIndex = getInt("currentIndex")
        }
        showFragment()
    }

    override fun initData() {}

    override fun initEvent() {
        for (i in mTabs.indices) {
            mTabs[i].setOnClickListener {
                mCurrentIndex = i
                showFragment()
            }
        }
    }

    /**
     * 系统消息未读数
     */
    fun unReadMessage(num: Int) {
        mSystemUnread = if (num < 0) 0 else num
        showUnread()
    }

    /**
     * 收到聊天消息
     */
    fun unReadMessage() {
        if (mTags[mCurrentIndex] != INDEX_MESSAGE) mChatUnread++
        showUnread()
    }

    private fun showUnread() {
        val count = mSystemUnread + mChatUnread
        tv_unread.visibility = if (count > 0) View.VISIBLE else View.GONE
        tv_unread.text = if (count > 99) "99+" else count.toString()
    }

    private fun showFragment() {
        for (i in mTabs.indices) mTabs[i].isSelected = i == mCurrentIndex
        if (mTags[mCurrentIndex] == INDEX_MESSAGE) {
            mChatUnread = 0
            showUnread()
        }
        val transaction = supportFragmentManager.beginTransaction()
        var fragment: Fragment? = fragments[mTags[mCurrentIndex]]
        if (fragment == null) {
            fragment = when (mTags[mCurrentIndex]) {
                INDEX_HOME -> if (SpConstant.shopType == SelectShopTypeDialog.STORE_QRCODE) StoreQRCodeHomeFragment() else HomeFragment()
                INDEX_MESSAGE -> MessageFragment()
                else -> MineFragment()
            }
            fragments[mTags[mCurrentIndex]] = fragment
        }
        if (!fragment.isAdded && supportFragmentManager.findFragmentByTag(mTags[mCurrentIndex]) == null) {
            transaction.add(R.id.fl_content, fragment, mTags[mCurrentIndex])
        }
        for (f in supportFragmentManager.fragments) {
            if (f != fragment) transaction.hide(f)
        }
        transaction.show(fragment).commitAllowingStateLoss()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putInt("currentIndex", mCurrentIndex)
        super.onSaveInstanceState(outState)
    }

    private fun removeAllFragments() {
        val transaction = supportFragmentManager.beginTransaction()
        for (tag in mTags) {
            supportFragmentManager.findFragmentByTag(tag)?.let { transaction.remove(it) }
        }
        transaction.commitNow()
    }
}
