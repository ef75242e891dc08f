/*
 * Collects the route path strings and the login marker used for ARouter navigation, grouped into
 * nested objects for the login, main, shop, takeout and group modules. Every path has exactly two
 * segments, and the first segment matches its module: /login, /main, /shop, /takeout or /group.
 * ARouter treats that first segment as the route group, so a path moved to another module must
 * change its first segment too. ARouterLoginInterceptor compares a postcard's extra with
 * NEED_LOGIN and, when the user is not logged in, navigates to the login account path defined
 * here.
 */
package com.en.libcommon

/**
 * Holds only compile-time constants, so each value is inlined wherever it is used, and code
 * compiled against an older value keeps it until recompiled. Each string must equal the path
 * registered for its activity; if the two differ, navigation finds no route for it. Paths must
 * also be unique across all modules, since two equal strings would point at the same route.
 */
object ARouterUrl {

    /**
     * Compared with Postcard.extra, which is an Int: a route whose extra equals 1 gets the login
     * check, and any other extra value navigates without one.
     */
    const val NEED_LOGIN = 1
    /**
     * 登录模块
     */
    object ModuleLogin {
        /**
         * 登陆密码
         */
        const val AROUTER_URL_LOGIN_LOGINACCONUTACTIVITY = "/login/LoginAccountActivity"
        /**
         * 短信快捷登陆
         */
        const val AROUTER_URL_LOGIN_LOGINPHONEACTIVITY = "/login/LoginPhoneActivity"
        /**
         * 忘记密码
         */
        const val AROUTER_URL_LOGIN_FORGETPASSWORDACTIVITY = "/login/ForgetPasswordActivity"
    }

    /**
     * 主模块
     */
    object ModuleMain {
        /**
         * 主页
         */
        const val AROUTER_URL_MAIN_MAINACTIVITY = "/main/mainActivity"
        /**
         * 微信充值，支付宝充值，线下充值页面
         */
        const val AROUTER_URL_MAIN_MONEYINPUTDETAILSACTIVITY = "/main/MoneyInputDetailsActivity"
        /**
         * 银行卡充值管理页面
         */
        const val AROUTER_URL_MAIN_BANK_CAED_ACTIVITY = "/main/BankCardActivity"

        /**
         * 银行卡充值编辑页面
         */
        const val AROUTER_URL_MAIN_EDIT_BANKCARD_ACTIVITY = "/main/EditBankCardActivity"

        /**
         * 充值申请记录
         */
        const val AROUTER_URL_MAIN_APPLYRECORDACTIVIT = "/main/applyRecordActivity"

        /**
         * 听单设置页面
         */
        const val AROUTER_URL_MAIN_CHECKING_LIST_ACTIVITY = "/main/CheckingListActivity"

        /**
         * 邀请好友以及会员顶置
         */
        const val AROUTER_URL_MAIN_GROUP_ALLIANCE_ACTIVITY = "/main/GroupAllianceInputActivity"
        /**
         * 邀请好友盟约账单跳转页面
         */
        const val AROUTER_URL_MAIN_GROUP_INPUTTRADE_ACTIVITY = "/main/GroupInputTradeActivity"
        /**
         * 自助点餐服务费账单跳转页面
         */
        const val AROUTER_URL_MAIN_SELF_PAY_INPUTTRADE_ACTIVITY = "/main/SelfPayInputTradeActivity"
        /**
         * 商城服务费账单跳转页面
         */
        const val AROUTER_URL_MAIN_SHOP_INPUTTRADE_ACTIVITY = "/main/ShopInputTradeActivity"
        /**
         * 外卖佣金账单跳转页面
         */
        const val AROUTER_URL_MAIN_TAKEOUT_INPUTTRADE_ACTIVITY = "/main/TakeOutInputTradeActivity"

        /**
         * 聊天界面
         */
        const val AROUTER_URL_MAIN_CAHT_ACTIVITY = "/main/ChatActivity"

        /**
         * 重置支付密码
         */
        const val AROUTER_URL_MAIN_RESET_PAY_PASSWORD_ACTIVITY = "/main/ResetPayPasswordActivity"


    }
    /**
     * 店铺模块
     */
    object ModuleShop {
        /**
         * 店铺管理界面
         */
        const val AROUTER_URL_SHOP_SHOPACTIVITY = "/shop/ShopActivity"
        /**
         * 订单详情界面
         */
        const val AROUTER_URL_SHOP_ORDER_DETAILS_ACTIVITY = "/shop/MallOrderDetailActivity"
        /**
         * 商城对账界面
         */
        const val AROUTER_URL_SHOP_HISTORY_ACCOUNT_ACTIVITY = "/shop/HistoryAccountActivity"
        /**
         * 对账管理界面
         */
        const val AROUTER_URL_SHOP_ACCOUNT_CHECKING_ACTIVITY = "/shop/AccountCheckingActivity"
    }
    /**
     * 外卖模块
     */
    object ModuleTakeOut {
        /**
         * 外卖管理页面
         */
        const val AROUTER_URL_TAKEOUT_TAKEOUTACTIVITY = "/takeout/TakeOutActivity"
        /**
         * 上传图片界面
         */
        const val AROUTER_URL_TAKEOUT_PICTURES_ROOM_ACTIVITY = "/takeout/PicturesRoomActivity"
        /**
         * 上传图片选择界面
         */
        const val AROUTER_URL_TAKEOUT_PICTURES_SELECT_ROOM_ACTIVITY = "/takeout/PicturesRoomSelectActivity"
        /**
         * 广告支付界面
         */
        const val AROUTER_URL_TAKEOUT_ADVERT_PAYMENT_ACTIVITY = "/takeout/AdvertPaymentActivity"
        /**
         * 外卖排序
         */
        const val AROUTER_URL_TAKEOUT_SHOPMANAGE_ACTIVITY = "/takeout/ShopMangeExplainActivity"


    }
    /**
     * 拼团模块
     */
    object ModuleGroup {
        /**
         * 我的拼团
         */
        const val AROUTER_URL_GROUP_GROUPACTIVITY = "/group/GroupActivity"
        /**
         * 新人专享
         */
        const val AROUTER_URL_GROUP_ADD_COMENDACTIVITY = "/group/AddComendActivity"
        /**
         * 创建拼团商品
         */
        const val AROUTER_URL_GROUP_CREATE_ATTRIBUTES_GOODS_ACTIVITY = "/group/CreateAttributesGoodsActivity"
        /**
         * 订单详情
         */
        const val AROUTER_URL_GROUP_ORDER_DETAILS_ACTIVITY = "/group/GroupOrderDetailActivity"
        /**
         * 预约时间设置
         */
        const val AROUTER_URL_GROUP_RESERVATION_SETTING_ACTIVITY = "/group/ReservationSettingActivity"
    }
}
