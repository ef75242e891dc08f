/*
 * Sends store setting changes by passing the caller's map to updateShopSetting, with
 * RxHelper.io_main() applied.
 */
package com.norrorel.modulemain.mine.mvp.model

import com.en.httputil.entity.BaseResponseEntity
import com.en.httputil.helper.RxHelper
import com.en.httputil.manager.HttpManager
import com.norrorel.modulemain.ApiServicer
import com.norrorel.modulemain.mine.mvp.contract.UpdateStoreSettingContract

import io.reactivex.Observable

import java.util.HashMap

class UpdateStoreSettingModel : UpdateStoreSettingContract.Model {

    /**
     * Values are typed Any, so strings and numbers can go in one map. The reply carries no typed
     * data.
     */
    override fun updateShopSetting(map: HashMap<String, Any>): Observable<BaseResponseEntity<Any>> {
        return HttpManager.instance.createApi(ApiServicer::class.java).updateShopSetting(map)
                .compose(RxHelper.io_main())
    }

}
