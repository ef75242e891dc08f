/*
 * A mutable, serializable holder of config fields, all nullable and null by default. UpdateDialog
 * reads status, app_url, app_des and version_no, and treats status 2 as a forced update.
 */
package com.en.libcommon.entity

import java.io.Serializable

class ConfigEntity : Serializable {
    var url: String? = null
    var status: Int? = null
    var version_no: String? = null
    var app_url: String? = null
    var app_des: String? = null
    var filesize: String? = null
    var filemd5: String? = null
    var balance: String? = null
    var is_newest: String? = null
    var available_amount: String? = null
    var used_amount: String? = null
    var overdue_amount: String? = null
    var inner_version: String? = null
    var comment_id: String? = null
}
