/*
 * Holds seven nullable strings; numeric-looking values such as solds and goods_price are kept as
 * text.
 */
package com.melnenix.appmain.ui.my.bean

/**
 * 商品数据
 */
class MyAnalysisSellBean {

    var solds: String? = null
    var goods_name: String? = null
    var goods_price: String? = null
    var goods_id: String? = null
    var goods_thumb_img: String? = null
    var page_view: String? = null
    var goods_introduce: String? = null
}
