/*
 * Serves GoodsSearchContract.Model with a paged goods search, filtered by an optional keyword, and
 * a status change on goods ids. Each is a direct ApiServicer call obtained from
 * HttpManager.instance and returned unsubscribed, with RxHelper.io_main() applied.
 */
package com.norrorel.moduleshop.shop.mvp.model

import com.en.httputil.entity.BaseResponseEntity
import com.en.httputil.helper.RxHelper
import com.en.httputil.manager.HttpManager
import com.norrorel.moduleshop.ApiServicer
import com.norrorel.moduleshop.shop.entity.GoodsSearchEntity
import com.norrorel.moduleshop.shop.mvp.contract.GoodsSearchContract

import io.reactivex.Observable

class GoodsSearchModel : GoodsSearchContract.Model {
    /**
     * Calls the singular ApiServicer.goodsOperation with a non-null goods_ids. This differs from
     * the goodsOperations call in GoodsRankModel, which accepts null.
     */
    override fun goodsOperation(
        goods_ids: String,
        status: Int
    ): Observable<BaseResponseEntity<Any>> {
        return HttpManager.instance.createApi(ApiServicer::class.java)
                .goodsOperation(goods_ids, status)
                .compose(RxHelper.io_main())
    }

    override fun searchGoods(
        keyword: String?,
        page_no: Int,
        page_size: Int
    ): Observable<BaseResponseEntity<List<GoodsSearchEntity>>> {
        return HttpManager.instance.createApi(ApiServicer::class.java)
                .searchGoods(keyword, page_no, page_size)
                .compose(RxHelper.io_main())
    }

}
