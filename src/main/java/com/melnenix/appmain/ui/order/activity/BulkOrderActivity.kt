/*
 * Group-buy order list screen: initData sets the title and builds five BulkOrderFragment pages,
 * one per status tab. It gives them, together with the tab titles, to a ViewPager adapter, then
 * binds the TabLayout to the pager so that tapping a tab and swiping stay in step. It reuses the
 * mall order layout.
 */
package com.melnenix.appmain.ui.order.activity

import com.google.android.material.tabs.TabLayout
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import android.widget.TextView
import com.melnenix.appmain.R
import com.melnenix.appmain.ui.home.adapter.BaseVpFragmentAdapter
import com.melnenix.appmain.ui.order.fragment.BulkOrderFragment
import com.xx.baseuilibrary.mvp.BaseMvpViewActivity

/**
 * 团购订单
 */
class BulkOrderActivity : BaseMvpViewActivity() {
    private var title = arrayOf("全部", "待付款", "待验证", "已验证", "退货/售后") //标题
    private lateinit var fragments: ArrayList<Fragment>

    override fun initData() {
        val tvTitle = findViewById<TextView>(R.id.tv_title)
        tvTitle.text = "团购订单"
        // The pages differ only in their first argument: -1 for the all tab, then 0 to 3, in the
        // same order as title. The second argument, 2, is the same for every page.
        fragments = arrayListOf(
                BulkOrderFragment.sInstance("-1", "2"),
                BulkOrderFragment.sInstance("0", "2"),
                BulkOrderFragment.sInstance("1", "2"),
                BulkOrderFragment.sInstance("2", "2"),
                BulkOrderFragment.sInstance("3", "2")
        )  //团购

        val fragmentAdapter = BaseVpFragmentAdapter(supportFragmentManager, fragments, title)
        val vpMall = findViewById<ViewPager>(R.id.vp_mall)
        vpMall.adapter = fragmentAdapter
        findViewById<ViewPager>(R.id.vp_mall).currentItem = 0
        findViewById<TabLayout>(R.id.tablayout_mall_title).setupWithViewPager(findViewById<ViewPager>(R.id.vp_mall))

    }

    override fun initEvent() {

    }

    fun openSwipeBack(): Boolean = false

    override fun getActivityLayoutId(): Int = R.layout.activity_mall_order
}
