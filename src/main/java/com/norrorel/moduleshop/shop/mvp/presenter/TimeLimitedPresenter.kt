/*
 * Fetches a single TimeLimitedEntity through two overloads of the model's getData: one with a
 * nullable id and one with no argument. Both overloads handle results the same way. A loading
 * dialog is shown at start and dismissed at finish, the nullable entity goes to getDataSuccess,
 * and error text is toasted. A change to one observer usually needs the same change in the other
 * to keep the two paths alike.
 */
package com.norrorel.moduleshop.shop.mvp.presenter

import com.en.httputil.helper.RxHttpObserver
import com.norrorel.moduleshop.shop.entity.TimeLimitedEntity
import com.norrorel.moduleshop.shop.mvp.contract.TimeLimitedContract
import com.norrorel.moduleshop.shop.mvp.model.TimeLimitedModel

class TimeLimitedPresenter : TimeLimitedContract.Presenter() {
    /**
     * The id is passed through to the model unchanged, null included.
     */
    override fun getData(id: String?) {
        model.getData(id).subscribe(object : RxHttpObserver<TimeLimitedEntity>() {
            override fun onCompleted(msg: String?, entity: TimeLimitedEntity?) {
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

    /**
     * Uses the same callbacks as the id overload; only the model call differs.
     */
    override fun getData() {
        model.getData().subscribe(object : RxHttpObserver<TimeLimitedEntity>() {
            override fun onCompleted(msg: String?, entity: TimeLimitedEntity?) {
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

    override fun createModel(): TimeLimitedModel {
        return TimeLimitedModel()
    }
}
