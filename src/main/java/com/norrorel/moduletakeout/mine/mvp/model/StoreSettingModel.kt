/*
 * Reads store settings for StoreSettingContract.Model by calling ApiServicer.getStoreSetting()
 * through HttpManager and composing the result with RxHelper.io_main(). The caller subscribes.
 */
package com.norrorel.moduletakeout.mine.mvp.model

import com.en.httputil.entity.BaseResponseEntity
import com.en.httputil.helper.RxHelper
import com.en.httputil.manager.HttpManager
import com.norrorel.moduletakeout.ApiServicer
import com.norrorel.moduletakeout.mine.entity.StoreSettingEntity
import com.norrorel.moduletakeout.mine.mvp.contract.StoreSettingContract

import io.reactivex.Observable

class StoreSettingModel :StoreSettingContract.Model {
    override fun getStoreSetting(): Observable<BaseResponseEntity<StoreSettingEntity>> {
        return HttpManager.instance.createApi(ApiServicer::class.java).getStoreSetting()
            .compose(RxHelper.io_main())
    }
}
