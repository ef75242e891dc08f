/*
 * Shows the reservations for one shop, category and weekday in two tabs, listed and unlisted,
 * backed by a ViewPager. initData reads the intent extras and builds one
 * HomeKTVReservationStateFragment per tab with the same ids and a different status flag. It then
 * hands the fragments and titles to a pager adapter that the TabLayout is linked to.
 */
package com.melnenix.appmain.ui.home.activity

import com.google.android.material.tabs.TabLayout
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import androidx.appcompat.widget.Toolbar
import android.view.View
import android.widget.TextView

import com.melnenix.appmain.R
import com.melnenix.appmain.ui.home.adapter.BaseVpFragmentAdapter
import com.melnenix.appmain.ui.home.fragment.HomeKTVReservationStateFragment
import com.xx.baseuilibrary.mvp.BaseMvpViewActivity

/**
 *description:预定排期列表
 */


class HomeKTVReservationListActivity : BaseMvpViewActivity() {
    private var list: ArrayList<Fragment>? = null
    private lateinit var titles: Array<String>


    override fun getActivityLayoutId(): Int {
        return R.layout.fragment_ktv_bulk
    }

    override fun initData() {
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        toolbar.visibility = View.VISIBLE
        val shop_id = intent.getStringExtra("shop_id")
        // The category id comes from the "cate_id" extra and the weekday from "week". The title
        // shows "null" if "week" is missing.
        val cate_id = intent.getStringExtra("cate_id")
        val week = intent.getStringExtra("week")
        val tv_title = findViewById<TextView>(R.id.tv_title)
        tv_title.text = "预定列表 ($week)"
        //页面结构
        titles = arrayOf("已上架预定", "未上架预定")
        // Fragment order must match titles: index 0 gets flag "1" and the first title, and index 1
        // gets flag "0" and the second.
        list = arrayListOf(*arrayOf<Fragment>(
            //已上架
            HomeKTVReservationStateFragment.sInstance(shop_id, cate_id, week, "1"),
            //未上架
            HomeKTVReservationStateFragment.sInstance(shop_id, cate_id, week, "0")
        ))
        val myAdapter =
            BaseVpFragmentAdapter(supportFragmentManager, list, titles)
        val vp_bulk = findViewById<ViewPager>(R.id.vp_bulk)
        vp_bulk.adapter = myAdapter
        // Opens on the first tab.
        vp_bulk.currentItem = 0
        val tab_layout_bulk = findViewById<TabLayout>(R.id.tab_layout_bulk)
        // setupWithViewPager builds one tab per page from the adapter's page titles and keeps tab
        // selection and swiping in step.
        tab_layout_bulk.setupWithViewPager(findViewById(R.id.vp_bulk))

    }

    override fun initEvent() {

    }
}
