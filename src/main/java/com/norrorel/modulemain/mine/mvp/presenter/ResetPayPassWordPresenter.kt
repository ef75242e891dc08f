/*
 * Drives the pay-password reset flow in two requests. getVerifyCode asks for an SMS code tagged
 * with HttpKey.SMS.SMS_SET_PAY_PWD, then setPayPassword submits the mobile number, that code and
 * both password entries. Each request shows a loading dialog while it runs. Failures only toast,
 * so the view hears back only on success.
 */
package com.norrorel.modulemain.mine.mvp.presenter

import com.en.httputil.helper.RxHttpObserver
import com.en.libcommon.commonkey.HttpKey
import com.en.libcommon.utils.payPassword
import com.norrorel.modulemain.mine.mvp.contract.ResetPayPassWordContract
import com.norrorel.modulemain.mine.mvp.model.ResetPayPassWordModel

class ResetPayPassWordPresenter : ResetPayPassWordContract.Presenter() {

    override fun createModel(): ResetPayPassWordModel {
        return ResetPayPassWordModel()
    }

    /**
     * 获取短信验证码
     */
    override fun getVerifyCode(mobile: String) {
        // The SMS type key is fixed here, so callers pass only the mobile number.
        model.getVerifyCode(mobile, HttpKey.SMS.SMS_SET_PAY_PWD).subscribe(object : RxHttpObserver<Any>() {
            override fun onCompleted(msg: String?, entity: Any?) {
                view?.sendVerifyCode()
            }

            override fun onError(error: String?, code: String?) {
                view?.showToast(error)
            }

            override fun onLoadingStart() {
                attachObserver(this)
                view?.showLoadingDialog()
            }

            override fun onLoadingFinish() {
                view?.dismissLoadingDialog()
            }
        })
    }


    /**
     * 设置或修改支付密码 和 忘记密码设置或修改支付密码
     */
    override fun setPayPassword(mobile: String, verify: String, password: String, repassword: String) {
        // Both password and repassword go through payPassword before being sent; this method does
        // not compare them.
        model.setPayPassword(mobile, verify, payPassword(password), payPassword(repassword)).subscribe(object : RxHttpObserver<Any>() {
            override fun onCompleted(msg: String?, entity: Any?) {
                // setOnSuccess gets no data; the reply body is ignored.
                view?.setOnSuccess()
            }

            override fun onError(error: String?, code: String?) {
                view?.showToast(error)
            }

            override fun onLoadingStart() {
                attachObserver(this)
                view?.showLoadingDialog()
            }

            override fun onLoadingFinish() {
                view?.dismissLoadingDialog()
            }
        })

    }

}
