/*
 * Shows the detail of one shop-order income record, including its list of goods. start() stores
 * the record id under "income_id", and initData sends it to the presenter's getShopData.
 * onSuccess(TakeOutInputTradeEntity) fills the fee, discount and order rows and passes goods_list
 * to a lazily created adapter that initView binds to the RecyclerView. The receive-time row is
 * shown only when the order has a finish time. The GroupInputTradeEntity overload of onSuccess is
 * part of the view contract and is empty here.
 */
package com.norrorel.modulemain.mine.activity.wallet

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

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

/**
 * ARouter path that lets this screen be opened by route as well as through start().
 */
@Route(path = "/main/ShopInputTradeActivity")
class ShopInputTradeActivity :
    BaseMvpActivity<InputTradeContract.Model, InputTradeContract.View, InputTradeContract.Presenter>(),
    InputTradeContract.View {

    override fun createPresenter(): InputTradeContract.Presenter {
        return InputTradePresenter()
    }

    override fun getActivityLayoutId(): Int {
        return R.layout.activity_trade_details_shop
    }

    /**
     * Reads the id that start() stored, so the key must stay "income_id" in both places.
     */
    private fun getMID(): String {
        return intent.getStringExtra("income_id")
    }

    companion object {
        /**
         * Takes an Activity and launches from it, so the new screen opens in the caller's task.
         */
        fun start(activity: Activity, income_id: String) {
            activity.startActivity(
                Intent(activity, ShopInputTradeActivity::class.java).putExtra(
                    "income_id",
                    income_id
                )
            )
        }
    }

    /**
     * A null entity leaves every view unchanged.
     */
    override fun onSuccess(entity: TakeOutInputTradeEntity?) {
        if (entity != null) {
            // setNewData replaces the adapter's whole list with goods_list. Reading mAdapter
            // creates the adapter if initView has not done so yet.
            mAdapter.setNewData(entity.goods_list)
            findViewById<TextView>(R.id.tv_bill_amount).text = "+" + entity.bill_amount
            findViewById<TextView>(R.id.tv_goods_fee).text = "¥" + entity.order.goods_fee
            // Freight comes from the order's delivery_fee, and the discount row below shows
            // order.discount_fee as a deduction.
            findViewById<TextView>(R.id.tv_freight_fee).text = "¥" + entity.order.delivery_fee

            findViewById<TextView>(R.id.tv_platform_free).text =  "- ¥"+ entity.platform_free
            findViewById<TextView>(R.id.tv_discounts_fee).text = "- ¥"+ entity.order.discount_fee

            findViewById<TextView>(R.id.tv_service_free_desc).text = entity.service_free_desc
            findViewById<TextView>(R.id.tv_service_free).text = "- ¥"+ entity.service_free
            findViewById<TextView>(R.id.tv_settlement_free_desc).text = entity.settlement_free_desc
            findViewById<TextView>(R.id.tv_settlement_free).text = "+ ¥"+ entity.settlement_free

            findViewById<TextView>(R.id.tv_order_bn).text = entity.order.order_bn
            // The view named for create time is filled with the order's pay_time.
            findViewById<TextView>(R.id.tv_create_time).text = entity.order.pay_time
            findViewById<TextView>(R.id.txt_pay_type).text =entity.order_type_text

            // Visibility depends on finish_time, but the row displays receive_time.
            // TextUtils.isEmpty treats both null and "" as empty, so the row is hidden in either
            // case.
            if(TextUtils.isEmpty(entity.order.finish_time)){
                findViewById<LinearLayout>(R.id.view_order).visibility = View.GONE
            }else{
                findViewById<LinearLayout>(R.id.view_order).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_receive_time).text = entity.order.receive_time
            }
        }
    }

    /**
     * Built on first access, so the same instance serves both the binding in initView and the data
     * in onSuccess.
     */
    private val mAdapter by lazy { TakeOutInputDetailsAdapter() }

    override fun initData() {
        presenter.getShopData(getMID())
    }

    override fun initView() {
        super.initView()


        findViewById<TextView>(R.id.tv_tab_title).text = " 交易详情"

        BarUtils.setStatusBarColor(this, Color.TRANSPARENT)
        BarUtils.setStatusBarLightMode(this, false)
        findViewById<View>(R.id.view_status_bar).setBackgroundResource(R.drawable.shape_black_bg)
        findViewById<View>(R.id.view_status_bar).setWidthHeight(
            ScreenUtils.getScreenWidth(),
            BarUtils.getStatusBarHeight()
        )


        // The layout manager gives a vertical list; it is set before the adapter is bound to the
        // same RecyclerView.
        findViewById<RecyclerView>(R.id.rv_data).layoutManager = LinearLayoutManager(mContext)
        mAdapter.bindToRecyclerView(findViewById(R.id.rv_data))

    }

    override fun initEvent() {

        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            finish()
        }
    }

    /**
     * Required by InputTradeContract.View; this screen ignores group-trade results.
     */
    override fun onSuccess(entity: GroupInputTradeEntity?) {}
}
