/*
 * Implements the AotuAddSpecContract model with two ApiServicer calls: one fetches the
 * SpecOneEntity attribute list and one deletes attributes. Each call builds the API through
 * HttpManager and composes RxHelper.io_main() onto the result.
 */
package com.norrorel.moduleshop.shop.mvp.model

import com.en.httputil.entity.BaseResponseEntity
import com.en.httputil.helper.RxHelper
import com.en.httputil.manager.HttpManager
import com.norrorel.moduleshop.ApiServicer
import com.norrorel.moduleshop.shop.entity.SpecOneEntity
import com.norrorel.moduleshop.shop.mvp.contract.AotuAddSpecContract

import io.reactivex.Observable

class AotuAddSpecModel: AotuAddSpecContract.Model {
    override fun getShopGoodsAttr(): Observable<BaseResponseEntity<java.util.ArrayList<SpecOneEntity>>> {
        return HttpManager.instance.createApi(ApiServicer::class.java).getShopGoodsAttr().compose(RxHelper.io_main())
    }

    /**
     * Both id strings are nullable and forwarded unchanged, so any rule about null or format is
     * left to ApiServicer.
     */
    override fun deleteAttr(
        category_ids: String?,
        attr_ids: String?
    ): Observable<BaseResponseEntity<Any>> {
        return HttpManager.instance.createApi(ApiServicer::class.java).deleteAttr(category_ids,attr_ids).compose(RxHelper.io_main())
    }


}
