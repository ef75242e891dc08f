/*
 * Sends four VIP recharge top-list requests through ApiServicer: fetch a page of entries, insert
 * an option, update an option and delete an option. Each suspend method gets an ApiServicer from
 * HttpManager.instance on every call. It then returns the server's BaseBean unchanged. No state is
 * kept between calls.
 */
package com.norrorel.modulegroup.vip_manager.vip_top

import com.en.httputil.manager.HttpManager
import com.en.libcommon.mvvm.BaseRepository
import com.en.libcommon.mvvm.entity.BaseBean
import com.norrorel.modulegroup.ApiServicer
import com.norrorel.modulegroup.vip_manager.entity.VipTopListEntity

class VipTopRepository : BaseRepository() {

    //获取vip充值榜列表
    suspend fun getTopList(pageNum: Int, pageSize: Int): BaseBean<VipTopListEntity> {
        return HttpManager.instance.createApi(ApiServicer::class.java)
            .getStoreTopList(
                pageNum,
                pageSize
            )
    }

    /**
     * Creates an option from a recharge amount and a give amount. updateTop and deleteTop then
     * refer to an existing option by option_id.
     */
    suspend fun insertTop(recharge_coin: Int, give_coin: Int): BaseBean<Any> {
        return HttpManager.instance.createApi(ApiServicer::class.java)
            .insertStoreTop(
                recharge_coin,
                give_coin
            )
    }

    suspend fun updateTop(option_id: Int, recharge_coin: Int, give_coin: Int): BaseBean<Any> {
        return HttpManager.instance.createApi(ApiServicer::class.java)
            .updateStoreTop(
                option_id,
                recharge_coin,
                give_coin
            )
    }

    /**
     * Only the option_id is sent. The response carries no typed payload.
     */
    suspend fun deleteTop(option_id: Int): BaseBean<Any> {
        return HttpManager.instance.createApi(ApiServicer::class.java).deleteStoreTop(
            option_id,
        )
    }
}
