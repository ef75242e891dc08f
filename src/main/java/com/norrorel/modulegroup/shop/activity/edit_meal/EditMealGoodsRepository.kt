/*
 * Fetches the existing package goods from ApiServicer, created through HttpManager. It is a
 * suspend call, so it must run in a coroutine, and it returns the service's BaseBean wrapper
 * unchanged.
 */
package com.norrorel.modulegroup.shop.activity.edit_meal

import com.en.httputil.manager.HttpManager
import com.en.libcommon.mvvm.BaseRepository
import com.en.libcommon.mvvm.entity.BaseBean
import com.norrorel.modulegroup.ApiServicer
import com.norrorel.modulegroup.bean.PackageGoodsBean

class EditMealGoodsRepository : BaseRepository() {

    suspend fun packageGoods(): BaseBean<List<PackageGoodsBean>> {
        return HttpManager.instance.createApi(ApiServicer::class.java).packageGoods()
    }

}
