/*
 * Shows the details of one finance record, identified by the "income_id" extra. initData asks the
 * presenter for the record, and onFinanceDetailSuccess fills the views. A record_type of 1 is
 * shown as a withdrawal, with the income row hidden. Any other type is shown as income, with the
 * withdrawal row hidden. It shares the presenter and contract with the day-list screen.
 */
package com.norrorel.modulemain.mine.activity.wallet

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.TextView
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ScreenUtils
import com.norrorel.modulemain.R
import com.norrorel.modulemain.mine.entity.CheckingDetailsEntity
import com.norrorel.modulemain.mine.entity.FinanceDetail
import com.norrorel.modulemain.mine.mvp.contract.CheckingDetailsContract
import com.norrorel.modulemain.mine.mvp.presenter.CheckingDetailsPresenter
import com.xx.baseuilibrary.mvp.BaseMvpActivity
import com.xx.baseuilibrary.util.setWidthHeight
import kotlinx.android.synthetic.main.activity_checking_details_two.*

class CheckingDetailsTwoActivity: BaseMvpActivity<CheckingDetailsContract.Model, CheckingDetailsContract.View, CheckingDetailsContract.Presenter>(),CheckingDetailsContract.View {
    override fun getActivityLayoutId() = R.layout.activity_checking_details_two
    override fun createPresenter()= CheckingDetailsPresenter()
    // The id is read on every access; the !! throws if the activity was started without an
    // "income_id" extra.
    private val mID get() =

        intent.getStringExtra("income_id")!!


    // This callback has no work on this screen; the shared contract requires it.
    override fun onSuccess(entity: CheckingDetailsEntity?) {


    }

    override fun onFinanceDetailSuccess(entity: FinanceDetail?) {
        entity?.let {
            tv_time.text =it.create_time
            tv_nub.text =it.record_no
            val type =it.record_type
            val type2 =it.remitted_type
            // For example, record_type 1 puts the amount in tv_out and hides the income row. A
            // record_type of 2 puts it in tv_input and hides the withdrawal row.
            if (type==1){
                tv_type.text ="提现"
                tv_out.text =it.amount
                layou_input.visibility =View.GONE
            }else{
                // remitted_type values 1, 2 and 3 each pick their own label. Any other value,
                // including null, falls through to the last label.
                if (type2==1){
                    tv_type.text ="外卖-汇入"
                }else if (type2==2){
                    tv_type.text ="商城-汇入"
                }else if (type2==3){
                    tv_type.text ="团购-汇入"
                }else{
                    tv_type.text ="到店付-汇入"
                }
                tv_input.text=it.amount
                layou_out.visibility=View.GONE
            }
            tv_balance.text =it.balance
            // This runs after the branches, so tv_type ends up showing remitted_type_text followed
            // by record_type_text. That replaces the label chosen above.
            tv_type.text =it.remitted_type_text+it.record_type_text


        }
    }

    override fun initData() {
        presenter.getFinanceDetail(mID)
    }

    override fun initView() {
        super.initView()
        val v = findViewById<TextView>(R.id.tv_tab_title)
        v.text = "财务详情"

        val activity: Activity = this
        // The status bar turns transparent with light icons, and a screen-wide view of status-bar
        // height is painted behind it.
        BarUtils.setStatusBarColor(activity, Color.TRANSPARENT)
        BarUtils.setStatusBarLightMode(activity, false)
        findViewById<View>(R.id.view_status_bar).setBackgroundResource(R.drawable.shape_black_bg)
        setWidthHeight(
            findViewById<View>(R.id.view_status_bar),
            ScreenUtils.getScreenWidth(),
            BarUtils.getStatusBarHeight()
        )
    }

    override fun initEvent() {
        iv_back.setOnClickListener {
            finish()
        }
    }

    companion object {
        /**
         * This is the entry point that supplies the "income_id" extra that mID reads.
         */
        fun start(activity: Activity, income_id: String) {
            activity.startActivity(
                Intent(activity, CheckingDetailsTwoActivity::class.java)
                    .putExtra("income_id", income_id)
            )
        }
    }

}
