/*
 * Loads and updates VIP display settings for the UI: each public method wraps one repository call
 * in httpEmit and returns its result as LiveData, passing a state LiveData for that request.
 */
package com.norrorel.modulegroup.vip_manager.vip_set

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.en.libcommon.mvvm.config.StateActionEvent
import com.en.libcommon.mvvm.viewmodel.BaseViewModel
import com.norrorel.modulegroup.vip_manager.entity.VipShowEntity

class VipSetViewModel : BaseViewModel() {

    private val mRepository by lazy { VipSetRepository() }

    fun getVipShowConfig(): LiveData<VipShowEntity> {
        return httpEmit(mStateLiveData){
            mRepository.getVipConfig()
        }
    }

    /**
     * Separate from mStateLiveData so the update's request state is tracked apart from the config
     * fetch.
     */
    private val updateVipConfigStateAction by lazy { MutableLiveData<StateActionEvent>() }
    fun updateVipConfig(is_vip_admin:Int):LiveData<Any> {
        return httpEmit(updateVipConfigStateAction) {
            mRepository.updateVipConfig(is_vip_admin)
        }
    }
}
