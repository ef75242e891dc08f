/*
 * Declares the MVP contract for a GoodsRoomEntity list: the Presenter asks Model.getData for the
 * wrapped list and passes the result to View.getDataSuccess.
 */
package com.norrorel.moduleshop.shop.mvp.contract

import com.en.httputil.entity.BaseResponseEntity
import com.norrorel.moduleshop.shop.entity.GoodsRoomEntity
import com.xx.baseuilibrary.mvp.BaseMvpView
import com.xx.baseuilibrary.mvp.presenter.BaseRxMvpPresenter

import io.reactivex.Observable

class PictureRoomContract {
    interface View : BaseMvpView {
        fun getDataSuccess(list: List<GoodsRoomEntity>)
    }

    interface Model {
        fun getData(): Observable<BaseResponseEntity<List<GoodsRoomEntity>>>
    }

    abstract class Presenter : BaseRxMvpPresenter<PictureRoomContract.Model, PictureRoomContract.View>() {
        /**
         * Takes no arguments; results reach the view only through getDataSuccess.
         */
        abstract fun getData()
    }
}
