/*
 * Requests the settlement list for CheckingListContract over a time range and returns a list of
 * CheckingEntity.
 */
package com.norrorel.modulemain.mine.mvp.model

import com.en.httputil.entity.BaseResponseEntity
import com.en.httputil.helper.RxHelper
import com.en.httputil.manager.HttpManager
import com.norrorel.modulemain.ApiServicer
import com.norrorel.modulemain.mine.entity.CheckingEntity
import com.norrorel.modulemain.mine.mvp.contract.CheckingListContract

import io.reactivex.Observable

/**
 * Describe: 结账列表接口类
 */
class CheckingListModel : CheckingListContract.Model {

    /**
     * Both bounds are nullable and are passed to getCheckingList unchanged. This method does not
     * check that either bound is set or that start_time comes before end_time.
     */
    override fun getData(
        start_time: String?,
        end_time: String?
    ): Observable<BaseResponseEntity<List<CheckingEntity>>> {
        return HttpManager.instance.createApi(ApiServicer::class.java)
            .getCheckingList(start_time, end_time)
            .compose(RxHelper.io_main())
    }
}
