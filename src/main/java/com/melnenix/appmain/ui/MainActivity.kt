/*
 * Keeps one fragment per tab in the FragmentManager under the tags tab0 to tab2, creating each
 * only when it is first shown and afterwards only showing or hiding it. initData opens tab 0, and
 * initEvent wires each tab label to showTab, which also marks the chosen label selected.
 */
package com.melnenix.appmain.ui

import android.widget.TextView
import androidx.fragment.app.Fragment
import com.melnenix.appmain.R
import com.melnenix.appmain.ui.home.HomeFragment
import com.melnenix.appmain.ui.my.MyFragment
import com.melnenix.appmain.ui.order.OrderFragment
import com.xx.baseuilibrary.mvp.BaseMvpViewActivity

/**
 * The older version's host after login: three tabs (home, orders, my) kept alive and switched by
 * showing one and hiding the others, so each tab's onHiddenChanged refreshes it when it comes back.
 */
class MainActivity : BaseMvpViewActivity() {

    private val tabIds = intArrayOf(R.id.tv_main_tab_home, R.id.tv_main_tab_order, R.id.tv_main_tab_my)
    /**
     * Starts at -1 so the first showTab(0) is not skipped as already current.
     */
    private var current = -1

    override fun getActivityLayoutId(): Int = R.layout.activity_rider_main

    override fun initData() {
        showTab(0)
    }

    override fun initEvent() {
        for (i in tabIds.indices) findViewById<TextView>(tabIds[i]).setOnClickListener { showTab(i) }
    }

    private fun newTab(index: Int): Fragment = when (index) {
        0 -> HomeFragment()
        1 -> OrderFragment()
        else -> MyFragment()
    }

    private fun showTab(index: Int) {
        if (index == current) return
        val fm = supportFragmentManager
        val transaction = fm.beginTransaction()
        for (i in tabIds.indices) {
            val fragment = fm.findFragmentByTag("tab$i")
            if (i == index) {
                if (fragment == null) transaction.add(R.id.fl_main_content, newTab(i), "tab$i") else transaction.show(fragment)
            } else if (fragment != null) {
                transaction.hide(fragment)
            }
            findViewById<TextView>(tabIds[i]).isSelected = i == index
        }
        // commitNow applies the transaction at once, so a quick second tap finds the tab added
        // here by its tag instead of adding a second one.
        transaction.commitNow()
        current = index
    }
}
