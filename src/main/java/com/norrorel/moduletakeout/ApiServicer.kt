/*
 * Declares the merchant-side HTTP API for the takeout module as a Retrofit service. It covers
 * image upload, shop and fee settings, order handling, customer reviews, goods and add-on catalog
 * management, and ad purchase and payment. Each method returns an RxJava Observable that wraps the
 * server reply in BaseResponseEntity with a typed payload, and the request is only sent once
 * something subscribes to it. POST methods marked form-encoded send their arguments as form
 * fields, either one by one or from a caller-built map, while GET methods put them in the query
 * string.
 */
package com.norrorel.moduletakeout

import com.en.httputil.entity.BaseResponseEntity
import com.en.libcommon.entity.ConfigEntity
import com.en.libcommon.entity.UnionPayEntity
import com.en.libcommon.entity.WxPayResultEntity
import com.norrorel.moduletakeout.mine.entity.AverageFeeEntity
import com.norrorel.moduletakeout.mine.entity.BeginEntity
import com.norrorel.moduletakeout.mine.entity.BusinessHoursEntity
import com.norrorel.moduletakeout.mine.entity.DistributionFeeEntity
import com.norrorel.moduletakeout.mine.entity.InvoiceSetEntity
import com.norrorel.moduletakeout.mine.entity.MineEntity
import com.norrorel.moduletakeout.mine.entity.NewUserEntity
import com.norrorel.moduletakeout.mine.entity.PackingFeeEntity
import com.norrorel.moduletakeout.mine.entity.RateInquiryEntity
import com.norrorel.moduletakeout.mine.entity.ShopMangeExplainEntity
import com.norrorel.moduletakeout.mine.entity.StoreSettingEntity
import com.norrorel.moduletakeout.pending.entity.NewOrderEntity
import com.norrorel.moduletakeout.pending.entity.OrderDetailsEntity
import com.norrorel.moduletakeout.pending.entity.OrderEntity
import com.norrorel.moduletakeout.pending.entity.TabTitleNubEntity
import com.norrorel.moduletakeout.shop.advert.entity.BankCardEntity
import com.norrorel.moduletakeout.shop.advert.entity.TakeOutAdvertBuyRecordEntity
import com.norrorel.moduletakeout.shop.advert.entity.TakeOutAdvertGoodsListEntity
import com.norrorel.moduletakeout.shop.advert.entity.TakeOutAdvertInfoApplyEntity
import com.norrorel.moduletakeout.shop.advert.entity.TakeOutAdvertOrderDetailsEntity
import com.norrorel.moduletakeout.shop.advert.entity.TakeOutHomeAdvertEntity
import com.norrorel.moduletakeout.shop.entity.EditGoodsEntity
import com.norrorel.moduletakeout.shop.entity.EditSpecEntity
import com.norrorel.moduletakeout.shop.entity.EvaluateHeadEntity
import com.norrorel.moduletakeout.shop.entity.EvaluateListEntity
import com.norrorel.moduletakeout.shop.entity.GetGoodsSetingEntity
import com.norrorel.moduletakeout.shop.entity.GoodsManageEntity
import com.norrorel.moduletakeout.shop.entity.GoodsRankEntity
import com.norrorel.moduletakeout.shop.entity.GoodsRecycleEntity
import com.norrorel.moduletakeout.shop.entity.GoodsRoomEntity
import com.norrorel.moduletakeout.shop.entity.GoodsRoomSelectEntity
import com.norrorel.moduletakeout.shop.entity.GoodsSearchEntity
import com.norrorel.moduletakeout.shop.entity.GoodsTypeOrLableEntity
import com.norrorel.moduletakeout.shop.entity.OperateIndexEntity
import com.norrorel.moduletakeout.shop.entity.PictureRoomSelectEntity
import com.norrorel.moduletakeout.shop.entity.SelectGoodsTypeEntity
import com.norrorel.moduletakeout.shop.entity.SpecOneEntity
import io.reactivex.Observable
import java.util.ArrayList
import java.util.HashMap
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Retrofit generates the implementation, so each method's annotations alone define its request,
 * and nothing else lies behind them. Some endpoints are declared more than once. The three ad
 * payment methods all post to Advert/advertPay and differ only in how the reply is parsed, so the
 * payment channel must come from the map the caller passes. Order list and delivery settings each
 * have two overloads. Kotlin callers that omit size on the ad queries send "10". Retrofit leaves
 * out a Field or Query whose value is null rather than sending it empty.
 */
interface ApiServicer {
    // 上传图片
    @FormUrlEncoded
    @POST("Common/imageUpload")
    fun uploadPic(@Field("image") image: String): Observable<BaseResponseEntity<ConfigEntity>>

    // MARK：我的模块----------------
    /**
     * 我的
     */
    @POST("ShopPersonal/personalIndex")
    fun getShopsInfo(): Observable<BaseResponseEntity<MineEntity>>

    /**
     * 营业时间
     */
    @POST("ShopPersonal/getBusinessTime")
    fun getBusinessTime(): Observable<BaseResponseEntity<BusinessHoursEntity>>

    /**
     * 配送费设置
     */
    @POST("ShopPersonal/getdeliveryPrice")
    fun getDeliveryPrice(): Observable<BaseResponseEntity<DistributionFeeEntity>>

    /**
     * 打包费设置
     */
    @POST("ShopPersonal/packingPriceSetting")
    fun getPackingPrice(): Observable<BaseResponseEntity<PackingFeeEntity>>

    /**
     * 18.获取满减设置
     */
    @POST("ShopPersonal/getCouponSetting ")
    fun getCouponSetting(): Observable<BaseResponseEntity<NewUserEntity>>

    /**
     * 19.获取发票设置 0表示不接收，1表示接收
     */
    @POST("ShopPersonal/invoiceSetting ")
    fun getInvoiceSet(): Observable<BaseResponseEntity<InvoiceSetEntity>>

    /**
     * 起送金额设置
     */
    @POST("ShopPersonal/deliveryOrderAmount")
    fun getBeginPrice(): Observable<BaseResponseEntity<BeginEntity>>

    /**
     * 商家端店铺文件说明获取
     * @param doc_type = 1 开店指南 2= 入驻服务协议
     */
    @FormUrlEncoded
    @POST("ShopPersonal/getManagerDoc")
    fun getShopMangeExplain(@Field("doc_type") doc_type: Int): Observable<BaseResponseEntity<List<ShopMangeExplainEntity>>>

    // MARK：我的模块----版本2----------------
    /**
     * 店铺信息获取
     */
    @POST("ShopPersonal/getShopSetting")
    fun getStoreSetting(): Observable<BaseResponseEntity<StoreSettingEntity>>

    /**
     * 设置营业状态
     */
    @FormUrlEncoded
    @POST("ShopPersonal/updateStatus")
    fun updateStatus(@FieldMap map: HashMap<String, Any>): Observable<BaseResponseEntity<Any>>

    /**
     * 设置营业时间
     */
    @FormUrlEncoded
    @POST("ShopPersonal/updateBusinessTime")
    fun setBusinessTime(@FieldMap map: HashMap<String, Any>): Observable<BaseResponseEntity<Any>>

    /**
     * 设置配送费
     *
     */
    @FormUrlEncoded
    @POST("ShopPersonal/updateDeliveryPrice")
    fun setDeliveryPrice(@FieldMap map: HashMap<String, Any>): Observable<BaseResponseEntity<Any>>

    /**
     * 25.平均耗材费设置
     */
    @FormUrlEncoded
    @POST("ShopPersonal/avgCostSetting")
    fun setAveragePrice(@Field("cost_price") cost_price: Float, @Field("cost_type") cost_type: Int): Observable<BaseResponseEntity<Any>>

    /**
     * 27.起送金额设置
     */
    @FormUrlEncoded
    @POST("ShopPersonal/deliveryOrderAmount")
    fun setBeginPrice(@Field("delivery_order_amount") delivery_order_amount: Float): Observable<BaseResponseEntity<Any>>

    /**
     * 28.打包费设置
     */
    @FormUrlEncoded
    @POST("ShopPersonal/packingPriceSetting")
    fun setPackingPrice(@Field("packing_price") packing_price: Float): Observable<BaseResponseEntity<Any>>

    /**
     * 30.满减设置保存
     * first_reduce：起步优惠
     */
    @FormUrlEncoded
    @POST("ShopPersonal/updateCouponSetting ")
    fun setCouponSetting(@Field("first_reduce") first_reduce: Int,
                         @Field("full_reduce") full_reduce: String): Observable<BaseResponseEntity<Any>>

    /**
     * 29.发票设置保存
     * is_receipt -1表示不接收，1表示接收
     */
    @FormUrlEncoded
    @POST("ShopPersonal/invoiceSetting ")
    fun setInvoiceSet(@Field("is_receipt") is_receipt: Int): Observable<BaseResponseEntity<Any>>

    /**
     * 费用结算账号
     * 23.获取费用比例查询
     */
    @POST("ShopPersonal/getRateSetting")
    fun getRateSetting(): Observable<BaseResponseEntity<RateInquiryEntity>>

    /**
     * 24.平均耗材费查询
     */
    @FormUrlEncoded
    @POST("ShopPersonal/getAvgCost ")
    fun getAveragePrice(@Field("cost_type") cost_type: Int): Observable<BaseResponseEntity<AverageFeeEntity>>

    /**
     * 17.获取商户绑定的银行卡列表
     */
    @GET("CustomUser/bankCardList")
    fun getBankCard(
        @Query("page") page: String): Observable<BaseResponseEntity<List<BankCardEntity>>>

    // MARK：待接单模块----------------
    /**
     * 订单类型统计
     * 0全部 1待接单 2已接单 3等待骑手 4配送中 5已送达 6已取消
     */
    @POST("TakeoutOrder/orderNum ")
    fun orderNum(): Observable<BaseResponseEntity<List<TabTitleNubEntity>>>

    /**
     * 获取订单信息
     * status 0全部 1待接单 2已接单 3等待骑手 4配送中 5已送达 6已取消
     * page_no，page_size
     */
    @FormUrlEncoded
    @POST("TakeoutOrder/orderList")
    fun getOrderList(@Field("status") status: Int?, @Field("page") page_no: Int, @Field("size") page_size: Int): Observable<BaseResponseEntity<List<OrderEntity>>>

    /**
     * 获取订单信息
     * status 0全部 1待接单 2已接单 3等待骑手 4配送中 5已送达 6已取消
     * page_no，page_size
     */
    @FormUrlEncoded
    @POST("TakeoutOrder/orderList")
    fun getOrderList(@FieldMap map: HashMap<String, Any>): Observable<BaseResponseEntity<List<OrderEntity>>>

    /**
     * 接收订单
     * order_ids，多个用逗号隔开
     */
    @FormUrlEncoded
    @POST("TakeoutOrder/dealOrder")
    fun receiveOrder(@Field("order_ids") order_ids: String): Observable<BaseResponseEntity<Any>>

    /**
     * 投诉骑手
     */
    @FormUrlEncoded
    @POST("TakeoutOrder/complaintRider")
    fun complaintRider(@Field("order_id") order_id: String, @Field("content") content: String): Observable<BaseResponseEntity<Any>>

    /**
     * 评价骑手
     */
    @FormUrlEncoded
    @POST("TakeoutOrder/commentRider")
    fun evaluateRider(@Field("order_id") order_id: String, @Field("content") content: String, @Field("score") score: Float): Observable<BaseResponseEntity<Any>>

    /**
     * 查询新订单
     *
     */
    @POST("TakeoutOrder/newOrder")
    fun newOrder(): Observable<BaseResponseEntity<List<NewOrderEntity>>>

    /**
     * 银联待用户确认支付短信界面
     * @param order_id 订单id
     * @param agree_id 订单号
     * @param code 短信验证码
     */
    @FormUrlEncoded
    @POST("TakeoutOrder/payBankConfirm")
    fun unionConfirm(@Field("order_id") order_id: String, @Field("agree_id") agree_id: String,
                     @Field("code") code: String): Observable<BaseResponseEntity<Any>>

    /**
     * 银联 重发短信验证码
     * @param order_id 订单id
     * @param agree_id 银联订单号
     */
    @FormUrlEncoded
    @POST("TakeoutOrder/payBankResend")
    fun unionResendCode(@Field("order_id") order_id: String, @Field("agree_id") agree_id: String): Observable<BaseResponseEntity<Any>>

    /**
     * 14.订单详情
     */
    @FormUrlEncoded
    @POST("TakeoutOrder/orderDetail")
    fun getOrderDetails(@Field("order_id") order_id: String): Observable<BaseResponseEntity<OrderDetailsEntity>>

    /**
     * 39.同意/拒绝订单退款 1=同意2=拒绝
     *
     */
    @FormUrlEncoded
    @POST("TakeoutOrder/dealOrderRefund")
    fun dealOrderRefund(@Field("order_id") order_id: String, @Field("type") type: Int, @Field("content") content: String?): Observable<BaseResponseEntity<Any>>

    // MARK：商家运营模块----------------
    /**
     * 商家运营首页查询
     */
    @POST("ShopOperate/operateIndex")
    fun operateIndex(): Observable<BaseResponseEntity<OperateIndexEntity>>

    /**
     * 顾客评价统计
     */
    @POST("ShopOperate/customerComment")
    fun getEvaluateHead(): Observable<BaseResponseEntity<EvaluateHeadEntity>>

    /**
     * 评价列表
     */
    @FormUrlEncoded
    @POST("ShopOperate/commentList")
    fun getEvaluate(@Field("comment_type") comment_type: Int, @Field("page_no") page_no: Int, @Field("page_size") page_size: Int): Observable<BaseResponseEntity<List<EvaluateListEntity>>>

    /**
     * 回复评价
     */
    @FormUrlEncoded
    @POST("ShopOperate/replyComment")
    fun addEvaluate(@Field("comment_id") comment_id: String, @Field("content") content: String): Observable<BaseResponseEntity<Any>>

    /**
     * 经营中 ，搜索商品
     * keyword 关键字
     * page_no,
     * page_size
     */
    @FormUrlEncoded
    @POST("ShopOperate/searchGoods")
    fun searchGoods(@Field("keyword") keyword: String?, @Field("page_no") page_no: Int, @Field("page_size") page_size: Int): Observable<BaseResponseEntity<List<GoodsSearchEntity>>>

    /**
     * 回收站，搜索商品
     */
    @FormUrlEncoded
    @POST("ShopOperate/recycleBin")
    fun recycleBin(@Field("keyword") keyword: String?, @Field("page_no") page_no: Int, @Field("page_size") page_size: Int): Observable<BaseResponseEntity<List<GoodsRecycleEntity>>>

    /**
     * 商品管理
     * type 商品状态值 0=仓库中2=未经营3=经营中
     */
    @FormUrlEncoded
    @POST("ShopOperate/goodsManage")
    fun getGoodsManage(@Field("type") type: String?): Observable<BaseResponseEntity<GoodsManageEntity>>

    /**
     * 14.商品上下架 2= 放入仓库 3= 立即经营（商品已售罄不可操作） 0= 未经营（已下架的商品）
     *
     */
    @FormUrlEncoded
    @POST("ShopOperate/goodsOperation")
    fun goodsOperations(@Field("goods_ids") goods_ids: String?, @Field("status") status: Int): Observable<BaseResponseEntity<Any>>

    /**
     * 回收站 单个操作
     */
    @FormUrlEncoded
    @POST("ShopOperate/rollbackGoods")
    fun rollbackGoods(@Field("goods_ids") goods_ids: String): Observable<BaseResponseEntity<Any>>

    /**
     * 删除商品
     */
    @FormUrlEncoded
    @POST("ShopOperate/deleteGoods")
    fun deleteGoods(@Field("goods_ids") goods_ids: String): Observable<BaseResponseEntity<Any>>

    /**
     * 回收站 从仓库删除
     */
    @FormUrlEncoded
    @POST("ShopOperate/goodsOperation")
    fun goodsOperation(@Field("goods_ids") goods_ids: String, @Field("status") status: Int): Observable<BaseResponseEntity<Any>>

    /**
     * 商品置顶
     */
    @FormUrlEncoded
    @POST("ShopOperate/isTop")
    fun isTop(@Field("goods_id") goods_id: String): Observable<BaseResponseEntity<Any>>

    /**
     * 仓库分类商品
     */
    @FormUrlEncoded
    @POST("ShopOperate/getCategoryGoods")
    fun getGoodsRankList(@Field("category_id") category_id: String): Observable<BaseResponseEntity<List<GoodsRankEntity>>>

    /**
     * 选择加购品弹窗
     * 仓库中商品 完成
     */
    @FormUrlEncoded
    @POST("ShopOperate/searchStorehouseGoods")
    fun searchStorehouseGoods(@Field("category_id") category_id: String, @Field("keyword") keyword: String?, @Field("page_no") page_no: Int, @Field("page_size") page_size: Int): Observable<BaseResponseEntity<List<GoodsRoomSelectEntity>>>

    /**
     * 根据仓库图片分类Id 图片组中搜索
     */
    @FormUrlEncoded
    @POST("ShopOperate/searchStorehouseImage")
    fun searchStorehouseImage(@Field("category_id") category_id: String, @Field("keyword") keyword: String?, @Field("page_no") page_no: Int, @Field("page_size") page_size: Int): Observable<BaseResponseEntity<List<PictureRoomSelectEntity>>>

    // MARK：新增商品模块----------------
    /**
     * 获取商品分类列表和标签
     * 商品新建和编辑Banner 完成
     */
    @POST("ShopOperate/getCategoryAndTags")
    fun getCategoryAndTags(): Observable<BaseResponseEntity<GoodsTypeOrLableEntity>>

    /**
     * 加购品分类列表
     */
    @POST("ShopOperate/goodsCategory")
    fun getGoodsType(): Observable<BaseResponseEntity<List<SelectGoodsTypeEntity>>>

    /**
     * 仓库商品分类
     */
    @POST("ShopOperate/storeGoodsCategory")
    fun storeGoodsCategory(): Observable<BaseResponseEntity<List<GoodsRoomEntity>>>

    /**
     * 加购品编辑/添加分类
     * 加购品弹窗 完成
     */
    @FormUrlEncoded
    @POST("ShopOperate/addGoodsCategory")
    fun addGoodsCategory(@Field("title") title: String, @Field("is_required") is_required: String): Observable<BaseResponseEntity<Any>>

    /**
     * 商品图片分类
     * 从仓库添加图片 完成
     */
    @POST("ShopOperate/ShopGoodsImageCategory")
    fun ShopGoodsImageCategory(): Observable<BaseResponseEntity<List<GoodsRoomEntity>>>

    /**
     * 加购品分类删除
     * 完成
     */
    @FormUrlEncoded
    @POST("ShopOperate/deleteCategory ")
    fun deleteGoodsCategory(@Field("category_id") category_id: String): Observable<BaseResponseEntity<Any>>

    /**
     * 加购品分类置顶
     */
    @FormUrlEncoded
    @POST("ShopOperate/goodsCategorySetTop")
    fun toTopCategory(@Field("category_id") category_id: String?): Observable<BaseResponseEntity<Any>>

    /**
     * 加购品编辑/添加分类
     */
    @FormUrlEncoded
    @POST("ShopOperate/editCategory")
    fun editGoodsCategory(@Field("category_id") category_id: String, @Field("title") title: String, @Field("is_required") is_required: String): Observable<BaseResponseEntity<Any>>

    /**
     * 加购品添加商品
     * 仓库中商品 完成
     */
    @FormUrlEncoded
    @POST("ShopOperate/selectAddGoods")
    fun addGoods(@Field("category_id") category_id: String?, @Field("goods_id") goods_id: String): Observable<BaseResponseEntity<Any>>

    /**
     * 设置属性规格中属性
     */
    @FormUrlEncoded
    @POST("ShopOperate/createAttr")
    fun createAttr(@Field("attr_info") attr_info: String?): Observable<BaseResponseEntity<SpecOneEntity>>

    /**
     * 属性编辑/删除接口
     */
    @FormUrlEncoded
    @POST("ShopOperate/deleteAttr")
    fun deleteAttr(@Field("category_ids") status: String?, @Field("attr_ids") attr_ids: String?): Observable<BaseResponseEntity<Any>>

    /**
     * 18.点击编辑获取加购品中的所有数据
     *
     */
    @FormUrlEncoded
    @POST("ShopOperate/editGoods")
    fun getEditGoodsData(@Field("goods_id") goods_id: String): Observable<BaseResponseEntity<EditGoodsEntity>>

    /**
     * 10.获取所有加购品的名称、规格、库存
     */
    @POST("ShopOperate/getShopGoodsAttr")
    fun getShopGoodsAttr(): Observable<BaseResponseEntity<ArrayList<SpecOneEntity>>>

    /**
     * 获取该加购品的规格列表
     */
    @FormUrlEncoded
    @POST("ShopOperate/editGoodsSku ")
    fun getEditGoodsSku(@Field("goods_id") goods_id: String): Observable<BaseResponseEntity<ArrayList<SpecOneEntity>>>

    /**
     * 获取该规格下的可用库存
     */
    @FormUrlEncoded
    @POST("ShopOperate/getGoodsSkuList")
    fun getGoodsSkuList(@Field("edit_goods_id") edit_goods_id: String?, @Field("sku_type") sku_type: Int, @Field("attr_array") attr_array: String?): Observable<BaseResponseEntity<ArrayList<EditSpecEntity>>>

    /**
     * 12.获取商品设置信息
     */
    @POST("ShopOperate/deliverySetting ")
    fun deliverySetting(): Observable<BaseResponseEntity<GetGoodsSetingEntity>>

    /**
     * 13.保存商品设置信息
     *
     */
    @FormUrlEncoded
    @POST("ShopOperate/deliverySetting ")
    fun deliverySetting(@FieldMap map: HashMap<String, Any>): Observable<BaseResponseEntity<Any>>

    /**
     * 8.添加商品
     * is_required=1;//是否是必选加购品 1=是0=不是
     */
    @FormUrlEncoded
    @POST("ShopOperate/createGoods")
    fun createGoods(@FieldMap map: HashMap<String, Any>): Observable<BaseResponseEntity<Any>>

    /**
     * 11.编辑新增加购品规格表
     *
     */
    @FormUrlEncoded
    @POST("ShopOperate/updateGoods")
    fun updateGoods(@FieldMap map: HashMap<String, Any>): Observable<BaseResponseEntity<Any>>

    // MARK：营销广告模块----------------
    /**
     * 首页广告数据一起获取
     */
    @FormUrlEncoded
    @POST("Advert/dayList")
    fun getHomeAdvertInfoAndDate(@Field("module") module: String?): Observable<BaseResponseEntity<TakeOutHomeAdvertEntity>>

    /**
     * 申请投放广告商品搜索
     * 申请投放广告 完成
     */
    @GET("Advert/advertGoods")
    fun getAdvertGoodsList(@Query("module") module: String?, @Query("keyword") keyword: String?,
                           @Query("page") page: String?, @Query("size") size: String? = "10"): Observable<BaseResponseEntity<List<TakeOutAdvertGoodsListEntity>>>

    /**
     * 获取已购广告详情
     * 广告详情 完成
     */
    @FormUrlEncoded
    @POST("Advert/advertDetail")
    fun getAdvertInfo(@Field("id") id: String?): Observable<BaseResponseEntity<TakeOutAdvertInfoApplyEntity>>

    /**
     * 广告支付被拒绝再次申请
     * 申请广告 完成
     */
    @FormUrlEncoded
    @POST("Advert/add")
    fun submitAdvertInfo(@FieldMap map: HashMap<String, String>?): Observable<BaseResponseEntity<String>>

    /**
     * 修改广告
     */
    @FormUrlEncoded
    @POST("Advert/edit")
    fun alterAdvert(@FieldMap map: HashMap<String, String>?): Observable<BaseResponseEntity<Any>>

    /**
     * 24.获取广告购买记录接口
     * 广告购买记录 完成
     */
    @GET("Advert/advertList")
    fun getAdvertBuyRecord(@Query("module") module: String?, @Query("page") page: String?, @Query("size") size: String? = "10"): Observable<BaseResponseEntity<List<TakeOutAdvertBuyRecordEntity>>>

    /**
     * 广告申请退款
     */
    @FormUrlEncoded
    @POST("Advert/advertRefund")
    fun advertApplyRefund(@Field("id") id: String?): Observable<BaseResponseEntity<Any>>

    /**
     * 广告详情
     */
    @FormUrlEncoded
    @POST("Advert/advertDetail")
    fun getAdvertOrderDetails(@Field("id") id: String?): Observable<BaseResponseEntity<TakeOutAdvertOrderDetailsEntity>>

    /**
     * 银联支付广告 提交
     */
    @FormUrlEncoded
    @POST("Advert/advertPay")
    fun unionPayAdvert(@FieldMap map: HashMap<String, String>?): Observable<BaseResponseEntity<UnionPayEntity>>

    /**
     * 微信支付广告 提交
     */
    @FormUrlEncoded
    @POST("Advert/advertPay")
    fun wxPayAdvert(@FieldMap map: HashMap<String, String>?): Observable<BaseResponseEntity<WxPayResultEntity>>

    /**
     * 支付宝支付广告 提交，返回的数据是字符串
     */
    @FormUrlEncoded
    @POST("Advert/advertPay")
    fun aliPayAdvert(@FieldMap map: HashMap<String, String>?): Observable<BaseResponseEntity<String>>
}
