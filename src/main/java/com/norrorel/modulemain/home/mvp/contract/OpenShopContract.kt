/*
 * Defines the first step of opening a shop. getData fetches the explanation from the Model and
 * hands it to View.getDataSuccess. That callback accepts null, so the View has to handle an empty
 * result.
 */
package com.norrorel.modulemain.home.mvp.contract

import com.en.httputil.entity.BaseResponseEntity
import com.norrorel.modulemain.home.entity.ShopExplainEntity
import com.xx.baseuilibrary.mvp.BaseMvpView
import com.xx.baseuilibrary.mvp.presenter.BaseRxMvpPresenter

import io.reactivex.Observable

class OpenShopContract
{
    abstract class Presenter : BaseRxMvpPresenter<OpenShopContract.Model, OpenShopContract.View>()
    {
        /**
         * 获取第一步说明
         */
        abstract fun getData()

    }

    interface View : BaseMvpView
    {

        /**
         * 获取第一步说明
         */
        fun getDataSuccess(data: ShopExplainEntity?)

    }

    interface Model
    {
        /**
         * 获取第一步说明
         */
        fun getData(): Observable<BaseResponseEntity<ShopExplainEntity>>
    }
}
