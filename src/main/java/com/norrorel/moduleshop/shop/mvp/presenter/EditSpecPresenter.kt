/*
 * Fetches the spec groups of an existing goods item for editing. getEditGoodsSku passes goods_id
 * to the model built by createModel and forwards the resulting list of SpecOneEntity to the view.
 */
package com.norrorel.moduleshop.shop.mvp.presenter

import com.en.httputil.helper.RxHttpObserver
import com.norrorel.moduleshop.shop.entity.SpecOneEntity
import com.norrorel.moduleshop.shop.mvp.contract.EditSpecContract
import com.norrorel.moduleshop.shop.mvp.model.EditSpecModel
import java.util.ArrayList

class EditSpecPresenter : EditSpecContract.Presenter() {
    override fun getEditGoodsSku(goods_id: String) {
        model.getEditGoodsSku(goods_id)
                .subscribe(object : RxHttpObserver<ArrayList<SpecOneEntity>>() {
                    override fun onLoadingStart() {
                        attachObserver(this)
                    }

                    override fun onLoadingFinish() {
                        view?.dismissLoadingDialog()
                    }

                    // Errors only show a toast; the view gets no separate failure callback.
                    override fun onError(error: String?, code: String?) {
                        view?.showToast(error)
                    }

                    override fun onCompleted(msg: String?, entity: ArrayList<SpecOneEntity>?) {
                        // A null list is skipped and leaves the view unchanged, while an empty
                        // list still reaches getDataSuccess.
                        entity?.let { view?.getDataSuccess(entity) }
                    }

                })
    }

    override fun createModel(): EditSpecModel {
        return EditSpecModel()
    }
}
