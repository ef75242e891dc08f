/*
 * Loads one page of RemainingEntity records. page_no and page_size go straight to
 * getRemainingList.
 */
package com.norrorel.modulemain.mine.mvp.model

import com.en.httputil.entity.BaseResponseEntity
import com.en.httputil.helper.RxHelper
import com.en.httputil.manager.HttpManager
import com.norrorel.modulemain.ApiServicer
import com.norrorel.modulemain.mine.entity.RemainingEntity
import com.norrorel.modulemain.mine.mvp.contract.RemainingContract

import io.reactivex.Observable

/**
 * @Description 提现明细model
 */
class RemainingModel : RemainingContract.Model {

    /**
     * No bounds are applied to page_no or page_size here. The numbering base and any size limits
     * are whatever the endpoint accepts.
     */
    override fun loadData(page_no: Int, page_size: Int): Observable<BaseResponseEntity<List<RemainingEntity>>> {
        return HttpManager.instance.createApi(ApiServicer::class.java)
                .getRemainingList(page_no, page_size).compose(RxHelper.io_main())
    }


}
