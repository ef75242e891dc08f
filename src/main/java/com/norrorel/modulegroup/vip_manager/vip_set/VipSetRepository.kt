/*
 * Wraps the two member-setting requests: updateVipConfig sends the on/off value and getVipConfig
 * reads the current setting. Each one builds the ApiServicer client from HttpManager and runs as a
 * suspend call.
 */
package com.norrorel.modulegroup.vip_manager.vip_set

import com.en.httputil.manager.HttpManager
import com.en.libcommon.mvvm.BaseRepository
import com.en.libcommon.mvvm.entity.BaseBean
import com.norrorel.modulegroup.ApiServicer
import com.norrorel.modulegroup.vip_manager.entity.VipShowEntity

class VipSetRepository : BaseRepository() {

    //会员设置状态
    suspend fun updateVipConfig(is_vip_admin: Int) =
        HttpManager.instance.createApi(ApiServicer::class.java).updateVipConfig(is_vip_admin)

    suspend fun getVipConfig(): BaseBean<VipShowEntity> {
        return HttpManager.instance.createApi(ApiServicer::class.java).getVipConfig()
    }
}
