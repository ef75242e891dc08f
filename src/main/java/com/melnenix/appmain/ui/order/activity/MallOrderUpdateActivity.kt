/*
 * Lets a user edit an order's name, phone and price fields and sends the values through the
 * presenter. initData reads order_id from the launching intent. The submit button checks that the
 * three trimmed fields are non-empty and then passes them to updateOrderInfoP as a string map. The
 * updateOrderInfoV callback has an empty body, so the screen stays open after a submit.
 */
package com.melnenix.appmain.ui.order.activity

import android.text.TextUtils
import android.widget.EditText
import android.widget.TextView

import com.blankj.utilcode.util.ToastUtils
import com.melnenix.appmain.R
import com.melnenix.appmain.ui.order.mvp.contract.MallUpdateOrderInfoContract
import com.melnenix.appmain.ui.order.mvp.persenter.UpdateOrderInfoPersenter
import com.xx.baseuilibrary.mvp.BaseMvpActivity

/**
 *    修改订单信息
 */
class MallOrderUpdateActivity : BaseMvpActivity<MallUpdateOrderInfoContract.UpdataOrderInfoModel, MallUpdateOrderInfoContract.UpdateOrderInfoView, MallUpdateOrderInfoContract.UpdateOrderInfoPersenter>(),MallUpdateOrderInfoContract.UpdateOrderInfoView {

    /**
     * Read from the "order_id" extra and force-unwrapped when the request is built, so the
     * launcher must always supply it.
     */
    private var order_id:String? = null


     override fun createPresenter(): MallUpdateOrderInfoContract.UpdateOrderInfoPersenter = UpdateOrderInfoPersenter()

    override fun updateOrderInfoV(msg: String) {
    }

    override fun getActivityLayoutId(): Int = R.layout.activity_mall_order_update

    override fun initData() {
        val textView = findViewById<TextView>(R.id.tv_title)
        textView.text = "修改订单信息"
        order_id = intent.getStringExtra("order_id")
    }

    override fun initEvent() {
        val tvSubmitSureOrder = findViewById<TextView>(R.id.tv_submit_sure_order)
        tvSubmitSureOrder.setOnClickListener {

            val et_input_shp_price = findViewById<EditText>(R.id.et_input_shp_price)
            val shp_price = et_input_shp_price.text.toString().trim()

            val et_input_shp_phone = findViewById<EditText>(R.id.et_input_shp_phone)
            val shp_phone = et_input_shp_phone.text.toString().trim()

            val et_input_shp_name = findViewById<EditText>(R.id.et_input_shp_name)
            val shp_name = et_input_shp_name.text.toString().trim()

            // The checks run in the order name, phone, price, the reverse of the reads above, and
            // only the first missing field gets a toast.
            if (TextUtils.isEmpty(shp_name)){
                ToastUtils.showShort("请输入姓名!")
                return@setOnClickListener
            }
            if (TextUtils.isEmpty(shp_phone)){
                ToastUtils.showShort("请输入联系方式!")
                return@setOnClickListener
            }
            if (TextUtils.isEmpty(shp_price)){
                ToastUtils.showShort("请输入价格!")
                return@setOnClickListener
            }
            // The keys are order_id, name, mobile and price. The values are sent as the trimmed
            // text, and the price is not parsed as a number; for example, " 12.50 " is sent as
            // "12.50".
            val mp = HashMap<String, String>()
            mp["order_id"] = order_id!!
            mp["name"] = shp_name
            mp["mobile"] = shp_phone
            mp["price"] = shp_price
            presenter.updateOrderInfoP(mp)
        }
    }
}
