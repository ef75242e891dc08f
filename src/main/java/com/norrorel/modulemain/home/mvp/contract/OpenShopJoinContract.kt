/*
 * Defines the delivery and joining step of opening a shop. getJionData loads the current settings
 * into View.getDataSuccess. updateJionData saves them and ends in View.updateSuccess. Both
 * applyShopModule and commitApply end in the same argument-less View.applySuccess.
 */
package com.norrorel.modulemain.home.mvp.contract

import com.en.httputil.entity.BaseResponseEntity
import com.norrorel.modulemain.home.entity.AppleShopModuleEntity
import com.norrorel.modulemain.home.entity.ElectronicEntity
import com.norrorel.modulemain.home.entity.OpenShopJoinEntity
import com.xx.baseuilibrary.mvp.BaseMvpView
import com.xx.baseuilibrary.mvp.presenter.BaseRxMvpPresenter

import io.reactivex.Observable

class OpenShopJoinContract {
    /**
     * The presenter passes each of its four calls to the Model method of the same name.
     */
    abstract class Presenter : BaseRxMvpPresenter<OpenShopJoinContract.Model, OpenShopJoinContract.View>() {
        /**
         * 获取经营配送信息
         */
        abstract fun getJionData()

        /**
         * 修改经营配送信息
         */
        abstract fun updateJionData(delivery_service: Int, cooking_time: String)

        /**
         * 申请入驻
         */
        abstract fun applyShopModule(shop_type: Int)
        /**
         * 申请备案
         */
       abstract fun commitApply()
    }

    interface View : BaseMvpView {
        /**
         * 获取经营配送信息成功
         */
        fun getDataSuccess(data: OpenShopJoinEntity?)

        /**
         * 修改成功
         */
        fun updateSuccess()

        /**
         * 提交申请
         */
        fun applySuccess()
    }

    interface Model {
        /**
         * 获取经营配送信息
         */
        fun getJionData(): Observable<BaseResponseEntity<OpenShopJoinEntity>>

        /**
         * 修改经营配送信息
         */
        fun updateJionData(delivery_service: Int, cooking_time: String): Observable<BaseResponseEntity<Any>>

        /**
         * 提交申请
         */
        fun applyShopModule(shop_type: Int): Observable<BaseResponseEntity<AppleShopModuleEntity>>

        /**
         * 申请合同备案
         */
        fun commitApply(): Observable<BaseResponseEntity<ElectronicEntity>>
    }
}
