/*
 * Loads one page of advert purchase records for a module and page and routes the list to the view:
 * a refresh replaces the shown data, while any other load appends to it. A failure is reported
 * three ways, in this order: a toast, then showError with the refresh flag, then onDataFailure.
 */
package com.norrorel.moduleshop.shop.advert.mvp.presenter

import com.en.httputil.helper.RxHttpObserver
import com.norrorel.moduleshop.shop.advert.entity.ShopAdvertBuyRecordEntity
import com.norrorel.moduleshop.shop.advert.mvp.contract.ShopAdvertBuyRecordContract
import com.norrorel.moduleshop.shop.advert.mvp.model.ShopAdvertBuyRecordModel
import com.xx.baseuilibrary.mvp.presenter.BaseRxMvpPresenter

class ShopAdvertBuyRecordPresenter:BaseRxMvpPresenter<ShopAdvertBuyRecordContract.Model,ShopAdvertBuyRecordContract.View>(),ShopAdvertBuyRecordContract.Presenter{
    override fun loadData(isRefresh: Boolean, module: String?, page: String?) {
        model.loadData(module,page).subscribe(object : RxHttpObserver<List<ShopAdvertBuyRecordEntity>>(){
            override fun onLoadingStart() {
                attachObserver(this)
            }

            // No loading indicator is shown or hidden for this list, unlike the upload flow.
            override fun onLoadingFinish() {}

            // The list may be null and is passed to the view unchanged.
            override fun onCompleted(msg: String?, entity: List<ShopAdvertBuyRecordEntity>?) {
                if(isRefresh){
                    view?.setData(entity)
                }else{
                    view?.addData(entity)
                }
            }

            override fun onError(error: String?, code: String?) {
                view?.showToast(error)
                // The refresh flag is forwarded, so the view can tell a failed refresh from a
                // failed later page.
                view?.showError(Throwable(error),isRefresh)
                view?.onDataFailure()
            }
        })
    }

    override fun createModel(): ShopAdvertBuyRecordContract.Model = ShopAdvertBuyRecordModel()
}
