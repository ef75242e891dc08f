/*
 * Shows group-buy orders in five tabs. initData builds one MallOrderFragment per tab and hands
 * them, together with the title array, to BaseVpFragmentAdapter on vp_mall. It then links
 * tablayout_mall_title to the pager so that the tabs take those titles.
 */
package com.melnenix.appmain.ui.order.activity

import androidx.fragment.app.Fragment

import com.melnenix.appmain.R
import com.melnenix.appmain.ui.home.adapter.BaseVpFragmentAdapter
import com.melnenix.appmain.ui.order.fragment.MallOrderFragment
import com.xx.baseuilibrary.mvp.BaseMvpViewActivity
import kotlinx.android.synthetic.main.activity_mall_order.*

/**
 * @description: 拼团订单(全部、待发货、已发货、已失败、退货/售后)
 */
class SpellGroupOrderActivity : BaseMvpViewActivity() {
    private lateinit var fragments: ArrayList<Fragment>
    // Index order must match the fragments list, since tab i gets title i.
    private val title = arrayOf("全部", "待发货", "已发货", "已失败", "退货/售后")
    override fun getActivityLayoutId(): Int {
        return R.layout.activity_mall_order


    }

    override fun initData() {
        tv_title.setText("拼团订单")
        // Each fragment gets a first argument from "-1" to "3" in tab order and the same second
        // argument, "6".
        fragments = arrayListOf(
            MallOrderFragment.sInstance("-1","6"),
            MallOrderFragment.sInstance("0","6"),
            MallOrderFragment.sInstance("1","6"),
            MallOrderFragment.sInstance("2","6"),
            MallOrderFragment.sInstance("3","6")
        )
        val adapter = BaseVpFragmentAdapter(supportFragmentManager, fragments, title)
        vp_mall.adapter = adapter
        // Opens on the first tab, "全部".
        vp_mall.currentItem = 0
        tablayout_mall_title.setupWithViewPager(vp_mall)
    }

    override fun initEvent() {
    }

    // Not an override; it only returns false.
    fun openSwipeBack(): Boolean {
        return false
    }
}
