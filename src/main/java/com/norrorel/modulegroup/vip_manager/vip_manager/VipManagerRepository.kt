/*
 * Fetches the shop's member summary by building the ApiServicer client from HttpManager and
 * calling getVipInfo, a suspend call that must run inside a coroutine.
 */
package com.norrorel.modulegroup.vip_manager.vip_manager

import com.en.httputil.manager.HttpManager
import com.en.libcommon.mvvm.BaseRepository
import com.en.libcommon.mvvm.entity.BaseBean
import com.norrorel.modulegroup.ApiServicer
import com.norrorel.modulegroup.vip_manager.entity.VipInfoEntity

class VipManagerRepository : BaseRepository() {

    suspend fun getVipInfo(): BaseBean<VipInfoEntity> {
        return HttpManager.instance.createApi(ApiServicer::class.java).getVipInfo()
    }
}
