/*
 * Shows earnings for one selected month: four summary sections with totals, one further list, and
 * a paged detail list. initView wires the lists, pull-to-refresh, load-more and a year/month
 * picker, then issues the first request. Every request goes through presenter.getDataArea with the
 * shared month and page fields. The presenter answers with getDataArea, or with error, which shows
 * a retry hint.
 */
package com.norrorel.modulegroup.mine.fragment

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.en.libcommon.action.StatusAction
import com.en.libcommon.mvvm.ktx.finishRefreshLoad
import com.en.libcommon.mvvm.ktx.singleClick
import com.en.libcommon.widget.HintLayout
import com.norrorel.modulegroup.R
import com.norrorel.modulegroup.mine.adapter.EarningsAreaAdapter
import com.norrorel.modulegroup.mine.adapter.EarningsDataCountAdapter
import com.norrorel.modulegroup.mine.adapter.EarningsListAdapter
import com.norrorel.modulegroup.mine.entity.EarningsListEntity
import com.norrorel.modulegroup.mine.entity.HxbBillAreaEntity
import com.norrorel.modulegroup.mine.mvp.contract.EarningsListAreaContract
import com.norrorel.modulegroup.mine.mvp.presenter.EarningsListAreaPresenter
import com.xx.baseuilibrary.mvp.BaseMvpFragment
import kotlinx.android.synthetic.main.fragment_earning_area.*
import java.util.Calendar

class EarningsListAreaFragment : BaseMvpFragment<EarningsListAreaContract.Model, EarningsListAreaContract.View, EarningsListAreaContract.Presenter>(), EarningsListAreaContract.View,
    StatusAction {

    private val mAdapterLv by lazy { EarningsAreaAdapter() }
    private val mAdapterTotal by lazy { EarningsDataCountAdapter() }
    private val mAdapterWait by lazy { EarningsDataCountAdapter() }
    private val mAdapterMonthTotal by lazy { EarningsDataCountAdapter() }
    private val mAdapterMonthWait by lazy { EarningsDataCountAdapter() }

    private val mAdapter by lazy { EarningsListAdapter() }

    /**
     * One-based page number. Refresh and a new month reset it to 1, and getDataArea checks it to
     * decide between replacing and appending the list.
     */
    private var page = 1
    /**
     * Year and month joined by a dash with no zero padding, such as "2024-3". It is filled in
     * initView before the first request.
     */
    private var month: String = ""

    companion object {
        fun newInstance(): EarningsListAreaFragment {
            return EarningsListAreaFragment()
        }
    }


    override fun getHintLayout(): HintLayout {
        // Falls back to a fresh HintLayout when the layout view is unavailable, which needs a
        // non-null context.
        return hint_layout ?: HintLayout(context!!)
    }

    override fun createPresenter(): EarningsListAreaContract.Presenter = EarningsListAreaPresenter()

    override fun getFragmentLayoutId(): Int {
        return R.layout.fragment_earning_area
    }

    @SuppressLint("UseRequireInsteadOfGet")
    override fun initView(savedInstanceState: View?) {
        rcy_lv.layoutManager = LinearLayoutManager(context)
        rcy_lv.adapter = mAdapterLv

        //关联RecyclerView
        rcy.layoutManager = LinearLayoutManager(context)

        mAdapter.openLoadAnimation()
        mAdapter.setEmptyView(LayoutInflater.from(context).inflate(R.layout.view_empty_normal, null))

        rcy.adapter = mAdapter

        rcy_total.layoutManager = LinearLayoutManager(context)
        rcy_total.adapter = mAdapterTotal

        rcy_wait.layoutManager = LinearLayoutManager(context)
        rcy_wait.adapter = mAdapterWait

        rcy_month_all.layoutManager = LinearLayoutManager(context)
        rcy_month_all.adapter = mAdapterMonthTotal
        rcy_month_wait.layoutManager = LinearLayoutManager(context)
        rcy_month_wait.adapter = mAdapterMonthWait

        srl.setOnRefreshListener {
            page = 1
            presenter.getDataArea(month, page)
        }
        // The page is raised before the request. If the request fails it stays raised, so the
        // retry in error asks for that same page.
        srl.setOnLoadMoreListener {
            page += 1
            presenter.getDataArea(month, page)
        }

        //时间选择器
        var startDate = Calendar.getInstance()
        // Calendar months are zero-based, so 0 is January. This is the earliest date the picker
        // allows.
        startDate.set(2004, 0, 1)
        var now = Calendar.getInstance()
        // MONTH is zero-based, hence the +1. A MONTH of 2 in 2024 gives the label "3" and the
        // month "2024-3".
        month = now.get(Calendar.YEAR).toString() + "-" + (now.get(Calendar.MONTH) + 1).toString()
        txt_month.text = (now.get(Calendar.MONTH) + 1).toString()

        // On selection the month label and key are rebuilt, paging restarts at 1, and a reload
        // runs. The setType flags keep only the year and month columns, and the range ends at the
        // current date.
        var builder = TimePickerBuilder(context, OnTimeSelectListener { date, view ->
            txt_month.text = (date.month + 1).toString()
            // Date.getYear returns the year minus 1900 and getMonth is zero-based. March 2024
            // gives 124 and 2, which becomes "2024-3".
            month = (date.year + 1900).toString() + "-" + (date.month + 1).toString()
            page = 1
            showLoading()
            presenter.getDataArea(month, page)
        })
            .setType(booleanArrayOf(true, true, false, false, false, false))
            .setRangDate(startDate, now)
            .setDate(now)

        // The picker is attached to the activity content view, so the fragment must be attached to
        // an activity here.
        var timePicker = builder.setDecorView(activity!!.window.decorView.findViewById<View>(android.R.id.content) as ViewGroup).build()
        layout_time.singleClick {
            timePicker.show()
        }

        // This must run after month is set above, or the first request would go out with an empty
        // month.
        showLoading()
        presenter.getDataArea(month, page)

    }

    override fun initEvent(savedInstanceState: View?) {

    }

    override fun initData() {
    }

    override fun getDataArea(data: HxbBillAreaEntity) {
        // Only the first page rebuilds every summary section. Later pages just append to the
        // detail list.
        if (page == 1) {
            txt_total_bill_money.text = data.s1_total
            // Each entry is copied into the bean shape the count adapter uses, with total moved to
            // amount. The same mapping repeats for s2, s4 and s5.
            mAdapterTotal.setNewData(data.s1.map {
                EarningsListEntity.TotalDataBean.ListBean().apply {
                    title = it.title
                    amount = it.total
                }
            })

            txt_wait_total_bill_money.text = data.s2_total
            mAdapterWait.setNewData(data.s2.map {
                EarningsListEntity.TotalDataBean.ListBean().apply {
                    title = it.title
                    amount = it.total
                }
            })

            mAdapterLv.setNewData(data.s3)

            txt_money_month_all.text = data.s4_total
            mAdapterMonthTotal.setNewData(data.s4.map {
                EarningsListEntity.TotalDataBean.ListBean().apply {
                    title = it.title
                    amount = it.total
                }
            })

            txt_money_month_wait.text = data.s5_total
            mAdapterMonthWait.setNewData(data.s5.map {
                EarningsListEntity.TotalDataBean.ListBean().apply {
                    title = it.title
                    amount = it.total
                }
            })

            mAdapter.setNewData(data.data)

            //如果是加载的第一页数据，重置 Footer 的状态
            srl.setNoMoreData(false)
            showComplete()
        } else {
            mAdapter.addData(data.data)
            showComplete()
        }
        // Ends whichever refresh or load-more animation started this request.
        srl.finishRefreshLoad()
        // An empty page marks the end of the list. On page 1 this overrides the
        // setNoMoreData(false) above, and the empty view shows.
        if (data.data.size == 0) {
            srl.finishLoadMoreWithNoMoreData()
        }
    }

    override fun error(s: String) {
        // The retry reloads with the current month and page.
        showError(s, View.OnClickListener {
            showLoading()
            presenter.getDataArea(month, page)
        })
    }

}
