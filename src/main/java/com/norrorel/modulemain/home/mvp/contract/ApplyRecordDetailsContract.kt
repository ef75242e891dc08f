/*
 * Defines the application-detail screen. getApplyDetail takes a String module type, and the
 * Model's response ends up in View.getDataSuccess, which accepts null. commitApply takes no
 * arguments and returns an ElectronicEntity. The View has no callback for that result, so the
 * presenter handles it without going through this View.
 */
package com.norrorel.modulemain.home.mvp.contract

import com.en.httputil.entity.BaseResponseEntity
import com.norrorel.modulemain.home.entity.ApplyRecordDetailsEntity
import com.norrorel.modulemain.home.entity.ElectronicEntity
import com.xx.baseuilibrary.mvp.BaseMvpView
import com.xx.baseuilibrary.mvp.presenter.BaseRxMvpPresenter

import io.reactivex.Observable

class ApplyRecordDetailsContract
{
    abstract class Presenter : BaseRxMvpPresenter<ApplyRecordDetailsContract.Model, ApplyRecordDetailsContract.View>()
    {
        /**
         * 获取申请记录详情
         */
        abstract fun getApplyDetail(moduleType: String)
        /**
         *电子合同跳转
         */
        abstract fun commitApply()
    }

    interface View : BaseMvpView
    {

        /**
         * 获取申请记录详情
         */
        fun getDataSuccess(data: ApplyRecordDetailsEntity?)

    }

    interface Model
    {
        /**
         * 获取申请记录详情
         */
        fun getApplyDetail(moduleType: String): Observable<BaseResponseEntity<ApplyRecordDetailsEntity>>
        // Has the same signature as commitApply in ElectronicContract and OpenShopJoinContract.
        fun commitApply(): Observable<BaseResponseEntity<ElectronicEntity>>
    }
}
