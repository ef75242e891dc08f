/*
 * Fetches OperateIndexEntity data through ShopModel and shows a loading dialog while the request
 * runs. The observer attaches itself at the start, sends the entity to onSuccess, and turns errors
 * into a toast.
 */
package com.norrorel.moduletakeout.shop.mvp.presenter

import com.en.httputil.helper.RxHttpObserver
import com.norrorel.moduletakeout.shop.entity.OperateIndexEntity
import com.norrorel.moduletakeout.shop.mvp.contract.ShopContract
import com.norrorel.moduletakeout.shop.mvp.model.ShopModel

class ShopPresenter:ShopContract.Presenter() {
    override fun createModel(): ShopModel = ShopModel()

    override fun getData() {
       model.getData()
           .subscribe(object :RxHttpObserver<OperateIndexEntity>(){
               override fun onCompleted(msg: String?, entity: OperateIndexEntity?) {
                   // onSuccess receives the entity as delivered, including null.
                   view?.onSuccess(entity)
               }

               override fun onError(error: String?, code: String?) {
                   view?.showToast(error)
                   // dismissLoadingDialog is called here on the error path and is also called in
                   // onLoadingFinish.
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
