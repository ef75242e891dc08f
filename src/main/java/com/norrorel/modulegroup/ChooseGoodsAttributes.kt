/*
 * Pairs a goods attribute bean with an integer type. Both properties can be reassigned.
 */
package com.norrorel.modulegroup

import com.norrorel.modulegroup.bean.GoodsAttributesBean

data class ChooseGoodsAttributes(var goodsAttributesBean: GoodsAttributesBean, var type: Int)
