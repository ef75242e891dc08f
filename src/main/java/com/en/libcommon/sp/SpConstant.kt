/*
 * Persists app-wide flags and user/shop values in the default SPUtils store, using the key
 * constants declared at the top. Every property reads or writes the store on each access, with no
 * in-memory copy, so a value written anywhere is seen on the next read. Most boolean flags default
 * to false when unset; isFist and isFistLogin default to true.
 */
package com.en.libcommon.sp

import com.blankj.utilcode.util.SPUtils

object SpConstant {
    const val IS_FIRST = "is_first"//是否是第一次启动app
    const val IS_LOGIN = "is_login"//是否登录
    const val IS_APPLY = "apply_success"//申请是否成功
    const val IS_AOTU_RECEIVE_ORDER = "is_aotu_receive"//是否自动接单
    const val IS_AOTU_PRINTER = "is_aotu_printer"//是否自动打印
    const val IS_CONNECT_PRINTER = "is_connect_printer"//已连接打印机
    const val BLUETOOTH_PRINTER = "bluetooth_printer"//蓝牙打印机mac地址
    const val ALIAS = "alias"//推送的别名
    const val SHOP_NAME = "shop_name"//商店名称
    const val SHOP_AVATAR = "shop_avatar"//商店头像
    const val BIND_PHONE_NUB = "bind_phone_nub"//绑定的手机号
    const val PRINT_CUNT = "print_cunt"//打印份数;
    const val TOKEN = "app_token"//token;
    const val REQUEST_HEADER_LON = "request_header_lon";//经度;
    const val REQUEST_HEADER_LAT = "request_header_lat";//纬度;
    const val OPEN_SHOP_TYPE = "shop_type";//开店类型
    const val HAS_PAY_PWD = "has_pay_pwd";
    const val SHOP_ID = "shopId";

    const val IS_SHOW_FIRST = "is_show_first"//是否显示第一次启动app提示框
    /**
     * Backed by IS_SHOW_FIRST, not IS_FIRST; unset reads as true.
     */
    var isFist: Boolean
        get() = SPUtils.getInstance().getBoolean(IS_SHOW_FIRST, true)
        set(has) = SPUtils.getInstance().put(IS_SHOW_FIRST, has)

    /**
     * Backed by IS_FIRST; unset reads as true, so a fresh install counts as first launch.
     */
    var isFistLogin: Boolean
        get() = SPUtils.getInstance().getBoolean(IS_FIRST, true)
        set(has) = SPUtils.getInstance().put(IS_FIRST, has)

    var isLogin: Boolean
        get() = SPUtils.getInstance().getBoolean(IS_LOGIN, false)
        set(has) = SPUtils.getInstance().put(IS_LOGIN, has)

    var isApply: Boolean
        get() = SPUtils.getInstance().getBoolean(IS_APPLY, false)
        set(has) = SPUtils.getInstance().put(IS_APPLY, has)

    var isAotuRecriveOrder: Boolean
        get() = SPUtils.getInstance().getBoolean(IS_AOTU_RECEIVE_ORDER, false)
        set(has) = SPUtils.getInstance().put(IS_AOTU_RECEIVE_ORDER, has)

    var isAotuPrinter: Boolean
        get() = SPUtils.getInstance().getBoolean(IS_AOTU_PRINTER, false)
        set(has) = SPUtils.getInstance().put(IS_AOTU_PRINTER, has)

    var isConnectPrinter: Boolean
        get() = SPUtils.getInstance().getBoolean(IS_CONNECT_PRINTER, false)
        set(has) = SPUtils.getInstance().put(IS_CONNECT_PRINTER, has)

    /**
     * Nullable: returns null until a printer address has been stored.
     */
    var bluetoothPrinter: String?
        get() = SPUtils.getInstance().getString(BLUETOOTH_PRINTER, null)
        set(t) = SPUtils.getInstance().put(BLUETOOTH_PRINTER, t)

    /**
     * Read-only here; setAlias writes it and also accepts null. Unset reads as an empty string.
     */
    val alias: String
        get() = SPUtils.getInstance().getString(ALIAS, "")

    fun setAlias(t: String?) {
        SPUtils.getInstance().put(ALIAS, t)
    }

    /**
     * No explicit default is passed, so a missing key yields SPUtils' own default for getString.
     * The same holds for phone, shopAvatar and shopId, and for getInt in shopType.
     */
    var shopName: String
        get() = SPUtils.getInstance().getString(SHOP_NAME)
        set(name) = SPUtils.getInstance().put(SHOP_NAME, name)


    fun hasPayPwd(): Boolean {
        return SPUtils.getInstance().getBoolean(HAS_PAY_PWD, false)
    }

    fun setPayPwd(has: Boolean) {
        SPUtils.getInstance().put(HAS_PAY_PWD, has)
    }


    /**
     * Both values are stored as text via toString, so 30.5 becomes "30.5". Readers must parse them
     * back. There is no matching getter in this object.
     */
    fun setRequestHeaderLatLonPoint(lat: Double, lon: Double) {
        SPUtils.getInstance().put(REQUEST_HEADER_LAT, lat.toString())
        SPUtils.getInstance().put(REQUEST_HEADER_LON, lon.toString())
    }


    /**
     * Unset reads as an empty string.
     */
    var token: String
        get() = SPUtils.getInstance().getString(TOKEN, "")
        set(t) = SPUtils.getInstance().put(TOKEN, t)


    var shopType: Int
        get() = SPUtils.getInstance().getInt(OPEN_SHOP_TYPE)
        set(t) = SPUtils.getInstance().put(OPEN_SHOP_TYPE, t)


    var phone: String
        get() = SPUtils.getInstance().getString(BIND_PHONE_NUB)
        set(t) = SPUtils.getInstance().put(BIND_PHONE_NUB, t)


    var shopAvatar: String
        get() = SPUtils.getInstance().getString(SHOP_AVATAR)
        set(t) = SPUtils.getInstance().put(SHOP_AVATAR, t)


    var shopId: String
        get() = SPUtils.getInstance().getString(SHOP_ID)
        set(t) = SPUtils.getInstance().put(SHOP_ID, t)
}
