/*
 * Fetches the banner list and the paged body list through the model and passes each result to the
 * view. Each request is subscribed with an RxHttpObserver that hands itself to attachObserver when
 * loading starts. Success goes to a view setter; failure goes to a toast and the error views. The
 * view is reached with safe calls, so a result that arrives with no view is dropped.
 */
package com.norrorel.modulemain.home.mvp.presenter

import com.en.httputil.helper.RxHttpObserver
import com.norrorel.modulemain.home.entity.StoreQRCodeHomeEntity
import com.norrorel.modulemain.home.mvp.contract.StoreQRCodeHomeContract
import com.norrorel.modulemain.home.mvp.model.StoreQRCodeHomeModel
import com.xx.baseuilibrary.mvp.presenter.BaseRxMvpPresenter

/**
 * 主页列表
 */
class StoreQRCodeHomePresenter : BaseRxMvpPresenter<StoreQRCodeHomeContract.Model, StoreQRCodeHomeContract.View>(),
    StoreQRCodeHomeContract.Presenter {
    /**
     * Returns a new StoreQRCodeHomeModel; both load methods reach it through `model`.
     */
    override fun createModel(): StoreQRCodeHomeContract.Model {
        return StoreQRCodeHomeModel()
    }

    override fun loadBannerData() {
        model.loadBannerData().subscribe(object : RxHttpObserver<List<String>?>(){
            override fun onCompleted(msg: String?, entity: List<String>?) {
                view?.setBannarData(entity)
            }

            // A banner failure always passes true to showError, unlike loadBodyData, which passes
            // isRefresh and also calls onDataFailure.
            override fun onError(error: String?, code: String?) {
                view?.showToast(error)
                view?.showError(Throwable(error),true)
            }

            override fun onLoadingStart() {
                attachObserver(this)
            }

            override fun onLoadingFinish() {

            }

        })
    }

    override fun loadBodyData(shop_type: String?, page_no: String?, isRefresh: Boolean) {
        model.loadBodyData(shop_type, page_no).subscribe(object : RxHttpObserver<StoreQRCodeHomeEntity>(){
            override fun onCompleted(msg: String?, entity: StoreQRCodeHomeEntity?) {
                // A refresh replaces the list with setData; any later page is appended with
                // addData. For example, page_no "1" with isRefresh true resets the list.
                if (isRefresh){
                    view?.setData(entity)
                }else {
                    view?.addData(entity)
                }
            }

            override fun onError(error: String?, code: String?) {
                view?.showToast(error)
                view?.showError(Throwable(error), isRefresh)
                view?.onDataFailure()
            }

            override fun onLoadingStart() {
                attachObserver(this)
            }

            override fun onLoadingFinish() {

            }
        })
    }

}
