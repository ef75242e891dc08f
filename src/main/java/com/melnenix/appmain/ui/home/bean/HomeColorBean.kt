/*
 * Represents one named item whose identity depends only on its name, so hash-based collections
 * treat same-named items as one entry.
 */
package com.melnenix.appmain.ui.home.bean

class HomeColorBean(var item_name: String?) {
    var item_id: String? = null
    var spec_id: String? = null

    // Items are equal when their names match
    override fun equals(other: Any?): Boolean {
        val otherItem = other as HomeColorBean
        return item_name == otherItem.item_name
    }

    override fun hashCode(): Int {
        // A fixed value puts every instance in one hash bucket, so lookups rely entirely on the
        // name comparison.
        return 1
    }
}
