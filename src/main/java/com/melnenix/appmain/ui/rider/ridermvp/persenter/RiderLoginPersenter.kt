/*
 * Validates the view's input, then sends a password login, a code login or a code request to the
 * model through the handler extension. Each call shows a loading dialog on subscribe, toasts error
 * messages and passes a dismiss callback. A successful login stores the phone in the "accounts"
 * preferences and gives the LoginBean to the view. A successful code request starts a 60-second
 * countdown that disables the request button. Every subscription, including the timer, is passed
 * to attachObserver.
 */
package com.melnenix.appmain.ui.rider.ridermvp.persenter

import com.xx.baseutilslibrary.extensions.dismissLoadingDialog
import com.xx.baseutilslibrary.extensions.showLoadingDialog
import com.xx.baseutilslibrary.extensions.showToast
import android.text.TextUtils

import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.melnenix.appmain.ui.rider.ridermvp.contract.RiderLoginContract
import com.melnenix.appmain.ui.rider.ridermvp.model.RiderLoginModel
import com.melnenix.appmain.ui.utils.MD5Utils
import com.xx.baseutilslibrary.extensions.handler

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit
import java.util.regex.Pattern

class RiderLoginPersenter : RiderLoginContract.RiderLoginPersenter(){

    /**
     * Holds the running countdown, so a second code request disposes the old timer before starting
     * a new one.
     */
    private var timerDisposable: Disposable? = null

    override fun login() {
        val phoneNumber = view?.getPhone()
        val pwd = view?.getPassword()
        view?.getVCode()
        // The null check also smart-casts phoneNumber to String. The length must be exactly 11, so
        // a 10-digit "1381234567" stops here with a toast.
        if (TextUtils.isEmpty(phoneNumber) || phoneNumber==null || phoneNumber.length !=11){
            showToast("请输入正确的手机号")
            return
        }
        if (TextUtils.isEmpty(pwd) || pwd==null || pwd.length <6){
            showToast("请输入正确的密码,至少六位")
            return
        }
        // An 11-character value that passes the length check can still fail here, for example
        // "12812345678" or one containing letters.
        val isHandset = IsHandset(phoneNumber)
        // "Business" is appended before hashing, so "123456" is hashed as "123456Business". The
        // later password!! throws if MD5Encode returns null.
        val password =  MD5Utils.MD5Encode(pwd+ "Business","utf-8")
        if (isHandset) {
            handler(model.login(phoneNumber,password!!),
                { _, data ->
                    //登录成功
                    SPUtils.getInstance("accounts").put("phone",phoneNumber)
                    // data!! throws if a successful response carries no LoginBean.
                    view?.loginView(data!!)
                },
                { msg -> showToast(msg) },
                { d ->
                    attachObserver(d)
                    showLoadingDialog("登录中")
                },
                { dismissLoadingDialog() })
        } else {
            ToastUtils.showShort("手机格式错误");
        }

    }

    override fun mobileLogin() {
        val phoneNumber = view?.getPhone()
        view?.getPassword()
        val vCode = view?.getVCode()
        if (TextUtils.isEmpty(phoneNumber) || phoneNumber==null || phoneNumber.length !=11){
            showToast("请输入正确的手机号")
            return
        }
        // Only emptiness is checked, and TextUtils.isEmpty is true for null, so vCode!! below
        // cannot throw.
        if (TextUtils.isEmpty(vCode)){
            showToast("请输入正确的验证码")
            return
        }
        if (IsHandset(phoneNumber)) {
            handler(model.mobileLogin(phoneNumber,vCode!!),
                { _, data ->
                    //登录成功
                    SPUtils.getInstance("accounts").put("phone",phoneNumber)
                    view?.loginView(data!!)
                },
                { msg -> showToast(msg) },
                { d ->
                    attachObserver(d)
                    showLoadingDialog("登录中")
                },
                { dismissLoadingDialog() })
        } else {
            ToastUtils.showShort("手机格式错误");
        }
    }

    override fun getVCode() {
        val phoneNumber = view?.getPhone()
        if (TextUtils.isEmpty(phoneNumber) || phoneNumber==null || phoneNumber.length !=11){
            showToast("请输入正确的手机号")
            return
        }
        if (IsHandset(phoneNumber)) {
            handler(model.getVCode(phoneNumber),
                { msg, _ ->
                    view?.showToast(msg)
                    // The countdown starts only after the server reports success, so a failed
                    // request leaves the button enabled.
                    startTimer()
                },
                { msg -> showToast(msg) },
                { d ->
                    attachObserver(d)
                    showLoadingDialog("验证码发送中...")
                },
                { dismissLoadingDialog() })

        } else {
            ToastUtils.showShort("手机格式错误");
        }
    }

    private fun startTimer() {
        timerDisposable?.dispose()
        // interval starts at 0, and take(61) emits 0 through 60, which map to 60 down to 0. The
        // label therefore shows "(60S)" to "(0S)" over about 60 seconds, and then completion
        // re-enables the button.
        timerDisposable = Observable.interval(0, 1, TimeUnit.SECONDS)
            .take(61)
            .map { aLong -> 60 - aLong }
            .doOnSubscribe { view?.enableGetVCode(false) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { aLong -> view?.setGetVCodeMsg("($aLong"+"S)") },
                { throwable ->
                    showToast(throwable.message)
                    // If the timer fails, the button is re-enabled with a retry label so the user
                    // is not locked out.
                    view?.enableGetVCode(true)
                    view?.setGetVCodeMsg("重试")
                },
                {
                    view?.enableGetVCode(true)
                    view?.setGetVCodeMsg("重新发送")
                })
        // Registered with the base presenter in the same way as the network subscriptions.
        timerDisposable?.let { attachObserver(it) }
    }

    fun  IsHandset(str:String):Boolean {
        // Requires "1", then a digit from 3 to 9, then exactly nine more digits. For example,
        // "13812345678" matches and "12812345678" fails on its second digit.
        val p = Pattern.compile("^1(3|4|5|6|7|8|9)\\d{9}\$")
        val m = p.matcher(str);
        return m.matches();
    }

    override fun createModel(): RiderLoginContract.RiderLoginModel {
        return RiderLoginModel()
    }
}
