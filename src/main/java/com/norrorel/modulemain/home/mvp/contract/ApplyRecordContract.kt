/*
 * Defines the application-record screen. Presenter.getApplyRecord, fistToShop and getUserInfo each
 * have a Model method of the same name returning an Observable. Of these, only getApplyRecord has
 * a View callback: getDataSuccess, which accepts null. bindHX takes four strings and has no Model
 * counterpart in this contract.
 */
package com.norrorel.modulemain.home.mvp.contract

import com.en.httputil.entity.BaseResponseEntity
import com.en.libcommon.entity.UserInfoEntity
import com.norrorel.modulemain.home.entity.ApplyRecordEntity
import com.xx.baseuilibrary.mvp.BaseMvpView
import com.xx.baseuilibrary.mvp.presenter.BaseRxMvpPresenter

import io.reactivex.Observable

class ApplyRecordContract
{
    // Both getApplyRecord methods take the module type as a String, not as an Int.
    abstract class Presenter : BaseRxMvpPresenter<ApplyRecordContract.Model, ApplyRecordContract.View>()
    {
        /**
         * 获取申请记录
         */
        abstract fun getApplyRecord(moduleType: String)
        /**
         * 第一次打开模块
         */
        abstract fun fistToShop()
        /**
         * 获取用户信息
         */
        abstract fun getUserInfo()
        /**
         * 绑定环信
         */
        abstract fun bindHX(account:String,pwd:String,avatar:String,nickName:String)
    }

    interface View : BaseMvpView
    {

        /**
         * 获取申请记录
         */
        fun getDataSuccess(data: ApplyRecordEntity?)

    }

    interface Model
    {
        /**
         * 获取申请记录
         */
        fun getApplyRecord(moduleType: String): Observable<BaseResponseEntity<ApplyRecordEntity>>
        /**
         * 第一次打开模块
         */
        fun fistToShop(): Observable<BaseResponseEntity<Any>>
        /**
         * 获取用户信息
         */
       fun getUserInfo(): Observable<BaseResponseEntity<UserInfoEntity>>

    }
}
