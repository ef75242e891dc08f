/*
 * Non-null goods option whose mutable boxCheck flag can change in place.
 */
package com.norrorel.modulegroup.reservation.entitiy

data class  OptionalPackageEntity(var id: String, var goods_title: String, var boxCheck : Boolean)
