/*
 * Checks and submits an alliance merchant application by passing each model call's result to the
 * view through an RxHttpObserver. Both methods register the observer with attachObserver(this)
 * when loading starts, then show progress, then hand either the result or the error message to the
 * view. The status query drives the view's loading(), complete() and error() calls, whereas the
 * application uses a loading dialog and a toast.
 */
package com.norrorel.modulegroup.mine.mvp.presenter

import com.en.httputil.helper.RxHttpObserver
import com.norrorel.modulegroup.mine.entity.AllianceApplyInfoEntity
import com.norrorel.modulegroup.mine.mvp.contract.AllianceApplyContract
import com.norrorel.modulegroup.mine.mvp.model.AllianceApplyModel

class AllianceApplyPresenter : AllianceApplyContract.Presenter(){

    /**
     * 查询审核状态
     */
    override fun getApplyInfo() {
        model.getApplyInfo().subscribe(object : RxHttpObserver<AllianceApplyInfoEntity>(){
            override fun onLoadingStart() {
                attachObserver(this)
                view?.loading()
            }

            override fun onLoadingFinish() {
                view?.complete()
            }

            override fun onCompleted(msg: String?, entity: AllianceApplyInfoEntity?) {
                // The view receives the status entity only on success; failures go to error()
                // instead.
                view?.getApplyInfo(entity!!)
            }

            override fun onError(error: String?, code: String?) {
                view?.error(error!!)
            }
        })
    }

    /**
     * 申请成为联盟商家
     */
    override fun applyAlliance(map: HashMap<String, String>) {
        model.applyAlliance(map).subscribe(object : RxHttpObserver<Any>(){
            override fun onLoadingStart() {
                attachObserver(this)
                view?.showLoadingDialog()
            }

            override fun onLoadingFinish() {
                view?.dismissLoadingDialog()
            }

            override fun onCompleted(msg: String?, entity: Any?) {
                // The response body is ignored here; success alone triggers applySuccess().
                view?.applySuccess()
            }

            override fun onError(error: String?, code: String?) {
                view?.showToast(error)
            }
        })
    }

    override fun createModel(): AllianceApplyContract.Model {
        return AllianceApplyModel()
    }

}
