/*
 * Plain class with non-null fields; not being a data class, its instances compare by reference.
 */
package com.norrorel.modulegroup.bean

class GoodsAttributesBean(var id: Int, var shop_id: Int, var name: String)
