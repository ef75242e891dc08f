/*
 * Gives the goods room screen its category list. getData fetches the ApiServicer API from the HTTP
 * manager, calls storeGoodsCategory and returns the Observable with RxHelper.io_main() composed.
 * Nothing is stored between calls.
 */
package com.norrorel.moduletakeout.shop.mvp.model

import com.en.httputil.entity.BaseResponseEntity
import com.en.httputil.helper.RxHelper
import com.en.httputil.manager.HttpManager
import com.norrorel.moduletakeout.ApiServicer
import com.norrorel.moduletakeout.shop.entity.GoodsRoomEntity
import com.norrorel.moduletakeout.shop.mvp.contract.GoodsRoomContract

import io.reactivex.Observable

class GoodsRoomModel : GoodsRoomContract.Model {
    override fun getData(): Observable<BaseResponseEntity<List<GoodsRoomEntity>>> {
        return HttpManager
            .instance
            .createApi(ApiServicer::class.java)
            .storeGoodsCategory()
            .compose(RxHelper.io_main())
    }
}
