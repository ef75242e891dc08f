package com.norrorel.moduletakeout.shop.mvp.contract

import com.en.httputil.entity.BaseResponseEntity
import com.norrorel.moduletakeout.shop.entity.GoodsSearchEntity
import com.xx.baseuilibrary.mvp.load.BaseMvpLoadView
import com.xx.baseuilibrary.mvp.presenter.BaseRxMvpPresenter

import io.reactivex.Observable

/**
 * Contract for searching dishes and listing or delisting the results.
 */
class GoodsSearchContract {
    interface Model {

        /**
         * 搜索菜品列表
         * @param keyword String
         * @param page_no Int
         * @param page_size Int
         * @return Observable<BaseResponseEntity<List<GoodsSearchEntity>>>
         */
        fun searchGoods(keyword: String?, page_no: Int, page_size: Int): Observable<BaseResponseEntity<List<GoodsSearchEntity>>>

        /**
         * 商家菜品上架关闭
         * @param goods_ids String
         * @param status Int 1上架 2关闭
         * @return Observable<BaseResponseEntity<Any>>
         */
        fun goodsOperation(goods_ids: String, status: Int): Observable<BaseResponseEntity<Any>>
    }

    interface View : BaseMvpLoadView<List<GoodsSearchEntity>> {
        /**
         * 上架下架操作成功
         */
        fun operationSuccess()
    }

    /**
     * keyword may be null, and paging follows page_no and page_size. isRefresh stays with the view
     * side. In goodsOperation status is 1 to list and 2 to delist, and goods_ids is non-null here,
     * unlike GoodsRankContract.
     */
    abstract class Presenter : BaseRxMvpPresenter<Model,View>(){

        /**
         * 搜索菜品列表
         * @param keyword String
         * @param page_no Int
         * @param page_size Int
         */
        abstract fun searchGoods(keyword: String?, page_no: Int, page_size: Int,isRefresh: Boolean)

        /**
         * 上架与下架
         * @param goods_ids String
         * @param status Int 1上架 2下架
         */
        abstract fun goodsOperation(goods_ids: String, status: Int)
    }
}
