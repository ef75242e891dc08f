/*
 * Declares the model, presenter and view roles for ranking goods within a category: loading the
 * ranked list, batch status changes and pinning goods to the top. Unlike the other views here,
 * this one also supplies data, since getCategoryID returns the current category. The view has one
 * success callback, onOperationSuccess, for changes.
 */
package com.norrorel.moduleshop.shop.mvp.contract

import com.en.httputil.entity.BaseResponseEntity
import com.norrorel.moduleshop.shop.entity.GoodsRankEntity
import com.xx.baseuilibrary.mvp.BaseMvpView
import com.xx.baseuilibrary.mvp.presenter.BaseRxMvpPresenter
import io.reactivex.Observable

/**
 *@描述 商品排名
 */
class GoodsRankContract
{
    interface Model
    {
        fun getGoodsRankList(category_id: String): Observable<BaseResponseEntity<List<GoodsRankEntity>>>

        //批量操作
        fun goodsOperations(goods_ids: String?, status: Int): Observable<BaseResponseEntity<Any>>

        //将商品置顶
        fun isTop(goods_ids: String): Observable<BaseResponseEntity<Any>>
    }

    abstract class Presenter : BaseRxMvpPresenter<Model, View>()
    {
        abstract fun getGoodsRankList(category_id: String)

        /**
         * goods_ids may be null here, unlike in GoodsMannageContract.
         */
        abstract fun goodsOperations(goods_ids: String?, status: Int)

        abstract fun isTop(goods_ids: String)
    }


    interface View : BaseMvpView
    {
        fun getCategoryID(): String

        fun onGetDataSuccess(list: List<GoodsRankEntity>)

        fun onOperationSuccess()

    }
}
