/*
 * Implements the mall order shipping Model by calling the matching ApiServicer endpoint through
 * HttpManager and applying RxHelper.io_main() to each Observable before returning it.
 */
package com.norrorel.moduleshop.order.mvp.model

import com.en.httputil.entity.BaseResponseEntity
import com.en.httputil.helper.RxHelper
import com.en.httputil.manager.HttpManager
import com.norrorel.moduleshop.ApiServicer
import com.norrorel.moduleshop.order.entity.ExpressEntity
import com.norrorel.moduleshop.order.mvp.contact.MallOrderSendContract

import io.reactivex.Observable

import java.util.HashMap

//商城订单发货
class MallOrderSendModel : MallOrderSendContract.Model {

   override fun getData(): Observable<BaseResponseEntity<List<ExpressEntity>>> {
        return HttpManager.instance.createApi(ApiServicer::class.java).logisticsList().compose(RxHelper.io_main())
    }

    /**
     * The map is forwarded unchanged, so its keys must already match what the sendOredr endpoint
     * expects; reassignment below follows the same rule.
     */
    override fun sendOredr(map: HashMap<String, Any>): Observable<BaseResponseEntity<Any>> {
        return HttpManager.instance.createApi(ApiServicer::class.java).sendOredr(map).compose(RxHelper.io_main())
    }

    override fun changeSendOredr(map: HashMap<String, Any>): Observable<BaseResponseEntity<Any>> {
        return HttpManager.instance.createApi(ApiServicer::class.java).changeSendOredr(map).compose(RxHelper.io_main())
    }

}
