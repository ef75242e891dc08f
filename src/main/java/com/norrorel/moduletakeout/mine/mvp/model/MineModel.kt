/*
 * Fetches shop info for MineContract.Model by calling ApiServicer.getShopsInfo() through
 * HttpManager and composing the result with RxHelper.io_main(). The returned Observable is left
 * for the caller to subscribe to.
 */
package com.norrorel.moduletakeout.mine.mvp.model

import com.en.httputil.entity.BaseResponseEntity
import com.en.httputil.helper.RxHelper
import com.en.httputil.manager.HttpManager
import com.norrorel.moduletakeout.ApiServicer
import com.norrorel.moduletakeout.mine.entity.MineEntity
import com.norrorel.moduletakeout.mine.mvp.contract.MineContract

import io.reactivex.Observable

class MineModel : MineContract.Model {
    override fun getShopsInfo(): Observable<BaseResponseEntity<MineEntity>> {
        return HttpManager.instance.createApi(ApiServicer::class.java).getShopsInfo()
            .compose(RxHelper.io_main())
    }
}
