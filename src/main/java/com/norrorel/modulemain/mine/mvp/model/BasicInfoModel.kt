/*
 * Fetches store information for BasicInfoContract: the store settings, and the shop rate for a
 * given shop type. Both are decoded into BasicInfoEntity.
 */
package com.norrorel.modulemain.mine.mvp.model

import com.en.httputil.entity.BaseResponseEntity
import com.en.httputil.helper.RxHelper
import com.en.httputil.manager.HttpManager
import com.norrorel.modulemain.ApiServicer
import com.norrorel.modulemain.mine.entity.BasicInfoEntity
import com.norrorel.modulemain.mine.mvp.contract.BasicInfoContract

import io.reactivex.Observable

/**
 * Describe: 基础信息
 */
class BasicInfoModel : BasicInfoContract.Model {
    /**
     * Calls getStoreSetting2 on ApiServicer, not a method named getStoreSetting.
     */
    override fun getStoreSetting(): Observable<BaseResponseEntity<BasicInfoEntity>> {
        return HttpManager.instance.createApi(ApiServicer::class.java)
                .getStoreSetting2()
                .compose(RxHelper.io_main())
    }

    /**
     * shop_type may be null and is passed on unchanged, with no default put in its place.
     */
    override fun getShopRate(shop_type: String?): Observable<BaseResponseEntity<BasicInfoEntity>> {
        return HttpManager.instance.createApi(ApiServicer::class.java)
                .getShopRate(shop_type)
                .compose(RxHelper.io_main())
    }
}
