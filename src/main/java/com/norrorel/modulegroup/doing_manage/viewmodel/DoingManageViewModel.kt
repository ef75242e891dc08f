/*
 * Exposes the lottery type list as LiveData by running DoingManageRepository's call through
 * httpEmit.
 */
package com.norrorel.modulegroup.doing_manage.viewmodel

import androidx.lifecycle.LiveData
import com.en.libcommon.mvvm.viewmodel.BaseViewModel
import com.norrorel.modulegroup.bean.LotteryTypeBean
import com.norrorel.modulegroup.doing_manage.repository.DoingManageRepository

class DoingManageViewModel : BaseViewModel() {

    private val mRepository :DoingManageRepository by lazy { DoingManageRepository() }

    /**
     * Reports its state through mStateLiveData inherited from BaseViewModel, not through a
     * dedicated holder.
     */
    fun lotteryTypeList(): LiveData<List<LotteryTypeBean>> = httpEmit(mStateLiveData){
        mRepository.lotteryTypeList()
    }


}
