/*
 * Loads account centre data and drives the view through a single request. The start hook registers
 * the observer and shows a loading dialog, and the finish hook hides it. A result goes to
 * getDataSuccess and an error message is toasted. Every view call uses ?., so nothing reaches the
 * screen once view is null.
 */
package com.norrorel.modulemain.mine.mvp.presenter

import com.en.httputil.helper.RxHttpObserver
import com.norrorel.modulemain.mine.entity.AccountCenterEntity
import com.norrorel.modulemain.mine.mvp.contract.AccountCentreContract
import com.norrorel.modulemain.mine.mvp.model.AccountCentreModel

class AccountCentrePresenter : AccountCentreContract.Presenter()  {


    override fun getAccountCenter() {
        model.getAccountCenter()
                .subscribe(object : RxHttpObserver<AccountCenterEntity>() {
                    override fun onLoadingStart() {
                        attachObserver(this)
                        view?.showLoadingDialog()
                    }

                    override fun onLoadingFinish() {
                        view?.dismissLoadingDialog()
                    }

                    override fun onCompleted(msg: String?, entity: AccountCenterEntity?) {
                        // The !! requires a non-null entity; a null one throws before
                        // getDataSuccess is reached.
                        view?.getDataSuccess(entity!!)
                    }

                    override fun onError(error: String?, code: String?) {
                        view?.showToast(error)
                    }
                })
    }

    override fun createModel(): AccountCentreModel {
        return AccountCentreModel()
    }
}
