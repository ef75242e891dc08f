/*
 * Fetches the shop's operate index data through operateIndex and returns it as an Observable with
 * RxHelper.io_main() applied. The entity is nullable, so subscribers must allow for an empty body.
 */
package com.norrorel.moduletakeout.shop.mvp.model

import com.en.httputil.entity.BaseResponseEntity
import com.en.httputil.helper.RxHelper
import com.en.httputil.manager.HttpManager
import com.norrorel.moduletakeout.ApiServicer
import com.norrorel.moduletakeout.shop.entity.OperateIndexEntity
import com.norrorel.moduletakeout.shop.mvp.contract.ShopContract

import io.reactivex.Observable

class ShopModel : ShopContract.Model {
    override fun getData(): Observable<BaseResponseEntity<OperateIndexEntity?>> {
        return HttpManager
            .instance
            .createApi(ApiServicer::class.java)
            .operateIndex()
            .compose(RxHelper.io_main())
    }
}
