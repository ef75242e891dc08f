/*
 * Gives the activity the repository's suspend record call as LiveData: httpEmit runs the request
 * with the inherited mStateLiveData and returns the observable result. The repository is created
 * lazily on first use.
 */
package com.norrorel.modulegroup.vip_manager.vip_list

import androidx.lifecycle.LiveData

import com.en.libcommon.mvvm.viewmodel.BaseViewModel
import com.norrorel.modulegroup.vip_manager.entity.VipRecordEntity

class VipInfoViewModel : BaseViewModel() {
    private val mRepository by lazy { VipInfoRepository() }
    fun getVipRecord(
        log_type: Int,
        custom_uid: Int,
        page: Int,
        size: Int
    ): LiveData<VipRecordEntity?> {
        return httpEmit(mStateLiveData) {
            mRepository.getVipRecord(
                log_type,
                custom_uid,
                page,
                size
            )
        }
    }
}
