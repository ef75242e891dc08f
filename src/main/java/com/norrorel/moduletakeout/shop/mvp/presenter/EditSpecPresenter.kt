/*
 * Fetches the existing specifications of one goods item through the model and hands a non-null
 * list of SpecOneEntity to the view's getDataSuccess; a null reply is ignored.
 */
package com.norrorel.moduletakeout.shop.mvp.presenter

import com.en.httputil.helper.RxHttpObserver
import com.norrorel.moduletakeout.shop.entity.SpecOneEntity
import com.norrorel.moduletakeout.shop.mvp.contract.EditSpecContract
import com.norrorel.moduletakeout.shop.mvp.model.EditSpecModel

import java.util.ArrayList

class EditSpecPresenter : EditSpecContract.Presenter() {



    //规格
    override fun getEditGoodsSku(goods_id: String) {
        model.getEditGoodsSku(goods_id).subscribe(object : RxHttpObserver<ArrayList<SpecOneEntity>>() {
            override fun onCompleted(msg: String?, entity: ArrayList<SpecOneEntity>?) {
                entity?.let {
                    view?.getDataSuccess(it)
                }
            }

            override fun onError(error: String?, code: String?) {
                view?.showToast(error)
            }

            // Only registers the observer; no loading dialog is shown here, while onLoadingFinish
            // still calls dismissLoadingDialog, and errors surface only as a toast.
            override fun onLoadingStart() {
                attachObserver(this)
            }

            override fun onLoadingFinish() {
                view?.dismissLoadingDialog()
            }
        })
    }

    override fun createModel(): EditSpecModel {
        return EditSpecModel()
    }
}
