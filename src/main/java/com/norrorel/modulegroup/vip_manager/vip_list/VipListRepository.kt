/*
 * Fetches one page of the VIP list through an ApiServicer client created by HttpManager on every
 * call. It suspends, so it must be called from a coroutine.
 */
package com.norrorel.modulegroup.vip_manager.vip_list

import com.en.httputil.manager.HttpManager
import com.en.libcommon.mvvm.BaseRepository
import com.en.libcommon.mvvm.entity.BaseBean
import com.norrorel.modulegroup.ApiServicer
import com.norrorel.modulegroup.vip_manager.entity.VipListEntity

class VipListRepository : BaseRepository() {

    suspend fun getVipList(search: String, page: Int, size: Int): BaseBean<VipListEntity> {
        return HttpManager.instance.createApi(ApiServicer::class.java).getVipList(search, page, size)
    }
}
