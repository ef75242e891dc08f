/*
 * Fetches the review status for an id through ApiServicer, created by HttpManager, and returns the
 * BaseBean response unchanged to ExamineStatusViewModel.
 */
package com.norrorel.modulegroup.doing_manage.application_record

import com.en.httputil.manager.HttpManager
import com.en.libcommon.mvvm.BaseRepository
import com.en.libcommon.mvvm.entity.BaseBean
import com.norrorel.modulegroup.ApiServicer
import com.norrorel.modulegroup.bean.ExamineStatusBean

class ExamineStatusRepository : BaseRepository() {
    suspend fun examineStatus(id: Int): BaseBean<ExamineStatusBean> {
        return HttpManager.instance.createApi(ApiServicer::class.java).examineStatus(id)
    }
}
