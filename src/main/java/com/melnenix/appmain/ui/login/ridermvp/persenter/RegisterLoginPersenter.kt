/*
 * Handles registration, password reset, pay-password change and SMS verification-code requests,
 * and passes each network call to the model built by createModel. Every request goes through the
 * handler extension with four callbacks. Success shows the message and then notifies the view or
 * navigates. Failure shows a toast. Subscription registers the stream with attachObserver and
 * shows a loading dialog, and the last callback dismisses that dialog. Phone-based requests check
 * the number with IsHandset first, and a successful code request starts a 60-second countdown on
 * the view.
 */
package com.melnenix.appmain.ui.login.ridermvp.persenter

import com.xx.baseutilslibrary.extensions.startActivityThenFinishSelf
import com.xx.baseutilslibrary.extensions.dismissLoadingDialog
import com.xx.baseutilslibrary.extensions.showLoadingDialog
import com.xx.baseutilslibrary.extensions.showToast
import android.text.TextUtils
import com.blankj.utilcode.util.ToastUtils
import com.melnenix.appmain.ui.login.RiderLoginActivity
import com.melnenix.appmain.ui.login.ridermvp.bean.LoginBean
import com.melnenix.appmain.ui.login.ridermvp.contract.ReGisterLoginContract
import com.melnenix.appmain.ui.login.ridermvp.model.RegisterLoginModel
import com.melnenix.appmain.ui.utils.MD5Utils
import com.xx.baseutilslibrary.extensions.handler
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.HashMap
import java.util.concurrent.TimeUnit
import java.util.regex.Pattern

class RegisterLoginPersenter : ReGisterLoginContract.RegisterLoginPersenter() {
    override fun updatePayPwd(map: HashMap<String, String>) {
        // The map is forwarded as given, with no phone check or hashing, unlike the other requests
        // here.
        model.updatePayPwd(map).handler(
                { msg: String?, d: Any? ->
                    showToast(msg)
                    view?.changePaySuccess()
                },
                {
                    showToast(it)
                }, {
            attachObserver(it)
            showLoadingDialog("正在加载中...")
        }, {
            dismissLoadingDialog()
        }
        )

    }

    /*
    * 忘记密码
    * */
    override fun forgetPwd(mobile: String, verify_code: String, new_pwd: String) {
        // The new password gets the constant suffix appended and is MD5-hashed before sending, the
        // same scheme registerLogin uses, so both flows produce matching hashes for one password.
        val md5Password = MD5Utils.MD5Encode(new_pwd + "Business", "utf-8")
        val isHandset = IsHandset(mobile)
        if (isHandset) {
            model.forGetPwd(mobile, verify_code, md5Password).handler(
                    { msg: String?, d: Any? ->
                        showToast(msg)
                        // On success the user is sent to RiderLoginActivity and this screen is
                        // finished.
                        startActivityThenFinishSelf(RiderLoginActivity::class.java)
                    },
                    {
                        showToast(it)
                    }, {
                attachObserver(it)
                showLoadingDialog("修改密码中...")
            }, {
                dismissLoadingDialog()
            }
            )
        } else {
            ToastUtils.showShort("手机格式错误")

        }

    }

    /*
    * 获取验证码
    * */
    override fun getVCode(phoneNumber: String, type: String) {
        // The empty-or-length test runs before the regex, so the two bad inputs get different
        // toasts: "1381234567" (10 digits) gets the enter-a-correct-number toast, and
        // "12812345678" gets the format-error toast.
        if (!TextUtils.isEmpty(phoneNumber) && phoneNumber.length == 11) {
            val isHandset = IsHandset(phoneNumber)
            if (isHandset) {
                model.getVCode(phoneNumber, type).handler(
                        { msg: String?, d: Any? ->
                            if (msg != null) {
                                view?.getVCode(msg)
                            }
                            view?.showToast(msg)
                            // The countdown starts only after the send succeeds, so a failed
                            // request never disables the button.
                            startTimer()
                        },
                        {
                            showToast(it)
                        }, {
                    attachObserver(it)
                    showLoadingDialog("验证码发送中...")
                }, {
                    dismissLoadingDialog()
                }
                )
            } else {
                ToastUtils.showShort("手机格式错误")


            }
        } else showToast("请输入正确的手机号")
    }

    /**
     * interval emits at once and then every second, and take(61) keeps ticks 0 to 60. The map
     * turns these into 60 down to 0, so the label runs from "(60S)" to "(0S)". Completion then
     * re-enables the button as "重新发送", and an error re-enables it as "重试".
     */
    private fun startTimer() {
        Observable.interval(0L, 1, TimeUnit.SECONDS)
                .take(61)
                .map { x -> 60 - x }
                .doOnSubscribe {
                    attachObserver(it)
                    // Disabling on subscribe, before the first tick, blocks a second request while
                    // the countdown runs.
                    view?.enableGetVCode(false)
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    view?.setGetVCodeMsg("(${it}S)")
                }, {
                    showToast(it.message)
                    view?.enableGetVCode(true)
                    view?.setGetVCodeMsg("重试")
                }, {
                    view?.enableGetVCode(true)
                    view?.setGetVCodeMsg("重新发送")
                })
    }

    override fun createModel(): ReGisterLoginContract.RegisterLoginModel {
        return RegisterLoginModel()
    }

    override fun registerLogin(mobile: String, verify_code: String, pwd: String, recommend_id: String) {
        val md5Password = MD5Utils.MD5Encode(pwd + "Business", "utf-8")
        val isHandset = IsHandset(mobile)
        if (isHandset) {
            model.registerLogin(mobile, verify_code, md5Password, recommend_id).handler(
                    { msg: String?, d: LoginBean? ->
                        showToast(msg)
                        // The view receives the LoginBean parsed from the response.
                        view?.getReisterLogin(d!!)
                    },
                    {
                        showToast(it)
                    }, {
                attachObserver(it)
                showLoadingDialog("注册中...")
            }, {
                dismissLoadingDialog()
            }
            )
        } else {
            ToastUtils.showShort("手机格式错误")

        }

    }

    fun IsHandset(str: String): Boolean {
        // The number must be 11 digits: a leading 1, a second digit from 3 to 9, then nine digits.
        // "13812345678" passes, and "12812345678" fails on its second digit.
        val telRegex = "^1(3|4|5|6|7|8|9)\\d{9}\$".toRegex()// 第1位为数字1，第二位为3～9，后面是9位0～9的数字

        // Only the pattern string of the Kotlin Regex is used. matches() requires the entire input
        // to fit it.
        return Pattern.compile(telRegex.pattern).matcher(str).matches()
    }
}
