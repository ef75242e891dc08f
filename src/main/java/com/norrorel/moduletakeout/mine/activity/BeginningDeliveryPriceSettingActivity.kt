/*
 * Screen for viewing and saving the starting delivery price, using the same MVP pattern as the
 * average-fee screen. initData requests the stored amount and getDataSuccess shows it. The commit
 * button calls setBeginPrice with no argument, so the typed amount is exposed only through
 * getPrice on the View contract.
 */
package com.norrorel.moduletakeout.mine.activity

import android.graphics.Color
import android.text.InputFilter
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ScreenUtils
import com.en.libcommon.utils.PointLengthFilter
import com.norrorel.moduletakeout.R
import com.norrorel.moduletakeout.mine.entity.BeginEntity
import com.norrorel.moduletakeout.mine.mvp.contract.BeginPriceContract
import com.norrorel.moduletakeout.mine.mvp.presenter.BeginPricePresenter
import com.xx.baseuilibrary.mvp.BaseMvpActivity
import com.xx.baseuilibrary.util.setWidthHeight
import kotlinx.android.synthetic.main.activity_beginning_delivery_price_setting.*

class BeginningDeliveryPriceSettingActivity : BaseMvpActivity<BeginPriceContract.Model,BeginPriceContract.View,BeginPriceContract.Presenter>(),BeginPriceContract.View{
    override fun createPresenter(): BeginPriceContract.Presenter {
        return BeginPricePresenter()
    }
    override fun getActivityLayoutId(): Int {
        return R.layout.activity_beginning_delivery_price_setting
    }
    // Returns the field's raw text; nothing in this activity trims or validates it first.
    override fun getPrice(): String {
        return edt_price.text.toString()
    }

    override fun getDataSuccess(entity: BeginEntity) {
        // The value goes through Float before display, so a stored 20 appears as "20.0".
        edt_price.setText(entity.delivery_order_amount.toFloat().toString())
        // Moves the cursor to the end of the shown text so typing continues after it.
        edt_price.setSelection(edt_price.text.toString().length)
    }

    override fun initView() {
        super.initView()
        BarUtils.setStatusBarLightMode(this, false)
        BarUtils.setStatusBarColor(this, Color.TRANSPARENT)
        view_status_bar.setBackgroundResource(R.drawable.shape_black_bg)
        view_status_bar.setWidthHeight(ScreenUtils.getScreenWidth(),BarUtils.getStatusBarHeight())
        tv_tab_title.text = "起送价设置"
        // The length filter rejects any edit that would push the text past 8 characters.
        edt_price.filters= arrayOf(PointLengthFilter(1),InputFilter.LengthFilter(8))
    }


    override fun initData() {
        presenter.getBeginPrice()


    }

    override fun initEvent() {
        iv_back.setOnClickListener {
            finish()
        }
        tv_commit.setOnClickListener {
            // No empty or zero check happens here, unlike the average-fee screen; the amount
            // reaches the presenter only if it reads getPrice.
            presenter.setBeginPrice()
        }
    }



}
