/*
 * Implements GoodsRoomSelectContract.Model with two ApiServicer requests: a paged search of
 * storehouse goods within one category, and adding one goods id to a category. Both get the
 * service from HttpManager.instance on each call and return the Observable after
 * RxHelper.io_main(). The caller subscribes to each result.
 */
package com.norrorel.moduleshop.shop.mvp.model

import com.en.httputil.entity.BaseResponseEntity
import com.en.httputil.helper.RxHelper
import com.en.httputil.manager.HttpManager
import com.norrorel.moduleshop.ApiServicer
import com.norrorel.moduleshop.shop.entity.GoodsRoomSelectEntity
import com.norrorel.moduleshop.shop.mvp.contract.GoodsRoomSelectContract

import io.reactivex.Observable

class GoodsRoomSelectModel : GoodsRoomSelectContract.Model {
    override fun loadData(
        category_id: String,
        keyword: String?,
        page_no: Int,
        page_size: Int
    ): Observable<BaseResponseEntity<List<GoodsRoomSelectEntity>>> {
        return HttpManager.instance.createApi(ApiServicer::class.java)
                .searchStorehouseGoods(category_id, keyword, page_no, page_size)
                .compose(RxHelper.io_main())
    }

    /**
     * category_id and id are both non-null and are forwarded in that order to
     * ApiServicer.addGoods.
     */
    override fun addGoods(
        category_id: String,
        id: String
    ): Observable<BaseResponseEntity<Any>> {
        return HttpManager.instance.createApi(ApiServicer::class.java)
                .addGoods(category_id, id)
                .compose(RxHelper.io_main())
    }

}
