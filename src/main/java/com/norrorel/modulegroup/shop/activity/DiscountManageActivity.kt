/*
 * Hosts the coupon-management screen: a ViewPager with TicketFragment and ComboFragment, titled
 * "代金券" and "套餐", joined to a TabLayout. The right toolbar button sends a BusSave event on the
 * Bus, and this activity does not listen for it itself.
 */
package com.norrorel.modulegroup.shop.activity

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ScreenUtils
import com.en.libcommon.adapter.ViewPagerCommonAdapter
import com.eightbitlab.rxbus.Bus
import com.google.android.material.tabs.TabLayout
import com.norrorel.modulegroup.R
import com.norrorel.modulegroup.shop.entity.bus.BusSave
import com.norrorel.modulegroup.shop.fragment.ComboFragment
import com.norrorel.modulegroup.shop.fragment.TicketFragment
import com.xx.baseuilibrary.mvp.BaseMvpViewActivity
import com.xx.baseuilibrary.util.setWidthHeight

import java.util.ArrayList

/**
 * @packageName：com.norrorel.modulegroup.shop.activity
 * @className：DiscountManageActivity.kt
 * @description：优惠券管理
 */
class DiscountManageActivity : BaseMvpViewActivity() {

    /**
     * The fragments line up with mTitleList by index, so adding or reordering a tab means changing
     * both lists together.
     */
    private val mFragmentList: ArrayList<Fragment> by lazy {
        ArrayList<Fragment>().also {
            it.add(TicketFragment())
            it.add(ComboFragment())
        }
    }
    private val mTitleList: ArrayList<String> by lazy { arrayListOf("代金券", "套餐") }


    override fun getActivityLayoutId(): Int {
        return R.layout.activity_discount_manager_vp
    }

    override fun initView() {
        super.initView()
        findViewById<TextView>(R.id.tv_tab_title).text = "优惠券管理"
        //状态栏字体深色
        BarUtils.setStatusBarColor(this, Color.TRANSPARENT)
        BarUtils.setStatusBarLightMode(this, true)
        findViewById<View>(R.id.view_status_bar).setWidthHeight(
            ScreenUtils.getScreenWidth(), BarUtils.getStatusBarHeight()
        )
        // With false, the indicator spans the tab's content instead of the whole tab width.
        findViewById<TabLayout>(R.id.tabLayout).setTabIndicatorFullWidth(false)
        findViewById<ViewPager>(R.id.viewPager).adapter =
            ViewPagerCommonAdapter(supportFragmentManager, mTitleList, mFragmentList)
        // TabLayout builds its tabs from the pager's adapter, so the adapter must be set before
        // this call.
        findViewById<TabLayout>(R.id.tabLayout).setupWithViewPager(findViewById<ViewPager>(R.id.viewPager))
    }


    override fun initEvent() {
        findViewById<ImageView>(R.id.iv_back).setOnClickListener { finish() }
        findViewById<TextView>(R.id.tv_right).setOnClickListener {
            // Each tap sends a new BusSave object; any handling depends on the Bus subscribers.
            val save = BusSave()
            Bus.send(save)
        }
    }

    /**
     * Left empty; all setup happens in initView and initEvent.
     */
    override fun initData() {

    }
}
