/*
 * Declares the HTTP endpoints that the merchant module calls, as a Retrofit service interface. The
 * endpoints cover phone login and binding, shop onboarding, settings, wallet and withdrawals, bank
 * cards, feedback and messages. Retrofit builds the implementation and resolves each relative path
 * against its base URL. Most methods return an RxJava Observable wrapping BaseResponseEntity, so a
 * registered RxJava call adapter is needed, and the request only starts when the caller
 * subscribes. The two suspend methods instead use Retrofit's coroutine support and return BaseBean
 * directly. Several paths are mapped more than once, either with different response models or as
 * overloads for read versus update.
 */
package com.norrorel.modulemain

import com.en.httputil.entity.BaseResponseEntity
import com.en.libcommon.entity.ConfigEntity
import com.en.libcommon.entity.ProblemEntity
import com.en.libcommon.entity.UserInfoEntity
import com.en.libcommon.mvvm.entity.BaseBean
import com.norrorel.modulemain.home.entity.AppleShopModuleEntity
import com.norrorel.modulemain.home.entity.ApplyRecordDetailsEntity
import com.norrorel.modulemain.home.entity.ApplyRecordEntity
import com.norrorel.modulemain.home.entity.BackdropSetEntity
import com.norrorel.modulemain.home.entity.CertificateEntity
import com.norrorel.modulemain.home.entity.ElectronicEntity
import com.norrorel.modulemain.home.entity.HomeBean
import com.norrorel.modulemain.home.entity.IncomeCensusEntity
import com.norrorel.modulemain.home.entity.InformationEntity
import com.norrorel.modulemain.home.entity.ModuleStatusEntity
import com.norrorel.modulemain.home.entity.OpenShopJoinEntity
import com.norrorel.modulemain.home.entity.OperateTypeEntity
import com.norrorel.modulemain.home.entity.ShopExplainEntity
import com.norrorel.modulemain.home.entity.StoreQRCodeHomeEntity
import com.norrorel.modulemain.message.entity.MessageEntity
import com.norrorel.modulemain.mine.entity.AccountCenterEntity
import com.norrorel.modulemain.mine.entity.BankCardEntity
import com.norrorel.modulemain.mine.entity.BasicInfoEntity
import com.norrorel.modulemain.mine.entity.BouchementDetailEntity
import com.norrorel.modulemain.mine.entity.CheckingDetailsEntity
import com.norrorel.modulemain.mine.entity.CheckingEntity
import com.norrorel.modulemain.mine.entity.FinanceDetail
import com.norrorel.modulemain.mine.entity.GroupAllianceInputEntity
import com.norrorel.modulemain.mine.entity.GroupInputTradeEntity
import com.norrorel.modulemain.mine.entity.MyWalletEntity
import com.norrorel.modulemain.mine.entity.QualificationEntity
import com.norrorel.modulemain.mine.entity.RemainingEntity
import com.norrorel.modulemain.mine.entity.SettingEntity
import com.norrorel.modulemain.mine.entity.SettlementDetailEntity
import com.norrorel.modulemain.mine.entity.TakeOutInPutOrderDetailEntity
import com.norrorel.modulemain.mine.entity.TakeOutInputTradeEntity
import com.norrorel.modulemain.mine.entity.WithdrawaEntiy
import com.norrorel.modulemain.mine.entity.WithdrawalDetailsEntity
import com.norrorel.modulemain.mine.entity.WithdrawalEntity
import com.norrorel.modulemain.mine.entity.WithdrawalListEntity

import io.reactivex.Observable

import java.util.HashMap

import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface ApiServicer {
    /**
     * Sends mobile and verify as URL-encoded form fields. Retrofit percent-encodes their values
     * unless a field is marked encoded. The payload type is Any, so a caller can only judge
     * success from the BaseResponseEntity wrapper and gets no typed data back.
     */
    @FormUrlEncoded
    @POST("Login/checkMobile")
    fun verifyPhone(@Field("mobile") mobile: String, @Field("verify") verify: String): Observable<BaseResponseEntity<Any>>

    /**
     * Works like verifyPhone but adds app_module. Retrofit writes an Int field as its string form,
     * so passing 3 sends app_module=3 in the body. The result is untyped, and success has to be
     * read from the wrapper.
     */
    @FormUrlEncoded
    @POST("Login/bindMobile")
    fun bindPhone(@Field("mobile") mobile: String, @Field("verify") verify: String, @Field("app_module") app_module: Int): Observable<BaseResponseEntity<Any>>


    /**
     * Both values go into the form body. send_id is an Int, so it is sent as its decimal text, for
     * example send_id=1. The server's meaning for each send_id value is not defined in this
     * interface, so callers must pass the value the backend expects.
     */
    @FormUrlEncoded
    @POST("Common/sendSms")
    fun getVerifyCode(@Field("mobile") mobile: String, @Field("send_id") send_id: Int): Observable<BaseResponseEntity<Any>>

    /**
     * 退出登陆
     */
    @POST("Login/logout")
    fun exitLogin(): Observable<BaseResponseEntity<Any>>
    /**
     * 退出商家注册
     */
    @GET("ShopGuide/personal")
    fun exitLoging(): Observable<BaseResponseEntity<Any>>

    /**
     * 进入店铺
     */
    @POST("ShopGuide/goShop")
    fun fistToShop(): Observable<BaseResponseEntity<Any>>


    @FormUrlEncoded
    @POST("ShopGuide/reconciliationList")
    fun getCheckingList(@Field("start_time") start_time: String?, @Field("end_time") end_time: String?): Observable<BaseResponseEntity<List<CheckingEntity>>>

    /**
     * create_day is non-null, so a day must always be supplied. It typically comes from a
     * CheckingEntity returned by getCheckingList. The response is a single CheckingDetailsEntity
     * for that day rather than a list.
     */
    @FormUrlEncoded
    @POST("ShopGuide/reconciliationDetail")
    fun getCheckingDetails(@Field("create_day") create_day: String): Observable<BaseResponseEntity<CheckingDetailsEntity>>

    /**
     * 商家结算单明细
     */
    @FormUrlEncoded
    @POST("ShopGuide/walletSettlementDetail")
    fun getSettlementDetail(@Field("withdrawal_id") withdrawal_id:String):Observable<BaseResponseEntity<SettlementDetailEntity>>


    /**
     * 获取用户信息
     */
    @POST("ShopGuide/personal")
    fun getUserInfo(): Observable<BaseResponseEntity<UserInfoEntity>>

    @FormUrlEncoded
    @POST("Common/feedbackProblem")
    fun feedbackProblem(@FieldMap map: HashMap<String, Any>): Observable<BaseResponseEntity<Any>>

    /**
     * 反馈与建议获取问题分类
     * 1 商家入驻 2商家后台 3 送餐端 4 客户端',
     */
    @GET("Common/commonProblem")
    fun getProblem(@Query("problem_type") problem_type: String): Observable<BaseResponseEntity<List<ProblemEntity>>>

    /**
     * 上传图片
     */
    @FormUrlEncoded
    @POST("Common/imageUpload")
    fun uploadPic(@Field("image") image: String): Observable<BaseResponseEntity<ConfigEntity>>

    /**
     * 入驻模块——工商认证查询
     */
    @POST("ShopApply/getShopAuth")
    fun getCertificate(): Observable<BaseResponseEntity<CertificateEntity>>

    /**
     * 入驻模块——工商认证
     */
    @FormUrlEncoded
    @POST("ShopApply/applyAuth")
    fun updateCertificate(@Field("business_license_image") business_license_image: String,
                          @Field("licence_other_image") licence_other_image: String?
    ): Observable<BaseResponseEntity<Any>>

    /**
     * 入驻模块——基本信息
     */
    @FormUrlEncoded
    @POST("ShopApply/applyInfo")
    fun updateInformation(@FieldMap map: HashMap<String, Any>): Observable<BaseResponseEntity<Any>>
    /**
     * 入驻模块——基本信息
     */
    @FormUrlEncoded
    @POST("ShopApply/applyInfo")
    fun updateInformation2(@FieldMap map: HashMap<String, String>): Observable<BaseResponseEntity<Any>>

    /**
     * 申请入驻  shop_type 0 到店消费，1 代金卷,2线上外卖
     */
    @POST("ShopApply/apply")
    fun apply(): Observable<BaseResponseEntity<ElectronicEntity>>

    /**
     * 电子证书
     */
    @FormUrlEncoded
    @POST("ShopGuide/applyShopModule")
    fun applyShopModule(@Field("shop_type") shop_type: Int): Observable<BaseResponseEntity<AppleShopModuleEntity>>

    /**
     * 0商家入驻，1团购入驻，2外卖入驻，3平台入驻
     * 入驻流程-公司查询
     */
    @POST("ShopApply/shopExplain")
    fun shopExplain(): Observable<BaseResponseEntity<ShopExplainEntity>>

    /**
     * 申请入驻-商家分类查询
     * 操作类别
     * module_type入驻模块 0：开店宝 1: 送餐端 2：系统后台 3：代金券  4：会员卡  6: 团购入驻)
     */
    @POST("ShopApply/getShopCategory")
    fun getShopCategory(@Query("module_type") module_type: Int): Observable<BaseResponseEntity<List<OperateTypeEntity>>>

    /**
     *  基本信息申请入驻信息查询(开店宝)
     */
    @POST("ShopApply/getShopInfo")
    fun getInformation(): Observable<BaseResponseEntity<InformationEntity>>

    /**
     * 入驻信息查询（代金券、平台，会员卡）
     */
    @FormUrlEncoded
    @POST("ShopApply/shopApplyDetail")
    fun getApplyDetail(@Field("module_type") moduleType: String): Observable<BaseResponseEntity<ApplyRecordDetailsEntity>>


    /**
     * 基本信息申请入驻-资质信息-(开店宝)
     */
    @POST("ShopPersonal/getShopArchive")
    fun getShopArchive(): Observable<BaseResponseEntity<QualificationEntity>>

    /**
     * 入驻信息查询  shop_type 0 到店消费，1 代金卷,2线上外卖
     */
    @POST("ShopGuide/guideIndex")
    fun getHomeData(): Observable<BaseResponseEntity<HomeBean>>

    /**
     *   入驻模块显示判断 是否显示入驻信息  shop_type 0 到店消费，1 代金卷,2线上外卖,3平台入驻,6团购入驻
     *
     */
    @FormUrlEncoded
    @POST("ShopGuide/ShopModuleCheck")
    fun getModelTtpe(@Field("shop_type") shop_type: Int): Observable<BaseResponseEntity<ModuleStatusEntity>>

    /**
     * 开通开店宝——开通商户入驻加盟协议
     */
    @POST("ShopApply/getContract")
    fun getJionData(): Observable<BaseResponseEntity<OpenShopJoinEntity>>

    /**
     * 入驻申请记录
     */
    @FormUrlEncoded
    @POST("ShopApply/applyRecord")
    fun getApplyRecord(@Field("module_type") moduleType: String): Observable<BaseResponseEntity<ApplyRecordEntity>>

    /**
     *  开通开店宝——线上外卖
     * @param delivery_service 0 商家配送，1 达达骑士，2 自己上门自提
     */
    @FormUrlEncoded
    @POST("ShopApply/applyContract")
    fun updateJionData(@Field("delivery_service") delivery_service: Int, @Field("cooking_time") cooking_time: String): Observable<BaseResponseEntity<Any>>

    /**
     * 商家设置 分佣比例设置查询
     * shop_type 0 到店消费，1 代金卷,2线上外卖 3：平台 (默认0) 6 团购
     */
    @FormUrlEncoded
    @POST("ShopPersonal/getRateSetting")
    fun getShopRate(@Field("shop_type") shop_type: String?): Observable<BaseResponseEntity<BasicInfoEntity>>

    @FormUrlEncoded
    @POST("ShopGuide/abouchementBillDetail")
    fun abouchementBillDetail(@FieldMap map: HashMap<String, String>): Observable<BaseResponseEntity<TakeOutInPutOrderDetailEntity>>

    /**
     * 商家后台》外卖输入账单详情
     */
    @FormUrlEncoded
    @POST("ShopGuide/shopAbouchementBillDetail")
    fun shopAbouchementBillDetail(@FieldMap map: HashMap<String, String>): Observable<BaseResponseEntity<TakeOutInPutOrderDetailEntity>>
    /**
     * 外卖输入订单详情
     */
    @FormUrlEncoded
    @POST("ShopGuide/abouchementOrderDetail")
    fun abouchementOrderDetail(@Field("income_id") income_id: String): Observable<BaseResponseEntity<TakeOutInputTradeEntity>>
    /**
     * 商家后台》外卖输入订单详情
     */
    @FormUrlEncoded
    @POST("ShopGuide/shopAbouchementOrderDetail")
    fun shopAbouchementOrderDetail(@Field("income_id") income_id: String): Observable<BaseResponseEntity<TakeOutInputTradeEntity>>

    /**
     * 商家后台》外卖输入订单详情
     */
    @FormUrlEncoded
    @POST("MallPersonal/abouchementOrderDetail")
    fun getShopOrderDetail(@Field("income_id") income_id: String): Observable<BaseResponseEntity<TakeOutInputTradeEntity>>

    /**
     * PC端获取微信支付二维码
     */
    @POST("ShopGuide/shopQrcode")
    fun shopQrcode(): Observable<BaseResponseEntity<String>>

    /**
     * 基本设置 - 基本信息查询
     */
    @POST("ShopPersonal/getShopSetting")
    fun getStoreSetting(): Observable<BaseResponseEntity<SettingEntity>>

    /**
     * Posts to the same ShopPersonal/getShopSetting path as getStoreSetting. Here the converter
     * reads the response body into BasicInfoEntity instead of SettingEntity, so callers choose the
     * method by the model they need. Any JSON property without a matching field in BasicInfoEntity
     * is not available through this call.
     */
    @POST("ShopPersonal/getShopSetting")
    fun getStoreSetting2(): Observable<BaseResponseEntity<BasicInfoEntity>>

    /**
     * 基本设置 - 基本信息变更
     */
    @FormUrlEncoded
    @POST("ShopPersonal/updateShopSetting")
    fun updateShopSetting(@FieldMap map: HashMap<String, Any>): Observable<BaseResponseEntity<Any>>

    /**
     * 基本设置 - 店招设置查询
     */
    @POST("ShopPersonal/shopBgSetting")
    fun getBackdropSetData(): Observable<BaseResponseEntity<BackdropSetEntity>>

    /**
     * 基本设置 - 店招设置
     */
    @FormUrlEncoded
    @POST("ShopPersonal/shopBgSetting")
    fun getBackdropSetData(@Field("image_url") image_url: String): Observable<BaseResponseEntity<BackdropSetEntity>>

    /**
     * 收入统计
     * daily 当日营业额
     * weekly 本周营业额（周一到周日）
     * monthly 本月营业额
     */
    @POST("ShopGuide/saleRand")
    fun getIncomeCensusData(): Observable<BaseResponseEntity<IncomeCensusEntity>>

    /**
     * 总account  可提现金额 available 已冻结领域 frozen
     */
    @POST("ShopGuide/wallet")
    fun getWallet(): Observable<BaseResponseEntity<MyWalletEntity>>

    /**
     * //钱包入账记录明细
     */
    @FormUrlEncoded
    @POST("ShopGuide/walletBalanceDetail")
    fun getWithdrawalList(@Field("page_no") page_no: Int, @Field("page_size") page_size: Int): Observable<BaseResponseEntity<List<WithdrawalEntity>>>
    /**
     * 钱包明细
     */
    @FormUrlEncoded
    @POST("ShopGuide/walletBalanceDetail")
    fun getRemainingList(@Field("page_no") page_no: Int, @Field("page_size") page_size: Int): Observable<BaseResponseEntity<List<RemainingEntity>>>


    /**
     * 钱包提现通道查询 可提现金额 withdrawal_amount
     * 提现通道 withdrawal_channel  通道(提现系统商家余额:YILIANPAY_BALANCE ,银联支付方支付原路退回:YILIANPAY_ORG, 聚合支付提现: YILIANPAY, 微信提现: WECHAT)
     */
    @POST("ShopGuide/Withdrawal")
    fun getWithdrawal(): Observable<BaseResponseEntity<WithdrawaEntiy>>

    /**
     * //查看入账记录明细
     */
    @FormUrlEncoded
    @POST("ShopGuide/walletWithdrawalDetail")
    fun getWithdrawalDetails(@Field("record_id") record_id: String, @Field("shop_type") shopType: Int): Observable<BaseResponseEntity<WithdrawalDetailsEntity>>

    /**
     * //查看钱包明细
     */
    @FormUrlEncoded
    @POST("ShopGuide/walletaBouchementDetail")
    fun getBouchementDetails(@Field("record_id") record_id: String): Observable<BaseResponseEntity<BouchementDetailEntity>>


    /**
     * 新的提现
     */
    @FormUrlEncoded
    @POST("ShopGuide/walletWithdrawalList")
    fun getNewWithdrawalList(@Field("page_no") page_no: Int, @Field("page_size") page_size: Int): Observable<BaseResponseEntity<List<WithdrawalListEntity>>>

    /**
     * 提现
     */
    @FormUrlEncoded
    @POST("ShopGuide/walletWithdrawal")
    fun toWithdrawal(@Field("ogpassword") ogpassword: String, @Field("amount") amount: Double, @Field("card_id") card_id: String): Observable<BaseResponseEntity<Any>>

    /**
     * 打开微信提现是否自动提现
     */
    @FormUrlEncoded
    @POST("ShopGuide/autoWalletWithdrawal")
    fun autoWallet(@Field("is_auto") isAuto: String): Observable<BaseResponseEntity<Any>>

    /**
     * 设置钱包授权
     */
    @GET("ShopGuide/setWalletAuth")
    fun setWalletAuth(@Query("is_wallet_auth") isWalletAuth: Int): Observable<BaseResponseEntity<Any>>

    /**
     * 扫码核销
     */
    @FormUrlEncoded
    @POST("ShopGuide/ScanningCode")
    fun bindQrCode(@Field("sn") sn: String): Observable<BaseResponseEntity<Any>>

    /**
     * 查询账户中心
     */
    @POST("ShopGuide/accountCenter")
    fun getAccountCenter(): Observable<BaseResponseEntity<AccountCenterEntity>>

    /**
     * 开店宝查询财务详情  income_id 入账id
     */
    @FormUrlEncoded
    @POST("ShopGuide/financeDetail")
    fun getFinanceDetail(@Field("income_id") income_id: String): Observable<BaseResponseEntity<FinanceDetail>>

    /**
     * Sends only income_id to GroupOperate/abouchementOrderDetail and reads the result as
     * GroupInputTradeEntity. The neighbouring getGroupAllianceOrderDetail uses a different path,
     * adds the Int order_type field and returns GroupAllianceInputEntity. The two are not
     * interchangeable.
     */
    @FormUrlEncoded
    @POST("GroupOperate/abouchementOrderDetail")
    fun getGroupOrderDetail(@Field("income_id") income_id: String): Observable<BaseResponseEntity<GroupInputTradeEntity>>

    /**
     * 团购 入账详情
     */
    @FormUrlEncoded
    @POST("GroupOperate/abouchementOrderDetail2")
    fun getGroupAllianceOrderDetail(@Field("income_id") income_id: String, @Field("order_type") order_type: Int)
            : Observable<BaseResponseEntity<GroupAllianceInputEntity>>

    /**
     * 查询银行卡列表
     */
    @GET("CustomUser/bankCardList")
    fun getBankCard(@Query("page") page: String): Observable<BaseResponseEntity<List<BankCardEntity>>>

    /**
     * 发送手机验证码
     */
    @GET("CustomUser/addBankCardMsg")
    fun getBankCardCode(@Query("acctno") acctno: String,
                        @Query("idno") idno: String,
                        @Query("acctname") acctname: String,
                        @Query("mobile") mobile: String): Observable<BaseResponseEntity<Any>>

    /**
     * 添加银行卡
     */
    @FormUrlEncoded
    @POST("CustomUser/addBankCard")
    fun addBankCard(@FieldMap map: HashMap<String, String>): Observable<BaseResponseEntity<Any>>

    /**
     * 弃用
     * */
    @GET("ShopGuide/messageList")
    @Deprecated(message = "messageList")
    fun getMessageList(@Query("page_no") page_no: Int, @Query("page_size") page_size: Int,
                       @Query("message_type") message_type: Int):
            Observable<BaseResponseEntity<MessageEntity>>

    /**
     * 分页查询消息
     */
    @GET("ShopGuide/messageList2")
    suspend fun messageList(@Query("page") page_no: Int, @Query("size") page_size: Int,
                            @Query("type") message_type: Int):
            BaseBean<MessageEntity>

    /**
     * 消息详情
     */
    @FormUrlEncoded
    @POST("ShopGuide/readMessage2")
    suspend fun messageDetails(@Field("message_id") messageId: String): BaseBean<MessageEntity.ListBean>


    /**
     * Uses GET, so message_id travels as a query parameter in the URL rather than in a form body,
     * for example ?message_id=12. The body is untyped Any, unlike the suspend messageDetails,
     * which posts message_id to ShopGuide/readMessage2 and returns a typed MessageEntity.ListBean.
     * This method returns an Observable, so nothing is sent until it is subscribed to.
     */
    @GET("ShopGuide/readMessage ")
    fun readMessage(@Query("message_id") message_id: String): Observable<BaseResponseEntity<Any>>

    /**
     * 更换默认银行卡
     */
    @GET("CustomUser/setBankCardDefault")
    fun defaultCard(@Query("card_id") cardId: String): Observable<BaseResponseEntity<Any>>

    /**
     * 解绑银行卡
     */
    @GET("CustomUser/deleteBankCard")
    fun unbindBankCard(@Query("bank_id") bank_id: String): Observable<BaseResponseEntity<Any>>

    /**
     *  添加对公银行卡
     */
    @FormUrlEncoded
    @POST("ShopGuide/accountBankCardAdd")
    fun addCompanyBankCard(@FieldMap map: HashMap<String, String>): Observable<BaseResponseEntity<Any>>


    /**
     * 验证支付密码
     */
    @FormUrlEncoded
    @POST("ShopGuide/checkWalletWithdrawal")
    fun checkPassword(@Field("ogpassword") passWord: String): Observable<BaseResponseEntity<Any>>

    /**
     * 校验支付密码
     */
    @FormUrlEncoded
    @POST("CustomUser/checkPayPd")
    fun verifyPayPassWord(@Field("ogpassword") ogpassword: String): Observable<BaseResponseEntity<Any>>

    /**
     * 重置新的支付
     */
    @FormUrlEncoded
    @POST("CustomUser/resetPayPd")
    fun resetPayPassWord(@Field("mobile") mobile: String,
                         @Field("verify") verify: String, @Field("password") password: String,@Field("repassword") repassword:String): Observable<BaseResponseEntity<Any>>


    /**
     * 修改新的支付密码
     */
    @FormUrlEncoded
    @POST("CustomUser/changePayPd ")
    fun editPayPassWord(@Field("ogpassword") ogpassword: String,
                        @Field("password") password: String,
                        @Field("repassword") repassword: String): Observable<BaseResponseEntity<Any>>

    /**
     * 注销
     */
    @GET("CustomUser/logoff")
    fun logout(@Query("logoff_remark") logoff_remark: String): Observable<BaseResponseEntity<Any>>

    /**
     * 获取确定对账单-- 首页-商家入驻
     *
     * # 0 到店消费，1 代金卷,2线上外卖,3开店宝,6团购入驻,7:MVP模式 12 : 5期模式
     */
    @FormUrlEncoded
    @POST("ShopOperate/reconciliation")
    fun getStoreQRCodeHomeAccountCheckingList(
            @Field("shop_type") shop_type: String?,
            @Field("page_no") page_no: String?,
            @Field("page_size") page_size: String? = "20"
    ): Observable<BaseResponseEntity<StoreQRCodeHomeEntity>>

    /**
     * 首页的BANNER图
     */
    @POST("ShopGuide/banner")
    fun getStoreQRCodeHomeBanner(): Observable<BaseResponseEntity<List<String>>>

}
