/*
 * Declares the Retrofit service for the merchant back end, where each method names one server path
 * relative to the Retrofit base URL and returns an RxJava Observable of the reply. Every method
 * posts except the two advert listings, which use GET with query parameters. Methods with
 * arguments send them as URL-encoded form fields, either one @Field per argument or every entry of
 * a @FieldMap. Each reply is parsed into BaseResponseEntity with the payload type declared per
 * method, or Any where the caller does not map the data. The methods share no state and need no
 * call order; with Retrofit's RxJava adapter, a request goes out only when the Observable is
 * subscribed, and each new subscription sends it again.
 */
package com.norrorel.moduleshop

import com.en.httputil.entity.BaseResponseEntity
import com.en.libcommon.entity.ConfigEntity
import com.norrorel.moduleshop.mine.entity.DiscountDetailsEntity
import com.norrorel.moduleshop.mine.entity.DiscountRoomEntity
import com.norrorel.moduleshop.mine.entity.InvoiceSetEntity
import com.norrorel.moduleshop.mine.entity.MineEntity
import com.norrorel.moduleshop.mine.entity.RateInquiryEntity
import com.norrorel.moduleshop.mine.entity.ReceiveAddressEntity
import com.norrorel.moduleshop.mine.entity.StoreSettingEntity
import com.norrorel.moduleshop.order.entity.ExpressEntity
import com.norrorel.moduleshop.order.entity.OrderDetailsEntity
import com.norrorel.moduleshop.order.entity.OrderEntity
import com.norrorel.moduleshop.order.entity.TabTitleNubEntity
import com.norrorel.moduleshop.shop.advert.entity.ShopAdvertBuyRecordEntity
import com.norrorel.moduleshop.shop.advert.entity.ShopAdvertGoodsListEntity
import com.norrorel.moduleshop.shop.advert.entity.ShopAdvertInfoApplyEntity
import com.norrorel.moduleshop.shop.advert.entity.ShopAdvertOrderDetailsEntity
import com.norrorel.moduleshop.shop.advert.entity.ShopHomeAdvertEntity
import com.norrorel.moduleshop.shop.entity.AccountCheckingEntity
import com.norrorel.moduleshop.shop.entity.EditGoodsEntity
import com.norrorel.moduleshop.shop.entity.EditSpecEntity
import com.norrorel.moduleshop.shop.entity.EvaluateHeadEntity
import com.norrorel.moduleshop.shop.entity.EvaluateListEntity
import com.norrorel.moduleshop.shop.entity.FreightTemplateDetails
import com.norrorel.moduleshop.shop.entity.FreightTemplateEntity
import com.norrorel.moduleshop.shop.entity.GoodsManageEntity
import com.norrorel.moduleshop.shop.entity.GoodsRankEntity
import com.norrorel.moduleshop.shop.entity.GoodsRecycleEntity
import com.norrorel.moduleshop.shop.entity.GoodsRoomEntity
import com.norrorel.moduleshop.shop.entity.GoodsRoomSelectEntity
import com.norrorel.moduleshop.shop.entity.GoodsSearchEntity
import com.norrorel.moduleshop.shop.entity.GoodsTypeOrLableEntity
import com.norrorel.moduleshop.shop.entity.HistoryAccounEntity
import com.norrorel.moduleshop.shop.entity.OperateIndexEntity
import com.norrorel.moduleshop.shop.entity.PictureRoomSelectEntity
import com.norrorel.moduleshop.shop.entity.SelectGoodsTypeEntity
import com.norrorel.moduleshop.shop.entity.SpecOneEntity
import com.norrorel.moduleshop.shop.entity.TimeLimitedEntity
import com.norrorel.moduleshop.shop.entity.TimeLimitedHistoryEntity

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
 * 商家后台接口类
 */
interface ApiServicer {

    /**
     * Takes no arguments and sends no form fields; the server answers with the shop's
     * personal-centre summary as a MineEntity. The path has no leading slash, so Retrofit resolves
     * it under the base URL's path, and that base URL must end in "/".
     */
    @POST("ShopPersonal/personalIndex")
    fun getShopsInfo(): Observable<BaseResponseEntity<MineEntity>>

    /**
     * Reads the store settings with a bare POST that carries no fields.
     */
    @POST("ShopPersonal/getShopSetting")
    fun getStoreSetting(): Observable<BaseResponseEntity<StoreSettingEntity>>

    /**
     * Retrofit turns the Int shop_type into its decimal string for the form, so 2 is sent as
     * shop_type=2.
     */
    @POST("ShopPersonal/getRateSetting")
    @FormUrlEncoded
    fun getRateSetting(@Field("shop_type") shop_type: Int): Observable<BaseResponseEntity<RateInquiryEntity>>

    /**
     * Sends the image as a single string form field. Form encoding percent-escapes reserved
     * characters, so the body can be larger than the string passed in. The uploaded result comes
     * back typed as ConfigEntity.
     */
    @POST("Common/imageUpload")
    @FormUrlEncoded
    fun uploadPic(@Field("image") image: String): Observable<BaseResponseEntity<ConfigEntity>>

    //收货地址模块
    @POST("MallPersonal/queryShopAddress")
    fun getReceiveAddress(): Observable<BaseResponseEntity<ReceiveAddressEntity>>

    /**
     * Every map entry becomes one form field, with its value converted by toString(). The server
     * sees only the key and value pairs, so the caller must use the exact field names it expects.
     * HashMap iteration order decides the order of fields in the body.
     */
    @POST("MallPersonal/updateShopAddress")
    @FormUrlEncoded
    fun setReceiveAddress(@FieldMap map: HashMap<String, Any>): Observable<BaseResponseEntity<Any>>

    //优惠券模块
    @POST("MallPersonal/getCouponSetting  ")
    fun getDiscountSet(): Observable<BaseResponseEntity<DiscountRoomEntity>>

    /**
     * coupon_list goes out as one string field. Any list structure has to be serialised into that
     * string by the caller before this call.
     */
    @POST("MallPersonal/addCoupon")
    @FormUrlEncoded
    fun addDiscountSet(@Field("coupon_type") coupon_type: Int, @Field("coupon_list") coupon_list: String): Observable<BaseResponseEntity<Any>>

    /**
     * Deletes one coupon by its id; the reply data is not typed.
     */
    @POST("MallPersonal/deleteCoupon")
    @FormUrlEncoded
    fun deleteDiscount(@Field("coupon_id") coupon_id: String): Observable<BaseResponseEntity<Any>>

    /**
     * Pages through one coupon's details. page_no and page_size are sent as decimal strings, so
     * page 1 with size 10 posts page_no=1&page_size=10.
     */
    @POST("MallPersonal/queryCouponDetail ")
    @FormUrlEncoded
    fun getDiscountDetails(@Field("coupon_id") coupon_id: String, @Field("page_no") page_no: Int, @Field("page_size") page_size: Int): Observable<BaseResponseEntity<DiscountDetailsEntity>>

    /**
     * Posts to the coupon switch endpoint with the id, the desired status and the coupon type
     * together in one form body.
     */
    @POST("MallPersonal/couponSwitch")
    @FormUrlEncoded
    fun setDiscountSet(@Field("coupon_id") coupon_id: String, @Field("coupon_status") coupon_status: Int, @Field("coupon_type") coupon_type: Int): Observable<BaseResponseEntity<Any>>

    //发票设置模块
    @POST("MallPersonal/invoiceSetting ")
    fun getInvoiceSet(): Observable<BaseResponseEntity<InvoiceSetEntity>>

    /**
     * Uses the same path as getInvoiceSet. The only difference is this form-encoded is_receipt
     * field: the getter posts no fields, while this setter sends, for example, is_receipt=1.
     */
    @POST("MallPersonal/invoiceSetting ")
    @FormUrlEncoded
    fun setInvoiceSet(@Field("is_receipt") is_receipt: Int): Observable<BaseResponseEntity<Any>>

    //商品评论模块
    @POST("MallPersonal/shopComment")
    fun getEvaluateHead(): Observable<BaseResponseEntity<EvaluateHeadEntity>>

    /**
     * Lists comments filtered by comment_type, one page at a time. Unlike the details calls, the
     * payload is a plain List of EvaluateListEntity.
     */
    @POST("MallPersonal/commentList")
    @FormUrlEncoded
    fun getEvaluate(@Field("comment_type") comment_type: Int, @Field("page_no") page_no: Int, @Field("page_size") page_size: Int): Observable<BaseResponseEntity<List<EvaluateListEntity>>>

    /**
     * Posts a reply text for the comment identified by comment_id.
     */
    @POST("MallPersonal/replyComment")
    @FormUrlEncoded
    fun addEvaluate(@Field("comment_id") comment_id: String, @Field("content") content: String): Observable<BaseResponseEntity<Any>>

    //商品管理模块
    @POST("MallOperate/goodsManage")
    @FormUrlEncoded
    fun getGoodsManage(@Field("type") type: Int): Observable<BaseResponseEntity<GoodsManageEntity>>

    /**
     * Fetches the goods in one category for ranking, as a list of GoodsRankEntity.
     */
    @POST("MallOperate/getCategoryGoods")
    @FormUrlEncoded
    fun getGoodsRankList(@Field("category_id") category_id: String): Observable<BaseResponseEntity<List<GoodsRankEntity>>>

    /**
     * Sends only goods_id; the reply carries no typed data.
     */
    @POST("MallOperate/isTop")
    @FormUrlEncoded
    fun isTop(@Field("goods_id") goods_id: String): Observable<BaseResponseEntity<Any>>


    //商品回收站
    @POST("MallOperate/recycleBin")
    @FormUrlEncoded
    fun recycleBin(@Field("keyword") keyword: String?, @Field("page_no") page_no: Int, @Field("page_size") page_size: Int): Observable<BaseResponseEntity<List<GoodsRecycleEntity>>>

    @POST("MallOperate/searchGoods")
    @FormUrlEncoded
    fun searchGoods(@Field("keyword") keyword: String?, @Field("page_no") page_no: Int, @Field("page_size") page_size: Int): Observable<BaseResponseEntity<List<GoodsSearchEntity>>>

    /**
     * Shares its path with goodsOperation. This variant accepts a null goods_ids, and in that case
     * the goods_ids field is omitted and only status is posted. Several ids travel in this one
     * string field, joined however the caller chooses.
     */
    @POST("MallOperate/goodsOperation")
    @FormUrlEncoded
    fun goodsOperations(@Field("goods_ids") goods_ids: String?, @Field("status") status: Int): Observable<BaseResponseEntity<Any>>

    /**
     * Same request as goodsOperations, except that Kotlin requires a non-null goods_ids, so the
     * field is always present.
     */
    @POST("MallOperate/goodsOperation")
    @FormUrlEncoded
    fun goodsOperation(@Field("goods_ids") goods_ids: String, @Field("status") status: Int): Observable<BaseResponseEntity<Any>>

    /**
     * Restores goods identified by the goods_ids string, which is sent unchanged.
     */
    @POST("MallOperate/rollbackGoods")
    @FormUrlEncoded
    fun rollbackGoods(@Field("goods_ids") goods_ids: String): Observable<BaseResponseEntity<Any>>

    /**
     * Deletes goods by the goods_ids string; the server reply is left untyped.
     */
    @POST("MallOperate/deleteGoods")
    @FormUrlEncoded
    fun deleteGoods(@Field("goods_ids") goods_ids: String): Observable<BaseResponseEntity<Any>>

    /**
     * Returns the shop's attribute list as an ArrayList of SpecOneEntity, the same element type
     * that createAttr and getEditGoodsSku return.
     */
    @POST("MallOperate/getShopGoodsAttr")
    fun getShopGoodsAttr(): Observable<BaseResponseEntity<ArrayList<SpecOneEntity>>>

    /**
     * Loads the operations index page data with a bare POST.
     */
    @POST("MallOperate/operateIndex")
    fun operateIndex(): Observable<BaseResponseEntity<OperateIndexEntity>>

    /**
     * One POST returns both categories and tags inside a single GoodsTypeOrLableEntity.
     */
    @POST("MallOperate/getMallCategory")
    fun getCategoryAndTags(): Observable<BaseResponseEntity<GoodsTypeOrLableEntity>>

    /**
     * The whole attribute description is passed as one string. The server answers with the created
     * attribute as a SpecOneEntity.
     */
    @POST("MallOperate/createAttr")
    @FormUrlEncoded
    fun createAttr(@Field("attr_info") attr_info: String?): Observable<BaseResponseEntity<SpecOneEntity>>

    /**
     * The first parameter is named status, but its value is posted under the form key
     * category_ids. Either argument may be null, and a null one is dropped from the body.
     */
    @POST("MallOperate/deleteAttr")
    @FormUrlEncoded
    fun deleteAttr(@Field("category_ids") status: String?, @Field("attr_ids") attr_ids: String?): Observable<BaseResponseEntity<Any>>

    /**
     * Both string arguments are nullable and are omitted from the form when null. sku_type is
     * always sent.
     */
    @POST("MallOperate/getGoodsSkuList")
    @FormUrlEncoded
    fun getGoodsSkuList(@Field("edit_goods_id") edit_goods_id: String?, @Field("sku_type") sku_type: Int, @Field("attr_array") attr_array: String?): Observable<BaseResponseEntity<ArrayList<EditSpecEntity>>>

    /**
     * Posts every map entry as a form field to create goods, the same way updateGoods does for its
     * own path.
     */
    @POST("MallOperate/createGoods")
    @FormUrlEncoded
    fun createGoods(@FieldMap map: HashMap<String, Any>): Observable<BaseResponseEntity<Any>>

    //商品素材库
    @POST("MallOperate/storeGoodsCategory")
    fun storeGoodsCategory(): Observable<BaseResponseEntity<MutableList<GoodsRoomEntity>>>

    /**
     * Returns the same GoodsRoomEntity list type as storeGoodsCategory, so one category model
     * serves both the goods library and the image library.
     */
    @POST("MallOperate/ShopGoodsImageCategory")
    fun ShopGoodsImageCategory(): Observable<BaseResponseEntity<MutableList<GoodsRoomEntity>>>

    /**
     * category_id is required and keyword is optional. With a null keyword the request carries
     * only the category and the paging fields.
     */
    @POST("MallOperate/searchStorehouseGoods")
    @FormUrlEncoded
    fun searchStorehouseGoods(@Field("category_id") category_id: String, @Field("keyword") keyword: String?, @Field("page_no") page_no: Int, @Field("page_size") page_size: Int): Observable<BaseResponseEntity<MutableList<GoodsRoomSelectEntity>>>

    /**
     * This image search lives under the ShopOperate path, unlike the goods-library calls beside
     * it, and returns PictureRoomSelectEntity items.
     */
    @POST("ShopOperate/searchStorehouseImage")
    @FormUrlEncoded
    fun searchStorehouseImage(@Field("category_id") category_id: String, @Field("keyword") keyword: String?, @Field("page_no") page_no: Int, @Field("page_size") page_size: Int): Observable<BaseResponseEntity<MutableList<PictureRoomSelectEntity>>>

    /**
     * A null category_id is omitted from the form, and goods_id is always sent.
     */
    @POST("MallOperate/selectAddGoods")
    @FormUrlEncoded
    fun addGoods(@Field("category_id") category_id: String?, @Field("goods_id") goods_id: String): Observable<BaseResponseEntity<Any>>

    /**
     * Creates a library category from its title alone.
     */
    @POST("MallOperate/addGoodsCategory")
    @FormUrlEncoded
    fun addGoodsCategory(@Field("title") title: String): Observable<BaseResponseEntity<Any>>

    /**
     * Renames a category: it sends the id together with the new title.
     */
    @POST("MallOperate/editCategory ")
    @FormUrlEncoded
    fun editGoodsCategory(@Field("category_id") category_id: String, @Field("title") title: String): Observable<BaseResponseEntity<Any>>

    /**
     * Removes a category by its id.
     */
    @POST("MallOperate/deleteCategory ")
    @FormUrlEncoded
    fun deleteGoodsCategory(@Field("category_id") category_id: String): Observable<BaseResponseEntity<Any>>

    /**
     * Builds the form from the map in the same way as createGoods.
     */
    @POST("MallOperate/updateGoods")
    @FormUrlEncoded
    fun updateGoods(@FieldMap map: HashMap<String, Any>): Observable<BaseResponseEntity<Any>>

    /**
     * Lists the goods categories that can be picked, as SelectGoodsTypeEntity items.
     */
    @POST("MallOperate/goodsCategory")
    fun getGoodsType(): Observable<BaseResponseEntity<MutableList<SelectGoodsTypeEntity>>>


    //以下为编辑商品数据
    @POST("MallOperate/editGoodsSku ")
    @FormUrlEncoded
    fun getEditGoodsSku(@Field("goods_id") goods_id: String): Observable<BaseResponseEntity<ArrayList<SpecOneEntity>>>

    /**
     * Loads the editable data of one goods item. getEditGoodsSku, just above, loads its specs
     * separately, with the same goods_id.
     */
    @POST("MallOperate/editGoods")
    @FormUrlEncoded
    fun getEditGoodsData(@Field("goods_id") goods_id: String): Observable<BaseResponseEntity<EditGoodsEntity>>

    //订单列表
    @POST("MallOrder/orderNum ")
    fun orderNum(): Observable<BaseResponseEntity<MutableList<TabTitleNubEntity>>>

    /**
     * The filters and paging for the order list are all passed in the map, so the field names are
     * chosen entirely by the caller.
     */
    @POST("MallOrder/orderList")
    @FormUrlEncoded
    fun getOrderList(@FieldMap map: HashMap<String, Any>): Observable<BaseResponseEntity<MutableList<OrderEntity>>>

    //订单详情
    @POST("MallOrder/orderDetail")
    @FormUrlEncoded
    fun getOrderDetails(@Field("order_id") order_id: String): Observable<BaseResponseEntity<OrderDetailsEntity>>

    /**
     * Lists the available couriers as ExpressEntity items, with no arguments.
     */
    @POST("MallOrder/logisticsList")
    fun logisticsList(): Observable<BaseResponseEntity<MutableList<ExpressEntity>>>

    /**
     * Posts the map's fields to the dealOrder path. Which fields go out, such as the courier
     * chosen from logisticsList, is decided by the caller.
     */
    @POST("MallOrder/dealOrder")
    @FormUrlEncoded
    fun sendOredr(@FieldMap map: HashMap<String, Any>): Observable<BaseResponseEntity<Any>>

    /**
     * Same map-to-form handling as sendOredr, but aimed at the refund-exchange shipping path.
     */
    @POST("MallOrder/orderRefundChangeSend")
    @FormUrlEncoded
    fun changeSendOredr(@FieldMap map: HashMap<String, Any>): Observable<BaseResponseEntity<Any>>

    /**
     * price is sent exactly as the given string; the client does no number formatting or
     * validation.
     */
    @POST("MallOrder/changePrice")
    @FormUrlEncoded
    fun changePrice(@Field("order_id") order_id: String, @Field("price") price: String): Observable<BaseResponseEntity<Any>>

    /**
     * Handles a refund request with an Int type and a free-text content, both posted as form
     * fields.
     */
    @POST("MallOrder/dealOrderRefund")
    @FormUrlEncoded
    fun refundOrder(@Field("order_id") order_id: String, @Field("type") type: Int, @Field("content") content: String): Observable<BaseResponseEntity<Any>>

    /**
     * Takes the same three fields as refundOrder, but posts them to the path for received refunds.
     */
    @POST("MallOrder/receiveOrderRefund")
    @FormUrlEncoded
    fun receiveOrderRefund(@Field("order_id") order_id: String, @Field("type") type: Int, @Field("content") content: String): Observable<BaseResponseEntity<Any>>

    //秒杀
    @POST("MallPersonal/seckill")
    fun getTimeLimited(): Observable<BaseResponseEntity<TimeLimitedEntity>>

    /**
     * Shares its path with the no-argument getTimeLimited. If seckill_id is null, the field is
     * dropped and the request body matches that of the no-argument variant.
     */
    @POST("MallPersonal/seckill")
    @FormUrlEncoded
    fun getTimeLimited(@Field("seckill_id") seckill_id: String?): Observable<BaseResponseEntity<TimeLimitedEntity>>

    /**
     * Pages through flash-sale history filtered by status, and returns a mutable list of
     * TimeLimitedHistoryEntity.
     */
    @POST("MallPersonal/seckillHistory")
    @FormUrlEncoded
    fun getTimeLimitedHistory(@Field("status") status: Int, @Field("page_no") page_no: Int, @Field("page_size") page_size: Int): Observable<BaseResponseEntity<MutableList<TimeLimitedHistoryEntity>>>

    /**
     * 我要推广模块
     */
    //获取首页的广告金额和关键字
    @POST("Advert/dayList")
    @FormUrlEncoded
    fun getHomeAdvertInfoAndDate(@Field("module") module: String?): Observable<BaseResponseEntity<ShopHomeAdvertEntity>>

    //广告历史购买记录
    @GET("Advert/advertList")
    fun getAdvertBuyRecord(@Query("module") module: String?, @Query("page") page: String?, @Query("size") size: String? = "10"): Observable<BaseResponseEntity<MutableList<ShopAdvertBuyRecordEntity>>>

    //广告商品列表
    @GET("Advert/advertGoods")
    fun getAdvertGoodsList(@Query("module") module: String?, @Query("keyword") keyword: String?, @Query("page") page: String?, @Query("size") size: String? = "10"): Observable<BaseResponseEntity<MutableList<ShopAdvertGoodsListEntity>>>

    //提交广告申请接口
    @POST("Advert/add")
    @FormUrlEncoded
    fun submitAdvertInfo(@FieldMap map: HashMap<String, String>?): Observable<BaseResponseEntity<String>>

    //修改广告申请接口
    @POST("Advert/edit")
    @FormUrlEncoded
    fun alterAdvert(@FieldMap map: HashMap<String, String>?): Observable<BaseResponseEntity<Any>>

    //获取广告申请信息
    @POST("Advert/advertDetail")
    @FormUrlEncoded
    fun getAdvertInfo(@Field("id") id: String?): Observable<BaseResponseEntity<ShopAdvertInfoApplyEntity>>

    //广告订单详情
    @POST("Advert/advertDetail")
    @FormUrlEncoded
    fun getAdvertOrderDetails(@Field("id") id: String?): Observable<BaseResponseEntity<ShopAdvertOrderDetailsEntity>>

    //申请广告退款
    @POST("Advert/advertRefund")
    @FormUrlEncoded
    fun advertApplyRefund(@Field("id") id: String?): Observable<BaseResponseEntity<Any>>

    /**
     * 物流模板
     */
    //物流模板
    @POST("MallOperate/logisticsList")
    fun getFreightTemplateList(): Observable<BaseResponseEntity<MutableList<FreightTemplateEntity>>>

    //物流模板详情
    @POST("MallOperate/logisticsDetail ")
    @FormUrlEncoded
    fun getFreightTemplateDetails(@Field("logistics_id") logistics_id: String): Observable<BaseResponseEntity<FreightTemplateDetails>>

    /**
     * 对账
     */
    @POST("ShopOperate/reconciliation")
    @FormUrlEncoded
    fun getAccountCheckingList(@Field("shop_type") shop_type: Int, @Field("page_no") page_no: Int, @Field("page_size") page_size: Int): Observable<BaseResponseEntity<AccountCheckingEntity>>

    //历史对账记录
    @POST("ShopOperate/historyBill")
    @FormUrlEncoded
    fun getAccountCheckingHisetoryList(@Field("shop_type") shop_type:Int,@Field("settlement_status") settlement_status:Int,@Field("page_no") page_no: Int, @Field("page_size") page_size: Int): Observable<BaseResponseEntity<MutableList<HistoryAccounEntity>>>
}
