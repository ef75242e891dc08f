/*
 * Loads the store goods category list for GoodsRoomContract.Model by calling
 * ApiServicer.storeGoodsCategory() through HttpManager.instance, and returns its Observable with
 * RxHelper.io_main() applied. PictureRoomModel returns the same GoodsRoomEntity list type from a
 * different endpoint.
 */
package com.norrorel.moduleshop.shop.mvp.model

import com.en.httputil.entity.BaseResponseEntity
import com.en.httputil.helper.RxHelper
import com.en.httputil.manager.HttpManager
import com.norrorel.moduleshop.ApiServicer
import com.norrorel.moduleshop.shop.entity.GoodsRoomEntity
import com.norrorel.moduleshop.shop.mvp.contract.GoodsRoomContract

import io.reactivex.Observable

class GoodsRoomModel : GoodsRoomContract.Model {
    override fun getData(): Observable<BaseResponseEntity<List<GoodsRoomEntity>>> {
        return HttpManager.instance.createApi(ApiServicer::class.java)
                .storeGoodsCategory()
                .compose(RxHelper.io_main())
    }

}
