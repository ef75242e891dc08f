/*
 * Loads the alliance overview by subscribing an RxHttpObserver to the model's getAllianceInfo()
 * and forwarding the result to the view. The observer calls attachObserver(this) when loading
 * starts, shows loading(), and calls complete() when loading finishes. On success it passes the
 * entity to the view, and on failure it passes the error text to error().
 */
package com.norrorel.modulegroup.mine.mvp.presenter

import com.en.httputil.helper.RxHttpObserver
import com.norrorel.modulegroup.mine.entity.AllianceMainEntity
import com.norrorel.modulegroup.mine.mvp.contract.AllianceMainContract
import com.norrorel.modulegroup.mine.mvp.model.AllianceMainModel

class AllianceMainPresenter : AllianceMainContract.Presenter(){

    /**
     * 获取联盟信息
     */
    override fun getAllianceInfo() {
        model.getAllianceInfo().subscribe(object : RxHttpObserver<AllianceMainEntity>(){
            override fun onLoadingStart() {
                attachObserver(this)
                view?.loading()
            }

            override fun onLoadingFinish() {
                view?.complete()
            }

            override fun onCompleted(msg: String?, entity: AllianceMainEntity?) {
                view?.getAllianceInfo(entity!!)
            }

            override fun onError(error: String?, code: String?) {
                view?.error(error!!)
            }
        })
    }

    override fun createModel(): AllianceMainContract.Model {
        return AllianceMainModel()
    }

}
