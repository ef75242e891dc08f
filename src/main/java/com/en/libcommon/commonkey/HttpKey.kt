/*
 * Holds the SMS verification type codes 10001 to 10004 and the page parameter key.
 */
package com.en.libcommon.commonkey

object HttpKey {

    /*短信验证类型*/
    object SMS{
        const val SMS_LOGIN = 10001
        const val SMS_SET_LOGIN_PWD = 10002
        const val SMS_BIND_PHONE = 10003
        const val SMS_SET_PAY_PWD = 10004
    }

    const val PAGE = "page"
}
