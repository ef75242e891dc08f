/*
 * Declares view, model and presenter roles for fetching GoodsRoomEntity items with no arguments.
 */
package com.norrorel.moduletakeout.shop.mvp.contract

import com.en.httputil.entity.BaseResponseEntity
import com.norrorel.moduletakeout.shop.entity.GoodsRoomEntity
import com.xx.baseuilibrary.mvp.BaseMvpView
import com.xx.baseuilibrary.mvp.presenter.BaseRxMvpPresenter

import io.reactivex.Observable

class PictureRoomContract {
    interface View : BaseMvpView {
        /**
         * Takes a non-null list while Model.getData may carry a null list, so a null payload must
         * be handled before this call.
         */
        fun getDataSuccess(list: List<GoodsRoomEntity>)
    }

    interface Model {
        fun getData(): Observable<BaseResponseEntity<List<GoodsRoomEntity>?>>
    }

    abstract class Presenter : BaseRxMvpPresenter<Model, View>() {
        abstract fun  getData()
    }
}
