/*
 * Shows and edits a yes/no invoice setting held by the presenter. initData asks the presenter for
 * the value, getDataSuccess maps it onto the switch, and after that each toggle sends 1 or 0 back
 * through setInvoiceSet. The fistTo flag, shared by getDataSuccess and the switch listener, keeps
 * the value set by the first load from being sent back as a user change.
 */
package com.norrorel.moduletakeout.mine.activity

import android.graphics.Color
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ScreenUtils
import com.norrorel.moduletakeout.R
import com.norrorel.moduletakeout.mine.entity.InvoiceSetEntity
import com.norrorel.moduletakeout.mine.mvp.contract.InvoiceSetContract
import com.norrorel.moduletakeout.mine.mvp.presenter.InvoiceSetPresenter
import com.xx.baseuilibrary.mvp.BaseMvpActivity
import com.xx.baseuilibrary.util.setWidthHeight
import kotlinx.android.synthetic.main.activity_invoice_seting.*

class InvoiceSetActivity :
        BaseMvpActivity<InvoiceSetContract.Model, InvoiceSetContract.View, InvoiceSetContract.Presenter>(),
        InvoiceSetContract.View {
    // Value sent when the switch is off; RECEIPT (1) is sent when it is on.
    private var RECEIPT_NO = 0
    private val RECEIPT = 1
    // True until the first load has set the switch, so that change is not sent back
    private var fistTo = true
    override fun createPresenter(): InvoiceSetContract.Presenter {
        return InvoiceSetPresenter()
    }

    override fun getActivityLayoutId(): Int {
        return R.layout.activity_invoice_seting
    }


    override fun getStatus(): Boolean {
        return switch_get.isChecked
    }

    override fun getDataSuccess(entity: InvoiceSetEntity) {
        // Only an is_receipt of 1 checks the switch; 0 or any other number leaves it unchecked.
        switch_get.isChecked = entity.is_receipt == RECEIPT
        fistTo = false
    }

    override fun setError() {
        // Asks the presenter for the stored setting again, so the switch can be reset from it.
        presenter.getInvoiceSet()
    }

    override fun initView() {
        super.initView()
        BarUtils.setStatusBarLightMode(this, true)
        BarUtils.setStatusBarColor(this, Color.TRANSPARENT)
        view_status_bar.setBackgroundResource(R.color.title_background)
        // The status bar is made transparent, so this view, sized to screen width by status bar
        // height, paints the title color behind it.
        view_status_bar.setWidthHeight(ScreenUtils.getScreenWidth(), BarUtils.getStatusBarHeight())
        tv_tab_title.text = "发票设置"
    }

    override fun initData() {
        presenter.getInvoiceSet()
    }

    override fun initEvent() {

        iv_back.setOnClickListener { finish() }
        switch_get.setOnCheckedChangeListener { buttonView, isChecked ->
            if (!fistTo)
                presenter.setInvoiceSet(if (isChecked) RECEIPT else RECEIPT_NO)

        }
    }


}
