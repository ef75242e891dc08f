/*
 * Delivery fee settings screen whose editable parts depend on the delivery_service value that
 * comes with the loaded data. getDataSuccess copies the range, maximum range, overage price and
 * delivery price into their fields and remembers delivery_service. When that value is 2, those
 * fields lock and the delivery discount controls appear. Getters expose each field's current text
 * and the discount switch through the View contract. The commit button passes the remembered
 * delivery_service to setDeliveryPrice.
 */
package com.norrorel.moduletakeout.mine.activity

import android.graphics.Color
import android.text.InputFilter
import android.view.View
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ScreenUtils
import com.en.libcommon.utils.PointLengthFilter
import com.norrorel.moduletakeout.R
import com.norrorel.moduletakeout.mine.entity.DistributionFeeEntity
import com.norrorel.moduletakeout.mine.mvp.contract.DistributionFeeContract
import com.norrorel.moduletakeout.mine.mvp.presenter.DistributionFeePresenter
import com.xx.baseuilibrary.mvp.BaseMvpActivity
import com.xx.baseuilibrary.util.setWidthHeight
import kotlinx.android.synthetic.main.activity_distribution_fee.*

class DistributionFeeActivity :
    BaseMvpActivity<DistributionFeeContract.Model, DistributionFeeContract.View, DistributionFeeContract.Presenter>(),
    DistributionFeeContract.View {
    // Holds delivery_service from the last load; if commit is pressed before any data arrives,
    // setDeliveryPrice receives this initial 0.
    private var mDelivery_service = 0
    override fun createPresenter(): DistributionFeeContract.Presenter {
        return DistributionFeePresenter()
    }

    override fun getActivityLayoutId(): Int {
        return R.layout.activity_distribution_fee
    }

    // Reports the discount switch state; only the delivery_service 2 branch presets the switch
    // from loaded data.
    override fun getDeliveryDiscount(): Boolean {
        return   switch_get.isChecked
    }

    override fun getDeliveryScope(): String {
        return edt_delivery.text.toString()
    }

    override fun getDeliveryMaxScope(): String {
        return edt_max_delivery.text.toString()
    }

    override fun getExceedPrice(): String {
        return edt_over_price.text.toString()
    }


    override fun getDeliveryPrice(): String {
        return edt_delivery_price.text.toString()
    }

    override fun getDeliveryPrice2(): String {
        return edt_delivery_price2.text.toString()
    }

    override fun getDataSuccess(bean: DistributionFeeEntity) {
        mDelivery_service = bean.delivery_service
        edt_delivery.setText(bean.delivery_scope)
        edt_max_delivery.setText(bean.delivery_max_scope)
        edt_over_price.setText(bean.delivery_exceed_price)
        edt_delivery_price.setText(bean.delivery_price)

        // Any other value, including the initial 0, takes the else branch, which leaves each
        // field's enabled state untouched.
        if (mDelivery_service == 2) {
            // Fee fields are read-only here; only the discount settings stay editable
            switch_default.isEnabled = false
            edt_delivery.isEnabled = false
            edt_max_delivery.isEnabled = false
            edt_over_price.isEnabled = false
            edt_delivery_price.isEnabled = false

            tv_norrorel_hint_1.visibility = View.VISIBLE

            // The stored value is shown with its fraction, so "5.8" stays "5.8".
            edt_delivery_price2.setText(bean.delivery_discount_price.toDouble().toString())
            // is_delivery_discount drives both the switch and view_set. A value of 1 checks the
            // switch and reveals view_set. Any other value unchecks it, and this method never
            // hides view_set.
            val isDelivery = bean.is_delivery_discount
            switch_get.isChecked = isDelivery ==1
            view_switch.visibility = View.VISIBLE
            tv_norrorel_hint_2.visibility = View.VISIBLE
            if (isDelivery == 1) {
                view_set.visibility = View.VISIBLE
            }
        }else{
            // edt_delivery_price2 is filled only in the branch above; here only edt_delivery's
            // cursor moves to the end of its loaded text.
            edt_delivery.setSelection(edt_delivery.text.toString().length)
        }
    }

    override fun initView() {
        super.initView()
        BarUtils.setStatusBarLightMode(this, false)
        BarUtils.setStatusBarColor(this, Color.TRANSPARENT)
        view_status_bar.setBackgroundResource(R.drawable.shape_black_bg)
        view_status_bar.setWidthHeight(ScreenUtils.getScreenWidth(),BarUtils.getStatusBarHeight())
        tv_tab_title.text = "配送费设置"
        // All five amount fields share the same filters, and each rejects text past 8 characters.
        edt_delivery.filters= arrayOf(PointLengthFilter(1),InputFilter.LengthFilter(8))
        edt_max_delivery.filters= arrayOf(PointLengthFilter(1),InputFilter.LengthFilter(8))
        edt_over_price.filters= arrayOf(PointLengthFilter(1),InputFilter.LengthFilter(8))
        edt_delivery_price.filters= arrayOf(PointLengthFilter(1),InputFilter.LengthFilter(8))
        edt_delivery_price2.filters= arrayOf(PointLengthFilter(1),InputFilter.LengthFilter(8))

    }

    override fun initData() {
        presenter.getDeliveryPrice()
    }

    override fun initEvent() {
        iv_back.setOnClickListener {
            finish()
        }
        bnt_commit.setOnClickListener {
            // Sends the delivery_service from the last load, not anything the user typed, so the
            // presenter receives the same mode the screen was laid out for.
            presenter.setDeliveryPrice(mDelivery_service)
        }
        // Shows view_set when the switch turns on and sets it to GONE when it turns off, so after
        // loading the discount section follows the switch.
        switch_get.setOnCheckedChangeListener { _, b ->
            if (b){
                view_set.visibility = View.VISIBLE
            }else{
                view_set.visibility = View.GONE
            }
        }
    }

}
