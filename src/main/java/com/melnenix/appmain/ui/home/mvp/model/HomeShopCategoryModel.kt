/*
 * Fetches the business scope list, with no arguments, via ApiService.api().business_scope. It
 * returns the Observable unsubscribed, so the caller handles threading, errors and any caching.
 */
package com.melnenix.appmain.ui.home.mvp.model

import com.melnenix.appmain.ui.common.ApiService
import com.melnenix.appmain.ui.home.bean.BusinessScopeBean
import com.melnenix.appmain.ui.home.mvp.contract.HomeShopCategoryContract
import com.xx.baseutilslibrary.entity.BaseResponseEntity

import io.reactivex.Observable

import java.util.ArrayList

class HomeShopCategoryModel : HomeShopCategoryContract.HomeShopCategoryModel {
    override fun homeShopCategoryModel(): Observable<BaseResponseEntity<ArrayList<BusinessScopeBean>>> = ApiService.api().business_scope()
}
