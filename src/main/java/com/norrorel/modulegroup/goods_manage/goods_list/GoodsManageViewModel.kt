/*
 * Exposes the goods-list screen's server calls as LiveData. Each method runs the matching
 * GoodsManageRepository call inside httpEmit and gets back LiveData typed to that response's
 * payload. It also hands httpEmit a StateActionEvent stream for that request.
 */
package com.norrorel.modulegroup.goods_manage.goods_list

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.en.libcommon.mvvm.config.StateActionEvent
import com.en.libcommon.mvvm.viewmodel.BaseViewModel
import com.norrorel.modulegroup.bean.CategoryGood
import com.norrorel.modulegroup.bean.ListGoodsBean
import com.norrorel.modulegroup.bean.TableManageBean

class GoodsManageViewModel : BaseViewModel() {

    private val mRepository: GoodsManageRepository by lazy { GoodsManageRepository() }

    val delGoodsStateAction by lazy { MutableLiveData<StateActionEvent>() }
    val goodsOperationStateAction by lazy { MutableLiveData<StateActionEvent>() }
    val deskState by lazy { MutableLiveData<StateActionEvent>() }

    /**
     * listGoods and searchGroupGoods both pass the inherited mStateLiveData, so an event on it
     * does not say which of the two produced it.
     */
    fun listGoods(): LiveData<List<ListGoodsBean>> {
        return httpEmit(mStateLiveData) { mRepository.listGoods() }
    }

    fun delGoods(ids:String): LiveData<Any> {
        return httpEmit(delGoodsStateAction) { mRepository.delGoods(ids) }
    }

    fun searchGroupGoods(keyword:String): LiveData<List<CategoryGood>> {
        return httpEmit(mStateLiveData) { mRepository.searchGroupGoods(keyword) }
    }

    fun goodsOperation(goodsId:String, type:Int, status:Int): LiveData<Any> {
        return httpEmit(goodsOperationStateAction) { mRepository.goodsOperation(goodsId,type,status) }
    }

    fun getDesks(): LiveData<List<TableManageBean>> {
        return httpEmit(deskState) { mRepository.getDesks() }
    }

    /**
     * Reuses goodsOperationStateAction from goodsOperation, so one observer sees both the single
     * and the batch operation states.
     */
    fun allOperation(goodsIds:String, status:Int): LiveData<Any> {
        return httpEmit(goodsOperationStateAction) { mRepository.allOperation(goodsIds,status) }
    }

}
