/*
 * Holds one mall order's detail as a tree of mutable property classes with no logic: the top level
 * carries totals, shop and delivery fields, and nests lists of goods and per-shop order records,
 * each with its own address, spec and logistics classes. Each class implements Serializable, and
 * each field type is String, Int, ArrayList or another class here, so the whole tree can pass
 * through Java serialization; any new field must keep that true. Strings start null and Int fields
 * start 0, so readers must handle nulls.
 */
package com.melnenix.appmain.ui.order.bean

import java.io.Serializable

/**
 * No serialVersionUID is declared, so Java derives one from the class shape, and adding or
 * removing a field makes earlier serialized copies unreadable.
 */
class MallOrderDetailBean : Serializable {
    var order_sn:String?=null
    var address: AddressBean? = null
    var created_at:String?=null
    var status:String?=null
    var order_status:String?=null
    /**
     * Money fields like this one are kept as text, so sums or comparisons need parsing first.
     */
    var order_amount:String?=null
    var pay_amount:String?=null
    var shipping_amount:String?=null
    var goods_order_amount:String?=null
    /**
     * Unlike the String counts below, this is an Int that reads 0 when unset.
     */
    var goods_num = 0

    var logistics: LogistisNoBean? = null
    var shop_name:String?=null
    var expiry_time:String?=null
    var total_people:String?=null
    var people:String?=null
    var shop_contact:String?=null
    var shop_thumb_img:String?=null
    /**
     * Declaring ArrayList rather than List keeps the field type Serializable; null here means
     * absent, which differs from an empty list.
     */
    var goods_data: java.util.ArrayList<GoodsDataBean>? = null
    var order_info: java.util.ArrayList<OrderInfoBean>? = null

    class AddressBean : Serializable {
        var area:String?=null
        var city:String?=null
        var gender:String?=null
        var mobile:String?=null
        var address:String?=null
        var user_id:String?=null
        var latitude:String?=null
        var province:String?=null
        var receiver:String?=null
        var longitude:String?=null
        var address_id:String?=null
    }

    class LogistisNoBean : Serializable {
        var logistics_no:String?=null
        var logistics_name:String?=null

    }

    class CreatedAtBean : Serializable {
        var date:String?=null
        var timezone_type = 0
        var timezone:String?=null
    }

    class GoodsDataBean : Serializable {
        var spec_id: SpecIdBean? = null
        var quantity:String?=null
        var price:String?=null
        var goods_name:String?=null
        var goods_thumb_img: java.util.ArrayList<String>? = null
        class SpecIdBean : Serializable {
            var sku_id:String?=null
            var goods_id:String?=null
            var item_id:String?=null
            var item_name:String?=null
            var price:String?=null
            var stock:String?=null
            var weight:String?=null
            var volume:String?=null
            // accessors compile to is_del() / set_del(int)
            var is_del = 0
        }
    }

    class OrderInfoBean : Serializable {
        var order_shop_id:String?=null
        var nick_name:String?=null
        /**
         * The status fields here are Int, while the top-level status is a String, so the two are
         * not interchangeable.
         */
        var appeal_status = 0
        var order_status:String?=null
        var goods_amount:String?=null
        var order_sn:String?=null
        var status = 0
        var avatar:String?=null
        var user_id:String?=null
        var pay_amount:String?=null
        /**
         * This AddressBean resolves to the nested OrderInfoBean.AddressBean below, not the outer
         * class of the same name, so the two are separate types despite identical fields.
         */
        var address: AddressBean? = null
        var appeal:String?=null
        var goods_order_amount:String?=null
        var shipping_amount:String?=null
        var remark:String?=null
        var created_at:String?=null
        /**
         * Unlike the single top-level logistics object, this is a list of entries for each order
         * record.
         */
        var logistics: java.util.ArrayList<LogisticsBean>? = null
        var order_goods: java.util.ArrayList<OrderGoodsBean>? = null

        class AddressBean : Serializable {
            var area:String?=null
            var city:String?=null
            var gender:String?=null
            var mobile:String?=null
            var address:String?=null
            var user_id:String?=null
            var latitude:String?=null
            var province:String?=null
            var receiver:String?=null
            var longitude:String?=null
            var address_id:String?=null
        }

        class OrderGoodsBean : Serializable {
            var goods_id:String?=null
            var price:String?=null
            var quantity:String?=null
            var goods_name:String?=null
            var goods_market_price:String?=null
            var spec_data: SpecDataBean? = null
            var goods_thumb_img: java.util.ArrayList<String>? = null
            class SpecDataBean : Serializable {
                var sku_id:String?=null
                var goods_id:String?=null
                var item_id:String?=null
                var item_name:String?=null
                var price:String?=null
                var stock:String?=null
                var weight:String?=null
                var volume:String?=null
                // accessors compile to is_del() / set_del(int)
                var is_del = 0
            }
        }

        class LogisticsBean : Serializable {
            var logistics_no:String?=null
            var logistics_name:String?=null
        }
    }
}
