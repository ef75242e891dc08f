/*
 * Groups message codes by area: four category Ints from 0 to 3, then one object per area whose
 * constants are named after their own numbers.
 */
package com.en.libcommon.commonkey

object MessageKey {

    const val MESSAGE_TYPE_MAIN = 0

    const val MESSAGE_TYPE_TAKEOUT = 1

    const val MESSAGE_TYPE_SHOP = 2

    const val MESSAGE_TYPE_GROUP = 3


    object Main {

        const val MESSAGE_18 = 18
        const val MESSAGE_19 = 19
        const val MESSAGE_20 = 20
        const val MESSAGE_21 = 21
        const val MESSAGE_22 = 22
        const val MESSAGE_23 = 23
        const val MESSAGE_24 = 24
        /**
         * Main codes are scattered, 18 to 24 plus 40, and each name only repeats its value.
         */
        const val MESSAGE_40 = 40
    }

    object TakeOut {

        const val MESSAGE_2 = 2
        const val MESSAGE_6 = 6
        const val MESSAGE_7 = 7
        const val MESSAGE_8 = 8
        const val MESSAGE_25 = 25
        const val MESSAGE_35 = 35
        const val MESSAGE_36 = 36
        const val MESSAGE_37 = 37
        const val MESSAGE_38 = 38
        const val MESSAGE_41 = 41
        const val MESSAGE_57 = 57

        //提醒消息
        const val MESSAGE_60 = 60
        //通用订单消息
        const val MESSAGE_320 = 320

    }


    /**
     * Shop holds no codes, although MESSAGE_TYPE_SHOP 2 names it as a category.
     */
    object Shop {


    }

    object Group {
        const val MESSAGE_39 = 39
    }
}
