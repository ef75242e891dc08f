/*
 * Searches storehouse images for PictureRoomSelectContract.Model by one category, an optional
 * keyword and a page. It mirrors GoodsRoomSelectModel.loadData, but calls
 * ApiServicer.searchStorehouseImage and yields PictureRoomSelectEntity items.
 */
package com.norrorel.moduleshop.shop.mvp.model

import com.en.httputil.entity.BaseResponseEntity
import com.en.httputil.helper.RxHelper
import com.en.httputil.manager.HttpManager
import com.norrorel.moduleshop.ApiServicer
import com.norrorel.moduleshop.shop.entity.PictureRoomSelectEntity
import com.norrorel.moduleshop.shop.mvp.contract.PictureRoomSelectContract

import io.reactivex.Observable

class PictureRoomSelectModel : PictureRoomSelectContract.Model {
    override fun loadData(
        category_id: String,
        keyword: String?,
        page_no: Int,
        page_size: Int
    ): Observable<BaseResponseEntity<List<PictureRoomSelectEntity>>> {
        // The service is fetched from HttpManager.instance on each call, and nothing here
        // subscribes to the returned Observable.
        return HttpManager.instance.createApi(ApiServicer::class.java)
                .searchStorehouseImage(category_id, keyword, page_no, page_size)
                .compose(RxHelper.io_main())
    }

}
