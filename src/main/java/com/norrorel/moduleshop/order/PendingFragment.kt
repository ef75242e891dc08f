/*
 * Shows two order lists in a tabbed pager, one for orders waiting to ship and one for refunds or
 * after-sales, each tab titled with its count. Counts come from the presenter through
 * getDataSuccess, where types 1 and 2 map to tabs 0 and 1. They are fetched in initData and again
 * whenever the bus carries "shop_order_refresh_pending_num". A stored "mallIsTab" flag can open
 * the second tab once.
 */
package com.norrorel.moduleshop.order

import android.view.View

import androidx.fragment.app.Fragment

import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ScreenUtils
import com.eightbitlab.rxbus.Bus
import com.eightbitlab.rxbus.registerInBus
import com.en.libcommon.adapter.ViewPagerCommonAdapter
import com.norrorel.moduleshop.R
import com.norrorel.moduleshop.order.entity.TabTitleNubEntity
import com.norrorel.moduleshop.order.fragment.MallOrderListFragment
import com.norrorel.moduleshop.order.mvp.contact.OrderNubContract
import com.norrorel.moduleshop.order.mvp.presenter.OrderNubPresenter
import com.xx.baseuilibrary.mvp.BaseMvpFragment
import com.xx.baseuilibrary.util.setWidthHeight

import kotlinx.android.synthetic.main.fragment_shop_pending_vp.*

class PendingFragment :BaseMvpFragment<OrderNubContract.Model, OrderNubContract.View, OrderNubContract.Presenter>(),
    OrderNubContract.View {

    override fun getFragmentLayoutId(): Int = R.layout.fragment_shop_pending_vp

    override fun createPresenter(): OrderNubContract.Presenter = OrderNubPresenter()
    // Stays null until initView, so earlier counts are dropped by the safe calls.
    private var mAdapter: ViewPagerCommonAdapter? = null
    //Fragment列表
    private val mFragmentList: ArrayList<Fragment> by lazy {
        // Page order must match mTitleList and the indexes used in getDataSuccess.
        val arrayList = arrayListOf<Fragment>()
        arrayList.add(MallOrderListFragment.getInstance(MallOrderListFragment.ORDER_TYPE_WAIT_SEND))
        arrayList.add(MallOrderListFragment.getInstance(MallOrderListFragment.ORDER_TYPE_WAIT_REFUND))
        arrayList
    }
    //Title列表
    private val mTitleList: ArrayList<String> by lazy { arrayListOf("待发货（0）", "退款/售后（0）") }

    override fun initView(root: View?) {
        initBus()
        tv_tab_title.text = "待处理"
        view_status_bar.setWidthHeight(ScreenUtils.getScreenWidth(), BarUtils.getStatusBarHeight())
        tabLayout.setTabIndicatorFullWidth(false)
        mAdapter = ViewPagerCommonAdapter(childFragmentManager, mTitleList, mFragmentList)
        viewPager.adapter = mAdapter
        // Builds the tabs from the adapter titles, so the adapter must already be set.
        tabLayout.setupWithViewPager(viewPager)
        //按保存的标记切换到第二页，然后清除标记
        when (SPUtils.getInstance().getInt("mallIsTab", -1)) {
            // A stored 1 selects tab index 1 and is then reset to -1, so later openings start on
            // the first tab; any other value, including the default -1, leaves the first tab
            // selected.
            1 -> {
                tabLayout.getTabAt(1)?.select()
                SPUtils.getInstance().put("mallIsTab", -1)
            }
        }
    }


    override fun initData() {
        presenter.getData()
    }


    override fun initEvent(root: View?) {
        iv_back.setOnClickListener {
            finishActivity()
        }
    }

    // A null list changes nothing, and types other than 1 and 2 are ignored; for example, type 2
    // with num 3 retitles tab 1 to 退款/售后（3）.
    override fun getDataSuccess(entity: List<TabTitleNubEntity>?) {
        entity?.run {
            for (tabNum in entity) {
                when (tabNum.type) {
                    1 -> mAdapter?.setPageTitle(0, "待发货（${tabNum.num.toString()}）")
                    2 -> mAdapter?.setPageTitle(1, "退款/售后（${tabNum.num.toString()}）")
                }
            }
        }
    }

    private fun initBus() {
        // The subscription is registered against this fragment and removed in onDestroy.
        Bus.observe<String>().filter { eventString ->
            eventString == "shop_order_refresh_pending_num"
        }.subscribe { presenter.getData() }.registerInBus(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // After this, refresh strings on the bus no longer reach this fragment's presenter.
        Bus.unregister(this)
    }
}
