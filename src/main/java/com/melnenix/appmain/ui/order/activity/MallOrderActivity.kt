/*
 * Builds the tabbed mall order list: five MallOrderFragment pages, each made from a distinct first
 * key ("-1" to "3") and the same second key "1", are paged by a ViewPager with tabs labelled from
 * title.
 */
package com.melnenix.appmain.ui.order.activity

import androidx.fragment.app.Fragment

import com.melnenix.appmain.R
import com.melnenix.appmain.ui.home.adapter.BaseVpFragmentAdapter
import com.melnenix.appmain.ui.order.fragment.MallOrderFragment
import com.xx.baseuilibrary.mvp.BaseMvpViewActivity
import kotlinx.android.synthetic.main.activity_mall_order.*

import java.util.ArrayList

/**
 * 商城订单页面
 */
class MallOrderActivity : BaseMvpViewActivity(){


    /**
     * Five labels, one for each fragment by index.
     */
    private var title = arrayOf("全部", "待付款", "待发货", "待收货", "退货/售后")
    private  lateinit var fragments:ArrayList<Fragment>


    fun openSwipeBack(): Boolean {
        return false
    }

    override fun initEvent() {
    }

    override fun getActivityLayoutId(): Int {
        return R.layout.activity_mall_order
    }

    override fun initData() {
        tv_title.text = "商城订单"

        // The order here must follow title: index 2 is sInstance("1","1"), shown under "待发货".
        fragments = arrayListOf(MallOrderFragment.sInstance("-1","1"),
                MallOrderFragment.sInstance("0","1"),
                MallOrderFragment.sInstance("1","1"),
                MallOrderFragment.sInstance("2","1"),
                MallOrderFragment.sInstance("3","1"))

        val adapter = BaseVpFragmentAdapter(supportFragmentManager,fragments,title)
        vp_mall.adapter = adapter
        // Starts on the first tab, "全部".
        vp_mall.currentItem = 0
        tablayout_mall_title.setupWithViewPager(vp_mall)
    }

}
