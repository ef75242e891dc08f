/*
 * Fetches one income record by income_id from one of three sources (take-out, shop or group) and
 * passes the result to view.onSuccess. The take-out and shop calls both expect a
 * TakeOutInputTradeEntity, while the group call expects a GroupInputTradeEntity. All three
 * subscribers handle events the same way: the loading dialog is shown when loading starts and
 * hidden when it finishes, an error only toasts its message, and view calls are skipped when no
 * view is attached. The caller picks which of the three methods to use; nothing in this class
 * chooses between them.
 */
package com.norrorel.modulemain.mine.mvp.presenter

import com.en.httputil.helper.RxHttpObserver
import com.norrorel.modulemain.mine.entity.GroupInputTradeEntity
import com.norrorel.modulemain.mine.entity.TakeOutInputTradeEntity
import com.norrorel.modulemain.mine.mvp.contract.InputTradeContract
import com.norrorel.modulemain.mine.mvp.model.InputTradeModel

class InputTradePresenter : InputTradeContract.Presenter() {
    override fun getTakeOutData(income_id: String) {
        model.getTakeOutData(income_id)
                .subscribe(object : RxHttpObserver<TakeOutInputTradeEntity>() {
                    override fun onCompleted(msg: String?, entity: TakeOutInputTradeEntity?) {
                        view?.onSuccess(entity)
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

    override fun getShopData(income_id: String) {
        // This uses the same callback set as getTakeOutData; only the model call differs, and the
        // response is parsed into the same take-out entity type.
        model.getShopData(income_id)
                .subscribe(object : RxHttpObserver<TakeOutInputTradeEntity>() {
                    override fun onCompleted(msg: String?, entity: TakeOutInputTradeEntity?) {
                        view?.onSuccess(entity)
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

    override fun getGroupData(income_id: String) {
        // The group response has its own entity type, so view.onSuccess must also accept a
        // GroupInputTradeEntity.
        model.getGroupData(income_id)
                .subscribe(object : RxHttpObserver<GroupInputTradeEntity>() {
                    override fun onCompleted(msg: String?, entity: GroupInputTradeEntity?) {
                        view?.onSuccess(entity)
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

    override fun createModel() = InputTradeModel()
}
