/*
 * Loads the shop goods image categories for PictureRoomContract.Model through
 * ApiServicer.ShopGoodsImageCategory(), with RxHelper.io_main() applied. The result has the same
 * List<GoodsRoomEntity> shape that GoodsRoomModel gets from its goods category endpoint.
 */
package com.norrorel.moduleshop.shop.mvp.model

import com.en.httputil.entity.BaseResponseEntity
import com.en.httputil.helper.RxHelper
import com.en.httputil.manager.HttpManager
import com.norrorel.moduleshop.ApiServicer
import com.norrorel.moduleshop.shop.entity.GoodsRoomEntity
import com.norrorel.moduleshop.shop.mvp.contract.PictureRoomContract

import io.reactivex.Observable

class PictureRoomModel : PictureRoomContract.Model {
    override fun getData(): Observable<BaseResponseEntity<List<GoodsRoomEntity>>> {
        return HttpManager.instance.createApi(ApiServicer::class.java)
                .ShopGoodsImageCategory()
                .compose(RxHelper.io_main())
    }

}
