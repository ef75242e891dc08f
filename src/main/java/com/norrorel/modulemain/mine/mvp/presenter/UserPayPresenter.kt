/*
 * Requests the shop code string and hands it to the view, with a loading dialog shown around the
 * request; createModel supplies the UserPayModel behind the inherited model.
 */
package com.norrorel.modulemain.mine.mvp.presenter

import com.en.httputil.helper.RxHttpObserver
import com.norrorel.modulemain.mine.mvp.contract.UserPayContract
import com.norrorel.modulemain.mine.mvp.model.UserPayModel

class UserPayPresenter : UserPayContract.Presenter() {


    override fun getShopCode() {
        model.getShopCode().subscribe(object : RxHttpObserver<String>() {
            override fun onCompleted(msg: String?, entity: String?) {
                // The string is forwarded as it arrives, including null, with no check before
                // getDataSuccess.
                view?.getDataSuccess(entity)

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

    override fun createModel(): UserPayModel {
        return UserPayModel()
    }
}
