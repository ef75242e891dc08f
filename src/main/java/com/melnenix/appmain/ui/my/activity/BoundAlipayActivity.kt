/*
 * Lets the user enter a real name and an account and binds them as the Alipay account. The input
 * is checked locally and then handed to the presenter. The presenter reports success through
 * `boundSuccess`, which closes the screen.
 */
package com.melnenix.appmain.ui.my.activity

import com.melnenix.appmain.R
import com.melnenix.appmain.ui.my.mvp.contract.BoundAlipayContract
import com.melnenix.appmain.ui.my.mvp.persenter.BoundAlipayPersenter
import com.xx.baseuilibrary.mvp.BaseMvpActivity
import com.xx.baseutilslibrary.extensions.toast
import kotlinx.android.synthetic.main.activity_bound_alipay.*

class BoundAlipayActivity : BaseMvpActivity<BoundAlipayContract.BoundAlipayModel, BoundAlipayContract.BoundAlipayView, BoundAlipayContract.BoundAlipayPersenter>(),
    BoundAlipayContract.BoundAlipayView {

    override fun createPresenter(): BoundAlipayContract.BoundAlipayPersenter {
        return BoundAlipayPersenter()
    }

    override fun getActivityLayoutId(): Int {
        return R.layout.activity_bound_alipay
    }

    override fun initData() {
        tv_title.text = "绑定支付宝"
    }

    override fun initEvent() {
        btn_bound.setOnClickListener {
            val realName = et_name.text.toString()
            val account = et_account.text.toString()
            // Both fields only have to be non-empty. The text isn't trimmed, so a field holding
            // only spaces passes this check.
            if (realName.isNotEmpty() && account.isNotEmpty()){
                getPresenter().boundAlipay(realName,account)
            }else{
                toast("请填写完整的支付宝信息", 0)
            }
        }
    }

    // Runs only when the presenter reports a successful bind. It confirms with a toast and closes
    // this activity, returning to the previous screen.
    override fun boundSuccess() {
        toast("绑定支付宝成功")
        finish()
    }

}
