/*
 * Models a product's spec options and per-SKU entries. The outer class and all three nested
 * classes implement Serializable, so the whole tree can be serialized together.
 */
package com.melnenix.appmain.ui.home.bean

import java.io.Serializable
import java.util.ArrayList

class HomeSelectColorSizeBean : Serializable {
    var length: String? = null
    var delete: String? = null
    var spec_name1: SpecName1Bean? = null
    var datas: ArrayList<DatasBean>? = null

    /**
     * Title and spec_id come through the constructor, while items starts null and is assigned
     * afterwards.
     */
    class SpecName1Bean(var title: String?, var spec_id: String?) : Serializable {
        var items: ArrayList<ItemsBean>? = null

        class ItemsBean : Serializable {
            var id: String? = null
            var name: String? = null
        }
    }

    /**
     * Each entry pairs a spec_name1 string with one sku_id and its price, stock, weight and
     * volume, all set at construction.
     */
    class DatasBean(
            var spec_name1: String?,
            var sku_id: String?,
            var price: String?,
            var stock: String?,
            var weight: String?,
            var volume: String?
    ) : Serializable
}
