/*
 * Defines the Model, View and abstract Presenter for loading order details from two sources,
 * take-out and self-pay, each taking a string map. One Presenter.loadData call, with a type
 * argument, covers both Model calls. Results go to a BaseMvpLoadView of items, while getSuccess
 * gets the whole entity.
 */
package com.norrorel.modulemain.mine.mvp.contract

import com.en.httputil.entity.BaseResponseEntity
import com.norrorel.modulemain.mine.entity.TakeOutInPutOrderDetailEntity
import com.xx.baseuilibrary.mvp.load.BaseMvpLoadView
import com.xx.baseuilibrary.mvp.presenter.BaseRxMvpPresenter

import io.reactivex.Observable

import java.util.HashMap

class InPutContract {
    interface Model {
        fun loadTakeOutData(map: HashMap<String,String>): Observable<BaseResponseEntity<TakeOutInPutOrderDetailEntity>>
        fun loadSelfPayData(map: HashMap<String,String>): Observable<BaseResponseEntity<TakeOutInPutOrderDetailEntity>>
    }

    interface View : BaseMvpLoadView<List<TakeOutInPutOrderDetailEntity.TakeOutInPutItem>> {
        fun getSuccess(entity: TakeOutInPutOrderDetailEntity?)
    }

    abstract class Presenter : BaseRxMvpPresenter<Model, View>() {
        /**
         * page_no and page_size are strings, bill_time may be null, and isRefresh is not passed to
         * the Model.
         */
        abstract fun loadData(type:Int,record_id:String,bill_time:String?,page_no: String,page_size:String,isRefresh: Boolean)

    }
}
