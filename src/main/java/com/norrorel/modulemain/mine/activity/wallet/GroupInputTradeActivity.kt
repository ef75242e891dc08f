/*
 * Shows the details of one income record whose id arrives in the "income_id" extra. start() puts
 * that id into the launching intent, and initData reads it back through mID and passes it to the
 * presenter's getGroupData. The result comes back through the View callback
 * onSuccess(GroupInputTradeEntity), which fills both the line-item list and the fee, order and
 * verification text views. The list adapter is created lazily and attached empty in initView, then
 * receives its data later in onSuccess.
 */
package com.norrorel.modulemain.mine.activity.wallet

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ScreenUtils
import com.norrorel.modulemain.R
import com.norrorel.modulemain.mine.adapter.GroupOrderDetailsAddAdapter
import com.norrorel.modulemain.mine.entity.GroupInputTradeEntity
import com.norrorel.modulemain.mine.entity.TakeOutInputTradeEntity
import com.norrorel.modulemain.mine.mvp.contract.InputTradeContract
import com.norrorel.modulemain.mine.mvp.presenter.InputTradePresenter
import com.xx.baseuilibrary.mvp.BaseMvpActivity
import com.xx.baseuilibrary.util.setWidthHeight
import kotlinx.android.synthetic.main.activity_trade_details_group.*

@Route(path = "/main/GroupInputTradeActivity")
class GroupInputTradeActivity : BaseMvpActivity<InputTradeContract.Model, InputTradeContract.View, InputTradeContract.Presenter>(), InputTradeContract.View {
    companion object{
        /**
         * The id is stored under the "income_id" key, which is the same key mID reads, so both
         * must change together.
         */
        fun start(activity: Activity, income_id: String) {
            activity.startActivity(
                Intent(activity, GroupInputTradeActivity::class.java).putExtra("income_id", income_id)
            )
        }
    }

    // The adapter is built on first access in initView, and that same instance later gets
    // setNewData in onSuccess.
    private val mAdapter by lazy { GroupOrderDetailsAddAdapter() }

    override fun getActivityLayoutId(): Int {
        return R.layout.activity_trade_details_group

    }

    override fun createPresenter(): InputTradeContract.Presenter {
        return InputTradePresenter()
    }

    /**
     * 收入id
     */
    private val mID: String
        get() = intent.getStringExtra("income_id")

    override fun initData() {
        // mID is not cached, so each access re-reads the extra from the current intent.
        presenter.getGroupData(mID)
    }

    override fun initView() {
        super.initView()
        tv_tab_title.text=" 交易详情"
        // The status bar is made transparent with light mode off, and view_status_bar is sized to
        // screen width by status bar height with a black background so it fills that area.
        BarUtils.setStatusBarColor(this, Color.TRANSPARENT)
        BarUtils.setStatusBarLightMode(this, false)
        view_status_bar.setBackgroundResource(R.drawable.shape_black_bg)
        view_status_bar.setWidthHeight(ScreenUtils.getScreenWidth(), BarUtils.getStatusBarHeight())
        //商品列表
        recyclerView.layoutManager = LinearLayoutManager(this)
        // The adapter is attached while still empty and is only filled once onSuccess runs.
        recyclerView.adapter = mAdapter
    }

    override fun initEvent() {
        iv_back.setOnClickListener { finish() }
    }

    override fun onSuccess(data: GroupInputTradeEntity?) {
        // A null result is ignored, so every view keeps its current content.
        data?.let { entity ->
            if (entity.order.order_type != 42) {
                // For order_type 42 the list is not updated and keeps whatever it already held,
                // which is empty on first load.
                mAdapter.setNewData(entity.package_detail)
            }
            // Only order_type 2 shows the verify code, goods status and end time rows, and other
            // types leave their visibility as the layout defines it.
            if (entity.order.order_type == 2) {
                txt_code.visibility = View.VISIBLE
                txt_code_state.visibility = View.VISIBLE
                txt_end_time.visibility = View.VISIBLE
                txt_code.text = entity.verify_code
                txt_code_state.text = entity.order_goods_status
                txt_end_time.text = entity.order.end_time_text
            }
            // Each amount is shown with a sign prefix by string concatenation, so a service_free
            // of "3.00" is displayed as "- ¥3.00".
            tv_bill_amount.text = "+"+entity.bill_amount
            tv_goods_fee.text = "¥" + entity.order.total_fee
            tv_platform_free.text = "- ¥" + entity.platform_free
            tv_service_free_desc.text = entity.service_free_desc
            tv_service_free.text = "- ¥" + entity.service_free
            tv_settlement_free_desc.text = entity.settlement_free_desc
            tv_settlement_free.text = "+ ¥" +entity.settlement_free
            tv_order_bn.text = entity.order.order_bn
            tv_create_time.text = entity.order.create_time
            txt_trade_pay_type.text = entity.order_type_text
        }
    }

    // This overload for the other entity type is required by the contract and does nothing here.
    override fun onSuccess(data: TakeOutInputTradeEntity?) {
    }
}
