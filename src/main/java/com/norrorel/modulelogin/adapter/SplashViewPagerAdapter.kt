/*
 * Supplies a fixed list of fragments to a ViewPager, where the page count and each page at a given
 * index come directly from list.
 */
package com.norrorel.modulelogin.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class SplashViewPagerAdapter(fm: FragmentManager, var list: List<Fragment>) : FragmentPagerAdapter(fm) {
    override fun getCount(): Int = list.size
    override fun getItem(position: Int): Fragment = list[position]
}
