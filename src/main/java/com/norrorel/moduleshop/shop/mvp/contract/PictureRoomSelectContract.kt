/*
 * Defines the MVP contract for a paged list of PictureRoomSelectEntity within one category,
 * optionally filtered by keyword. The Presenter forwards the paging arguments to Model.loadData
 * and hands the results to a BaseMvpLoadView typed on that list.
 */
package com.norrorel.moduleshop.shop.mvp.contract

import com.en.httputil.entity.BaseResponseEntity
import com.norrorel.moduleshop.shop.entity.PictureRoomSelectEntity
import com.xx.baseuilibrary.mvp.load.BaseMvpLoadView
import com.xx.baseuilibrary.mvp.presenter.BaseRxMvpPresenter

import io.reactivex.Observable

class PictureRoomSelectContract {
    interface View : BaseMvpLoadView<List<PictureRoomSelectEntity>>

    interface Model {
        fun loadData(
            category_id: String,
            keyword: String?,
            page_no: Int,
            page_size: Int
        ): Observable<BaseResponseEntity<List<PictureRoomSelectEntity>>>
    }

    abstract class Presenter : BaseRxMvpPresenter<Model, View>() {
        /**
         * Takes the Model's arguments plus isRefresh, which the Model never receives, so that flag
         * stays with the presenter's implementation.
         */
        abstract fun loadData(
            category_id: String,
            keyword: String?,
            page_no: Int,
            page_size: Int,
            isRefresh: Boolean
        )
    }
}
