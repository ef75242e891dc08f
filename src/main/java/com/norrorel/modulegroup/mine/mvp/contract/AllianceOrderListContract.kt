/*
 * Defines the MVP contract for the alliance order list and its actions. The Model loads a page
 * filtered by order number, status and creation time, fetches the express list, and sends three
 * order actions: startCargo with a string map, postCargo by id, and refund with an audit status
 * and memo. Only the page load and the express list have typed results. The action calls return
 * Any, and the View is told to refresh through refreshData.
 */
package com.norrorel.modulegroup.mine.mvp.contract

import com.en.httputil.entity.BaseResponseEntity
import com.norrorel.modulegroup.mine.entity.AllianceOrderListEntity
import com.norrorel.modulegroup.mine.entity.ExpressEntity
import com.xx.baseuilibrary.mvp.BaseMvpView
import com.xx.baseuilibrary.mvp.presenter.BaseRxMvpPresenter
import io.reactivex.Observable
import java.util.HashMap

class AllianceOrderListContract {
    interface Model{
        /**
         * All three filters are Strings, so a filter can be passed as a text value such as an
         * empty string.
         */
        fun getData(page:Int,order_bn:String,order_status:String,create_time:String):Observable<BaseResponseEntity<AllianceOrderListEntity>>
        fun getExpressData():Observable<BaseResponseEntity<List<ExpressEntity>>>
        fun startCargo(map:HashMap<String,String>):Observable<BaseResponseEntity<Any>>
        fun postCargo(id:Int):Observable<BaseResponseEntity<Any>>
        /**
         * audit_status is an Int and memo is free text sent alongside it, both for the order given
         * by id.
         */
        fun refund(id:Int,audit_status:Int,memo:String):Observable<BaseResponseEntity<Any>>

    }

    interface View:BaseMvpView{
        fun getData(data:AllianceOrderListEntity)
        fun error(error:String)
        fun getExpressData(data:List<ExpressEntity>)
        /**
         * Carries no payload. The View is expected to reload the list itself after an action
         * succeeds.
         */
        fun refreshData()
    }

    abstract class Presenter : BaseRxMvpPresenter<Model, View>(){
        abstract fun getData(page:Int,order_bn:String,order_status:String,create_time:String)
        abstract fun getExpressData()
        abstract fun startCargo(map:HashMap<String,String>)
        abstract fun postCargo(id:Int)
        abstract fun refund(id: Int,audit_status:Int,memo:String)

    }
}
