/*
 * Lists lottery goods and deletes one by id through ApiServicer. Each call gets the service from
 * HttpManager and returns its BaseBean unchanged.
 */
package com.norrorel.modulegroup.doing_manage.repository

import com.en.httputil.manager.HttpManager
import com.en.libcommon.mvvm.BaseRepository
import com.en.libcommon.mvvm.entity.BaseBean
import com.norrorel.modulegroup.ApiServicer
import com.norrorel.modulegroup.bean.LotteryGoodsBean

class JointLotteryRepository : BaseRepository(){
    suspend fun lotteryGoods(): BaseBean<List<LotteryGoodsBean>> {
        return HttpManager.instance.createApi(ApiServicer::class.java).lotteryGoods()
    }

    /**
     * The delete result is typed BaseBean<Any>, with no specific payload bean.
     */
    suspend fun delLotteryGoods(id: Int): BaseBean<Any> {
        return HttpManager.instance.createApi(ApiServicer::class.java).delLotteryGoods(id)
    }
}
