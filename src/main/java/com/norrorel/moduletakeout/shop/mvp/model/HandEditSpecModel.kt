/*
 * Sends a hand-edited spec to the server. createAttr passes attr_info unchanged to the createAttr
 * endpoint and returns the Observable with RxHelper.io_main() composed. The response type allows a
 * null SpecOneEntity, so subscribers must handle an empty result.
 */
package com.norrorel.moduletakeout.shop.mvp.model

import com.en.httputil.entity.BaseResponseEntity
import com.en.httputil.helper.RxHelper
import com.en.httputil.manager.HttpManager
import com.norrorel.moduletakeout.ApiServicer
import com.norrorel.moduletakeout.shop.entity.SpecOneEntity
import com.norrorel.moduletakeout.shop.mvp.contract.HandEditSpecContract

import io.reactivex.Observable

class HandEditSpecModel : HandEditSpecContract.Model {
    override fun createAttr(attr_info: String): Observable<BaseResponseEntity<SpecOneEntity?>> {
        return HttpManager
            .instance
            .createApi(ApiServicer::class.java)
            .createAttr(attr_info)
            .compose(RxHelper.io_main())
    }
}
