/*
 * Declares deletion of specification data through two model calls, one for SKUs and one for items.
 * Each takes an open-keyed HashMap<String,String> and returns BaseResponseEntity<Any>. The view
 * exposes a single String callback, specificationDel, for both.
 */
package com.melnenix.appmain.ui.home.mvp.contract

import com.xx.baseuilibrary.mvp.BaseMvpView
import com.xx.baseuilibrary.mvp.presenter.BaseRxMvpPresenter
import com.xx.baseutilslibrary.entity.BaseResponseEntity

import io.reactivex.Observable

import java.util.HashMap

class HomeSpecificatuionContract {

    interface SpecificationDelModel{
        fun specificationSkuDelM(map:HashMap<String,String>):Observable<BaseResponseEntity<Any>>
        fun specificationItemDelM(map:HashMap<String,String>):Observable<BaseResponseEntity<Any>>

    }
    interface SpecificationDelView:BaseMvpView{
        fun specificationDel(msg:String)
    }
    abstract class SpecificationDelPersenter:BaseRxMvpPresenter<SpecificationDelModel,SpecificationDelView>(){
        abstract fun specificationSkuDelP(map:HashMap<String,String>)
        abstract fun specificationItemDelP(map:HashMap<String,String>)
    }
}
