/*
 * Lists the user's shop applications in two tabs, titled 审核中 and 已完成, using a ViewPager with a
 * linked TabLayout. Each tab holds its own HomeOpenShopFragment, built with "1" and "0" in that
 * order. All setup happens in initData, and there are no event handlers.
 */
package com.melnenix.appmain.ui.home.activity

import com.google.android.material.tabs.TabLayout
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import android.widget.TextView

import com.melnenix.appmain.R
import com.melnenix.appmain.ui.home.adapter.BaseVpFragmentAdapter
import com.melnenix.appmain.ui.home.fragment.HomeOpenShopFragment
import com.xx.baseuilibrary.mvp.BaseMvpViewActivity

class HomeOpenShopActivity : BaseMvpViewActivity() {
    private lateinit var fragments: ArrayList<Fragment>
    /**
     * Order must match fragments, because the adapter receives both lists and pairs them by
     * position.
     */
    private var title = arrayOf("审核中", "已完成")
    private lateinit var baseVpFragmentAdapter: BaseVpFragmentAdapter

    override fun getActivityLayoutId(): Int {
        return R.layout.activity_home_open_shop
    }

    override fun initData() {
        findViewById<TextView>(R.id.tv_title).text = "开店申请记录"
        // Position 0 gets "1" and position 1 gets "0", matching the two titles in order.
        fragments = arrayListOf(
                HomeOpenShopFragment.sInstance("1"),
                HomeOpenShopFragment.sInstance("0")
        )
        baseVpFragmentAdapter = BaseVpFragmentAdapter(supportFragmentManager, fragments, title)
        findViewById<ViewPager>(R.id.vp_open_shop).adapter = baseVpFragmentAdapter
        findViewById<ViewPager>(R.id.vp_open_shop).currentItem = 0
        // setupWithViewPager builds the tabs from the pager's adapter and keeps tab selection and
        // page swipes in step.
        findViewById<TabLayout>(R.id.tablayout_open_shop_title).setupWithViewPager(findViewById<ViewPager>(R.id.vp_open_shop))
    }

    override fun initEvent() {

    }
}
