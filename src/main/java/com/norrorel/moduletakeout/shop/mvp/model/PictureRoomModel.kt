/*
 * Loads the picture room's image categories through ShopGoodsImageCategory and reuses
 * GoodsRoomEntity as the item type. Unlike GoodsRoomModel, the list itself is nullable, so callers
 * must handle a null result.
 */
package com.norrorel.moduletakeout.shop.mvp.model

import com.en.httputil.entity.BaseResponseEntity
import com.en.httputil.helper.RxHelper
import com.en.httputil.manager.HttpManager
import com.norrorel.moduletakeout.ApiServicer
import com.norrorel.moduletakeout.shop.entity.GoodsRoomEntity
import com.norrorel.moduletakeout.shop.mvp.contract.PictureRoomContract

import io.reactivex.Observable

class PictureRoomModel : PictureRoomContract.Model {
    override fun getData(): Observable<BaseResponseEntity<List<GoodsRoomEntity>?>> {
        return HttpManager
            .instance
            .createApi(ApiServicer::class.java)
            .ShopGoodsImageCategory()
            .compose(RxHelper.io_main())
    }
}
