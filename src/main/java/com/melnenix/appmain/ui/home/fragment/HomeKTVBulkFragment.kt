/*
 * sIntance packs four strings into the arguments. initData reads spell, shop id and category id
 * back and builds two state pages that differ only in their first argument. A ViewPager shows the
 * pages through BaseVpFragmentAdapter with the two titles, and the TabLayout takes its tabs from
 * that pager.
 */
package com.melnenix.appmain.ui.home.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.melnenix.appmain.R
import com.melnenix.appmain.ui.home.adapter.BaseVpFragmentAdapter
import com.xx.baseuilibrary.mvp.BaseMvpViewFragment

/** The KTV shop's group-buy tab: listings on sale ("1") and off the shelf ("0"), one page each. */
class HomeKTVBulkFragment : BaseMvpViewFragment() {

    /**
     * Callers build the fragment here so its arguments survive re-creation; requireArguments in
     * initData throws if they are missing.
     */
    companion object {
        fun sIntance(type: String, spell: String, shop_id: String, cate_id: String): HomeKTVBulkFragment {
            val fragment = HomeKTVBulkFragment()
            val bundle = Bundle()
            bundle.putString("type", type)
            bundle.putString("spell", spell)
            bundle.putString("shop_id", shop_id)
            bundle.putString("cate_id", cate_id)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getFragmentLayoutId(): Int = R.layout.fragment_ktv_bulk

    override fun initView(view: View?) {}

    override fun initEvent(view: View?) {}

    override fun initData() {
        val args = requireArguments()
        // A missing value becomes the empty string for the pages.
        val spell = args.getString("spell") ?: ""
        val shopId = args.getString("shop_id") ?: ""
        val cateId = args.getString("cate_id") ?: ""
        val list = arrayListOf<Fragment>(
            HomeKTVBulkStateFragment.sIntance("1", spell, shopId, cateId),
            HomeKTVBulkStateFragment.sIntance("0", spell, shopId, cateId))
        val pager = requireView().findViewById<ViewPager>(R.id.vp_bulk)
        // childFragmentManager ties the pages to this fragment rather than to the activity.
        pager.adapter = BaseVpFragmentAdapter(childFragmentManager, list, arrayOf("已上架团购", "未上架团购"))
        requireView().findViewById<TabLayout>(R.id.tab_layout_bulk).setupWithViewPager(pager)
    }
}
