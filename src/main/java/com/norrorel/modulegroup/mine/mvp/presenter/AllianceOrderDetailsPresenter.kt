/*
 * Fetches one alliance order's details by id and type and hands the entity to the view through an
 * RxHttpObserver.
 */
package com.norrorel.modulegroup.mine.mvp.presenter

import com.en.httputil.helper.RxHttpObserver
import com.norrorel.modulegroup.mine.entity.AllianceOrderDetailsEntity
import com.norrorel.modulegroup.mine.mvp.contract.AllianceOrderDetailsContract
import com.norrorel.modulegroup.mine.mvp.model.AllianceOrderDetailsModel

class AllianceOrderDetailsPresenter : AllianceOrderDetailsContract.Presenter(){

    /**
     * id and type go straight to the model. The observer shows no progress and only registers
     * itself through attachObserver when loading starts.
     */
    override fun getData(id: Int, type: Int) {
        model.getData(id, type).subscribe(object : RxHttpObserver<AllianceOrderDetailsEntity>(){
            override fun onLoadingStart() {
                attachObserver(this)
            }

            override fun onLoadingFinish() {

            }

            override fun onCompleted(msg: String?, entity: AllianceOrderDetailsEntity?) {
                view?.getData(entity!!)
            }

            override fun onError(error: String?, code: String?) {
                // Failures reach the view through error(), and the error code is dropped.
                view?.error(error!!)
            }
        })
    }

    override fun createModel(): AllianceOrderDetailsContract.Model {
        return AllianceOrderDetailsModel()
    }

}
