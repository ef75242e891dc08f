/*
 * Shows a reconciliation list: the presenter loads records, onSuccess hands them to the adapter,
 * and tapping a row opens the details screen with that row's create_day. The start and stop labels
 * share one date picker dialog, and onClickListenerType, set just before the dialog is shown,
 * decides which bound the picked date fills. A new bound is kept, and the list reloaded, only when
 * the other bound already exists and the comparison utility accepts start versus end. Otherwise
 * the previous value is restored.
 */
package com.norrorel.modulemain.mine.activity.wallet

import android.app.DatePickerDialog
import android.graphics.Color
import android.view.View
import android.widget.DatePicker
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.ToastUtils
import com.en.libcommon.utils.TimeUtils
import com.norrorel.modulemain.R
import com.norrorel.modulemain.mine.adapter.CheckingAdapter
import com.norrorel.modulemain.mine.entity.CheckingEntity
import com.norrorel.modulemain.mine.mvp.contract.CheckingListContract
import com.norrorel.modulemain.mine.mvp.presenter.CheckingListPresenter
import com.xx.baseuilibrary.mvp.BaseMvpActivity
import com.xx.baseuilibrary.util.setWidthHeight

import java.util.Calendar
import java.util.Date

@Route(path = "/main/CheckingListActivity")
class CheckingListActivity :
    BaseMvpActivity<CheckingListContract.Model, CheckingListContract.View, CheckingListContract.Presenter>(),
    CheckingListContract.View {
    override fun getActivityLayoutId() = R.layout.activity_checking_list


    override fun createPresenter(): CheckingListPresenter = CheckingListPresenter()

    /**
     * A null list leaves the rows already in the adapter untouched.
     */
    override fun onSuccess(list: List<CheckingEntity>?) {
        list?.let {
            mAdapter.setNewData(list)
        }
    }

    /**
     * Built on first use. initView binds it to the RecyclerView, and a click casts the tapped item
     * to CheckingEntity to read create_day.
     */
    private val mAdapter by lazy {
        CheckingAdapter().apply {
            setOnItemClickListener { adapter, _, position ->
                val it = adapter.getItem(position) as CheckingEntity
                CheckingDetailsActivity.start(this@CheckingListActivity, it.create_day)
            }
        }
    }

    /**
     * 选择时间
     */
    private var start_time: String? = null
    /**
     * Null until picked. Values are built as year-month-day with the month made 1-based by adding
     * 1, and with no zero padding on month or day.
     */
    private var end_time: String? = null

    /**
     * 选择时间
     *          2 end  1 start
     */
    private var onClickListenerType: Int = 0;

    /**
     * Opens on the current day, and maxDate set to now blocks future days. One instance serves
     * both labels, so the type flag must be set before show().
     */
    private val datePickerDialog: DatePickerDialog by lazy {
        val cl = Calendar.getInstance()
        DatePickerDialog(mContext, listener, cl[Calendar.YEAR], cl[Calendar.MONTH], cl[Calendar.DAY_OF_MONTH]).apply {
            datePicker.maxDate = Date().time
        }
    }


    override fun initData() {
        // On first load both bounds are still null, so the presenter is asked with no range.
        presenter.getData(start_time, end_time)
    }

    /**
     * 选择时间
     */
    private val listener: DatePickerDialog.OnDateSetListener =
        DatePickerDialog.OnDateSetListener { _, year, monthOfYear, dayOfMonth ->
            when (onClickListenerType) {
                1 -> {
                    // Kept so a rejected choice can be rolled back.
                    val oldStart = start_time
                    start_time = year.toString() + "-" + (monthOfYear + 1).toString() + "-" + dayOfMonth.toString()
                    if (end_time != null) {
                        // The check runs only when an end date exists. A true result accepts the
                        // range, so the label updates and the list reloads.
                        when (TimeUtils.ComparingDataSize(start_time!!, end_time!!)) {
                            true -> {
                                val tvStartTime = findViewById<TextView>(R.id.tv_start_time)
                                tvStartTime.text = start_time

                                presenter.getData(start_time, end_time)
                            }
                            false -> {
                                // Rejected: the old start is restored and the label keeps its
                                // previous text.
                                start_time = oldStart
                                ToastUtils.showShort("开始时间不能大于结束时间")
                            }
                        }
                    } else {
                        // With no end date yet, the start is only shown. Nothing is fetched until
                        // the end is chosen and passes the check.
                        val tvStartTime = findViewById<TextView>(R.id.tv_start_time)
                        tvStartTime.text = start_time
                    }

                }

                else -> {

                    // Any type other than 1, which in practice is 2 from the stop label, sets the
                    // end date.
                    val oldEnd = end_time
                    end_time = year.toString() + "-" + (monthOfYear + 1).toString() + "-" + dayOfMonth.toString()
                    if (start_time != null) {
                        // Same check as for the start, with the arguments kept in start-then-end
                        // order.
                        when (TimeUtils.ComparingDataSize(start_time!!, end_time!!)) {
                            true -> {
                                val tvEndTime = findViewById<TextView>(R.id.tv_stop_time)
                                tvEndTime.text = end_time
                                presenter.getData(start_time, end_time)
                            }
                            false -> {
                                end_time = oldEnd
                                ToastUtils.showShort("开始时间不能大于结束时间")
                            }
                        }
                    } else {
                        // No start yet, so the end is only displayed.
                        val tvEndTime = findViewById<TextView>(R.id.tv_stop_time)
                        tvEndTime.text = end_time
                    }

                }
            }
        }

    override fun initEvent() {
        val ivBack = findViewById<ImageView>(R.id.iv_back)
        ivBack.setOnClickListener {
            finish()
        }

        val startTime = findViewById<TextView>(R.id.tv_start_time)

        startTime.setOnClickListener {
            // Set before show() so the shared listener writes the start bound.
            onClickListenerType = 1
            datePickerDialog.show()
        }

        val stopTime = findViewById<TextView>(R.id.tv_stop_time)
        stopTime.setOnClickListener {
            onClickListenerType = 2
            datePickerDialog.show()
        }
    }

    override fun initView() {
        super.initView()
        val tvTitle = findViewById<TextView>(R.id.tv_tab_title)
        tvTitle.text = "对账中心"
        BarUtils.setStatusBarColor(this, Color.TRANSPARENT)
        BarUtils.setStatusBarLightMode(this, false)
        val viewGroup = findViewById<View>(R.id.view_status_bar)
        viewGroup.setBackgroundResource(R.drawable.shape_black_bg)
        val viewStatusBar = findViewById<View>(R.id.view_status_bar)
        // Sizes the status-bar placeholder to the screen width and status bar height, so content
        // sits below the transparent status bar.
        viewStatusBar.setWidthHeight(ScreenUtils.getScreenWidth(), BarUtils.getStatusBarHeight())

        val rvData = findViewById<RecyclerView>(R.id.rv_data)
        rvData.layoutManager = LinearLayoutManager(mContext)
        // Binds the adapter to the same RecyclerView whose layout manager was just set.
        mAdapter.bindToRecyclerView(findViewById(R.id.rv_data))
    }
}
