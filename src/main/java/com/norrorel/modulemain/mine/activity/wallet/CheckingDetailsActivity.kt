/*
 * Shows one day's bill summary and its list of records, for the day string passed in the launching
 * intent. initData asks the presenter for that day's data, and onSuccess fills the header fields
 * and replaces the list contents. Tapping a row opens CheckingDetailsTwoActivity with that row's
 * id. The start function puts in the "create_day" extra that this screen reads.
 */
package com.norrorel.modulemain.mine.activity.wallet

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ScreenUtils
import com.norrorel.modulemain.R
import com.norrorel.modulemain.mine.adapter.CheckingDetailsAdapter
import com.norrorel.modulemain.mine.entity.CheckingDetailsEntity
import com.norrorel.modulemain.mine.entity.FinanceDetail
import com.norrorel.modulemain.mine.mvp.contract.CheckingDetailsContract
import com.norrorel.modulemain.mine.mvp.presenter.CheckingDetailsPresenter
import com.xx.baseuilibrary.mvp.BaseMvpActivity
import com.xx.baseuilibrary.util.setWidthHeight
import kotlinx.android.synthetic.main.activity_checking_details.*

class CheckingDetailsActivity: BaseMvpActivity<CheckingDetailsContract.Model, CheckingDetailsContract.View, CheckingDetailsContract.Presenter>(),CheckingDetailsContract.View {
    override fun getActivityLayoutId() = R.layout.activity_checking_details
    override fun createPresenter()= CheckingDetailsPresenter()
    // Read from the intent on every access, not cached; the !! throws if the activity was launched
    // without a "create_day" extra.
    private val mTime get() = intent.getStringExtra("create_day")!!
    // Lazy, so the click listener can refer back to this same adapter; it is first created when
    // initView binds it.
    private val checkingDetailsAdapter: CheckingDetailsAdapter by lazy {
        CheckingDetailsAdapter().apply {
            setOnItemClickListener { _, _, position ->
                CheckingDetailsTwoActivity.start(this@CheckingDetailsActivity,checkingDetailsAdapter.getItem(position) !!.id)
            }
        }
    }
    // A null entity leaves every view unchanged; setNewData replaces the list rather than
    // appending to it.
    override fun onSuccess(entity: CheckingDetailsEntity?) {
        entity?.let {
            checkingDetailsAdapter.setNewData(it.record_list)
            tv_account.text =it.account
            tv_time.text =it.create_day
            // Counts show as the number followed by a unit character; for example, a
            // withdrawal_count of 3 becomes "3笔".
            tv_out_nub.text ="${it.withdrawal_count}笔"
            tv_out.text =it.total_withdrawal
            tv_input_nub.text ="${it.income_count}笔"
            tv_input.text=it.total_income

        }
    }

    // This callback has no work on this screen; the shared contract requires it.
    override fun onFinanceDetailSuccess(entity: FinanceDetail?) {

    }

    override fun initData() {
        presenter.getData(mTime)

    }

    override fun initView() {
        super.initView()

        val v = findViewById<TextView>(R.id.tv_tab_title)
        v.text = "账单明细"

        val activity: Activity = this
        // The status bar turns transparent with light icons, and a separate view sized to screen
        // width by status-bar height is painted behind it.
        BarUtils.setStatusBarColor(activity, Color.TRANSPARENT)
        BarUtils.setStatusBarLightMode(activity, false)
        findViewById<View>(R.id.view_status_bar).setBackgroundResource(R.drawable.shape_black_bg)
        setWidthHeight(
            findViewById<View>(R.id.view_status_bar),
            ScreenUtils.getScreenWidth(),
            BarUtils.getStatusBarHeight()
        )
        // The layout manager is set before binding, because a RecyclerView without one lays out no
        // rows.
        rv_data.layoutManager =LinearLayoutManager(mContext)
        checkingDetailsAdapter.bindToRecyclerView(rv_data)
    }
    override fun initEvent() {
        iv_back.setOnClickListener {
            finish()
        }
    }
    companion object {
        fun start(activity: Activity, create_day: String) {
            activity.startActivity(
                Intent(activity, CheckingDetailsActivity::class.java)
                    .putExtra("create_day", create_day)
            )
        }
    }
    
}
