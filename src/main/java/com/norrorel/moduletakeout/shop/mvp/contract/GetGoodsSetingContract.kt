/*
 * Defines the contract for reading and saving goods settings. getData delivers a
 * GetGoodsSetingEntity, which may be null, through getDataSuccess. The Presenter's setData takes
 * that entity, while the Model's setData takes a HashMap of String to Any, and no View callback
 * exists for a save.
 */
package com.norrorel.moduletakeout.shop.mvp.contract

import com.en.httputil.entity.BaseResponseEntity
import com.norrorel.moduletakeout.shop.entity.GetGoodsSetingEntity
import com.xx.baseuilibrary.mvp.BaseMvpView
import com.xx.baseuilibrary.mvp.presenter.BaseRxMvpPresenter

import io.reactivex.Observable

import java.util.HashMap

class GetGoodsSetingContract {
    interface Model{
        fun getData(): Observable<BaseResponseEntity<GetGoodsSetingEntity>>
        fun setData(map: HashMap<String,Any>): Observable<BaseResponseEntity<Any>>
    }
    interface View : BaseMvpView {
        fun getDataSuccess(entity: GetGoodsSetingEntity?)
    }

    abstract class Presenter : BaseRxMvpPresenter<Model,View>(){
        abstract fun getData()
        abstract fun setData(item: GetGoodsSetingEntity)
    }
}
