/*
 * Loads freight templates: getDataList fetches the list of FreightTemplateEntity, and
 * getFreightTemplateDetails fetches one FreightTemplateDetails by logistics_id. Both go through
 * the model built by createModel. Both show a loading dialog at start, toast any error and pass
 * the result, possibly null, to the view.
 */
package com.norrorel.moduleshop.shop.mvp.presenter

import com.en.httputil.helper.RxHttpObserver
import com.norrorel.moduleshop.shop.entity.FreightTemplateDetails
import com.norrorel.moduleshop.shop.entity.FreightTemplateEntity
import com.norrorel.moduleshop.shop.mvp.contract.FreightTemplateContract
import com.norrorel.moduleshop.shop.mvp.model.FreightTemplateModel

class FreightTemplatePresenter : FreightTemplateContract.Presenter() {
    override fun getDataList() {
        model.getDataList()
                .subscribe(object : RxHttpObserver<List<FreightTemplateEntity>>() {
                    override fun onLoadingStart() {
                        attachObserver(this)
                        view?.showLoadingDialog()
                    }

                    override fun onLoadingFinish() {
                        view?.dismissLoadingDialog()
                    }

                    // The error hook dismisses the dialog as well as the finish hook, so on an
                    // error the view may receive dismissLoadingDialog twice and must tolerate
                    // that.
                    override fun onError(error: String?, code: String?) {
                        view?.showToast(error)
                        view?.dismissLoadingDialog()
                    }

                    override fun onCompleted(msg: String?, entity: List<FreightTemplateEntity>?) {

                        // The entity is not null-checked here, so getDataSuccess must accept null.
                        view?.getDataSuccess(entity)
                    }

                })


    }

    /**
     * logistics_id is passed to the model unchanged to pick the template, and the details follow
     * the same dialog and error handling as the list.
     */
    override fun getFreightTemplateDetails(logistics_id: String) {
        model.getFreightTemplateDetails(logistics_id)
                .subscribe(object : RxHttpObserver<FreightTemplateDetails>() {
                    override fun onLoadingStart() {
                        attachObserver(this)
                        view?.showLoadingDialog()
                    }

                    override fun onLoadingFinish() {
                        view?.dismissLoadingDialog()
                    }

                    override fun onError(error: String?, code: String?) {
                        view?.showToast(error)
                        view?.dismissLoadingDialog()
                    }

                    override fun onCompleted(msg: String?, entity: FreightTemplateDetails?) {

                        view?.getDetailsSuccess(entity)
                    }

                })
    }

    override fun createModel(): FreightTemplateModel {
        return FreightTemplateModel()
    }
}
