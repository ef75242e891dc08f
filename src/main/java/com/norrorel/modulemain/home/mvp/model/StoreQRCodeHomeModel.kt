package com.norrorel.modulemain.home.mvp.model

import com.en.httputil.entity.BaseResponseEntity
import com.en.httputil.helper.RxHelper
import com.en.httputil.manager.HttpManager
import com.norrorel.modulemain.ApiServicer
import com.norrorel.modulemain.home.entity.StoreQRCodeHomeEntity
import com.norrorel.modulemain.home.mvp.contract.StoreQRCodeHomeContract

import io.reactivex.Observable

/**
 * 说明：店二维码Model层
 */
class StoreQRCodeHomeModel : StoreQRCodeHomeContract.Model {
    /**
     * 店二维码顶部banner
     */
    override fun loadBannerData(): Observable<BaseResponseEntity<List<String>>> =
        HttpManager.instance.createApi(ApiServicer::class.java).getStoreQRCodeHomeBanner()
            .compose(RxHelper.io_main())

    /**
     * 店二维码主体内容
     */
    override fun loadBodyData(
        shop_type: String?,
        page_no: String?
    ): Observable<BaseResponseEntity<StoreQRCodeHomeEntity>> =
        HttpManager.instance.createApi(ApiServicer::class.java)
            .getStoreQRCodeHomeAccountCheckingList(
                shop_type,
                page_no
            ).compose(RxHelper.io_main())
}
