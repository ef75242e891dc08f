/*
 * Loads the details of one ticket or combo by goods_id and goods_type through
 * TicketOrComboDetailsModel and passes the result to the view, showing a loading dialog while the
 * request runs.
 */
package com.norrorel.modulegroup.shop.mvp.presenter

import com.en.httputil.helper.RxHttpObserver
import com.norrorel.modulegroup.shop.entity.TicketOrComboDetailsEntity
import com.norrorel.modulegroup.shop.mvp.contract.TicketOrComboDetailsContract
import com.norrorel.modulegroup.shop.mvp.model.TicketOrComboDetailsModel

class TicketOrComboDetailsPresenter : TicketOrComboDetailsContract.Presenter() {

    override fun createModel(): TicketOrComboDetailsModel = TicketOrComboDetailsModel()

    /**
     * entity may be null and is passed on as is, so getDetailsSuccess must cope with null; errors
     * show a toast and hide the dialog without calling getDetailsSuccess.
     */
    override fun getDetails(goods_id: String, goods_type: Int) {
        model.getDetails(goods_id, goods_type).subscribe(object : RxHttpObserver<TicketOrComboDetailsEntity>() {
            override fun onCompleted(msg: String?, entity: TicketOrComboDetailsEntity?) {
                view?.getDetailsSuccess(entity)
            }

            override fun onError(error: String?, code: String?) {
                view?.showToast(error)
                view?.dismissLoadingDialog()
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

}
