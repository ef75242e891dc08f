/*
 * Builds a tabbed KTV order list: four KTVOrderFragment pages, made with the keys "1" to "4", are
 * paged by a ViewPager, and the tabs come from the title array through the shared fragment
 * adapter.
 */
package com.melnenix.appmain.ui.order.activity

import androidx.fragment.app.Fragment

import com.melnenix.appmain.R
import com.melnenix.appmain.ui.home.adapter.BaseVpFragmentAdapter
import com.melnenix.appmain.ui.order.fragment.KTVOrderFragment
import com.xx.baseuilibrary.mvp.BaseMvpViewActivity
import kotlinx.android.synthetic.main.activity_ktv_order.*

import java.util.ArrayList

/**
 * KTV页面
 */
class KTVOrderActivity : BaseMvpViewActivity(){

    /**
     * Tab labels, matched to the fragments list by index.
     */
    private var title = arrayOf("全部", "待付款", "待验证", "退货/售后")
    private  lateinit var fragments:ArrayList<Fragment>


    fun openSwipeBack(): Boolean {
        return false
    }

    override fun initEvent() {
    }

    override fun getActivityLayoutId(): Int {
        return R.layout.activity_ktv_order
    }

    override fun initData() {
        tv_title.text = "KTV订单"

        // The order here must follow title: the page built with "2" sits at index 1, under the
        // "待付款" tab.
        fragments = arrayListOf(KTVOrderFragment.sInstance("1"),KTVOrderFragment.sInstance("2"), KTVOrderFragment.sInstance("3"), KTVOrderFragment.sInstance("4"))

        val adapter = BaseVpFragmentAdapter(supportFragmentManager,fragments,title)
        vp_mall.adapter = adapter
        vp_mall.currentItem = 0
        tablayout_mall_title.setupWithViewPager(vp_mall)
    }
}
