/*
 * Mutable holder for real-name verification details: name, ID number, front and back ID image
 * paths, status and rejection reason. Every field starts null.
 */
package com.melnenix.appmain.ui.home.bean

class ReaIIDeatilBean {

    var name: String? = null                  //真实姓名
    var status: String? = null                //实名认证状态
    var identity_card: String? = null         //身份证号
    var front_img: String? = null             //身份证正面图片路径
    var reverse_side_img: String? = null      //身份证反面图片路径
    var reject_reason: String? = null         //驳回原因
}
