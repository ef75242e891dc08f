/*
 * Turns each AddPrizeRepository call into LiveData by passing it to httpEmit with its own state
 * holder. This lets a screen observe the state events of the goods-type, add, update and detail
 * requests separately instead of through one shared holder.
 */
package com.norrorel.modulegroup.doing_manage.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.en.libcommon.mvvm.config.StateActionEvent
import com.en.libcommon.mvvm.viewmodel.BaseViewModel
import com.norrorel.modulegroup.bean.AddPrizeGoodsBean
import com.norrorel.modulegroup.bean.LotteryGoodsDetailsBean
import com.norrorel.modulegroup.bean.LotteryTypeShopBean
import com.norrorel.modulegroup.doing_manage.repository.AddPrizeRepository

class AddPrizeViewModel : BaseViewModel() {
    /**
     * Created on first use and then kept, so all four requests share one repository instance.
     */
    private val mRepository :AddPrizeRepository by lazy { AddPrizeRepository() }
    /**
     * Each state holder is created lazily on first access. A view that observes it before calling
     * the matching method gets the same instance that is later passed to httpEmit.
     */
    val lotteryTypeGoodsState: MutableLiveData<StateActionEvent> by lazy { MutableLiveData() }
    val addLotteryState: MutableLiveData<StateActionEvent> by lazy { MutableLiveData() }
    val updateLotteryState: MutableLiveData<StateActionEvent> by lazy { MutableLiveData() }
    val lotteryGoodsDetailsState :MutableLiveData<StateActionEvent> by lazy { MutableLiveData() }

    /**
     * The returned LiveData takes the payload type of the BaseBean the block returns, here
     * LotteryTypeShopBean.
     */
    fun lotteryTypeGoods(dataType: Int): LiveData<LotteryTypeShopBean> = httpEmit(lotteryTypeGoodsState){
        mRepository.typeGoods(dataType)
    }

    fun addLotteryGoods(goodsId: Int,shopRule:String, goodsNum: String,type: Int):LiveData<AddPrizeGoodsBean> = httpEmit(addLotteryState){
        mRepository.addLotteryGoods(goodsId,shopRule, goodsNum,type)
    }

    /**
     * Typed LiveData<Any> because the update response has no specific payload bean.
     */
    fun updateLotteryGoods(id: Int,goodsId: Int,shopRule:String, goodsNum: String,type: Int):LiveData<Any> = httpEmit(updateLotteryState){
        mRepository.updateLotteryGoods(id,goodsId,shopRule, goodsNum,type)
    }

    fun lotteryGoodsDetails(id:Int): LiveData<LotteryGoodsDetailsBean> = httpEmit(lotteryGoodsDetailsState){
        mRepository.lotteryGoodsDetails(id)
    }
}
