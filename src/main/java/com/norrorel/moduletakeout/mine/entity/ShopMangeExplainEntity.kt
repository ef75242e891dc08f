package com.norrorel.moduletakeout.mine.entity

import java.io.Serializable

/** One shop-management document (ShopPersonal/getManagerDoc): its title and page content. */
class ShopMangeExplainEntity : Serializable {
    var title: String? = null
    var content: String? = null
}
