/*
 * Declares the Retrofit endpoints for the payment module: paying a shop's deposit, fetching the
 * list of payment methods, paying takeout orders, sending and confirming bank-card SMS codes, and
 * listing the user's bound bank cards. Every call is a suspend function that returns a BaseBean
 * wrapper. All calls except the card list are form-encoded POSTs. Several methods share one path
 * and differ only in how the response data is typed: payShop is read as PayStoreBean or String,
 * and payOrder as Any, String, WeChatPayBean or BankCardPayEntity. The caller picks the method
 * whose result type fits the channel in the fields it sends.
 */
package com.veltarix.lib_comm_pay

import com.en.httputil.entity.BaseBean
import com.en.libcommon.bean.BankCardPayEntity
import com.veltarix.lib_comm_pay.bean.BankCardListBean
import com.veltarix.lib_comm_pay.bean.PayStoreBean
import com.veltarix.lib_comm_pay.bean.PayTypeBean
import com.veltarix.lib_comm_pay.bean.WeChatPayBean
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * unionResendCode and unionConfirm both take the same order_id and agree_id pair, so a caller must
 * keep that pair from the code request through to confirmation. getBankCardList defaults to page
 * "1" and size Integer.MAX_VALUE, so a call without arguments asks for all cards in one page; page
 * is sent as a String and size as an Int.
 */
interface PayApiService {

    /**
     * 商家订金
     */
    @FormUrlEncoded
    @POST("Commission/payShop")
    suspend fun storePay(@FieldMap map: HashMap<String, String>): BaseBean<PayStoreBean>

    /**
     * 商家订金
     */
    @FormUrlEncoded
    @POST("Commission/payShop")
    suspend fun storeAliPayPay(@FieldMap map: HashMap<String, String>): BaseBean<String>

    /**
     * 获取支付信息
     */
    @FormUrlEncoded
    @POST("TakeoutOrder/orderPayList")
    suspend fun getPayModule(
        @Field("shop_id") shopId: Int,
        @Field("pay") pay: String,
        @Field("price") price: String
    ): BaseBean<List<PayTypeBean>>

    /**
     * 获取支付信息
     */
    @FormUrlEncoded
    @POST("TakeoutOrder/orderPayList")
    suspend fun getPayModule(@FieldMap map: HashMap<String, String>): BaseBean<List<PayTypeBean>>

    /**
     * 商家订金 (银联支付)
     */
    @FormUrlEncoded
    @POST("Commission/payShop")
    suspend fun unionPayStore(@FieldMap map: HashMap<String, String>): BaseBean<PayStoreBean>

    //重新发送验证码
    @FormUrlEncoded
    @POST("TakeoutOrder/payBankResend")
    suspend fun unionResendCode(@Field("order_id") orderId: String, @Field("agree_id") agreeId: String): BaseBean<Any>

    /**
     * 确认银联支付的验证码
     */
    @FormUrlEncoded
    @POST("TakeoutOrder/payBankConfirm")
    suspend fun unionConfirm(
        @Field("order_id") orderId: String,
        @Field("agree_id") agreeId: String,
        @Field("code") code: String
    ): BaseBean<Any>

    /**
     * 支付
     */
    @FormUrlEncoded
    @POST("TakeoutOrder/payOrder")
    suspend fun orderPay(@FieldMap map: HashMap<String, String>): BaseBean<Any>

    /**
     * 支付宝支付
     */
    @FormUrlEncoded
    @POST("TakeoutOrder/payOrder")
    suspend fun orderAliPay(@FieldMap map: HashMap<String, String>): BaseBean<String>

    /**
     * 微信支付
     */
    @FormUrlEncoded
    @POST("TakeoutOrder/payOrder")
    suspend fun orderWeChatPay(@FieldMap map: HashMap<String, String>): BaseBean<WeChatPayBean>

    /**
     * 获取银联支付短信验证码
     */
    @FormUrlEncoded
    @POST("TakeoutOrder/payOrder")
    suspend fun unionPaySendCode(@FieldMap map: HashMap<String, String>): BaseBean<BankCardPayEntity>

    /**
     * 获取绑定的银行卡
     */
    @GET("CustomUser/bankCardList")
    suspend fun getBankCardList(
        @Query("page") pageNo: String = "1",
        @Query("size") pageSize: Int = Integer.MAX_VALUE
    ): BaseBean<List<BankCardListBean>>
}
