/*
 * Shows the detail of one in-store payment income record. start() puts the record id into the
 * intent under "income_id", and getMID() reads it back. initData passes that id to the presenter's
 * getSelfPayData. The onSuccess view callback then writes the returned entity's amounts, fee
 * labels and order fields into the layout's text views. initView only sets the title and the
 * status-bar strip, and initEvent only wires the back button.
 */
package com.norrorel.modulemain.mine.activity.wallet

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ScreenUtils
import com.norrorel.modulemain.R
import com.norrorel.modulemain.mine.entity.TakeOutInputTradeEntity
import com.norrorel.modulemain.mine.mvp.contract.SelfPayInputTradeContract
import com.norrorel.modulemain.mine.mvp.presenter.SelfPayInputTradePresenter
import com.xx.baseuilibrary.mvp.BaseMvpActivity
import com.xx.baseuilibrary.util.setWidthHeight

/**
 * 到店付入账交易详情
 */
@Route(path = "/main/SelfPayInputTradeActivity")
class SelfPayInputTradeActivity :
    BaseMvpActivity<SelfPayInputTradeContract.Model, SelfPayInputTradeContract.View, SelfPayInputTradeContract.Presenter>(),
    SelfPayInputTradeContract.View {

    /**
     * The base activity gets its presenter from here; initData's getSelfPayData call goes to this
     * SelfPayInputTradePresenter.
     */
    override fun createPresenter(): SelfPayInputTradeContract.Presenter {
        return SelfPayInputTradePresenter()
    }

    override fun getActivityLayoutId(): Int {
        return R.layout.activity_trade_details_selfpay
    }

    /**
     * Reads the id that start() stored, so the "income_id" key must match in both places.
     */
    private fun getMID(): String {
        return intent.getStringExtra("income_id")
    }

    companion object{
        /**
         * Builds the intent with the record id as its only extra, so the id is all this screen
         * needs to load its data.
         */
        fun  start( context: Context, income_id: String){
            context.startActivity(Intent(context,SelfPayInputTradeActivity::class.java).putExtra("income_id",income_id))
        }
    }

    /**
     * A null entity changes nothing and leaves the layout's default texts showing.
     */
    override fun onSuccess(entity: TakeOutInputTradeEntity?) {

        if (entity != null) {
            // Each amount gets a sign and a ¥ prefix by string concatenation: platform and service
            // fees show as deductions and the settlement fee as an addition. For example, a
            // settlement_free of "3.00" shows as "+ ¥3.00".
            findViewById<TextView>(R.id.tv_bill_amount).text = "+"+  entity.bill_amount
            findViewById<TextView>(R.id.tv_goods_fee).text = "¥"+ entity.order.goods_fee
            findViewById<TextView>(R.id.tv_platform_free).text =  "- ¥"+ entity.platform_free
            findViewById<TextView>(R.id.tv_service_free_desc).text = entity.service_free_desc
            findViewById<TextView>(R.id.tv_service_free).text = "- ¥"+ entity.service_free
            findViewById<TextView>(R.id.tv_settlement_free_desc).text = entity.settlement_free_desc
            findViewById<TextView>(R.id.tv_settlement_free).text = "+ ¥"+ entity.settlement_free

            // Order number and pay time come from the nested order object, while the pay-type text
            // comes from the entity itself.
            findViewById<TextView>(R.id.tv_order_bn).text = entity.order.order_bn
            findViewById<TextView>(R.id.tv_pay_time).text = entity.order.pay_time
            findViewById<TextView>(R.id.tv_pay_type).text = entity.order_type_text
        }
    }

    override fun initData() {
        // Requests the record using the id from the launching intent.
        presenter.getSelfPayData(getMID())
    }

    override fun initView() {
        super.initView()

        findViewById<TextView>(R.id.tv_tab_title).text = " 到店付交易详情"

        // Color.TRANSPARENT makes the system status bar fully transparent. The black
        // view_status_bar below, sized to screen width by status bar height, fills that strip.
        // Light mode off keeps the icons light over it.
        BarUtils.setStatusBarColor(this, Color.TRANSPARENT)
        BarUtils.setStatusBarLightMode(this, false)
        // The strip's width and height are set explicitly to screen width by status-bar height, so
        // its size comes from here and not from the layout.
        findViewById<View>(R.id.view_status_bar).setBackgroundResource(R.drawable.shape_black_bg)
        findViewById<View>(R.id.view_status_bar).setWidthHeight(
            ScreenUtils.getScreenWidth(),
            BarUtils.getStatusBarHeight()
        )
    }

    /**
     * Back closes only this screen.
     */
    override fun initEvent() {
        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            finish()
        }
    }
}
