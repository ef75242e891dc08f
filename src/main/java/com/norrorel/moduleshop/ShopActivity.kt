/*
 * Hosts the shop area as four bottom-bar tabs, each backed by a fragment that is created on first
 * selection, cached in a map and tagged in the FragmentManager. The bar's selection listener
 * updates the current index and calls showFragment, which adds the fragment if it is not yet
 * attached, hides every attached fragment and shows the selected one. The index is saved in the
 * instance-state bundle; on recreation, fragments restored by the system are removed first so that
 * only freshly built ones are shown.
 */
package com.norrorel.moduleshop

import android.graphics.Color
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.BarUtils
import com.norrorel.moduleshop.mine.MineFragment
import com.norrorel.moduleshop.order.OrderManagerFragment
import com.norrorel.moduleshop.order.PendingFragment
import com.norrorel.moduleshop.shop.ShopFragment
import com.xx.baseuilibrary.mvp.BaseMvpViewActivity
import com.xx.baseuilibrary.view.bottombar.BottomBarItem
import com.xx.baseuilibrary.view.bottombar.BottomBarLayout
import kotlinx.android.synthetic.main.activity_shops.*

@Route(path = "/shop/ShopActivity")
class ShopActivity : BaseMvpViewActivity() {
    // Order-status codes; the values are not in display order, for example awaiting review is 8
    // while the refund states are 6 and 7.
    companion object {
        //订单全部
        const val ORDER_TYPE_ALL = 0
        //待支付//拼单
        const val ORDER_TYPE_PAY = 2

        //待支付
        const val ORDER_TYPE_PAY_NO = 3

        //待发货
        const val ORDER_TYPE_ING = 4
        //待收货
        const val ORDER_TYPE_COMPLETE = 5
        //待评论
        const val ORDER_TYPE_EVALUATE_NO = 8
        //退款中
        const val ORDER_TYPE_REFUND_ING = 6
        //已退款
        const val ORDER_TYPE_REFUND_ED = 7



    }
    // Position into mTags (0 to 3), also persisted under the "currentIndex" key.
    private var mCurrentIndex: Int =0
    private val INDEX_PENDING = "INDEX_PENDING"
    private val INDEX_ORDER = "INDEX_ORDER"
    private val INDEX_SHOP= "INDEX_SHOP"
    private val INDEX_MINE = "INDEX_MINE"
    // Cache keyed by tag, so reselecting a tab reuses the same fragment instance instead of
    // building a new one.
    private val fragments: HashMap<String, Fragment> = HashMap<String, Fragment>()

    // The order must match the bottom bar's items, because the bar's index is used directly to
    // look up a tag here.
    private val mTags: ArrayList<String> by lazy {
        arrayListOf(INDEX_PENDING, INDEX_ORDER,INDEX_SHOP,INDEX_MINE)
    }

    override fun initData() {
    }

    override fun initView() {
        super.initView()
        BarUtils.setStatusBarColor(this, Color.TRANSPARENT);
        // Restored fragments are dropped here, so showFragment builds new ones into the empty
        // cache instead of leaving orphaned copies under the same tags.
        if (mSavedInstanceState != null) {
            //在Activity恢复的时候，需要移除所有保存的Fragment;
            //需要根据当前的类型选中那个Tab
            removeAllFragments()
            // For example, if the shop tab (index 2) was open before recreation, tab 2 is selected
            // again.
            mCurrentIndex = mSavedInstanceState!!.getInt("currentIndex")
        }
       bbl.updateTabState(mCurrentIndex)
        showFragment()
    }

    override fun initEvent() {
        bbl.setOnItemSelectedListener(object : BottomBarLayout.OnItemSelectedListener {
            override fun onItemSelected(item: BottomBarItem?, position: Int, index: Int): Boolean {
                // The index must stay within 0 to 3, or the lookup in mTags throws.
                mCurrentIndex = index
                showFragment()
                return true
            }
        })
    }

    override fun getActivityLayoutId(): Int  = R.layout.activity_shops



    private fun showFragment() {
        val transaction = this.supportFragmentManager.beginTransaction()
        var fragment = fragments[mTags[mCurrentIndex]]
        if (fragment == null) {
            fragment = when (mTags[mCurrentIndex]) {
                INDEX_PENDING -> PendingFragment()
                INDEX_ORDER -> OrderManagerFragment()
                INDEX_SHOP -> ShopFragment()
                INDEX_MINE -> MineFragment()
                else -> null
            }
            // Only the four tags in mTags reach this point, so the null branch is not taken.
            fragments[mTags[mCurrentIndex]] = fragment!!
        }
        //确保Fragment没有添加到FragmentManager
        this.supportFragmentManager.executePendingTransactions()
        // Pending transactions were flushed just above, so isAdded and findFragmentByTag reflect
        // earlier commits, and quick repeated taps do not add the same fragment twice.
        if (!this.supportFragmentManager.fragments.contains(fragment) && !fragment.isAdded && this.supportFragmentManager.findFragmentByTag(
                mTags[mCurrentIndex]
            ) == null
        ) {
            try {
                transaction.add(R.id.fl_content, fragment, mTags[mCurrentIndex])
            } catch (e: java.lang.IllegalStateException) {
                e.printStackTrace()
            }

        }
        // The fragment queued by add is not yet in this list. Hiding every existing fragment and
        // then showing the current one leaves exactly one visible; switching from tab 0 to tab 2
        // hides the pending fragment.
        if (supportFragmentManager.fragments.size != 0) {
            var size = supportFragmentManager.fragments.size
            for (i in 0 until size) {
                transaction.hide(supportFragmentManager.fragments[i])
            }
        }
        //显示当前的Fragment;
        transaction.show(fragment).commitAllowingStateLoss()
    }

    // The index is written before super so it is in the bundle read back in initView.
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putInt("currentIndex", mCurrentIndex)
        super.onSaveInstanceState(outState)
    }

    // Looks up fragments by tag rather than through the cache, because the cache is empty after
    // recreation.
    private fun removeAllFragments() {
        val transaction = this.supportFragmentManager.beginTransaction()
        for (tag in mTags) {
            val fragment: Fragment? = this.supportFragmentManager.findFragmentByTag(tag)
            if (fragment != null) {
                transaction.remove(fragment)
            }
        }
        transaction.commit()
    }
}
