/*
 * Hosts four bottom-tab fragments in the fl_content container. Each fragment is created on first
 * selection, cached, and shown by hiding every attached fragment and then showing the chosen one.
 * mCurrentIndex is set by initView, by the tab listener and from saved state, and it indexes mTags
 * to give both the cache key and the fragment manager tag. On recreation, initView first removes
 * fragments left under those tags, then reads the saved position.
 */
package com.norrorel.moduletakeout

import android.graphics.Color
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.BarUtils
import com.norrorel.moduletakeout.mine.MineFragment
import com.norrorel.moduletakeout.ordemanage.OrderManageFragment
import com.norrorel.moduletakeout.pending.PendingFragment
import com.norrorel.moduletakeout.shop.ShopFragment
import com.xx.baseuilibrary.mvp.BaseMvpViewActivity
import com.xx.baseuilibrary.view.bottombar.BottomBarItem
import com.xx.baseuilibrary.view.bottombar.BottomBarLayout
import kotlinx.android.synthetic.main.activity_takeout.*

/**
 * Description: 外卖页面
 */
@Route(path = "/takeout/TakeOutActivity")
class TakeOutActivity : BaseMvpViewActivity() {

    // Each tag is both a key in fragments and a fragment manager tag. Its place in mTags must
    // match the bottom bar item position.
    private val INDEX_PENDING = "INDEX_PENDING"//待办
    private val INDEX_ORDER = "INDEX_ORDER"//订单
    private val INDEX_SHOP = "INDEX_SHOP"//店铺
    private val INDEX_MINE = "INDEX_MINE"//我的

    // This is an index into mTags. It is 0, the pending tab, on a fresh start.
    private var mCurrentIndex = 0
    private val fragments = HashMap<String, Fragment>()  //装载fragment对象
    private val mTags by lazy { arrayListOf(INDEX_PENDING, INDEX_ORDER, INDEX_SHOP, INDEX_MINE) }

    override fun initView() {
        super.initView()
        BarUtils.setStatusBarColor(this, Color.TRANSPARENT)
        // This removes fragments found under the tab tags, so the empty cache can't add duplicates
        // beside them, and restores the saved tab.
        mSavedInstanceState?.run {
            removeAllFragments()
            mCurrentIndex = mSavedInstanceState!!.getInt("currentIndex")

        }
        bbl.updateTabState(mCurrentIndex)
        showFragment()

    }

    override fun initEvent() {

        bbl.onItemSelectedListener = object : BottomBarLayout.OnItemSelectedListener {
            override fun onItemSelected(bottomBarItem: BottomBarItem?, previousPosition: Int, currentPosition: Int): Boolean? {
                // Every selection runs showFragment, including reselecting the current tab; a
                // cached fragment is just hidden and shown again.
                mCurrentIndex = currentPosition
                showFragment()
                return true
            }
        }
    }

    override fun initData() {}


    override fun getActivityLayoutId() = R.layout.activity_takeout

    private fun showFragment() {
        val transaction = supportFragmentManager.beginTransaction()
        // On a cache miss, the when covers all four tags, so fragment is non-null when it is
        // stored.
        var fragment: Fragment? = fragments[mTags[mCurrentIndex]]
        if (fragment == null) {
            when (mTags[mCurrentIndex]) {
                INDEX_PENDING -> {
                    fragment = PendingFragment()
                }
                INDEX_ORDER -> {
                    fragment = OrderManageFragment()
                }
                INDEX_SHOP -> {
                    fragment = ShopFragment()
                }
                INDEX_MINE -> {
                    fragment = MineFragment()
                }
            }
            fragments[mTags[mCurrentIndex]] = fragment!!
        }
        // This flushes queued work, such as removeAllFragments' asynchronous commit, so the checks
        // below see the current fragment list.
        supportFragmentManager.executePendingTransactions()

        // The fragment is added only if the manager neither lists it nor holds its tag, so it is
        // never attached twice.
        if (!supportFragmentManager.fragments.contains(fragment) && !fragment!!.isAdded && supportFragmentManager.findFragmentByTag(mTags[mCurrentIndex]) == null) {
            try {
                transaction.add(R.id.fl_content, fragment, mTags[mCurrentIndex])
            } catch (e: IllegalStateException) {
                e.printStackTrace()
            }

        }

        // This hides every held fragment, including the target, and the later show wins. For
        // example, going from index 0 to 2 hides PendingFragment and shows ShopFragment.
        if (supportFragmentManager.fragments.size != 0) {
            for (i in 0 until supportFragmentManager.fragments.size) {
                transaction.hide(supportFragmentManager.fragments[i])
            }
        }
        // This allows a switch even after state has been saved, though that switch may then not be
        // kept.
        transaction.show(fragment!!).commitAllowingStateLoss()
    }


    override fun onSaveInstanceState(outState: Bundle) {
        outState.putInt("currentIndex", mCurrentIndex)
        super.onSaveInstanceState(outState)
    }


    private fun removeAllFragments() {
        val transaction = supportFragmentManager.beginTransaction()
        for (tag in mTags) {
            val fragment = supportFragmentManager.findFragmentByTag(tag)
            if (fragment != null) {
                transaction.remove(fragment)
            }
        }
        // This commit runs later; showFragment's executePendingTransactions applies it before any
        // add.
        transaction.commit()
    }

    companion object {

        const val ORDER_TYPE_CANCEL = -1//已撤销或者已驳回
        const val ORDER_TYPE_ALL = 0//全部
        const val ORDER_TYPE_NEW = 2//待接单
        const val ORDER_TYPE_URDE = 3//待配送
        const val ORDER_TYPE_ING = 4//配送中
        const val ORDER_TYPE_COMPLETE = 5//已完成
        const val ORDER_TYPE_REFUND_ING = 6//退款中
        const val ORDER_TYPE_REFUND_ED = 7//已退款
    }
}
