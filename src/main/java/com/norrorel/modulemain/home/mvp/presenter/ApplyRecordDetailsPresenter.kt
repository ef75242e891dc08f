/*
 * Loads the application details for one module type and submits the application, sending each
 * result to the view. Neither request shows a loading dialog, and each observer registers itself
 * with attachObserver when loading starts. A successful submit broadcasts "refresh" on the bus and
 * then closes the screen, so other subscribers can reload.
 */
package com.norrorel.modulemain.home.mvp.presenter

import com.eightbitlab.rxbus.Bus
import com.en.httputil.helper.RxHttpObserver
import com.norrorel.modulemain.home.entity.ApplyRecordDetailsEntity
import com.norrorel.modulemain.home.entity.ElectronicEntity
import com.norrorel.modulemain.home.mvp.contract.ApplyRecordDetailsContract
import com.norrorel.modulemain.home.mvp.model.ApplyRecordDetailsModel

class ApplyRecordDetailsPresenter : ApplyRecordDetailsContract.Presenter() {

    /**
     * 获取数据
     */
    override fun getApplyDetail(moduleType: String) {
        model?.getApplyDetail(moduleType)?.subscribe(object : RxHttpObserver<ApplyRecordDetailsEntity>() {
            override fun onCompleted(msg: String?, entity: ApplyRecordDetailsEntity?) {
                // The entity is passed on even when null, so getDataSuccess must handle an empty
                // body.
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
     * 提交申请
     */
    override fun commitApply() {
        model?.commitApply()?.subscribe(object : RxHttpObserver<ElectronicEntity>() {
            override fun onCompleted(msg: String?, entity: ElectronicEntity?) {
                // The broadcast is sent before the activity finishes, so it goes out while this
                // screen still exists; the entity returned by the submit is not used.
                Bus.send("refresh")
                view?.finishActivity()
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

    override fun createModel(): ApplyRecordDetailsModel = ApplyRecordDetailsModel()

}
