/*
 * Has one call: the model submits an open-keyed HashMap<String,String> and returns
 * HomeSpellAddBean inside BaseResponseEntity. The view receives that bean unwrapped.
 */
package com.melnenix.appmain.ui.home.mvp.contract

import com.melnenix.appmain.ui.home.bean.HomeSpellAddBean
import com.xx.baseuilibrary.mvp.BaseMvpView
import com.xx.baseuilibrary.mvp.presenter.BaseRxMvpPresenter
import com.xx.baseutilslibrary.entity.BaseResponseEntity

import io.reactivex.Observable

import java.util.HashMap

class HomeTakeOutSpellContract {
    interface TakeOutSpellModel{
        fun takOutSpellM(map:HashMap<String,String>):Observable<BaseResponseEntity<HomeSpellAddBean>>
    }
    interface TakeOutSpellView:BaseMvpView{
        /**
         * Despite the name msg, the parameter is the HomeSpellAddBean payload, not a String.
         */
        fun takeOutSpellV(msg:HomeSpellAddBean)
    }
    abstract class TakeOutSpellPersenter:BaseRxMvpPresenter<TakeOutSpellModel,TakeOutSpellView>(){
        abstract fun takeOutSpellP(map:HashMap<String,String>)
    }
}
