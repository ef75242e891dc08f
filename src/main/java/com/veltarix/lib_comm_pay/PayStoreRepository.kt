/*
 * Exposes each PayApiService endpoint as a suspend function for the view-model layer. Each
 * function asks HttpManager.instance.createApi for a service proxy on every call and forwards its
 * arguments unchanged. The class keeps no state and does not inspect responses, so BaseBean
 * results reach the caller as received. Because there is no catch here, exceptions from a failed
 * request propagate to the calling coroutine.
 */
package com.veltarix.lib_comm_pay

import com.en.httputil.entity.BaseBean
import com.en.httputil.manager.HttpManager
import com.en.libcommon.bean.BankCardPayEntity
import com.en.libcommon.mvvm.BaseRepository
import com.veltarix.lib_comm_pay.bean.BankCardListBean
import com.veltarix.lib_comm_pay.bean.PayStoreBean
import com.veltarix.lib_comm_pay.bean.PayTypeBean
import com.veltarix.lib_comm_pay.bean.WeChatPayBean

class PayStoreRepository : BaseRepository() {

    suspend fun storePay(hashMap: HashMap<String, String>): BaseBean<PayStoreBean> =
        HttpManager.instance.createApi(PayApiService::class.java).storePay(hashMap)

    /**
     * Posts to the same payShop path as storePay, but the response data is read as a plain String
     * instead of a PayStoreBean.
     */
    suspend fun storeAliPayPay(hashMap: HashMap<String, String>): BaseBean<String> =
        HttpManager.instance.createApi(PayApiService::class.java).storeAliPayPay(hashMap)

    /**
     * The type argument is sent as the "pay" form field, along with shop_id and price.
     */
    suspend fun getPayModule(
        shopId: Int,
        type: String,
        price: String
    ): BaseBean<List<PayTypeBean>> =
        HttpManager.instance.createApi(PayApiService::class.java).getPayModule(shopId, type, price)


    /**
     * Map variant of the same orderPayList call, for callers that build the form fields
     * themselves.
     */
    suspend fun getPayModule(map: HashMap<String, String>): BaseBean<List<PayTypeBean>> =
        HttpManager.instance.createApi(PayApiService::class.java).getPayModule(map)

    /**
     * Arguments are passed positionally in the order order_id, agree_id, so swapping them at a
     * call site swaps the form fields.
     */
    suspend fun unionResendCode(orderId: String, agreeId: String): BaseBean<Any> =
        HttpManager.instance.createApi(PayApiService::class.java).unionResendCode(orderId,agreeId)

    suspend fun unionPayStore(hashMap: HashMap<String, String>): BaseBean<PayStoreBean> =
        HttpManager.instance.createApi(PayApiService::class.java).unionPayStore(hashMap)

    /**
     * Submits the SMS code for the same order and agreement pair used when the code was sent or
     * resent.
     */
    suspend fun unionConfirm(orderId: String, agreeId: String, code: String): BaseBean<Any> =
        HttpManager.instance.createApi(PayApiService::class.java).unionConfirm(orderId, agreeId, code)

    suspend fun orderPay(hashMap: HashMap<String, String>): BaseBean<Any> =
        HttpManager.instance.createApi(PayApiService::class.java).orderPay(hashMap)

    /**
     * Posts to the same payOrder path as orderPay, with the response data typed as a String.
     */
    suspend fun orderAliPay(hashMap: HashMap<String, String>): BaseBean<String> =
        HttpManager.instance.createApi(PayApiService::class.java).orderAliPay(hashMap)

    suspend fun orderWeChatPay(hashMap: HashMap<String, String>): BaseBean<WeChatPayBean> =
        HttpManager.instance.createApi(PayApiService::class.java).orderWeChatPay(hashMap)

    /**
     * Named sendCode here, but it calls unionPaySendCode, which posts to payOrder and reads the
     * result as BankCardPayEntity.
     */
    suspend fun sendCode(hashMap: HashMap<String, String>): BaseBean<BankCardPayEntity> =
        HttpManager.instance.createApi(PayApiService::class.java).unionPaySendCode(hashMap)

    /**
     * Passes no paging arguments, so the service defaults apply: page "1" with size
     * Integer.MAX_VALUE.
     */
    suspend fun bankCartList(): BaseBean<List<BankCardListBean>> =
        HttpManager.instance.createApi(PayApiService::class.java).getBankCardList()

}
