/*
 * Hosts four mall order lists in a tabbed pager and keeps each tab title showing its order count.
 * The presenter delivers counts to getDataSuccess, which matches entry types 3 to 6 to tabs 0 to
 * 3. Counts are requested in initData and again each time the bus carries the string
 * "shop_order_refresh_manage_num". A date picker broadcasts a BusTime event with the chosen date,
 * or with null when cancelled. The bus subscription is made in initView and dropped in onDestroy.
 */
package com.norrorel.moduleshop.order

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.view.View

import androidx.fragment.app.Fragment

import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ScreenUtils
import com.eightbitlab.rxbus.Bus
import com.eightbitlab.rxbus.registerInBus
import com.en.libcommon.adapter.ViewPagerCommonAdapter
import com.norrorel.moduleshop.R
import com.norrorel.moduleshop.order.activity.SearchOrderActivity
import com.norrorel.moduleshop.order.entity.TabTitleNubEntity
import com.norrorel.moduleshop.order.entity.bus.BusTime
import com.norrorel.moduleshop.order.fragment.MallOrderListFragment
import com.norrorel.moduleshop.order.mvp.contact.OrderNubContract
import com.norrorel.moduleshop.order.mvp.presenter.OrderNubPresenter
import com.xx.baseuilibrary.mvp.BaseMvpFragment
import com.xx.baseuilibrary.util.setWidthHeight

import java.util.Calendar

import kotlinx.android.synthetic.main.fragment_order_manager_vp.*

class OrderManagerFragment : BaseMvpFragment<OrderNubContract.Model, OrderNubContract.View, OrderNubContract.Presenter>(),
    OrderNubContract.View {

    override fun getFragmentLayoutId(): Int = R.layout.fragment_order_manager_vp
    override fun createPresenter(): OrderNubContract.Presenter = OrderNubPresenter()

    // Holds the last picked date as year-month-day with a 1-based month, or null after cancelling;
    // only the dialog listener writes it.
    private var searchTime: String? = null
    //Fragment列表
    private val mFragmentList: ArrayList<Fragment> by lazy {
        // Page order must match the titles in mTitleList and the tab indexes that getDataSuccess
        // updates.
        val arrayList = arrayListOf<Fragment>()
        arrayList.add(MallOrderListFragment.getInstance(MallOrderListFragment.ORDER_TYPE_WAIT_PAY))
        arrayList.add(MallOrderListFragment.getInstance(MallOrderListFragment.ORDER_TYPE_WAIT_RECEIVE))
        arrayList.add(MallOrderListFragment.getInstance(MallOrderListFragment.ORDER_TYPE_WAIT_COMMENT))
        arrayList.add(MallOrderListFragment.getInstance(MallOrderListFragment.ORDER_TYPE_COMPLETE))
        arrayList
    }

    //Title列表
    private val mTitleList: ArrayList<String> by lazy { arrayListOf("待付款（0）", "待收货（0）", "待评价（0）", "已完成（0）") }

    // Stays null until initView, so counts that arrive earlier are dropped by the safe calls in
    // getDataSuccess.
    private var mAdapter: ViewPagerCommonAdapter? = null


    // A null list changes nothing, and types outside 3 to 6 are skipped; for example, type 4 with
    // num 7 retitles tab 1 to 待收货（7）.
    override fun getDataSuccess(entity: List<TabTitleNubEntity>?) {
        entity?.run {
            for (tabNum in entity) {
                when(tabNum.type){
                    3->mAdapter?.setPageTitle(0,"待付款（${tabNum.num.toString()}）")
                    4->mAdapter?.setPageTitle(1,"待收货（${tabNum.num.toString()}）")
                    5->mAdapter?.setPageTitle(2,"待评价（${tabNum.num.toString()}）")
                    6->mAdapter?.setPageTitle(3,"已完成（${tabNum.num.toString()}）")
                }
            }
        }
    }

    override fun initView(root: View?) {
        //接收刷新数量通知
        initBus()
        // Throws when the fragment has no host activity rather than carrying on without the status
        // bar setting.
        activity?.let { BarUtils.setStatusBarLightMode(it, false) } ?: throw NullPointerException()
        // Sizes the placeholder view to the full screen width and the status bar height.
        view_status_bar.setWidthHeight(ScreenUtils.getScreenWidth(), BarUtils.getStatusBarHeight())
        tabLayout.setTabIndicatorFullWidth(false)

        mAdapter = ViewPagerCommonAdapter(childFragmentManager, mTitleList, mFragmentList)
        viewPager.adapter = mAdapter
        // Tabs take their text from the adapter's page titles, so this must come after the adapter
        // is set.
        tabLayout.setupWithViewPager(viewPager)
    }

    override fun initData() {
        presenter.getData()
    }


    override fun initEvent(root: View?) {
        iv_back.setOnClickListener {
            finishActivity()
        }
        tv_search_order.setOnClickListener {
            startActivity(SearchOrderActivity::class.java)
        }
        // Both buttons share one listener, which tells them apart by the button id; this first
        // access also builds the lazy dialog.
        datePickerDialog.setButton(DialogInterface.BUTTON_POSITIVE, "确定", listener)
        datePickerDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消", listener)
        tv_date.setOnClickListener {
            datePickerDialog.show()
        }
    }

    // Is initialized when the fragment is constructed, so it already exists when initEvent
    // attaches it to the dialog.
    private var listener: DialogInterface.OnClickListener = object : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface?, which: Int) {
            val busTime = BusTime()
            if (which == DialogInterface.BUTTON_POSITIVE) {
                val date = datePickerDialog.datePicker
                val year = date.year
                val month = date.month
                val day = date.dayOfMonth
                // The picker's month is 0-based, so month 0 with day 9 stores "year-1-9" and shows
                // "1-9".
                searchTime = "$year-${month + 1}-$day"
                tv_date.text = "${month + 1}-$day"
                busTime.setTime(searchTime)
                Bus.send(busTime)
            } else {
                // Cancelling clears the date and still sends a BusTime, now with a null time.
                searchTime = null
                tv_date.text = null
                busTime.setTime(searchTime)
                Bus.send(busTime)
            }
        }
    }
    // Opens on today's date; the date-set callback is null because the buttons are handled by
    // listener, and mContext must be set before first use.
    private val datePickerDialog: DatePickerDialog by lazy {
        DatePickerDialog(
            mContext, null, Calendar.getInstance().get(
                Calendar.YEAR
            ), Calendar.getInstance().get(Calendar.MONTH), Calendar.getInstance().get(
                Calendar.DAY_OF_MONTH
            )
        )
    }

    // Every other string on the bus is ignored; registerInBus ties the subscription to this
    // fragment so that Bus.unregister can remove it.
    private fun initBus() {
        Bus.observe<String>().filter { eventString ->
            eventString == "shop_order_refresh_manage_num"
        }.subscribe { presenter.getData() }.registerInBus(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        Bus.unregister(this)
    }
}
