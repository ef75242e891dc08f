/*
 * Supplies the advert payment screen with its server calls. Each method gets an ApiServicer from
 * HttpManager.instance.createApi, calls one endpoint and returns that Observable composed with
 * RxHelper.io_main(). The class has no fields, so its calls share no state. resendCode and
 * unionPayConfirm both take an orderId and agreeId pair that this class never stores, so the
 * caller must keep those values and pass them again.
 */
package com.norrorel.moduletakeout.shop.advert.mvp.model

import com.en.httputil.entity.BaseResponseEntity
import com.en.httputil.helper.RxHelper
import com.en.httputil.manager.HttpManager
import com.en.libcommon.entity.UnionPayEntity
import com.en.libcommon.entity.WxPayResultEntity
import com.norrorel.moduletakeout.ApiServicer
import com.norrorel.moduletakeout.shop.advert.entity.BankCardEntity
import com.norrorel.moduletakeout.shop.advert.mvp.contract.AdvertPaymentContract

import io.reactivex.Observable

import java.util.HashMap

class AdvertPaymentModel : AdvertPaymentContract.Model {
    override fun resendCode(orderId: String, agreeId: String): Observable<BaseResponseEntity<Any>> {
        return HttpManager.instance.createApi(ApiServicer::class.java)
                .unionResendCode(orderId, agreeId).compose(RxHelper.io_main())
    }

    override fun unionPayConfirm(orderId: String, agreeId: String, code: String): Observable<BaseResponseEntity<Any>> {
        return HttpManager.instance.createApi(ApiServicer::class.java)
                .unionConfirm(orderId, agreeId, code).compose(RxHelper.io_main())
    }

    /**
     * wxPay, aliPay and unionPay pass the caller's map to their endpoints without changes, so the
     * caller decides which keys it holds. The three methods differ only in the endpoint and in the
     * result type.
     */
    override fun wxPay(map: HashMap<String, String>): Observable<BaseResponseEntity<WxPayResultEntity>> {
        return HttpManager.instance.createApi(ApiServicer::class.java)
                .wxPayAdvert(map).compose(RxHelper.io_main())
    }

    override fun aliPay(map: HashMap<String, String>): Observable<BaseResponseEntity<String>> {
        return HttpManager.instance.createApi(ApiServicer::class.java)
                .aliPayAdvert(map).compose(RxHelper.io_main())
    }

    override fun unionPay(map: HashMap<String, String>): Observable<BaseResponseEntity<UnionPayEntity>> {
        return HttpManager.instance.createApi(ApiServicer::class.java)
                .unionPayAdvert(map).compose(RxHelper.io_main())
    }

    /**
     * This always passes the fixed argument "1" to getBankCard, so callers cannot choose that
     * value.
     */
    override fun getBankCardList(): Observable<BaseResponseEntity<List<BankCardEntity>>> {
        return HttpManager.instance.createApi(ApiServicer::class.java)
                .getBankCard("1").compose(RxHelper.io_main())
    }
}
