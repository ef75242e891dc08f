/*
 * Loads one page of advert goods for a module, keyword and page, then routes the result to the
 * view: a refresh replaces the list, while any other load appends the page. Errors go to a toast,
 * to showError with the refresh flag and then to onDataFailure.
 */
package com.norrorel.moduleshop.shop.advert.mvp.presenter

import com.en.httputil.helper.RxHttpObserver
import com.norrorel.moduleshop.shop.advert.entity.ShopAdvertGoodsListEntity
import com.norrorel.moduleshop.shop.advert.mvp.contract.ShopAdvertGoodsListContract
import com.norrorel.moduleshop.shop.advert.mvp.model.ShopAdvertGoodsListModel
import com.xx.baseuilibrary.mvp.presenter.BaseRxMvpPresenter

class ShopAdvertGoodsListPresenter:BaseRxMvpPresenter<ShopAdvertGoodsListContract.Model,ShopAdvertGoodsListContract.View>(),ShopAdvertGoodsListContract.Presenter{
    override fun loadData(isRefresh: Boolean, module: String?, keyword: String?, page: String?) {
        // The keyword is forwarded with module and page unchanged; this presenter does no
        // filtering of its own.
        model.loadData(module,keyword,page).subscribe(object : RxHttpObserver<List<ShopAdvertGoodsListEntity>>(){
            override fun onLoadingStart() {
                // The observer is attached once the request begins, before any result or error
                // callback runs.
                attachObserver(this)
            }

            override fun onLoadingFinish() {}

            // A null or empty list is passed on as is, so the view decides what an empty page
            // means.
            override fun onCompleted(msg: String?, entity: List<ShopAdvertGoodsListEntity>?) {
               if(isRefresh){
                   view?.setData(entity)
               }else{
                   view?.addData(entity)
               }
            }

            override fun onError(error: String?, code: String?) {
                view?.showToast(error)
                view?.showError(Throwable(error),isRefresh)
                view?.onDataFailure()
            }
        })
    }

    override fun createModel(): ShopAdvertGoodsListContract.Model = ShopAdvertGoodsListModel()
}
