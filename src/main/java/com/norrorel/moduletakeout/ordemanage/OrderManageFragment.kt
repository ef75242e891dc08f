/*
 * Shows three order-list pages in a tabbed ViewPager whose tab titles carry order counts from the
 * presenter. initView builds the adapter from lazily created fragments and titles, which start
 * with zero counts. initData asks the presenter for the counts, and getDataSuccess rewrites each
 * tab title as they arrive. A string event on the bus requests the counts again, and onDestroy
 * removes the bus registration.
 */
package com.norrorel.moduletakeout.ordemanage

import android.graphics.Color
import android.view.View

import androidx.fragment.app.Fragment

import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ScreenUtils
import com.eightbitlab.rxbus.Bus
import com.eightbitlab.rxbus.registerInBus
import com.en.libcommon.adapter.ViewPagerCommonAdapter
import com.norrorel.moduletakeout.R
import com.norrorel.moduletakeout.ordemanage.activity.OrderSearchActivity
import com.norrorel.moduletakeout.ordemanage.fragment.OrderFragments
import com.norrorel.moduletakeout.pending.entity.TabTitleNubEntity
import com.norrorel.moduletakeout.pending.mvp.contract.OrderNubContract
import com.norrorel.moduletakeout.pending.mvp.presenter.OrderNubPresenter
import com.xx.baseuilibrary.mvp.BaseMvpFragment
import com.xx.baseuilibrary.util.setWidthHeight

import kotlinx.android.synthetic.main.fragment_order_manage_vp.*

class OrderManageFragment : BaseMvpFragment<OrderNubContract.Model, OrderNubContract.View, OrderNubContract.Presenter>(),
    OrderNubContract.View {
    private var mAdapter: ViewPagerCommonAdapter? = null
    // Page positions 0, 1 and 2 are the indexes that getDataSuccess writes titles to, so the order
    // here must match it.
    private val mFragmentList by lazy {
        val fragmentList = arrayListOf<Fragment>()
        fragmentList.add(OrderFragments.getInstance(4))
        fragmentList.add(OrderFragments.getInstance(5))
        fragmentList.add(OrderFragments.getInstance(-1))
        fragmentList
    }
    private val mTitleList by lazy {
        // These are the titles before any counts load. The list must have the same length and
        // order as mFragmentList.
        val titleList = arrayListOf<String>("进行中（0）", "已完成（0）", "已取消（0）")
        titleList
    }

    override fun getFragmentLayoutId(): Int {
        return R.layout.fragment_order_manage_vp
    }

    override fun createPresenter(): OrderNubContract.Presenter {
        return OrderNubPresenter()
    }

    // Each entry's type is mapped to a tab index, and other types are ignored. For example, type 5
    // with num 3 sets tab 1 to "已完成（3）". A null list, or a null mAdapter before initView has run,
    // leaves the titles unchanged.
    override fun getDataSuccess(entity: List<TabTitleNubEntity>?) {
        entity?.forEach {
            when (it.type) {
                4 -> mAdapter?.setPageTitle(0, "进行中（${it.num}）")
                5 -> mAdapter?.setPageTitle(1, "已完成（${it.num}）")
                6 -> mAdapter?.setPageTitle(2, "已取消（${it.num}）")
            }
        }
    }

    override fun initView(view: View?) {
        // The bus is subscribed first, so a refresh event sent during the rest of setup reloads
        // the counts.
        initBus()
        tv_tab_title.text = "订单管理"
        tv_right.visibility = View.VISIBLE
        BarUtils.setStatusBarColor(activity!!, Color.TRANSPARENT)
        BarUtils.setStatusBarLightMode(activity!!, true)
        tv_right.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.icon_search_g, 0)
        val statusBarHeight = BarUtils.getStatusBarHeight()
        val screenWidth = ScreenUtils.getScreenWidth()
        // The status bar is transparent, so this spacer is sized to its height to keep the title
        // bar below it.
        view_status_bar.setWidthHeight(screenWidth, statusBarHeight)
        rl_del_bar.setBackgroundResource(R.color.title_background)
        tabLayout.setTabIndicatorFullWidth(false)
        mAdapter = ViewPagerCommonAdapter(childFragmentManager, mTitleList, mFragmentList)
        viewPager.adapter = mAdapter
        // The tabs are generated from the adapter's pages and titles.
        tabLayout.setupWithViewPager(viewPager)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Light status-bar mode is reapplied each time the fragment is shown again after being
        // hidden.
        if (!hidden) {
            BarUtils.setStatusBarLightMode(activity!!, true)
        }
    }

    override fun initData() {
        getPresenter().getData()
    }

    override fun initEvent(view: View?) {
        iv_back.setOnClickListener {
            finishActivity()
        }
        tv_right.setOnClickListener {
            startActivity(OrderSearchActivity::class.java)
        }
    }

    private fun initBus() {
        // Only this exact string reloads the counts, and any other string event is ignored.
        Bus.observe<String>().subscribe {
            when (it) {
                "takeout_order_refresh_manage_num" -> getPresenter().getData()
            }
        }.registerInBus(this)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
    }

    override fun onDestroy() {
        super.onDestroy()
        // This undoes the registerInBus(this) from initBus.
        Bus.unregister(this)
    }
}
