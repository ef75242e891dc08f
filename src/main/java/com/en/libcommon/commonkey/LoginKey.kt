/*
 * Holds one Int flag, 1, for the merchant login or registration check.
 */
package com.en.libcommon.commonkey

object LoginKey {

    /**
     * 商户未登陆登陆注册判断
     */
    const val IS_MERCHANT = 1

}
