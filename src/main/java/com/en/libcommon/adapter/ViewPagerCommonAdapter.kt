/*
 * Feeds a ViewPager fragments and tab titles from two parallel lists matched by index; the page
 * count comes from the fragment list alone, so the title list must be at least as long.
 */
package com.en.libcommon.adapter

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

class ViewPagerCommonAdapter(fm: FragmentManager, val titleList: ArrayList<String>, val fragmentList: ArrayList<Fragment>) :
    FragmentStatePagerAdapter(fm) {

    override fun getItem(position: Int): Fragment {
        return fragmentList[position]
    }

    override fun getCount(): Int {
        return fragmentList.size
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return titleList[position]
    }


    fun setPageTitle(position: Int, title: String) {
        if (position >= 0 && position < titleList.size) {
            titleList[position] = title
            notifyDataSetChanged() // 触发数据更新
        }
    }


    /**
     * Not calling super keeps pages' fragments from being removed when they leave the pager.
     */
    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        // 不销毁页面
    }

}
