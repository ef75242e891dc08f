/*
 * Defines the MVP contract for the alliance goods management list. The Model loads a page filtered
 * by goods_name and marketable, both Strings, and changes state for or deletes goods named by an
 * ids String. It also has ontTbGoods, which takes only a state. The Presenter declares the same
 * four calls, and the View gets the list, a state-change callback and a delete-success callback.
 */
package com.norrorel.modulegroup.mine.mvp.contract

import com.en.httputil.entity.BaseResponseEntity
import com.norrorel.modulegroup.mine.entity.AllianceGoodsEntity
import com.xx.baseuilibrary.mvp.BaseMvpView
import com.xx.baseuilibrary.mvp.presenter.BaseRxMvpPresenter
import io.reactivex.Observable

class AllianceGoodsManagerContract {
    interface Model{
        fun getGoodsList(page:Int,goods_name:String,marketable:String):Observable<BaseResponseEntity<AllianceGoodsEntity>>
        /**
         * ids is a single String rather than a list, so several goods travel in one value and the
         * server must split it.
         */
        fun topBottomGoods(ids:String,state:Int):Observable<BaseResponseEntity<Any>>
        fun delGoods(ids:String):Observable<BaseResponseEntity<Any>>
        /**
         * Unlike topBottomGoods, this call carries no ids, only the state value.
         */
        fun ontTbGoods(state:Int):Observable<BaseResponseEntity<Any>>
    }

    interface View:BaseMvpView{
        fun loading()
        fun complete()
        fun error(error:String)
        fun getGoodsList(data:AllianceGoodsEntity)
        fun topBottomGoods()
        fun delSuccess()
    }

    abstract class Presenter : BaseRxMvpPresenter<Model, View>(){
        abstract fun getGoodsList(page:Int,goods_name:String,marketable:String)
        abstract fun topBottomGoods(ids:String,state:Int)
        abstract fun delGoods(ids:String)
        abstract fun ontTbGoods(state:Int)
    }
}
