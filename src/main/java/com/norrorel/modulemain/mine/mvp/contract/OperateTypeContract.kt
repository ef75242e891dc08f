/*
 * Declares the roles for loading a list of OperateTypeEntity items filtered by an integer
 * moduleType. The Presenter is expected to forward the list to the View's getDataSuccess.
 */
package com.norrorel.modulemain.mine.mvp.contract

import com.en.httputil.entity.BaseResponseEntity
import com.norrorel.modulemain.home.entity.OperateTypeEntity
import com.xx.baseuilibrary.mvp.BaseMvpView
import com.xx.baseuilibrary.mvp.presenter.BaseRxMvpPresenter

import io.reactivex.Observable

class OperateTypeContract {
    interface Model{
        /**
         * The payload is a List, and getDataSuccess takes it as non-null, so an empty response
         * should arrive as an empty list.
         */
        fun getData(moduleType:Int):Observable<BaseResponseEntity<List<OperateTypeEntity>>>
    }

    interface View:BaseMvpView{
        fun getDataSuccess(list:List<OperateTypeEntity>)
    }

    abstract class Presenter: BaseRxMvpPresenter<Model,View>(){
        abstract fun getData(moduleType:Int)
    }
}
