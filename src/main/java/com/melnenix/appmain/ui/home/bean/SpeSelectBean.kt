/*
 * Holds a product's specification data: two option dimensions, each with a title, a spec id and a
 * list of id/name options, plus a list of per-combination records carrying sku id, price, stock,
 * weight and volume. Every class here implements Serializable, and every property is nullable with
 * a null default.
 */
package com.melnenix.appmain.ui.home.bean

import java.io.Serializable
import java.util.ArrayList

/**
 * @Description : 商品规格数据类
 */
class SpeSelectBean:Serializable {

    var delete:String?=null
    var spec_name1:SpecName1Bean?=null
    var spec_name2:SpecName2Bean?=null
    var length:String?=null
    /**
     * One record per option combination; each record names its options by plain strings, and
     * nothing in this code checks them against the items lists of the two dimensions.
     */
    var datas: ArrayList<DatasBean>?=null

    class SpecName1Bean(title: String?, spec_id: String?):Serializable{
        var title: String? = null
            get() = field
            set(value) { field = value}
        var spec_id: String? = null
            get() = field
            set(value) { field = value}

        /**
         * This block must stay below the property declarations: Kotlin runs initializers in
         * textual order, so placed above them the later "= null" initializers would overwrite the
         * constructor arguments.
         */
        init {
            this.title=title
            this.spec_id=spec_id
        }

        /**
         * Delegates with nulls, so a no-argument instance starts with title and spec_id null; no
         * constructor sets items.
         */
        constructor():this(null,null)
        var items: ArrayList<ItemsBean>? = null
            get() = field
            set(value) { field = value}

        class ItemsBean:Serializable {
            var id:String? = null
            var name:String? = null
        }
    }
    /**
     * Same shape as SpecName1Bean, but its options use the separate ItemsBeanX type.
     */
    class SpecName2Bean(title: String?, spec_id: String?):Serializable{
        var title: String? = null
            get() = field
            set(value) { field = value}
        var spec_id: String? = null
            get() = field
            set(value) { field = value}

        init {
            this.title=title
            this.spec_id=spec_id
        }
        constructor():this(null,null)

        var items: ArrayList<ItemsBeanX>? = null
            get() = field
            set(value) { field = value}

        class ItemsBeanX:Serializable {
            var id:String? = null
            var name:String? = null
        }
    }
    /**
     * sku_id is required as non-null here but stored in a nullable property, so a later setter
     * call can still clear it.
     */
    class DatasBean(spec_name1: String?, spec_name2: String?,sku_id: String, price: String?, stock: String?, weight: String?,volume:String?):Serializable{
        var spec_name1: String? = null
            get() = field
            set(value) { field = value}
        var spec_name2: String? = null
            get() = field
            set(value) { field = value}
        var price: String? = null
            get() = field
            set(value) { field = value}
        var stock: String? = null
            get() = field
            set(value) { field = value}
        var weight: String? = null
            get() = field
            set(value) { field = value}
        var volume: String? = null
            get() = field
            set(value) { field = value}
        var sku_id: String? = null
            get() = field
            set(value) { field = value}

        init {
            this.spec_name1=spec_name1
            this.spec_name2=spec_name2
            this.price=price
            this.sku_id=sku_id
            this.stock=stock
            this.weight=weight
            this.volume=volume
        }

    }
}
