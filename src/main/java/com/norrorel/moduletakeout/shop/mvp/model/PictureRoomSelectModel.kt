/*
 * Pages through storehouse images for the picture selection screen. loadData forwards category_id,
 * an optional keyword, page_no and page_size to searchStorehouseImage. It returns the Observable
 * with RxHelper.io_main() applied and keeps no state between calls.
 */
package com.norrorel.moduletakeout.shop.mvp.model

import com.en.httputil.entity.BaseResponseEntity
import com.en.httputil.helper.RxHelper
import com.en.httputil.manager.HttpManager
import com.norrorel.moduletakeout.ApiServicer
import com.norrorel.moduletakeout.shop.entity.PictureRoomSelectEntity
import com.norrorel.moduletakeout.shop.mvp.contract.PictureRoomSelectContract

import io.reactivex.Observable

class PictureRoomSelectModel : PictureRoomSelectContract.Model {
    override fun loadData(
        category_id: String,
        keyword: String?,
        page_no: Int,
        page_size: Int
    ): Observable<BaseResponseEntity<List<PictureRoomSelectEntity>>> {
        return HttpManager
            .instance
            .createApi(ApiServicer::class.java)
            .searchStorehouseImage(category_id, keyword, page_no, page_size)
            .compose(RxHelper.io_main())
    }
}
