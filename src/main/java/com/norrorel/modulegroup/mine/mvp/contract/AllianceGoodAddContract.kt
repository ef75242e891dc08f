/*
 * Defines the MVP contract for adding or editing one alliance good. The Model's add and edit calls
 * take a HashMap of String keys to Any values and return untyped responses. Details are fetched by
 * an Int id. The Presenter mirrors these calls, and the View has separate success callbacks for
 * add and edit, plus one that receives the details entity.
 */
package com.norrorel.modulegroup.mine.mvp.contract

import com.en.httputil.entity.BaseResponseEntity
import com.norrorel.modulegroup.mine.entity.AllianceGoodsDetailsEntity
import com.xx.baseuilibrary.mvp.BaseMvpView
import com.xx.baseuilibrary.mvp.presenter.BaseRxMvpPresenter
import io.reactivex.Observable
import java.util.HashMap

class AllianceGoodAddContract {
    interface Model{
        fun addGoods(map: HashMap<String,Any>):Observable<BaseResponseEntity<Any>>
        fun editGoods(map: HashMap<String,Any>):Observable<BaseResponseEntity<Any>>

        /**
         * The only call here that returns a typed body. Its result reaches the View through
         * getGoodsDetails(data).
         */
        fun getGoodsDetails(id:Int):Observable<BaseResponseEntity<AllianceGoodsDetailsEntity>>
    }

    interface View:BaseMvpView{
        fun loading()
        fun complete()
        fun error(error:String)
        fun addGoodsSuccess()
        fun editGoodsSuccess()
        fun getGoodsDetails(data: AllianceGoodsDetailsEntity)
    }

    abstract class Presenter : BaseRxMvpPresenter<Model, View>(){
        abstract fun addGoods(map: HashMap<String,Any>)
        abstract fun editGoods(map: HashMap<String,Any>)
        abstract fun getGoodsDetails(id:Int)
    }
}
