package com.en.libcommon.bean

/**
 * Reply to a bound-card payment order (its SMS code is sent): the order and the card agreement
 * that the code is confirmed or sent again for.
 */
class BankCardPayEntity(
    val orderid: String?,
    val agreeid: String?
)
