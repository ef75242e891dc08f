/*
 * Shows one remittance record whose id arrives in the "record_id" extra. initData asks the
 * presenter for its details, and getBouchementDetailsSuccess fills the amount, type, number and
 * time views. The same callback stores remitted_type in mType, and a tap on tv_acconut forwards
 * mType and the id to MoneyInputDetailsActivity. Until the callback runs, mType stays 0.
 */
package com.norrorel.modulemain.mine.activity.wallet

import android.app.Activity
import android.content.Intent
import android.graphics.Color

import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ScreenUtils
import com.norrorel.modulemain.R
import com.norrorel.modulemain.mine.entity.BouchementDetailEntity
import com.norrorel.modulemain.mine.mvp.contract.MoneyInputContract
import com.norrorel.modulemain.mine.mvp.presenter.MoneyInputPresenter
import com.xx.baseuilibrary.mvp.BaseMvpActivity
import com.xx.baseuilibrary.util.setWidthHeight
import kotlinx.android.synthetic.main.activity_input_details.*

class MoneyInputActivity : BaseMvpActivity<MoneyInputContract.Model, MoneyInputContract.View, MoneyInputContract.Presenter>(),
    MoneyInputContract.View {
    // mType holds the last remitted_type received, and a tap on the account row before any data
    // arrives passes 0.
    private var mType: Int = 0


    companion object{
        /**
         * These constants are compared with remitted_type, and any value other than 1, 2 or 3
         * falls through to the final else label.
         */
        const val INPUT_TAKEOUT = 1
        const val INPUT_SHOP = 2
        const val INPUT_GROUP = 3
        const val DAO_DIAN_FU_TYPE = 4
        fun start(activity: Activity, record_id: String) {
            activity.startActivity(
                Intent(activity, MoneyInputActivity::class.java).putExtra("record_id", record_id)
            )
        }
    }
    override fun getActivityLayoutId(): Int {
        return R.layout.activity_input_details
    }

    override fun createPresenter(): MoneyInputContract.Presenter {
        return MoneyInputPresenter()
    }
    /**
     * 汇入记录id
     */
    private val mID: String
        get() = intent.getStringExtra("record_id")

    override fun initData() {
        presenter.getBouchementDetails(mID)
    }

    override fun initView() {
        super.initView()
        tv_tab_title.text="汇入详情"
        BarUtils.setStatusBarColor(this, Color.TRANSPARENT)
        BarUtils.setStatusBarLightMode(this, false)
        view_status_bar.setBackgroundResource(R.drawable.shape_black_bg)
        view_status_bar.setWidthHeight(ScreenUtils.getScreenWidth(), BarUtils.getStatusBarHeight())
    }

    override fun initEvent() {
        iv_back.setOnClickListener { finish() }
        // The current mType and the record id are read at click time, not when the listener is
        // registered.
        tv_acconut.setOnClickListener { MoneyInputDetailsActivity.start(this,mType,mID) }
    }

    override fun getBouchementDetailsSuccess(data: BouchementDetailEntity?) {
        data?.let {
            tv_price.text = it.amount
            mType = it.remitted_type
            // For example, a remitted_type of 3 skips the first two comparisons and takes the
            // third label.
            if (mType == INPUT_TAKEOUT) {
                tv_type.text = "外卖账单汇入"
            } else if (mType == INPUT_SHOP) {
                tv_type.text = "商城账单汇入"
            } else if (mType == INPUT_GROUP) {
                tv_type.text = "团购账单汇入"
            } else {
                tv_type.text = "到店付账单汇入"
            }
            // Shows the server-provided remitted_type_text followed directly by record_type_text,
            // with no separator.
            tv_type.text = it.remitted_type_text + it.record_type_text
            tv_create_time.text = it.create_time
            // The first ten characters of create_time serve as the date for tv_time and tv_data,
            // and substring throws if create_time is shorter than ten characters.
            val times = it.create_time.substring(0,10)
            tv_time.text = times
            tv_nub.text = it.record_no
            tv_data.text = times + "账单"
            // The same amount as tv_price is shown here, but with a "¥" prefix.
            tv_acconut.text = "¥" +it.amount
        }
    }
}
