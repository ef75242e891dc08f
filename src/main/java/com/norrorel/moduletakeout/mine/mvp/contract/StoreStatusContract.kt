/*
 * Defines the MVP wiring for changing store status. The presenter's updateStatus takes no
 * arguments, so it reads the status from the view and sends it to the model in an untyped map.
 */
package com.norrorel.moduletakeout.mine.mvp.contract

import com.en.httputil.entity.BaseResponseEntity
import com.xx.baseuilibrary.mvp.BaseMvpView
import com.xx.baseuilibrary.mvp.presenter.BaseRxMvpPresenter

import io.reactivex.Observable

import java.util.HashMap

class StoreStatusContract {

    interface Model {
        fun updateStatus(map : HashMap<String , Any>) : Observable<BaseResponseEntity<Any>>
    }

    interface View : BaseMvpView {
        /**
         * An Int code; the meaning of each value is not defined here.
         */
        fun getStoreStatus() : Int
    }

    abstract class Presenter : BaseRxMvpPresenter<Model , View>() {
        abstract fun updateStatus()
    }

}
