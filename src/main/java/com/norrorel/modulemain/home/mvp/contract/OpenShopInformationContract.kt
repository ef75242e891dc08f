/*
 * Defines the shop-information step. getInformation loads an InformationEntity and delivers it,
 * non-null, to View.getInformationSuccess.
 */
package com.norrorel.modulemain.home.mvp.contract

import com.en.httputil.entity.BaseResponseEntity
import com.norrorel.modulemain.home.entity.InformationEntity
import com.xx.baseuilibrary.mvp.BaseMvpView
import com.xx.baseuilibrary.mvp.presenter.BaseRxMvpPresenter

import io.reactivex.Observable

import java.util.HashMap

class OpenShopInformationContract
{
    abstract class Presenter : BaseRxMvpPresenter<OpenShopInformationContract.Model, OpenShopInformationContract.View>()
    {
        abstract fun getInformation()

        /**
         * 提交信息
         */
        abstract fun commitInformation()

    }

    interface View : BaseMvpView
    {
        /**
         * 获取信息成功
         */
        fun getInformationSuccess(entity:InformationEntity)
    }

    interface Model
    {
        fun getInformation(): Observable<BaseResponseEntity<InformationEntity>>
        // Form fields are sent as a String-to-Any map whose keys become the request parameters.
        fun commitInformation(map: HashMap<String,Any>): Observable<BaseResponseEntity<Any>>
    }
}
