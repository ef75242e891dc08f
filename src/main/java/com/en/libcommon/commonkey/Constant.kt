/*
 * Gathers the app's shared numeric and string codes into one object, with nested groups per
 * business area: order and shop kinds, pay methods, order and refund states, list view types, sort
 * keys, evaluation filters and address kinds. Every member is a const val, so Kotlin inlines the
 * literal at each use site, and a changed value reaches another module only after that module is
 * recompiled. Some groups use Int codes and others use String codes. The same name can carry
 * different values in different groups, so each comparison must use the group and type that match
 * the field it checks.
 */
package com.en.libcommon.commonkey

object Constant {

    /**
     * 身份证反面
     */
    const val ID_CARD_BACK = 10

    /**
     * 身份证正面
     */
    const val ID_CARD_POSITIVE=11

    /**
     * 订单类型
     */
    object OrderType {

        /*订单类型*/
        const val ORDER_TYPE_TAKEOUT = 1
        /**
         * Takeout 1, mall 2, group 3 and abroad 6 equal the ShopType codes, but market is 7 here
         * and 4 in ShopType.
         */
        const val ORDER_TYPE_MALL = 2
        const val ORDER_TYPE_GROUP = 3
        const val ORDER_TYPE_ABROAD = 6
        const val ORDER_TYPE_MARKET = 7


    }

    /**
     * SHOP_TYPE_NEW_MALL is 7, the same number OrderType uses for ORDER_TYPE_MARKET, so a 7 means
     * new mall only when it is read as a shop type.
     */
    object ShopType {
        const val SHOP_TYPE_GROUP_COUPON = 0
        const val SHOP_TYPE_TAKEOUT = 1
        const val SHOP_TYPE_MALL = 2
        const val SHOP_TYPE_GROUP = 3
        const val SHOP_TYPE_MARKET = 4
        const val SHOP_TYPE_ABROAD = 6
        const val SHOP_TYPE_NEW_MALL = 7


        /**
         * Ad codes form their own range from 5 to 7 and are reached as Constant.ShopType.Ad;
         * AD_TYPE_MALL 6 equals SHOP_TYPE_ABROAD, so the two sets must not be mixed.
         */
        object Ad {
            /*广告*/
            const val AD_TYPE_TAKEOUT = 5
            const val AD_TYPE_MALL = 6
            const val AD_TYPE_GROUP = 7
        }
    }

    object GoodsType {
        const val GOODS_TYPE_MALL = 4

    }

    /**
     * 配送方式
     */
    object DeliveryType {
        /**
         * These are the same numbers as TakeOutKey.DELIVER_SHOPS and DELIVER_NORROREL, 1 and 2.
         */
        const val SHOP = 1
        const val PLATFORM = 2
    }


    /**
     * 问题分类
     */

    object ProblemsType {
        /**
         * Here group is 2 and mall is 3, while TakeOutKey's problem codes use 2 for shop and 3 for
         * group, so each request must use one set only.
         */
        const val TYPE_TAKEOUT = 1
        const val TYPE_GROUP = 2
        const val TYPE_MALL = 3
        const val TYPE_SHOP_PAY = 4
        /**
         * TYPE_SERVICER jumps to 15; no codes from 5 to 14 are defined here.
         */
        const val TYPE_SERVICER = 15
    }

    /**
     * Pay methods run from 1 to 8 with no gaps; these Ints are separate from the per-module String
     * pay types such as MALL.MALL_PAY_TYPE "2".
     */
    object PayMethod {
        /*支付方式*/
        const val ALI_PAY = 1//支付宝支付
        const val WECHAT_PAY = 2//微信支付
        const val UNION_PAY = 3//银联支付
        const val BEAN = 4//币
        const val BALANCE = 5//余额支付
        const val QR_CODE_PAY = 6//扫码支付
        const val STORE_VIP_PAY = 7//超市卡支付
        /**
         * HXB_PAY 8 has the same number as AddressType.HXB.
         */
        const val HXB_PAY = 8// 华夏银行交易
    }

    /**
     * Refund states run from 1 to 4; there is no entry for 0.
     */
    object OrderRefundStatus {
        /*退款状态*/
        const val REFUND_STATUS_ING = 1//申请中
        const val REFUND_STATUS_REFUSE = 2//已拒绝
        const val REFUND_STATUS_SUCCESS = 3//退款成功
        const val REFUND_STATUS_CANCEL = 4//已取消
    }

    /**
     * The values do not follow the listing order: COMPLETE is 3 but is listed after WAIT_COMMENT
     * 5, and cancel -1 and delete 100 lie outside the range 1 to 5.
     */
    object GroupBuyOrderStatus {

        /*团购订单状态*/
        const val GROUP_BUY_ORDER_STATUS_CANCEL = -1//订单取消
        const val GROUP_BUY_ORDER_STATUS_WAIT_PAY = 1//待支付
        const val GROUP_BUY_ORDER_STATUS_WAIT_USE = 2//待使用
        const val GROUP_BUY_ORDER_STATUS_REFUND = 4//退款
        const val GROUP_BUY_ORDER_STATUS_WAIT_COMMENT = 5//已消费
        const val GROUP_BUY_ORDER_STATUS_COMPLETE = 3//已完成
        const val GROUP_BUY_ORDER_STATUS_IS_DELETE = 100//已删除
        /**
         * The PINK_ codes reuse 1 to 3, the numbers of WAIT_PAY, WAIT_USE and COMPLETE, so a 2
         * means waiting to be used or group success depending on which field holds it.
         */
        const val PINK_ORDER_STATUS_PINGKING = 1 //拼团中
        const val PINK_ORDER_STATUS_PINGK_SUCCESS = 2 //拼团成功
        const val PINK_ORDER_STATUS_PINGK_FAILURE = 3 //拼团失败
    }

    /**
     * MALL_ORDER_TYPE_ALL -1 lies outside the real type values 0, 3, 4 and 6; there are no
     * constants for 1, 2 or 5.
     */
    object MallOrderType {
        /*订单类型*/
        const val MALL_ORDER_TYPE_ALL = -1
        const val MALL_ORDER_TYPE_NORMAL = 0 //普通订单
        const val MALL_ORDER_TYPE_SECKILL = 3//秒杀
        const val MALL_ORDER_TYPE_PINK = 4 //拼团订单
        const val NEW_MALL_ORDER_TYPE_PINK = 6 //新商城拼团订单
    }

    object MallOrderStatus {
        /*订单状态*/
        const val Mall_ORDER_STATUS_CANCEL = -1//已取消
        const val Mall_ORDER_STATUS_WAIT_PAY = 1//待支付
        const val Mall_ORDER_STATUS_WAIT_SEND = 2//待发货
        const val Mall_ORDER_STATUS_WAIT_RECEIVE = 3//代收货
        /**
         * There is no mall order state 4; after WAIT_RECEIVE 3 the next defined state is COMPLETE
         * 5.
         */
        const val Mall_ORDER_STATUS_COMPLETE = 5//已完成
        const val MALL_ORDER_STATUS_IS_DELETE = 100//已删除

        /**
         * These repeat the GroupBuyOrderStatus PINK_ values and overlap WAIT_PAY, WAIT_SEND and
         * WAIT_RECEIVE in the same way.
         */
        const val PINK_ORDER_STATUS_PINGKING = 1 //拼团中
        const val PINK_ORDER_STATUS_PINGK_SUCCESS = 2 //拼团成功
        const val PINK_ORDER_STATUS_PINGK_FAILURE = 3 //拼团失败

    }

    /**
     * List item kinds use Int view types from 1 to 8, while home sort keys are Strings from "-1"
     * to "5".
     */
    object MAIN {
        /**
         *段落标签
         */
        const val ITEM_TAKEOUT_VIEW_TYPE = 1
        const val ITEM_MALL_VIEW_TYPE = 2
        const val ITEM_GROUP_VIEW_TYPE = 3
        const val ITEM_GROUP_COUPON_VIEW_TYPE = 4
        const val ITEM_GROUP_GOODS_VIEW_TYPE = 5
        const val ITEM_ABROAD_VIEW_TYPE = 6
        const val ITEM_GROUP_ORDER_VIEW_TYPE = 7
        /**
         * A new item kind needs a number not already taken in the range 1 to 8.
         */
        const val ITEM_NEW_MALL_GOODS_VIEW_TYPE = 8

        /**
         * 综合排序
         */
        const val MAIN_COMPREHENSIVE_SORT = "0"
        /**
         * 销量排序
         */
        const val MAIN_SALES_SORT = "1"

        /**
         * 价格降序
         */
        const val MAIN_PRICE_DOWN_SORT = "2"

        /**
         * 现金购时价格升序
         */
        const val MAIN_PRICE_UP_SORT = "3"
        /**
         * MAIN_PRICE_UP_CASH "4" has no doc comment of its own and is a different key from
         * MAIN_PRICE_UP_SORT "3", so comparisons must match the exact string.
         */
        const val MAIN_PRICE_UP_CASH = "4"

        /**
         * 分享购时价格升序
         */
        const val MAIN_PRICE_UP_SHARE = "5"
        /**
         * 默认排序
         */
        const val MAIN_SHOP_SORT = "-1"
    }


    /**
     * 微信小程序id
     */
    const val WX_APPLETS_ID = "YOUR_WX_APPLETS_ID"

    /**
     * APP --微信--APPID
     */
    const val WX_APP_ID = "YOUR_WX_APP_ID"

    /**
     * 微信公众号
     */
    const val WX_GROUP_ID = "YOUR_WX_GROUP_ID"

    /**
     * 微信公众号
     */
    const val WX_NEW_MALL_ID = "YOUR_WX_NEW_MALL_ID"

    /**
     * 微信服务号
     */
    const val WX_ORIGINAL_ID = "YOUR_WX_ORIGINAL_ID"

    /**
     * 在线客服URL
     */
    const val PLATFORM_SERVER_URL = "https://kefu.easemob.com/webim/im.html?configId=YOUR_EASEMOB_CONFIG_ID"


    /**
     * 外卖
     */
    object TAKEOUT {
        /**
         * 外卖支付方式
         */
        const val TAKE_OUT_PAY_TYPE = "1"

        /**
         * 外卖门店标签
         */
        const val TAKEOUT_SHOP_TAG_LONG_TYPE = 1

        /**
         * 外卖门店标签
         */
        const val TAKEOUT_SHOP_TAG_SHORT_TYPE = 2

        /**
         * 销量排序
         */
        const val TAKEOUT_SALES_SORT = "1"

        /**
         * 距离排序
         */
        const val TAKEOUT_DISTANCE_SORT = "2"

        /**
         * 综合排序
         */
        const val TAKEOUT_COMPREHENSIVE_SORT = "3"

        /**
         * 速度排序
         */
        const val TAKEOUT_SPEED_SORT = "4"

        /**
         * 评分排序
         */
        const val TAKEOUT_GARDE_SORT = "5"

        /**
         * 起送价排序
         */
        const val TAKEOUT_BEGIN_SORT = "6"

        /**
         * 配送费排序
         */
        const val TAKEOUT_FREE_SORT = "7"

        /**
         * 推荐点击降序
         */
        const val TAKEOUT_DOWN_SORT = "8"

        /**
         * 推荐点击升序
         */
        const val TAKEOUT_UP_SORT = "9"

        /**
         * 综合时在二级分类排序
         */
        const val TAKEOUT_SUB_SORT = "10"

        /**
         * 商家状态
         */
        const val SHOP_UNCHECKED_STATE = "0"
        /**
         * Shop review states are the Strings "0" to "2"; the evaluation keys that follow start at
         * "0" and then reuse "1" and "2" in a second, separate set.
         */
        const val SHOP_CHECKED_STATE = "1"
        const val SHOP_NO_CHECKED_STATE = "2"

        /**
         * 评价情况
         */
        //全部评价
        const val SHOP_EVALUATE_ALL_TYPE = "0"

        //好评
        const val SHOP_EVALUATE_GOOD_TYPE = "1"

        //中评
        const val SHOP_EVALUATE_CENTRE_TYPE = "2"

        //差评
        const val SHOP_EVALUATE_BAD_TYPE = "3"

        //有图
        const val SHOP_EVALUATE_SUPER_IMAGE_TYPE = "2"

        //全部
        const val SHOP_EVALUATE_SUPER_ALL_TYPE = "1"
    }

    /**
     * 商城
     */
    object MALL {

        /**
         * 商城支付方式
         */
        const val MALL_PAY_TYPE = "2"

        /**
         * 综合排序
         */
        const val MALL_COMPREHENSIVE_SORT = "1"

        /**
         * 销量排序
         */
        const val MALL_SALES_SORT = "2"

        /**
         * 商家默认排序
         */
        const val MALL_SHOP_SORT = "-1"

        /**
         * 价格排序
         */
        const val MALL_PRICE_DOWN_SORT = "3"
        /**
         * In the mall price sort, "3" is descending and "4" ascending, as in NewMall but not in
         * MAIN, where descending is "2".
         */
        const val MALL_PRICE_UP_SORT = "4"

        /**
         * 拼团商品状态
         */
        const val GOODS_UNCHECKED_STATE = "0"
        /**
         * These goods review states use the same strings "0", "1" and "2" as the TAKEOUT shop
         * states.
         */
        const val GOODS_CHECKED_STATE = "1"
        const val GOODS_NO_CHECKED_STATE = "2"

        /**
         * 拼团商品类型
         */
        const val GOODS_BUY_NOW_TYPE = "1"//普通购买
        /**
         * Here buy-now is "1" and add-to-cart is "0", while GROUP.GOODS_BUY_NOW_TYPE is "0", so
         * the enclosing object decides which value a name holds.
         */
        const val GOODS_ADD_CART_TYPE = "0"//加入购物车
        const val GOODS_JOIN_GROUP_TYPE = "2"//参与拼团
        const val GOODS_INITIATE_GROUP_TYPE = "3"//发起拼团

        /**
         * 商城详情类型
         */
        const val MALL_GOODS_DETAILS_DEFAULT_TYPE = "1"//正常商品
        const val MALL_GOODS_DETAILS_GROUP_TYPE = "2"//拼团商品
        const val MALL_GOODS_DETAILS_KILL_GOODS_TYPE = "3"//秒杀商品

        /**
         * 秒杀状态
         */
        const val MALL_GOODS_DETAILS_ON_BEGIN_KILL_STATUS = "0"//秒杀未开始
        /**
         * Seckill states skip "1": "0" is not begun and "2" is begun, while in the tab view types
         * that follow, "1" is begun.
         */
        const val MALL_GOODS_DETAILS_BEGIN_KILL_STATUS = "2"//秒杀已开始

        /**
         * 秒杀商品
         */
        //商品Tab显示状态
        const val MALL_SEC_KILL_BEGIN_VIEW_TYPE = "1"//秒杀已开始
        const val MALL_SEC_KILL_NOT_BEGIN_VIEW_TYPE = "2"//秒杀未开始

        /**
         * 商品评价
         */
        const val MALL_GOODS_ALL_EVALUATE_TYPE = "0"//全部评价
        /**
         * Evaluation filters run from "0" to "5"; TAKEOUT uses only "0" to "3" for the same kinds
         * and keeps separate keys for images.
         */
        const val MALL_GOODS_GOOD_EVALUATE_TYPE = "1"//好评
        const val MALL_GOODS_CENTER_EVALUATE_TYPE = "2"//中评
        const val MALL_GOODS_BAD_EVALUATE_TYPE = "3"//差评
        const val MALL_GOODS_IMAGE_EVALUATE_TYPE = "4"//有图
        const val MALL_GOODS_APPEND_EVALUATE_TYPE = "5"//追评

        /**
         * 优惠券类型
         */
        const val MALL_COUPON_COUPON_TYPE = "1"//优惠券
        const val MALL_DISCOUNT_COUPON_TYPE = "2"//折扣券

        /**
         * 优惠券使用条件
         */
        const val GOODS_GROUP_FULL_CODE = "404010" //没有满减条件

    }

    /**
     * 新商城
     */
    object NewMall {

        /**
         * 综合排序
         */
        const val MAIN_COMPREHENSIVE_SORT = "1"

        /**
         * 新品排序
         */
        const val MAIN_NEW_SORT = "5"

        /**
         * 销量排序
         */
        const val MAIN_SALES_SORT = "2"

        /**
         * 价格排序
         */
        const val MAIN_PRICE_DOWN_SORT = "3"
        /**
         * NewMall keeps MALL's sort strings "1" to "4" and adds MAIN_NEW_SORT "5"; its MAIN_ names
         * clash with Constant.MAIN, where comprehensive is "0" instead of "1".
         */
        const val MAIN_PRICE_UP_SORT = "4"

        /**
         * 拼团商品状态
         */
        const val GOODS_UNCHECKED_STATE = "0"
        /**
         * The goods states, purchase kinds, detail kinds, seckill states and evaluation filters
         * that follow copy MALL's values one for one, so a change in one object does not reach the
         * other.
         */
        const val GOODS_CHECKED_STATE = "1"
        const val GOODS_NO_CHECKED_STATE = "2"

        /**
         * 拼团商品类型
         */
        const val GOODS_BUY_NOW_TYPE = "1"//普通购买
        const val GOODS_ADD_CART_TYPE = "0"//加入购物车
        const val GOODS_JOIN_GROUP_TYPE = "2"//参与拼团
        const val GOODS_INITIATE_GROUP_TYPE = "3"//发起拼团

        /**
         * 商城详情类型
         */
        const val MALL_GOODS_DETAILS_DEFAULT_TYPE = "1"//正常商品
        const val MALL_GOODS_DETAILS_GROUP_TYPE = "2"//拼团商品
        const val MALL_GOODS_DETAILS_KILL_GOODS_TYPE = "3"//秒杀商品

        /**
         * 秒杀状态
         */
        const val MALL_GOODS_DETAILS_ON_BEGIN_KILL_STATUS = "0"//秒杀未开始
        const val MALL_GOODS_DETAILS_BEGIN_KILL_STATUS = "2"//秒杀已开始

        /**
         * 秒杀商品
         */
        //商品Tab显示状态
        const val MALL_SEC_KILL_BEGIN_VIEW_TYPE = "1"//秒杀已开始
        const val MALL_SEC_KILL_NOT_BEGIN_VIEW_TYPE = "2"//秒杀未开始

        /**
         * 商品评价
         */
        const val MALL_GOODS_ALL_EVALUATE_TYPE = "0"//全部评价
        const val MALL_GOODS_GOOD_EVALUATE_TYPE = "1"//好评
        const val MALL_GOODS_CENTER_EVALUATE_TYPE = "2"//中评
        const val MALL_GOODS_BAD_EVALUATE_TYPE = "3"//差评
        const val MALL_GOODS_IMAGE_EVALUATE_TYPE = "4"//有图
        const val MALL_GOODS_APPEND_EVALUATE_TYPE = "5"//追评

        /**
         * 优惠券使用条件
         */
        const val GOODS_GROUP_FULL_CODE = "404010" //没有满减条件

        //新mall商品支付类型
        const val MALL_PAY_TYPE = "7"

    }

    /**
     * GROUP has its own sort numbering, with comprehensive "3" and sales "1"; GROUP_PAY_TYPE "3"
     * is the String form of OrderType group 3.
     */
    object GROUP {
        /**
         * 综合排序
         */
        const val GROUP_COMPREHENSIVE_SORT = "3"

        /**
         * ALL排序
         */
        const val GROUP_ALL_SORT = "0"

        /**
         * 销量排序
         */
        const val GROUP_SALES_SORT = "1"

        /**
         * 距离排序
         */
        const val GROUP_DISTANCE_SORT = "2"

        /**
         * 评分排序
         */
        const val GROUP_GRADE_SORT = "4"

        /**
         * 降序
         */
        const val GROUP_DOWN_SORT = "5"
        /**
         * 升序
         */
        const val GROUP_UP_SORT = "6"

        /**
         * 商品购买
         */
        const val GOODS_BUY_NOW_STATUS = "0" //普通购买
        /**
         * Purchase statuses "0" to "2" cover the same actions that MALL encodes as "1" to "3".
         */
        const val GOODS_JOIN_GROUP_STATUS = "1" //参与拼团
        const val GOODS_INITIATE_GROUP_STATUS = "2" //发起拼团

        /**
         * 商品购买类型
         */
        const val GOODS_BUY_NOW_TYPE = "0" //普通购买
        /**
         * The buy type splits two ways, "0" plain and "1" group, and shares "0" with
         * GOODS_BUY_NOW_STATUS.
         */
        const val GOODS_BUY_PING_TYPE = "1" //拼团购买

        /**
         * 商品评价
         */
        const val GROUP_GOODS_ALL_EVALUATE_TYPE = "0"//全部评价
        const val GROUP_GOODS_GOOD_EVALUATE_TYPE = "1"//好评
        const val GROUP_GOODS_CENTER_EVALUATE_TYPE = "2"//中评
        const val GROUP_GOODS_BAD_EVALUATE_TYPE = "3"//差评
        const val GROUP_GOODS_IMAGE_EVALUATE_TYPE = "4"//有图
        const val GROUP_GOODS_APPEND_EVALUATE_TYPE = "5"//追评

        /**
         * TAB显示类型
         */
        const val GROUP_GOODS_DEF_VIEW_TYPE = 0//推荐
        /**
         * Tab view types are Ints from 0 to 4, unlike the String keys elsewhere in GROUP.
         */
        const val GROUP_GOODS_PING_VIEW_TYPE = 1//拼团
        const val GROUP_GOODS_VIEW_TYPE = 2//团购
        const val GROUP_ORDER_VIEW_TYPE = 3//团购订单
        const val GROUP_SHOP_VIEW_TYPE = 4//团购商家

        /**
         * 优惠券查看类型
         */
        const val GROUP_COUPON_VIEW_TYPE = 1

        /**
         * 支付类型
         */
        const val GROUP_PAY_TYPE = "3"


    }

    /**
     *收货信息状态码
     */
    object AddressType {
        /**
         * ALL 0 sits below every module code; TAKEOUT 1, MALL 2 and ABROAD 6 equal OrderType,
         * NEW_MALL 7 equals ShopType.SHOP_TYPE_NEW_MALL, and HXB 8 equals PayMethod.HXB_PAY.
         */
        const val ALL = 0
        const val TAKEOUT = 1
        const val MALL = 2
        const val JD = 4
        const val ABROAD = 6
        const val NEW_MALL = 7
        const val HXB = 8
    }
}
