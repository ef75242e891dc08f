package com.norrorel.modulemain.mine.mvp.contract

import com.en.httputil.entity.BaseResponseEntity
import com.xx.baseuilibrary.mvp.BaseMvpView
import com.xx.baseuilibrary.mvp.presenter.BaseRxMvpPresenter

import io.reactivex.Observable

import java.util.HashMap

class UpdateStoreSettingContract {
    interface Model{
        fun updateShopSetting(map: HashMap<String,Any>):Observable<BaseResponseEntity<Any>>
    }
    interface View: BaseMvpView{
        fun getType():Int
        fun getNotice():String?
        fun getTitleNama():String?
        fun getPhone() :String?
    }

    abstract class Presenter : BaseRxMvpPresenter<Model,View>(){
        /**
         * Takes no arguments, so the map is built from the view's getters. getNotice, getTitleNama
         * and getPhone may return null; the presenter checks the one it sends before it goes in the map.
         */
        abstract fun updateShopSetting()
    }
}
