/*
 * Runs a screen where the user picks one of two cooperation plans (two checkboxes) and a meal
 * preparation time, then saves them through the presenter. The screen's mode comes from the
 * "intent_status" extra. initView uses that mode to lock the inputs or relabel the submit button,
 * and initEvent wires the clicks. initData asks the presenter for saved values, which come back in
 * getDataSuccess and fill the form. On submit, setCommitData validates and sends the update, and
 * updateSuccess branches on the same mode. In the main mode this triggers applyShopModule(1),
 * whose result arrives in applySuccess.
 */
package com.norrorel.modulemain.home.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.ToastUtils
import com.eightbitlab.rxbus.Bus
import com.en.libcommon.dialog.SendTimeSelectDialog
import com.norrorel.modulemain.R
import com.norrorel.modulemain.home.entity.OpenShopJoinEntity
import com.norrorel.modulemain.home.entity.evenbus.BusApplyRecordDetails
import com.norrorel.modulemain.home.mvp.contract.OpenShopJoinContract
import com.norrorel.modulemain.home.mvp.presenter.OpenShopJoinPresenter
import com.norrorel.modulemain.home.widget.OpenShopHintDialog
import com.xx.baseuilibrary.mvp.BaseMvpActivity
import com.xx.baseuilibrary.util.setWidthHeight
import kotlinx.android.synthetic.main.activity_open_shop_hint_join.*

class OpenShopJoinActivity : BaseMvpActivity<OpenShopJoinContract.Model, OpenShopJoinContract.View, OpenShopJoinContract.Presenter>(), OpenShopJoinContract.View {
    /**
     * 开店提示
     */
    private val mMialog: OpenShopHintDialog by lazy { OpenShopHintDialog(mContext) }
    /**
     * 出餐时间
     */
    private val timeSelectDialog by lazy { SendTimeSelectDialog(mContext, arrayListOf("5分钟", "10分钟", "15分钟", "20分钟", "25分钟", "30分钟", "45分钟", "60分钟")) { tv_time.text = it } }

    companion object {
        fun start(context: Context, intent_status: Int?)
                = context.startActivity(Intent(context, OpenShopJoinActivity::class.java).putExtra("intent_status", intent_status))
    }

    override fun createPresenter(): OpenShopJoinContract.Presenter = OpenShopJoinPresenter()

    override fun getActivityLayoutId(): Int = R.layout.activity_open_shop_hint_join

    // Reads the intent extra again on every access. If the extra is absent, it falls back to
    // STATUS_NO_FILL, so a missing status follows the same paths as an unfilled record.
    private val getStatus: Int
        get() = intent.getIntExtra("intent_status", ApplyRecordActivity.STATUS_NO_FILL)

    override fun getDataSuccess(data: OpenShopJoinEntity?) {
        val delivery_service = data?.delivery_service
        tv_time.text = data?.cooking_time
        // Only 1 maps to cb_me. Any other value, including null data, selects cb_norrorel, so
        // exactly one box ends up checked.
        if (delivery_service == 1) {
            cb_me.isChecked = true
            cb_norrorel.isChecked = false
        } else {
            cb_norrorel.isChecked = true
            cb_me.isChecked = false
        }
    }

    override fun updateSuccess() {
        // NO_PASS posts a bus event with input_type 3 and closes the screen. MAIN continues to the
        // shop-module apply step. Any other status, including the NO_FILL default, opens
        // ElectronicContractActivity in place of this screen.
        when (getStatus) {
            ApplyRecordActivity.STATUS_NO_PASS -> {
                val busApplyRecordDetails = BusApplyRecordDetails()
                busApplyRecordDetails.input_type = 3
                Bus.send(busApplyRecordDetails)
                finish()
            }
            ApplyRecordActivity.STATUS_MAIN -> presenter.applyShopModule(1)
            else -> startActivityThenFinishSelf(ElectronicContractActivity::class.java)
        }

    }

    override fun applySuccess() {
        finishActivity()
    }

    override fun initView() {
        super.initView()
        //修改状态栏背景颜色
        tv_tab_title.text = "合作方案"
        BarUtils.setStatusBarColor(this, Color.TRANSPARENT)
        BarUtils.setStatusBarLightMode(this, true)
        view_status_bar.setBackgroundResource(R.color.title_background)
        view_status_bar.setWidthHeight(ScreenUtils.getScreenWidth(), BarUtils.getStatusBarHeight())
        rl_del_bar.setBackgroundResource(R.color.title_background)
        tv_right.visibility = View.VISIBLE
        tv_right.text = "填写帮助"
        // PASS makes every input read-only and hides submit. Any status not listed keeps the
        // layout's default button text and visibility.
        when (getStatus) {
            ApplyRecordActivity.STATUS_PASS -> {
                cb_norrorel.isEnabled = false
                cb_me.isEnabled = false
                tv_time.isEnabled = false
                tv_commit.visibility = View.GONE
            }
            ApplyRecordActivity.STATUS_NO_PASS -> tv_commit.text = "保存"
            ApplyRecordActivity.STATUS_MAIN -> {
                tv_takeout.visibility = View.VISIBLE
                tv_commit.text = "提交申请"
            }
        }

    }


    override fun initEvent() {
        iv_back.setOnClickListener { finish() }
        tv_commit.setOnClickListener { setCommitData() }
        tv_right.setOnClickListener { mMialog.show() }
        tv_time.setOnClickListener { timeSelectDialog.show() }
        // A checkbox click would normally toggle its state. Forcing the clicked box to true and
        // clearing the other makes the pair act like radio buttons, so one box can't be unchecked
        // by clicking it again.
        cb_norrorel.setOnClickListener {
            cb_norrorel.isChecked = true
            cb_me.isChecked = false
        }
        cb_me.setOnClickListener {
            cb_me.isChecked = true
            cb_norrorel.isChecked = false
        }
    }

    // The response is handled asynchronously by getDataSuccess, which overwrites both the time and
    // the checkbox state.
    override fun initData() {
        presenter.getJionData()
    }

    // Checks the plan first, then the time, and shows a toast and stops at the first gap. For
    // example, with cb_me checked and "15分钟" selected, this sends (1, "15"). With cb_norrorel
    // checked and "5分钟" selected, it sends (2, "5").
    private fun setCommitData() {
        if (!cb_me.isChecked && !cb_norrorel.isChecked) {
            ToastUtils.showShort("请选择合作方案")
            return
        }
        val timeStr = tv_time.text.toString().trim()
        if (TextUtils.isEmpty(timeStr)) {
            ToastUtils.showShort("请选择出餐时间")
            return
        }

        // drop the trailing "分钟" unit
        presenter.updateJionData(if (cb_me.isChecked) 1 else 2, timeStr.removeSuffix("分钟"))
    }
}
