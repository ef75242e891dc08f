/*
 * Defines the three sides of the shop-module application. Presenter.applyShopModule and
 * Model.applyShopModule take the same Int shop type. The Model emits the entity wrapped in
 * BaseResponseEntity, but View.applySuccess takes the bare, non-null AppleShopModuleEntity, so the
 * presenter unwraps it before calling the View.
 */
package com.norrorel.modulemain.home.mvp.contract

import com.en.httputil.entity.BaseResponseEntity
import com.norrorel.modulemain.home.entity.AppleShopModuleEntity
import com.xx.baseuilibrary.mvp.BaseMvpView
import com.xx.baseuilibrary.mvp.presenter.BaseRxMvpPresenter

import io.reactivex.Observable

class ApplyModelContract
{
    // The type arguments tie this presenter to this contract's Model and View.
    abstract class Presenter : BaseRxMvpPresenter<ApplyModelContract.Model, ApplyModelContract.View>()
    {
        /**
         * 申请入驻
         */
        abstract fun applyShopModule(shop_type: Int)
    }

    interface View : BaseMvpView
    {
        /**
         * 申请成功
         */
        fun applySuccess(appleShopModuleEntity: AppleShopModuleEntity)

    }

    interface Model
    {
        /**
         * 提交申请
         */
        fun applyShopModule(shop_type: Int): Observable<BaseResponseEntity<AppleShopModuleEntity>>
    }
}
