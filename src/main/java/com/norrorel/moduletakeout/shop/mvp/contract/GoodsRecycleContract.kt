package com.norrorel.moduletakeout.shop.mvp.contract

import com.en.httputil.entity.BaseResponseEntity
import com.norrorel.moduletakeout.shop.entity.GoodsRecycleEntity
import com.xx.baseuilibrary.mvp.load.BaseMvpLoadView
import com.xx.baseuilibrary.mvp.presenter.BaseRxMvpPresenter

import io.reactivex.Observable

/**
 * Contract for the recycle bin: paged list, permanent delete and restore.
 */
class GoodsRecycleContract {
    interface Model {

        /**
         * 回收站列表
         * @param keyword String
         * @param page_no Int
         * @param page_size Int
         * @return Observable<BaseResponseEntity<List<GoodsRecycleEntity>>>
         */
        fun recycleBin(keyword: String?, page_no: Int, page_size: Int): Observable<BaseResponseEntity<List<GoodsRecycleEntity>>>

        /**
         * 彻底删除菜品
         * @param goods_ids String
         * @return Observable<BaseResponseEntity<Any>>
         */
        fun deleteGoods(goods_ids: String): Observable<BaseResponseEntity<Any>>
        
        /**
         * 恢复菜品
         * @param goods_ids String
         * @return Observable<BaseResponseEntity<Any>>
         */
        fun rollbackGoods(goods_ids: String): Observable<BaseResponseEntity<Any>>
    }

    /**
     * The list loads through BaseMvpLoadView. Delete and restore each report on their own
     * callback.
     */
    interface View : BaseMvpLoadView<List<GoodsRecycleEntity>> {
        /**
         * 彻底删除成功
         */
        fun deleteSuccess()

        /**
         * 恢复成功
         */
        fun rollbackSuccess()
    }

    /**
     * keyword is nullable. isRefresh stays on the presenter side and is not passed to the model.
     * deleteGoods removes dishes permanently, while rollbackGoods brings them back.
     */
    abstract class Presenter : BaseRxMvpPresenter<Model,View>() {

        /**
         * 回收站列表
         * @param keyword String
         * @param page_no Int
         * @param page_size Int
         */
        abstract fun recycleBin(keyword: String?, page_no: Int, page_size: Int,isRefresh:Boolean)

        /**
         * 彻底删除菜品
         * @param goods_ids String
         */
        abstract fun deleteGoods(goods_ids: String)
        
        /**
         * 恢复菜品
         * @param goods_ids String
         */
        abstract fun rollbackGoods(goods_ids: String)
    }
}
