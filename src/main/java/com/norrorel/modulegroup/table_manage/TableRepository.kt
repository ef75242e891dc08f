/*
 * Exposes four table endpoints of ApiServicer as suspend functions. Each function creates the API
 * through HttpManager on every call and returns the server's BaseBean response unchanged.
 */
package com.norrorel.modulegroup.table_manage

import com.en.httputil.manager.HttpManager
import com.en.libcommon.mvvm.BaseRepository
import com.en.libcommon.mvvm.entity.BaseBean
import com.norrorel.modulegroup.ApiServicer
import com.norrorel.modulegroup.bean.TableManageBean

class TableRepository : BaseRepository() {

    suspend fun getDesks(): BaseBean<List<TableManageBean>> {
        val mApi = HttpManager.instance.createApi(ApiServicer::class.java)
        return mApi.getDesks()
    }


    suspend fun addDesks(name: String, number: Int): BaseBean<Any> {
        val mApi = HttpManager.instance.createApi(ApiServicer::class.java)
        return mApi.addDesks(name, number)
    }

    suspend fun clearDesk(id: String): BaseBean<Any> {
        val mApi = HttpManager.instance.createApi(ApiServicer::class.java)
        return mApi.clearDesk(id)
    }


    /**
     * ids is one comma-separated string, such as "3,7", as built by the activity's delDesk.
     */
    suspend fun delDesk(ids: String): BaseBean<Any> {
        val mApi = HttpManager.instance.createApi(ApiServicer::class.java)
        return mApi.delDesk(ids)
    }
}
