/*
 * Validates the phone, verification code and passwords read from the view, then sends a code
 * request or a register or password-reset request through the model with the handler extension,
 * showing a loading dialog during the call and a toast for the result. A successful code request
 * starts a countdown that disables the get-code button, shows the seconds left and re-enables it
 * when the countdown completes or fails.
 */
package com.melnenix.appsplash.mvp.presenter

import com.xx.baseutilslibrary.extensions.dismissLoadingDialog
import com.xx.baseutilslibrary.extensions.showLoadingDialog
import com.xx.baseutilslibrary.extensions.showToast
import android.text.TextUtils
import com.melnenix.appsplash.RegisterAndForgetActivity
import com.melnenix.appsplash.mvp.contract.RegisterContract
import com.melnenix.appsplash.mvp.model.RegisterModel
import com.xx.baseutilslibrary.extensions.handler
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

class RegisterPresenter : RegisterContract.Presenter() {

    override fun createModel(): RegisterContract.Model = RegisterModel()

    //获取验证码
    override fun getVCode() {
        // A null view gives a null phone, which TextUtils.isEmpty rejects, so phone!! below only
        // runs on a non-null string, and that string must have exactly 11 characters.
        val phone = view?.getPhone()
        //手机号是否合法
        if (TextUtils.isEmpty(phone) || phone!!.length != 11) {
            showToast("请输入正确的手机号")
            return
        }
        //发送
        handler(model.getVCode(phone), { msg, _ ->
            showToast(msg)
            //开启获取验证码的计时器
            startTimer()
        }, {
            showToast(it)
        }, {
            attachObserver(it)
            showLoadingDialog("验证码发送中...")
        }) {
            dismissLoadingDialog()
        }
    }

    /**
     * Called only from the success callback of the code request.
     */
    private fun startTimer() {
        // The first tick arrives at once, then one per second; take(61) keeps ticks 0 to 60.
        Observable.interval(0, 1L, TimeUnit.SECONDS)
                .take(61L)
                .map {
                    // Turns ticks into seconds left: tick 0 shows (60S), tick 60 shows (0S), and
                    // the completion callback then sets the resend text.
                    60 - it
                }
                .doOnSubscribe {
                    //开始时，禁用“获取验证码”按钮
                    view?.enableGetVCode(false)
                }
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally { view?.enableGetVCode(true) }       //在最终状态恢复“获取验证码”
                .subscribe(
                        {        //设置按钮计时器
                            view?.setGetVCodeMsg("($it" + "S)")
                        }, {        //发生错误，恢复按钮状态
                    showToast(it.message)
                    view?.setGetVCodeMsg("重试")
                }, {        //收到完成信号，恢复按钮状态
                    view?.setGetVCodeMsg("重新发送")
                }
                )
    }

    override fun next() {
        val phone = view?.getPhone()
        val vCode = view?.getVCode()
        val password = view?.getPassword()
        // Checks run in order and stop at the first failure: phone of 11 characters, code of 6,
        // each password at least 6, then the two passwords equal.
        val passwordSure = view?.getPasswordSure()
        // inCode is not validated; it is passed on only for TYPE_REGISTER or any unrecognised
        // type, since every type other than TYPE_FORGET falls back to register.
        val inCode = view?.getInCode()
        //手机号是否合法
        if (TextUtils.isEmpty(phone) || phone!!.length != 11) {
            showToast("请输入正确的手机号")
            return
        }
        //输入的验证码是否为6位
        if (TextUtils.isEmpty(vCode) || vCode!!.length != 6) {
            showToast("请输入正确的验证码")
            return
        }
        //输入的密码是否至少6位
        if (TextUtils.isEmpty(password) || password!!.length < 6) {
            showToast("请输入至少6位的密码")
            return
        }
        //输入的确认密码是否至少6位
        if (TextUtils.isEmpty(passwordSure) || passwordSure!!.length < 6) {
            showToast("请确认输入至少6位的密码")
            return
        }
        //两次输入密码是否一致
        if (password != passwordSure) {
            showToast("两次输入的密码不一致")
            return
        }
        //提交数据
        handler(when (view?.getType()!!) {
            //新用户 or 用户注册
            RegisterAndForgetActivity.TYPE_REGISTER -> model.register(phone, vCode, password, inCode)
            //忘记密码
            RegisterAndForgetActivity.TYPE_FORGET -> model.forget(phone, vCode, password)
            else -> model.register(phone, vCode, password, inCode)
        }, { msg, _ ->
            showToast(msg)
        }, {
            showToast(it)
        }, {
            attachObserver(it)
            showLoadingDialog("验证码发送中...")
        }) {
            dismissLoadingDialog()
        }
    }
}
