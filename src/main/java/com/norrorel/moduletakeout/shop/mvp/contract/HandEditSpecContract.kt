/*
 * Declares the view, model and presenter roles for creating one spec attribute, with the presenter
 * typed over this contract's own Model and View.
 */
package com.norrorel.moduletakeout.shop.mvp.contract

import com.en.httputil.entity.BaseResponseEntity
import com.norrorel.moduletakeout.shop.entity.SpecOneEntity
import com.xx.baseuilibrary.mvp.BaseMvpView
import com.xx.baseuilibrary.mvp.presenter.BaseRxMvpPresenter

import io.reactivex.Observable

class HandEditSpecContract {
    interface View :BaseMvpView{
        fun addSuccess(result : SpecOneEntity?)
    }
    interface Model{
        fun createAttr(attr_info:String):Observable<BaseResponseEntity<SpecOneEntity?>>
    }
    abstract class Presenter :BaseRxMvpPresenter<HandEditSpecContract.Model,HandEditSpecContract.View>(){
        /**
         * Takes an entity, but Model.createAttr takes a String, so an implementation has to turn
         * the entity into that string first.
         */
        abstract fun createAttr(attr_info:SpecOneEntity)
    }
}
