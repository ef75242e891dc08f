/*
 * Loads the shop's index data, and whether the VIP section should show, each through ShopModel,
 * and passes the results to the view. Both requests register their observer and show the loading
 * dialog at start and hide it at finish. On error they only show a toast.
 */
package com.norrorel.modulegroup.shop.mvp.presenter

import com.en.httputil.helper.RxHttpObserver
import com.norrorel.modulegroup.shop.entity.OperateIndexEntity
import com.norrorel.modulegroup.shop.mvp.contract.ShopContract
import com.norrorel.modulegroup.shop.mvp.model.ShopModel
import com.norrorel.modulegroup.vip_manager.entity.VipShowEntity

class ShopPresenter : ShopContract.Presenter() {
    override fun getData() {
        model.getData().subscribe(object : RxHttpObserver<OperateIndexEntity>() {
            override fun onCompleted(msg: String?, entity: OperateIndexEntity?) {
                // The entity may be null and is passed to onSuccess as is.
                view?.onSuccess(entity)
            }

            override fun onError(error: String?, code: String?) {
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

    override fun getVipIsShow() {
        model.getVipIsShow().subscribe(object : RxHttpObserver<VipShowEntity>() {
            override fun onCompleted(msg: String?, entity: VipShowEntity?) {
                // Only the is_vip_admin field reaches the view. A null entity skips the call
                // entirely, so resultVipShow is never given a default.
                entity?.let { view?.resultVipShow(it.is_vip_admin) }
            }

            override fun onError(error: String?, code: String?) {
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

    override fun createModel(): ShopModel {
        return ShopModel()
    }
}
