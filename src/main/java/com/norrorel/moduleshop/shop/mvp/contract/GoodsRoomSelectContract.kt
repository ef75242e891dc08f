/*
 * Declares the model, presenter and view roles for picking goods to add to a category. It covers a
 * paged list searchable by keyword, and an add call taking the category_id and one id. The view is
 * a load view over that list, with operationSuccess for a finished add. isRefresh exists only on
 * the presenter's loadData.
 */
package com.norrorel.moduleshop.shop.mvp.contract

import com.en.httputil.entity.BaseResponseEntity
import com.norrorel.moduleshop.shop.entity.GoodsRoomSelectEntity
import com.xx.baseuilibrary.mvp.load.BaseMvpLoadView
import com.xx.baseuilibrary.mvp.presenter.BaseRxMvpPresenter
import io.reactivex.Observable

class GoodsRoomSelectContract
{
    interface Model
    {
        fun loadData(category_id: String, keyword: String?, page_no: Int, page_size: Int): Observable<BaseResponseEntity<List<GoodsRoomSelectEntity>>>


        fun addGoods(category_id: String,id:String):Observable<BaseResponseEntity<Any>>

    }


    abstract class Presenter : BaseRxMvpPresenter<Model, View>()
    {
        abstract fun loadData(category_id: String, keyword: String?, page_no: Int, page_size: Int, isRefresh: Boolean)


        abstract fun addGoods(category_id: String,id:String)

    }

    interface View : BaseMvpLoadView<List<GoodsRoomSelectEntity>>
    {
        fun operationSuccess()
    }
}
