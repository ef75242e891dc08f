/*
 * Loads the SKU list for a goods edit screen, building ApiServicer on each call and composing the
 * observable with RxHelper.io_main.
 */
package com.norrorel.moduletakeout.shop.mvp.model

import com.en.httputil.entity.BaseResponseEntity
import com.en.httputil.helper.RxHelper
import com.en.httputil.manager.HttpManager
import com.norrorel.moduletakeout.ApiServicer
import com.norrorel.moduletakeout.shop.entity.EditSpecEntity
import com.norrorel.moduletakeout.shop.mvp.contract.EditSpecListContract

import io.reactivex.Observable

class EditSpecListModel :EditSpecListContract.Model{
    /**
     * edit_goods_id and attr_array may be null and, like sku_type, go straight to getGoodsSkuList
     * without checks.
     */
    override fun getGoodsSkuList(edit_goods_id: String?, sku_type: Int, attr_array: String?): Observable<BaseResponseEntity<java.util.ArrayList<EditSpecEntity>>> {
        return  HttpManager.instance.createApi(ApiServicer::class.java).getGoodsSkuList(edit_goods_id, sku_type, attr_array)
            .compose(RxHelper.io_main<BaseResponseEntity<java.util.ArrayList<EditSpecEntity>>>())
    }
}
