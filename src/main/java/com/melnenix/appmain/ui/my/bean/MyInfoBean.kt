/*
 * Holds a head image value and mobile number, both nullable.
 */
package com.melnenix.appmain.ui.my.bean

class MyInfoBean {

    var headimg: String? = null
    var mobile: String? = null
}
