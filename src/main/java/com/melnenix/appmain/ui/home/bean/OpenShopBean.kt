/*
 * Mutable, Serializable holder for a shop-opening application: category, name, contact, images,
 * region ids and names, address, coordinates, license and legal-representative details, and
 * settlement account. Every field starts null. All fields are nullable strings except
 * business_license_img. Coordinates and ids are stored as text, so they must be parsed before any
 * arithmetic.
 */
package com.melnenix.appmain.ui.home.bean

import java.io.Serializable

class OpenShopBean : Serializable {
    var shop_cate_id: String? = null
    var shop_name: String? = null
    var account_name: String? = null
    var shop_contact: String? = null
    var shop_thumb_img: String? = null
    var shop_slider_imgs: String? = null //商户轮播图路径
    var province_id: String? = null    //省id
    var province: String? = null    //省
    var city_id: String? = null                 //市id
    var city: String? = null                 //市
    var district_id: String? = null     //地区id
    var district: String? = null     //地区
    var shop_address: String? = null//店铺地址
    var addressDetail: String? = null//店铺地址详情
    var longitude: String? = null //店铺所在经度
    var latitude: String? = null  //店铺所在纬度
    var type: String? = null   //类型
    /**
     * This is the only list-typed field here; slider images above are one string.
     */
    var business_license_img: ArrayList<String>? = null     //营业执照副本照片url
    var business_license_card: String? = null     //营业执照副本编码
    var legal_representative_img: String? = null     //法人身份证照片
    var legal_name: String? = null     //法人代表姓名
    var legal_card: String? = null     //法人代表证件卡号
    var account: String? = null     //结算账号
    var account_type: String? = null     //账号类型
    var account_bank: String? = null     //开户行
    var real_name: String? = null     //持卡人姓名
    var scopeName: String? = null     //经营范围
    var is_takeaway: String? = null     //是否支持外售
}
