/*
 * Declares the model, view and presenter roles for loading the detail of one income record by
 * income_id. A Presenter subclass is bound to a Model and View through BaseRxMvpPresenter and
 * exposes three fetch calls. Each Model call returns an RxJava Observable of BaseResponseEntity.
 * The View receives the payload through an onSuccess overload that is picked by entity type.
 */
package com.norrorel.modulemain.mine.mvp.contract

import com.en.httputil.entity.BaseResponseEntity
import com.norrorel.modulemain.mine.entity.GroupInputTradeEntity
import com.norrorel.modulemain.mine.entity.TakeOutInputTradeEntity
import com.xx.baseuilibrary.mvp.BaseMvpView
import com.xx.baseuilibrary.mvp.presenter.BaseRxMvpPresenter

import io.reactivex.Observable

class InputTradeContract {
    interface Model{
        fun getTakeOutData(income_id:String):Observable<BaseResponseEntity<TakeOutInputTradeEntity>>
        fun getGroupData(income_id:String):Observable<BaseResponseEntity<GroupInputTradeEntity>>
        /**
         * Returns the same TakeOutInputTradeEntity type as getTakeOutData, so its payload can only
         * go to the take-out onSuccess overload.
         */
        fun getShopData(income_id:String):Observable<BaseResponseEntity<TakeOutInputTradeEntity>>
    }

    interface View: BaseMvpView{
        /**
         * 外卖入账详情
         */
        fun onSuccess(entity: TakeOutInputTradeEntity?)
        /**
         * 团体券待核销详情
         */
        fun onSuccess(entity: GroupInputTradeEntity?)
    }

    abstract class Presenter: BaseRxMvpPresenter<Model,View>(){
        abstract fun getTakeOutData(income_id: String)
        abstract fun getGroupData(income_id: String)
        abstract fun getShopData(income_id: String)
    }
}
