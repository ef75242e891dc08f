/*
 * Shows and toggles, with a single switch, whether the shop accepts invoice requests. initData
 * fetches the setting, and getDataSuccess checks the switch when is_receipt equals RECEIPT. The
 * switch's listener posts each later change as RECEIPT or RECEIPT_NO. The fistTo flag keeps the
 * listener from posting while the first loaded value is being applied.
 */
package com.norrorel.modulegroup.mine.activity

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.Switch
import android.widget.TextView
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ScreenUtils
import com.norrorel.modulegroup.R
import com.norrorel.modulegroup.mine.entity.InvoiceSetEntity
import com.norrorel.modulegroup.mine.mvp.contract.InvoiceSetContract
import com.norrorel.modulegroup.mine.mvp.presenter.InvoiceSetPresenter
import com.xx.baseuilibrary.mvp.BaseMvpActivity
import com.xx.baseuilibrary.util.setWidthHeight

class ShopInvoiceSetActivity : BaseMvpActivity<InvoiceSetContract.Model, InvoiceSetContract.View, InvoiceSetContract.Presenter>(), InvoiceSetContract.View {
    private val RECEIPT = 1//开启
    private var RECEIPT_NO = 0//关闭
    // Keeps the switch listener from posting until the first load has set the switch
    private var fistTo = true
    override fun createPresenter(): InvoiceSetContract.Presenter {
        return InvoiceSetPresenter()
    }

    override fun getActivityLayoutId(): Int {
        return R.layout.activity_group_invoice_seting
    }


    /**
     * Reports the switch's current checked state to callers through the contract.
     */
    override fun getStatus(): Boolean {
        return findViewById<Switch>(R.id.switch_get).isChecked
    }

    override fun getDataSuccess(entity: InvoiceSetEntity) {
        // The switch is set before fistTo is cleared. If this assignment fires the change
        // listener, the listener still sees fistTo as true and posts nothing back.
        findViewById<Switch>(R.id.switch_get).isChecked = entity.is_receipt == RECEIPT
        fistTo = false
    }

    /**
     * Fetches the setting again, so getDataSuccess sets the switch back to the stored value.
     */
    override fun setError() {
        presenter.getInvoiceSet()
    }

    override fun initView() {
        super.initView()
        BarUtils.setStatusBarLightMode(this, true)
        BarUtils.setStatusBarColor(this, Color.TRANSPARENT)
        findViewById<View>(R.id.view_status_bar).setBackgroundResource(R.color.title_background)
        findViewById<View>(R.id.view_status_bar).setWidthHeight(ScreenUtils.getScreenWidth(), BarUtils.getStatusBarHeight())
        findViewById<TextView>(R.id.tv_tab_title).text = "发票设置"
    }

    override fun initData() {
        presenter.getInvoiceSet()
    }

    override fun initEvent() {
        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            finish()
        }
        findViewById<Switch>(R.id.switch_get).setOnCheckedChangeListener { _, isChecked ->
            if (!fistTo) {
                presenter.setInvoiceSet(if (isChecked) RECEIPT else RECEIPT_NO)
            }
        }
    }

}
