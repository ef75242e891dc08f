/*
 * Hosts four bottom-bar tabs in one container. Each tab's fragment is created only when its tab is
 * first shown. Switching tabs hides every fragment the manager holds and then shows the selected
 * one. mCurrentIndex indexes mTags, and each tag both keys the local fragments cache and names the
 * fragment in the manager. initView restores the index from saved state, removes fragments
 * re-created under those tags, syncs the bottom bar and shows the current tab. initEvent then
 * updates the index and re-runs showFragment on each tab selection.
 */
package com.norrorel.modulegroup

import android.graphics.Color
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.BarUtils
import com.norrorel.modulegroup.mine.MineFragment
import com.norrorel.modulegroup.order.OrderManagerFragment
import com.norrorel.modulegroup.shop.ShopFragment
import com.norrorel.modulegroup.verification.VerificationFragment
import com.xx.baseuilibrary.mvp.BaseMvpViewActivity
import com.xx.baseuilibrary.view.bottombar.BottomBarLayout

@Route(path = "/group/GroupActivity")
class GroupActivity : BaseMvpViewActivity() {

    private val INDEX_ORDER = "INDEX_ORDER"
    private val INDEX_SHOP = "INDEX_SHOP"
    private val INDEX_VERIFICATION = "INDEX_VERIFICATION"
    private val INDEX_MINE = "INDEX_MINE"
    /**
     * Fragments built by this activity, keyed by tag. The map is never cleared here, so each tab's
     * fragment is built once per activity instance.
     */
    private val fragments = HashMap<String, Fragment>()
    private val mTags: ArrayList<String> by lazy {
        arrayListOf(
                INDEX_ORDER,
                INDEX_SHOP,
                INDEX_VERIFICATION,
                INDEX_MINE
        )
    }

    /**
     * Position in mTags of the shown tab. The value 0 selects the order tab when there is no saved
     * state.
     */
    private var mCurrentIndex = 0

    override fun initView() {
        super.initView()
        BarUtils.setStatusBarColor(this, Color.TRANSPARENT)
        if (mSavedInstanceState != null) {
            // Fragments the manager re-created are not in the new fragments map, so they are
            // removed first. Otherwise a tag could end up with two instances.
            removeAllFragments()
            mCurrentIndex = mSavedInstanceState!!.getInt("currentIndex")
        }
        findViewById<BottomBarLayout>(R.id.bbl).updateTabState(mCurrentIndex)
        showFragment()
    }

    override fun initData() {

    }

    override fun initEvent() {
        findViewById<BottomBarLayout>(R.id.bbl).setOnItemSelectedListener { _, _, index ->
            mCurrentIndex = index
            showFragment()
            true
        }

    }

    override fun getActivityLayoutId(): Int = R.layout.activity_group


    private fun showFragment() {
        val transaction: FragmentTransaction = supportFragmentManager.beginTransaction()
        var fragment: Fragment? = fragments[mTags[mCurrentIndex]]
        if (fragment == null) {
            fragment = when (mTags[mCurrentIndex]) {
                INDEX_ORDER -> {
                    OrderManagerFragment()
                }
                INDEX_SHOP -> {
                    ShopFragment()
                }
                INDEX_VERIFICATION -> {
                    VerificationFragment()
                }
                INDEX_MINE -> {
                    MineFragment()
                }
                else -> null
            }
            // The when has a branch for every tag in mTags, so with these tags the null branch is
            // not reached and the !! holds.
            fragments[mTags[mCurrentIndex]] = fragment!!
        }
        // Flushing pending transactions lets the checks below see fragments added by earlier
        // commits, which are applied asynchronously.
        supportFragmentManager.executePendingTransactions()
        // The fragment is added only if the manager's list, its own isAdded flag and a lookup by
        // tag all show it is absent. This prevents it from being added twice.
        if (!supportFragmentManager.fragments.contains(fragment) && !fragment.isAdded && supportFragmentManager.findFragmentByTag(mTags[mCurrentIndex]) == null) {
            try {
                transaction.add(R.id.fl_content, fragment, mTags[mCurrentIndex])
            } catch (e: IllegalStateException) {
                e.printStackTrace()
            }

        }
        // Hiding every managed fragment, including the one about to be shown, works because show
        // comes later in the same transaction.
        if (supportFragmentManager.fragments.size != 0) {
            for (i in 0 until supportFragmentManager.fragments.size) {
                transaction.hide(supportFragmentManager.fragments[i])
            }
        }
        // commitAllowingStateLoss lets a tab switch go through even after state was saved, though
        // that change may then not be restored.
        transaction.show(fragment).commitAllowingStateLoss()

    }

    override fun onSaveInstanceState(outState: Bundle) {
        // initView reads this value back to reselect the same tab after the activity is
        // re-created.
        outState.putInt("currentIndex", mCurrentIndex)
        super.onSaveInstanceState(outState)
    }

    private fun removeAllFragments() {
        val transaction = supportFragmentManager.beginTransaction()
        for (tag in mTags) {
            val fragment: Fragment? = supportFragmentManager.findFragmentByTag(tag)
            if (fragment != null) {
                transaction.remove(fragment)
            }
        }
        transaction.commit()
    }
}
