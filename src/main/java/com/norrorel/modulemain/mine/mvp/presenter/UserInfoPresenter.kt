/*
 * Backs the user-info screen with three independent requests: loading the user's info, checking a
 * pay password and logging out. Each subscribes to a call on the UserInfoModel from createModel
 * with its own RxHttpObserver, which passes itself to attachObserver and shows a loading dialog at
 * start, then dismisses it at finish.
 */
package com.norrorel.modulemain.mine.mvp.presenter

import com.en.httputil.helper.RxHttpObserver
import com.en.libcommon.entity.UserInfoEntity
import com.en.libcommon.utils.payPassword
import com.norrorel.modulemain.mine.mvp.contract.UserInfoContract
import com.norrorel.modulemain.mine.mvp.model.UserInfoModel

class UserInfoPresenter : UserInfoContract.Presenter() {
    override fun getUserInfo() {
        model.getUserInfo().subscribe(object : RxHttpObserver<UserInfoEntity>() {
            override fun onCompleted(msg: String?, entity: UserInfoEntity?) {
                // A null entity on completion is ignored, so getUserInfoSuccess only ever receives
                // a real UserInfoEntity.
                if (entity != null) {
                    view?.getUserInfoSuccess(entity)
                }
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

    override fun checkPayPassword(password: String) {
        // The typed password goes through payPassword before reaching the model, so the request
        // carries payPassword's result rather than the raw text.
        model.checkPayPassword(payPassword(password)).subscribe(object : RxHttpObserver<Any>() {
            override fun onCompleted(msg: String?, entity: Any?) {
                view?.checkPayPassword(true)
            }

            // Failure both shows the error text and reports false, so the view gets a yes-or-no
            // answer from either callback.
            override fun onError(error: String?, code: String?) {
                view?.showToast(error)
                view?.checkPayPassword(false)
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

    override fun exitLogin() {
        model.exitLogin().subscribe(object : RxHttpObserver<Any>() {
            override fun onCompleted(msg: String?, entity: Any?) {
                view?.exitSuccess()
            }

            override fun onError(error: String?, code: String?) {
                view?.showToast(error)
            }

            override fun onLoadingStart() {
                attachObserver(this)
                // Logging out shows its own dialog text instead of the default one.
                view?.showLoadingDialog("正在注销登录")
            }

            override fun onLoadingFinish() {
                view?.dismissLoadingDialog()
            }

        })
    }

    override fun createModel(): UserInfoModel {
        return UserInfoModel()
    }
}
