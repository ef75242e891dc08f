/*
 * Groups the calls an alliance order list uses: a paged order query filtered by order number,
 * status and creation time, the express list, and three order actions for starting cargo, posting
 * cargo and answering a refund. Each method gets ApiServicer from HttpManager.instance, composes
 * RxHelper.io_main() and returns the Observable, keeping no state between calls.
 */
package com.norrorel.modulegroup.mine.mvp.model

import com.en.httputil.entity.BaseResponseEntity
import com.en.httputil.helper.RxHelper
import com.en.httputil.manager.HttpManager
import com.norrorel.modulegroup.ApiServicer
import com.norrorel.modulegroup.mine.entity.AllianceOrderListEntity
import com.norrorel.modulegroup.mine.entity.ExpressEntity
import com.norrorel.modulegroup.mine.mvp.contract.AllianceOrderListContract

import io.reactivex.Observable

import java.util.HashMap

class AllianceOrderListModel : AllianceOrderListContract.Model {
    /**
     * All four filters reach getAllianceOrderList in the order they arrive; create_time is not
     * formatted and order_status is not validated here.
     */
    override fun getData(page: Int, order_bn: String, order_status: String, create_time: String): Observable<BaseResponseEntity<AllianceOrderListEntity>> =
            HttpManager.instance.createApi(ApiServicer::class.java).getAllianceOrderList(page, order_bn, order_status, create_time).compose(RxHelper.io_main())

    override fun getExpressData(): Observable<BaseResponseEntity<List<ExpressEntity>>> =
            HttpManager.instance.createApi(ApiServicer::class.java).getExpressList().compose(RxHelper.io_main())

    /**
     * The map is passed whole to allianceStartCargo, so its keys must be ones that endpoint
     * accepts.
     */
    override fun startCargo(map: HashMap<String, String>): Observable<BaseResponseEntity<Any>> =
            HttpManager.instance.createApi(ApiServicer::class.java).allianceStartCargo(map).compose(RxHelper.io_main())

    override fun postCargo(id: Int): Observable<BaseResponseEntity<Any>> =
            HttpManager.instance.createApi(ApiServicer::class.java).alliancePostCargo(id).compose(RxHelper.io_main())

    /**
     * Named arguments bind each value to its allianceRefund parameter, so id and audit_status,
     * both Int, cannot be swapped silently at this call.
     */
    override fun refund(id: Int, audit_status: Int, memo: String): Observable<BaseResponseEntity<Any>> =
            HttpManager.instance.createApi(ApiServicer::class.java).allianceRefund(id = id, audit_status = audit_status, memo = memo).compose(RxHelper.io_main())
}
