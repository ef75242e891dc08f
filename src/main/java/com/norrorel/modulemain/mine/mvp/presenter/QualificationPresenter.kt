/*
 * Fetches the shop's qualification record through QualificationModel and shows it via
 * view.getDataSuccess, keeping a loading dialog up while the request runs and toasting any error
 * text.
 */
package com.norrorel.modulemain.mine.mvp.presenter

import com.en.httputil.helper.RxHttpObserver
import com.norrorel.modulemain.mine.entity.QualificationEntity
import com.norrorel.modulemain.mine.mvp.contract.QualificationContract
import com.norrorel.modulemain.mine.mvp.model.QualificationModel

//资质证明
class QualificationPresenter : QualificationContract.Presenter() {

    override fun createModel(): QualificationModel {
        return QualificationModel()
    }

    //获取商家资质信息
    override fun getShopArchive() {
        model.getShopArchive().subscribe(object : RxHttpObserver<QualificationEntity>() {
            override fun onCompleted(msg: String?, entity: QualificationEntity?) {
                // Only a non-null record reaches the view; a null one produces no callback.
                entity?.let { view?.getDataSuccess(it) }
            }

            override fun onError(error: String?, code: String?) {
                // Failures only toast; the view gets no separate failure callback.
                view?.showToast(error)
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
