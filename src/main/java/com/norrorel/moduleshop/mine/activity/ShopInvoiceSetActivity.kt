/*
 * Shows one switch for whether invoices are received, and keeps it in step with the presenter.
 * getDataSuccess sets the switch from is_receipt while fistTo is raised, so the change listener
 * ignores that update. Only user toggles after the first load reach setInvoiceSet. setError asks
 * for the setting again, so the switch is reloaded from the presenter.
 */
package com.norrorel.moduleshop.mine.activity

import android.graphics.Color
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ScreenUtils
import com.norrorel.moduleshop.R
import com.norrorel.moduleshop.mine.entity.InvoiceSetEntity
import com.norrorel.moduleshop.mine.mvp.contract.InvoiceSetContract
import com.norrorel.moduleshop.mine.mvp.presenter.InvoiceSetPresenter
import com.xx.baseuilibrary.mvp.BaseMvpActivity
import com.xx.baseuilibrary.util.setWidthHeight
import kotlinx.android.synthetic.main.activity_shop_invoice_seting.*

class ShopInvoiceSetActivity :
    BaseMvpActivity<InvoiceSetContract.Model, InvoiceSetContract.View, InvoiceSetContract.Presenter>(),
    InvoiceSetContract.View {
    // 1 means receive and 0 means do not. The same values go to setInvoiceSet and are compared
    // with is_receipt.
    private val RECEIPT = 1
    private var RECEIPT_NO = 0
    // It starts true, so toggles made before the first successful load are never sent.
    private var fistTo = true
    override fun createPresenter(): InvoiceSetContract.Presenter {
        return InvoiceSetPresenter()
    }

    override fun getActivityLayoutId(): Int {
        return R.layout.activity_shop_invoice_seting
    }

    override fun getStatus(): Boolean {
        return switch_get.isChecked
    }

    override fun getDataSuccess(entity: InvoiceSetEntity) {
        fistTo = true
        // Any value other than 1, such as 0 or 2, leaves the switch unchecked.
        switch_get.isChecked = entity.is_receipt == RECEIPT
        fistTo = false
    }

    override fun setError() {
        presenter.getInvoiceSet()
    }

    override fun initView() {
        super.initView()
        //沉浸式状态栏
        BarUtils.setStatusBarLightMode(this, true)
        BarUtils.setStatusBarColor(this, Color.TRANSPARENT)
        view_status_bar.setBackgroundResource(R.color.title_background)
        view_status_bar.setWidthHeight(ScreenUtils.getScreenWidth(), BarUtils.getStatusBarHeight())
        tv_tab_title.text = "发票设置"
    }

    override fun initData() {
        presenter.getInvoiceSet()
    }

    override fun initEvent() {
        iv_back.setOnClickListener {
            finish()
        }
        switch_get.setOnCheckedChangeListener { buttonView, isChecked ->
            if (!fistTo) {
                presenter.setInvoiceSet(if (isChecked) RECEIPT else RECEIPT_NO)
            }
        }
    }
}
