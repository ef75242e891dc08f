/*
 * Full-screen first-run guide with the status bar hidden, paging through three fixed splash
 * fragments in a ViewPager; it has no data loading or click handling of its own.
 */
package com.norrorel.modulelogin.activity

import com.blankj.utilcode.util.BarUtils
import com.norrorel.modulelogin.R
import com.norrorel.modulelogin.adapter.SplashViewPagerAdapter
import com.norrorel.modulelogin.fragment.SplashFragment4
import com.norrorel.modulelogin.fragment.SplashFragment5
import com.norrorel.modulelogin.fragment.SplashFragment6
import com.xx.baseuilibrary.mvp.BaseMvpViewActivity
import kotlinx.android.synthetic.main.activity_guide.*

class GuideActivity : BaseMvpViewActivity() {


    override fun getActivityLayoutId(): Int {
        return R.layout.activity_guide

    }

    override fun initData() {

    }

    override fun initView() {
        super.initView()
        BarUtils.setStatusBarVisibility(this, false)
        // Page order follows list order: SplashFragment4, then 5, then 6.
        val fragmentList = arrayListOf(SplashFragment4(), SplashFragment5(), SplashFragment6())
        view_pager.adapter = SplashViewPagerAdapter(supportFragmentManager, fragmentList)
    }

    override fun initEvent() {

    }
}
