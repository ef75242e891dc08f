/*
 * Declares the HTTP endpoints a Retrofit client calls for this module: uploads and addresses, shop
 * and franchise data, wholesale goods and orders, adverts, coupons and combos, lottery goods,
 * reservations, orders, goods specs, tables, OCR and VIP settings. Methods follow one of two
 * styles: older ones return an RxJava Observable of BaseResponseEntity, and newer suspend ones
 * return a BaseBean directly. GET calls send @Query parameters, while @FormUrlEncoded POST calls
 * send @Field values or a whole @FieldMap as the form body. Paged lists pass page and size, and
 * many methods default size to 10 or 14.
 */
package com.norrorel.modulegroup

import com.en.httputil.entity.BaseResponseEntity
import com.en.libcommon.bean.AddressInfoEntity
import com.en.libcommon.entity.ConfigEntity
import com.en.libcommon.mvvm.entity.BaseBean
import com.norrorel.modulegroup.bean.AddPrizeGoodsBean
import com.norrorel.modulegroup.bean.CategoryGood
import com.norrorel.modulegroup.bean.ExamineStatusBean
import com.norrorel.modulegroup.bean.GoodsAttributesBean
import com.norrorel.modulegroup.bean.GoodsDetailsBean
import com.norrorel.modulegroup.bean.ListGoodsBean
import com.norrorel.modulegroup.bean.LotteryGoodsBean
import com.norrorel.modulegroup.bean.LotteryGoodsDetailsBean
import com.norrorel.modulegroup.bean.LotteryTypeBean
import com.norrorel.modulegroup.bean.LotteryTypeShopBean
import com.norrorel.modulegroup.bean.OcrResultBean
import com.norrorel.modulegroup.bean.OcrTempBean
import com.norrorel.modulegroup.bean.PackageGoodsBean
import com.norrorel.modulegroup.bean.SpecsListBean
import com.norrorel.modulegroup.bean.SpecsTopListBean
import com.norrorel.modulegroup.bean.TableManageBean
import com.norrorel.modulegroup.mine.entity.AllianceApplyInfoEntity
import com.norrorel.modulegroup.mine.entity.AllianceGoodsDetailsEntity
import com.norrorel.modulegroup.mine.entity.AllianceGoodsEntity
import com.norrorel.modulegroup.mine.entity.AllianceMainEntity
import com.norrorel.modulegroup.mine.entity.AllianceOrderDetailsEntity
import com.norrorel.modulegroup.mine.entity.AllianceOrderListEntity
import com.norrorel.modulegroup.mine.entity.AllianceSpecEntity
import com.norrorel.modulegroup.mine.entity.AllianceStoreListEntity
import com.norrorel.modulegroup.mine.entity.AllianceUnitEntity
import com.norrorel.modulegroup.mine.entity.AverageFeeEntity
import com.norrorel.modulegroup.mine.entity.BillCenterLeftEntity
import com.norrorel.modulegroup.mine.entity.BillCenterRightEntity
import com.norrorel.modulegroup.mine.entity.BillDetailsEntity
import com.norrorel.modulegroup.mine.entity.EarningsListEntity
import com.norrorel.modulegroup.mine.entity.ExpressEntity
import com.norrorel.modulegroup.mine.entity.FreightAdapterEntity
import com.norrorel.modulegroup.mine.entity.HxbBillAreaEntity
import com.norrorel.modulegroup.mine.entity.InvoiceSetEntity
import com.norrorel.modulegroup.mine.entity.MineEntity
import com.norrorel.modulegroup.mine.entity.RateInquiryEntity
import com.norrorel.modulegroup.mine.entity.SalaryAddEntity
import com.norrorel.modulegroup.mine.entity.SalaryDetailsEntity
import com.norrorel.modulegroup.mine.entity.SalaryListEntity
import com.norrorel.modulegroup.mine.entity.SalaryOrderDetailsEntity
import com.norrorel.modulegroup.mine.entity.SalaryOrderEntity
import com.norrorel.modulegroup.mine.entity.StaffRedDetailsEntity
import com.norrorel.modulegroup.mine.entity.StaffRedListEntity
import com.norrorel.modulegroup.mine.entity.StoreSettingEntity
import com.norrorel.modulegroup.mine.entity.StoreStaffEntity
import com.norrorel.modulegroup.order.entity.OrderDetailsEntity
import com.norrorel.modulegroup.order.entity.OrderEntity
import com.norrorel.modulegroup.order.entity.OrderOtherDetailsEntity
import com.norrorel.modulegroup.order.entity.TabTitleNubEntity
import com.norrorel.modulegroup.reservation.entitiy.AppointmentListEntity
import com.norrorel.modulegroup.reservation.entitiy.OptionalPackageEntity
import com.norrorel.modulegroup.shop.advert.entity.GroupAdvertBuyRecordEntity
import com.norrorel.modulegroup.shop.advert.entity.GroupAdvertGoodsListEntity
import com.norrorel.modulegroup.shop.advert.entity.GroupAdvertInfoApplyEntity
import com.norrorel.modulegroup.shop.advert.entity.GroupAdvertOrderDetailsEntity
import com.norrorel.modulegroup.shop.advert.entity.GroupHomeAdvertEntity
import com.norrorel.modulegroup.shop.entity.ComboEntity
import com.norrorel.modulegroup.shop.entity.DiscountDetailsEntity
import com.norrorel.modulegroup.shop.entity.EvaluateHeadEntity
import com.norrorel.modulegroup.shop.entity.EvaluateListEntity
import com.norrorel.modulegroup.shop.entity.GoodsPraiseListEntity
import com.norrorel.modulegroup.shop.entity.OperateIndexEntity
import com.norrorel.modulegroup.shop.entity.TicketEntity
import com.norrorel.modulegroup.shop.entity.TicketOrComboDetailsEntity
import com.norrorel.modulegroup.verification.entity.VerificationEntity
import com.norrorel.modulegroup.vip_manager.entity.VipInfoEntity
import com.norrorel.modulegroup.vip_manager.entity.VipListEntity
import com.norrorel.modulegroup.vip_manager.entity.VipRecordEntity
import com.norrorel.modulegroup.vip_manager.entity.VipShowEntity
import com.norrorel.modulegroup.vip_manager.entity.VipTopListEntity

import io.reactivex.Observable

import java.util.HashMap

import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Retrofit builds the implementation as a proxy, so each method carries only its annotations and
 * every path is relative to the base URL of the Retrofit instance that creates it. Several paths
 * are shared by more than one method: GroupOrder/orderDetail, Advert/advertDetail,
 * GroupOperate/getUsedList, GroupVip/config and GroupOperate/operation. Each of these methods
 * decodes the same response into a different entity, or is called in a different style, so
 * changing a path or field means updating every method that uses it. Kotlin default arguments are
 * filled in at the call site. An omitted size is therefore still sent to the server, using the
 * declared default.
 */
interface ApiServicer {

    //公共配置相关-------------
    @FormUrlEncoded
    @POST("Common/imageUpload")
    fun uploadPic(@Field("image") image: String): Observable<BaseResponseEntity<ConfigEntity>>

    /**
     * Posts is_remove_empty as a form field and decodes the body as a list of AddressInfoEntity.
     * When the caller leaves the argument out, Kotlin supplies 1, so the form body carries
     * is_remove_empty=1. An explicit value such as 0 replaces it. The server's reply for each
     * value decides what the list holds.
     */
    @FormUrlEncoded
    @POST("Common/allAddress")
    fun getAddressInfo(@Field("is_remove_empty") is_remove_empty: Int = 1): Observable<BaseResponseEntity<List<AddressInfoEntity>>>


    //店铺相关-----------------
    @POST("ShopPersonal/personalIndex")
    fun getShopsInfo(): Observable<BaseResponseEntity<MineEntity>>


    //盟主(分公司)相关-----------------
    //获取盟主信息
    @GET("Alliance/memberInfo ")
    fun getAllianceMain(): Observable<BaseResponseEntity<AllianceMainEntity>>

    //获取入驻明细
    @GET("Alliance/joinerList")
    fun getAllianceStoreList(
        @Query("page") page: Int,
        @Query("keyword") keyword: String,
        @Query("size") size: Int = 10
    ): Observable<BaseResponseEntity<AllianceStoreListEntity>>

    //获取门店账单中心右侧接口数据
    @GET("Alliance/adminOrderList ")
    fun getAllianceBillList(
        @Query("page") page: Int,
        @Query("size") size: Int = 10
    ): Observable<BaseResponseEntity<BillCenterRightEntity>>

    //获取门店账单中心左侧接口数据数据
    @GET("Alliance/wholesaleOrderList")
    fun getAllianceCargoOrder(
        @Query("month") month: String,
        @Query("page") page: Int,
        @Query("size") size: Int = 10
    ): Observable<BaseResponseEntity<BillCenterLeftEntity>>

    //获取平台账单明细
    @GET("Alliance/adminOrderDetail")
    fun getAllianceBillDetails(
        @Query("order_id") order_id: Int
    ): Observable<BaseResponseEntity<BillDetailsEntity>>

    //获取门店分佣数据
    @GET("Alliance/commissionList")
    fun getAllianceEarningsList(
        @Query("page") page: Int,
        @Query("month") month: String,
        @Query("size") size: Int = 10
    ): Observable<BaseResponseEntity<EarningsListEntity>>

    //加盟商申请
    @FormUrlEncoded
    @POST("Alliance/join")
    fun applyAlliance(@FieldMap map: HashMap<String, String>): Observable<BaseResponseEntity<Any>>

    //加盟详情
    @GET("Alliance/joinInfo")
    fun getApplyInfo(): Observable<BaseResponseEntity<AllianceApplyInfoEntity>>

    //门店员工管理接口
    @GET("Alliance/staffList ")
    fun getStoreStaffList(
        @Query("page") page: Int,
        @Query("custom_uid") custom_uid: Int,
        @Query("size") size: Int = 10
    ): Observable<BaseResponseEntity<StoreStaffEntity>>

    /**
     * Sends custom_uid and superior1_uid as query parameters on a GET, and the result is decoded
     * as Any, so only success or failure is read. getStoreStaffList, addStoreStaff2 and
     * getAddStaff2List use the same two parameter names. The ids passed here therefore come from
     * the same numbering those calls use. Both values are plain Int, so the caller must supply
     * both.
     */
    @GET("Alliance/deleteStaff")
    fun delStoreStaff(
        @Query("custom_uid") custom_uid: Int,
        @Query("superior1_uid") superior1_uid: Int
    ): Observable<BaseResponseEntity<Any>>

    //添加员工选人接口
    @GET("Alliance/customUserList")
    fun getAddStaffList(
        @Query("mobile") mobile: String,
        @Query("page") page: Int,
        @Query("size") size: Int = 10
    ): Observable<BaseResponseEntity<StoreStaffEntity>>

    //添加员工接口
    @GET("Alliance/addStaff")
    fun addStoreStaff(@Query("custom_uid") custom_uid: Int): Observable<BaseResponseEntity<Any>>

    //添加员工二级接口
    @GET("Alliance/addStaff2")
    fun addStoreStaff2(
        @Query("superior1_uid") superior1_uid: Int,
        @Query("custom_uids") custom_uids: String
    ): Observable<BaseResponseEntity<Any>>

    //添加员工获取直属上级接口
    @GET("Alliance/staffList2")
    fun getAddStaff2List(
        @Query("custom_uid") custom_uid: Int,
        @Query("page") page: Int = 1,
        @Query("size") size: Int = 500
    ): Observable<BaseResponseEntity<StoreStaffEntity>>

    //地区分佣
    @GET("Alliance/regionCommissionList")
    fun hxbBillAreaList(
        @Query("month") month: String,
        @Query("page") page: Int,
        @Query("size") size: Int = 10
    ): Observable<BaseResponseEntity<HxbBillAreaEntity>>

    //门店员工红包
    @GET("Alliance/staffBonusList")
    fun getStaffRedList(
        @Query("page") page: Int,
        @Query("size") size: Int = 10
    ): Observable<BaseResponseEntity<StaffRedListEntity>>

    //门店员工红包详情
    @GET("Alliance/staffBonusInfo")
    fun getStaffRedDetails(
        @Query("id") id: Int
    ): Observable<BaseResponseEntity<StaffRedDetailsEntity>>

    //门店员工红包撤销
    @GET("Alliance/revokeStaffBonus")
    fun cancelStaffRed(
        @Query("id") id: Int
    ): Observable<BaseResponseEntity<Any>>

    //门店员工红包添加
    @GET("Alliance/addStaffBonus")
    fun addStaffRed(
        @Query("title") title: String,
        @Query("staff") staff: String,
        @Query("amount") amount: String,
        @Query("bonus_date") bonus_date: String,
    ): Observable<BaseResponseEntity<StaffRedListEntity.DataBean>>

    //门店工资管理
    @GET("Alliance/staffWagesList")
    fun salaryList(
        @Query("page") page: Int,
        @Query("size") size: Int = 14
    ): Observable<BaseResponseEntity<SalaryListEntity>>

    //门店工资管理详情
    @GET("Alliance/staffWagesInfo")
    fun getSalaryDetails(
        @Query("id") id: Int
    ): Observable<BaseResponseEntity<SalaryDetailsEntity>>

    //门店工资添加
    @GET("Alliance/addStaffWages")
    fun addSalary(
        @Query("title") title: String,
        @Query("staff") staff: String,
        @Query("do_date") do_date: String,
    ): Observable<BaseResponseEntity<SalaryAddEntity>>

    //门店工资撤销
    @GET("Alliance/revokeStaffWages")
    fun cancelSalary(
        @Query("id") id: Int
    ): Observable<BaseResponseEntity<Any>>

    //员工工资单列表
    @GET("Alliance/wagesList")
    fun salaryOrderList(
        @Query("type") type: Int,
        @Query("page") page: Int,
        @Query("size") size: Int = 14
    ): Observable<BaseResponseEntity<SalaryOrderEntity>>

    //员工工资单详情
    @GET("Alliance/wagesInfo")
    fun getSalaryOrderDetails(
        @Query("id") id: Int
    ): Observable<BaseResponseEntity<SalaryOrderDetailsEntity>>

    //批发商品列表
    @GET("GroupAlliance/wholesaleGoodsList ")
    fun getAllianceGoodsList(
        @Query("page") page: Int,
        @Query("goods_name") goods_name: String,
        @Query("marketable") marketable: String = "",
        @Query("size") size: Int = 14
    ): Observable<BaseResponseEntity<AllianceGoodsEntity>>

    //批发商品单个上下架
    @FormUrlEncoded
    @POST("GroupAlliance/wholesaleGoodsMarketable")
    fun tBAllianceGoods(
        @Field("ids") ids: String,
        @Field("marketable") marketable: Int,
    ): Observable<BaseResponseEntity<Any>>

    //批发商品批量上下架
    @FormUrlEncoded
    @POST("GroupAlliance/wholesaleAllGoodsMarketable")
    fun tBOneAllianceGoods(
        @Field("marketable") marketable: Int,
    ): Observable<BaseResponseEntity<Any>>

    //批发商品删除
    @FormUrlEncoded
    @POST("GroupAlliance/wholesaleGoodsDel")
    fun delAllianceGoods(@Field("ids") ids: String): Observable<BaseResponseEntity<Any>>

    //批发商品详情
    @GET("GroupAlliance/wholesaleGoodsDetail")
    fun getAllianceGoodsDetails(
        @Query("id") id: Int
    ): Observable<BaseResponseEntity<AllianceGoodsDetailsEntity>>

    //批发商品规格列表
    @GET("GroupAlliance/wholesaleSkuTplList")
    fun getAllianceSpecList(): Observable<BaseResponseEntity<List<AllianceSpecEntity>>>

    //批发商品规格新增
    @FormUrlEncoded
    @POST("GroupAlliance/wholesaleSkuTplAdd")
    fun addAllianceSpec(@FieldMap map: HashMap<String, String>): Observable<BaseResponseEntity<AllianceSpecEntity>>

    //批发商品规格修改
    @FormUrlEncoded
    @POST("GroupAlliance/wholesaleSkuTplEdit")
    fun editAllianceSpec(@FieldMap map: HashMap<String, String>): Observable<BaseResponseEntity<Any>>

    //批发商品规格删除
    @FormUrlEncoded
    @POST("GroupAlliance/wholesaleSkuTplDel")
    fun delAllianceSpec(
        @Field("id") id: Int
    ): Observable<BaseResponseEntity<Any>>

    //批发商品单位
    @GET("GroupAlliance/goodsUnit")
    fun getAllianceUnitData(): Observable<BaseResponseEntity<AllianceUnitEntity>>

    //批发商品添加
    @FormUrlEncoded
    @POST("GroupAlliance/wholesaleGoodsAdd")
    fun addAllianceGoods(@FieldMap map: HashMap<String, Any>): Observable<BaseResponseEntity<Any>>

    //批发商品编辑
    @FormUrlEncoded
    @POST("GroupAlliance/wholesaleGoodsEdit ")
    fun editAllianceGoods(@FieldMap map: HashMap<String, Any>): Observable<BaseResponseEntity<Any>>

    //新增物流费用
    @FormUrlEncoded
    @POST("GroupAlliance/setDeliveryTpl")
    fun setFreightData(@FieldMap map: HashMap<String, String>): Observable<BaseResponseEntity<Any>>

    //获取物流费用
    @GET("GroupAlliance/deliveryTpl")
    fun getFreightData(): Observable<BaseResponseEntity<FreightAdapterEntity>>

    //设置商品单位
    @FormUrlEncoded
    @POST("GroupAlliance/setGoodsUnit")
    fun setAllianceUnit(@Field("unit") unit: String): Observable<BaseResponseEntity<Any>>

    //获取物流信息
    @GET("GroupAlliance/logisticsList")
    fun getExpressList(): Observable<BaseResponseEntity<List<ExpressEntity>>>

    //获取批发商批发订单列表
    @GET("GroupAlliance/wholesaleOrderList")
    fun getAllianceOrderList(
        @Query("page") page: Int,
        @Query("order_bn") order_bn: String,
        @Query("order_status") order_status: String,
        @Query("create_time") create_time: String,
        @Query("size") size: Int = 14
    ): Observable<BaseResponseEntity<AllianceOrderListEntity>>

    //获取批发订单详情
    @GET("GroupAlliance/wholesaleOrderDetail")
    fun getAllianceOrderDetails(
        @Query("id") id: Int
    ): Observable<BaseResponseEntity<AllianceOrderDetailsEntity>>

    //开始发货
    @FormUrlEncoded
    @POST("GroupAlliance/wholesaleOrderShipment")
    fun allianceStartCargo(@FieldMap map: HashMap<String, String>): Observable<BaseResponseEntity<Any>>

    //确认收货
    @FormUrlEncoded
    @POST("GroupAlliance/wholesaleOrderFinish")
    fun alliancePostCargo(
        @Field("id") id: Int
    ): Observable<BaseResponseEntity<Any>>

    //获取退款详情
    @GET("GroupAlliance/refundDetail")
    fun getAllianceOrderRefundDetails(
        @Query("id") id: Int
    ): Observable<BaseResponseEntity<AllianceOrderDetailsEntity>>

    //退款申请审核
    @FormUrlEncoded
    @POST("GroupAlliance/refundAudit")
    fun allianceRefund(
        @Field("id") id: Int,
        @Field("audit_status") audit_status: Int,
        @Field("memo") memo: String
    ): Observable<BaseResponseEntity<Any>>


    //广告相关----------------
    //获取广告中心首页数据
    @FormUrlEncoded
    @POST("Advert/dayList")
    fun getHomeAdvertInfoAndDate(
        @Field("module") module: String?
    ): Observable<BaseResponseEntity<GroupHomeAdvertEntity>>

    //广告中心申请广告
    @FormUrlEncoded
    @POST("Advert/add")
    fun submitAdvertInfo(@FieldMap map: HashMap<String, String>?): Observable<BaseResponseEntity<String>>

    //广告中心获取广告位商品列表
    @GET("Advert/advertGoods")
    fun getAdvertGoodsList(
        @Query("module") module: String?,
        @Query("keyword") keyword: String?,
        @Query("page") page: String?,
        @Query("size") size: String? = "10",
    ): Observable<BaseResponseEntity<List<GroupAdvertGoodsListEntity>>>

    //广告中心已购广告列表
    @GET("Advert/advertList")
    fun getAdvertBuyRecord(
        @Query("module") module: String?,
        @Query("page") page: String?,
        @Query("size") size: String? = "10",
    ): Observable<BaseResponseEntity<List<GroupAdvertBuyRecordEntity>>>

    //审核中广告 -> 申请流程
    @FormUrlEncoded
    @POST("Advert/edit")
    fun alterAdvert(@FieldMap map: HashMap<String, String>?): Observable<BaseResponseEntity<Any>>

    //获取广告申请信息
    @FormUrlEncoded
    @POST("Advert/advertDetail")
    fun getAdvertInfo(
        @Field("id") id: String?
    ): Observable<BaseResponseEntity<GroupAdvertInfoApplyEntity>>

    //获取广告申请退款
    @FormUrlEncoded
    @POST("Advert/advertRefund")
    fun advertApplyRefund(
        @Field("id") id: String?
    ): Observable<BaseResponseEntity<Any>>

    //广告进行中的订单详情
    @FormUrlEncoded
    @POST("Advert/advertDetail")
    fun getAdvertOrderDetails(
        @Field("id") id: String?
    ): Observable<BaseResponseEntity<GroupAdvertOrderDetailsEntity>>

    //门店首页接口
    @POST("GroupOperate/operateIndex")
    fun operateIndex(): Observable<BaseResponseEntity<OperateIndexEntity>>

    // 获取订单数量
    @POST("GroupOrder/orderNum")
    fun orderNum(): Observable<BaseResponseEntity<List<TabTitleNubEntity>>>

    //商家设置
    @POST("ShopPersonal/getShopSetting")
    fun getStoreSetting(): Observable<BaseResponseEntity<StoreSettingEntity>>

    //工具类 -> 开发票设置
    @POST("GroupOperate/invoiceSetting ")
    fun getInvoiceSet(): Observable<BaseResponseEntity<InvoiceSetEntity>>

    //工具类 -> 费率设置
    @FormUrlEncoded
    @POST("ShopPersonal/getRateSetting")
    fun getRateSetting(
        @Field("shop_type") shop_type: Int
    ): Observable<BaseResponseEntity<RateInquiryEntity>>

    //工具类 -> 开发票设置
    @FormUrlEncoded
    @POST("GroupOperate/invoiceSetting ")
    fun setInvoiceSet(
        @Field("is_receipt") is_receipt: Int
    ): Observable<BaseResponseEntity<Any>>

    //工具类 -> 获取平均客单
    @FormUrlEncoded
    @POST("ShopPersonal/getAvgCost ")
    fun getAveragePrice(
        @Field("cost_type") cost_type: Int
    ): Observable<BaseResponseEntity<AverageFeeEntity>>

    //工具类 -> 平均客单
    @FormUrlEncoded
    @POST("ShopPersonal/avgCostSetting")
    fun setAveragePrice(
        @Field("cost_price") cost_price: Float, //平均价格
        @Field("cost_type") cost_type: Int        //平均档次1=0-45.2平方米，2=45.2-90.4平方米，3=90.4-135.6平方米，4=135.6平方米以上
    ): Observable<BaseResponseEntity<Any>>

    //盟主 —— 优惠券/套餐 相关 ——————————————————————————————————

    //添加优惠券
    @FormUrlEncoded
    @POST("GroupOperate/addCoupon")
    fun addCoupon(@FieldMap map: HashMap<String, Any>): Observable<BaseResponseEntity<Any>>

    //编辑优惠券
    @FormUrlEncoded
    @POST("GroupOperate/updateCoupon")
    fun updateCoupon(@FieldMap map: HashMap<String, Any>): Observable<BaseResponseEntity<Any>>

    //删除优惠券
    @FormUrlEncoded
    @POST("GroupOperate/deleteCoupon")
    fun deleteCoupon(@Field("goods_id") goods_id: String): Observable<BaseResponseEntity<Any>>

    //添加套餐
    @FormUrlEncoded
    @POST("GroupOperate/addCouponCombo")
    fun addCouponCombo(@FieldMap map: HashMap<String, Any>): Observable<BaseResponseEntity<Any>>

    //编辑套餐
    @FormUrlEncoded
    @POST("GroupOperate/updateCouponCombo")
    fun updateCouponCombo(@FieldMap map: HashMap<String, Any>): Observable<BaseResponseEntity<Any>>

    //优惠券列表
    @POST("GroupOperate/couponList")
    fun getTicketList(): Observable<BaseResponseEntity<List<TicketEntity>>>

    //套餐列表
    @POST("GroupOperate/couponComboList")
    fun getComboList(): Observable<BaseResponseEntity<List<ComboEntity>>>

    //门店上下架
    @FormUrlEncoded
    @POST("GroupOperate/operation")
    fun oPeration(
        @Field("goods_id") goods_id: String,
        @Field("type") type: Int,
        @Field("status") status: Int,
    ): Observable<BaseResponseEntity<Any>>

    //门店全选上下架
    @FormUrlEncoded
    @POST("GroupOperate/allOperation")
    suspend fun allOperation(
        @Field("goods_ids") goodsIds: String,
        @Field("status") status: Int,
    ): BaseBean<Any>

    //优惠券、套餐详情
    @FormUrlEncoded
    @POST("GroupOperate/couponComboDetail")
    fun couponComboDetail(
        @Field("goods_id") goods_id: String,
        @Field("goods_type") goods_type: Int
    ): Observable<BaseResponseEntity<TicketOrComboDetailsEntity>>

    //商品评价列表
    @FormUrlEncoded
    @POST("GroupOperate/commentList")
    fun getEvaluate(
        @Field("comment_type") comment_type: Int, //评论类型 1好评 2中评 3差评
        @Field("page_no") page_no: Int, //当前页数
        @Field("page_size") page_size: Int //请求条数
    ): Observable<BaseResponseEntity<List<EvaluateListEntity>>>

    //回复评价
    @FormUrlEncoded
    @POST("GroupOperate/replyComment")
    fun addEvaluate(
        @Field("comment_id") comment_id: String,
        @Field("content") content: String
    ): Observable<BaseResponseEntity<Any>>

    //评价内的头部数据
    @POST("GroupOperate/shopComment")
    fun getEvaluateHead(): Observable<BaseResponseEntity<EvaluateHeadEntity>>

    //找爆款 - 商品分类列表
    @FormUrlEncoded
    @POST("GroupGoods/searchGoods")
    suspend fun searchGroupGoods(
        @Field("keyword") keyword: String, //商品标题
    ): BaseBean<List<CategoryGood>>

    //上架商品分类
    @POST("GroupGoods/listGoods")
    suspend fun listGoods(): BaseBean<List<ListGoodsBean>>

    //拼团商品抽奖列表
    @POST("GroupGoods/listLuckGoods")
    suspend fun lotteryGoods(): BaseBean<List<LotteryGoodsBean>>

    //修改拼团抽奖商品
    @FormUrlEncoded
    @POST("GroupGoods/updateLuckGoods")
    suspend fun updateLotteryGoods(
        @Field("id") id: Int, //拼团抽奖商品id
        @Field("goods_id") goodsId: Int, // 拼团商品id
        @Field("shop_rule") shopRule: String,  // 抽奖规则
        @Field("goods_num") goodsNum: String,  //中奖商品
        @Field("type") type: Int //活动类型（不传为抽奖，1为瓜分红包，2为团大奖励）
    ): BaseBean<Any>

    //删除拼团抽奖商品
    @FormUrlEncoded
    @POST("GroupGoods/delLuckGoods")
    suspend fun delLotteryGoods(
        @Field("id") id: Int, //id
    ): BaseBean<Any>

    //添加拼团抽奖
    @FormUrlEncoded
    @POST("GroupGoods/addLuckGoods")
    suspend fun addLotteryGoods(
        @Field("goods_id") goodsId: Int, // 拼团商品id
        @Field("shop_rule") shopRule: String,  // 抽奖规则
        @Field("goods_num") goodsNum: String,  //中奖商品
        @Field("type") type: Int //活动类型（不传为抽奖，1为瓜分红包，2为团大奖励）
    ): BaseBean<AddPrizeGoodsBean>

    //可选套餐列表
    @POST("GroupOperate/optionalPackage")
    fun optionalPackge(): Observable<BaseResponseEntity<List<OptionalPackageEntity>>>

    /**
     * This suspend call form-posts a single id and returns the decoded BaseBean of
     * LotteryGoodsDetailsBean directly, with no Observable to subscribe to. It uses the same form
     * field name id as updateLotteryGoods and delLotteryGoods, whereas the add and update calls
     * send the goods number separately as goods_id. Retrofit suspend calls throw on network
     * failure or a non-2xx status, so the caller's coroutine must catch those errors.
     */
    @FormUrlEncoded
    @POST("GroupGoods/getLuckGoodsDetail")
    suspend fun lotteryGoodsDetails(
        @Field("id") id: Int // 拼团商品id
    ): BaseBean<LotteryGoodsDetailsBean>

    //弹窗点赞商品接口
    @POST("GroupOperate/goodsPraiseList")
    fun goodsPraiseList(): Observable<BaseResponseEntity<List<GoodsPraiseListEntity>>>

    //添加点赞商品
    @FormUrlEncoded
    @POST("GroupOperate/addGoodsPraise")
    fun addGoodsPraise(
        @Field("goods_title") goods_title: String,  //商品标题
        @Field("goods_image") goods_image: String   //商品图片
    ): Observable<BaseResponseEntity<GoodsPraiseListEntity>>

    //删除点赞商品
    @FormUrlEncoded
    @POST("GroupOperate/delGoodsPraise")
    fun delGoodsPraise(
        @Field("id") id: String
    ): Observable<BaseResponseEntity<Any>>

    //申请明细接口
    @POST("GroupOperate/appointmentList")
    fun appointmentList(): Observable<BaseResponseEntity<List<AppointmentListEntity>>>

    //申请明细详情接口
    @FormUrlEncoded
    @POST("GroupOperate/appointmentDetail")
    fun appointmentDetails(
        @Field("id") id: Int
    ): Observable<BaseResponseEntity<AppointmentListEntity>>

    //添加预约接口
    @FormUrlEncoded
    @POST("GroupOperate/addAppointment")
    fun addAppointment(
        @Field("goods_ids") goods_ids: String,  //住宿优惠券ID
        @Field("max_number_of_people") max_number_of_people: String,  //最大入住人数
        @Field("arrival_start_time") arrival_start_time: String,  //到店时间
        @Field("arrival_end_time") arrival_end_time: String,  //截止时间
        @Field("arrival_start_time1") arrival_start_time1: String,  //到店时间
        @Field("arrival_end_time1") arrival_end_time1: String,  //截止时间
        @Field("booking_location") booking_location: String,  //预约定位
        @Field("select_location") select_location: String   //约定位置
    ): Observable<BaseResponseEntity<Any>>

    //编辑预约接口
    @FormUrlEncoded
    @POST("GroupOperate/UpdateAppointment")
    fun updateAppointment(
        @Field("id") id: Int,  //预约id
        @Field("goods_id") goods_ids: String,  //住宿优惠券ID
        @Field("max_number_of_people") max_number_of_people: String,  //最大入住人数
        @Field("arrival_start_time") arrival_start_time: String,  //到店时间
        @Field("arrival_end_time") arrival_end_time: String,  //截止时间
        @Field("arrival_start_time1") arrival_start_time1: String,  //到店时间
        @Field("arrival_end_time1") arrival_end_time1: String,  //截止时间
        @Field("booking_location") booking_location: String,  //预约定位
        @Field("select_location") select_location: String   //约定位置
    ): Observable<BaseResponseEntity<Any>>

    //删除预约接口
    @FormUrlEncoded
    @POST("GroupOperate/deleteAppointment")
    fun deleteAppointment(
        @Field("id") id: Int  //预约id
    ): Observable<BaseResponseEntity<Any>>

    @FormUrlEncoded
    @POST("GroupOrder/orderList")
    fun getOrderList(@FieldMap map: HashMap<String, Any>): Observable<BaseResponseEntity<List<OrderEntity>>>

    //订单核销、待发货
    @FormUrlEncoded
    @POST("GroupOrder/dealOrder")
    fun verify(@Field("verify_code") verify_code: String):
            Observable<BaseResponseEntity<Any>>

    //自提列表详情
    @FormUrlEncoded
    @POST("GroupOrder/orderDetail")
    fun getOrderDetails(@Field("order_id") order_id: String):
            Observable<BaseResponseEntity<OrderDetailsEntity>>

    //订单明细详情
    @FormUrlEncoded
    @POST("GroupOrder/orderDetail")
    fun getOrderOtherDetails(@Field("order_id") order_id: String):
            Observable<BaseResponseEntity<OrderOtherDetailsEntity>>

    //商品上下架
    @FormUrlEncoded
    @POST("GroupOperate/operation")
    suspend fun goodsOperation(
        @Field("goods_id") goods_id: String,
        @Field("type") type: Int,
        @Field("status") status: Int,
    ): BaseBean<Any>

    //优惠券使用详情
    @FormUrlEncoded
    @POST("GroupOperate/getUsedDetail")
    fun getDiscountUseDetails(
        @Field("goods_id") goods_id: String
    ): Observable<BaseResponseEntity<DiscountDetailsEntity.DiscountInfo>>

    /**
     * Posts goods_id, page_no and page_size to GroupOperate/getUsedList and decodes each item as
     * DiscountDetailsEntity.DiscountList. getVerifyList posts the same three fields to the same
     * path but decodes the items as VerificationEntity. The list here pairs with
     * getDiscountUseDetails, which reads the summary DiscountInfo for the same goods_id from
     * getUsedDetail. Paging is driven entirely by the caller. For example, page_no 2 with
     * page_size 10 asks the server for the second block of ten.
     */
    @FormUrlEncoded
    @POST("GroupOperate/getUsedList")
    fun getDiscountUseDetailsList(
        @Field("goods_id") goods_id: String,
        @Field("page_no") page_no: Int,
        @Field("page_size") page_size: Int
    ): Observable<BaseResponseEntity<List<DiscountDetailsEntity.DiscountList>>>

    //商品优惠券核销列表
    @FormUrlEncoded
    @POST("GroupOperate/getUsedList")
    fun getVerifyList(
        @Field("goods_id") goods_id: String,
        @Field("page_no") page_no: Int,
        @Field("page_size") page_size: Int
    ): Observable<BaseResponseEntity<List<VerificationEntity>>>

    //添加商品
    @FormUrlEncoded
    @POST("GroupGoods/addGoods")
    suspend fun addGoods(
        @Field("goods_title") goodsTitle: String,    //商品名称
        @Field("goods_type") goodsType: Int,  //一般商品1，拼团商品21，料理商品31
        @Field("cover_image") coverImage: String,    //商品封面
        @Field("market_price") marketPrice: String,    //商品定价
        @Field("unit") unit: Int,     //商品单位类型id
        @Field("specs") specs: String,   //价格[{name：'规格名称'，price：'规格价格'}]
        @Field("category_id") categoryId: Int,    //品牌分类
        @Field("tag_id") tagId: Int,  //口味分类
        @Field("min_buy_number") minBuyNumber: String,   //最小起购
        @Field("step_number") stepNumber: String,    //购买递增
        @Field("is_recommend") isRecommend: Int,//是否推荐
        @Field("is_package") isPackage: Int,  //是否是套餐
        @Field("is_discount") isDiscount: Int,    //是否折价
        @Field("is_pack") isPack: Int,  //是否有打包费
        @Field("pack_price") packPrice: String,  //打包价格
        @Field("discount") discount: String //单午定价
    ): BaseBean<Any>

    //商品详情
    @FormUrlEncoded
    @POST("GroupGoods/getGoods")
    suspend fun goodsDetails(
        @Field("id") id: Int
    ): BaseBean<GoodsDetailsBean>

    //修改商品
    @FormUrlEncoded
    @POST("GroupGoods/updateGoods")
    suspend fun updateGoods(
        @Field("id") id: Int,
        @Field("goods_title") goodsTitle: String,    //商品名称
        @Field("goods_type") goodsType: Int,  //一般商品1，拼团商品21，料理商品31
        @Field("cover_image") coverImage: String,    //商品封面
        @Field("market_price") marketPrice: String,    //商品定价
        @Field("unit") unit: Int,     //商品单位类型id
        @Field("specs") specs: String,   //价格[{name：'规格名称'，price：'规格价格'}]
        @Field("category_id") categoryId: Int,    //品牌分类
        @Field("tag_id") tagId: Int,  //口味分类
        @Field("min_buy_number") minBuyNumber: String,   //最小起购
        @Field("step_number") stepNumber: String,    //购买递增
        @Field("is_recommend") isRecommend: Int,//是否推荐
        @Field("is_package") isPackage: Int,  //是否是套餐
        @Field("is_discount") isDiscount: Int,    //是否折价
        @Field("is_pack") isPack: Int,  //是否有打包费
        @Field("pack_price") packPrice: String,  //打包价格
        @Field("discount") discount: String //单午定价
    ): BaseBean<Any>

    //删除商品
    @FormUrlEncoded
    @POST("GroupGoods/delGoods")
    suspend fun delGoods(
        @Field("ids") ids: String    //删除商品列表,多个商品用逗号隔开 例:2,3,4
    ): BaseBean<Any>

    /**
     * This suspend POST has no parameters and returns the list of SpecsListBean inside a BaseBean.
     * The entries in that list are changed elsewhere in this interface. addSpecs creates them,
     * using pid 0 for the top level or a parent's id for a child. delSpecs removes one by id, and
     * sortSpecsAttributes sends the new order as a JSON id array. To show the result of any of
     * these calls, call this list again.
     */
    @POST("GroupGoods/listSpecs")
    suspend fun specsList(): BaseBean<List<SpecsListBean>>

    /**
     * This suspend POST has no parameters, like specsList, and differs from it only in its path
     * and element type: it returns the list of SpecsTopListBean inside a BaseBean. As with every
     * suspend method here, network errors and non-2xx replies come back as exceptions rather than
     * as a failed BaseBean.
     */
    @POST("GroupGoods/topSpecsList")
    suspend fun topSpecsList(
    ): BaseBean<List<SpecsTopListBean>>

    //添加规格
    @FormUrlEncoded
    @POST("GroupGoods/addSpecs")
    suspend fun addSpecs(
        @Field("specs_name") specsName: String,  //规格名称
        @Field("pid") pid: Int = 0,     //为了pid等于上一层的id，默认为0最上层
        @Field("specs_price") specsPrice: String = "" //价格
    ): BaseBean<Any>

    //删除规格
    @FormUrlEncoded
    @POST("GroupGoods/delSpecs")
    suspend fun delSpecs(
        @Field("id") id: Int,
    ): BaseBean<Any>

    //规格排序
    @FormUrlEncoded
    @POST("GroupGoods/batchUpdateSpecs")
    suspend fun sortSpecsAttributes(
        @Field("json_data") jsonData: String,  //格式 [1,2,3,4]
    ): BaseBean<Any>

    //批量增加商品列表
    @FormUrlEncoded
    @POST("GroupGoods/batchAddgoods")
    suspend fun addGoodList(
        @Field("category_id") categoryId: Int,  //分类
        @Field("json_data") jsonData: String,  //格式 [{goods_type=1, tag_id=0, goods_title=商品，, market_price=0.01},{x2},{x3},...]
    ): BaseBean<Any>

    //茶桌管理列表
    @POST("GroupGoods/getDesks")
    suspend fun getDesks(): BaseBean<List<TableManageBean>>

    //新增茶桌
    @FormUrlEncoded
    @POST("GroupGoods/addDesk")
    suspend fun addDesks(
        @Field("name") name: String,  //茶桌名称
        @Field("number") number: Int,  //茶座人数
    ): BaseBean<Any>


    //茶桌清空
    @FormUrlEncoded
    @POST("GroupGoods/clearDesk")
    suspend fun clearDesk(
        @Field("id") id: String,  //桌id
    ): BaseBean<Any>

    //删除茶桌
    @FormUrlEncoded
    @POST("GroupGoods/delDesk")
    suspend fun delDesk(
        @Field("ids") ids: String,  //茶桌id
    ): BaseBean<Any>

    //数据库字段列表
    @FormUrlEncoded
    @POST("GroupGoods/listTypeData")
    suspend fun goodsAttributesList(
        @Field("data_type") page: Int,  //字段分类 1=品牌分类， 2=口味分类，3=单位，4=最小起购，5=购买递增， 6=折价单位
        @Field("unit") unit: Int,  //若data_type=3需要加上单位编号
    ): BaseBean<List<GoodsAttributesBean>>

    //添加拼团用到的相关字段
    @FormUrlEncoded
    @POST("GroupGoods/addTypeData")
    suspend fun addGoodsAttributes(
        @Field("name") title: String,  //名称
        @Field("data_type") dateType: Int,  //字段类型 1=品牌分类，2=口味分类， 3=单位，4=最小起购，5=购买递增，6=折价单位
    ): BaseBean<Any>

    //字段排序
    @FormUrlEncoded
    @POST("GroupGoods/updateTypeData")
    suspend fun sortGoodsAttributes(
        @Field("json_data") jsonData: String,  //字段分类 格式[1,2,3,4,...]
        @Field("data_type") dateType: Int,  //1=品牌分类，2=口味分类，3=最小起购，4=购买递增，5=折价单位
    ): BaseBean<Any>

    //删除字段
    @FormUrlEncoded
    @POST("GroupGoods/delTypeData")
    suspend fun delGoodsAttributes(
        @Field("id") id: Int,  //字段id
        @Field("data_type") dateType: Int,  //字段类型默认不传，1=品牌分类，2=口味分类，3=单位，4=最小起购，5=购买递增，6=折价单位
    ): BaseBean<Any>

    //获取抽奖商品
    @GET("GroupGoods/lotteryList")
    suspend fun lotteryTypeList(): BaseBean<List<LotteryTypeBean>>

    //按活动类型获取商品
    @FormUrlEncoded
    @POST("GroupGoods/getTypeGoods")
    suspend fun typeGoods(
        @Field("data_type") dataType: Int,  //1=抽奖，2=瓜分，3=团大奖励
    ): BaseBean<LotteryTypeShopBean>

    //打包规格列表
    @POST("GroupGoods/getPackageGoods")
    suspend fun packageGoods(
    ): BaseBean<List<PackageGoodsBean>>

    //获取上传ocr类型列表 1=通用,2=菜单,3=银行卡,4=营业执照,5=身份证,6=车牌,7=名片,8=字符
    @POST("GroupGoods/getOcrType")
    suspend fun ocrTemp(
    ): BaseBean<List<OcrTempBean>>

    //获取上传ocr返回结果 $ocr_type 1=通用,2=菜单,3=银行卡,4=营业执照,5=身份证,6=车牌,7=名片,8=字符
    @FormUrlEncoded
    @POST("GroupGoods/getOcrData")
    suspend fun ocrData(
        @Field("ocr_type") ocrType: Int,
        @Field("json_data") jsonData: String,  //字符串数组 ['url','url','url',...]
    ): BaseBean<List<OcrResultBean>>

    //获取申请进度
    @FormUrlEncoded
    @POST("GroupGoods/getExamineStatus")
    suspend fun examineStatus(
        @Field("id") id: Int,  //轮播图id
    ): BaseBean<ExamineStatusBean>

    //获取VIP配置
    @GET("GroupVip/config")
    suspend fun getVipConfig(
    ): BaseBean<VipShowEntity>

    //获取VIP配置
    @GET("GroupVip/config")
    fun getVipIsShow(): Observable<BaseResponseEntity<VipShowEntity>>

    //获取当前店铺VIP信息
    @POST("GroupVip/info")
    suspend fun getVipInfo(
    ): BaseBean<VipInfoEntity>

    //VIP后台列表
    @GET("GroupVip/vipList")
    suspend fun getVipList(
        @Query("search") option_id: String,  //搜索内容（人员名称/人员卡号/人员电话）
        @Query("page") page: Int,
        @Query("size") size: Int,
    ): BaseBean<VipListEntity>

    //VIP科目列表
    @GET("GroupVip/vipLog")
    suspend fun getVipRecord(
        @Query("log_type") log_type: Int,  //默认1，VIP入账，2VIP报销
        @Query("custom_uid") custom_uid: Int,  //员工id
        @Query("page") page: Int,
        @Query("size") size: Int,
    ): BaseBean<VipRecordEntity>

    //充币套餐列表
    @FormUrlEncoded
    @POST("GroupVip/rechargeOptions")
    suspend fun getStoreTopList(
        @Field("page") page: Int,
        @Field("size") size: Int,
    ): BaseBean<VipTopListEntity>

    //充币套餐添加
    @FormUrlEncoded
    @POST("GroupVip/rechargeOptionsAdd")
    suspend fun insertStoreTop(
        @Field("recharge_coin") recharge_coin: Int,  //充币额度
        @Field("give_coin") give_coin: Int,  //赠送额度
    ): BaseBean<Any>

    //充币套餐更新
    @FormUrlEncoded
    @POST("GroupVip/rechargeOptionsEdit")
    suspend fun updateStoreTop(
        @Field("option_id") option_id: Int,  //套餐id
        @Field("recharge_coin") recharge_coin: Int,  //充币额度
        @Field("give_coin") give_coin: Int,  //赠送额度
    ): BaseBean<Any>

    //充币套餐删除
    @FormUrlEncoded
    @POST("GroupVip/rechargeOptionsDel")
    suspend fun deleteStoreTop(
        @Field("option_id") option_id: Int,  //套餐id
    ): BaseBean<Any>

    //更改是否商家开启加入vip意愿
    @FormUrlEncoded
    @POST("GroupVip/setConfig")
    suspend fun updateVipConfig(
        @Field("is_vip_admin") is_vip_admin: Int,
    ): BaseBean<Any>


}
