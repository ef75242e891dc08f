/*
 * Loads shop info through MineModel and passes it to the view. The observer is registered with
 * attachObserver at loading start, and a loading dialog stays up until onLoadingFinish dismisses
 * it. Errors become a toast with the error text.
 */
package com.norrorel.modulegroup.mine.mvp.presenter

import com.en.httputil.helper.RxHttpObserver
import com.norrorel.modulegroup.mine.entity.MineEntity
import com.norrorel.modulegroup.mine.mvp.contract.MineContract
import com.norrorel.modulegroup.mine.mvp.model.MineModel

class MinePresenter : MineContract.Presenter() {
    
    override fun createModel(): MineModel {
        return MineModel()
    }
    
    override fun getShopsInfo() {
        model
                .getShopsInfo()
                .subscribe(object : RxHttpObserver<MineEntity>() {
                    override fun onLoadingStart() {
                        attachObserver(this)
                        view?.showLoadingDialog()
                    }
                    
                    override fun onCompleted(msg: String?, entity: MineEntity?) {
                        // A null entity is skipped with no callback, so getShopsInfoSuccess runs
                        // only with real data and nothing else tells the view about the empty
                        // result.
                        if (entity != null) {
                            view?.getShopsInfoSuccess(entity)
                        }
                    }
                    
                    override fun onError(error: String?, code: String?) {
                        view?.showToast(error)
                    }
                    
                    override fun onLoadingFinish() {
                        view?.dismissLoadingDialog()
                    }
                })
    }
}
