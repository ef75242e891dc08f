/*
 * Backs GoodsRecycleContract.Model with three ApiServicer calls: a paged recycle-bin listing with
 * an optional keyword filter, restoring goods by id, and deleting them. Each call fetches the
 * service from HttpManager.instance, passes its arguments through untouched and applies
 * RxHelper.io_main() before returning. Nothing here subscribes.
 */
package com.norrorel.moduleshop.shop.mvp.model

import com.en.httputil.entity.BaseResponseEntity
import com.en.httputil.helper.RxHelper
import com.en.httputil.manager.HttpManager
import com.norrorel.moduleshop.ApiServicer
import com.norrorel.moduleshop.shop.entity.GoodsRecycleEntity
import com.norrorel.moduleshop.shop.mvp.contract.GoodsRecycleContract

import io.reactivex.Observable

class GoodsRecycleModel : GoodsRecycleContract.Model {
    override fun rollbackGoods(goods_ids: String): Observable<BaseResponseEntity<Any>> {
        return HttpManager.instance.createApi(ApiServicer::class.java)
                .rollbackGoods(goods_ids)
                .compose(RxHelper.io_main())
    }

    /**
     * The keyword may be null. page_no and page_size are sent as given, with no range check here.
     */
    override fun recycleBin(
        keyword: String?,
        page_no: Int,
        page_size: Int
    ): Observable<BaseResponseEntity<List<GoodsRecycleEntity>>> {
        return HttpManager.instance.createApi(ApiServicer::class.java)
                .recycleBin(keyword, page_no, page_size)
                .compose(RxHelper.io_main())
    }

    override fun deleteGoods(goods_ids: String): Observable<BaseResponseEntity<Any>> {
        return HttpManager.instance.createApi(ApiServicer::class.java)
                .deleteGoods(goods_ids)
                .compose(RxHelper.io_main())
    }

}
