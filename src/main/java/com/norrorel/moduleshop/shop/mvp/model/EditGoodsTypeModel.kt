/*
 * Provides goods-category management: adding a category by title, deleting or renaming one by id,
 * and loading the goods-management data for a type. Each method creates the ApiServicer API from
 * HttpManager and composes RxHelper.io_main() onto the returned Observable.
 */
package com.norrorel.moduleshop.shop.mvp.model

import com.en.httputil.entity.BaseResponseEntity
import com.en.httputil.helper.RxHelper
import com.en.httputil.manager.HttpManager
import com.norrorel.moduleshop.ApiServicer
import com.norrorel.moduleshop.shop.entity.GoodsManageEntity
import com.norrorel.moduleshop.shop.mvp.contract.EditGoodsTypeContract

import io.reactivex.Observable

class EditGoodsTypeModel : EditGoodsTypeContract.Model {
    override fun addGoodsCategory(title: String): Observable<BaseResponseEntity<Any>> {
        return HttpManager.instance.createApi(ApiServicer::class.java).addGoodsCategory(title).compose(
            RxHelper.io_main())
    }

    override fun deleteGoodsCategory(category_id: String): Observable<BaseResponseEntity<Any>> {
        return HttpManager.instance.createApi(ApiServicer::class.java)
            .deleteGoodsCategory(category_id)
            .compose(RxHelper.io_main())
    }

    /**
     * Sends the id and the new title together in a single request.
     */
    override fun editGoodsCategory(
        category_id: String,
        title: String
    ): Observable<BaseResponseEntity<Any>> {
        return HttpManager.instance.createApi(ApiServicer::class.java)
            .editGoodsCategory(category_id,title)
            .compose(RxHelper.io_main())
    }

    /**
     * Issues the same getGoodsManage request as GoodsMannageModel, so both models return the same
     * GoodsManageEntity response type.
     */
    override fun getGoodsManage(type: Int): Observable<BaseResponseEntity<GoodsManageEntity>> {
        return HttpManager.instance.createApi(ApiServicer::class.java).getGoodsManage(type)
            .compose(RxHelper.io_main())
    }


}
