package com.norrorel.modulemain.home.entity

/**
 * 申请入驻结果 (ShopApply/apply): the contact phone and the expected review time.
 */
class ElectronicEntity {
    var mobile: String = ""
    var check_time: String = ""
}
