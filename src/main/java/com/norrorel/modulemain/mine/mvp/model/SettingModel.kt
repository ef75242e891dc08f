/*
 * Reads the store settings as a SettingEntity through getStoreSetting, with RxHelper.io_main()
 * applied. It takes no parameters and keeps no state.
 */
package com.norrorel.modulemain.mine.mvp.model

import com.en.httputil.entity.BaseResponseEntity
import com.en.httputil.helper.RxHelper
import com.en.httputil.manager.HttpManager
import com.norrorel.modulemain.ApiServicer
import com.norrorel.modulemain.mine.entity.SettingEntity
import com.norrorel.modulemain.mine.mvp.contract.SettingContract

import io.reactivex.Observable

class SettingModel : SettingContract.Model {

    /**
     * Pairs with UpdateStoreSettingModel.updateShopSetting, which sends settings back as a map.
     */
    override fun getStoreSetting(): Observable<BaseResponseEntity<SettingEntity>> {
        return HttpManager.instance.createApi(ApiServicer::class.java).getStoreSetting()
                .compose(RxHelper.io_main())
    }

}
