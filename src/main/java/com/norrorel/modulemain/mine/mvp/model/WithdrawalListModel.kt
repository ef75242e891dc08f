/*
 * Loads one page of the withdrawal list: loadData passes page_no and page_size straight to
 * ApiServicer.getNewWithdrawalList and returns the stream after RxHelper.io_main(). Tracking the
 * current page and subscribing are left to the caller.
 */
package com.norrorel.modulemain.mine.mvp.model

import com.en.httputil.entity.BaseResponseEntity
import com.en.httputil.helper.RxHelper
import com.en.httputil.manager.HttpManager
import com.norrorel.modulemain.ApiServicer
import com.norrorel.modulemain.mine.entity.WithdrawalListEntity
import com.norrorel.modulemain.mine.mvp.contract.WithdrawalListContract
import io.reactivex.Observable

class WithdrawalListModel : WithdrawalListContract.Model {


    override fun loadData(page_no: Int, page_size: Int): Observable<BaseResponseEntity<List<WithdrawalListEntity>>> {
        return HttpManager.instance.createApi(ApiServicer::class.java)
            .getNewWithdrawalList( page_no , page_size )
            .compose(RxHelper.io_main())
    }

}
