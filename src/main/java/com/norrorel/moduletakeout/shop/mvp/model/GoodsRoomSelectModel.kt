/*
 * Backs the goods room selection screen with two stateless requests. loadData pages through
 * storehouse goods in one category, filtered by an optional keyword. addGoods adds one goods id to
 * a category. Both return the Observable with RxHelper.io_main() composed, and the caller
 * subscribes.
 */
package com.norrorel.moduletakeout.shop.mvp.model

import com.en.httputil.entity.BaseResponseEntity
import com.en.httputil.helper.RxHelper
import com.en.httputil.manager.HttpManager
import com.norrorel.moduletakeout.ApiServicer
import com.norrorel.moduletakeout.shop.entity.GoodsRoomSelectEntity
import com.norrorel.moduletakeout.shop.mvp.contract.GoodsRoomSelectContract

import io.reactivex.Observable

class GoodsRoomSelectModel : GoodsRoomSelectContract.Model {
    /**
     * keyword may be null and is passed on unchanged. page_no and page_size go to the server as
     * given, with no range check here.
     */
    override fun loadData(
        category_id: String, keyword: String?, page_no: Int,
        page_size: Int
    ): Observable<BaseResponseEntity<List<GoodsRoomSelectEntity>>> {
        return HttpManager
            .instance
            .createApi(ApiServicer::class.java)
            .searchStorehouseGoods(category_id, keyword, page_no, page_size)
            .compose(RxHelper.io_main())
    }

    override fun addGoods(
        category_id: String, id: String
    ): Observable<BaseResponseEntity<Any>> {
        return HttpManager
            .instance
            .createApi(ApiServicer::class.java)
            .addGoods(category_id, id)
            .compose(RxHelper.io_main())
    }
}
