/*
 * Lets the user file an appeal for an order, acting as the view side of the MallOrderContract MVP
 * setup. initData reads the order_id and model extras, and the submit button sends the trimmed
 * reason to one of two presenter calls. A mallOrderRefundView callback sends a refresh broadcast
 * and closes the screen; the other view callbacks do nothing.
 */
package com.melnenix.appmain.ui.order.activity

import android.content.Intent
import android.text.TextUtils

import com.blankj.utilcode.util.ToastUtils
import com.melnenix.appmain.R
import com.melnenix.appmain.ui.order.bean.MallOrderBean
import com.melnenix.appmain.ui.order.bean.MallOrderDetailBean
import com.melnenix.appmain.ui.order.mvp.contract.MallOrderContract
import com.melnenix.appmain.ui.order.mvp.persenter.MallOrderPersenter
import com.xx.baseuilibrary.mvp.BaseMvpActivity
import kotlinx.android.synthetic.main.activity_mall_order_apply_des.*

/**
 * model：2：团购订单，其余：商城订单
 */
class MallOrderApplyDesActivity : BaseMvpActivity<MallOrderContract.MallOrderModel,MallOrderContract.MallOrderView,MallOrderContract.MallOrderPersenter>(),MallOrderContract.MallOrderView{


    private var order_id: String? = null
    private var model: String? = null
    override fun createPresenter(): MallOrderContract.MallOrderPersenter {
        return MallOrderPersenter()
    }

    override fun mallOrderDetailView(data: MallOrderDetailBean) {}

    override fun mallOrderView(data: ArrayList<MallOrderBean>) {}

    override fun mallOrderDelView(data: String) {}

    override fun mallOrderRefundView(msg: String) {
        refresh()
        finish()
    }

    // Broadcasts the action "refresh_state" with the extra refresh="refresh", so any receiver
    // registered for that action gets it.
    fun refresh(){
        val intent = Intent("refresh_state")
        intent.putExtra("refresh","refresh")
        sendBroadcast(intent)
    }

    override fun getActivityLayoutId(): Int {
        return R.layout.activity_mall_order_apply_des
    }

    override fun initData() {
        tv_title.text = "订单申述"
        order_id = intent.getStringExtra("order_id")
        model = intent.getStringExtra("model")
    }

    override fun initEvent() {
        tv_submit_appeal.setOnClickListener {
            // The text is trimmed first, so input of only spaces counts as empty and stops with a
            // toast.
            val str = et_input_appeal_res.text.toString().trim()
            if (TextUtils.isEmpty(str)) {
                ToastUtils.showShort("请填写申述原因")
                return@setOnClickListener
            } else if("2" == model){
                presenter.groupappealP(order_id!!,str)
            }else{
                presenter.mallOrdeAppealP(order_id!!,str)
            }
        }
    }

}
