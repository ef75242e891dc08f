/*
 * Holds takeout Int codes for delivery, shop state, ad slots and their audits, and problem kinds.
 */
package com.en.libcommon.commonkey

object TakeOutKey {

    //商家配送 1 小哥配送 2
    const val DELIVER_SHOPS = 1
    const val DELIVER_NORROREL = 2


    //商家状态
    const val STATUS_OPEN = 0
    /**
     * Open is 0 and stopped is 1, so a zero means open.
     */
    const val STATUS_STOUP = 1

    //广告位申请类型
    const val ADVERT_TYPE_HOME = 1
    const val ADVERT_TYPE_RECOMMEND = 2

    //申请显示模块
    const val ADVERT_MODULE_TAKEOUT_HOME = 4
    /**
     * Module codes do not follow the listing order: takeout is 4 and 1, group 6 and 3, and shop 5
     * and 2.
     */
    const val ADVERT_MODULE_TAKEOUT_RECOMMEND = 1
    const val ADVERT_MODULE_GROUP_HOME = 6
    const val ADVERT_MODULE_GROUP_RECOMMEND = 3
    const val ADVERT_MODULE_SHOP_HOME = 5
    const val ADVERT_MODULE_SHOP_RECOMMEND = 2

    //广告位审核状态
    const val ADVERT_AUDIT_WAIT_PAY = 0
    const val ADVERT_AUDIT_WAIT = 1
    const val ADVERT_AUDIT_PASS = 2
    /**
     * Audit failure is -1 here, while the refund audit that follows marks failure with 3.
     */
    const val ADVERT_AUDIT_FAILURE = -1

    //广告位退款审核状态
    const val ADVERT_REFUND_AUDIT_NOT = 0
    const val ADVERT_REFUND_AUDIT_WAIT = 1
    const val ADVERT_REFUND_AUDIT_PASS = 2
    const val ADVERT_REFUND_AUDIT_FAILURE = 3

    //问题分类
    const val TYPE_TAKEOUT = 1
    const val TYPE_SHOP = 2
    const val TYPE_GROUP = 3
    const val TYPE_DAO_DIAN_FU_TYPE = 4
}
