/*
 * Feeds a fixed list of fragments and titles to a view pager by position. Pages that scroll away
 * are hidden rather than removed, and shown again when the pager asks for them.
 */
package com.melnenix.appmain.ui.home.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import android.view.ViewGroup

import java.util.ArrayList

/**
 * list and title are indexed by the same position, so title needs at least as many entries as
 * list; fm is forced non-null when the base adapter is built.
 */
class BaseVpFragmentAdapter(var fm: FragmentManager?, var list: ArrayList<Fragment>?, var title: Array<String>) :
        FragmentPagerAdapter(fm!!) {
    override fun getItem(position: Int): Fragment {
        return list!![position]
    }

    override fun getCount(): Int {
        return list!!.size
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return title[position]
    }

    /**
     * A fragment hidden in destroyItem comes back from the base adapter still hidden, so it must
     * be shown here.
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val fragment = super.instantiateItem(container, position) as Fragment
        fm!!.beginTransaction().show(fragment).commitAllowingStateLoss()
        return fragment
    }

    /**
     * Hides the fragment instead of calling the base implementation, so it stays added to fm and
     * keeps its views.
     */
    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        val fragment = list!![position]
        fm!!.beginTransaction().hide(fragment).commitAllowingStateLoss()
    }
}
