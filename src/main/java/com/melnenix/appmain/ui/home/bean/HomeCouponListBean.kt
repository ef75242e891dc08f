/*
 * Carries one coupon record as nullable strings, covering coupon type, amounts, the linked
 * activity, and expiry, use and record timestamps.
 */
package com.melnenix.appmain.ui.home.bean

class HomeCouponListBean {
    var _id :String? =null
    var shop_id :String? =null
    var type :String? =null
    var activity_name :String? =null
    var coupon :String? =null
    /**
     * Amounts are stored as strings, so any arithmetic on them needs parsing first.
     */
    var discount_amount :String? =null
    var condition_amount :String? =null
    var original_amount :String? =null
    var purchase_amount :String? =null
    var expired_time :String? =null
    var use_time :String? =null
    var activity_id :String? =null
    var created_at :String? =null
    var updated_at :String? =null
    var use_condition :String? =null
    var activity_amount :String? =null
}
