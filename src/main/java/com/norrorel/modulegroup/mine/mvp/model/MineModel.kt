/*
 * Loads shop info for the mine page through ApiServicer.getShopsInfo, composed with
 * RxHelper.io_main(). The model takes no input and keeps no state, so every call returns an
 * equivalent Observable.
 */
package com.norrorel.modulegroup.mine.mvp.model

import com.en.httputil.entity.BaseResponseEntity
import com.en.httputil.helper.RxHelper
import com.en.httputil.manager.HttpManager
import com.norrorel.modulegroup.ApiServicer
import com.norrorel.modulegroup.mine.entity.MineEntity
import com.norrorel.modulegroup.mine.mvp.contract.MineContract
import io.reactivex.Observable

class MineModel:MineContract.Model {
    override fun getShopsInfo(): Observable<BaseResponseEntity<MineEntity>> {
       return HttpManager.instance.createApi(ApiServicer::class.java)
            .getShopsInfo()
            .compose(RxHelper.io_main())
    }


}
