package com.norrorel.moduletakeout.shop.mvp.contract

import com.en.httputil.entity.BaseResponseEntity
import com.norrorel.moduletakeout.shop.entity.GoodsRankEntity
import com.xx.baseuilibrary.mvp.BaseMvpView
import com.xx.baseuilibrary.mvp.presenter.BaseRxMvpPresenter

import io.reactivex.Observable

/**
 * Contract for ranked dishes within one category, with listing and top-pinning.
 */
class GoodsRankContract {
    interface Model{

        /**
         * 获取排行菜品
         * @param category_id String
         * @return Observable<BaseResponseEntity<List<GoodsRankEntity>>>
         */
        fun getGoodsRankList(category_id:String): Observable<BaseResponseEntity<List<GoodsRankEntity>>>

        /**
         * 上架与下架
         * @param goods_ids String
         * @param status Int 1上架 2下架
         * @return Observable<BaseResponseEntity<Any>>
         */
        fun goodsOperations(goods_ids:String?,status:Int): Observable<BaseResponseEntity<Any>>

        /**
         * 置顶与取消置顶
         * @param goods_ids String
         * @return Observable<BaseResponseEntity<Any>>
         */
        fun isTop(goods_ids:String): Observable<BaseResponseEntity<Any>>
    }
    interface View : BaseMvpView {
        /**
         * Exposes the current category to the presenter without passing it into every call.
         */
        val categoryID:String
        fun onGetDataSuccess(list:List<GoodsRankEntity>)
        /**
         * 操作成功
         */
        fun onOperationSuccess()

    }

    /**
     * goods_ids is nullable only for goodsOperations, where status 1 lists and 2 delists. isTop
     * both pins and unpins with no direction flag, so only the ids are sent.
     */
    abstract class Presenter : BaseRxMvpPresenter<Model,View>() {
        /**
         * 获取排行菜品
         * @param category_id String
         */
        abstract fun getGoodsRankList(category_id:String)

        /**
         * 上架与下架
         * @param goods_ids String
         * @param status Int 1上架 2下架
         */
        abstract fun goodsOperations(goods_ids:String?,status:Int)

        /**
         * 置顶与取消置顶
         * @param goods_ids String
         */
        abstract fun isTop(goods_ids:String)
    }
}
