/*
 * Builds one shared Retrofit service for the app's server endpoints and declares those endpoints
 * as the Api interface. The first call to api() copies the OkHttp client held by Retrofit2Manager
 * and adds a DoubleTokenInterceptor plus a logging interceptor set to Level.NONE. It stores the
 * new client and a rebuilt Retrofit back on the manager, and caches the Api the manager creates in
 * sApi. The interceptor's callbacks read two tokens from the "accounts" preferences, judge expiry
 * from the JSON status and code of a response, and renew the short token through the cached Api's
 * refreshToken endpoint. Every Api method except getToken returns an RxJava Observable of
 * BaseResponseEntity.
 */
package com.melnenix.appmain.ui.common

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.SPUtils
import com.darkhorse.httphelper.interceptor.DoubleTokenInterceptor
import com.darkhorse.httphelper.minterface.IDoubleToken
import com.melnenix.appmain.ui.home.bean.BusinessScopeBean
import com.melnenix.appmain.ui.home.bean.CommonImgsBean
import com.melnenix.appmain.ui.home.bean.GoodsDrinkBean
import com.melnenix.appmain.ui.home.bean.GoodsSpecificationBean
import com.melnenix.appmain.ui.home.bean.HomeAddSpellBean
import com.melnenix.appmain.ui.home.bean.HomeColorAddBean
import com.melnenix.appmain.ui.home.bean.HomeColorBean
import com.melnenix.appmain.ui.home.bean.HomeCouponListBean
import com.melnenix.appmain.ui.home.bean.HomeKTVBulkListBean
import com.melnenix.appmain.ui.home.bean.HomeKTVBulkStateListBean
import com.melnenix.appmain.ui.home.bean.HomeKTVRoomBean
import com.melnenix.appmain.ui.home.bean.HomePageBean
import com.melnenix.appmain.ui.home.bean.HomeResercationDetailBean
import com.melnenix.appmain.ui.home.bean.HomeShopDataBean
import com.melnenix.appmain.ui.home.bean.HomeShopInfoListBean
import com.melnenix.appmain.ui.home.bean.HomeShopListBean
import com.melnenix.appmain.ui.home.bean.HomeSizeAddBean
import com.melnenix.appmain.ui.home.bean.HomeSizeBean
import com.melnenix.appmain.ui.home.bean.HomeSpellAddBean
import com.melnenix.appmain.ui.home.bean.HomeSpellListDetailBean
import com.melnenix.appmain.ui.home.bean.HotelDetailBean
import com.melnenix.appmain.ui.home.bean.ImageListBean
import com.melnenix.appmain.ui.home.bean.KTVBulkDetailBean
import com.melnenix.appmain.ui.home.bean.KTvShopDataBean
import com.melnenix.appmain.ui.home.bean.NotDataBean
import com.melnenix.appmain.ui.home.bean.ReaIIDeatilBean
import com.melnenix.appmain.ui.home.bean.RefreshBean
import com.melnenix.appmain.ui.home.bean.ShippingFeeBean
import com.melnenix.appmain.ui.home.bean.ShopKTVDataBean
import com.melnenix.appmain.ui.home.bean.ShopKTVStartBean
import com.melnenix.appmain.ui.home.bean.StoreActivityBean
import com.melnenix.appmain.ui.home.bean.TakeOutDetailBean
import com.melnenix.appmain.ui.home.bean.TakeOutSpellListBean
import com.melnenix.appmain.ui.home.bean.TypeSettingBean
import com.melnenix.appmain.ui.home.bean.WithdrawalTypeBean
import com.melnenix.appmain.ui.login.RiderLoginActivity
import com.melnenix.appmain.ui.login.ridermvp.bean.LoginBean
import com.melnenix.appmain.ui.login.ridermvp.bean.RealIdentifienBean
import com.melnenix.appmain.ui.login.ridermvp.bean.TokenBean
import com.melnenix.appmain.ui.my.bean.AccountBean
import com.melnenix.appmain.ui.my.bean.BankCradEditBean
import com.melnenix.appmain.ui.my.bean.BankCradListBean
import com.melnenix.appmain.ui.my.bean.MoneyBean
import com.melnenix.appmain.ui.my.bean.MyAnalysisCfBean
import com.melnenix.appmain.ui.my.bean.MyAnalysisSellBean
import com.melnenix.appmain.ui.my.bean.MyContractBean
import com.melnenix.appmain.ui.my.bean.MyInfoBean
import com.melnenix.appmain.ui.my.bean.MyOpinionBean
import com.melnenix.appmain.ui.my.bean.QuestionListBean
import com.melnenix.appmain.ui.my.bean.ServiceBean
import com.melnenix.appmain.ui.my.bean.SystemInfoBean
import com.melnenix.appmain.ui.my.bean.VideoTutorialItemtem
import com.melnenix.appmain.ui.order.bean.LogisticaOrderListBean
import com.xx.baseutilslibrary.entity.BaseResponseEntity
import com.xx.baseutilslibrary.extensions.handler
import com.xx.baseutilslibrary.network.retrofit.Retrofit2Manager

import io.reactivex.Observable

import java.util.ArrayList
import java.util.HashMap

import okhttp3.MultipartBody
import okhttp3.logging.HttpLoggingInterceptor

import org.json.JSONException
import org.json.JSONObject

import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * Has no instance members; all use goes through the companion's api() and the nested Api
 * interface.
 */
class ApiService {

    /**
     * Companion state exists once per process, so every caller of api() shares the same cached Api
     * and the token callbacks built along with it.
     */
    companion object {
        /**
         * Cached Api, which stays null until the first api() call finishes its setup. It is a
         * public var, so other code can read it directly or set it back to null, and the next
         * api() call then runs the whole setup again. refreshShortToken reads it with !!, so it
         * must already be set before any refresh runs.
         */
        var sApi: Api? = null
        /**
         * Returns the cached Api and builds it on the first call; the null check means later calls
         * skip straight to the return. Setup needs Retrofit2Manager to already hold both an
         * OkHttpClient and a Retrofit. Both are read with !!, so a missing one throws
         * NullPointerException inside this call.
         */
        fun api(): Api {
            if (sApi == null) {
                // Starts from whatever client the manager holds at this moment. OkHttp's
                // newBuilder keeps that client's settings and interceptors, and the copy shares
                // its connection pool and dispatcher with the original.
                val okHttpClient = Retrofit2Manager.instance.okHttpClient
                // Application interceptors run in the order they are added. DoubleTokenInterceptor
                // therefore wraps the logging interceptor, and the logging interceptor sees each
                // request only after the token interceptor has passed it on.
                // retryOnConnectionFailure(true) lets OkHttp retry a request on its own when the
                // connection fails.
                val client = okHttpClient!!
                    .newBuilder()
                    .retryOnConnectionFailure(true)
                    .addInterceptor(DoubleTokenInterceptor(object : IDoubleToken {
                        // Renews the short token by posting to sj_token_refresh through the cached
                        // Api. The outcome goes to the handler extension as a data callback and an
                        // error-code callback, and the last two callbacks passed are empty. The
                        // renewed value reaches later requests only through the "apisigns"
                        // preference.
                        override fun refreshShortToken() {
                            var finished = false
                            // sApi!! throws if api() has not yet stored the Api, so this depends
                            // on setup having finished before any request reaches the interceptor.
                            // The refreshToken declaration carries the header "signlogins:1",
                            // whose name is the same string getLongTokenKey returns.
                            sApi!!.refreshToken()
                                .handler({ _, data ->
                                    finished = true
                                    // The new api_token is saved in the "accounts" preferences
                                    // under "apisigns", the same file and key getShortToken reads.
                                    // A successful response without data stores nothing, so the
                                    // interceptor hands the caller the expired response.
                                    data?.let { SPUtils.getInstance("accounts").put("apisigns", it.api_token) }
                                }, { code ->

                                    SPUtils.getInstance().clear()
                                    SPUtils.getInstance("accounts").clear()
                                    finished = true
                                    // Any refresh error clears the default SPUtils preferences and
                                    // the named "accounts" file that holds both tokens, then
                                    // opens RiderLoginActivity.
                                    ActivityUtils.startActivity(RiderLoginActivity::class.java)
                                }, {}, {})
                        }

                        // Decides from the raw response body whether the short token has expired.
                        // A true result asks the interceptor to refresh the short token. The body
                        // must parse as a JSON object. An array, plain text or an HTML error page
                        // makes the JSONObject constructor throw JSONException, which is caught
                        // here and treated as not expired.
                        override fun isShortTokenExpire(result: String): Boolean {
                            val jsonObject = try { JSONObject(result) } catch (e: JSONException) { return false }

                            // optInt returns 0 when "status" is 0, and also when the field is
                            // missing or not a number. A body with no status field is therefore
                            // judged by its code alone. Example: {"code":30003} reads as status 0
                            // with code 30003 and counts as expired.
                            if (jsonObject.optInt("status") == 0) {
                                // A missing or non-numeric "code" reads as 0, which matches
                                // neither accepted value, so such a body returns false.
                                val code = jsonObject.optInt("code")
                                // Only these two codes count as expired. Example:
                                // {"status":0,"code":30004} returns true, while
                                // {"status":0,"code":30005} returns false.
                                return (code == 30004 || code == 30003)
                            }
                            // Any nonzero status means not expired, whatever the code. Example:
                            // {"status":1,"code":30004} returns false.
                            return false
                        }

                        // The long and short tokens live in the same "accounts" file under
                        // different keys. A successful refresh writes only "apisigns" and leaves
                        // the "signlogins" value read here unchanged.
                        override fun getLongToken(): String {
                            return SPUtils.getInstance("accounts").getString("signlogins")
                        }

                        override fun getShortToken(): String {
                            return SPUtils.getInstance("accounts").getString("apisigns")
                        }

                        // The literal "signlogins" appears here, in getLongToken's preference
                        // lookup, and in refreshToken's @Headers("signlogins:1"). The three are
                        // kept equal by hand, so changing one leaves the others using the old
                        // name.
                        override fun getLongTokenKey(): String {
                            return "signlogins"
                        }

                        // Returns the literal key instead of reading it from one shared place. The
                        // refresh callback and getShortToken each spell out "apisigns" as well, so
                        // all three must change together.
                        override fun getShortTokenKey(): String {
                            return "apisigns"
                        }
                    }))
                    .addInterceptor(
                        // 请求中含有密码和token，不输出日志
                        HttpLoggingInterceptor().setLevel(
                            HttpLoggingInterceptor.Level.NONE
                        )
                    )
                    .build()
                // retrofit!! throws NullPointerException if the manager has not built a Retrofit
                // yet.
                val retrofit = Retrofit2Manager.instance.retrofit
                // The builder is built again without any changes, so newRetrofit keeps the old
                // instance's configuration. No client is set on this builder, so the new
                // OkHttpClient is not attached to newRetrofit at this step; the two are handed to
                // the manager separately below.
                val newRetrofit = retrofit!!.newBuilder().build()

                // The rebuilt Retrofit and the intercepted client are both stored on the manager
                // before createApi runs, so anything createApi reads from the manager already sees
                // them. Other code that reads these manager fields afterwards also gets the client
                // carrying the token interceptor.
                Retrofit2Manager.instance.retrofit = newRetrofit
                Retrofit2Manager.instance.okHttpClient = client

                // Creates the Api implementation through the manager and caches it; from here on,
                // api() returns this same object.
                sApi = Retrofit2Manager.instance.createApi(Api::class.java)
            }
            // The cast only removes nullability, since sApi was assigned just above or on an
            // earlier call.
            return sApi as Api
        }


    }

    interface Api {

        //首页轮播
        @POST("business_images_type")
        fun getImageList(): Observable<BaseResponseEntity<ArrayList<ImageListBean>>>

        //全部商家
        @POST("business_home_page")
        fun homePage(
            @Query("page") page: String
        ): Observable<BaseResponseEntity<ArrayList<HomePageBean>>>

        //获取token
        @POST("login/TimeToken")
        fun getToken(): Call<BaseResponseEntity<TokenBean>>

        //刷新api_token
        @Headers("signlogins:1")
        @POST("sj_token_refresh")
        fun refreshToken(): Observable<BaseResponseEntity<RefreshBean>>

        //密码登录 账号 密码
        @FormUrlEncoded
        @POST("sj_login")
        fun login(
            @Field("mobile") mobile: String,
            @Field("pwd") type: String
        ): Observable<BaseResponseEntity<LoginBean>>

        //骑手登录 账号 密码
        @FormUrlEncoded
        @POST("login")
        fun riderLogin(
            @Field("mobile") mobile: String,
            @Field("pwd") type: String
        ): Observable<BaseResponseEntity<String>>

        //手机验证码登录 账号 验证码
        @FormUrlEncoded
        @POST("sj_mobile_login")
        fun mobile_login(
            @Field("mobile") mobile: String,
            @Field("verify_code") type: String
        ): Observable<BaseResponseEntity<LoginBean>>

        //注册 phoneNo verify_code pwd
        @FormUrlEncoded
        @POST("sj_register")
        fun register(
            @Field("mobile") mobile: String,
            @Field("verify_code") code: String,
            @Field("pwd") type: String,
            @Field("recommend_id") recommend_id: String
        ): Observable<BaseResponseEntity<LoginBean>>

        //获取手机验证码 手机号 type
        @FormUrlEncoded
        @POST("get_pin")
        fun get_pin(
            @Field("mobile") mobile: String,
            @Field("type") type: String
        ): Observable<BaseResponseEntity<Any>>

        //获取手机验证码
        @POST("get_pin")
        fun get_pin(@QueryMap map: HashMap<String, String>): Observable<BaseResponseEntity<Any>>

        //忘记密码
        @FormUrlEncoded
        @PUT("sj_pwd")
        fun forgetPwd(
            @Field("mobile") mobile: String,
            @Field("verify_code") code: String,
            @Field("new_pwd") pwd: String
        ): Observable<BaseResponseEntity<Any>>


        //添加商家
        @POST("shop_apply")
        @FormUrlEncoded
        fun shop_apply(
            @Field("shop_name") shop_name: String,
            @Field("shop_cate_id") shop_cate_id: String,
            @Field("type") type: String,
            @Field("real_name") real_name: String,
            @Field("shop_contact") shop_contact: String,
            @Field("shop_thumb_img") shop_thumb_img: String,
            @Field("shop_slider_imgs") shop_slider_imgs: String,
            @Field("province") province: String,
            @Field("city") city: String,
            @Field("district") district: String,
            @Field("shop_address") shop_address: String,
            @Field("longitude") longitude: String,
            @Field("latitude") latitude: String,
            @Field("delivery_service") delivery_service: String,
            @Field("business_license_img") business_license_img: String,
            @Field("business_license_card") business_license_card: String,
            @Field("legal_representative_img") legal_representative_img: String,
            @Field("legal_name") legal_name: String,
            @Field("legal_card") legal_card: String,
            @Field("account_type") account_type: String,
            @Field("account_name") account_name: String,
            @Field("account") account: String,
            @Field("account_bank") account_bank: String
        ): Observable<BaseResponseEntity<Any>>


        //账户绑定
        @POST("sj_weachat_binding")
        @FormUrlEncoded
        fun boundAlipay(
            @Field("nickname") alipay_name: String,
            @Field("openid") alipay_account_num: String,
            @Field("binding_type") binding_type: String
        ): Observable<BaseResponseEntity<Any>>

        //图集详情
        @POST("business_images_list")
        @FormUrlEncoded
        fun getImage(
            @Field("type_id") type_id: String
        ): Observable<BaseResponseEntity<ArrayList<GoodsDrinkBean>>>

        //上传文件
        @POST("upload")
        @Multipart
        fun upload(@Part file: MultipartBody.Part, @Query("path") path: String): Observable<BaseResponseEntity<CommonImgsBean>>


        //获取配置信息
        @GET("configure")
        fun getService(@Query("type") type: String = "1"): Observable<BaseResponseEntity<ServiceBean>>

        //提现类型
        @GET("transfermethod")
        fun getWithdrawalType(@Query("app_port") app_port: String = "3"): Observable<BaseResponseEntity<ArrayList<WithdrawalTypeBean>>>

        //我的信息
        @POST("business_user_info")
        fun business_user_info(): Observable<BaseResponseEntity<MyInfoBean>>

        //我的账户金融
        @POST("business_user")
        fun business_user(): Observable<BaseResponseEntity<AccountBean>>

        //我的余额
        @POST("business_user")
        fun getMoney(): Observable<BaseResponseEntity<MoneyBean>>

        //我的意见
        @POST("feedback_add")
        @FormUrlEncoded
        fun feedback_add(@Field("feedback") feedback: String): Observable<BaseResponseEntity<MyOpinionBean>>

        //我的合同列表
        @POST("compact_lists")
        fun compact_lists(): Observable<BaseResponseEntity<ArrayList<MyContractBean>>>

        //我的合同详情
        @POST("compact_details")
        @FormUrlEncoded
        fun compact_details(@Field("compact_id") compact_id: String): Observable<BaseResponseEntity<MyContractBean>>

        //我的常见问题
        @POST("question_lists")
        fun question_lists(@Query("type") type: String, @Query("page") page: String): Observable<BaseResponseEntity<ArrayList<QuestionListBean>>>

        //我的常见问题详情
        @POST("question_details")
        @FormUrlEncoded
        fun question_details(@Field("question_id") question_id: String): Observable<BaseResponseEntity<QuestionListBean>>

        //系统消息列表
        @POST("message_list")
        fun message_list(): Observable<BaseResponseEntity<ArrayList<SystemInfoBean>>>

        //更新门店快递设置
        @POST("store_express_update")
        @FormUrlEncoded
        fun changeActivity(
            @Field("shop_id") shop_id: String,
            @Field("maymay_province") maymay_province: String,
            @Field("many_price_province") many_price_province: String,
            @Field("many_price") many_price: String,
            @Field("type") type: String,
            @Field("aloe_gel_price") aloe_gel_price: String,
        ): Observable<BaseResponseEntity<Any>>

        //更新商家信息
        @POST("business_info_save")
        fun business_info_save(
            @Query("id") id: String,
            @Query("sub_title") sub_title: String,
            @Query("shop_contact") shop_contact: String,
            @Query("shop_desc") shop_desc: String,
            @Query("avg_consumption") avg_consumption: String,
            @Query("tag_list") tag_list: String,
            @Query("business_time") business_time: String,
            @Query("shop_slider_imgs") shop_slider_imgs: String,
            @Query("cate_id") cate_id: String,
        ): Observable<BaseResponseEntity<Any>>

        //更新商家信息
        @FormUrlEncoded
        @POST("business_info_save")
        fun business_info_save_ws(
            @Field("id") id: String,
            @Field("sub_title") sub_title: String,
            @Field("shop_slider_imgs") shop_slider_imgs: String,
            @Field("shop_desc") shop_desc: String,
            @Field("avg_consumption") avg_consumption: String,
            @Field("tag_list") tag_list: String,
            @Field("business_time") business_time: String,
            @Field("shop_thumb_img") shop_thumb_img: String,
            @Field("shop_contact") shop_contact: String,

            ): Observable<BaseResponseEntity<Any>>

        //更新商家信息
        @POST("business_info_save")
        fun business_info_save(@QueryMap map: HashMap<String, String>): Observable<BaseResponseEntity<Any>>


        //身份证认证
        @POST("user_certifications")
        @FormUrlEncoded
        fun realIdentified(
            @Field("name") name: String,
            @Field("card_id") card_id: String,
            @Field("front_img") front_img: String,
            @Field("reverse_img") reverse_img: String
        ): Observable<BaseResponseEntity<RealIdentifienBean>>

        //保存实名认证
        @POST("user_certifications_save")
        fun user_certifications_save(@QueryMap map: HashMap<String, String>): Observable<BaseResponseEntity<Any>>

        //检测实名认证
        @POST("check_user_certifications")
        fun check_user_certifications(): Observable<BaseResponseEntity<ReaIIDeatilBean>>

        //视频教程列表
        @FormUrlEncoded
        @POST("video_lists")
        fun business_video_lists(
            @Field("page") page: Int,
            @Field("type") type: Int = 2
        ): Observable<BaseResponseEntity<ArrayList<VideoTutorialItemtem>>>

        //提交提现
        @FormUrlEncoded
        @POST("withdraw_commit")
        fun widthDraw(
            @Field("wd_amount") wd_amount: String,
            @Field("wd_type") wd_type: String
        ): Observable<BaseResponseEntity<Any>>

        //推荐门店列表
        @POST("shop_apply_lists")
        @FormUrlEncoded
        fun shop_apply_lists(@Field("page") page: String, @Field("type") type: String): Observable<BaseResponseEntity<ArrayList<HomeShopListBean>>>

        //推荐门店详情
        @POST("business_info")
        @FormUrlEncoded
        fun business_info(@Field("id") id: String): Observable<BaseResponseEntity<HomeShopDataBean>>

        //获取订单核销码
        @GET("order_verify_code")
        fun order_verify_code(@QueryMap map: HashMap<String, String>): Observable<BaseResponseEntity<Any>>


        //获取提现账户列表
        @POST("business_bankcard_lists")
        fun business_bankcard_lists(@Query("page") page: String): Observable<BaseResponseEntity<ArrayList<BankCradListBean>>>

        //获取提现账户详情
        @POST("business_bankcard_details")
        fun business_bankcard_details(@QueryMap map: HashMap<String, String>): Observable<BaseResponseEntity<String>>

        //获取银行列表
        @POST("business_banktype_list")
        fun business_banktype_list(@QueryMap map: HashMap<String, String>): Observable<BaseResponseEntity<ArrayList<LogisticaOrderListBean>>>

        //获取提现账户添加
        @POST("business_bankcard_add")
        fun business_bankcard_add(@QueryMap map: HashMap<String, String>): Observable<BaseResponseEntity<BankCradEditBean>>

        //获取提现账户删除
        @POST("business_bankcard_unbind")
        fun business_bankcard_unbind(@QueryMap map: HashMap<String, String>): Observable<BaseResponseEntity<Any>>

        //获取销售分析
        @POST("shop_sales_analysis")
        fun shop_sales_analysis(@QueryMap map: HashMap<String, String>): Observable<BaseResponseEntity<ArrayList<MyAnalysisSellBean>>>


        //获取财务分析
        @POST("shop_financial_account")
        fun shop_financial_account(@QueryMap map: HashMap<String, String>): Observable<BaseResponseEntity<ArrayList<MyAnalysisCfBean>>>

        //获取财务分析列表
        @POST("shop_financial_account_list")
        fun shop_financial_account_list(@QueryMap map: HashMap<String, String>): Observable<BaseResponseEntity<ArrayList<MyAnalysisCfBean>>>

        //快递公司列表
        @GET("logistics_list")
        fun logistics_list(): Observable<BaseResponseEntity<ArrayList<LogisticaOrderListBean>>>

        //编辑快递公司
        @POST("business_booking_order_logistics_modifier")
        fun business_booking_order_logistics_modifier(@QueryMap map: HashMap<String, String>): Observable<BaseResponseEntity<Any>>

        //编辑快递公司
        @POST("business_order_logistics_modifier")
        fun business_order_logistics_modifier(
            @Query("order_sn") order_sn: String,
            @Query("logistics_id") logistics_id: String,
            @Query("logistics_no") logistics_no: String,
            @Query("type") type: String,
        ): Observable<BaseResponseEntity<Any>>

        //    修改支付密码
        @FormUrlEncoded
        @PUT("sj_paypwd")
        fun sj_paypwd(@FieldMap map: HashMap<String, String>): Observable<BaseResponseEntity<Any>>

        //外卖页面--商品列表
        @POST("busness_product_lists")
        @FormUrlEncoded
        fun busness_product_details(@Field("page") page: String, @Field("shop_id") shop_id: String, @Field("is_shelves") is_shelves: String): Observable<BaseResponseEntity<ArrayList<HomeShopInfoListBean>>>


        //商家入驻-分类添加
        @POST("business_category_add")
        @FormUrlEncoded
        fun business_category_add(@Field("category_name") category_name: String, @Field("shop_id") shop_id: String, @Field("scope_cate_id") scope_cate_id: String): Observable<BaseResponseEntity<HomeAddSpellBean>>

        //经营范围列表
        @POST("business_scope")
        fun business_scope(): Observable<BaseResponseEntity<ArrayList<BusinessScopeBean>>>

        //商家入驻-分类列表
        @POST("business_category_lists")
        @FormUrlEncoded
        fun business_category_lists(@Field("shop_id") shop_id: String): Observable<BaseResponseEntity<ArrayList<TypeSettingBean>>>

        //商家入驻-分类删除
        @POST("business_category_del")
        @FormUrlEncoded
        fun business_category_del(@Field("cate_id") cate_id: String): Observable<BaseResponseEntity<String>>

        //商家入驻-商品分类列表
        @POST("get_seed_categorys")
        fun mall_all_category(@Query("cate_id") cate_id: String): Observable<BaseResponseEntity<ArrayList<TypeSettingBean>>>

        //商家入驻-KTV分类
        @POST("business_ktv_category")
        fun business_ktv_category(): Observable<BaseResponseEntity<ArrayList<TypeSettingBean>>>


        //拼团-列表
        @POST("group_buying_lists")
        fun group_buying_lists(@Query("shop_id") shop_id: String, @Query("is_booking") is_booking: String, @Query("page") page: String): Observable<BaseResponseEntity<ArrayList<HomeShopInfoListBean>>>

        //拼团-KTV列表
        @POST("group_buying_lists")
        fun group_buying_lists(@Query("shop_id") shop_id: String, @Query("is_booking") is_booking: String, @Query("page") page: String, @Query("type") type: String): Observable<BaseResponseEntity<ArrayList<HomeKTVBulkStateListBean>>>

        //拼团-上下架
        @PUT("group_buying_racking")
        fun group_buying_racking(@Query("buy_id") buy_id: String, @Query("type") type: String): Observable<BaseResponseEntity<Any>>

        //拼团-KTV上下架
        @PUT("group_buying_racking")
        fun ktv_racking(@Query("buy_id") buy_id: String, @Query("type") type: String): Observable<BaseResponseEntity<String>>

        //拼团-详情
        @POST("group_buying_details")
        fun group_buying_details(@Query("buy_id") buy_id: String, @Query("shop_id") shop_id: String): Observable<BaseResponseEntity<HomeSpellListDetailBean>>

        //拼团-KTV详情
        @POST("group_buying_details")
        fun ktv_buying_details(@Query("buy_id") buy_id: String, @Query("shop_id") shop_id: String): Observable<BaseResponseEntity<KTVBulkDetailBean>>

        //拼团列表按钮-规则删除
        @POST("group_buying_rule_del")
        fun group_buying_rule_del(@Query("id") id: String): Observable<BaseResponseEntity<Any>>

        //拼团列表按钮-菜品删除
        @POST("group_buying_dishes_del")
        fun group_buying_dishes_del(@Query("id") id: String, @Query("buy_id") buy_id: String): Observable<BaseResponseEntity<Any>>

        //拼团列表按钮-删除
        @POST("group_buying_del")
        fun group_buying_del(@Query("buy_id") buy_id: String): Observable<BaseResponseEntity<Any>>

        //拼团-KTV删除
        @POST("group_buying_del")
        fun ktv_buying_del(@Query("buy_id") buy_id: String): Observable<BaseResponseEntity<String>>

        //拼团-新建
        @POST("group_buying_add")
        fun group_buying_add(
            @Query("shop_id") shop_id: String, @Query(
                encoded = false, value = "title"
            ) title: String, @Query("cate_id") cate_id: String, @Query(
                encoded = false, value = "price"
            ) price: String, @Query(
                encoded = false, value = "original_price"
            ) original_price: String, @Query(
                encoded = false, value = "people_number"
            ) people_number: String, @Query(
                encoded = false, value = "img_url"
            ) img_url: String, @Query(
                encoded = false, value = "group_imgs"
            ) group_imgs: String, @Query(
                encoded = false, value = "dishes_imgs"
            ) dishes_imgs: String, @Query(
                encoded = false, value = "start_time"
            ) start_time: String, @Query(
                encoded = false, value = "end_time"
            ) end_time: String, @Query(
                encoded = false, value = "available_date"
            ) available_date: String, @Query(
                encoded = false, value = "use_time"
            ) use_time: String, @Query(
                encoded = false, value = "purchase_data"
            ) purchase_data: String, @Query(
                encoded = false, value = "dishes_data"
            ) dishes_data: String, @Query("type") type: String

        ): Observable<BaseResponseEntity<Any>>

        //拼团-KTV新建
        @POST("group_buying_add")
        fun ktv_business_add(@QueryMap map: HashMap<String, String>): Observable<BaseResponseEntity<Any>>

        //拼团-编辑
        @PUT("group_buying_modifier")
        fun group_buying_modifier(
            @Query("shop_id") shop_id: String, @Query("buy_id") buy_id: String, @Query("title") title: String, @Query("price") price: String, @Query("original_price") original_price: String, @Query("people_number") people_number: String, @Query("img_url") img_url: String, @Query("group_imgs") group_imgs: String, @Query("dishes_imgs") dishes_imgs: String, @Query("start_time") start_time: String, @Query("end_time") end_time: String, @Query("available_date") available_date: String, @Query("use_time") use_time: String, @Query("purchase_data") purchase_data: String, @Query("dishes_data") dishes_data: String

        ): Observable<BaseResponseEntity<Any>>

        //拼团-KTV编辑
        @PUT("group_buying_modifier")
        fun ktv_buying_modifier(@QueryMap map: HashMap<String, String>): Observable<BaseResponseEntity<String>>

        //拼单-规则列表
        @POST(value = "group_booking_lists")
        fun group_booking_lists(@Query("shop_id") shop_id: String): Observable<BaseResponseEntity<TakeOutSpellListBean>>

        //拼团-商品列表-规则、商品、新增 获取规格
        @FormUrlEncoded
        @POST(value = "group_booking_lists")
        fun group_booking_lists(@Field("shop_id") shop_id: String, @Field("goods_id") goods_id: String): Observable<BaseResponseEntity<ArrayList<GoodsSpecificationBean>>>

        //拼团-表单新增页面-选择规格
        @FormUrlEncoded
        @POST("group_booking_lists")
        fun group_booking_list_ss(@Field("shop_id") shop_id: String, @Field("goods_id") goods_id: String): Observable<BaseResponseEntity<ArrayList<GoodsSpecificationBean>>>

        //拼团-规则新增
        @FormUrlEncoded
        @POST("group_booking_add")
        fun group_booking_add(
            @Field("shop_id") shop_id: String,
            @Field("people") people: String,
            @Field("discount_amount") discount_amount: String,
            @Field("exemption") exemption: String
        ): Observable<BaseResponseEntity<NotDataBean>>

        //拼团-规则新增
        @POST("group_booking_add")
        fun group_booking_add(@QueryMap map: HashMap<String, String>): Observable<BaseResponseEntity<HomeSpellAddBean>>

        //拼团-规则删除
        @FormUrlEncoded
        @POST("group_booking_del")
        fun group_booking_del(@Field("group_id") group_id: String, @Field("shop_id") shop_id: String): Observable<BaseResponseEntity<NotDataBean>>

        //拼团-规则删除
        @POST("group_booking_del")
        fun group_booking_del(@QueryMap map: HashMap<String, String>): Observable<BaseResponseEntity<Any>>

        //外卖页面--商品删除
        @PUT("busness_product_del")
        fun busness_product_del(@QueryMap map: HashMap<String, String>): Observable<BaseResponseEntity<Any>>

        //外卖页面--商品列表 上下架
        @PUT("busness_product_shelve")
        fun busness_product_shelve(@QueryMap map: HashMap<String, String>): Observable<BaseResponseEntity<Any>>

        //外卖页面--商品新增
        @POST("business_product_add")
        @FormUrlEncoded
        fun business_product_add(
            @Field("shop_id") shop_id: String,
            @Field("cate_id") cate_id: String,
            @Field("goods_cate_id") goods_cate_id: String,
            @Field("plate_id") plate_id: String,
            @Field("delivery_setting_id") delivery_setting_id: String,
            @Field("group_id") group_id: String,
            @Field("goods_name") goods_name: String,
            @Field("goods_introduce") goods_introduce: String,
            @Field("goods_thumb_img") goods_thumb_img: String,
            @Field("goods_description_img") goods_description_img: String,
            @Field("goods_price") goods_price: String,
            @Field("goods_market_price") goods_market_price: String,
            @Field("is_shelves") is_shelves: String,
            @Field("is_recommend") is_recommend: String,
            @Field("spec_id") spec_id: String,
            @Field("group_data") group_data: String,
        ): Observable<BaseResponseEntity<Any>>


        //外卖页面--商品编辑
        @POST(value = "busness_product_modifier")
        @FormUrlEncoded
        fun busness_product_modifier(
            @Field("goods_id") goods_id: String,
            @Field("shop_id") shop_id: String,
            @Field("cate_id") cate_id: String,
            @Field("goods_cate_id") goods_cate_id: String,
            @Field("plate_id") plate_id: String,
            @Field("delivery_setting_id") delivery_setting_id: String,
            @Field("group_id") group_id: String,
            @Field("goods_name") goods_name: String,
            @Field("goods_introduce") goods_introduce: String,
            @Field("goods_thumb_img") goods_thumb_img: String,
            @Field("goods_description_img") goods_description_img: String,
            @Field("goods_price") goods_price: String,
            @Field("goods_market_price") goods_market_price: String,
            @Field("is_shelves") is_shelves: String,
            @Field("is_recommend") is_recommend: String,
            @Field("spec_id") spec_id: String,
            @Field("group_data") group_data: String,
        ): Observable<BaseResponseEntity<Any>>

        //外卖页面--商品详情
        @POST(value = "busness_product_details")
        @FormUrlEncoded
        fun busness_mall_details_s(@Field("shop_id") shop_id: String, @Field("goods_id") goods_id: String): Observable<BaseResponseEntity<TakeOutDetailBean>>

        //外卖页面--商品规格新增
        @FormUrlEncoded
        @POST("busness_product_specification_add")
        fun specificationAdd(
            @Field("goods_id") goods_id: String,
            @Field("spec_id") spec_id: String,
            @Field("spec_name") spec_name: String,
            @Field("item_id") item_id: String,
            @Field("item_name") item_name: String,
            @Field("price") price: String,
            @Field("stock") stock: String,
            @Field("weight") weight: String,
            @Field("volume") volume: String,
        ): Observable<BaseResponseEntity<String>>

        //外卖页面--一级规格新增
        @FormUrlEncoded
        @POST("busness_product_specification_addone")
        fun specificationAdd_1(@Field("goods_id") goods_id: String, @Field("shop_id") shop_id: String, @Field("spec_name") spec_name: String): Observable<BaseResponseEntity<HomeColorAddBean>>

        //外卖页面--一级规格列表
        @FormUrlEncoded
        @POST("busness_product_specification_listsone")
        fun specificationAdd_1List(@Field("goods_id") goods_id: String, @Field("shop_id") shop_id: String): Observable<BaseResponseEntity<ArrayList<HomeColorBean>>>

        //外卖页面--二级规格新增
        @FormUrlEncoded
        @POST("busness_product_specification_addtwo")
        fun specificationAdd_2(@Field("spec_id") spec_id: String, @Field("item_name") item_name: String): Observable<BaseResponseEntity<HomeSizeAddBean>>

        //外卖页面--二级规格列表
        @FormUrlEncoded
        @POST("busness_product_specification_listtwo")
        fun specificationAdd_2List(@Field("spec_id") spec_id: String): Observable<BaseResponseEntity<ArrayList<HomeSizeBean>>>

        //外卖页面--优惠券列表
        @POST("busness_coupon_lists")
        @FormUrlEncoded
        fun busness_coupon_lists(@Field("page") page: String, @Field("id") id: String, @Field("coupon_type") coupon_type: String): Observable<BaseResponseEntity<ArrayList<HomeCouponListBean>>>

        //外卖页面--商家活动入驻 通过shop_id创建优惠券
        @POST("coupon_add")
        @FormUrlEncoded
        fun coupon_add(
            @Field("shop_id") shop_id: String,
            @Field("coupon") coupon: String,
            @Field("discount_amount") discount_amount: String,
            @Field("condition_amount") condition_amount: String,
            @Field("expired_time") expired_time: String,
            @Field("coupon_type") coupon_type: String,
        ): Observable<BaseResponseEntity<Any>>

        //外卖页面--商家活动入驻 通过shop_id创建优惠券
        @POST("coupon_add")
        @FormUrlEncoded
        fun kims_volume(
            @Field("shop_id") shop_id: String,
            @Field("original_amount") original_amount: String,
            @Field("purchase_amount") purchase_amount: String,
            @Field("expired_time") expired_time: String,
            @Field("describe") describe: String,
            @Field("coupon_type") coupon_type: String,
            @Field("use_time") use_time: String,
        ): Observable<BaseResponseEntity<Any>>

        //外卖页面--商家活动入驻 商家活动添加
        @POST("business_activity_add")
        @FormUrlEncoded
        fun business_activity_add(
            @Field("shop_id") shop_id: String,
            @Field("activity_name") activity_name: String,
            @Field("use_condition") use_condition: String,
            @Field("activity_amount") activity_amount: String,
            @Field("type") type: String,
        ): Observable<BaseResponseEntity<Any>>

        //外卖页面--商家活动入驻 商家活动列表
        @POST("business_activity_lists")
        fun business_activity_lists(@Query("page") page: String, @Query("shop_id") shop_id: String, @Query("type") type: String): Observable<BaseResponseEntity<ArrayList<HomeCouponListBean>>>

        //外卖页面--查看外卖模板列表
        @POST("busness_takeout_lists")
        @FormUrlEncoded
        fun busness_takeout_lists(@Field("page") page: String, @Field("shop_id") shop_id: String, @Field("shelves") shelves: String): Observable<BaseResponseEntity<ArrayList<HomeShopInfoListBean>>>

        //外卖页面--外卖模板新增
        @POST("business_takeout_add")
        @FormUrlEncoded
        fun business_takeout_add(
            @Field("shop_id") shop_id: String,
            @Field("cate_id") cate_id: String,
            @Field("delivery_setting_id") delivery_setting_id: String,
            @Field("goods_name") goods_name: String,
            @Field("goods_introduce") goods_introduce: String,
            @Field("goods_thumb_img") goods_thumb_img: String,
            @Field("goods_price") goods_price: String,
            @Field("goods_market_price") goods_market_price: String,
            @Field("solds") solds: String,
            @Field("shelves") shelves: String,
            @Field("need_box") need_box: String,
            @Field("spec_id") spec_id: String,
            @Field("group_data") group_data: String,
            @Field("group_type") group_type: String,
            @Field("group_id") group_id: String,
            @Field("goods_cate_id") goods_cate_id: String,
            @Field("goods_description_img") goods_description_img: String,
        ): Observable<BaseResponseEntity<Any>>

        //外卖页面--外卖模板详情
        @POST("busness_takeout_details")
        fun busness_takeout_details(@Query("shop_id") shop_id: String, @Query("goods_id") goods_id: String): Observable<BaseResponseEntity<TakeOutDetailBean>>

        //外卖页面--规格删除
        @POST("busness_takeout_specification_del")
        fun busness_takeout_specification_del(@QueryMap map: HashMap<String, String>): Observable<BaseResponseEntity<Any>>

        //外卖页面--规格项删除
        @PUT("busness_takeout_specification_itemdel")
        fun busness_takeout_specification_itemdel(@QueryMap map: HashMap<String, String>): Observable<BaseResponseEntity<Any>>

        //外卖页面--外卖模板编辑
        @FormUrlEncoded
        @POST("busness_takeout_modifier")
        fun busness_takeout_modifier(
            @Field("goods_id") goods_id: String,
            @Field("shop_id") shop_id: String,
            @Field("cate_id") cate_id: String,
            @Field("delivery_setting_id") delivery_setting_id: String,
            @Field("goods_name") goods_name: String,
            @Field("goods_introduce") goods_introduce: String,
            @Field("goods_thumb_img") goods_thumb_img: String,
            @Field("goods_price") goods_price: String,
            @Field("goods_market_price") goods_market_price: String,
            @Field("solds") solds: String,
            @Field("shelves") shelves: String,
            @Field("spec_id") spec_id: String,
            @Field("group_data") group_data: String,
            @Field("group_id") group_id: String,
            @Field("goods_cate_id") goods_cate_id: String,
            @Field("goods_description_img") goods_description_img: String,
        ): Observable<BaseResponseEntity<Any>>

        //外卖页面--外卖模板删除
        @PUT("business_takeout_del")
        fun business_takeout_del(@QueryMap map: HashMap<String, String>): Observable<BaseResponseEntity<Any>>

        //外卖页面--外卖模板上下架
        @PUT("business_takeout_shelve")
        fun business_takeout_shelve(@QueryMap map: HashMap<String, String>): Observable<BaseResponseEntity<Any>>

        //商家入驻-运费模板列表
        @FormUrlEncoded
        @POST("business_delivery_lists")
        fun business_delivery_lists(@Field("shop_id") shop_id: String): Observable<BaseResponseEntity<ArrayList<ShippingFeeBean>>>

        //商家入驻-运费模板新增
        @FormUrlEncoded
        @POST("business_delivery_add")
        fun business_delivery_add(
            @Field("shop_id") shop_id: String,
            @Field("delivery_name") delivery_name: String,
            @Field("basic_fee") basic_fee: String,
            @Field("basic_weight") basic_weight: String,
            @Field("beyond_weight_fee") beyond_weight_fee: String,
            @Field("basic_distance") basic_distance: String,
            @Field("beyond_distance_fee") beyond_distance_fee: String,
            @Field("basic_volume") basic_volume: String,
            @Field("beyond_volume_fee") beyond_volume_fee: String,
        ): Observable<BaseResponseEntity<String>>

        //商家入驻-运费模板编辑
        @FormUrlEncoded
        @PUT("business_delivery_modifier")
        fun business_delivery_modifier(
            @Field("setting_id") setting_id: String,
            @Field("shop_id") shop_id: String,
            @Field("delivery_name") delivery_name: String,
            @Field("basic_fee") basic_fee: String,
            @Field("basic_weight") basic_weight: String,
            @Field("beyond_weight_fee") beyond_weight_fee: String,
            @Field("basic_distance") basic_distance: String,
            @Field("beyond_distance_fee") beyond_distance_fee: String,
            @Field("basic_volume") basic_volume: String,
            @Field("beyond_volume_fee") beyond_volume_fee: String,
        ): Observable<BaseResponseEntity<String>>

        //商家入驻-运费模板删除
        @FormUrlEncoded
        @POST("business_delivery_del")
        fun business_delivery_del(@Field("setting_id") setting_id: String): Observable<BaseResponseEntity<String>>


        //商家入驻-KTV门店信息
        @FormUrlEncoded
        @POST("business_ktv_info")
        fun business_ktv_info(@Field("id") id: String): Observable<BaseResponseEntity<KTvShopDataBean>>

        //商家入驻-KTV列表
        @POST("business_ktv_list")
        fun business_ktv_list(@Query("shop_id") shop_id: String, @Query("page") page: String, @Query("shelves") shelves: String, @Query("week") week: String): Observable<BaseResponseEntity<ArrayList<HomeKTVBulkListBean>>>

        //商家入驻-KTV新增
        @POST("business_ktv_add")
        fun business_ktv_add(
            @Query("shop_id") shop_id: String, @Query("title") title: String, @Query("week") week: String, @Query("room_id") room_id: String, @Query("start_time") start_time: String, @Query("end_time") end_time: String, @Query("hour") hour: String, @Query("price") price: String, @Query("market_price") market_price: String, @Query("introduce") introduce: String, @Query("cate_id") cate_id: String
        ): Observable<BaseResponseEntity<Any>>

        //商家入驻-KTV详情
        @POST("business_ktv_details")
        fun business_ktv_details(@Query("reserve_id") reserve_id: String): Observable<BaseResponseEntity<HomeResercationDetailBean>>

        //商家入驻-KTV编辑
        @PUT("business_ktv_modifier")
        fun business_ktv_modifier(@Query("reserve_id") reserve_id: String, @Query("shop_id") shop_id: String, @Query("week") week: String, @Query("room_id") room_id: String, @Query("title") title: String, @Query("cate_id") cate_id: String, @Query("start_time") start_time: String, @Query("end_time") end_time: String, @Query("hour") hour: String, @Query("price") price: String, @Query("tag") tag: String): Observable<BaseResponseEntity<Any>>

        //商家入驻-KTV上下架
        @PUT("business_ktv_shelve")
        fun business_ktv_shelve(@Query("reserve_id") reserve_id: String, @Query("shelves") shelves: String): Observable<BaseResponseEntity<Any>>

        //商家入驻-KTV删除
        @POST("business_ktv_del")
        fun business_ktv_del(@Query("reserve_id") reserve_id: String, @Query("shop_id") shop_id: String): Observable<BaseResponseEntity<Any>>


        //商家入驻-KTV类型列表
        @POST("business_ktv_type_list")
        fun business_ktv_type_list(@Query("shop_id") shop_id: String): Observable<BaseResponseEntity<ArrayList<HomeKTVRoomBean>>>

        //商家入驻-KTV类型新增
        @POST("business_ktv_type_add")
        fun business_ktv_type_add(@Query("shop_id") shop_id: String, @Query("room_name") room_name: String, @Query("accommodate") accommodate: String): Observable<BaseResponseEntity<Any>>

        /**
         * Takes no parameters and declares its data as a plain String instead of a bean type.
         */
        @POST("shop_cate_list")
        fun shop_cate_list(): Observable<BaseResponseEntity<String>>

        @POST("business_hotel_list")
        fun business_hotel_list(@QueryMap map: HashMap<String, String>): Observable<BaseResponseEntity<ArrayList<HomeShopInfoListBean>>>

        /**
         * Returns a single ShopKTVDataBean rather than HotelDetailBean, which only
         * business_hotel_details uses.
         */
        @POST("business_hotel_info")
        fun business_hotel_info(@QueryMap map: HashMap<String, String>): Observable<BaseResponseEntity<ShopKTVDataBean>>

        @POST("business_hotel_modifier")
        fun business_hotel_modifier(@QueryMap map: HashMap<String, String>): Observable<BaseResponseEntity<Any>>

        /**
         * Returns a list of ShopKTVStartBean, the same element type the star-level call returns.
         */
        @POST("business_hotel_location")
        fun business_hotel_location(@QueryMap map: HashMap<String, String>): Observable<BaseResponseEntity<ArrayList<ShopKTVStartBean>>>

        /**
         * Has the same request and response shape as business_hotel_location; only the path
         * differs.
         */
        @POST("business_hotel_star_level")
        fun business_hotel_star_level(@QueryMap map: HashMap<String, String>): Observable<BaseResponseEntity<ArrayList<ShopKTVStartBean>>>

        /**
         * This shelve call uses POST, whereas business_ktv_shelve and business_takeout_shelve are
         * declared with PUT.
         */
        @POST("business_hotel_shelve")
        fun business_hotel_shelve(@QueryMap map: HashMap<String, String>): Observable<BaseResponseEntity<Any>>

        /**
         * Declares its data as Any, so no bean is mapped for the response to a creation.
         */
        @POST("business_hotel_add")
        fun business_hotel_add(@QueryMap map: HashMap<String, String>): Observable<BaseResponseEntity<Any>>

        /**
         * Like creation, puts every argument into the URL query of a POST and maps no response
         * bean.
         */
        @POST("business_hotel_del")
        fun business_hotel_del(@QueryMap map: HashMap<String, String>): Observable<BaseResponseEntity<Any>>

        /**
         * Returns HotelDetailBean, and no other method in this interface does.
         */
        @POST("business_hotel_details")
        fun business_hotel_details(@QueryMap map: HashMap<String, String>): Observable<BaseResponseEntity<HotelDetailBean>>

        /**
         * Sends msg_id as a form field and returns one SystemInfoBean, the same type message_list
         * returns as list elements.
         */
        @POST("message_details")
        @FormUrlEncoded
        fun message_details(@Field("msg_id") msg_id: String): Observable<BaseResponseEntity<SystemInfoBean>>

        //门店活动
        @POST("store_express")
        @FormUrlEncoded
        fun getActivity(@Field("shop_id") shop_id: String): Observable<BaseResponseEntity<StoreActivityBean>>


    }


}
