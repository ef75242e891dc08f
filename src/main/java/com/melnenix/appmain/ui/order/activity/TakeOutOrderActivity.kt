/*
 * Lists take-out orders in five tabs, each a TakeOutOrderFragment built by sInstance from a status
 * code and "6". A ViewPager pages through them, and BaseVpFragmentAdapter pairs each fragment with
 * the title at the same position. TabLayout is then bound to that pager.
 */
package com.melnenix.appmain.ui.order.activity

import com.google.android.material.tabs.TabLayout
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import android.widget.TextView

import com.melnenix.appmain.R
import com.melnenix.appmain.ui.home.adapter.BaseVpFragmentAdapter
import com.melnenix.appmain.ui.order.fragment.TakeOutOrderFragment
import com.xx.baseuilibrary.mvp.BaseMvpViewActivity

class TakeOutOrderActivity() : BaseMvpViewActivity() {
    override fun getActivityLayoutId(): Int {
        return R.layout.activity_mall_order
    }
    // 关闭滑动返回
    fun openSwipeBack(): Boolean {
        return false
    }

    private var fragments:ArrayList<Fragment>?=null
    /**
     * Titles pair with the fragments below by index, so both must keep the same order and length.
     */
    private  var title = arrayOf("全部", "待接单", "已接单", "派送中", "退货/售后")
    override fun initData() {
        findViewById<TextView>(R.id.tv_title).text="外卖订单"
        // The first tab uses "-1" and the next four use "0" to "3", each matched to the title at
        // its index.
        fragments = arrayListOf<Fragment>(TakeOutOrderFragment.sInstance("-1","6"),
                TakeOutOrderFragment.sInstance("0","6"),
                TakeOutOrderFragment.sInstance("1","6"),
                TakeOutOrderFragment.sInstance("2","6"),
                TakeOutOrderFragment.sInstance("3","6"))

        val adapter = BaseVpFragmentAdapter(supportFragmentManager,fragments , title)
        findViewById<ViewPager>(R.id.vp_mall).adapter=adapter
        findViewById<ViewPager>(R.id.vp_mall).currentItem=0
        // setupWithViewPager is called after the adapter is set, so the tabs are built from its
        // page titles.
        findViewById<TabLayout>(R.id.tablayout_mall_title).setupWithViewPager(findViewById<ViewPager>(R.id.vp_mall))

    }

    override fun initEvent() {
    }

}
