/*
 * Runs the login screen. login checks the phone number and then, depending on the view's login
 * type, either a 6-character code or a password of at least 6 characters. It then runs the model's
 * login through handler and opens MainActivity on success. getVCode uses the same phone check and,
 * once the code request succeeds, starts a countdown that keeps the get-code control disabled
 * until it ends.
 */
package com.melnenix.appsplash.mvp.presenter

import com.xx.baseutilslibrary.extensions.startActivity
import com.xx.baseutilslibrary.extensions.dismissLoadingDialog
import com.xx.baseutilslibrary.extensions.showLoadingDialog
import com.xx.baseutilslibrary.extensions.showToast
import com.melnenix.appmain.ui.MainActivity
import com.melnenix.appsplash.LoginActivity
import com.melnenix.appsplash.mvp.contract.LoginContract
import com.melnenix.appsplash.mvp.model.LoginModel
import com.xx.baseutilslibrary.extensions.handler
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

class LoginPresenter : LoginContract.Presenter() {
    override fun getVCode() {
        val phone = view?.getPhone()
        if (phone.isNullOrEmpty() || phone.length != 11) {
            showToast("请输入正确的手机号")
            return
        }

        // The lambdas go in order: success, failure message, one whose argument goes to
        // attachObserver while the sending dialog shows, and one that closes the dialog.
        handler(
            model?.getVCode(),
            { data, _ ->
                view?.showToast(data)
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
        // take(61) with map gives 60 down to 0, one per second. Ticks are observed on the main
        // thread so the view label is set there.
        Observable.interval(0, 1, TimeUnit.SECONDS)
            .take(61)
            .map {
                60 - it
            }
            .doOnSubscribe {
                view?.enableGetVCode(false)
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                view?.setGetVCodeMsg("(${it}S)")
            }, {
                showToast(it.message)
                // The control is re-enabled only here and in the completion callback, and each
                // path sets its own retry label.
                view?.enableGetVCode(true)
                view?.setGetVCodeMsg("重试")
            }, {
                view?.enableGetVCode(true)
                view?.setGetVCodeMsg("重新发送")
            })
    }

    override fun login() {
        val phone = view?.getPhone()
        val password = view?.getPassword()
        val vCode = view?.getVCode()
        if (phone.isNullOrEmpty() || phone.length != 11) {
            showToast("请输入正确的手机号")
            return
        }

        // Any type other than LOGIN_TYPE_VCODE is checked as password login. Empty and too-short
        // inputs give the same toast, so a 5-character password fails the length check just as an
        // empty one does.
        if (view!!.getLoginType() == LoginActivity.LOGIN_TYPE_VCODE) {
            if (vCode.isNullOrEmpty()) {
                showToast("请输入正确的验证码")
                return
            } else if (vCode.length != 6) {
                showToast("请输入正确的验证码")
                return
            }
        } else if (password.isNullOrEmpty()) {
            showToast("请输入正确的密码,至少六位")
            return
        } else if (password.length < 6) {
            showToast("请输入正确的密码,至少六位")
            return
        }
        // The returned message is toasted first, then MainActivity is started.
        handler(model?.login(), { data, _ ->
            showToast(data)
            startActivity(MainActivity::class.java)
        }, {
            showToast(it)
        }, {
            attachObserver(it)
            showLoadingDialog("登录中")
        }, {
            dismissLoadingDialog()
        })
    }

    /**
     * Each presenter builds its own LoginModel for the requests above.
     */
    override fun createModel(): LoginContract.Model  = LoginModel()


}
