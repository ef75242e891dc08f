/*
 * Loads the application record for a module type and runs the entry flow, which is a chain of
 * three steps. fistToShop succeeds, then getUserInfo fetches the shop profile, then bindHX logs
 * into the chat account with that profile. Only a successful chat login marks the user as logged
 * in and applied, opens the main screen and closes this one. A failure at any step stops the chain
 * with a toast.
 */
package com.norrorel.modulemain.home.mvp.presenter

import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.SPUtils
import com.en.httputil.helper.RxHttpObserver
import com.en.libcommon.entity.UserInfoEntity
import com.en.libcommon.sp.SpConstant
import com.en.libcommon.utils.EMUtils
import com.norrorel.modulemain.home.entity.ApplyRecordEntity
import com.norrorel.modulemain.home.mvp.contract.ApplyRecordContract
import com.norrorel.modulemain.home.mvp.model.ApplyRecordModel

class ApplyRecordPresenter : ApplyRecordContract.Presenter() {

    /**
     * 获取数据
     */
    override fun getApplyRecord(moduleType: String) {
        // The entity may be null and is passed to the view unchanged.
        model?.getApplyRecord(moduleType)?.subscribe(object : RxHttpObserver<ApplyRecordEntity>() {
            override fun onCompleted(msg: String?, entity: ApplyRecordEntity?) {
                view?.getDataSuccess(entity)
            }

            override fun onError(error: String?, code: String?) {
                view?.showToast(error)
            }

            override fun onLoadingStart() {
                attachObserver(this)
            }

            override fun onLoadingFinish() {

            }

        })
    }

    /**
     * 进店，成功后获取用户信息
     */
    override fun fistToShop() {
        // The response body is ignored; only success matters, because it is what triggers
        // getUserInfo.
        model?.fistToShop()?.subscribe(object : RxHttpObserver<Any?>() {
            override fun onError(error: String?, code: String?) {
                view?.showToast(error)
            }

            override fun onLoadingStart() {
                attachObserver(this)
            }

            override fun onLoadingFinish() {

            }

            override fun onCompleted(msg: String?, entity: Any?) {
                getUserInfo()
            }

        })
    }

    /**
     * 获取登录用户信息
     */
    override fun getUserInfo() {
        model?.getUserInfo()?.subscribe(object : RxHttpObserver<UserInfoEntity?>() {
            override fun onError(error: String?, code: String?) {
                view?.showToast(error)
            }

            override fun onLoadingStart() {
                attachObserver(this)
            }

            override fun onLoadingFinish() {

            }

            override fun onCompleted(msg: String?, entity: UserInfoEntity?) {
                // A missing entity, cover image or title is passed on as an empty string.
                // The alias serves as both account and password.
                bindHX(SpConstant.alias, SpConstant.alias, entity?.shop_cover_image ?: "", entity?.shop_title ?: "")
            }

        })
    }

    /**
     * 登录环信账号
     * @param account
     * @param pwd
     * @param avatar
     * @param nickName
     */
    override fun bindHX(account: String, pwd: String, avatar: String, nickName: String) {
        // Unlike the other steps, this one reports its result through an EMUtils listener rather
        // than an RxHttpObserver, so it is not registered with attachObserver.
        EMUtils.loginEM(account,
                pwd,
                avatar,
                nickName,
                object : EMUtils.EMLoginListener {
                    // On failure the stored app_token is overwritten with an empty string and the
                    // login flags are left untouched.
                    override fun onFail(code: Int, message: String) {
                        view?.dismissLoadingDialog()
                        SPUtils.getInstance().put("app_token", "")
                        view?.showToast(message)
                    }

                    // Both login flags are written before the navigation and the finish, so they
                    // are already set by the time the main route is built.
                    override fun onSuccess() {
                        view?.dismissLoadingDialog()
                        SpConstant.isLogin = true
                        //设置已申请模块
                        SpConstant.isApply = true
                        ARouter.getInstance().build("/main/mainActivity").navigation()
                        view?.finishActivity()
                    }
                })
    }

    override fun createModel(): ApplyRecordModel = ApplyRecordModel()

}
