/*
 * Shows the refund details of a take-out order. initData reads order_sn from the intent, puts it
 * into a map under the key "order_sn" and asks the presenter for the refund. The presenter answers
 * through refundDetailV, which fills the refund time, refund way, refund number and amount.
 */
package com.melnenix.appmain.ui.order.activity

import android.text.TextUtils

import com.melnenix.appmain.R
import com.melnenix.appmain.ui.order.bean.TakeOutRefunDetailBean
import com.melnenix.appmain.ui.order.mvp.contract.TakeOutRefundDetailContract
import com.melnenix.appmain.ui.order.mvp.persenter.TakeOutRefundDetailPersenter
import com.melnenix.appmain.ui.utils.DateUtil
import com.xx.baseuilibrary.mvp.BaseMvpActivity
import kotlinx.android.synthetic.main.activity_refund_detail.*

import java.util.HashMap

class OrderTakeOutRefundDetailActivity : BaseMvpActivity<TakeOutRefundDetailContract.TakeOutRefundDetailModel, TakeOutRefundDetailContract.TakeOutRefundDetailView, TakeOutRefundDetailContract.TakeOutRefundDetailPersenter>(),
    TakeOutRefundDetailContract.TakeOutRefundDetailView {
    override fun createPresenter(): TakeOutRefundDetailContract.TakeOutRefundDetailPersenter {
        return TakeOutRefundDetailPersenter()
    }

    override fun refundDetailV(data: TakeOutRefunDetailBean) {
        // All four fields are filled only when updated_at is non-empty; otherwise the screen keeps
        // its layout defaults.
        if (!TextUtils.isEmpty(data.updated_at)) {
            tv_take_out_refund_time.setText(DateUtil.stampToDate(data.updated_at))
            tv_take_out_refund_way.setText(data.getrefund_type())
            tv_take_out_num.setText(data.refund_sn)
            // The amount is prefixed with the fullwidth yuan sign and colon, e.g. refund_amount
            // "12.50" is shown as "￥：12.50".
            tv_take_out_refund_money.setText("￥：" + data.refund_amount)
        }
    }

    override fun getActivityLayoutId(): Int {
        return R.layout.activity_refund_detail
    }

    override fun initData() {
        tv_title.setText("退款详情")
        val sn = intent.getStringExtra("order_sn")
        // A missing or empty order_sn sends no request, so refundDetailV is never called.
        if (!TextUtils.isEmpty(sn)) {
            val map = HashMap<String, String>()
            map.put("order_sn", sn)
            presenter!!.refundDetailP(map)
        }
    }

    override fun initEvent() {
    }

}
