/*
 * Backs the goods recycle bin: a paged list optionally filtered by keyword, restoring goods and
 * deleting them. Each method builds ApiServicer from HttpManager.instance and composes with
 * RxHelper.io_main.
 */
package com.norrorel.moduletakeout.shop.mvp.model

import com.en.httputil.entity.BaseResponseEntity
import com.en.httputil.helper.RxHelper
import com.en.httputil.manager.HttpManager
import com.norrorel.moduletakeout.ApiServicer
import com.norrorel.moduletakeout.shop.entity.GoodsRecycleEntity
import com.norrorel.moduletakeout.shop.mvp.contract.GoodsRecycleContract

import io.reactivex.Observable

class GoodsRecycleModel :GoodsRecycleContract.Model{
    override fun rollbackGoods(goods_ids: String): Observable<BaseResponseEntity<Any>> {
        return HttpManager.instance.createApi(ApiServicer::class.java).rollbackGoods(goods_ids)
            .compose(RxHelper.io_main<BaseResponseEntity<Any>>())
    }

    /**
     * keyword may be null and reaches the endpoint as is; page_no and page_size are not checked,
     * so the caller keeps them in range.
     */
    override fun recycleBin(keyword: String?, page_no: Int, page_size: Int): Observable<BaseResponseEntity<List<GoodsRecycleEntity>>> {
        return HttpManager.instance.createApi(ApiServicer::class.java).recycleBin(keyword, page_no, page_size)
            .compose(RxHelper.io_main<BaseResponseEntity<List<GoodsRecycleEntity>>>())
    }

    /**
     * Takes the same goods_ids form as rollbackGoods and forwards it unchanged.
     */
    override fun deleteGoods(goods_ids: String): Observable<BaseResponseEntity<Any>> {
        return HttpManager.instance.createApi(ApiServicer::class.java).deleteGoods(goods_ids)
            .compose(RxHelper.io_main<BaseResponseEntity<Any>>())
    }
}
