/*
 * MVP roles for the shop home screen. One call fetches the operation index data, and another asks
 * the server whether the VIP entry should be shown.
 */
package com.norrorel.modulegroup.shop.mvp.contract

import com.en.httputil.entity.BaseResponseEntity
import com.norrorel.modulegroup.shop.entity.OperateIndexEntity
import com.norrorel.modulegroup.vip_manager.entity.VipShowEntity
import com.xx.baseuilibrary.mvp.BaseMvpView
import com.xx.baseuilibrary.mvp.presenter.BaseRxMvpPresenter
import io.reactivex.Observable

class ShopContract {


    interface Model {
        fun getData(): Observable<BaseResponseEntity<OperateIndexEntity>>
        fun getVipIsShow(): Observable<BaseResponseEntity<VipShowEntity>>
    }

    interface View : BaseMvpView {
        fun onSuccess(entity: OperateIndexEntity?)
        /**
         * Receives a plain Int state rather than the VipShowEntity the model returns, so the
         * presenter has to pull that value out of the response.
         */
        fun resultVipShow(state: Int)
    }

    abstract class Presenter : BaseRxMvpPresenter<Model, View>() {
        abstract fun getData()
        abstract fun getVipIsShow()
    }
}
