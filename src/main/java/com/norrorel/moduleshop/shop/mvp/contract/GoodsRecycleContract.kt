/*
 * Declares the model, presenter and view roles for the goods recycle bin: a paged list with an
 * optional keyword filter, restoring goods, and deleting them. The view is a load view over the
 * recycled goods list, with separate success callbacks for restore and delete. The presenter's
 * recycleBin adds isRefresh, which the model call does not take.
 */
package com.norrorel.moduleshop.shop.mvp.contract

import com.en.httputil.entity.BaseResponseEntity
import com.norrorel.moduleshop.shop.entity.GoodsRecycleEntity
import com.xx.baseuilibrary.mvp.load.BaseMvpLoadView
import com.xx.baseuilibrary.mvp.presenter.BaseRxMvpPresenter
import io.reactivex.Observable

class GoodsRecycleContract
{
    interface Model
    {
        fun recycleBin(keyword:String?,page_no: Int, page_size: Int): Observable<BaseResponseEntity<List<GoodsRecycleEntity>>>
        //回滚
        fun rollbackGoods(goods_ids:String): Observable<BaseResponseEntity<Any>>

        fun deleteGoods(goods_ids:String):Observable<BaseResponseEntity<Any>>

    }

    interface View : BaseMvpLoadView<List<GoodsRecycleEntity>>
    {
        fun rollbackSuccess()

        fun deleteSuccess()
    }

    abstract class Presenter : BaseRxMvpPresenter<Model, View>()
    {
        abstract fun recycleBin(keyword:String?,page_no: Int, page_size: Int, isRefresh: Boolean)
        //回滚
        abstract fun rollbackGoods(goods_ids:String)

        abstract fun deleteGoods(goods_ids:String)
    }
}
