package com.en.libcommon.bean

/**
 * One region of Common/allAddress: a province whose children are its cities, whose children are
 * their districts (a district has no children).
 */
class AddressInfoEntity(
    val id: String?,
    val name: String,
    val children: List<AddressInfoEntity>
)
