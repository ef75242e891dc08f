/*
 * Requests one page of home entries through ApiService.api().homePage, passing the page as a
 * String and returning the Observable for the caller to subscribe to.
 */
package com.melnenix.appmain.ui.home.mvp.model

import com.melnenix.appmain.ui.common.ApiService
import com.melnenix.appmain.ui.home.bean.HomePageBean
import com.melnenix.appmain.ui.home.mvp.contract.HomePageContract
import com.xx.baseutilslibrary.entity.BaseResponseEntity

import io.reactivex.Observable

import java.util.ArrayList

class HomePageModel : HomePageContract.HomePageModel{
    override fun homePage(page: String): Observable<BaseResponseEntity<ArrayList<HomePageBean>>> = ApiService.api().homePage(page)
}
