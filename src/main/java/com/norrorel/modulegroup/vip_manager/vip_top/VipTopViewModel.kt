/*
 * Gives the UI the four VipTopRepository calls as LiveData. Each method wraps one suspend
 * repository call in httpEmit and passes the same mStateLiveData every time. The BaseBean result
 * of the repository comes back as LiveData typed by its payload.
 */
package com.norrorel.modulegroup.vip_manager.vip_top

import androidx.lifecycle.LiveData
import com.en.libcommon.mvvm.viewmodel.BaseViewModel
import com.norrorel.modulegroup.vip_manager.entity.VipTopListEntity

class VipTopViewModel : BaseViewModel() {
    /**
     * Built on first use and then shared by all four calls of this ViewModel.
     */
    private val mRepository: VipTopRepository by lazy { VipTopRepository() }

    fun getTopList(pageNum: Int, pageSize: Int): LiveData<VipTopListEntity> {
        return httpEmit(mStateLiveData) {
            mRepository.getTopList(pageNum, pageSize)
        }
    }

    fun insertTop(recharge_coin: Int, give_coin: Int): LiveData<Any> {
        return httpEmit(mStateLiveData) {
            mRepository.insertTop(recharge_coin, give_coin)
        }
    }

    fun updateTop(option_id: Int, recharge_coin: Int, give_coin: Int): LiveData<Any> {
        return httpEmit(mStateLiveData) {
            mRepository.updateTop(option_id, recharge_coin, give_coin)
        }
    }

    fun deleteTop(option_id: Int): LiveData<Any> {
        return httpEmit(mStateLiveData) {
            mRepository.deleteTop(option_id)
        }
    }
}
