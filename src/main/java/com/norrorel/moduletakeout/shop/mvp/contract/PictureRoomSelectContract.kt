/*
 * Declares roles for a paged picture list within one category, optionally filtered by keyword,
 * whose view is a load view over the whole result list.
 */
package com.norrorel.moduletakeout.shop.mvp.contract

import com.en.httputil.entity.BaseResponseEntity
import com.norrorel.moduletakeout.shop.entity.PictureRoomSelectEntity
import com.xx.baseuilibrary.mvp.load.BaseMvpLoadView
import com.xx.baseuilibrary.mvp.presenter.BaseRxMvpPresenter

import io.reactivex.Observable

class PictureRoomSelectContract {

    interface View: BaseMvpLoadView<List<PictureRoomSelectEntity>>

    interface Model{
        fun loadData(category_id:String,keyword:String?,page_no:Int,page_size:Int): Observable<BaseResponseEntity<List<PictureRoomSelectEntity>>>
    }

    abstract class Presenter : BaseRxMvpPresenter<Model,View>(){
        /**
         * Adds isRefresh, which Model.loadData lacks, so refresh handling stays in the presenter
         * and is never sent to the model.
         */
        abstract fun loadData(category_id:String,keyword:String?,page_no:Int,page_size:Int,isRefresh:Boolean)
    }

}
