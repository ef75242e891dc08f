/*
 * Shows a bill centre with two tabs that share one RecyclerView and one refresh layout: tab 1
 * lists goods orders for a chosen year and month, and tab 2 lists money bills. The activity asks
 * the presenter for pages, and the presenter answers through getStartCargoList and getBillList,
 * which replace the adapter's data when the page is 1 and append it otherwise. The field tag holds
 * the active tab and decides which list refresh, load-more and error retry act on, while pageLeft
 * and pageRight keep each tab's page number apart.
 */
package com.norrorel.modulegroup.mine.activity.alliance

import android.content.Intent
import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.en.libcommon.action.StatusAction
import com.en.libcommon.mvvm.ktx.singleClick
import com.en.libcommon.widget.HintLayout
import com.gyf.immersionbar.ImmersionBar
import com.norrorel.modulegroup.R
import com.norrorel.modulegroup.mine.adapter.BillGoodsAdapter
import com.norrorel.modulegroup.mine.adapter.BillManagerMoneyAdapter
import com.norrorel.modulegroup.mine.entity.BillCenterLeftEntity
import com.norrorel.modulegroup.mine.entity.BillCenterRightEntity
import com.norrorel.modulegroup.mine.mvp.contract.BillCenterContract
import com.norrorel.modulegroup.mine.mvp.presenter.BillCenterPresenter
import com.xx.baseuilibrary.mvp.BaseMvpActivity

import kotlinx.android.synthetic.main.activity_bill_centre.*

import java.io.Serializable
import java.util.Calendar

/**
 * Description:账单中心
 */
class BillCentreActivity : BaseMvpActivity<BillCenterContract.Model, BillCenterContract.View, BillCenterContract.Presenter>(),
    BillCenterContract.View, StatusAction {
    override fun getActivityLayoutId(): Int {
        return R.layout.activity_bill_centre
    }

    /**
     * Both adapters live as long as the activity and keep their rows across tab switches, so
     * switching back shows the old list without a new request.
     */
    private val mGoodsAdapter by lazy {
        BillGoodsAdapter()
    }
    private val mMoneyAdapter by lazy {
        BillManagerMoneyAdapter()
    }

    override fun initData() {
        iv_back.setOnClickListener { finish() }
        rcy.layoutManager = LinearLayoutManager(this)
        rcy.adapter = mGoodsAdapter
        mGoodsAdapter.setEmptyView(View.inflate(this, R.layout.view_empty_normal, null))
        mMoneyAdapter.setEmptyView(View.inflate(this, R.layout.view_empty_normal, null))
        mMoneyAdapter.setOnItemClickListener { adapter, view, position ->
            startActivity(
                Intent(
                    this,
                    BillManagerMoneyDetailsActivity::class.java
                ).putExtra("id", mMoneyAdapter.data[position].id)
            )
        }
        mGoodsAdapter.setOnItemClickListener { adapter, view, position ->
            startActivity(
                Intent(
                    this,
                    BillGoodsPayActivity::class.java
                ).putExtra("data", mGoodsAdapter.data[position] as Serializable)
            )
        }
        // Tapping the tab that is already active does nothing; otherwise the tab is restyled and
        // the shared RecyclerView gets the goods adapter.
        layout_teamwork_order.setOnClickListener {
            if (tag == 1)
                return@setOnClickListener
            updateTab(1)
            rcy.adapter = mGoodsAdapter
        }
        layout_shop_order.setOnClickListener {
            if (tag == 2)
                return@setOnClickListener
            updateTab(2)
            rcy.adapter = mMoneyAdapter
        }
        // The picker's range runs from the start of the year set on the next line up to today, and
        // it opens on today.
        val startDate: Calendar = Calendar.getInstance()
        startDate.set(2004, 0, 1)
        val endDate = Calendar.getInstance()
        // The month is not zero-padded, so March gives the suffix "-3", not "-03".
        month = endDate[Calendar.YEAR].toString() + "-" + (endDate[Calendar.MONTH] + 1)
        txt_month.text = (endDate[Calendar.MONTH] + 1).toString()
        val pickerView = TimePickerBuilder(this, OnTimeSelectListener { date, v ->
            txt_month.text = (date.month + 1).toString()
            // java.util.Date counts years from 1900 and months from 0, hence the +1900 and +1. A
            // new month resets the goods list to page 1.
            month = (date.year + 1900).toString() + "-" + (date.month + 1)
            pageLeft = 1
            presenter.getStartCargoList(month, pageLeft)
        }).setType(booleanArrayOf(true, true, false, false, false, false)) //分别对应年月日时分秒，默认全部显示
            .setRangDate(
                startDate,
                endDate
            ).setDate(endDate)
            .setDecorView(window.decorView.findViewById<View>(android.R.id.content) as ViewGroup)
            .build()
        layout_time.singleClick {
            pickerView.show()
        }
        // Pull-to-refresh reloads page 1 of whichever tab is active.
        srl.setOnRefreshListener {
            if (tag == 1) {
                pageLeft = 1
                presenter.getStartCargoList(month, pageLeft)
            } else {
                pageRight = 1
                presenter.getBillList(pageRight)
            }
        }
        // The page number is raised before the request is sent, so if the request fails, the retry
        // in error asks for that same higher page.
        srl.setOnLoadMoreListener {
            if (tag == 1) {
                presenter.getStartCargoList(month, ++pageLeft)
            } else {
                presenter.getBillList(++pageRight)
            }
        }
        // Only the goods tab loads at start; the bills tab loads the first time it is opened.
        presenter.getStartCargoList(month, pageLeft)
    }

    /**
     * 1 means the goods tab and 2 means the bills tab. It starts at 1 to match the goods adapter
     * set in initData.
     */
    private var tag = 1

    private fun updateTab(index: Int) {
        if (index == tag)
            return
        tag = index
        txt_teamwork_order.typeface = Typeface.defaultFromStyle(if (tag == 1) Typeface.BOLD else Typeface.NORMAL)
        txt_shop_order.typeface = Typeface.defaultFromStyle(if (tag == 2) Typeface.BOLD else Typeface.NORMAL)
        view_teamwork_order.visibility = if (tag == 1) View.VISIBLE else View.INVISIBLE
        view_shop_order.visibility = if (tag == 2) View.VISIBLE else View.INVISIBLE
        // The month picker only filters goods, so its trigger is hidden on the bills tab, which
        // also keeps the picker out of reach there.
        layout_time.visibility = if (tag == 1) View.VISIBLE else View.GONE
        // The bills list is fetched only while its adapter is empty; after that, switching tabs
        // keeps the rows it already has.
        if (tag == 2 && mMoneyAdapter.data.size == 0) {
            presenter.getBillList(pageRight)
        }
    }

    /**
     * Filled in initData with the current year and month before the first request, then changed by
     * the picker.
     */
    private var month = ""
    private var pageLeft = 1
    private var pageRight = 1

    override fun initEvent() {
        ImmersionBar.with(this)
            .fitsSystemWindows(true)
            .keyboardEnable(true)
            .statusBarColor(R.color.color_ffffff)
            .autoDarkModeEnable(true)
            .init()
    }

    override fun createPresenter(): BillCenterContract.Presenter {
        return BillCenterPresenter()
    }

    override fun loading() {
        showLoading()
    }

    override fun complete() {
        showComplete()
    }

    /**
     * The retry action repeats the last request of the active tab with that tab's current page
     * number.
     */
    override fun error(s: String) {
        showError(s, View.OnClickListener {
            if (tag == 1) {
                presenter.getStartCargoList(month, pageLeft)
            } else {
                presenter.getBillList(pageRight)
            }
        })
    }

    override fun getStartCargoList(data: BillCenterLeftEntity) {
        // Page 1 means a fresh load: the rows are replaced, the refresh spinner stops, and
        // load-more is switched back on, since an earlier empty page may have ended it.
        if (pageLeft == 1) {
            mGoodsAdapter.setNewData(data.data)
            srl.finishRefresh()
            srl.setEnableLoadMore(true)
            // The order count and total amount come only with page 1 and are not changed by later
            // pages.
            txt_money_details.text = "交易${data.count}笔  总金额￥${data.total_fee}"
        } else {
            mGoodsAdapter.addData(data.data)
            srl.finishLoadMore()
        }
        // An empty page, even page 1, marks the list as having no more data, which stops further
        // load-more requests until the next refresh.
        if (data.data.size == 0) {
            srl.finishLoadMoreWithNoMoreData()
        }
    }

    /**
     * Works the same way as getStartCargoList but uses pageRight and has no summary line.
     */
    override fun getBillList(data: BillCenterRightEntity) {
        if (pageRight == 1) {
            mMoneyAdapter.setNewData(data.data)
            srl.finishRefresh()
            srl.setEnableLoadMore(true)
        } else {
            mMoneyAdapter.addData(data.data)
            srl.finishLoadMore()
        }
        if (data.data.size == 0) {
            srl.finishLoadMoreWithNoMoreData()
        }
    }

    override fun getHintLayout(): HintLayout {
        return hint_layout
    }

}
