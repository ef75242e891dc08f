/*
 * Declares the MVP contract for adding a named room entry with a capacity (accommodate) under a
 * shop, and for listing a shop's entries as HomeKTVRoomBean. The presenter methods take the same
 * parameters as the model calls.
 */
package com.melnenix.appmain.ui.home.mvp.contract

import com.melnenix.appmain.ui.home.bean.HomeKTVRoomBean
import com.xx.baseuilibrary.mvp.BaseMvpView
import com.xx.baseuilibrary.mvp.presenter.BaseRxMvpPresenter
import com.xx.baseutilslibrary.entity.BaseResponseEntity

import io.reactivex.Observable

import java.util.ArrayList

/**
 * 团购
 */
class HomeBulkTypeALContract {
    //添加团购
    interface BulkTypeALView : BaseMvpView {
        /**
         * Gets the result of an add as a message string.
         */
        fun blukTypeAddV(msg: String)
        fun blukTypeListV(msg: ArrayList<HomeKTVRoomBean>)

    }

    interface BulkTypeAlModel {
        fun blukTypeAddM(shop_id: String, room_name: String, accommodate: String): Observable<BaseResponseEntity<Any>>
        /**
         * Lists every entry for one shop_id.
         */
        fun bulkTypeListM(shop_id: String): Observable<BaseResponseEntity<ArrayList<HomeKTVRoomBean>>>

    }

    abstract class BulkTypeALPersenter : BaseRxMvpPresenter<BulkTypeAlModel, BulkTypeALView>() {
        abstract fun blukTypeAddP(shop_id: String, room_name: String, accommodate: String)

        abstract fun blukTypListP(shop_id: String)

    }
}
