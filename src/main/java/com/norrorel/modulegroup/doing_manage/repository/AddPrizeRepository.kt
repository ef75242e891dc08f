/*
 * Wraps the ApiServicer calls behind adding or editing a prize. These calls load goods by a data
 * type, add an entry, update an entry by its id and read one entry's details. Each suspend method
 * gets the service from HttpManager when it is called and returns its BaseBean wrapper unchanged.
 */
package com.norrorel.modulegroup.doing_manage.repository

import com.en.httputil.manager.HttpManager
import com.en.libcommon.mvvm.BaseRepository
import com.en.libcommon.mvvm.entity.BaseBean
import com.norrorel.modulegroup.ApiServicer
import com.norrorel.modulegroup.bean.AddPrizeGoodsBean
import com.norrorel.modulegroup.bean.LotteryGoodsDetailsBean
import com.norrorel.modulegroup.bean.LotteryTypeShopBean

class AddPrizeRepository : BaseRepository(){
    suspend fun typeGoods(dataType: Int): BaseBean<LotteryTypeShopBean> {
        return HttpManager.instance.createApi(ApiServicer::class.java).typeGoods(dataType)
    }

    suspend fun addLotteryGoods(goodsId: Int, shopRule:String, goodsNum: String, type: Int): BaseBean<AddPrizeGoodsBean> {
        return HttpManager.instance.createApi(ApiServicer::class.java).addLotteryGoods(goodsId,shopRule, goodsNum, type)
    }

    /**
     * Takes the same fields as addLotteryGoods plus id, which names the entry to change. The
     * result is typed BaseBean<Any>, with no specific payload bean.
     */
    suspend fun updateLotteryGoods(id: Int, goodsId: Int, shopRule:String, goodsNum: String, type: Int): BaseBean<Any> {
        return HttpManager.instance.createApi(ApiServicer::class.java).updateLotteryGoods(id,goodsId,shopRule,goodsNum, type)
    }

    suspend fun lotteryGoodsDetails(id: Int): BaseBean<LotteryGoodsDetailsBean> {
        return HttpManager.instance.createApi(ApiServicer::class.java).lotteryGoodsDetails(id)
    }
}
