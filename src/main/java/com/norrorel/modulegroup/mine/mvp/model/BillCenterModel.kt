/*
 * Loads the two lists a bill center works with: paged cargo orders for a given month and a paged
 * bill list. Both calls go through ApiServicer from HttpManager.instance with RxHelper.io_main()
 * composed on.
 */
package com.norrorel.modulegroup.mine.mvp.model

import com.en.httputil.entity.BaseResponseEntity
import com.en.httputil.helper.RxHelper
import com.en.httputil.manager.HttpManager
import com.norrorel.modulegroup.ApiServicer
import com.norrorel.modulegroup.mine.entity.BillCenterLeftEntity
import com.norrorel.modulegroup.mine.entity.BillCenterRightEntity
import com.norrorel.modulegroup.mine.mvp.contract.BillCenterContract

import io.reactivex.Observable

/**
 * Only the cargo-order call filters by month; the bill list takes just page. Named arguments bind
 * month and page to getAllianceCargoOrder, so their order there cannot be mixed up.
 */
class BillCenterModel: BillCenterContract.Model {
    /**
     * 获取发货单数据
     */
    override fun getStartCargoList(month: String, page: Int): Observable<BaseResponseEntity<BillCenterLeftEntity>> =
            HttpManager.instance.createApi(ApiServicer::class.java).getAllianceCargoOrder(month = month, page = page).compose(RxHelper.io_main())

    /**
     * 获取账单数据
     */
    override fun getBillList(page: Int): Observable<BaseResponseEntity<BillCenterRightEntity>> =
            HttpManager.instance.createApi(ApiServicer::class.java).getAllianceBillList(page).compose(RxHelper.io_main())
}
