/*
 * Defines the contract-filing screen. Each Presenter method has a Model method of the same name.
 * The result of commitApply goes to View.applySuccess. The result of applyShopModule goes to
 * View.applyShopModule, which shares its name with the presenter method but is the success
 * callback. Both callbacks accept a null entity, so the View checks for null before reading
 * fields.
 */
package com.norrorel.modulemain.home.mvp.contract

import com.en.httputil.entity.BaseResponseEntity
import com.norrorel.modulemain.home.entity.AppleShopModuleEntity
import com.norrorel.modulemain.home.entity.ElectronicEntity
import com.xx.baseuilibrary.mvp.BaseMvpView
import com.xx.baseuilibrary.mvp.presenter.BaseRxMvpPresenter

import io.reactivex.Observable

class ElectronicContract
{
    abstract class Presenter : BaseRxMvpPresenter<ElectronicContract.Model, ElectronicContract.View>()
    {
        /**
         * Takes no arguments. Its ElectronicEntity result is delivered to View.applySuccess.
         */
        abstract fun commitApply()
        /**
         * 申请入驻
         */
        abstract fun applyShopModule(modelType: Int)
    }

    interface View : BaseMvpView
    {
        /**
         * 提交申请
         */
        fun applySuccess(entity: ElectronicEntity?)
        /**
         * 申请店铺
         */
        fun applyShopModule(appleShopModuleEntity: AppleShopModuleEntity?)
    }

    interface Model
    {
        /**
         * 申请备案
         */
        fun commitApply():Observable<BaseResponseEntity<ElectronicEntity>>
        /**
         * 申请店铺
         */
        fun applyShopModule(modelType: Int): Observable<BaseResponseEntity<AppleShopModuleEntity>>
    }

}
