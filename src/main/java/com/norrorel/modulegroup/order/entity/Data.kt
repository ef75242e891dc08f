/*
 * Holds one priced goods line: title, quantity, price and unit, all nullable strings.
 */
package com.norrorel.modulegroup.order.entity

data class Data(var goods_title: String?,
                var title: String?,
                var num: String?,
                var price: String?,
                var unit: String?)
