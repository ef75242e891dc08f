/*
 * Shows the alliance order list as five tabs, each an OrderListFragment built with its own status
 * code, paged by a ViewPager linked to the TabLayout. Tab titles and fragments are matched by
 * index, and setTitle swaps the title texts in place and asks the adapter to redraw. A
 * year-month-day picker broadcasts the chosen day over EventBus, and a search entry opens
 * AllianceOrderSearchActivity.
 */
package com.norrorel.modulegroup.mine.activity.alliance

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.en.libcommon.adapter.ViewPagerCommonAdapter
import com.gyf.immersionbar.ImmersionBar
import com.norrorel.modulegroup.R
import com.norrorel.modulegroup.mine.fragment.OrderListFragment
import com.norrorel.modulegroup.mine.model.EventBusOrderTimeModel
import com.xx.baseuilibrary.mvp.BaseMvpViewActivity
import kotlinx.android.synthetic.main.activity_alliance_order_list.*
import org.greenrobot.eventbus.EventBus
import java.util.Calendar

/**
 * 联盟-我的订单
 */
class AllianceOrderListActivity : BaseMvpViewActivity() {
    private var mAdapter: ViewPagerCommonAdapter? = null
    /**
     * Titles start with zero counts. Each title belongs to the fragment at the same index in
     * mFragmentList, so both lists must keep the same order and length.
     */
    private val mTitleList by lazy { arrayListOf("全部(0)", "待发货(0)", "待自提(0)", "已完成(0)", "售后(0)") }
    /**
     * Each fragment gets the status code of its tab; for example, the second tab "待发货" passes "2".
     */
    private val mFragmentList by lazy {
        arrayListOf<Fragment>(
            OrderListFragment.getInstance("0"),
            OrderListFragment.getInstance("2"),
            OrderListFragment.getInstance("3"),
            OrderListFragment.getInstance("5"),
            OrderListFragment.getInstance("11"),
        )
    }

    override fun getActivityLayoutId(): Int {
        return R.layout.activity_alliance_order_list
    }

    override fun initEvent() {
        ImmersionBar.with(this).fitsSystemWindows(true)
            .keyboardEnable(true)
            .statusBarColor(R.color.color_ffffff)
            .autoDarkModeEnable(true)
            .init()
    }

    override fun initData() {
        iv_back.setOnClickListener { finish() }
        tabLayout.setTabIndicatorFullWidth(false)
        mAdapter = ViewPagerCommonAdapter(supportFragmentManager, mTitleList, mFragmentList)
        viewPager.adapter = mAdapter
        tabLayout.setupWithViewPager(viewPager)
        // Calendar months are zero-based, so one is added. Month and day are not zero-padded, so a
        // single-digit month gives a one-digit field in the posted string. Any subscriber to
        // EventBusOrderTimeModel on the default bus receives it.
        val pvTime = TimePickerBuilder(this, OnTimeSelectListener { date, v ->
            val cd = Calendar.getInstance()
            cd.time = date
            val year = cd[Calendar.YEAR] //获得年
            val month = cd[Calendar.MONTH] + 1 //获得月份，0表示1月份
            val day = cd[Calendar.DAY_OF_MONTH] //获得天
            EventBus.getDefault().post(EventBusOrderTimeModel("$year-$month-$day"))
        })
            .setType(booleanArrayOf(true, true, true, false, false, false)) //分别对应年月日时分秒
            .setDate(Calendar.getInstance())
            .setDecorView(window.decorView.findViewById<View>(android.R.id.content) as ViewGroup)
            .build()
        img_date.setOnClickListener { pvTime.show() }
        tv_search_order.setOnClickListener {
            startActivity(AllianceOrderSearchActivity::class.java)
        }
    }


    /**
     * Replaces the titles inside the existing mTitleList instead of assigning a new list. data
     * should hold one title per fragment, in tab order.
     */
    fun setTitle(data: List<String>) {
        mTitleList.clear()
        mTitleList.addAll(data)
        viewPager.adapter?.notifyDataSetChanged()
    }
}
