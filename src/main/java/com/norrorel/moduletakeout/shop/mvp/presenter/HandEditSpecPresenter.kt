/*
 * Sends a new spec attribute to the server through HandEditSpecModel and reports the saved result
 * to the view. createAttr serializes the SpecOneEntity to JSON with GsonUtils before the call. A
 * loading dialog is shown as the request starts and is closed in onLoadingFinish.
 */
package com.norrorel.moduletakeout.shop.mvp.presenter

import com.blankj.utilcode.util.GsonUtils
import com.en.httputil.helper.RxHttpObserver
import com.norrorel.moduletakeout.shop.entity.SpecOneEntity
import com.norrorel.moduletakeout.shop.mvp.contract.HandEditSpecContract
import com.norrorel.moduletakeout.shop.mvp.model.HandEditSpecModel

class HandEditSpecPresenter : HandEditSpecContract.Presenter(){

    override fun createModel(): HandEditSpecModel = HandEditSpecModel()

    override fun createAttr(attr_info: SpecOneEntity) {
        model.createAttr(GsonUtils.toJson(attr_info))
                .subscribe(object :RxHttpObserver<SpecOneEntity>(){
                    override fun onCompleted(msg: String?, entity: SpecOneEntity?) {
                        // addSuccess receives the entity returned by the request, which may be
                        // null, rather than the attr_info that was sent.
                        view?.addSuccess(entity)
                    }

                    override fun onError(error: String?, code: String?) {
                        view?.showToast(error)
                    }

                    override fun onLoadingStart() {
                        attachObserver(this)
                        view?.showLoadingDialog("保存数据中")
                    }

                    override fun onLoadingFinish() {
                        view?.dismissLoadingDialog()
                    }
                })
    }
}
