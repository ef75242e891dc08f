/*
 * Each method serves one HomeSpecificationContract model call. It forwards its arguments in the
 * same order to the matching method on ApiService.api() and returns that result unchanged. Nothing
 * is checked, cached or shared between calls, so any validation or threading is left to the
 * caller.
 */
package com.melnenix.appmain.ui.home.mvp.model

import com.melnenix.appmain.ui.common.ApiService
import com.melnenix.appmain.ui.home.mvp.contract.HomeSpecificationContract

class HomeSpecificationModel:HomeSpecificationContract.HomeSpecificationModel {
    /**
     * All nine values are strings and are passed positionally, with weight and volume last, so
     * callers must keep this exact order.
     */
    override fun homeAddSpecifitcationM(goods_id: String, spec_id: String, spec_name: String, item_id: String, item_name: String, price: String, stock: String, weight: String,volume: String) =ApiService.api().specificationAdd(goods_id, spec_id, spec_name, item_id, item_name, price, stock, weight ,volume)
    override fun homeAddSpecification_1M(goods_id: String, spec_id: String, spec_name: String) = ApiService.api().specificationAdd_1(goods_id, spec_id, spec_name)
    override fun homeAddSpecification_1ListM(goods_id: String, shop_id: String) = ApiService.api().specificationAdd_1List(goods_id, shop_id)
    override fun homeAddSpecification_2M(spec_id: String, item_name: String) = ApiService.api().specificationAdd_2(spec_id, item_name)
    override fun homeAddSpecification_2ListM(spec_id: String) = ApiService.api().specificationAdd_2List(spec_id)
}
