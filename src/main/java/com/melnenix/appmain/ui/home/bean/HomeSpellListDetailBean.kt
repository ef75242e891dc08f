/*
 * Holds one record as nullable string fields plus nested lists: dishes, where each dish has its
 * own list of dish classes, and rules. Nothing links the levels; the repeated _id and buy_id
 * fields are plain strings that callers match themselves. None of these classes is Serializable.
 */
package com.melnenix.appmain.ui.home.bean

import java.util.ArrayList

/**
 * 团购详情详情bean
 */
class HomeSpellListDetailBean {

    var _id: String? = null
    var created_at: String? = null
    var updated_at: String? = null
    var type: String? = null
    var people_number: String? = null
    var original_price: String? = null
    var price: String? = null
    var start_time: String? = null
    var end_time: String? = null
    var cate_name: String? = null
    var shop_id: String? = null
    var title: String? = null
    var available_date: String? = null
    var group_imgs: ArrayList<String>? = null
    var is_booking: String? = null
    /**
     * Typed as read-only List, unlike the ArrayList fields, so Kotlin callers replace the whole
     * list instead of adding to it.
     */
    var dishes: List<DishesBean>? = null
    var rules: List<RulesBean>? = null
    var use_time: String? = null
    var dishes_imgs: ArrayList<String>? = null
    var img_url: ArrayList<String>? = null

    class DishesBean {
        var _id: String? = null
        var buy_id: String? = null
        var dishes_title: String? = null
        var created_at: String? = null
        var updated_at: String? = null
        var dishesclass: ArrayList<DishesClassBean>? = null


        /**
         * Third nesting level, reached through dishes and then each dish's dishesclass, and either
         * list may be null.
         */
        class DishesClassBean {
            var _id: String? = null
            var dishes_id: String? = null
            var buy_id: String? = null
            var parent_id: String? = null
            var dishes_name: String? = null
            var dishes_spec: String? = null
            var dishes_price: String? = null
            var dishes_num: String? = null

        }
    }

    class RulesBean {
        var _id: String? = null
        var buy_id: String? = null
        var rule_name: String? = null
    }
}
