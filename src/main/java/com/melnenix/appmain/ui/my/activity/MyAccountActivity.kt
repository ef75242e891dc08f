/*
 * Shows the wallet balance and remembers whether an Alipay account and a bank card are set. These
 * two flags are passed to the withdrawal screen. The account is reloaded on every `onResume`, so
 * the balance and flags are current again when the user returns from withdrawing or editing cards.
 */
package com.melnenix.appmain.ui.my.activity

import android.content.Intent
import android.os.Bundle
import com.melnenix.appmain.R
import com.melnenix.appmain.ui.my.bean.AccountBean
import com.melnenix.appmain.ui.my.bean.BankCradListBean
import com.melnenix.appmain.ui.my.mvp.contract.MyAccountContract
import com.melnenix.appmain.ui.my.mvp.persenter.MyAcountPersenter
import com.xx.baseuilibrary.mvp.BaseMvpActivity
import kotlinx.android.synthetic.main.activity_my_account.*

class MyAccountActivity : BaseMvpActivity<MyAccountContract.MyAcountModel, MyAccountContract.MyAcountView, MyAccountContract.MyAcountPersenter>()
    , MyAccountContract.MyAcountView {

    // Both flags are set only by `myAcountV` and start as false until the first response arrives.
    // A tap on withdrawal before the data loads therefore sends false for both.
    private var hadSetAlipay = false
    private var hadSetBank = false

    override fun createPresenter(): MyAccountContract.MyAcountPersenter {
        return MyAcountPersenter()
    }

    override fun myAcountV(data: AccountBean) {
        dismissLoadingDialog()
        tv_account_money.text = "${data.walletMoney}元"  //钱
        // Each flag is true only when the server field is exactly the string "0". For example,
        // `isSetAlipayOpenId` equal to "1" or null gives false.
        hadSetAlipay = "0" == data.isSetAlipayOpenId
        hadSetBank = "0" == data.isSetBankCardCount
    }

    override fun onResume() {
        super.onResume()
        initData()
    }

    override fun getActivityLayoutId(): Int {
        return R.layout.activity_my_account
    }

    override fun initData() {
        getPresenter().myAccountP()
    }

    override fun initEvent() {
        // The flags go in a Bundle under "isSetAliPay" and "isSetBank", carried in the "data"
        // extra.
        tv_apply_withdrawal.setOnClickListener {
            val intent = Intent(this, MyApplyWithdrawalActivity::class.java)
            val bundle = Bundle()
            bundle.putBoolean("isSetAliPay",hadSetAlipay)
            bundle.putBoolean("isSetBank",hadSetBank)
            intent.putExtra("data", bundle)
            startActivity(intent)
        }
        ll_click_bank_card.setOnClickListener {
            startActivity(MyBankCardActivity::class.java)
        }
    }

    override fun myBankCardListV(data: ArrayList<BankCradListBean>) {
    }

}
