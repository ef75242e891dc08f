package com.melnenix.appmain.ui.home.bean

class HomeSizeBean(var spec_name: String?) {

    var spec_id: String? = null
    var shop_id: String? = null
    var goods_id: String? = null
    
    /**
     * Equality rests on spec_name alone; spec_id, shop_id and goods_id are ignored.
     */
    override fun equals(other: Any?): Boolean {
        return spec_name==(other as HomeSizeBean).spec_name
    }

    // Constant so that beans equal by spec_name share a hash code
    override fun hashCode(): Int {
        return 1
    }
}
