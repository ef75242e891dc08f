/*
 * Collects the cardholder name and card number, validates them, and forwards them in a
 * `BankCradEditBean` to the bank-card verification screen. Checks run in a fixed order: an empty
 * name first, then an empty card number, then the card-number check. On success this screen
 * finishes itself right after launching the next one.
 */
package com.melnenix.appmain.ui.my.activity

import android.content.Intent
import android.text.TextUtils
import com.blankj.utilcode.util.ToastUtils
import com.melnenix.appmain.R
import com.melnenix.appmain.ui.my.bean.BankCradEditBean
import com.melnenix.appmain.ui.utils.CheckBankCard
import com.xx.baseuilibrary.mvp.BaseMvpViewActivity
import kotlinx.android.synthetic.main.activity_add_bank_card.*

/**
 * 添加银行卡
 */
class MyAddBakCardActivity : BaseMvpViewActivity() {
    // One bean instance is reused for every tap. Its name and number are overwritten each time
    // before it is sent.
    var cardBean=BankCradEditBean()
    override fun getActivityLayoutId(): Int {
        return R.layout.activity_add_bank_card
    }

    override fun initData() {
    }

    override fun initEvent() {

        tv_next_add_bank_card.setOnClickListener {

            var cardNo = et_input_card_num.text.toString()
            cardNo = cardNo.trim()

            var pname = et_input_pname.text.toString()
            pname = pname.trim()

            // The card check runs on every tap, but its result is used only after both emptiness
            // checks pass. For example, a name of "  " trims to empty and shows the name prompt
            // whatever the card number is.
            val isCardNoValid=CheckBankCard.checkBankCard(cardNo)
            if (TextUtils.isEmpty(pname)) {
                ToastUtils.showShort("请输入持卡人")
                return@setOnClickListener
            }
            if (TextUtils.isEmpty(cardNo)) {
                ToastUtils.showShort("请输入卡号")
                return@setOnClickListener
            }

            if (isCardNoValid){
                cardBean.card_name=pname
                cardBean.card_no=cardNo
                val intent= Intent(this,MyValidationBankCardInfoActivity::class.java)
                // The bean travels under the key "crad_info", and the next screen must read it
                // with that key.
                intent.putExtra("crad_info",cardBean)
                startActivityForResult(intent,1001)
                finish()
            }else{
                ToastUtils.showShort("卡号输入不正确")
            }


        }
    }
}
