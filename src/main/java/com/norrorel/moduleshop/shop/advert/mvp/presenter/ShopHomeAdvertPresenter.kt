/*
 * Fetches the shop home advert for a module through the model and passes the outcome to the view.
 * loadData subscribes an RxHttpObserver: a successful load hands the entity to setData, a failure
 * shows a toast plus an error state, and the start of loading hands the observer to the presenter
 * through attachObserver. createModel returns a new ShopHomeAdvertModel for the base presenter.
 */
package com.norrorel.moduleshop.shop.advert.mvp.presenter

import com.en.httputil.helper.RxHttpObserver
import com.norrorel.moduleshop.shop.advert.entity.ShopHomeAdvertEntity
import com.norrorel.moduleshop.shop.advert.mvp.contract.ShopHomeAdvertContract
import com.norrorel.moduleshop.shop.advert.mvp.model.ShopHomeAdvertModel
import com.xx.baseuilibrary.mvp.presenter.BaseRxMvpPresenter

class ShopHomeAdvertPresenter : BaseRxMvpPresenter<ShopHomeAdvertContract.Model, ShopHomeAdvertContract.View>(), ShopHomeAdvertContract.Presenter
{

    override fun loadData(isRefresh: Boolean, module: String?)
    {
        model.loadData(module).subscribe(object : RxHttpObserver<ShopHomeAdvertEntity>()
        {
            override fun onCompleted(msg: String?, entity: ShopHomeAdvertEntity?)
            {
                // entity may be null and is passed on unchecked, and the null-safe call drops the
                // result when no view is attached.
                view?.setData(entity)
            }

            override fun onError(error: String?, code: String?)
            {
                view?.showToast(error)
                // isRefresh is passed through unchanged from loadData.
                view?.showError(Throwable(error), isRefresh)
            }

            override fun onLoadingStart()
            {
                attachObserver(this)
            }

            override fun onLoadingFinish()
            {
            }
        })
    }


    override fun createModel(): ShopHomeAdvertContract.Model
    {
        return ShopHomeAdvertModel()
    }
}
