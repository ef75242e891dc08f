/*
 * Shows earnings lists as ViewPager pages with tabs. The common earnings fragment is always the
 * first page. When the "agent" intent extra is 1, a second area earnings page and its title are
 * added and the tab bar is made visible.
 */
package com.norrorel.modulegroup.mine.activity.alliance

import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.en.libcommon.adapter.ViewPagerCommonAdapter
import com.google.android.material.tabs.TabLayout
import com.gyf.immersionbar.ImmersionBar
import com.norrorel.modulegroup.R
import com.norrorel.modulegroup.mine.fragment.EarningsListAreaFragment
import com.norrorel.modulegroup.mine.fragment.EarningsListCommonFragment
import com.xx.baseuilibrary.mvp.BaseMvpViewActivity
import android.view.View

//加盟收益详情
class EarningsListActivity : BaseMvpViewActivity() {
    override fun getActivityLayoutId(): Int {
        return R.layout.activity_earnings_list
    }

    /**
     * Returns the raw int extra and defaults to 0. Only the value 1 counts as an agent.
     */
    private fun isAgent(): Int {
        return intent.getIntExtra("agent", 0)
    }


    override fun initData() {
        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            finish()
        }

        // title and data must stay index-aligned, so title[i] labels page i. With agent 1 both
        // lists hold two entries, otherwise one each.
        val title: ArrayList<String> = arrayListOf("加盟商收益")
        val data: ArrayList<Fragment> = arrayListOf(EarningsListCommonFragment.newInstance())
        if (isAgent() == 1) {
            findViewById<TabLayout>(R.id.tab_layout).visibility = View.VISIBLE
            title.add("区域加盟商收益")
            data += EarningsListAreaFragment.newInstance()
        }

        // The adapter is attached before setupWithViewPager, because the tabs are built from the
        // pager's adapter.
        findViewById<ViewPager>(R.id.view_pager).adapter = ViewPagerCommonAdapter(supportFragmentManager, title, data)
        findViewById<TabLayout>(R.id.tab_layout).setupWithViewPager(findViewById<ViewPager>(R.id.view_pager))

    }

    override fun initEvent() {
        ImmersionBar.with(this).fitsSystemWindows(true).keyboardEnable(true).statusBarColor(R.color.color_ffffff).autoDarkModeEnable(true).init()
    }
}
