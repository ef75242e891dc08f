/*
 * Serves the goods ranking screen for one category: loading its goods list, applying a status
 * operation and sending an isTop request. Each call creates ApiServicer through
 * HttpManager.instance and composes the result with RxHelper.io_main.
 */
package com.norrorel.moduletakeout.shop.mvp.model

import com.en.httputil.entity.BaseResponseEntity
import com.en.httputil.helper.RxHelper
import com.en.httputil.manager.HttpManager
import com.norrorel.moduletakeout.ApiServicer
import com.norrorel.moduletakeout.shop.entity.GoodsRankEntity
import com.norrorel.moduletakeout.shop.mvp.contract.GoodsRankContract

import io.reactivex.Observable

class GoodsRankModel :GoodsRankContract.Model{
    override fun getGoodsRankList(category_id: String): Observable<BaseResponseEntity<List<GoodsRankEntity>>> {
        return HttpManager.instance.createApi(ApiServicer::class.java).getGoodsRankList(category_id)
            .compose(RxHelper.io_main<BaseResponseEntity<List<GoodsRankEntity>>>())
    }

    /**
     * Unlike GoodsMannageModel.goodsOperation, goods_ids may be null here, and the call goes to
     * goodsOperations.
     */
    override fun goodsOperations(goods_ids: String?, status: Int): Observable<BaseResponseEntity<Any>> {
        return HttpManager.instance.createApi(ApiServicer::class.java).goodsOperations(goods_ids, status)
            .compose(RxHelper.io_main<BaseResponseEntity<Any>>())
    }

    /**
     * The id string is passed through without checks.
     */
    override fun isTop(goods_ids: String): Observable<BaseResponseEntity<Any>> {
        return HttpManager.instance.createApi(ApiServicer::class.java).isTop(goods_ids)
            .compose(RxHelper.io_main<BaseResponseEntity<Any>>())
    }


}
