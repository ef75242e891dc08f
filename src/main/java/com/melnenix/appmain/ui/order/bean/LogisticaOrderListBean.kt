/*
 * Holds one logistics list entry as four nullable strings, each null until set and none checked or
 * required.
 */
package com.melnenix.appmain.ui.order.bean

class LogisticaOrderListBean {

    /**
     * id
     */
    var id: String? = null

    /**
     * cate_id
     */
    var cate_id: String? = null

    /**
     * logistics_name
     */
    var logistics_name: String? = null

    /**
     * bank_name
     */
    var bank_name: String? = null

}
