/*
 * Loads the joint lottery goods list and deletes single goods for the UI. Each call wraps a lazily
 * created repository call in the base class's httpEmit and returns the result as LiveData.
 */
package com.norrorel.modulegroup.doing_manage.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.en.libcommon.mvvm.config.StateActionEvent
import com.en.libcommon.mvvm.viewmodel.BaseViewModel
import com.norrorel.modulegroup.bean.LotteryGoodsBean
import com.norrorel.modulegroup.doing_manage.repository.JointLotteryRepository

class JointLotteryViewModel : BaseViewModel() {
    //<editor-fold defaultstate="collapsed" desc="Repository">
    private val mRepository: JointLotteryRepository by lazy {
        JointLotteryRepository()
    }
    //</editor-fold>

    val delLotterGoodsState: MutableLiveData<StateActionEvent> by lazy {
        MutableLiveData<StateActionEvent>()

    }

    fun lotteryGoods(): LiveData<List<LotteryGoodsBean>> {
        return httpEmit(mStateLiveData) { mRepository.lotteryGoods() }
    }

    fun delLotteryGoods(id: Int): LiveData<Any> {
        return httpEmit(delLotterGoodsState) { mRepository.delLotteryGoods(id) }
    }
}
