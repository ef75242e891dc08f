/*
 * Serializable data for one SKU: its id, cover image, stock, sale price and a list of Spec
 * entries.
 */
package com.norrorel.modulegroup.mine.entity

import java.io.Serializable
import java.util.ArrayList

open class AllianceSpecPriceEntity (
        var id: Int,
        var sku_cover_img: String,
        var sku_stock: Int,
        var sku_sale_price: String,
        var spec: ArrayList<Spec>
        ) :Serializable
