/*
 * Fetches one page of shop application entries filtered by type. It forwards page and type, in
 * that order, to shop_apply_lists and returns the Observable without subscribing.
 */
package com.melnenix.appmain.ui.home.mvp.model

import com.melnenix.appmain.ui.common.ApiService
import com.melnenix.appmain.ui.home.bean.HomeShopListBean
import com.melnenix.appmain.ui.home.mvp.contract.HomeShopListContract
import com.xx.baseutilslibrary.entity.BaseResponseEntity

import io.reactivex.Observable

import java.util.ArrayList

class ShopListModel: HomeShopListContract.ShopListModel {

    override fun shopListModel(page: String,type: String): Observable<BaseResponseEntity<ArrayList<HomeShopListBean>>> {
        return ApiService.api().shop_apply_lists(
            page, type
        )
    }

}
