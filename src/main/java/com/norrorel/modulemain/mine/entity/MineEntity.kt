/*
 * Holds one shop's profile fields; every field is nullable and mutable, so readers must handle
 * missing values.
 */
package com.norrorel.modulemain.mine.entity

data class MineEntity(
  var business_desc: String?,
  var is_auto: Int?,
  var shop_cover_image: String?,
  var shop_id: Int?,
  var shop_isclose: Int?,
  var shop_title: String?
)
