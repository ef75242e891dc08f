/*
 * Declares the model, presenter and view roles for searching goods page by page with a nullable
 * keyword, and for changing the shelf status of found goods. goodsOperation takes the ids as one
 * String and the status as an Int. The view hears of it only through operationSuccess, while
 * search results go through the load view.
 */
package com.norrorel.moduleshop.shop.mvp.contract

import com.en.httputil.entity.BaseResponseEntity
import com.norrorel.moduleshop.shop.entity.GoodsSearchEntity
import com.xx.baseuilibrary.mvp.load.BaseMvpLoadView
import com.xx.baseuilibrary.mvp.presenter.BaseRxMvpPresenter
import io.reactivex.Observable

class GoodsSearchContract
{
    interface Model
    {
        fun searchGoods(keyword: String?, page_no: Int, page_size: Int): Observable<BaseResponseEntity<List<GoodsSearchEntity>>>

        // 商品上架 下架
        fun goodsOperation(goods_ids: String, status: Int): Observable<BaseResponseEntity<Any>>
    }

    interface View : BaseMvpLoadView<List<GoodsSearchEntity>>
    {

        fun operationSuccess()
    }

    abstract class Presenter : BaseRxMvpPresenter<Model, View>()
    {
        abstract fun searchGoods(keyword: String?, page_no: Int, page_size: Int, isRefresh: Boolean)

        // 商品上架 下架
        abstract fun goodsOperation(goods_ids: String, status: Int)
    }
}
