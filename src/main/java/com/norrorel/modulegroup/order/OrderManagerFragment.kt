/*
 * Shows group-buying orders as eight tabbed list fragments, each created with an order type code,
 * with a count in every tab title. initView builds the pager adapter from the lazy title and
 * fragment lists. initData asks the presenter for counts, and getDataSuccess maps each returned
 * type code to a fixed tab position and rewrites that title. The date dialog's buttons send a
 * BusTime carrying a chosen date or null. A string bus event asks for fresh counts; that
 * subscription starts in initView and ends in onDestroy.
 */
package com.norrorel.modulegroup.order

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.graphics.Color
import android.view.View
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ScreenUtils
import com.eightbitlab.rxbus.Bus
import com.eightbitlab.rxbus.registerInBus
import com.en.libcommon.adapter.ViewPagerCommonAdapter
import com.norrorel.modulegroup.R
import com.norrorel.modulegroup.order.activity.GroupSearchOrderActivity
import com.norrorel.modulegroup.order.entity.TabTitleNubEntity
import com.norrorel.modulegroup.order.entity.bus.BusTime
import com.norrorel.modulegroup.order.fragment.GroupOrderListFragment
import com.norrorel.modulegroup.order.mvp.contact.OrderNubContract
import com.norrorel.modulegroup.order.mvp.presenter.OrderNubPresenter
import com.xx.baseuilibrary.mvp.BaseMvpFragment
import com.xx.baseuilibrary.util.setWidthHeight
import kotlinx.android.synthetic.main.fragment_group_order_manager_vp.*
import rx.Observable
import rx.functions.Action1
import java.util.Calendar

/**
 * @Description: 团购 订单管理界面
 * @packageName com.norrorel.modulegroup.order
 */
class OrderManagerFragment : BaseMvpFragment<OrderNubContract.Model, OrderNubContract.View, OrderNubContract.Presenter>(), OrderNubContract.View {
    private var mAdapter: ViewPagerCommonAdapter? = null
    private val mFragmentList: ArrayList<Fragment> by lazy {
        arrayListOf<Fragment>().apply {
            // Each list fragment gets its type code from this order, so fragment index 0 is type
            // 42 and index 3 is type 5.
            add(GroupOrderListFragment.getInstance(42))
            add(GroupOrderListFragment.getInstance(43))
            add(GroupOrderListFragment.getInstance(1))
            add(GroupOrderListFragment.getInstance(5))
            add(GroupOrderListFragment.getInstance(2))
            add(GroupOrderListFragment.getInstance(4))
            add(GroupOrderListFragment.getInstance(6))
            add(GroupOrderListFragment.getInstance(3))
        }
    }
    private val mTitleList: ArrayList<String> by lazy {
        // Every title starts with a zero count until getDataSuccess replaces it.
        arrayListOf("买单(0)", "点餐(0)", "待付款(0)", "拼团中(0)", "待核销(0)", "退款(0)", "待评价(0)", "已完成(0)")
    }
    /**
     * Holds the last confirmed date as unpadded "year-month-day", or null after the filter is
     * cleared.
     */
    private var searchTime:String? = null
    override fun getFragmentLayoutId(): Int {
        return R.layout.fragment_group_order_manager_vp
    }

    override fun createPresenter(): OrderNubContract.Presenter {
        return OrderNubPresenter()
    }

    override fun getDataSuccess(entity: List<TabTitleNubEntity>?) {
        // A null list leaves all titles unchanged.
        entity?:return
        // Each entry's type picks a tab index. For example, type 3 with num 7 sets tab 4 to
        // "待核销(7)". Unlisted types are ignored, and a repeated type overwrites the earlier title.
        // If this runs before initView creates mAdapter, nothing changes.
        entity.forEachIndexed { index, it ->
            when(it.type) {
                42 -> {
                    mAdapter?.setPageTitle(0, "买单(${it.num})")
                }
                43 -> {
                    mAdapter?.setPageTitle(1, "点餐(${it.num})")
                }
                1 -> {
                    mAdapter?.setPageTitle(2, "待付款(${it.num})")
                }
                2 -> {
                    mAdapter?.setPageTitle(3, "拼团中(${it.num})")
                }
                3 -> {
                    mAdapter?.setPageTitle(4, "待核销(${it.num})")
                }
                4 -> {
                    mAdapter?.setPageTitle(5, "退款(${it.num})")
                }
                5 -> {
                    mAdapter?.setPageTitle(7, "已完成(${it.num})")
                }
                6 -> {
                    mAdapter?.setPageTitle(6, "待评价(${it.num})")
                }
            }
        }
    }

    override fun initView(view: View?) {
        initBus()
        BarUtils.setStatusBarColor(requireActivity(),Color.TRANSPARENT)
        BarUtils.setStatusBarVisibility(requireActivity(),true)
        view_status_bar.setBackgroundResource(R.drawable.shape_black_bg)
        view_status_bar.setWidthHeight(ScreenUtils.getScreenWidth(), BarUtils.getStatusBarHeight())
        tabLayout.isTabIndicatorFullWidth = false
        // Creates both lazy lists on first access. Titles and fragments are paired by index.
        mAdapter = ViewPagerCommonAdapter(childFragmentManager,mTitleList,mFragmentList)
        viewPager.adapter = mAdapter
        // The tabs read their labels from the adapter, so setPageTitle later changes the visible
        // tab text.
        tabLayout.setupWithViewPager(viewPager)

    }

    override fun initData() {
        presenter.getData()
    }

    override fun initEvent(view: View?) {
        iv_back.setOnClickListener {
            finishActivity()
        }
        //搜索订单
        tv_search_order.setOnClickListener {
            startActivity(GroupSearchOrderActivity::class.java)
        }
        //搜索日期
        datePickerDialog.setButton(DatePickerDialog.BUTTON_POSITIVE,"确定",listener)
        datePickerDialog.setButton(DatePickerDialog.BUTTON_NEGATIVE,"取消",listener)
        tv_date.setOnClickListener {
            datePickerDialog.show()
        }
    }
    private val listener = object : DialogInterface.OnClickListener{
            // One BusTime instance is reused for every send, and its time is overwritten each
            // time.
            var bus = BusTime()
            override fun onClick(dialog: DialogInterface?, which: Int) {
                // Any other button clears the date filter and sends a null time.
                if(which == DatePickerDialog.BUTTON_POSITIVE) {
                    val day = datePickerDialog.datePicker.dayOfMonth
                    // DatePicker months are zero-based, hence the +1 below. Month 2 and day 5 give
                    // the label "3-5" and a search time ending in "-3-5".
                    val month = datePickerDialog.datePicker.month
                    val year = datePickerDialog.datePicker.year
                    searchTime = "${year}-${month + 1}-${day}"
                    tv_date.text = "${month + 1}-${day}"
                    bus.time = searchTime
                    Bus.send(bus)
                } else {
                    searchTime = null
                    tv_date.text = null
                    bus.time = searchTime
                    Bus.send(bus)
                }
            }
        }
    /**
     * Created on first use in initEvent and preset to the current year, month and day.
     */
    private val datePickerDialog by lazy {
        DatePickerDialog(mContext,null,Calendar.getInstance().get(Calendar.YEAR),
            Calendar.getInstance().get(Calendar.MONTH),
            Calendar.getInstance().get(Calendar.DAY_OF_MONTH)) }

    private fun initBus() {
        // Receives every String sent on the bus. Only the exact text "group_order_refresh_num"
        // reloads the counts.
        val observable: Observable<String> = Bus.bus.ofType(String::class.java)
        observable.subscribe(object :Action1<String?>{
            override fun call(string: String?) {
                if(string == "group_order_refresh_num") {
                    presenter.getData()
                }
            }
        }).registerInBus(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the subscription tied to this fragment by registerInBus, so the bus no longer
        // calls the presenter after destruction.
        Bus.unregister(this)
    }
}
