/*
 * Runs the phone-binding screen. Both actions read the phone number from the view and accept
 * exactly 11 characters. binding also needs a 6-character code. Each request goes through handler
 * with a loading dialog around it. A successful code request starts a 60-second countdown on the
 * get-code control. View calls go through a nullable reference, so they are skipped when no view
 * is attached.
 */
package com.melnenix.appsplash.mvp.presenter

import com.xx.baseutilslibrary.extensions.dismissLoadingDialog
import com.xx.baseutilslibrary.extensions.showLoadingDialog
import com.xx.baseutilslibrary.extensions.showToast
import com.melnenix.appsplash.mvp.contract.BindPhoneContract
import com.melnenix.appsplash.mvp.model.BindPhoneModel
import com.xx.baseutilslibrary.extensions.handler
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

class BindPhonePresenter : BindPhoneContract.Presenter() {
    override fun getVCode() {
        val phone = view?.getPhone()
        // isNullOrEmpty short-circuits, so length is only read on a non-null string. A 10- or
        // 12-digit entry stops here and no request is sent.
        if (phone.isNullOrEmpty() || phone.length != 11) {
            showToast("请输入正确的手机号")
            return
        }

        // handler gets the model's request and four lambdas: success with the returned data,
        // failure with a message, one whose argument goes to attachObserver as the dialog opens,
        // and one that closes the dialog.
        handler(
            model?.getVCode(),
            { data, _ ->
            showToast(data)
                //开始计时
                startTimer()
        }, {
            showToast(it)
        }, {
            attachObserver(it)
            showLoadingDialog("验证码发送中...")
        }, {
            dismissLoadingDialog()
        })
    }

    private fun startTimer() {
        Observable.interval(0, 1, TimeUnit.SECONDS)
            .take(61)
            .map {
                60 - it
            }
            .doOnSubscribe {
                view?.enableGetVCode(false)
            }
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally {
                view?.enableGetVCode(true)
            }
            .subscribe({
                view?.setGetVCodeMsg("(${it}S)")
            }, {
                showToast(it.message)
                view?.setGetVCodeMsg("重试")
            }, {
                view?.setGetVCodeMsg("重新发送")
            })
    }

    override fun bindPhone() {
        val phone = view?.getPhone()
        val vCode = view?.getVCode()
        if (phone.isNullOrEmpty() || phone.length != 11) {
            showToast("请输入正确的手机号")
            return
        }
        if (vCode.isNullOrEmpty() || vCode.length != 6) {
            showToast("请输入正确的验证码")
            return
        }
        handler(
            model?.bindPhone(),
            { data, _ ->
            showToast(data)
        }, {
            showToast(it)
        }, {
            attachObserver(it)
            showLoadingDialog()
        }, {
            dismissLoadingDialog()
        })
    }

    override fun createModel(): BindPhoneContract.Model  = BindPhoneModel()


}
