/*
 * Runs the merchant login flow for the login screen, chaining requests from the model and updating
 * the view and stored preferences in SpConstant at each step. Either login path, by password or by
 * SMS code, stores the token, alias and phone number, then either sends new customers to the
 * invite-code screen or calls verifyLogin. Verified merchants continue through getUserInfo to
 * bindHX, which opens the main screen only after the chat login succeeds. Non-merchants, and new
 * customers who bind a superior code, are routed to the apply-record screen. Every request's
 * observer is passed to attachObserver in onLoadingStart.
 */
package com.norrorel.modulelogin.mvp.presenter

import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.EncryptUtils
import com.blankj.utilcode.util.SPUtils
import com.en.httputil.helper.RxHttpObserver
import com.en.libcommon.commonkey.HttpKey
import com.en.libcommon.commonkey.LoginKey
import com.en.libcommon.entity.UserInfoEntity
import com.en.libcommon.sp.SpConstant
import com.en.libcommon.utils.EMUtils
import com.norrorel.modulelogin.activity.InputInviteCodeActivity
import com.norrorel.modulelogin.entity.LoginEntity
import com.norrorel.modulelogin.entity.VerifyLoginEntity
import com.norrorel.modulelogin.mvp.contract.LoginContract
import com.norrorel.modulelogin.mvp.model.LoginModel

class LoginPresenter : LoginContract.Presenter() {

    override fun createModel(): LoginContract.Model {
        return LoginModel()
    }

    /**
     * 获得输入手机号的验证码
     * @param mobile
     */
    override fun getVerifyCode(mobile: String) {
        // Requests a code for the SMS_LOGIN scene; the view is told to react through
        // sendVerifyCode only after a successful response, following the server's message toast.
        model.getVerifyCode(mobile, HttpKey.SMS.SMS_LOGIN).subscribe(object : RxHttpObserver<Any>() {
            override fun onLoadingStart() {
                attachObserver(this)
            }

            override fun onLoadingFinish() {
                view?.dismissLoadingDialog()
            }

            override fun onError(error: String?, code: String?) {
                view?.showToast(error)
            }

            override fun onCompleted(msg: String?, entity: Any?) {
                view?.showToast(msg)
                view?.sendVerifyCode()
            }
        })
    }

    /**
     * 账号密码登录
     * @param mobile
     * @param password
     */
    override fun loginAccount(mobile: String, password: String) {
        // Only the lowercase hex MD5 digest of the password is sent, never the plain text,
        // together with the IS_MERCHANT flag.
        model.loginAccount(mobile, EncryptUtils.encryptMD5ToString(password).toLowerCase(), LoginKey.IS_MERCHANT)
            .subscribe(object : RxHttpObserver<LoginEntity>() {
                override fun onLoadingStart() {
                    attachObserver(this)
                    view?.showLoadingDialog("正在登录...")
                }

                // Left empty on purpose: the loading dialog must stay visible while verifyLogin,
                // getUserInfo and bindHX run in turn, so each end point of that chain dismisses it
                // itself.
                override fun onLoadingFinish() {
                }

                override fun onError(error: String?, code: String?) {
                    view?.showToast(error)
                    view?.dismissLoadingDialog()
                }

                override fun onCompleted(msg: String?, entity: LoginEntity?) {
                    // Expects a non-null entity, since the `!!` throws otherwise; token, alias and
                    // phone are saved before any follow-up request or screen change.
                    SpConstant.token = entity!!.token
                    SpConstant.setAlias(entity.alias)
                    SpConstant.phone = mobile
                    view?.bindAlias(entity.alias)
                    // A new_custom value of 0 means an existing customer, who goes on to the
                    // merchant check; any other value, such as 1, opens the invite-code screen and
                    // closes this one.
                    if (entity.new_custom == 0) {
                        verifyLogin()
                    } else {
                        view?.dismissLoadingDialog()
                        view?.startActivity(InputInviteCodeActivity::class.java)
                        view?.finishActivity()
                    }
                }
            })
    }

    /**
     * 手机验证码登录
     * @param mobile
     * @param verify
     */
    override fun loginPhone(mobile: String, verify: String, spreat_code: String?) {
        // Sends the code and the optional spreat_code unchanged; success is handled exactly as in
        // loginAccount.
        model.loginPhone(mobile, verify, spreat_code, LoginKey.IS_MERCHANT).subscribe(object : RxHttpObserver<LoginEntity>() {
            override fun onLoadingStart() {
                attachObserver(this)
                view?.showLoadingDialog("正在登录...")
            }

            override fun onLoadingFinish() {
            }

            override fun onError(error: String?, code: String?) {
                view?.showToast(error)
                view?.dismissLoadingDialog()
            }

            override fun onCompleted(msg: String?, entity: LoginEntity?) {
                SpConstant.token = entity!!.token
                SpConstant.setAlias(entity.alias)
                SpConstant.phone = mobile
                view?.bindAlias(entity.alias)
                if (entity.new_custom == 0) {
                    verifyLogin()
                } else {
                    view?.dismissLoadingDialog()
                    view?.startActivity(InputInviteCodeActivity::class.java)
                    view?.finishActivity()
                }
            }
        })
    }

    /**
     * 验证是否是商户
     */
    override fun verifyLogin() {
        model.verifyLogin().subscribe(object : RxHttpObserver<VerifyLoginEntity>() {
            override fun onLoadingStart() {
                attachObserver(this)
            }

            override fun onLoadingFinish() {
            }

            override fun onError(error: String?, code: String?) {
                view?.showToast(error)
                view?.dismissLoadingDialog()
            }

            override fun onCompleted(msg: String?, entity: VerifyLoginEntity?) {
                // A non-null id marks a merchant, whose apply_module is stored as shopType before
                // user info is fetched; a null entity or null id takes the non-merchant branch.
                if (entity?.id != null) {//是商户
                    SpConstant.shopType = entity.apply_module
                    getUserInfo()
                } else {//不是商户
                    view?.dismissLoadingDialog()
                    // Both flags are cleared so the user is not treated as logged in while the
                    // application is still pending.
                    SpConstant.isLogin = false
                    SpConstant.isApply = false
                    ARouter.getInstance().build("/main/applyRecordActivity").navigation()
                    view?.finishActivity()
                }
            }
        })
    }

    /**
     * 绑定上级code码
     */
    override fun bindSuperior(superior_code: String) {
        model.bindSuperior(superior_code).subscribe(object : RxHttpObserver<Any>() {
            override fun onLoadingStart() {
                attachObserver(this)
                // Unlike the login chain, this request owns its dialog and dismisses it in
                // onLoadingFinish.
                view?.showLoadingDialog()
            }

            override fun onLoadingFinish() {
                view?.dismissLoadingDialog()
            }

            override fun onCompleted(msg: String?, entity: Any?) {
                //绑定成功，跳转申请记录页
                view?.dismissLoadingDialog()
                // Leaves the same state as the non-merchant branch of verifyLogin, because a bound
                // user still has to complete an application.
                SpConstant.isLogin = false
                SpConstant.isApply = false
                ARouter.getInstance().build("/main/applyRecordActivity").navigation()
                view?.finishActivity()
            }

            override fun onError(error: String?, code: String?) {
                //绑定失败，显示toast提示
                view?.showToast(error)
                view?.dismissLoadingDialog()
            }
        })
    }

    /**
     * 获取用户信息
     */
    override fun getUserInfo() {
        model.getUserInfo().subscribe(object : RxHttpObserver<UserInfoEntity>() {
            override fun onLoadingStart() {
                attachObserver(this)
            }

            override fun onLoadingFinish() {
            }

            override fun onError(error: String?, code: String?) {
                view?.showToast(error)
                view?.dismissLoadingDialog()
            }

            override fun onCompleted(msg: String?, entity: UserInfoEntity?) {
                // Stores true only when pay_password equals 1, so a value of 0 or a null entity
                // both store false.
                SpConstant.setPayPwd(entity != null && entity.pay_password == 1)
                SpConstant.shopId = entity?.shop_id ?: ""
                // The stored alias serves as both account and password for the chat login, and a
                // missing cover image becomes an empty avatar string.
                bindHX(SpConstant.alias, SpConstant.alias, entity!!.shop_cover_image ?: "", entity.shop_title)
            }
        })
    }

    /**
     * 登录环信
     */
    override fun bindHX(account: String, pwd: String, avatar: String, nickName: String) {
        EMUtils.loginEM(account, pwd, avatar, nickName,
            object : EMUtils.EMLoginListener {
                override fun onSuccess() {
                    // 登录成功，正式跳转系统首页
                    view?.dismissLoadingDialog()
                    // The only place where both isLogin and isApply become true, so reaching the
                    // main screen requires every earlier step to succeed.
                    SpConstant.isLogin = true
                    SpConstant.isApply = true
                    ARouter.getInstance().build("/main/mainActivity").navigation()
                    view?.finishActivity()
                }

                override fun onFail(code: Int, message: String) {
                    view?.dismissLoadingDialog()
                    // Clears the "app_token" preference and shows the failure message, leaving the
                    // user on the login screen.
                    SPUtils.getInstance().put("app_token", "")
                    view?.showToast(message)
                }
            })
    }
}
