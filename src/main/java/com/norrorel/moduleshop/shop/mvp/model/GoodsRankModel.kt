/*
 * Forwards goods-ranking requests from GoodsRankContract.Model to ApiServicer: a ranked list for
 * one category, a status change on goods ids, and isTop. Each method gets the service from
 * HttpManager.instance on every call and returns the Observable with RxHelper.io_main() applied.
 * Nothing here subscribes, so the caller starts and disposes each request.
 */
package com.norrorel.moduleshop.shop.mvp.model

import com.en.httputil.entity.BaseResponseEntity
import com.en.httputil.helper.RxHelper
import com.en.httputil.manager.HttpManager
import com.norrorel.moduleshop.ApiServicer
import com.norrorel.moduleshop.shop.entity.GoodsRankEntity
import com.norrorel.moduleshop.shop.mvp.contract.GoodsRankContract

import io.reactivex.Observable

class GoodsRankModel : GoodsRankContract.Model {
    override fun getGoodsRankList(category_id: String): Observable<BaseResponseEntity<List<GoodsRankEntity>>> {
        return HttpManager.instance.createApi(ApiServicer::class.java)
                .getGoodsRankList(category_id)
                .compose(RxHelper.io_main())
    }

    /**
     * Nullable goods_ids is forwarded unchanged, and status is sent as given.
     */
    override fun goodsOperations(
        goods_ids: String?,
        status: Int
    ): Observable<BaseResponseEntity<Any>> {
        return HttpManager.instance.createApi(ApiServicer::class.java)
                .goodsOperations(goods_ids, status)
                .compose(RxHelper.io_main())
    }

    override fun isTop(goods_ids: String): Observable<BaseResponseEntity<Any>> {
        return HttpManager.instance.createApi(ApiServicer::class.java)
                .isTop(goods_ids)
                .compose(RxHelper.io_main())
    }

}
