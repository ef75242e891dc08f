/*
 * Hosts two swipeable tabs of salary orders. A ViewPager's adapter pairs each title with the list
 * fragment at the same index, and a TabLayout takes its tab labels from that adapter.
 */
package com.norrorel.modulegroup.mine.activity.alliance

import android.view.View
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.en.libcommon.adapter.ViewPagerCommonAdapter
import com.google.android.material.tabs.TabLayout
import com.gyf.immersionbar.ImmersionBar
import com.norrorel.modulegroup.R
import com.norrorel.modulegroup.mine.fragment.SalaryOrderListFragment
import com.xx.baseuilibrary.mvp.BaseMvpViewActivity
import androidx.viewpager.widget.ViewPager

class SalaryOrderManagerActivity : BaseMvpViewActivity(){

    override fun getActivityLayoutId(): Int {
        return R.layout.activity_salary_order_manager
    }

    override fun initData() {

        val iv_back: ImageView =findViewById(R.id.iv_back)
        iv_back.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                finish()
            }
        })

        // Titles and fragments are matched by position, so "店员分红" (staff dividends) labels the
        // type 1 list and "薪资发放" (salary payments) labels the type 2 list. Reordering one list
        // without the other mislabels the tabs.
        var titles: ArrayList<String> = arrayListOf("店员分红","薪资发放")


        val fragments: ArrayList<Fragment> = ArrayList();
        fragments!!.add(SalaryOrderListFragment.newInstance(1))
        fragments!!.add(SalaryOrderListFragment.newInstance(2))


        var view_pager=findViewById<ViewPager>(R.id.view_pager)
        // The adapter gets the fragment manager, the titles and the fragments together; both lists
        // must stay the same length.
        view_pager.adapter=ViewPagerCommonAdapter(supportFragmentManager,titles,fragments)


        // Tabs are built from the adapter's page titles, one tab per fragment, and selecting a tab
        // switches the pager.
        findViewById<TabLayout>(R.id.tab_layout).setupWithViewPager(findViewById<ViewPager>(R.id.view_pager));
    }

    override fun initEvent() {
        ImmersionBar.with(this)
            .fitsSystemWindows(true)
            .keyboardEnable(true)
            .statusBarColor(R.color.color_ffffff)
            .autoDarkModeEnable(true)
            .init()

    }




}
