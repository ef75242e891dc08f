/*
 * Requests the operate index data for ShopContract.Model from ApiServicer.operateIndex() and
 * returns an Observable of a single OperateIndexEntity with RxHelper.io_main() applied. The caller
 * subscribes and handles errors.
 */
package com.norrorel.moduleshop.shop.mvp.model

import com.en.httputil.entity.BaseResponseEntity
import com.en.httputil.helper.RxHelper
import com.en.httputil.manager.HttpManager
import com.norrorel.moduleshop.ApiServicer
import com.norrorel.moduleshop.shop.entity.OperateIndexEntity
import com.norrorel.moduleshop.shop.mvp.contract.ShopContract

import io.reactivex.Observable

class ShopModel : ShopContract.Model {
    override fun getData(): Observable<BaseResponseEntity<OperateIndexEntity>> {
        return HttpManager.instance.createApi(ApiServicer::class.java)
                .operateIndex()
                .compose(RxHelper.io_main())
    }

}
