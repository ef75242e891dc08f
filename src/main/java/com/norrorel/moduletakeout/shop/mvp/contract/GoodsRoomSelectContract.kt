package com.norrorel.moduletakeout.shop.mvp.contract

import com.en.httputil.entity.BaseResponseEntity
import com.norrorel.moduletakeout.shop.entity.GoodsRoomSelectEntity
import com.xx.baseuilibrary.mvp.load.BaseMvpLoadView
import com.xx.baseuilibrary.mvp.presenter.BaseRxMvpPresenter

import io.reactivex.Observable

/**
 * Contract for picking dishes from the food library into a category.
 */
class GoodsRoomSelectContract {
    interface Model {

        /**
         * 食品库选择列表
         * @param  category_id String
         * @param keyword String
         * @param page_no Int
         * @param page_size Int
         * @return Observable<BaseResponseEntity<List<GoodsRoomSelectEntity>>>
         */
        fun loadData(category_id: String,keyword: String?, page_no: Int, page_size: Int): Observable<BaseResponseEntity<List<GoodsRoomSelectEntity>>>

        /**
         * 添加
         * @param id String
         * @return Observable<BaseResponseEntity<Any>>
         */
        fun addGoods(category_id: String,id:String): Observable<BaseResponseEntity<Any>>

    }

    /**
     * The paged list loads through BaseMvpLoadView. Only the add result has its own callback.
     */
    interface View : BaseMvpLoadView<List<GoodsRoomSelectEntity>> {

        /**
         * 添加成功
         */
        fun operationSuccess()

    }

    /**
     * category_id is required for both calls, so an added item goes into the category being
     * browsed. keyword may be null. isRefresh is not sent to the model.
     */
    abstract class Presenter : BaseRxMvpPresenter<Model,View>(){

        /**
         * 食品库选择列表
         * @param keyword String
         * @param page_no Int
         * @param page_size Int
         */
        abstract fun loadData(category_id: String,keyword: String?, page_no: Int, page_size: Int,isRefresh: Boolean)

        /**
         * 添加
         * @param id String
         */
        abstract fun addGoods(category_id: String,id:String)
    }
}
