/*
 * Shows paged earnings for one chosen month in three lists, backed by an MVP presenter. The user
 * picks a year and month in a picker, and the fragment asks the presenter for that month's data.
 * The presenter answers through the View callbacks: loading, complete, error and getData. The
 * shared fields month and page drive every request, including the error retry. Page 1 replaces the
 * headers and all three lists, while later pages only append to the main list.
 */
package com.norrorel.modulegroup.mine.fragment

import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.en.libcommon.action.StatusAction
import com.en.libcommon.mvvm.ktx.singleClick
import com.en.libcommon.widget.HintLayout
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.norrorel.modulegroup.R
import com.norrorel.modulegroup.mine.adapter.EarningsDataCountAdapter
import com.norrorel.modulegroup.mine.adapter.EarningsDataMonthAdapter
import com.norrorel.modulegroup.mine.adapter.EarningsListAdapter
import com.norrorel.modulegroup.mine.entity.EarningsListEntity
import com.norrorel.modulegroup.mine.mvp.contract.EarningsListContract
import com.norrorel.modulegroup.mine.mvp.presenter.EarningsListPresenter
import com.xx.baseuilibrary.mvp.BaseMvpFragment
import java.util.Calendar

class EarningsListCommonFragment constructor() : BaseMvpFragment<EarningsListContract.Model, EarningsListContract.View, EarningsListContract.Presenter>(), EarningsListContract.View, StatusAction {

    companion object {
        fun newInstance() = EarningsListCommonFragment()
    }

    private val mAdapter: EarningsListAdapter by lazy { EarningsListAdapter() }
    private val mAdapterCount: EarningsDataCountAdapter by lazy { EarningsDataCountAdapter() }
    private val mAdapterMonthCount: EarningsDataMonthAdapter by lazy { EarningsDataMonthAdapter() }
    /**
     * Starts at 1. Picking a month and pull-to-refresh reset it to 1, and load-more increments it;
     * getData reads it to choose between replacing and appending.
     */
    private var page = 1
    /**
     * Request key in "year-month" form with no zero padding, e.g. March 2024 gives "2024-3". It
     * stays empty until initView runs.
     */
    private var month = ""
    override fun getFragmentLayoutId(): Int {
        return R.layout.fragment_earnings_common
    }

    override fun initView(view: View?) {
        //时间选择器
        val startDate = Calendar.getInstance()
        // Calendar months are zero-based, so 0 is January; this sets the picker's earliest
        // selectable date.
        startDate.set(2004, 0, 1)
        val currentTime = Calendar.getInstance()
        // Adds 1 because Calendar.MONTH is zero-based, e.g. 2 for March becomes "3".
        month =  "${currentTime[Calendar.YEAR]}-${currentTime[Calendar.MONTH] + 1}"
        requireView().findViewById<TextView>(R.id.txt_month).text = "${currentTime[Calendar.MONTH] + 1}"

        val pvTime = TimePickerBuilder(context,
                OnTimeSelectListener { date, v ->
                    requireView().findViewById<TextView>(R.id.txt_month).text="${date.month + 1}"
                    // Date.year counts years since 1900 and Date.month is zero-based, so year 124
                    // and month 2 give "2024-3".
                    month = "${date.year + 1900}-${date.month + 1}"
                    // Resetting to page 1 makes getData replace the lists instead of appending the
                    // new month to the old one.
                    page = 1
                    presenter.getData(month,page)
                })
                .setType(booleanArrayOf(true, true, false, false, false, false))
                .setRangDate(startDate, currentTime)
                .setDate(currentTime)
                .setDecorView(activity!!.window.decorView.findViewById(android.R.id.content) as ViewGroup)
                .build()

        requireView().findViewById<RelativeLayout>(R.id.layout_time).singleClick { pvTime.show() }


        //汇总
        requireView().findViewById<RecyclerView>(R.id.rcy1).layoutManager = LinearLayoutManager(context)
        //本月汇总
        requireView().findViewById<RecyclerView>(R.id.rcy2).layoutManager = LinearLayoutManager(context)
        //主要
        requireView().findViewById<RecyclerView>(R.id.rcy3).layoutManager = LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.rcy1).adapter = mAdapterCount
        requireView().findViewById<RecyclerView>(R.id.rcy2).adapter = mAdapterMonthCount
        requireView().findViewById<RecyclerView>(R.id.rcy3).adapter = mAdapter
        mAdapter.setEmptyView(View.inflate(context, R.layout.view_empty_normal, null))
        // Initial load for the current month at page 1, issued before the refresh listeners are
        // attached.
        presenter.getData(month, page)

        requireView().findViewById<SmartRefreshLayout>(R.id.srl).setOnRefreshListener {
            page = 1
            presenter.getData(month, page)
        }
        requireView().findViewById<SmartRefreshLayout>(R.id.srl).setOnLoadMoreListener {
            // The page is bumped before the request, so an error retry asks for this same
            // incremented page.
            page++
            presenter.getData(month, page)
        }
    }

    override fun initEvent(view: View?) {

    }

    override fun initData() {

    }

    override fun createPresenter(): EarningsListContract.Presenter {
        return EarningsListPresenter()
    }

//EarningsListContract.view--------------
    override fun loading() {
        showLoading()
    }

    override fun complete() {
        showComplete()
    }

    override fun error(msg: String) {
        // The retry repeats the last request using whatever month and page hold now.
        showError(msg) {
            presenter.getData(month, page)
        }
    }
//EarningsListContract.view--------------
    override fun getData(vo: EarningsListEntity) {
        // Page 1 refills the total and monthly headers and all three lists, and clears the
        // no-more-data state that a previous month may have set.
        if (page == 1) {
            requireView().findViewById<TextView>(R.id.txt_money_count).text = "总收益￥${vo.total_amount}"
            mAdapterCount.setNewData(vo.total_data.list)
            requireView().findViewById<TextView>(R.id.txt_money_details).text = "本月总收益${vo.total_month_data.total}"
            mAdapterMonthCount.setNewData(vo.total_month_data.list)
            mAdapter.setNewData(vo.data)
            requireView().findViewById<SmartRefreshLayout>(R.id.srl).setNoMoreData(false)
            requireView().findViewById<SmartRefreshLayout>(R.id.srl).finishRefresh()
        } else {
            mAdapter.addData(vo.data)
            requireView().findViewById<SmartRefreshLayout>(R.id.srl).finishLoadMore()
            // On later pages, fewer than 10 items is taken as the end of the data and disables
            // further load-more.
            if (vo.data.size < 10 ) {
                requireView().findViewById<SmartRefreshLayout>(R.id.srl).finishLoadMoreWithNoMoreData()
            }
        }
    }
    override fun getHintLayout(): HintLayout {
        // If the layout has no hint_layout, this returns a new HintLayout that is not attached to
        // the view.
        return if (requireView().findViewById<HintLayout>(R.id.hint_layout) == null) {
            HintLayout(context!!)
        } else {
            requireView().findViewById<HintLayout>(R.id.hint_layout)
        }
    }

}
