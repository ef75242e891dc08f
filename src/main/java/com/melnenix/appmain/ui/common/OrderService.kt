/*
 * Builds a single Retrofit Api for the merchant order endpoints on first use and keeps it in the
 * companion. The OkHttp client behind it is copied from Retrofit2Manager's client. It gets
 * interceptors that add a language header and the apisigns token read from the accounts
 * preferences, that log bodies, and that run TokenInterceptor. It is then stored back into
 * Retrofit2Manager before createApi is called. Callers reach the endpoints through
 * OrderService.api(), and each Api method returns an RxJava Observable of BaseResponseEntity that
 * does nothing until subscribed.
 */
package com.melnenix.appmain.ui.common

import com.blankj.utilcode.util.SPUtils
import com.melnenix.appmain.ui.order.bean.HotelOrderDetailBean
import com.melnenix.appmain.ui.order.bean.HotelOrderListBean
import com.melnenix.appmain.ui.order.bean.KTVListBean
import com.melnenix.appmain.ui.order.bean.MallOrderBean
import com.melnenix.appmain.ui.order.bean.MallOrderDetailBean
import com.melnenix.appmain.ui.order.bean.RiderInfoBean
import com.melnenix.appmain.ui.order.bean.TakeOutDetailBean
import com.melnenix.appmain.ui.order.bean.TakeOutOrderBean
import com.melnenix.appmain.ui.order.bean.TakeOutRefunDetailBean
import com.xx.baseutilslibrary.entity.BaseResponseEntity
import com.xx.baseutilslibrary.network.retrofit.Retrofit2Manager
import io.reactivex.Observable
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query
import retrofit2.http.QueryMap

/*订单相关*/
class OrderService {
    /**
     * State lives in the companion, so there is one cached Api and one saved base client per
     * process, shared by every caller of api().
     */
    companion object {
        /**
         * Public and mutable: once it is non-null, api() returns it unchanged. Setting it back to
         * null makes the next api() call build a new client and Api.
         */
        var sApi: Api? = null

        /** The shared client as it was at the first api() call, before these interceptors. */
        private var sBaseClient: OkHttpClient? = null

        /**
         * Retrofit2Manager.instance.okHttpClient must be non-null at the first call, or the !!
         * throws. Later calls reuse sApi and skip all setup.
         */
        fun api(): Api {
            // Because the builder starts from sBaseClient rather than the current shared client, a
            // rebuild after sApi is cleared starts again from the pre-interceptor client. The
            // second client then carries one set of these three interceptors, not two, even though
            // Retrofit2Manager's client at that time already holds the first set.
            sApi ?: run {
                // The new client starts from the shared client as it was at the first call and is
                // written back as the shared client. Every API that Retrofit2Manager creates afterwards therefore goes
                // through these interceptors. Interceptors run in the order they are added. The
                // headers are set before the logging interceptor, so the logged request shows
                // them, and TokenInterceptor sees the request last.
                sApi = (sBaseClient ?: Retrofit2Manager.instance.okHttpClient!!.also { sBaseClient = it })
                    .newBuilder()
                    .addInterceptor(Interceptor { chain ->
                        val request = chain.request()
                        // Preferences are read inside the interceptor on every request, so a token
                        // saved after the client was built is still sent without rebuilding
                        // anything.
                        val file =
                            SPUtils.getInstance(Constant.AccountsKey.FILE_NAME)
                        // header() replaces any header of the same name already on the request, so
                        // the apisigns value from the accounts file wins over one a caller set.
                        val akey = file.getString(Constant.AccountsKey.KEY_TOKEN)
                        val tokens = file.getString(Constant.AccountsKey.KEY_LONG_TOKEN)
                        // The request is copied with the two headers and passed down the chain;
                        // the response from the later interceptors and the network is returned as
                        // is.
                        chain.proceed(
                            request.newBuilder()
                                .header("language", "zh_cn")
                                .header("apisigns", akey)
                                .build()
                        )
                    })
                    .addInterceptor(
                        HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY)
                    )
                    .addInterceptor(TokenInterceptor())
                    .build()
                    .also { Retrofit2Manager.instance.okHttpClient = it }.let {
                        // Only the interface class is passed to createApi, not the client built
                        // above. The write-back in the also block must therefore come first, so
                        // that the Api is created after the shared client was replaced.
                        Retrofit2Manager.instance.createApi(Api::class.java)
                    }
            }
            // sApi is a nullable var, so the cast turns it into the non-null Api that callers
            // expect; the block above has just filled it when it was empty.
            return sApi as Api
        }
    }

    /**
     * Endpoint paths are relative names resolved against the base URL of the Retrofit instance
     * behind createApi, and every parameter goes in the query string, even on POST and PUT. List
     * calls take status and page as strings, and calls that take a HashMap send each entry as a
     * query parameter, so callers choose the keys. Some paths have two methods:
     * business_ktv_order_list with and without shop_id, the second decoding data as a String;
     * business_shop_order_modifier as POST with fixed fields and as PUT with a map; and
     * business_driver_comment with fixed fields or a map.
     */
    interface Api {
        /**
         * 	商城列表
         */
        @POST("business_shop_order_list")
        fun business_shop_order_list(
            @Query("status") status: String, @Query("page") page: String
        ): Observable<BaseResponseEntity<ArrayList<MallOrderBean>>>

        /**
         * 商城订单删除
         */
        @POST("business_shop_order_destroy")
        fun business_shop_order_destroy(
            @Query("order_shop_id") order_shop_id: String
        ): Observable<BaseResponseEntity<Any>>

        /**
         * 商城订单详情
         */
        @POST("business_shop_order_details")
        fun business_shop_order_details(
            @Query("order_id") order_id: String
        ): Observable<BaseResponseEntity<MallOrderDetailBean>>

        /**
         * 商城订单-修改订单
         */
        @POST("business_shop_order_modifier")
        fun business_shop_order_modifier(
            @Query("order_id") order_id: String,
            @Query("name") name: String,    //名字
            @Query("mobile") mobile: String,   //电话
            @Query("price") price: String
        ): Observable<BaseResponseEntity<Any>>

        /**
         *
         * 商城订单-申请发货
         */
        @POST("business_order_appeal")
        fun business_order_appeal(
            @Query("order_shop_id") order_id: String,
            @Query("appeal") appeal: String
        ): Observable<BaseResponseEntity<Any>>

        /**
         * KTV订单列表
         */
        @POST("business_ktv_order_list")
        fun business_ktv_order_list(
            @Query("status") status: String, @Query("page") page: String
        ): Observable<BaseResponseEntity<ArrayList<KTVListBean>>>

        /**
         * KTV订单列表（按店铺）
         */
        @POST("business_ktv_order_list")
        fun business_ktv_order_list(
            @Query("status") status: String, @Query("page") page: String, @Query("shop_id") shop_id: String
        ): Observable<BaseResponseEntity<String>>


        /**
         * 拼团订单列表
         */
        @POST("business_booking_order_list")
        fun business_booking_order_list(
            @Query("status") status: String, @Query("page") page: String
        ): Observable<BaseResponseEntity<ArrayList<MallOrderBean>>>

        /**
         * 拼团订单删除
         */
        @POST("business_booking_order_destroy")
        fun business_booking_order_destroy(
            @Query("order_shop_id") order_shop_id: String
        ): Observable<BaseResponseEntity<Any>>

        /**
         * 拼团订单详情
         */
        @POST("business_booking_order_details")
        fun business_booking_order_details(
            @Query("order_id") order_id: String
        ): Observable<BaseResponseEntity<MallOrderDetailBean>>

        /**
         * 商家接单
         */
        @POST("business_shop_receiving")
        fun business_shop_receiving(
            @QueryMap map: HashMap<String, String>
        ): Observable<BaseResponseEntity<Any>>

        /**
         * 确认收货
         */
        @POST("business_driver_receiving")
        fun business_driver_receiving(
            @QueryMap map: HashMap<String, String>
        ): Observable<BaseResponseEntity<Any>>

        /**
         * 酒店列表
         */
        @POST("business_hotel_order_list")
        fun business_hotel_order_list(
            @Query("status") status: String,
            @Query("page") page: String
        ): Observable<BaseResponseEntity<ArrayList<HotelOrderListBean>>>

        /**
         * 酒店订单详情
         */
        @POST("business_hotel_order_details")
        fun business_hotel_order_details(
            @Query("order_id") order_id: String
        ): Observable<BaseResponseEntity<HotelOrderDetailBean>>

        /**
         * 拼团订单列表
         */
        @POST("business_group_order_list")
        fun business_group_order_list(
            @QueryMap map: HashMap<String, String>
        ): Observable<BaseResponseEntity<ArrayList<HotelOrderListBean>>>

        /**
         * 拼团列表 -- 删除
         */
        @POST("business_group_order_del")
        fun business_group_order_del(
            @QueryMap map: HashMap<String, String>
        ): Observable<BaseResponseEntity<Any>>

        /**
         * 拼团订单详情
         */
        @POST("business_group_order_details")
        fun business_group_order_details(
            @QueryMap map: HashMap<String, String>
        ): Observable<BaseResponseEntity<HotelOrderDetailBean>>

        /**
         * 拼团详情 -- 申请发货
         */
        @POST("business_group_order_appeal")
        fun business_group_order_appeal(
            @Query("order_id") order_id: String,
            @Query("appeal") appeal: String
        ): Observable<BaseResponseEntity<Any>>

        /**
         * 外卖列表
         */
        @POST("business_takeout_order_list")
        fun business_takeout_order_list(
            @Query("status") status: String,
            @Query("page") page: String
        ): Observable<BaseResponseEntity<ArrayList<TakeOutOrderBean>>>

        /**
         * 外卖 --- 详情
         */
        @POST("business_takeout_order_details")
        fun business_takeout_order_details(
            @QueryMap map: HashMap<String, String>
        ): Observable<BaseResponseEntity<TakeOutDetailBean>>

        /**
         *外卖 --- 申请退款
         */
        @POST("business_order_refund")
        fun business_order_refund(
            @QueryMap map: HashMap<String, String>
        ): Observable<BaseResponseEntity<Any>>

        /**
         *外卖 --- 退款详情
         */
        @POST("business_order_refund_details")
        fun business_order_refund_details(
            @QueryMap map: HashMap<String, String>
        ): Observable<BaseResponseEntity<TakeOutRefunDetailBean>>

        /**
         * 商城订单-修改订单
         */
        @PUT("business_shop_order_modifier")
        fun mall_update_order(@QueryMap map: HashMap<String, String>): Observable<BaseResponseEntity<Any>>

        /**
         * 订单核销
         */
        @GET("order_verify_code")
        fun order_verify_code(@QueryMap map: HashMap<String, String>): Observable<BaseResponseEntity<Any>>

        /**
         * 	商城订单-骑士信息
         */
        @POST("business_driver_info")
        fun business_driver_info(
            @Query("order_id") order_id: String
        ): Observable<BaseResponseEntity<RiderInfoBean>>

        /**
         * 	商城订单-转点评
         */
        @POST("business_driver_comment")
        fun business_driver_comment(
            @Query("order_id") order_id: String,
            @Query("shop_id") shop_id: String,
            @Query("comment_content") comment_content: String,
            @Query("comment_photo") comment_photo: String,
            @Query("driver_score") driver_score: String
        ): Observable<BaseResponseEntity<Any>>

        /**
         * 外卖详情 -- 转点评
         */
        @POST("business_driver_comment")
        fun business_driver_tk_comment(@QueryMap map: HashMap<String, String>): Observable<BaseResponseEntity<Any>>
    }
}
