/*
 * Collects eight delivery-fee fields, checks them, and hands them back to the launching screen as
 * a ShippingFeeBean result. initData reads "type" and "shop_id" from the intent and sets the
 * title. For type "6" it also pre-fills the fields from a serialized bean. The save listener set
 * in initEvent reads the fields in order and stops at the first bad one with a toast. Otherwise it
 * builds the bean, echoes type back and finishes with result code 10086. The type and shop_id
 * fields carry state from initData to the save handler.
 */
package com.melnenix.appmain.ui.home.activity

import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.blankj.utilcode.util.ToastUtils
import com.melnenix.appmain.R
import com.melnenix.appmain.ui.home.bean.ShippingFeeBean
import com.xx.baseuilibrary.mvp.BaseMvpViewActivity

class HomeSettingShippingFeeActivity:BaseMvpViewActivity(){
    /**
     * "1" means add and "6" means edit; any other value, including null, gets the default title.
     * The value is returned unchanged with the result.
     */
    var type:String? = null
    /**
     * Copied into the returned bean. For type "6" with data, it is replaced by the bean's own
     * shop_id.
     */
    var shop_id:String? = null
    override fun getActivityLayoutId(): Int {
        return R.layout.activity_setting_shipping_fee
    }

    override fun initData() {
        type = intent.getStringExtra("type")
        shop_id = intent.getStringExtra("shop_id")
        val tv_title = findViewById<TextView>(R.id.tv_title)
        // The literal is on the left, so a null type falls through to the else branch without a
        // null check.
        if ("1" == type){
            tv_title.text = "添加运费"
        }else if ("6" == type){
            tv_title.text = "编辑配送费设置"
            val data = intent.getSerializableExtra("data")
            // If "data" is missing, the edit title still shows. The fields keep their layout
            // defaults and shop_id keeps the intent value.
            data?.let {
                // Throws ClassCastException if the extra is Serializable but not a
                // ShippingFeeBean.
                data as ShippingFeeBean
                shop_id = data.shop_id
                // Fields 1 to 8 map to the same bean properties the save handler writes back, so
                // an edit round trip keeps each value in its place.
                findViewById<EditText>(R.id.et_fee_setting1).setText(data.delivery_name)
                findViewById<EditText>(R.id.et_fee_setting2).setText(data.basic_fee)
                findViewById<EditText>(R.id.et_fee_setting3).setText(data.basic_weight)
                findViewById<EditText>(R.id.et_fee_setting4).setText(data.beyond_weight_fee)
                findViewById<EditText>(R.id.et_fee_setting5).setText(data.basic_distance)
                findViewById<EditText>(R.id.et_fee_setting6).setText(data.beyond_distance_fee)
                findViewById<EditText>(R.id.et_fee_setting7).setText(data.basic_volume)
                findViewById<EditText>(R.id.et_fee_setting8).setText(data.beyond_volume_fee)
            }

        }else{
            tv_title.text = "配送费设置"
        }

    }

    override fun initEvent() {
        findViewById<TextView>(R.id.tv_click_save).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                // Trimming makes whitespace-only input count as empty, and the trimmed text is
                // what gets stored.
                val et_1 = findViewById<EditText>(R.id.et_fee_setting1).text.toString().trim()
                val et_2 = findViewById<EditText>(R.id.et_fee_setting2).text.toString().trim()
                val et_3 = findViewById<EditText>(R.id.et_fee_setting3).text.toString().trim()
                val et_4 = findViewById<EditText>(R.id.et_fee_setting4).text.toString().trim()
                val et_5 = findViewById<EditText>(R.id.et_fee_setting5).text.toString().trim()
                val et_6 = findViewById<EditText>(R.id.et_fee_setting6).text.toString().trim()
                val et_7 = findViewById<EditText>(R.id.et_fee_setting7).text.toString().trim()
                val et_8 = findViewById<EditText>(R.id.et_fee_setting8).text.toString().trim()
                // Checks run in field order and return at the first failure, so each tap shows at
                // most one toast.
                if (TextUtils.isEmpty(et_1)){
                    ToastUtils.showShort("请输入配送名称")
                    return
                }
                if (TextUtils.isEmpty(et_2)){
                    ToastUtils.showShort("请输入初始配送费")
                    return
                }else{
                    // Only a leading dot is rejected: ".5" fails while "0.5" passes. No numeric
                    // parse happens here, so the value is kept as typed text.
                    if (et_2.startsWith(".")){
                        ToastUtils.showShort("格式错误，不能以点开始")
                        return
                    }
                }
                if (TextUtils.isEmpty(et_3)){
                    ToastUtils.showShort("请输入初始配送重量")
                    return
                }else{
                    if (et_3.startsWith(".")){
                        ToastUtils.showShort("格式错误，不能以点开始")
                        return
                    }
                }
                if (TextUtils.isEmpty(et_4)){
                    ToastUtils.showShort("请输入超重运费")
                    return
                }else{
                    if (et_4.startsWith(".")){
                        ToastUtils.showShort("格式错误，不能以点开始")
                        return
                    }
                }
                if (TextUtils.isEmpty(et_5)){
                    ToastUtils.showShort("请输入初始配送距离")
                    return
                }else{
                    if (et_5.startsWith(".")){
                        ToastUtils.showShort("格式错误，不能以点开始")
                        return
                    }
                }
                if (TextUtils.isEmpty(et_6)){
                    ToastUtils.showShort("请输入超出距离价格")
                    return
                }else{
                    if (et_6.startsWith(".")){
                        ToastUtils.showShort("格式错误，不能以点开始")
                        return
                    }
                }
                if (TextUtils.isEmpty(et_7)){
                    ToastUtils.showShort("请输入初始配送体积")
                    return
                }else{
                    if (et_7.startsWith(".")){
                        ToastUtils.showShort("格式错误，不能以点开始")
                        return
                    }
                }
                if (TextUtils.isEmpty(et_8)){
                    ToastUtils.showShort("请输入超出体积价格")
                    return
                }else{
                    if (et_8.startsWith(".")){
                        ToastUtils.showShort("格式错误，不能以点开始")
                        return
                    }
                }
                // A new bean is built on each save. Properties of the incoming edit bean other
                // than these nine are not carried back.
                var feeBean = ShippingFeeBean()
                feeBean.shop_id = shop_id
                feeBean.delivery_name = et_1
                feeBean.basic_fee = et_2
                feeBean.basic_weight = et_3
                feeBean.beyond_weight_fee = et_4
                feeBean.basic_distance = et_5
                feeBean.beyond_distance_fee = et_6
                feeBean.basic_volume = et_7
                feeBean.beyond_volume_fee = et_8
                // setResult does not navigate to the named class. The caller gets this intent in
                // its result callback and tells the case apart by code 10086 and the echoed
                // "type".
                val intent = Intent(this@HomeSettingShippingFeeActivity,HomeShopManageShippFeeActivity::class.java)
                intent.putExtra("data",feeBean)
                intent.putExtra("type",type)
                // setResult comes before finish so the result and its data are delivered to the
                // caller when this screen closes.
                setResult(10086,intent)
                finish()
            }
        })
    }

}
