/*
 * Five nullable strings; ids and timestamps are kept as text.
 */
package com.melnenix.appmain.ui.my.bean

class MyOpinionBean {

    var feedback: String? = null
    var user_id: String? = null
    var updated_at: String? = null
    var created_at: String? = null
    var id: String? = null
}
