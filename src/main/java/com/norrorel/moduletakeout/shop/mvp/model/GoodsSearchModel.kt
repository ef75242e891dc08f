/*
 * Wraps two stateless requests for the goods search screen. searchGoods pages through keyword
 * results. goodsOperation applies a status value to the goods named in goods_ids. Each returns its
 * Observable with RxHelper.io_main() already composed.
 */
package com.norrorel.moduletakeout.shop.mvp.model

import com.en.httputil.entity.BaseResponseEntity
import com.en.httputil.helper.RxHelper
import com.en.httputil.manager.HttpManager
import com.norrorel.moduletakeout.ApiServicer
import com.norrorel.moduletakeout.shop.entity.GoodsSearchEntity
import com.norrorel.moduletakeout.shop.mvp.contract.GoodsSearchContract

import io.reactivex.Observable

class GoodsSearchModel : GoodsSearchContract.Model {
    /**
     * goods_ids is a single String, and both arguments are sent without validation.
     */
    override fun goodsOperation(
        goods_ids: String,
        status: Int
    ): Observable<BaseResponseEntity<Any>> {
        return HttpManager
            .instance
            .createApi(ApiServicer::class.java)
            .goodsOperation(goods_ids, status)
            .compose(RxHelper.io_main())
    }

    override fun searchGoods(
        keyword: String?,
        page_no: Int,
        page_size: Int
    ): Observable<BaseResponseEntity<List<GoodsSearchEntity>>> {
        return HttpManager
            .instance
            .createApi(ApiServicer::class.java)
            .searchGoods(keyword, page_no, page_size)
            .compose(RxHelper.io_main())
    }
}
