/*
 * Completes adding a bank card by sending the entered verification code together with the card
 * details collected earlier. The bean received under "crad_info" supplies card number, card name,
 * type id, mobile and ID number. After business_bankcard_addV reports success, a new bean built
 * from the reply is sent to MyBankCardServiceActivity with model set to "1", and this screen
 * closes.
 */
package com.melnenix.appmain.ui.my.activity

import android.content.Intent
import android.text.TextUtils
import android.widget.EditText
import android.widget.TextView
import com.blankj.utilcode.util.ToastUtils
import com.melnenix.appmain.R
import com.melnenix.appmain.ui.my.bean.BankCradEditBean
import com.melnenix.appmain.ui.my.mvp.contract.MyBankCardContract
import com.melnenix.appmain.ui.my.mvp.persenter.MyBankCradPersenter
import com.melnenix.appmain.ui.order.bean.LogisticaOrderListBean
import com.xx.baseuilibrary.mvp.BaseMvpActivity
import java.util.ArrayList
import java.util.HashMap

/**
 * @Description :添加银行卡 验证手机号
 */
class MyValidationPhoneNumActivity : BaseMvpActivity<MyBankCardContract.MyBankCradModel, MyBankCardContract.MyBankCradView, MyBankCardContract.MyBankCradPersenter>(),
    MyBankCardContract.MyBankCradView {
    var cardBean = BankCradEditBean()
    override fun createPresenter(): MyBankCardContract.MyBankCradPersenter {
        return MyBankCradPersenter()
    }

    override fun get_pinV(data: String) {
    }

    override fun getActivityLayoutId(): Int {
        return R.layout.activity_validation_phone_num
    }

    override fun initData() {
        // Same required extra as the previous step; a missing one throws on the cast.
        cardBean = intent.getSerializableExtra("crad_info") as BankCradEditBean
    }

    override fun initEvent() {
        findViewById<TextView>(R.id.tv_sure_bind).setOnClickListener {
            var verifivationCode = findViewById<EditText>(R.id.et_input_rcoed).text.toString().trim()
            if (TextUtils.isEmpty(verifivationCode)) {
                ToastUtils.showShort("请输入验证码")
                return@setOnClickListener
            }
            cardBean.verify_code = verifivationCode
            // Each value is force-unwrapped, so every field must already be set by earlier steps.
            // Otherwise the click throws before any request is made.
            var map = HashMap<String, String>()
            map.put("card_no", cardBean.card_no!!)
            map.put("card_name", cardBean.card_name!!)
            map.put("cate_id", cardBean.cate_id!!)
            map.put("mobile", cardBean.mobile!!)
            map.put("identity_card", cardBean.identity_card!!)
            map.put("verify_code", cardBean.verify_code!!)
            presenter.business_bankcard_addP(map)
        }
    }

    override fun business_bankcard_addV(data: BankCradEditBean) {
        val intent = Intent(this, MyBankCardServiceActivity::class.java)
        // The fresh bean carries only the ID number, bank id and card number from the server
        // reply. It adds the type name from the locally held bean, not from the reply.
        var bean = BankCradEditBean()
        bean.identity_card = data.identity_card
        bean.bank_id = data.bank_id
        bean.card_no = data.card_no
        bean.cate_id_name =cardBean.cate_id_name
        intent.putExtra("crad_info", bean)
        intent.putExtra("model","1")
        startActivityForResult(intent, 1003)
        finish()
    }

    override fun business_banktype_listV(data: ArrayList<LogisticaOrderListBean>) {
    }

    override fun business_bankcard_unbindV(data: String) {
    }

    override fun business_bankcard_detailsV(data: String) {
    }
}
