/*
 * Drives a reset-password screen by reading the phone, code and two password fields from the view,
 * checking them locally and sending requests through the model. sendVerifyCode only checks the
 * phone; commitData checks every field in turn and stops at the first failure with a toast. Both
 * requests show a loading dialog while running and toast server errors. On success, the first
 * calls setVerifyCode on the view and the second closes the screen.
 */
package com.norrorel.modulelogin.mvp.presenter

import android.text.TextUtils
import com.blankj.utilcode.util.ToastUtils
import com.en.httputil.helper.RxHttpObserver
import com.en.libcommon.utils.matchersLength
import com.en.libcommon.utils.payPassword
import com.en.libcommon.utils.PhoneUtils
import com.norrorel.modulelogin.mvp.contract.ForgetPasswordContract
import com.norrorel.modulelogin.mvp.model.ForgetPasswordModel
import com.xx.baseuilibrary.mvp.BaseMvpView

class ForgetPasswordPresenter : ForgetPasswordContract.Presenter() {
    override fun createModel(): ForgetPasswordContract.Model = ForgetPasswordModel()

    override fun sendVerifyCode() {
        // A phone that fails matchersLength with 11 is rejected here, so no request is sent.
        if (!matchersLength(view?.getPhone(), 11)) {
            ToastUtils.showShort("请输入正确手机号码")
            return
        }
        // The phone is read from the view again for the request, not cached from the check above.
        model.getVCode(view?.getPhone()!!).subscribe(object : RxHttpObserver<Any>() {
            override fun onError(error: String?, code: String?) {
                view?.showToast(error)
            }

            override fun onLoadingFinish() {
                view?.dismissLoadingDialog()
            }

            override fun onLoadingStart() {
                attachObserver(this)
                view?.showLoadingDialog()
            }

            override fun onCompleted(msg: String?, map: Any?) {
                view?.showToast(msg)
                view?.setVerifyCode()
            }

        })
    }

    override fun commitData() {
        if (!matchersLength(view?.getPhone(), 11)) {
            ToastUtils.showShort("请输入正确手机号码")
            return
        }
        if (TextUtils.isEmpty(view?.getVerifyCode())) {
            ToastUtils.showShort("请输入验证码")
            return
        }
        if (TextUtils.isEmpty(view?.getPassword())) {
            ToastUtils.showShort("请输入密码")
            return
        }
        // This runs only after the isEmpty check, so the value is non-empty: 7 characters stop
        // here, 8 pass on.
        if (view?.getPassword()?.length!! <8) {
            ToastUtils.showShort("密码最少需要8位数")
            return
        }
        // The length is checked before the letters-and-digits rule, so a short password gets the
        // length message first.
        if (!PhoneUtils.passwordIsCorrect(view?.getPassword())) {
            ToastUtils.showShort("密码必须包含英文字母和数字")
            return
        }
        if (TextUtils.isEmpty(view?.getNewPassword())) {
            ToastUtils.showShort("请确认密码")
            return
        }
        if (view?.getNewPassword()?.length!! <8) {
            ToastUtils.showShort("密码最少需要8位数")
            return
        }
        if (!PhoneUtils.passwordIsCorrect(view?.getNewPassword())) {
            ToastUtils.showShort("密码必须包含英文字母和数字")
            return
        }
        // The comparison is case-sensitive, so "Abc12345" and "abc12345" count as different.
        if (!view?.getPassword().equals(view?.getNewPassword(), ignoreCase = false)) {
            ToastUtils.showShort("俩次密码输入不一致")
            return
        }
        val map = HashMap<String, Any>()
        map["mobile"] = view?.getPhone()!!
        map["verify"] = view?.getVerifyCode()!!
        // Both passwords go through payPassword before sending; the phone and code are sent as
        // typed.
        map["password"] = payPassword(view?.getPassword()!!)
        map["repassword"] = payPassword(view?.getNewPassword()!!)
        model.commitData(map).subscribe(object : RxHttpObserver<Any>() {
            override fun onError(error: String?, code: String?) {
                view?.showToast(error)
            }

            override fun onLoadingFinish() {
                view?.dismissLoadingDialog()
            }

            override fun onLoadingStart() {
                attachObserver(this)
                view?.showLoadingDialog()
            }

            override fun onCompleted(msg: String?, map: Any?) {
                view?.showToast(msg)
                // The screen closes only on success; on error it stays open with the fields kept.
                view?.finishActivity()
            }

        })
    }
}
