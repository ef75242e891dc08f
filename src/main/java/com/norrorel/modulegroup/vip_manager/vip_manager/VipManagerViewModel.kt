/*
 * Exposes the member summary as LiveData: getVipInfo passes the repository's suspend call to
 * httpEmit along with mStateLiveData, and the activity observes the result.
 */
package com.norrorel.modulegroup.vip_manager.vip_manager

import androidx.lifecycle.LiveData
import com.en.libcommon.mvvm.viewmodel.BaseViewModel
import com.norrorel.modulegroup.vip_manager.entity.VipInfoEntity

class VipManagerViewModel : BaseViewModel() {
    
    private val mRepository: VipManagerRepository by lazy { VipManagerRepository() }

    fun getVipInfo(): LiveData<VipInfoEntity> = httpEmit(mStateLiveData){
        mRepository.getVipInfo()
    }
    
    
}
