package com.norrorel.modulegroup.shop.entity

/** A customer review of the group shop (field names as in the JSON). */
class EvaluateListEntity {
    var comment_id: String = ""
    var avatar: String? = null
    var nick_name: String? = null
    var create_time: String? = null
    var score: String? = null
    var composite_evaluate_score: Float = 0f
    var comment_content: String? = null
    var image_list: ArrayList<String> = arrayListOf()
    var sku_title: String? = null
    var reply_content: String? = null
    var reply_time: String? = null
}
