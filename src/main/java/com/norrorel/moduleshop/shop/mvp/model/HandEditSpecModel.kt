/*
 * Sends an attr_info string to ApiServicer.createAttr for HandEditSpecContract.Model and returns
 * an Observable of the created SpecOneEntity with RxHelper.io_main() applied. The string is
 * forwarded without parsing or validation here.
 */
package com.norrorel.moduleshop.shop.mvp.model

import com.en.httputil.entity.BaseResponseEntity
import com.en.httputil.helper.RxHelper
import com.en.httputil.manager.HttpManager
import com.norrorel.moduleshop.ApiServicer
import com.norrorel.moduleshop.shop.entity.SpecOneEntity
import com.norrorel.moduleshop.shop.mvp.contract.HandEditSpecContract

import io.reactivex.Observable

class HandEditSpecModel : HandEditSpecContract.Model {
    override fun createAttr(attr_info: String): Observable<BaseResponseEntity<SpecOneEntity>> {
        return HttpManager.instance.createApi(ApiServicer::class.java)
                .createAttr(attr_info)
                .compose(RxHelper.io_main())
    }

}
