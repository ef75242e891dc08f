/*
 * Hotel order list screen, built like the group-buy one: five BulkOrderFragment pages in a
 * ViewPager on the shared mall order layout, with the TabLayout bound to the pager.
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
 * 酒店订单
 */
class HotelOrderActivity : BaseMvpViewActivity() {
    private var title = arrayOf("全部", "待付款", "待验证", "已验证", "退货/售后") //标题
    private lateinit var fragments: ArrayList<Fragment>

    override fun initData() {
        val tvTitle = findViewById<TextView>(R.id.tv_title)
        tvTitle.text = "酒店订单"
        // The all tab passes 11 instead of the -1 used for group buys, and the other tabs pass 1
        // to 4. Every page passes 4 as the second argument, and the positions line up with title.
        fragments = arrayListOf(
                BulkOrderFragment.sInstance("11", "4"),
                BulkOrderFragment.sInstance("1", "4"),
                BulkOrderFragment.sInstance("2", "4"),
                BulkOrderFragment.sInstance("3", "4"),
                BulkOrderFragment.sInstance("4", "4")
        )  //酒店

        val fragmentAdapter = BaseVpFragmentAdapter(supportFragmentManager, fragments, title)
        val vpMall = findViewById<ViewPager>(R.id.vp_mall)
        vpMall.adapter = fragmentAdapter
        findViewById<ViewPager>(R.id.vp_mall).currentItem = 0
        // setupWithViewPager takes each tab's text from the adapter's page titles.
        findViewById<TabLayout>(R.id.tablayout_mall_title).setupWithViewPager(findViewById<ViewPager>(R.id.vp_mall))

    }

    override fun initEvent() {

    }

    override fun getActivityLayoutId(): Int = R.layout.activity_mall_order
}
