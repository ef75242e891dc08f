/*
 * Forwards a record request to the getVipRecord endpoint of an ApiServicer made by HttpManager.
 * Log type, member id, page and size pass through unchanged, and the BaseBean response is returned
 * from this suspend call.
 */
package com.norrorel.modulegroup.vip_manager.vip_list

import com.en.httputil.manager.HttpManager
import com.en.libcommon.mvvm.BaseRepository
import com.en.libcommon.mvvm.entity.BaseBean
import com.norrorel.modulegroup.ApiServicer
import com.norrorel.modulegroup.vip_manager.entity.VipRecordEntity

class VipInfoRepository : BaseRepository() {
    suspend fun getVipRecord(
        log_type: Int,
        custom_uid: Int,
        page: Int,
        size: Int,
    ): BaseBean<VipRecordEntity> {
        return HttpManager.instance.createApi(ApiServicer::class.java).getVipRecord(
            log_type,
            custom_uid,
            page,
            size
        )
    }

}
