/*
 * Fetches the SKU list for a goods item as EditSpecEntity values by forwarding the goods id, SKU
 * type and attribute string to ApiServicer.getGoodsSkuList, composed with RxHelper.io_main().
 */
package com.norrorel.moduleshop.shop.mvp.model

import com.en.httputil.entity.BaseResponseEntity
import com.en.httputil.helper.RxHelper
import com.en.httputil.manager.HttpManager
import com.norrorel.moduleshop.ApiServicer
import com.norrorel.moduleshop.shop.entity.EditSpecEntity
import com.norrorel.moduleshop.shop.mvp.contract.EditSpecListContract

import io.reactivex.Observable

class EditSpecListModel :EditSpecListContract.Model {
    /**
     * The id and the attribute string are nullable and passed on unchanged.
     */
    override fun getGoodsSkuList(edit_goods_id: String?, sku_type: Int, attr_array: String?): Observable<BaseResponseEntity<ArrayList<EditSpecEntity>>>{
        return HttpManager.instance.createApi(ApiServicer::class.java).getGoodsSkuList(edit_goods_id,sku_type,attr_array).compose(RxHelper.io_main())
    }
}
