/*
 * Integer codes for goods kinds, attribute categories, list item types and goods modes. Values
 * repeat across groups, so a code only has meaning within its own group.
 */
package com.norrorel.modulegroup

object GroupConstant {

    const val VOUCHER = 1
    const val MEAL = 2
    const val GENERAL_MERCHANDISE = 3
    const val OCR_RESULT = 1
    const val ATTRIBUTES_CLASSIFY = 1
    const val ATTRIBUTES_LABEL = 2
    const val ATTRIBUTES_UNIT = 3
    const val ATTRIBUTES_SPECIFICATION = 4

    const val CHOOSE_ATTRIBUTES_CLASSIFY = 10

    const val GoodsManageItemTypeHeader = 1
    const val GoodsManageItemTypeBody = 2

    const val ORDINARY_GOODS = 3
    const val SPECIFICATION_GOODS = 4

}
