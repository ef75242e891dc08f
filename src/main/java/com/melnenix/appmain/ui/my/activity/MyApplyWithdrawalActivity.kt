/*
 * Shows the withdrawable balance and lets the user withdraw it through whichever payout channels
 * the server offers. initData asks the presenter for the balance, which comes back through
 * onSuccess and is stored in mMoney. initEvent fetches the channel list and makes only the
 * matching buttons visible. Each button checks the typed amount against mMoney and then calls
 * widthDraw with its own channel code. The Alipay and bank buttons first check a flag in the
 * launching intent and, if it is not set, open a binding screen instead.
 */
package com.melnenix.appmain.ui.my.activity

import android.view.View

import com.melnenix.appmain.R
import com.melnenix.appmain.ui.common.ApiService
import com.melnenix.appmain.ui.my.bean.MoneyBean
import com.melnenix.appmain.ui.my.mvp.contract.MyApplyWithdrawalContract
import com.melnenix.appmain.ui.my.mvp.persenter.MyApplyWithdrawalPersenter
import com.xx.baseuilibrary.mvp.BaseMvpActivity
import com.xx.baseutilslibrary.extensions.handler
import com.xx.baseutilslibrary.extensions.toast
import kotlinx.android.synthetic.main.activity_apply_withdrawal.*

class MyApplyWithdrawalActivity :BaseMvpActivity<MyApplyWithdrawalContract.MyApplyWithdrawalModel, MyApplyWithdrawalContract.MyApplyWithdrawalView, MyApplyWithdrawalContract.MyApplyWithdrawalPersenter>(),MyApplyWithdrawalContract.MyApplyWithdrawalView{
    // The presenter calls this after getData. The stored string feeds the fill-all button and
    // every balance check, and falls back to "0.00" when the server sends no balance.
    override fun onSuccess(data: MoneyBean) {
        tv_use_withdrawal_money.text= "可提现余额￥${data.wallet_money}"
        mMoney = data.wallet_money?:"0.00"
    }

    var mMoney="";
    override fun createPresenter(): MyApplyWithdrawalContract.MyApplyWithdrawalPersenter {
        return MyApplyWithdrawalPersenter()
    }

    override fun getActivityLayoutId(): Int {
        return R.layout.activity_apply_withdrawal
    }

    override fun initData() {
        presenter.getData();
    }

    override fun initEvent() {
        // Buttons are shown only for channel types the server reports here. Other type strings are
        // ignored, and a null list leaves every button as the layout defines it.
        ApiService.api().getWithdrawalType().handler(success = { _, list ->
            list?.let {
                for (data in it) {
                    when (data.type){
                        "wechat_app"->
                            btn_wx.visibility=View.VISIBLE
                        "unionpay"->
                            btn_yh.visibility=View.VISIBLE
                        "alipay"->
                            btn_zfb.visibility=View.VISIBLE
                        else->{}
                    }
                }
            }
        }, error = {toast(it.toString())},loading ={ showLoadingDialog()}
            ,complete = {dismissLoadingDialog()})
        tv_withdrawal_info.setOnClickListener {
            startActivity(MyApplyWithdrawalInfoActivity::class.java)
        }
        tv_all.setOnClickListener {
            et_money.setText(mMoney)
        }
        btn_zfb.setOnClickListener {
            // Unless the "data" bundle marks Alipay as set up, the user is sent to bind an account
            // rather than withdraw.
            if (intent.getBundleExtra("data").getBoolean("isSetAliPay")){
                    val money=et_money.text.toString()
                // Empty, unparsable or non-positive input is rejected before the balance check.
                if (money.toDoubleOrNull()?.let { it > 0.0 } != true){
                    toast("请输入正确的提现金额")
                }else if ((money.toDoubleOrNull() ?: 0.0) > (mMoney.toDoubleOrNull() ?: 0.0)){
                    toast("余额不足")
                }else{
                    // This path sends channel code "2". On success the screen closes, and no
                    // loading dialog is shown during the request.
                    ApiService.api().widthDraw(money,"2").handler(success = { _, _ ->
                        toast("提现成功")
                        finish()
                    }, error = {toast(it.toString())}, loading = {}, complete = {})
                }

            }else{
                startActivity(BoundAlipayActivity::class.java)
            }
        }
        btn_wx.setOnClickListener {
            val money=et_money.text.toString()
            if (money.toDoubleOrNull()?.let { it > 0.0 } != true){
                toast("请输入正确的提现金额")
            }else if ((money.toDoubleOrNull() ?: 0.0) > (mMoney.toDoubleOrNull() ?: 0.0)){
                toast("余额不足")
            }else{
                // Uses the same amount checks as Alipay but needs no binding flag, and sends
                // channel code "1".
                ApiService.api().widthDraw(money,"1").handler(success = { _, _ ->
                    toast("提现成功")
                    finish()
                }, error = {toast(it.toString())}, loading = {}, complete = {})
            }
        }
        btn_yh.setOnClickListener {
            // A bank withdrawal needs isSetBank in the bundle, otherwise the add-card screen
            // opens. A valid request sends channel code "3".
            if (intent.getBundleExtra("data").getBoolean("isSetBank")){
                val money=et_money.text.toString()
                if (money.toDoubleOrNull()?.let { it > 0.0 } != true){
                    toast("请输入正确的提现金额")
                }else if ((money.toDoubleOrNull() ?: 0.0) > (mMoney.toDoubleOrNull() ?: 0.0)){
                    toast("余额不足")
                }else{
                    ApiService.api().widthDraw(money,"3").handler(success = { _, _ ->
                        toast("提现成功")
                        finish()
                    }, error = {toast(it.toString())}, loading = {}, complete = {})
                }
            }else{
                startActivity(MyAddBakCardActivity::class.java)
            }
        }
    }

}
