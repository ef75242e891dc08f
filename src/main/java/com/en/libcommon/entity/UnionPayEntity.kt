package com.en.libcommon.entity

/**
 * Reply to a UnionPay (bound card) order: the order and card agreement whose SMS code is then
 * confirmed or sent again.
 */
class UnionPayEntity(
    val orderid: String,
    val agreeid: String
)
