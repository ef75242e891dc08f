/*
 * Declares the contract for freight settings: reading the current freight configuration, saving it
 * from a string map, and loading a list of AddressInfoEntity. The two reads each have their own
 * View callback, and loading, complete and error are shared by all three calls.
 */
package com.norrorel.modulegroup.mine.mvp.contract

import com.en.httputil.entity.BaseResponseEntity
import com.en.libcommon.bean.AddressInfoEntity
import com.norrorel.modulegroup.mine.entity.FreightAdapterEntity
import com.xx.baseuilibrary.mvp.BaseMvpView
import com.xx.baseuilibrary.mvp.presenter.BaseRxMvpPresenter

import io.reactivex.Observable

import java.util.HashMap

class FreightMangerContract {
    interface Model {
        fun getFreightInfo(): Observable<BaseResponseEntity<FreightAdapterEntity>>
        /**
         * The save's body is typed Any, so the response declares no shape beyond the wrapper. The
         * map is a java.util.HashMap of string keys to string values, the same type
         * Presenter.setFreightData takes.
         */
        fun setFreightData(map: HashMap<String, String>): Observable<BaseResponseEntity<Any>>
        fun getAddressInfo(): Observable<BaseResponseEntity<List<AddressInfoEntity>>>

    }

    interface View : BaseMvpView {
        fun loading()
        fun complete()
        fun error(error: String)
        fun getFreightInfo(data: FreightAdapterEntity)
        fun getAddressInfo(data: List<AddressInfoEntity>)

    }

    abstract class Presenter : BaseRxMvpPresenter<Model, View>(){
        abstract fun getFreightInfo()
        abstract fun setFreightData(map: HashMap<String, String>)
        abstract fun getAddressInfo()

    }
}
