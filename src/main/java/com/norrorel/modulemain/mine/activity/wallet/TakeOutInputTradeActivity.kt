/*
 * Shows the details of one takeout income record. start() launches the screen with the record id
 * as an intent extra. initData passes that id to the presenter's getTakeOutData, and the result
 * comes back through onSuccess(TakeOutInputTradeEntity). That method fills the goods list adapter
 * and the fee, discount and order text fields; the GroupInputTradeEntity overload does nothing
 * here.
 */
package com.norrorel.modulemain.mine.activity.wallet

import android.app.Activity
import android.content.Intent
import android.graphics.Color

import androidx.recyclerview.widget.LinearLayoutManager

import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ScreenUtils
import com.norrorel.modulemain.R
import com.norrorel.modulemain.mine.adapter.TakeOutInputDetailsAdapter
import com.norrorel.modulemain.mine.entity.GroupInputTradeEntity
import com.norrorel.modulemain.mine.entity.TakeOutInputTradeEntity
import com.norrorel.modulemain.mine.mvp.contract.InputTradeContract
import com.norrorel.modulemain.mine.mvp.presenter.InputTradePresenter
import com.xx.baseuilibrary.mvp.BaseMvpActivity
import com.xx.baseuilibrary.util.setWidthHeight

import kotlinx.android.synthetic.main.activity_trade_details_takeout.*

@Route(path = "/main/TakeOutInputTradeActivity")
class TakeOutInputTradeActivity :
    BaseMvpActivity<InputTradeContract.Model, InputTradeContract.View, InputTradeContract.Presenter>(),
    InputTradeContract.View {

    // Created on first use; initView binds this instance to rv_data and onSuccess feeds it, so
    // both work on the same adapter.
    private val mAdapter by lazy {
        TakeOutInputDetailsAdapter()
    }

    // A computed getter that reads the extra on every access; the !! throws NullPointerException
    // when the activity was started without "income_id", so launch it through start() or with that
    // extra set.
    private val mID: String get() = intent.getStringExtra("income_id")!!

    companion object {
        fun start(activity: Activity, income_id: String) {
            val intent = Intent(activity, TakeOutInputTradeActivity::class.java)
            // Uses the same key that mID reads back.
            intent.putExtra("income_id", income_id)
            activity.startActivity(intent)
        }
    }


    override fun createPresenter(): InputTradeContract.Presenter {
        return InputTradePresenter()
    }


    override fun getActivityLayoutId(): Int {
        return R.layout.activity_trade_details_takeout
    }


    // Left empty: this screen only handles the takeout result of the shared view contract.
    override fun onSuccess(entity: GroupInputTradeEntity?) {

    }

    override fun onSuccess(entity: TakeOutInputTradeEntity?) {
        // A null result leaves every field as the layout defines it.
        if (entity == null) {
            return
        }
        mAdapter.setNewData(entity.goods_list)
        tv_bill_amount.text = "+${entity.bill_amount}"
        tv_goods_fee.text = "¥" + entity.order.goods_fee
        tv_packing_fee.text = "¥" + entity.order.packing_fee
        tv_delivery_fee.text = "¥" + entity.order.delivery_fee

        // Deductions are shown with a "- ¥" prefix and the settlement amount with "+ ¥".
        tv_platform_free.text = "- ¥" + entity.platform_free
        //服务费
        tv_service_free_desc.text = entity.service_free_desc
        tv_service_free.text = "- ¥" + entity.service_free
        //结算费
        tv_settlement_free_desc.text = entity.settlement_free_desc
        tv_settlement_free.text = "+ ¥" + entity.settlement_free
        //内容显示
        tv_order_bn.text = entity.order.order_bn
        tv_create_time.text = entity.order.pay_time
        tv_receive_time.text = entity.order.receive_time
        txt_takeout_pay_type.text = entity.order_type_text
        //配送服务
        if (entity.order.delivery_service == 1) {
            tv_delivery_service.text = "商家配送"
        } else {
            tv_delivery_service.text = "小哥专送"
        }
        //合计优惠
        tvDiscountFee.text = "- ¥${entity.total_discount_fee ?: 0.0}"
        tv_shop_full_reduction_discount_fee.text =
            "- ¥${entity.shop_full_reduction_discount_fee ?: 0.0}"
        tv_shop_first_order_discount_fee.text =
            "- ¥${entity.shop_first_order_discount_fee ?: 0.0}"
        tv_shop_bear_delivery_fee.text = "- ¥${entity.shop_bear_delivery_fee ?: 0.0}"
    }

    override fun initData() {
        // Reading mID here throws before any request is made if the extra is missing.
        presenter.getTakeOutData(mID)
    }


    override fun initView() {
        super.initView()
        tv_tab_title.text = " 交易详情"
        BarUtils.setStatusBarColor(this, Color.TRANSPARENT)
        BarUtils.setStatusBarLightMode(this, false)
        view_status_bar.setBackgroundResource(R.drawable.shape_black_bg)
        // Sizes the placeholder view to the full screen width and the status bar height, so it
        // fills the area behind the transparent bar.
        view_status_bar.setWidthHeight(ScreenUtils.getScreenWidth(), BarUtils.getStatusBarHeight())
        //订单商品数据初始化
        rv_data.layoutManager = LinearLayoutManager(mContext)
        mAdapter.bindToRecyclerView(rv_data)
    }


    override fun initEvent() {
        iv_back.setOnClickListener {
            finish()
        }

    }
}
