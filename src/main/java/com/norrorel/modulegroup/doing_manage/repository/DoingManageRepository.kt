/*
 * Fetches the list of lottery types from ApiServicer as a suspend call and returns the BaseBean
 * wrapper as is to DoingManageViewModel.
 */
package com.norrorel.modulegroup.doing_manage.repository

import com.en.httputil.manager.HttpManager
import com.en.libcommon.mvvm.BaseRepository
import com.en.libcommon.mvvm.entity.BaseBean
import com.norrorel.modulegroup.ApiServicer
import com.norrorel.modulegroup.bean.LotteryTypeBean

class DoingManageRepository : BaseRepository() {

    suspend fun lotteryTypeList(): BaseBean<List<LotteryTypeBean>>{
        return HttpManager.instance.createApi(ApiServicer::class.java).lotteryTypeList()
    }


}
