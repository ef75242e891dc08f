/*
 * Declares roles for the shop page: a no-argument fetch of OperateIndexEntity where both the model
 * result and the view callback allow a null entity.
 */
package com.norrorel.moduletakeout.shop.mvp.contract

import com.en.httputil.entity.BaseResponseEntity
import com.norrorel.moduletakeout.shop.entity.OperateIndexEntity
import com.xx.baseuilibrary.mvp.BaseMvpView
import com.xx.baseuilibrary.mvp.presenter.BaseRxMvpPresenter

import io.reactivex.Observable

/**
 * 店铺页面契约
 */
class ShopContract {
    interface View: BaseMvpView {
        /**
         * Receives a nullable entity, so implementations must cope with null.
         */
        fun onSuccess(entity: OperateIndexEntity?)

    }
    interface Model{

        fun getData(): Observable<BaseResponseEntity<OperateIndexEntity?>>
    }

    abstract class Presenter : BaseRxMvpPresenter<Model, View>(){
        /** 调用接口 */
        abstract fun getData()
    }

}
