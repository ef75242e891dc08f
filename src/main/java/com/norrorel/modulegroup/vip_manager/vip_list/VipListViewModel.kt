/*
 * Hands the repository's suspend call to httpEmit with mStateLiveData and returns the result to
 * the activity as LiveData. The repository is created on the first request.
 */
package com.norrorel.modulegroup.vip_manager.vip_list

import androidx.lifecycle.LiveData
import com.en.libcommon.mvvm.viewmodel.BaseViewModel
import com.norrorel.modulegroup.vip_manager.entity.VipListEntity

class VipListViewModel : BaseViewModel() {

    private val mRepository: VipListRepository by lazy {
        VipListRepository()
    }

    fun getVipList(search: String, page: Int, size: Int): LiveData<VipListEntity> {
        return httpEmit(mStateLiveData) {
            mRepository.getVipList(search, page, size)
        }
    }

}
