/*
 * Single-request model: getShopsInfo builds ApiServicer from HttpManager and calls its
 * getShopsInfo endpoint with no arguments. It returns the Observable of MineEntity after composing
 * RxHelper.io_main(), for a presenter to subscribe to.
 */
package com.norrorel.moduleshop.mine.mvp.model

import com.en.httputil.entity.BaseResponseEntity
import com.en.httputil.helper.RxHelper
import com.en.httputil.manager.HttpManager
import com.norrorel.moduleshop.ApiServicer
import com.norrorel.moduleshop.mine.entity.MineEntity
import com.norrorel.moduleshop.mine.mvp.contract.MineContract
import io.reactivex.Observable

class MineModel : MineContract.Model {
    override fun getShopsInfo(): Observable<BaseResponseEntity<MineEntity>> {
        return HttpManager.instance.createApi(ApiServicer::class.java)
            .getShopsInfo()
            .compose(RxHelper.io_main())
    }

}
