/*
 * Holds one wholesale goods' details as the alliance screens receive them: base fields, image
 * lists, free key/value properties, the chosen spec template and its sku rows. Every class here is
 * Serializable, so the whole object, nested lists included, can be put in an Intent extra.
 */
package com.norrorel.modulegroup.mine.entity

import java.io.Serializable

/** Server data of the alliance screens (field names as in the JSON). */
class AllianceGoodsDetailsEntity : Serializable {
    var id: Int = 0
    var goods_name: String? = null
    var desc: String? = null
    var sale_unit: String? = null
    /**
     * Lists start empty, not null, so the code can iterate them without null checks when the
     * values are kept.
     */
    var img_url_list: ArrayList<String> = arrayListOf()
    var goods_detail: ArrayList<String> = arrayListOf()
    var property: ArrayList<PropertyBean> = arrayListOf()
    var sku_tpl_id: Int = 0
    var sku_tpl_name: String? = null
    /**
     * Each group has the same shape as AllianceSpecEntity.SpecBean: a key with its option strings.
     */
    var sku_tpl_spec: ArrayList<SkuTplSpecBean> = arrayListOf()
    var sku: ArrayList<SkuBean> = arrayListOf()

    class PropertyBean : Serializable {
        var k: String = ""
        var v: String = ""
    }

    class SkuTplSpecBean : Serializable {
        var k: String? = null
        var options: ArrayList<String> = arrayListOf()
    }

    class SkuBean : Serializable {
        var id: Int = 0
        /**
         * Each pair is a group key k and one value v; prices and stock stay strings as sent.
         */
        var spec: ArrayList<SpecBean> = arrayListOf()
        var sku_cost_price: String? = null
        var sku_retail_price: String? = null
        var sku_stock: String? = null
        var sku_cover_img: String = ""

        class SpecBean : Serializable {
            var k: String? = null
            var v: String? = null
        }
    }
}
